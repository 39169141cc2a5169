/*
 * Checks the viratham screen through the same MonthScreens flow as the suba mugurtham test.
 * checkThisMonthThenAnother gets this screen's home card id and class and calls assertMonth for
 * each month it shows. assertMonth checks the Tamil month name and every list in VIRATHAM_VIEWS
 * against the data MonthScreens derives.
 */
package com.telsara.tamilcalendar.viratham;

import static com.telsara.tamilcalendar.month.MonthScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VirathamTest {

    @Test
    public void homeCardOpensThisMonthAndAChipOfAnotherYearShowsThatMonth() throws Exception {
        checkThisMonthThenAnother(R.id.mcv_sheet_viratham_days, VirathamActivity.class, VirathamTest::assertMonth);
    }

    private static void assertMonth(Activity screen, TamilCalendarData year, int month) {
        // month is zero-based, so the label reads year/1 for January and names the failing month
        // in messages.
        String at = year.getYear() + "/" + (month + 1);
        assertEquals(at, tamilMonths(year, month), text(screen, R.id.tv_tamil_month_name));
        // VIRATHAM_VIEWS and VIRATHAM_LISTS are read as parallel arrays. The SUBA_MUGURTHAM entry
        // is skipped here, because SubamugurthamTest checks that list on its own screen.
        for (int i = 0; i < VIRATHAM_VIEWS.length; i++) {
            if (VIRATHAM_LISTS[i] != SUBA_MUGURTHAM) {
                assertEquals(at, viratham(year, month, VIRATHAM_LISTS[i]), text(screen, VIRATHAM_VIEWS[i]));
            }
        }
    }
}
