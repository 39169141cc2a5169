/*
 * Opens the world history screen from its home card and checks its rows against
 * world_history.json. Gson parses that file into month keys, each mapping to one list of strings
 * per day. assertRows compares every row currently attached to the list with the data for its
 * adapter position. The first check must include today's row, and the screen is then switched to
 * January and to February through MonthScreens.pickMonth.
 */
package com.telsara.tamilcalendar.worldhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.month.MonthScreens;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorldHistoryTest {

    /**
     * The keys are indexed by Calendar's zero-based months, so KEYS[Calendar.MARCH] is "mar".
     */
    private static final String[] KEYS = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};

    @Test
    public void homeCardOpensOnTodayAndAChipShowsThatMonthsDays() throws Exception {
        Activity screen = AppDriver.click(AppDriver.startApp(), R.id.mcv_sheet_world_history);
        assertEquals(WorldHistoryActivity.class, screen.getClass());
        // The TypeToken carries the nested generic type, so Gson builds a map of lists of string
        // lists.
        Map<String, List<List<String>>> history = new Gson().fromJson(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("world_history.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<List<String>>>>() {
                }.getType());
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Calendar.DATE is one-based, so the 1st of the month maps to row 0.
        int today = Calendar.getInstance().get(Calendar.DATE) - 1;
        // Today's row must be among the attached rows, so the list has to open positioned on
        // today.
        assertTrue(assertRows(screen, history, month).contains(today));

        // Two months of different lengths are checked, so a row count left over from the previous
        // month would fail.
        for (int other : new int[]{Calendar.JANUARY, Calendar.FEBRUARY}) {
            MonthScreens.pickMonth(screen, 0, other);
            assertRows(screen, history, other);
        }
    }

    /** Checks each shown row against the month's days in the data file; returns the rows shown. */
    private static List<Integer> assertRows(Activity screen, Map<String, List<List<String>>> history, int month) {
        RecyclerView rows = screen.findViewById(R.id.rec_world_history_data);
        List<List<String>> days = history.get(KEYS[month]);
        // There must be one adapter row per day list in the file for that month.
        assertEquals(days.size(), rows.getAdapter().getItemCount());
        List<Integer> shown = new java.util.ArrayList<>();
        // Only the attached children are checked, not every row the adapter holds.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The day comes from the adapter position rather than the child index, because the
            // list may be scrolled.
            int day = rows.getChildAdapterPosition(row);
            // The expected label is the month name, a space and the one-based day, so row 0 shows
            // day 1.
            assertEquals(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[month] + " " + (day + 1),
                    ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
            // A day's entries are joined with blank lines and followed by one more. For example,
            // ["a","b"] gives "a\n\nb\n\n".
            assertEquals(String.join("\n\n", days.get(day)) + "\n\n",
                    ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
            shown.add(day);
        }
        // With no attached rows the loop would check nothing, so at least one shown row is
        // required.
        assertTrue(!shown.isEmpty());
        return shown;
    }
}
