/*
 * Checks that the Manai Adi screen, opened from its home card, shows a text starting at 6 adi and
 * having a line for 100 adi, each written as "N அடி", a tab, a hyphen and a tab.
 */
package com.telsara.tamilcalendar.manai;

import static org.junit.Assert.assertTrue;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManaiAdiActivityTest {

    @Test
    public void homeCardShowsTheLengthsFromSixToAHundredAdi() throws Exception {
        String text = AppDriver.visibleText(
                AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_manai_sasthiram).findViewById(R.id.tv_manai));
        assertTrue(text, text.startsWith("6 அடி\t-\t") && text.contains("\n100 அடி\t-\t"));
    }
}
