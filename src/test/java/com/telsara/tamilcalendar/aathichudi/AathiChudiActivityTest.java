/*
 * Checks that the Aathichudi screen, opened from its home card, shows the asset file's lines. The
 * adapter must hold as many items as the JSON has keys. Entries "1" and "2" must each appear as
 * three consecutive lines: parts 0, 1 and 3 of the "||"-separated entry. The list must start with
 * entry "1"'s first part, and entry "0"'s first part must not appear as a line.
 */
package com.telsara.tamilcalendar.aathichudi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AathiChudiActivityTest {

    @Test
    public void homeCardListsTheLinesWithTheirTamilAndEnglishMeanings() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("all_aathicudi.json");
        JSONObject lines = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        RecyclerView list = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_aathichoodi)
                .findViewById(R.id.rec_aathichudi);
        assertEquals(lines.length(), list.getAdapter().getItemCount());
        String text = AppDriver.visibleText(list);
        for (int line = 1; line <= 2; line++) {
            // Part 2 of each entry is not checked; the expected text puts part 3 directly after
            // part 1.
            String[] parts = lines.getString(String.valueOf(line)).split("\\|\\|");
            assertTrue(text, text.contains(parts[0] + "\n" + parts[1] + "\n" + parts[3] + "\n"));
        }
        assertTrue(text, text.startsWith(lines.getString("1").split("\\|\\|")[0] + "\n"));
        assertFalse(text, text.contains(lines.getString("0").split("\\|\\|")[0] + "\n"));
    }
}
