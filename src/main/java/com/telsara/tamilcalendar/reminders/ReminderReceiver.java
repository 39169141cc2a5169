package com.telsara.tamilcalendar.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.telsara.tamilcalendar.R;

import notification.NotificationHelper;

import org.litepal.LitePal;

/**
 * Whenever a reminder set up by the user in the app fires, this receiver shows the reminder message
 * that was set by the user.
 */

public class ReminderReceiver extends BroadcastReceiver {

    public String notesTitle;
    public String notesContent;
    public long entryDate;
    public String dailyFlag;
    public int reminderId;

    public int selectedHour;
    public int selectedMinute;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing or blank title becomes an empty string.
        notesTitle = intent.getStringExtra("title");
        if (notesTitle == null || notesTitle.trim().equalsIgnoreCase("") || notesTitle.isEmpty() || notesTitle.length() == 0)
            notesTitle = "";

        // A missing or blank message becomes an empty string.
        notesContent = intent.getStringExtra("message");
        if (notesContent == null || notesContent.trim().equalsIgnoreCase("") || notesContent.isEmpty() || notesContent.length() == 0)
            notesContent = "";

        // Without the extra, id 1 is looked up.
        reminderId = intent.getIntExtra("unique_notes_id", 1);

        // When no row with this id exists, as after a delete, no notification is shown.
        Reminders reminder = LitePal.where("id = ?", String.valueOf(reminderId)).findFirst(Reminders.class);

        if (reminder != null) {
            entryDate = reminder.getEntryDate();
            dailyFlag = reminder.getDailyReminder();
            selectedHour = reminder.getStartHour();
            selectedMinute = reminder.getStartMinute();

            try {

                Bundle bundle = new Bundle();

                bundle.putInt("reminder_id", reminderId);
                bundle.putBoolean("from_notification", true);
                bundle.putString("reminder_title", notesTitle);
                bundle.putString("reminder_content", notesContent);
                bundle.putLong("entry_date", entryDate);
                bundle.putInt("selected_hour", selectedHour);
                bundle.putInt("selected_minute", selectedMinute);
                bundle.putString("daily_reminder", dailyFlag);

                //uri of the default notification sound
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                String title = "\u0ba8\u0bbf\u0ba9\u0bc8\u0bb5\u0bc2\u0b9f\u0bcd\u0b9f\u0bb2\u0bcd";

                NotificationHelper builder = new NotificationHelper(context);
                builder.contentTitle = title;
                // The notification text shows the reminder's title, not its message.
                builder.contentText = notesTitle;
                builder.smallIcon = R.drawable.ic_add_alarm;
                builder.largeIcon = R.drawable.app_icon_large;
                builder.showWhen = true;
                // Tapping the notification opens ReminderEditActivity with the bundle, which reads
                // these keys when from_notification is set.
                builder.targetIntent = new Intent(context, ReminderEditActivity.class).putExtras(bundle);
                builder.autoCancel = true;
                builder.ongoing = false;
                builder.vibratePattern = new long[]{1000};

                builder.build();
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    // this onReceive method will show the title of an alarm (reminder) which the user has set by entering its own message.
}
