/*
 * Tests the two daily alarms that the home screen schedules and the notifications their receivers
 * post. fire starts the app, sends each scheduled alarm whose PendingIntent targets the given
 * receiver class, and returns every notification posted so far. Expected texts are built from the
 * same data the app uses: TamilCalendarCommonData's history tables and today's TamilCalendarData
 * year.
 */
package com.telsara.tamilcalendar.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.telsara.tamilcalendar.utils.VirathamDaysData;
import com.telsara.tamilcalendar.start.StartActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class DailyReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the zero-based day of the year, used as the index into the year's per-day arrays.
     */
    private final int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;

    @Test
    public void theHomeSchedulesBothDailyAlarmsOnce() throws Exception {
        AppDriver.startApp();
        // Starting the app twice must still leave two alarms, so the home replaces its alarms
        // instead of adding more.
        AppDriver.startApp();
        List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        List<Integer> minutes = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms) {
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(alarm.triggerAtTime);
            // This is minutes since midnight: 480 for 08:00 and 485 for 08:05.
            minutes.add(time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        }
        assertTrue(minutes.toString(), minutes.contains(8 * 60) && minutes.contains(8 * 60 + 5));
    }

    @Test
    public void highlightsAlarmPostsTodaysHistoryThatOpensTheApp() throws Exception {
        // The tables are keyed by date as in a leap year.
        int date = LocalDate.of(2024, LocalDate.now().getMonth(), LocalDate.now().getDayOfMonth()).getDayOfYear() - 1;
        String expected = "";
        for (String entry : new String[]{TamilCalendarCommonData.TODAY_IN_HISTORY[date],
                TamilCalendarCommonData.TODAY_BIRTHDAY_DETAILS[date], TamilCalendarCommonData.TODAY_DEATH_DETAILS[date]}) {
            // "-" marks an empty entry. Every other entry ends with ",\n" in the notification
            // text.
            expected += entry.equals("-") ? "" : entry + ",\n";
        }
        List<Notification> posted = fire(DailyHighlightsReceiver.class);
        // When all three entries are "-", no notification may be posted at all.
        if (expected.isEmpty()) {
            assertTrue(posted.isEmpty());
        } else {
            Notification first = posted.get(0);
            assertEquals(expected, text(first));
            // A later notification leaves the tap on this one working: it opens the app.
            fire(DailyHighlightsReceiver.class);
            first.contentIntent.send();
            assertEquals(StartActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void visheshamAlarmPostsTodaysFestivalsFromTheDataFile() throws Exception {
        TamilCalendarData year = AppDriver.todaysYear();
        List<String> expected = new ArrayList<>();
        // These are today's viratham names, checked below as plain substrings without the ",\n"
        // suffix.
        for (VirathamDaysData viratham : TamilCalendarUtils.getVirathamDayDetails(year.getViratham_days(), day, year.getYear())) {
            expected.add(viratham.getVirathamName());
        }
        for (String[] festivals : new String[][]{year.getGovernment_holidays(), year.getHindu_festivals(),
                year.getChristian_festivals(), year.getMuslim_festivals()}) {
            // The four festival arrays use the same "-" convention as the history tables.
            if (!festivals[day].equals("-")) {
                expected.add(festivals[day] + ",\n");
            }
        }
        List<Notification> posted = fire(DailyVisheshamReceiver.class);
        // All of today's items go into a single notification, so the order of the items is not
        // checked.
        assertEquals(expected.isEmpty() ? 0 : 1, posted.size());
        for (String entry : expected) {
            assertTrue(text(posted.get(0)), text(posted.get(0)).contains(entry));
        }
    }

    /** Starts the app, fires the alarm that the home scheduled for the receiver, and returns what it posted. */
    private List<Notification> fire(Class<?> receiver) throws Exception {
        AppDriver.startApp();
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // The alarm is matched by the component class of the intent saved in its
            // PendingIntent.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                alarm.operation.send();
            }
        }
        AppDriver.settle();
        // This returns every notification posted so far, including those from earlier fires in the
        // same test.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
