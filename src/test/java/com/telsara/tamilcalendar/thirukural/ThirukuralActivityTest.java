/*
 * Loads thirukkural.json from the app assets and checks the list opened from the thirukural home
 * card. The list must have one row per JSON entry and must begin with entry 1's two lines and its
 * mk text. Entry 0's first line must not be visible.
 */
package com.telsara.tamilcalendar.thirukural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirukuralActivityTest {

    @Test
    public void homeCardListsTheCoupletsFromTheFirstAndHidesThePlaceholder() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("thirukkural.json");
        // The whole asset is read before it is decoded as UTF-8, so no multi-byte Tamil character
        // is split across reads.
        JSONArray kural = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("kural");
        RecyclerView list = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_thirukural)
                .findViewById(R.id.rec_thirukural);
        // The adapter counts every JSON entry, entry 0 included, even though entry 0's text is
        // expected to stay hidden.
        assertEquals(kural.length(), list.getAdapter().getItemCount());
        String text = AppDriver.visibleText(list);
        // Entry 1, not entry 0, must head the visible text, each field followed by a newline.
        JSONObject first = kural.getJSONObject(1);
        assertTrue(text, text.startsWith(first.getString("Line1") + "\n" + first.getString("Line2") + "\n"
                + first.getString("mk") + "\n"));
        assertFalse(text, text.contains(kural.getJSONObject(0).getString("Line1")));
    }
}
