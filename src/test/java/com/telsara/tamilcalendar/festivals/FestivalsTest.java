/*
 * Checks the festivals screen with the shared month check: it opens on this month, then shows
 * February of another data year after its chip is tapped. For each month checked, the Tamil month
 * header and the four festival lists must match what MonthScreens works out from the data file.
 */
package com.telsara.tamilcalendar.festivals;

import static com.telsara.tamilcalendar.month.MonthScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FestivalsTest {

    @Test
    public void homeCardOpensThisMonthAndAChipOfAnotherYearShowsThatMonth() throws Exception {
        checkThisMonthThenAnother(R.id.mcv_sheet_festivals, FestivalsActivity.class, FestivalsTest::assertMonth);
    }

    private static void assertMonth(Activity screen, TamilCalendarData year, int month) {
        // Labels failures with the year and the 1-based month, so February reads YEAR/2.
        String at = year.getYear() + "/" + (month + 1);
        assertEquals(at, tamilMonths(year, month), text(screen, R.id.tv_tamil_month_name));
        for (int i = 0; i < FESTIVAL_VIEWS.length; i++) {
            assertEquals(at, festivals(festivalDays(year)[i], year.getYear(), month), text(screen, FESTIVAL_VIEWS[i]));
        }
    }
}
