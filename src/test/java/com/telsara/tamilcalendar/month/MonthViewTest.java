/*
 * Robolectric tests that open the month view from the home card and check each shown month against
 * the year data. assertMonth compares the header, every grid cell's Gregorian date, Tamil date and
 * number of visible viratham icons, the blank leading cell, and the viratham and festival lists,
 * using the helpers statically imported from MonthScreens. A day's grid position is offset of the
 * month's first day plus day-of-month minus one, with Sunday as column zero. The first test also
 * taps a day into the day view, then goes back home to check that the home cards still use the
 * home's own date.
 */
package com.telsara.tamilcalendar.month;

import static com.telsara.tamilcalendar.month.MonthScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.day.DayScreens;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonthViewTest {

    /** Viratham ids that draw an icon in a day cell. */
    private static final List<Integer> ICON_IDS = Arrays.asList(1, 2, 3, 4, 6, 13, 18, 19, 20, 21, 24);

    @Test
    public void homeCardOpensThisMonthAndAChipOfAnotherYearShowsThatMonth() throws Exception {
        Activity home = AppDriver.startApp();
        Activity screen = AppDriver.click(home, R.id.mcv_sheet_month_view);
        assertEquals(MonthViewActivity.class, screen.getClass());
        TamilCalendarData year = AppDriver.todaysYear();
        // Calendar.MONTH is zero-based (January is 0), which is the form assertMonth and pickMonth
        // take.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertMonth(screen, year, month);

        TamilCalendarData other = otherYear();
        // Calendar.FEBRUARY is 1, so this picks the second month of the other year.
        pickMonth(screen, other.getYear(), Calendar.FEBRUARY);
        assertMonth(screen, other, Calendar.FEBRUARY);

        // A day of the shown month opens the day view on that day of the year.
        LocalDate day = LocalDate.of(other.getYear(), 2, 29 - (other.isLeap_year() ? 0 : 1));
        RecyclerView grid = screen.findViewById(R.id.calendarRecyclerView);
        // For February 2024, the 1st is a Thursday (getValue 4, so offset 4), which puts the 29th
        // at position 4 + 29 - 1 = 32.
        grid.findViewHolderForAdapterPosition(offset(day.withDayOfMonth(1)) + day.getDayOfMonth() - 1)
                .itemView.performClick();
        // This pops the intent that the tap started, so a tap that started nothing fails with a
        // null intent.
        Intent dayView = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.telsara.tamilcalendar.day.DayViewActivity", dayView.getComponent().getClassName());
        // The extra defaults to 0, which no day of year can equal, so a missing extra fails this
        // check.
        assertEquals(day.getDayOfYear(), dayView.getIntExtra("current_day_of_year_position", 0));
        // The day view gets the first year of the whole data range, not the year whose month was
        // shown.
        int first = AppDriver.years().stream().mapToInt(TamilCalendarData::getYear).min().getAsInt();
        assertEquals(first, dayView.getIntExtra("start_year_key", 0));

        // Back on the home, its cards open on the home's date, not on the year the month view showed.
        LocalDate today = DayScreens.today(year);
        // The expected header is the date followed by a newline, e.g. "05 - 03 - 2025\n".
        DayScreens.assertShows(AppDriver.click(home, R.id.mcv_sheet_day_view),
                today.format(DateTimeFormatter.ofPattern("dd - MM - yyyy")) + "\n");
        // Opening the month card again must show today's month, not the February picked above.
        assertMonth(AppDriver.click(home, R.id.mcv_sheet_month_view), year, month);
    }

    /** Every chip of START..END: header, the grid's Tamil dates and icons, the viratham and festival lists. */
    @Test
    public void everyMonthOfTheRangeShowsItsOwnDays() throws Exception {
        Activity screen = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_month_view);
        // One screen is reused for every year and month, so state left over from the previous pick
        // would show up as a mismatch.
        for (TamilCalendarData year : AppDriver.years()) {
            for (int month = 0; month < 12; month++) {
                pickMonth(screen, year.getYear(), month);
                assertMonth(screen, year, month);
            }
        }
    }

    /**
     * DayOfWeek runs from Monday 1 to Sunday 7, and % 7 maps Sunday to 0 and Saturday to 6, which
     * gives the number of blank cells before the 1st.
     */
    private static int offset(LocalDate first) {
        return first.getDayOfWeek().getValue() % 7;
    }

    private static void assertMonth(Activity screen, TamilCalendarData year, int month) {
        // This is the assertion label, e.g. "2025/3" when month is 2.
        String at = year.getYear() + "/" + (month + 1);
        assertEquals(at, tamilMonths(year, month), text(screen, R.id.tv_tamil_month_name));
        RecyclerView grid = screen.findViewById(R.id.calendarRecyclerView);
        LocalDate first = LocalDate.of(year.getYear(), month + 1, 1);
        // The loop stops as soon as plusDays rolls into the next month, so it covers 28 to 31
        // days.
        for (LocalDate d = first; d.getMonthValue() == month + 1; d = d.plusDays(1)) {
            View cell = grid.findViewHolderForAdapterPosition(offset(first) + d.getDayOfMonth() - 1).itemView;
            assertEquals(at, String.valueOf(d.getDayOfMonth()), cellText(cell, R.id.tv_date));
            // Tamil dates are indexed by day of year minus one, e.g. 1 February at index 31.
            assertEquals(at, String.valueOf(year.getTamil_date()[d.getDayOfYear() - 1]), cellText(cell, R.id.tv_date_tamil));
            long icons = 0;
            // This counts every viratham entry dated "dd-MM-yyyy" for this day (e.g. "05-03-2025")
            // whose id is in ICON_IDS. Two matching entries count twice.
            for (int i = 0; i < year.getViratham_days().getDate().length; i++) {
                if (year.getViratham_days().getDate()[i].equals(String.format("%02d-%02d-%d",
                        d.getDayOfMonth(), month + 1, year.getYear())) && ICON_IDS.contains(year.getViratham_days().getId()[i])) {
                    icons++;
                }
            }
            int shown = 0;
            for (int iv : new int[]{R.id.iv_viratham_icon_1, R.id.iv_viratham_icon_2, R.id.iv_viratham_icon_3}) {
                shown += cell.findViewById(iv).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            // A cell has only three icon slots, so the expected count is capped at 3.
            assertEquals(at + "/" + d.getDayOfMonth(), Math.min(3, icons), shown);
        }
        // When the month doesn't start on Sunday, position 0 is a blank filler whose Tamil date
        // must not be visible.
        assertTrue(at, offset(first) == 0 || grid.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_date_tamil).getVisibility() != View.VISIBLE);
        // VIRATHAM_VIEWS and VIRATHAM_LISTS are parallel: entry i of one goes with entry i of the
        // other.
        for (int i = 0; i < VIRATHAM_VIEWS.length; i++) {
            assertEquals(at, viratham(year, month, VIRATHAM_LISTS[i]), text(screen, VIRATHAM_VIEWS[i]));
        }
        for (int i = 0; i < FESTIVAL_VIEWS.length; i++) {
            // festivalDays(year)[i] supplies the expected text for FESTIVAL_VIEWS[i].
            assertEquals(at, festivals(festivalDays(year)[i], year.getYear(), month), text(screen, FESTIVAL_VIEWS[i]));
        }
    }

    private static String cellText(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}
