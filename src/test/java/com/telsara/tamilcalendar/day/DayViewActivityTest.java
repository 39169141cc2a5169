/*
 * Tests the day-based screens against the data file. The first test opens today from the home
 * card, picks a viratham day from west of UTC, and checks that a pick before the data's first year
 * is refused and leaves that day shown. The second makes the clock tick between reads off the main
 * thread, then checks that each strip still holds exactly one card per day of the year. The third
 * checks that a pick in another year leaves a strip unchanged until the main looper runs, and that
 * the strip then holds the new year's day count.
 */
package com.telsara.tamilcalendar.day;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayViewActivityTest {

    /**
     * Parses the viratham dates of the data file, written as two-digit day, two-digit month and
     * four-digit year separated by hyphens.
     */
    private static final DateTimeFormatter DATA_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Test
    public void homeCardOpensTodayAndAPickedDayShowsItsValuesAndVirathams() throws Exception {
        TamilCalendarData year = AppDriver.todaysYear();
        Activity screen = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_day_view);
        assertShowsDay(screen, year, DayScreens.today(year));

        // A viratham day of the year, picked west of UTC: its entries are listed in the card.
        String[] dates = year.getViratham_days().getDate();
        int entry = 0;
        // Skips entries dated today, so the pick changes the shown day. At least one entry must
        // fall on another day.
        while (LocalDate.parse(dates[entry], DATA_DATE).equals(DayScreens.today(year))) {
            entry++;
        }
        LocalDate viratham = LocalDate.parse(dates[entry], DATA_DATE);
        DayScreens.pickWestOfUtc(screen, viratham);
        assertShowsDay(screen, year, viratham);
        String time = year.getViratham_days().getTime()[entry];
        // An entry whose time is "-" shows an empty line after its name.
        DayScreens.assertShows(screen, TamilCalendarUtils.getVirathamEventDetailsForNum(
                year.getViratham_days().getId()[entry]) + "\n" + (time.equals("-") ? "" : time));

        DayScreens.assertPickBeforeTheDataIsRefused(screen);
        // The refused pick must leave the viratham day on screen.
        assertShowsDay(screen, year, viratham);
    }

    /** Each strip holds one card per day of the year, even when the clock ticks while it is built. */
    @Test
    public void everyDayScreenListsJustTheYearsDaysWhenTheClockTicksBetweenItsReads() throws Exception {
        TamilCalendarData year = AppDriver.todaysYear();
        Activity home = AppDriver.startApp();
        TimeZone zone = TimeZone.getDefault();
        // Captured so that the overriding time zone spins only on other threads; the main thread
        // never waits.
        Thread main = Thread.currentThread();
        // Off the main thread, where the strips are built, each offset look-up waits for the next
        // millisecond, so no two Calendar.getInstance() calls there share a time of day.
        TimeZone.setDefault(new SimpleTimeZone(0, "UTC") {
            @Override
            public int getOffset(long date) {
                // Busy-waits until the millisecond clock moves on.
                for (long now = System.currentTimeMillis(); Thread.currentThread() != main
                        && now == System.currentTimeMillis(); ) {
                    Thread.onSpinWait();
                }
                return 0;
            }
        });
        try {
            for (int card : new int[]{R.id.mcv_sheet_day_view, R.id.mcv_sheet_gowri_panchangam,
                    R.id.mcv_sheet_home_graga_oraigal, R.id.mcv_sheet_rasi_palangal}) {
                RecyclerView days = AppDriver.click(home, card).findViewById(R.id.rec_tamil_calendar_days);
                // Settles up to 20 times, because the adapter appears only after background work
                // hands its result back.
                for (int i = 0; i < 20 && days.getAdapter() == null; i++) {
                    AppDriver.settle();
                }
                assertEquals(year.isLeap_year() ? 366 : 365, days.getAdapter().getItemCount());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A pick in another year rebuilds each strip on the main thread, where the strip reads its days. */
    @Test
    public void everyDayScreenKeepsItsStripUntilTheMainThreadRebuildsItForAnotherYear() throws Exception {
        Activity home = AppDriver.startApp();
        for (int card : new int[]{R.id.mcv_sheet_day_view, R.id.mcv_sheet_gowri_panchangam,
                R.id.mcv_sheet_home_graga_oraigal, R.id.mcv_sheet_rasi_palangal, R.id.mcv_sheet_notes}) {
            Activity screen = AppDriver.click(home, card);
            RecyclerView days = screen.findViewById(R.id.rec_tamil_calendar_days);
            int shown = days.getAdapter().getItemCount();
            // A year whose day count differs from the one shown, so that a rebuild is visible. The
            // data must hold both a leap and a non-leap year.
            TamilCalendarData other = AppDriver.years().stream()
                    .filter(year -> (year.isLeap_year() ? 366 : 365) != shown).findFirst().get();
            AppDriver.click(screen, R.id.action_calendar);
            AppDriver.confirmDate(screen, LocalDate.of(other.getYear(), 6, 1));
            // The year is read off the main thread; while the main looper waits, the days stay.
            for (int i = 0; i < 75 && days.getAdapter().getItemCount() == shown; i++) {
                Thread.sleep(20);
            }
            assertEquals(shown, days.getAdapter().getItemCount());
            // Running the main looper applies the rebuild, and the new year's day count follows.
            AppDriver.settle();
            assertEquals(other.isLeap_year() ? 366 : 365, days.getAdapter().getItemCount());
        }
    }

    private static void assertShowsDay(Activity screen, TamilCalendarData year, LocalDate date) {
        // The index is zero-based from 1 January: the 61st day reads entry 60. The history check
        // maps month and day through 2024, so 1 March of a non-leap year, its 60th day, still
        // reads entry 60, past the leap year's 29 February.
        int day = date.getDayOfYear() - 1;
        DayScreens.assertShows(screen, date.format(DateTimeFormatter.ofPattern("dd - MM - yyyy")) + "\n",
                year.getTamil_year()[day] + " - ", " - " + year.getTamil_date()[day] + "\n",
                year.getNalla_neram_morning()[day], year.getGowri_nalla_neram_night()[day], year.getThithi()[day],
                year.getYogam()[day], year.getKaranam()[day], " - " + year.getRasi_meenam()[day],
                year.getKocharam().getM1()[day], year.getSun_rise()[day]);
        // The history table is keyed by date, as in a leap year.
        DayScreens.assertShows(screen, TamilCalendarCommonData.TODAY_IN_HISTORY[
                LocalDate.of(2024, date.getMonth(), date.getDayOfMonth()).getDayOfYear() - 1]);
        // The viratham card must show exactly on the dates listed in the data file.
        assertEquals(Arrays.asList(year.getViratham_days().getDate()).contains(date.format(DATA_DATE)),
                screen.findViewById(R.id.mcv_viratham_days).isShown());
    }
}
