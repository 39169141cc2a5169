/*
 * Checks the suba mugurtham screen through the shared MonthScreens helper.
 * checkThisMonthThenAnother receives the home card id, the expected activity class and assertMonth
 * as its per-month check. assertMonth compares the Tamil month name and the list of days with the
 * values MonthScreens derives from the yearly data.
 */
package com.telsara.tamilcalendar.subamugurtham;

import static com.telsara.tamilcalendar.month.MonthScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubamugurthamTest {

    @Test
    public void homeCardOpensThisMonthAndAChipOfAnotherYearShowsThatMonth() throws Exception {
        checkThisMonthThenAnother(R.id.mcv_sheet_suba_mugurtham_days, SubamugurthamActivity.class, SubamugurthamTest::assertMonth);
    }

    private static void assertMonth(Activity screen, TamilCalendarData year, int month) {
        // month is zero-based, so January is labelled year/1. The label names the failing year and
        // month in assertion messages.
        String at = year.getYear() + "/" + (month + 1);
        assertEquals(at, tamilMonths(year, month), text(screen, R.id.tv_tamil_month_name));
        assertEquals(at, viratham(year, month, SUBA_MUGURTHAM), text(screen, R.id.tv_subamugurtha_naatkal));
    }
}
