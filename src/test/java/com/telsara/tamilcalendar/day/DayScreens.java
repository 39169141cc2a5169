package com.telsara.tamilcalendar.day;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.TimeZone;

import org.robolectric.shadows.ShadowDialog;

/** What the day-based screens' tests share: the data file, today's day and picks in the picker. */
public final class DayScreens {

    private DayScreens() {
    }

    /** Today in that year, as the home card passes it (kept within the year). */
    public static LocalDate today(TamilCalendarData year) {
        return LocalDate.ofYearDay(year.getYear(), Math.min(Calendar.getInstance().get(Calendar.DAY_OF_YEAR),
                year.isLeap_year() ? 366 : 365));
    }

    /** Opens the screen's date picker and picks the day on a device set to New York's time zone. */
    public static void pickWestOfUtc(Activity screen, LocalDate date) throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            AppDriver.click(screen, R.id.action_calendar);
            AppDriver.pickDate(screen, date);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Picks a day before the data file's first year and checks the screen's message names its years. */
    public static void assertPickBeforeTheDataIsRefused(Activity screen) throws Exception {
        int first = AppDriver.years().stream().mapToInt(TamilCalendarData::getYear).min().getAsInt();
        int last = AppDriver.years().stream().mapToInt(TamilCalendarData::getYear).max().getAsInt();
        AppDriver.click(screen, R.id.action_calendar);
        AppDriver.pickDate(screen, LocalDate.of(first - 1, 6, 1));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.isShown()
                && message.getText().toString().contains(" " + first + ", " + last + " "));
    }

    public static void assertShows(Activity screen, String... values) {
        String shown = AppDriver.visibleText(screen.getWindow().getDecorView());
        for (String value : values) {
            assertTrue(value + " not in:\n" + shown, shown.contains(value));
        }
    }

    /** The morning and evening slots, row by row, one per line. */
    public static String slots(Activity screen, int rows) {
        StringBuilder text = new StringBuilder();
        for (int row = 1; row <= rows; row++) {
            for (String side : new String[]{"morning", "evening"}) {
                int id = screen.getResources().getIdentifier("tv_" + side + "_" + row, "id", screen.getPackageName());
                text.append(((TextView) screen.findViewById(id)).getText()).append('\n');
            }
        }
        return text.toString();
    }
}
