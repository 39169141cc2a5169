/*
 * Drives a home-screen widget that shows one day of the Tamil calendar and lets the user step a
 * day back or forward, or open the app. A static Calendar holds the shown date across broadcasts.
 * Both onUpdate and onReceive first restore the year's TamilCalendarData from a SharedPreferences
 * JSON cache and pick a first-time date inside the WIDGET_START_YEAR to WIDGET_END_YEAR span. They
 * reload the year from the bundled JSON asset when the cached year differs from the shown one.
 * setDateParams then fills RemoteViews by indexing the year's per-day arrays with the day of the
 * year, and the views are pushed with click PendingIntents that broadcast back to this provider.
 */
package com.telsara.tamilcalendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.start.StartActivity;
import com.telsara.tamilcalendar.utils.AppUtils;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.telsara.tamilcalendar.utils.CommonCalendarUtilities;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.telsara.tamilcalendar.utils.VirathamDaysData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

/**
 * AppWidget provider for the Tamil calendar widget layout.
 *
 */
public class CalenderWidgetProvider extends AppWidgetProvider {

    /**
     * Custom actions put on the click PendingIntents; onReceive compares the incoming intent's
     * action with these to decide whether to step back, step forward or open the app.
     */
    private static final String ACTION_CLICK_DATE_PREV = "ACTION_CLICK_DATE_PREV";
    private static final String ACTION_CLICK_DATE_NEXT = "ACTION_CLICK_DATE_NEXT";
    private static final String ACTION_CLICK_START_APP = "ACTION_CLICK_START_APP";
    /**
     * Data for the year being shown; rebuilt at the start of each onUpdate or onReceive from the
     * preferences cache, and replaced by populateCurrentYearTamilCalendarData when its year
     * differs from calendar's year.
     */
    TamilCalendarData currentYearTamilCalendarData = null;
    /**
     * Static so the shown date outlives the provider object that handled one broadcast: each click
     * moves it and later broadcasts read it again. It is only initialised while null, so once set
     * it is not reset to today by later updates.
     */
    static Calendar calendar;
    /**
     * Views built and pushed in one pass; every text, visibility and click binding goes into this
     * object before updateAppWidget sends it.
     */
    RemoteViews remoteViews;
    /**
     * Private preferences file that caches the shown year's data as one JSON string, so a
     * broadcast can restore one year instead of parsing the whole asset list.
     */
    SharedPreferences tamilCalendarJsonDataPrefs;
    String tamilCalendarJsonData = "";

    /**
     * Method called when the widget is updated.
     *
     * @param context          Application/activity context.
     * @param appWidgetManager Widget manager.
     * @param appWidgetIds     AppWidgetIds.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Any exception is printed and swallowed, so widgets not yet reached in the loop get no
        // update in this pass.
        try {
            final int N = appWidgetIds.length;

            // Get the widget's own cache of the year it shows
            tamilCalendarJsonDataPrefs = context.getSharedPreferences(AppUtils.CALENDAR_WIDGET_JSON_DATA_FILE, Context.MODE_PRIVATE);

            // Check if the data is already available in SharedPreferences
            if (tamilCalendarJsonDataPrefs.contains(AppUtils.CALENDAR_WIDGET_JSON_DATA_KEY)) {
                // If Gson yields null for the stored string, the null check further down sends the
                // code to reload from the asset.
                tamilCalendarJsonData = tamilCalendarJsonDataPrefs.getString(AppUtils.CALENDAR_WIDGET_JSON_DATA_KEY, "");
                // Json String needs us to know the data structure of the type
                Type objectType = new TypeToken<TamilCalendarData>() {}.getType();

                // Convert the Json String back to Java Object
                currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonData, objectType);
            } else {
                // No cache yet, as on first install or after the preferences are cleared; the null
                // forces a load from the asset below.
                currentYearTamilCalendarData = null;
            }

            // Perform this loop procedure for each App Widget that belongs to this provider
            for (int appWidgetId : appWidgetIds) {
                // A fresh view set per widget id; the one static calendar feeds every instance, so
                // all placed widgets show the same date.
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_tamil_calendar);

                Intent intent = new Intent(context, CalenderWidgetProvider.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

                // First-time date choice: before the start of WIDGET_START_YEAR the widget opens
                // on its first covered day, on or after the start of the year after
                // WIDGET_END_YEAR it opens on the last one, and otherwise on today. A date already
                // held in calendar is kept in all three cases.
                if (System.currentTimeMillis() < CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(AppUtils.WIDGET_START_YEAR, Calendar.JANUARY, 1)) {
                    if (calendar == null) {
                        calendar = Calendar.getInstance();
                        // Only year, month and day are set, so the hour and minute of the current
                        // moment stay in calendar.
                        calendar.set(Calendar.YEAR, AppUtils.WIDGET_START_YEAR);
                        calendar.set(Calendar.MONTH, Calendar.JANUARY);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                    }
                } else if (System.currentTimeMillis() >= CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(AppUtils.WIDGET_END_YEAR + 1, Calendar.JANUARY, 1)) {
                    if (calendar == null) {
                        calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, AppUtils.WIDGET_END_YEAR);
                        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                        calendar.set(Calendar.DAY_OF_MONTH, 31);
                    }
                } else {
                    if (calendar == null)
                        calendar = Calendar.getInstance();
                }

                // The cached year is reused only when it matches the shown year; otherwise the
                // asset is read, which also rewrites the cache. For example, a cache holding year
                // Y while calendar sits in Y+1 triggers a reload before any array is indexed.
                if (currentYearTamilCalendarData != null && currentYearTamilCalendarData.getYear() == calendar.get(Calendar.YEAR)) {
                    setDateParams();
                } else {
                    populateCurrentYearTamilCalendarData(context);
                    setDateParams();
                }

                // Each target gets its own broadcast back to this provider: the parent layout
                // opens the app while the arrow images step the date.
                remoteViews.setOnClickPendingIntent(R.id.ll_widget_calendar_parent, getPendingSelfIntent(context, ACTION_CLICK_START_APP));
                remoteViews.setOnClickPendingIntent(R.id.iv_widget_previous, getPendingSelfIntent(context, ACTION_CLICK_DATE_PREV));
                remoteViews.setOnClickPendingIntent(R.id.iv_widget_next, getPendingSelfIntent(context, ACTION_CLICK_DATE_NEXT));

                // Tell the AppWidgetManager to perform an update on the current app widget
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * OnReceive in widget.
     *
     * @param context Application/activity context.
     * @param intent  Intent.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The base class dispatches framework widget broadcasts, such as ACTION_APPWIDGET_UPDATE
        // to onUpdate, before the click handling below runs on the same intent.
        super.onReceive(context, intent);

        try {
            // The provider object handling this broadcast may not have run onUpdate, so the views
            // are created here if missing.
            if (remoteViews == null)
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_tamil_calendar);

            // Same cache restore and first-time date choice as in onUpdate, repeated because this
            // call may run on a provider object whose instance fields are still empty.
            tamilCalendarJsonDataPrefs = context.getSharedPreferences(AppUtils.CALENDAR_WIDGET_JSON_DATA_FILE, Context.MODE_PRIVATE);

            // Check if the data is already available in SharedPreferences
            if (tamilCalendarJsonDataPrefs.contains(AppUtils.CALENDAR_WIDGET_JSON_DATA_KEY)) {
                tamilCalendarJsonData = tamilCalendarJsonDataPrefs.getString(AppUtils.CALENDAR_WIDGET_JSON_DATA_KEY, "");
                // Json String needs us to know the data structure of the type
                Type objectType = new TypeToken<TamilCalendarData>() {}.getType();

                // Convert the Json String back to Java Object
                currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonData, objectType);
            } else {
                currentYearTamilCalendarData = null;
            }

            if (System.currentTimeMillis() < CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(AppUtils.WIDGET_START_YEAR, Calendar.JANUARY, 1)) {
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, AppUtils.WIDGET_START_YEAR);
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                }
            } else if (System.currentTimeMillis() >= CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(AppUtils.WIDGET_END_YEAR + 1, Calendar.JANUARY, 1)) {
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, AppUtils.WIDGET_END_YEAR);
                    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    calendar.set(Calendar.DAY_OF_MONTH, 31);
                }
            } else {
                if (calendar == null)
                    calendar = Calendar.getInstance();
            }

            // The data must match calendar's year before setDateParams or the step methods index
            // its per-day arrays.
            if (currentYearTamilCalendarData != null && currentYearTamilCalendarData.getYear() == calendar.get(Calendar.YEAR)) {
                setDateParams();
            } else {
                populateCurrentYearTamilCalendarData(context);
                setDateParams();
            }

            // The action checks run after the redraw above, so a step click fills the views with
            // the current day first and then overwrites them with the moved day.
            if (ACTION_CLICK_DATE_NEXT.equals(intent.getAction())) {
                setNextDayParams(context);
            }

            if (ACTION_CLICK_DATE_PREV.equals(intent.getAction())) {
                setPrevDayParams(context);
            }

            if (ACTION_CLICK_START_APP.equals(intent.getAction())) {
                // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK;
                // CLEAR_TOP brings an existing StartActivity forward and closes activities above
                // it in its task.
                Intent startIntent = new Intent(context.getApplicationContext(), StartActivity.class);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startIntent);
            }


            // The views are pushed whole, so they carry the clicks again.
            remoteViews.setOnClickPendingIntent(R.id.ll_widget_calendar_parent, getPendingSelfIntent(context, ACTION_CLICK_START_APP));
            remoteViews.setOnClickPendingIntent(R.id.iv_widget_previous, getPendingSelfIntent(context, ACTION_CLICK_DATE_PREV));
            remoteViews.setOnClickPendingIntent(R.id.iv_widget_next, getPendingSelfIntent(context, ACTION_CLICK_DATE_NEXT));

            // Updating by ComponentName pushes these views to every placed instance of this
            // widget, not just the one that was clicked.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisAppWidget = new ComponentName(context.getPackageName(), CalenderWidgetProvider.class.getName());
            appWidgetManager.updateAppWidget(thisAppWidget, remoteViews);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the broadcast PendingIntent for one click target. All share request code 0, yet they
     * stay distinct because their actions differ and the action is part of PendingIntent identity.
     */
    protected PendingIntent getPendingSelfIntent(Context context, String action) {
        // An explicit intent directed at the current class (the "self").
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        // The mutability flag is given explicitly, which newer Android levels require when a
        // PendingIntent is created.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Update widget with previous day details from date.
     *
     * @param context Application/activity context.
     */
    private void setPrevDayParams(Context context) {
        // Steps back only from 2024-01-02 on: on the first covered day, at any time of it, nothing moves,
        // but the view is still redrawn. Stepping back from 2025-01-01 gives 2024-12-31, so the year data is swapped.
        if (calendar.getTimeInMillis() >= CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(AppUtils.WIDGET_START_YEAR, Calendar.JANUARY, 2)) {
            // After the move, a changed year means the day crossed into the previous year, so that
            // year's arrays are loaded before setDateParams indexes them by day of year.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            if (calendar.get(Calendar.YEAR) != currentYearTamilCalendarData.getYear()) {
                populateCurrentYearTamilCalendarData(context);
            }
        }
        // Runs even when no step was taken, so the views are always refilled from calendar.
        setDateParams();
    }

    /**
     * Update widget with next day details from date.
     *
     * @param context Application/activity context.
     */
    private void setNextDayParams(Context context) {
        // Forward stepping stops at the instant returned for the last day of WIDGET_END_YEAR; once
        // calendar reaches it, further clicks only redraw the same day.
        if (calendar.getTimeInMillis() < CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(AppUtils.WIDGET_END_YEAR, Calendar.DECEMBER, 31)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            // Moving from the last day of one year to the first of the next changes the year, so
            // the next year's data is loaded and cached before the redraw.
            if (calendar.get(Calendar.YEAR) != currentYearTamilCalendarData.getYear()) {
                populateCurrentYearTamilCalendarData(context);
            }
        }
        setDateParams();
    }

    /**
     * Set calendar data to view.
     */
    private void setDateParams() {
        // Per-day arrays are zero-based while DAY_OF_YEAR starts at 1: for the first of February
        // DAY_OF_YEAR is 32, and the index used is 31.
        int dayOfTheYear = calendar.get(Calendar.DAY_OF_YEAR);
        int updatedDayOfTheYear = dayOfTheYear - 1;

        // Update English date
        remoteViews.setTextViewText(R.id.tv_english_date, CommonCalendarUtilities.displaySelectedDateNumber(calendar));

        // Update Tamil date
        String tamilWeekDayName = TamilCalendarCommonData.TAMIL_WEEK_NAMES
                [CalendarUtils.getWeekDayNumForDayOfTheYear(calendar.get(Calendar.DAY_OF_YEAR), currentYearTamilCalendarData.getYear()) - 1];
        // The Tamil month code and Tamil day number come from arrays holding one entry per day of
        // the year, read at the same zero-based index as updatedDayOfTheYear.
        String tamilMonthName = TamilCalendarUtils.getTamilMonthNameForTheDay(currentYearTamilCalendarData.getTamil_month()[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
        int tamilDayValue = currentYearTamilCalendarData.getTamil_date()[calendar.get(Calendar.DAY_OF_YEAR) - 1];
        String tamilDay;
        tamilDay = tamilDayValue < 10 ? tamilDayValue + "" : tamilDayValue + "";

        // The weekday part treats CalendarUtils' weekday number as one-based; the same minus-one
        // row selects the Raagu, Kuligai and Emakandam strings below, so those times depend only
        // on the weekday.
        String tamilWeekDayMonthName = tamilWeekDayName + " - " + tamilMonthName + " " + tamilDay;

        remoteViews.setTextViewText(R.id.tv_tamil_date, tamilWeekDayMonthName);

        // Update Nalla Neram morning and evening time
        // Morning Nalla neram
        String morningNallaNeram = currentYearTamilCalendarData.getNalla_neram_morning()[updatedDayOfTheYear];
        // Evening Nalla neram
        String eveningNallaNeram = currentYearTamilCalendarData.getNalla_neram_evening()[updatedDayOfTheYear];

        // Both good-time values come from per-day arrays of the year data and share one line with
        // fixed Tamil labels.
        remoteViews.setTextViewText(R.id.tv_morning_evening_time, "ந. நேரம் காலை : " + morningNallaNeram + ", மாலை : " + eveningNallaNeram);

        // Update Raagu time
        remoteViews.setTextViewText(R.id.tv_raagu, TamilCalendarCommonData.TAMIL_RAAGU[CalendarUtils.getWeekDayNumForDayOfTheYear(dayOfTheYear, currentYearTamilCalendarData.getYear()) - 1]);

        // Update Kuligai time
        remoteViews.setTextViewText(R.id.tv_kuligai, TamilCalendarCommonData.TAMIL_KULIGAI[CalendarUtils.getWeekDayNumForDayOfTheYear(dayOfTheYear, currentYearTamilCalendarData.getYear()) - 1]);

        // Update Emakandam time
        remoteViews.setTextViewText(R.id.tv_emakandam, TamilCalendarCommonData.TAMIL_EMAKANDAM[CalendarUtils.getWeekDayNumForDayOfTheYear(dayOfTheYear, currentYearTamilCalendarData.getYear()) - 1]);

        // Display Festivals and Viratham days
        StringBuilder festivalNamesBuilder = new StringBuilder();
        StringBuilder virathamNamesBuilder = new StringBuilder();
        boolean isVirathamEmpty = false;
        boolean isFestivalEmpty = false;

        // A "-" entry marks no event for that day in a category; the festival part counts as empty
        // only when all four categories hold "-".
        if (currentYearTamilCalendarData.getHindu_festivals()[updatedDayOfTheYear].equalsIgnoreCase("-")
                && currentYearTamilCalendarData.getChristian_festivals()[updatedDayOfTheYear].equalsIgnoreCase("-")
                && currentYearTamilCalendarData.getMuslim_festivals()[updatedDayOfTheYear].equalsIgnoreCase("-")
                && currentYearTamilCalendarData.getGovernment_holidays()[updatedDayOfTheYear].equalsIgnoreCase("-")) {
            festivalNamesBuilder.append("");
            isFestivalEmpty = true;
        } else {
            // Names are appended in the order government holiday, Hindu, Christian, Muslim, each
            // followed by ", "; for a day with holiday A and Hindu festival B the builder holds
            // "A, B, ".
            if (!currentYearTamilCalendarData.getGovernment_holidays()[updatedDayOfTheYear].equalsIgnoreCase("-")) {
                festivalNamesBuilder.append(currentYearTamilCalendarData.getGovernment_holidays()[updatedDayOfTheYear]).append(", ");
            }
            if (!currentYearTamilCalendarData.getHindu_festivals()[updatedDayOfTheYear].equalsIgnoreCase("-")) {
                festivalNamesBuilder.append(currentYearTamilCalendarData.getHindu_festivals()[updatedDayOfTheYear]).append(", ");
            }
            if (!currentYearTamilCalendarData.getChristian_festivals()[updatedDayOfTheYear].equalsIgnoreCase("-")) {
                festivalNamesBuilder.append(currentYearTamilCalendarData.getChristian_festivals()[updatedDayOfTheYear]).append(", ");
            }
            if (!currentYearTamilCalendarData.getMuslim_festivals()[updatedDayOfTheYear].equalsIgnoreCase("-")) {
                festivalNamesBuilder.append(currentYearTamilCalendarData.getMuslim_festivals()[updatedDayOfTheYear]).append(", ");
            }
        }

        // Create a list to populate Viratham Days details.
        List<VirathamDaysData> virathamDaysDataList = TamilCalendarUtils.getVirathamDayDetails(currentYearTamilCalendarData.getViratham_days(), updatedDayOfTheYear, currentYearTamilCalendarData.getYear());

        // Each viratham adds its name, then "( details )" only when its details are non-empty,
        // then ", "; a name N with details D gives "N( D ), ".
        if (!virathamDaysDataList.isEmpty()) {
            for (int vl = 0; vl < virathamDaysDataList.size(); vl++) {
                virathamNamesBuilder.append(virathamDaysDataList.get(vl).getVirathamName());
                if (virathamDaysDataList.get(vl).getVirathamAdditionalDetails().equalsIgnoreCase("")) {
                    virathamNamesBuilder.append(", ");
                } else {
                    virathamNamesBuilder.append("( ").append(virathamDaysDataList.get(vl).getVirathamAdditionalDetails()).append(" )").append(", ");
                }
            }
        } else {
            isVirathamEmpty = true;
        }

        // The text view is hidden only when the day has neither festivals nor virathams; otherwise
        // it is shown and refilled.
        if (isVirathamEmpty && isFestivalEmpty) {
            remoteViews.setViewVisibility(R.id.tv_viratham_festival_names, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.tv_viratham_festival_names, View.VISIBLE);

            String festivalsNames = "";

            if (!isFestivalEmpty) {
                // remove the comma and space from festivalNamesBuilder before saving it to festivalNames
                String sb = festivalNamesBuilder.toString();
                // Drops the trailing ", " left by the last append, so "A, B, " becomes "A, B".
                // This branch is reached only after at least one append, so those two characters
                // are there.
                sb = sb.substring(0, sb.length() - 2);
                festivalsNames = sb;
            }

            // Viratham Name
            String virathamNames = "";
            if (!isVirathamEmpty) {
                // remove the comma and space from virathamNamesBuilder before saving it to virathamNames
                String virath = virathamNamesBuilder.toString();
                // Same trimming for virathams; a non-empty list always appended at least one ", ".
                virath = virath.substring(0, virath.length() - 2);
                virathamNames = virath;
            }

            // Combine festival and viratham names, skipping empty parts
            String recyclerViewItem = "";
            // Festivals come first, joined to virathams with ", " when both exist; with one side
            // empty only the other is shown.
            if (!festivalsNames.equalsIgnoreCase("") && !virathamNames.equalsIgnoreCase("")) {
                recyclerViewItem = festivalsNames + ", " + virathamNames;
            } else if (festivalsNames.equalsIgnoreCase("") && !virathamNames.equalsIgnoreCase("")) {
                recyclerViewItem = virathamNames;
            } else if (!festivalsNames.equalsIgnoreCase("") && virathamNames.equalsIgnoreCase("")) {
                recyclerViewItem = festivalsNames;
            }

            remoteViews.setTextViewText(R.id.tv_viratham_festival_names, recyclerViewItem);
        }
    }


    /**
     * Get corresponding date tamil calendar data.
     *
     * @param context Application/activity context.
     */
    private void populateCurrentYearTamilCalendarData(Context context) {
        // Reads the whole asset list, which the try-with-resources closes afterwards, and keeps
        // the entry for the shown year; any failure is ignored and leaves the field as it was.
        try (InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(context);
             InputStreamReader reader = new InputStreamReader(inputStream)) {
            // Json String needs us to know the data structure of the List type
            Type objectType = new TypeToken<List<TamilCalendarData>>() {
            }.getType();

            // Convert the Json String back to Java Object
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(reader, objectType);

            // Update the default data as per the current year or for the selected year
            for (TamilCalendarData calendarData : tamilCalendarDataList) {
                // With calendar set, the entry for its year is chosen; if several entries share
                // that year the last one wins, because the loop does not stop on a match.
                if (calendar != null) {
                    if (calendarData.getYear() == calendar.get(Calendar.YEAR)) {
                        currentYearTamilCalendarData = calendarData;
                    }
                } else {
                    // Without a calendar, the current year is looked for instead.
                    if (calendarData.getYear() == CalendarUtils.getCurrentYear()) {
                        currentYearTamilCalendarData = calendarData;
                    }
                }
            }

            // If the data is empty for the selected year
            if (currentYearTamilCalendarData == null) {
                // The fallback to DEFAULT_CURRENT_YEAR runs only while the field is still null,
                // that is when no cache was restored and no entry matched.
                for (TamilCalendarData calendarData : tamilCalendarDataList) {
                    if (calendarData.getYear() == AppUtils.DEFAULT_CURRENT_YEAR) {
                        currentYearTamilCalendarData = calendarData;
                    }
                }
            }

            // Convert JSON String from currentYearTamilCalendarData
            String jsonData = new Gson().toJson(currentYearTamilCalendarData);
            // The chosen year is written back as JSON, so the next broadcast can restore it from
            // preferences without parsing the asset; apply() writes asynchronously. This relies on
            // tamilCalendarJsonDataPrefs having been set at the start of onUpdate or onReceive.
            SharedPreferences.Editor editor = tamilCalendarJsonDataPrefs.edit();
            editor.putString(AppUtils.CALENDAR_WIDGET_JSON_DATA_KEY, jsonData);
            editor.apply();

        } catch (Exception ignore) {}
    }
}
