/*
 * Checks that the lizard screen, opened from its home card, has one list item per entry of
 * LizardInfo.PART. For the first three parts, the part name and its left and right palan must
 * appear as three consecutive lines.
 */
package com.telsara.tamilcalendar.lizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LizardPalanActivityTest {

    @Test
    public void homeCardShowsEachPartWithItsLeftAndRightPalan() throws Exception {
        Activity lizard = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_home_lizard);
        RecyclerView list = lizard.findViewById(R.id.rec_lizard);
        assertEquals(LizardInfo.PART.length, list.getAdapter().getItemCount());
        String text = AppDriver.visibleText(list);
        // Only the first three parts are checked; the list needs at least that many.
        for (int part = 0; part < 3; part++) {
            assertTrue(text, text.contains(LizardInfo.PART[part] + "\n" + LizardInfo.LEFT[part] + "\n"
                    + LizardInfo.RIGHT[part] + "\n"));
        }
    }
}
