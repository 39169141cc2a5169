/*
 * Posts a daily notification whose text is the vishesham name stored for today in a per-year
 * table, provided the check_vishesham setting allows it. onReceive reads the setting and the date,
 * stores the name in message and then calls showNotification, which reads message, so the two run
 * in that order. Exceptions in either step are printed and not rethrown.
 */
package com.telsara.tamilcalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import notification.NotificationHelper;

import java.util.GregorianCalendar;

import calendar.CalendarRefresher;
import calendardata.Visheshams2023;
import calendardata.Visheshams2024;

public class DailyVisheshamReceiver extends BroadcastReceiver implements CalendarRefresher {


    /**
     * Loaded from check_vishesham on each receive; it reads as true when the key was never saved.
     */
    public boolean visheshamEnabled = false;

    public String message;
    public int currentYear = 2023;

    public GregorianCalendar calendar;

    /**
     * Same notification setup as the highlights receiver apart from the title, the text taken from
     * message, and the number 22 instead of 21.
     */
    public final void showNotification(Context context) {
        try {

            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.contentTitle = "இன்றைய விசேஷங்கள்";
            notificationHelper.contentText = message;
            notificationHelper.smallIcon = R.drawable.ic_reminder;
            notificationHelper.largeIcon = R.drawable.app_icon_large;
            notificationHelper.ongoing = true;
            notificationHelper.fullScreenIntent = new Intent(context, HomeActivity.class);
            notificationHelper.fullScreen = true;
            notificationHelper.order = false;
            notificationHelper.vibrate = new long[]{1000};
            notificationHelper.number = 22;
            notificationHelper.show();
            notificationHelper.build();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onReceive(Context context, Intent intent) {

        SharedPreferences preferences = context.getSharedPreferences("tamilCalendarSettingPref", Context.MODE_PRIVATE);
        visheshamEnabled = preferences.getBoolean("check_vishesham", true);
        calendar = new GregorianCalendar();
        currentYear = calendar.get(GregorianCalendar.YEAR);
        // DAY_OF_YEAR is one-based, so 1 January gives index 0 into the name tables.
        int dayIndex = calendar.get(GregorianCalendar.DAY_OF_YEAR) - 1;

        try {
            // Only 2023 and 2024 have tables, so any other year posts nothing rather than another
            // year's day names; below, any year other than 2023 is 2024.
            if (visheshamEnabled && (currentYear == 2023 || currentYear == 2024)) {
                if (currentYear == 2023) {
                    message = Visheshams2023.visheshamNames[dayIndex];
                } else {
                    message = Visheshams2024.visheshamNames[dayIndex];
                }
                // The notification is shown whenever the setting is on in a year with a table,
                // whatever the table holds for today, even a null or empty name.
                showNotification(context);
            }
        } catch (Exception e) {
            // An index past the table's end or a failure while posting is printed here and the
            // broadcast ends quietly.
            e.printStackTrace();
        }
    }
}
