/*
 * Builds a daily notification from three per-day text tables (history events, birthdays, deaths),
 * choosing the slot for today's date and posting only when at least one table has an entry for it.
 * onReceive first fills dailyHighlightsDetails and then checks it with shouldShowNotification.
 * Only when that check passes are strTitle and strMessage set, and showNotification reads them, so
 * they must be set before it is called.
 */
package com.telsara.tamilcalendar.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.isradeleon.notify.Notify;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.start.StartActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DailyHighlightsReceiver extends BroadcastReceiver implements TamilCalendarCommonData {
    TamilCalendarData currentYearTamilCalendarData;
    String dailyHighlightsDetails = "";
    String strTitle, strMessage;

    @Override
    public void onReceive(Context context, Intent intent) {
        dailyHighlightsDetails = fetchDailyHighlightsDetails();
        if (shouldShowNotification()) {
            strTitle = "வரலாற்றில் இன்று..";
            strMessage = dailyHighlightsDetails;

            showNotification(context);
        }
    }

    public boolean shouldShowNotification() {
        // Trimming first means text of only spaces or line breaks counts as empty, so an empty
        // result from fetchDailyHighlightsDetails posts nothing.
        return !dailyHighlightsDetails.trim().equalsIgnoreCase("");
    }

    public void showNotification(Context context) {
        // Any failure while building or posting the notification is caught and printed, so it
        // never escapes onReceive.
        try {
            Notify.build(context)
                    .setTitle(strTitle)
                    .setContent(strMessage)
                    .setSmallIcon(R.drawable.ic_calendar_notify_highlights_64)
                    .setColor(R.color.green)
                    .setLargeIcon(R.drawable.app_icon_large)
                    .largeCircularIcon()
                    .setAction(new Intent(context, StartActivity.class))
                    .enableVibration(true)
                    .setImportance(Notify.NotifyImportance.HIGH)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String fetchDailyHighlightsDetails() {
        StringBuilder sb;
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR starts at 1, so the arrays are read at day minus one: 1 February is day 32,
        // index 31. The arrays are keyed by date with a slot for 29 February (index 59), which
        // common years skip.
        int dayIndex = calendar.get(Calendar.DAY_OF_YEAR);
        sb = new StringBuilder();
        if (dayIndex > 0) {
            dayIndex = dayIndex - 1;
        }
        // In a common year every day from 1 March onward moves up one slot, past the leap-day
        // entry: 1 March is day 60, index 59, and is read at index 60.
        if (!new GregorianCalendar().isLeapYear(calendar.get(Calendar.YEAR)) && dayIndex >= 59) {
            dayIndex = dayIndex + 1;
        }

        // A lone "-" marks no entry for that day in a table. Each kept entry is followed by a
        // comma and a line break, the last one included, so two entries give "A,\nB,\n".
        if (!TODAY_IN_HISTORY[dayIndex].equalsIgnoreCase("-")) {
            sb.append(TODAY_IN_HISTORY[dayIndex]);
            sb.append(",\n");
        }
        if (!TODAY_BIRTHDAY_DETAILS[dayIndex].equalsIgnoreCase("-")) {
            sb.append(TODAY_BIRTHDAY_DETAILS[dayIndex]);
            sb.append(",\n");
        }
        if (!TODAY_DEATH_DETAILS[dayIndex].equalsIgnoreCase("-")) {
            sb.append(TODAY_DEATH_DETAILS[dayIndex]);
            sb.append(",\n");
        }
        return sb.toString();
    }
}
