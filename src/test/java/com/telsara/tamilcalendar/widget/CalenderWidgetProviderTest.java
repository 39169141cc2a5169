/*
 * Starts the app once, then hosts the calendar widget through Robolectric's AppWidgetManager
 * shadow with WidgetHostShadow installed. After each arrow press it checks that the card shows the
 * expected date and that day's good times from the matching year's data. It then sets the widget's
 * static calendar to 2 January 2024 to check that stepping back stops at 1 January 2024. It
 * compares the app's stored year JSON before and after, so presses on the widget must leave it
 * unchanged.
 */
package com.telsara.tamilcalendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.WidgetHostShadow;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class CalenderWidgetProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void arrowsMoveTheDayCardAndLeaveTheAppsYearAlone() throws Exception {
        AppDriver.startApp();
        // This is a snapshot of the year data the app stored on start, compared again at the end.
        String appYear = app.getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE)
                .getString("tamil_calendar_json_data_key", "");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // A launcher that builds the views anew on each update keeps only the clicks they carry.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = widgets.createWidget(CalenderWidgetProvider.class, R.layout.widget_tamil_calendar);

        // Today, kept within the data's 2024..2025 as the widget clamps it.
        LocalDate day = LocalDate.now();
        // The date is clamped into 2024 to 2025 as described above, so a run in 2026 expects 31
        // December 2025.
        day = day.isAfter(LocalDate.of(2025, 12, 31)) ? LocalDate.of(2025, 12, 31)
                : day.isBefore(LocalDate.of(2024, 1, 1)) ? LocalDate.of(2024, 1, 1) : day;
        assertCard(widgets.getViewFor(widgetId), day);
        // There are two backward presses and then one forward, so the expected day moves by -1, -1
        // and +1 and ends one day before the start.
        for (int arrow : new int[]{R.id.iv_widget_previous, R.id.iv_widget_previous, R.id.iv_widget_next}) {
            // The views are fetched again for every press, because the shadow rebuilds them on
            // each update.
            widgets.getViewFor(widgetId).findViewById(arrow).performClick();
            AppDriver.settle();
            day = day.plusDays(arrow == R.id.iv_widget_next ? 1 : -1);
            assertCard(widgets.getViewFor(widgetId), day);
        }
        // Back from 2 January 2024 in the afternoon: the first covered day, which then stays.
        CalenderWidgetProvider.calendar.set(2024, Calendar.JANUARY, 2, 15, 0);
        // The first press reaches 1 January 2024. The second would leave the data's range, so the
        // card must stay on 1 January 2024.
        for (int press = 0; press < 2; press++) {
            widgets.getViewFor(widgetId).findViewById(R.id.iv_widget_previous).performClick();
            AppDriver.settle();
            assertCard(widgets.getViewFor(widgetId), LocalDate.of(2024, 1, 1));
        }
        assertEquals(appYear, app.getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE)
                .getString("tamil_calendar_json_data_key", ""));
    }

    private void assertCard(View widget, LocalDate day) throws Exception {
        // Picks the data whose year equals the day's year, and the last match wins. If no year
        // matches, year stays null and the contains check throws.
        TamilCalendarData year = null;
        for (TamilCalendarData data : AppDriver.years()) {
            if (data.getYear() == day.getYear()) {
                year = data;
            }
        }
        String card = AppDriver.visibleText(widget);
        // This is the zero-based index into the year's arrays.
        int index = day.getDayOfYear() - 1;
        // The widget writes the date as "dd-MM-yyyy" without spaces, unlike the "dd - MM - yyyy"
        // header of the raasi palan screen.
        assertTrue(card, card.startsWith(day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + "\n"));
        // The card must show the morning and evening good times for the day, each after its Tamil
        // label and separated by a comma.
        assertTrue(card, card.contains("காலை : " + year.getNalla_neram_morning()[index]
                + ", மாலை : " + year.getNalla_neram_evening()[index]));
    }
}
