/*
 * Checks the orai screen against the OraiDetails weekday tables that the test class implements.
 * The home card must open today's weekday, a date picked 200 days earlier must show that date's
 * weekday, and a refused pick before the data range must leave the shown weekday unchanged. The
 * second test checks the tables' hour pattern directly, without the app.
 */
package com.telsara.tamilcalendar.orai;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.day.DayScreens;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OraiActivityTest implements OraiDetails {

    /** Sunday first, as java.time's day of week modulo 7. */
    private static final String[][] WEEK = {ORAI_SUNDAY, ORAI_MONDAY, ORAI_TUESDAY, ORAI_WEDNESDAY,
            ORAI_THURSDAY, ORAI_FRIDAY, ORAI_SATURDAY};
    /**
     * SUBAM is parallel to WEEK: each table entry has a good or bad flag at the same index.
     */
    private static final boolean[][] SUBAM = {SUBAM_SUNDAY, SUBAM_MONDAY, SUBAM_TUESDAY, SUBAM_WEDNESDAY,
            SUBAM_THURSDAY, SUBAM_FRIDAY, SUBAM_SATURDAY};

    @Test
    public void homeCardOpensTodaysWeekdayAndAPickedDayShowsItsWeekday() throws Exception {
        TamilCalendarData year = AppDriver.todaysYear();
        Activity screen = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_home_graga_oraigal);
        assertShowsWeekdayOf(screen, DayScreens.today(year));

        LocalDate picked = DayScreens.today(year).minusDays(200);
        DayScreens.pickWestOfUtc(screen, picked);
        assertShowsWeekdayOf(screen, picked);

        DayScreens.assertPickBeforeTheDataIsRefused(screen);
        assertShowsWeekdayOf(screen, picked);
    }

    /**
     * Entry 2k is hour k+1 from sunrise and entry 2k+1 is hour k+13. The week's 168 hours repeat
     * the same seven lords in turn, and each lord is good or bad on every day alike.
     */
    @Test
    public void theWeeksHoursRepeatEverySevenAndEachLordKeepsItsFlag() {
        List<String> hours = new ArrayList<>();
        Map<String, Boolean> subam = new HashMap<>();
        for (int day = 0; day < 7; day++) {
            for (int hour = 0; hour < 24; hour++) {
                // For example, hour 0 maps to entry 0, hour 11 to entry 22, hour 12 to entry 1 and
                // hour 23 to entry 23.
                int entry = hour < 12 ? 2 * hour : 2 * (hour - 12) + 1;
                hours.add(WEEK[day][entry]);
                // On a lord's first appearance, getOrDefault returns its own flag, so only later
                // appearances can disagree with the stored flag.
                assertEquals(day + "/" + entry, subam.getOrDefault(WEEK[day][entry], SUBAM[day][entry]), SUBAM[day][entry]);
                subam.put(WEEK[day][entry], SUBAM[day][entry]);
            }
        }
        for (int hour = 0; hour < hours.size(); hour++) {
            // The list holds 168 hours in order, and the % wraps the end onto the start: hour 161
            // is compared with hour 0.
            assertEquals("hour " + hour, hours.get(hour), hours.get((hour + 7) % hours.size()));
        }
    }

    private static void assertShowsWeekdayOf(Activity screen, LocalDate date) {
        // The expected text is the weekday's whole row, one entry per line with a trailing
        // newline, matched against DayScreens.slots(screen, 12).
        assertEquals(date.toString(), String.join("\n", WEEK[date.getDayOfWeek().getValue() % 7]) + "\n",
                DayScreens.slots(screen, 12));
    }
}
