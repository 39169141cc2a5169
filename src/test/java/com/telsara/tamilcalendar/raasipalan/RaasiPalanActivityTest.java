/*
 * Drives the app under Robolectric from the home screen to the raasi palan screen and checks its
 * date header and all twelve sign readings against the yearly data. It checks three states in
 * order: today, a day picked 300 days back, and the same day again after a pick that DayScreens
 * asserts is refused. assertShowsDay uses the zero-based day of the year as the index into every
 * data array.
 */
package com.telsara.tamilcalendar.raasipalan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.day.DayScreens;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaasiPalanActivityTest {

    @Test
    public void homeCardOpensTodayAndAPickedDayShowsItsReadings() throws Exception {
        TamilCalendarData year = AppDriver.todaysYear();
        Activity screen = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_rasi_palangal);
        assertShowsDay(screen, year, DayScreens.today(year));

        // The pick comes 300 days before today, counted with LocalDate, so it can fall in the
        // previous calendar year.
        LocalDate picked = DayScreens.today(year).minusDays(300);
        DayScreens.pickWestOfUtc(screen, picked);
        assertShowsDay(screen, year, picked);

        DayScreens.assertPickBeforeTheDataIsRefused(screen);
        // The refused pick must leave the screen on the earlier picked day, not on today.
        assertShowsDay(screen, year, picked);
    }

    private static void assertShowsDay(Activity screen, TamilCalendarData year, LocalDate date) {
        // getDayOfYear is one-based, so 1 January gives index 0 and 31 December of a leap year
        // gives 365.
        int day = date.getDayOfYear() - 1;
        // The expected header is the date as "dd - MM - yyyy", a newline, then the Tamil year
        // entry and " - ". For 5 March 2025 it starts "05 - 03 - 2025" followed by a newline.
        DayScreens.assertShows(screen, date.format(DateTimeFormatter.ofPattern("dd - MM - yyyy")) + "\n"
                + year.getTamil_year()[day] + " - ");
        // palan and rasi are parallel arrays, running from mesham to meenam. Entry i of one
        // belongs with entry i of the other, so reordering either one breaks the pairing.
        String[][] palan = {year.getRasi_mesham(), year.getRasi_rishabam(), year.getRasi_mithunam(),
                year.getRasi_kadagam(), year.getRasi_simmam(), year.getRasi_kanni(), year.getRasi_thulam(),
                year.getRasi_viruchagam(), year.getRasi_dhanusu(), year.getRasi_magaram(), year.getRasi_kumbam(),
                year.getRasi_meenam()};
        int[] rasi = {R.id.tv_title_value_mesham, R.id.tv_title_value_rishabam, R.id.tv_title_value_mithunam,
                R.id.tv_title_value_kadagam, R.id.tv_title_value_simmam, R.id.tv_title_value_kanni,
                R.id.tv_title_value_thulam, R.id.tv_title_value_viruchagam, R.id.tv_title_value_danusu,
                R.id.tv_title_value_magaram, R.id.tv_title_value_kumbam, R.id.tv_title_value_meenam};
        for (int i = 0; i < rasi.length; i++) {
            String shown = ((TextView) screen.findViewById(rasi[i])).getText().toString();
            // Only the ending is compared, so any sign label may come before the " - " and the
            // day's reading.
            assertTrue(date + ": " + shown, shown.endsWith(" - " + palan[i][day]));
        }
    }
}
