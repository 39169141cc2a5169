/*
 * Posts a notification listing today's fasting days and festivals or holidays, read from a bundled
 * JSON calendar. onReceive keeps the broadcast open with goAsync and hands off to
 * loadFestivalVirathamDetails. On a background thread, that method loads the year's calendar data
 * into currentYearTamilCalendarData and builds the message text from it. The main thread then
 * decides whether to show the text and closes the broadcast. festivalVirathamDetails carries the
 * text from the background step to the main-thread step, and strTitle and strMessage are set just
 * before showNotification reads them.
 */
package com.telsara.tamilcalendar.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.application.isradeleon.notify.Notify;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.start.StartActivity;
import com.telsara.tamilcalendar.utils.AppUtils;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.telsara.tamilcalendar.utils.VirathamDaysData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DailyVisheshamReceiver extends BroadcastReceiver {
    TamilCalendarData currentYearTamilCalendarData;
    String festivalVirathamDetails = "";
    String strTitle, strMessage;
    /**
     * Set in onReceive and finished by the posted main-thread task after the notification step,
     * whether or not anything was shown.
     */
    PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The work goes on after onReceive returns, so the broadcast stays open until it is done.
        pendingResult = goAsync();
        loadFestivalVirathamDetails(context);
    }

    public boolean shouldShowNotification() {
        // Blank or whitespace-only text means nothing falls on today, so no notification is
        // posted.
        return !festivalVirathamDetails.trim().equalsIgnoreCase("");
    }

    public void showNotification(Context context) {

        // Exceptions from building or showing the notification are caught and printed, so the
        // posted task still reaches pendingResult.finish.
        try {
            Notify.build(context)
                    .setTitle(strTitle)
                    .setContent(strMessage)
                    .setSmallIcon(R.drawable.ic_calendar_notify_festivals_64)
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

    private void loadFestivalVirathamDetails(Context context) {
        // Reading and parsing the asset JSON runs off the main thread; only the notification step
        // is posted back to the main looper, which then ends the broadcast. The executor is shut
        // down once its one task is done.
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        Handler uiHandler = new Handler(Looper.getMainLooper());

        backgroundExecutor.execute(() -> {
            populateCurrentYearTamilCalendarData(context);
            festivalVirathamDetails = fetchVirathamAndFestivalDetails();

            // Post result on UI thread
            uiHandler.post(() -> {
                if (shouldShowNotification()) {
                    strTitle = "இன்றைய விசேஷங்கள்..";
                    strMessage = festivalVirathamDetails;

                    showNotification(context);
                }
                pendingResult.finish();
            });
        });
        backgroundExecutor.shutdown();
    }

    private void populateCurrentYearTamilCalendarData(Context context) {
        // Try-with-resources closes both the asset stream and its reader, even when parsing fails.
        // Any exception during loading is swallowed, and currentYearTamilCalendarData is left as
        // it was.
        try (InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(context);
             Reader reader = new InputStreamReader(inputStream)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a
            // list of TamilCalendarData rather than untyped maps.
            Type listType = new TypeToken<List<TamilCalendarData>>() {
            }.getType();
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(reader, listType);
            // The loop has no break, so if two entries share the current year, the later one in
            // the file is kept.
            for (TamilCalendarData tamilCalendarData : tamilCalendarDataList) {
                if (tamilCalendarData.getYear() == CalendarUtils.getCurrentYear()) {
                    currentYearTamilCalendarData = tamilCalendarData;
                }
            }
            // When the JSON has no entry for the current year, the entry for
            // AppUtils.DEFAULT_CURRENT_YEAR is used instead.
            if (currentYearTamilCalendarData == null) {
                for (TamilCalendarData tamilCalendarData : tamilCalendarDataList) {
                    if (tamilCalendarData.getYear() == AppUtils.DEFAULT_CURRENT_YEAR) {
                        currentYearTamilCalendarData = tamilCalendarData;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private String fetchVirathamAndFestivalDetails() {
        StringBuilder sb;
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // DAY_OF_YEAR is 1-based, so dayOfYear - 1 passes the zero-based day: 1 February gives 31.
        // This runs before dayOfYear itself is decremented below; moving it after would shift the
        // day by one.
        List<VirathamDaysData> list = TamilCalendarUtils.getVirathamDayDetails(currentYearTamilCalendarData.getViratham_days(), (dayOfYear - 1), currentYearTamilCalendarData.getYear());
        // To get the Viratham Details From the current year data based on the Current day
        sb = new StringBuilder();
        // Each fasting day becomes its name followed by a blank line, with any additional details
        // in brackets between them. Name A with details B gives "A( B )\n\n", and with empty
        // details just "A\n\n".
        if (list.isEmpty()) {
            sb.append("");
        } else {
            for (int j = 0; j < list.size(); j++) {
                sb.append(list.get(j).getVirathamName());
                if (list.get(j).getVirathamAdditionalDetails().equalsIgnoreCase("")) {
                    sb.append("\n\n");
                } else {
                    sb.append("( ");
                    sb.append(list.get(j).getVirathamAdditionalDetails());
                    sb.append(" )\n\n");
                }
            }
        }

        // From here on, dayOfYear is the zero-based index into the four per-day festival arrays,
        // so 1 February reads index 31.
        if (dayOfYear > 0) {
            dayOfYear = dayOfYear - 1;
        }
        // A lone "-" in an array means no entry for that day. When all four arrays hold it, only
        // the fasting-day text, possibly empty, is returned.
        if (currentYearTamilCalendarData.getHindu_festivals()[dayOfYear].equalsIgnoreCase("-")
                && currentYearTamilCalendarData.getChristian_festivals()[dayOfYear].equalsIgnoreCase("-")
                && currentYearTamilCalendarData.getMuslim_festivals()[dayOfYear].equalsIgnoreCase("-")
                && currentYearTamilCalendarData.getGovernment_holidays()[dayOfYear].equalsIgnoreCase("-")) {
            sb.append("");
        } else {
            // Entries are appended after any fasting-day lines, in the order government holiday,
            // Hindu, Christian, Muslim, each ending with a comma and a line break.
            if (!currentYearTamilCalendarData.getGovernment_holidays()[dayOfYear].equalsIgnoreCase("-")) {
                sb.append(currentYearTamilCalendarData.getGovernment_holidays()[dayOfYear]);
                sb.append(",\n");
            }
            if (!currentYearTamilCalendarData.getHindu_festivals()[dayOfYear].equalsIgnoreCase("-")) {
                sb.append(currentYearTamilCalendarData.getHindu_festivals()[dayOfYear]);
                sb.append(",\n");
            }
            if (!currentYearTamilCalendarData.getChristian_festivals()[dayOfYear].equalsIgnoreCase("-")) {
                sb.append(currentYearTamilCalendarData.getChristian_festivals()[dayOfYear]);
                sb.append(",\n");
            }
            if (!currentYearTamilCalendarData.getMuslim_festivals()[dayOfYear].equalsIgnoreCase("-")) {
                sb.append(currentYearTamilCalendarData.getMuslim_festivals()[dayOfYear]);
                sb.append(",\n");
            }
        }
        return sb.toString();
    }
}
