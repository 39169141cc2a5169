/*
 * Checks the Gowri panchangam screen from the home card against the PanchangamDetails weekday
 * tables. It shows today's weekday first, then the weekday of a date picked 100 days earlier, and
 * keeps that date after a refused pick before the data range.
 */
package com.telsara.tamilcalendar.panchangam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.day.DayScreens;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanchangamActivityTest implements PanchangamDetails {

    /** Sunday first, as java.time's day of week modulo 7. */
    private static final String[][] WEEK = {PANCHANGAM_SUNDAY, PANCHANGAM_MONDAY, PANCHANGAM_TUESDAY,
            PANCHANGAM_WEDNESDAY, PANCHANGAM_THURSDAY, PANCHANGAM_FRIDAY, PANCHANGAM_SATURDAY};

    @Test
    public void homeCardOpensTodaysWeekdayAndAPickedDayShowsItsWeekday() throws Exception {
        TamilCalendarData year = AppDriver.todaysYear();
        Activity screen = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_gowri_panchangam);
        assertShowsWeekdayOf(screen, DayScreens.today(year));

        LocalDate picked = DayScreens.today(year).minusDays(100);
        DayScreens.pickWestOfUtc(screen, picked);
        assertShowsWeekdayOf(screen, picked);

        DayScreens.assertPickBeforeTheDataIsRefused(screen);
        assertShowsWeekdayOf(screen, picked);
    }

    private static void assertShowsWeekdayOf(Activity screen, LocalDate date) {
        // The weekday index is getValue() % 7, so Wednesday (3) selects PANCHANGAM_WEDNESDAY.
        assertEquals(date.toString(), String.join("\n", WEEK[date.getDayOfWeek().getValue() % 7]) + "\n",
                DayScreens.slots(screen, 8));
    }
}
