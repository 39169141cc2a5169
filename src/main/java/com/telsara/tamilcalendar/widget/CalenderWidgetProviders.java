/*
 * Renders one day from the 2023 and 2024 tables into a home-screen widget: the English date, the
 * Tamil date and times, festival icons with a text summary, and the daily text for the sign chosen
 * in settings. onUpdate and onReceive follow the same path: settle the shared static date, read
 * the sign setting, fill the views through updateDateViews (which calls updateFestivalViews),
 * attach four click broadcasts built by buildActionIntent, then push the views. Clicks come back
 * to onReceive, which moves the date one day within 2023–2024 or opens the home or settings
 * screen. views and rassiSetting must be set before updateDateViews runs, because it writes into
 * the one and reads the other.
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

import com.telsara.tamilcalendar.HomeActivity;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.settings.SettingsActivity;

import utils.CalendarUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import calendardata.Tamil2023Flags;
import calendardata.Tamil2024Flags;
import calendardata.Holidays2023;
import calendardata.Holidays2024;
import rasidata.Rasi2023;
import rasidata.Rasi2024;
import calendar.CalendarRefresher;
import data.TamilNames2023;
import data.TamilNames2024;

/**
 * Apart from the static date, all state here is held per instance and is filled in again on each
 * update or broadcast before anything is drawn.
 */
public class CalenderWidgetProviders extends AppWidgetProvider implements CalendarRefresher {
    /**
     * The single RemoteViews that every setter in this class writes into. onUpdate replaces it for
     * each widget id, and onReceive builds it only if it is still null.
     */
    public RemoteViews views;

    /**
     * These flags are only scratch space for updateFestivalViews, which sets each one from the
     * day's table and reads it back at once. None of them is read anywhere else here.
     */
    public boolean subaMuguratham, chaturthi, pirathoosam, shivaratri, thiruvona, sankatahara, keerthikai, kariNal, shasti;
    public boolean ekadasi;

    /**
     * Static, so it is shared by every receiver object in the process and by every placed widget.
     * It is assigned only when null and otherwise only moved by the previous and next clicks. The
     * chosen day therefore survives from one broadcast to the next instead of snapping back to
     * today.
     */
    public static GregorianCalendar currentCalendar;

    /**
     * The sign number read from preferences. Values 1 to 12 choose a sign, and any other value
     * shows the same text as 1.
     */
    public int rassiSetting;


    /**
     * Runs for each id the system passes in. Each widget gets a new layout, has the shared date
     * drawn into it and is pushed to that id alone.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {
            for (int appWidgetId : appWidgetIds) {
                views = new RemoteViews(context.getPackageName(), R.layout.widget_tamil_calendar);
                Intent intent = new Intent(context, CalenderWidgetProviders.class);

                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

                // The key defaults to 1 when it has never been saved, so the first sign is shown
                // until the user picks another.
                SharedPreferences sharedPreferences = context.getSharedPreferences("tamilCalendarSettingPref", Context.MODE_PRIVATE);
                rassiSetting = sharedPreferences.getInt("should_display_rassi", 1);

                // Only a null date is filled in here, so a day already reached by clicking is
                // kept. The two fixed dates begin at midnight, while new GregorianCalendar() keeps
                // the current time of day. That time of day matters to the boundary checks in
                // onReceive.
                if (System.currentTimeMillis() < CalendarUtils.dateToMillis(2023, 0, 1)) {
                    if (currentCalendar == null) {
                        currentCalendar = new GregorianCalendar(2023, 0, 1);
                    }
                } else if (System.currentTimeMillis() >= CalendarUtils.dateToMillis(2025, 0, 1)) {
                    if (currentCalendar == null) {
                        currentCalendar = new GregorianCalendar(2024, 0, 1);
                    }
                } else {
                    if (currentCalendar == null) {
                        currentCalendar = new GregorianCalendar();
                    }
                }

                // Must come after the new RemoteViews above, because updateDateViews writes into
                // views.
                updateDateViews(currentCalendar);
                // Each of the four targets sends a broadcast back to this class with its own
                // action, and onReceive tells them apart by that action.
                views.setOnClickPendingIntent(R.id.ll_widget_unit_parent, buildActionIntent(context, "ACTION_CLICK_CATEGORY_WIDGET"));
                views.setOnClickPendingIntent(R.id.iv_widget_previous, buildActionIntent(context, "ACTION_CLICK_CATEGORY_PREV"));
                views.setOnClickPendingIntent(R.id.iv_widget_next, buildActionIntent(context, "ACTION_CLICK_CATEGORY_NEXT"));
                views.setOnClickPendingIntent(R.id.tv_rassi, buildActionIntent(context, "ACTION_CLICK_SETTING_WIDGET"));
                // Sends the filled layout to this one widget id.
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        } catch (Exception e) {
            // The try wraps the whole loop, so a failure for one id also skips every id after it.
            e.printStackTrace();
        }
    }

    /**
     * Builds an explicit broadcast to this class with the given action string.
     */
    public final PendingIntent buildActionIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        // All four use request code 0. They still stay separate because PendingIntent matching
        // compares the intent action, so each action string gets its own PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Handles every broadcast to this provider, both the system widget broadcasts and the four
     * click actions. In each case it draws the shared date again and pushes the layout to all of
     * this provider's widgets.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class sends the standard widget broadcasts, such as the update action, on to
        // onUpdate. The custom click actions pass through it and are handled below.
        super.onReceive(context, intent);
        try {
            // A click usually reaches an object whose views were never built, so a fresh layout is
            // created here before anything writes into it.
            if (views == null) {
                views = new RemoteViews(context.getPackageName(), R.layout.widget_tamil_calendar);
            }
            // Same clamp as onUpdate: a missing date becomes 1 January 2023 before that day,
            // 1 January 2024 from 2025 on, and today's date otherwise.
            if (System.currentTimeMillis() < CalendarUtils.dateToMillis(2023, 0, 1)) {
                if (currentCalendar == null) {
                    currentCalendar = new GregorianCalendar(2023, 0, 1);
                }
            } else if (System.currentTimeMillis() >= CalendarUtils.dateToMillis(2025, 0, 1)) {
                if (currentCalendar == null) {
                    currentCalendar = new GregorianCalendar(2024, 0, 1);
                }
            } else {
                if (currentCalendar == null) {
                    currentCalendar = new GregorianCalendar();
                }
            }

            // Read again on each broadcast, so a sign picked in settings shows up on the next
            // click.
            SharedPreferences sharedPreferences = context.getSharedPreferences("tamilCalendarSettingPref", Context.MODE_PRIVATE);
            rassiSetting = sharedPreferences.getInt("should_display_rassi", 1);

            // This first draw is what the home, settings and system broadcasts end up showing. The
            // two step actions draw again once they have moved the date.
            updateDateViews(currentCalendar);

            // One step forward per click.
            if ("ACTION_CLICK_CATEGORY_NEXT".equals(intent.getAction())) {
                // Forward steps stop on 31 December 2024. For example, 30 December 2024 at 14:00
                // is before that day's start, so it moves to 31 December at 14:00. From there the
                // check fails, and the date stays put on later clicks.
                if (currentCalendar.getTimeInMillis() < CalendarUtils.dateToMillis(2024, 11, 31)) {
                    currentCalendar.add(GregorianCalendar.DATE, 1);
                }

                updateDateViews(currentCalendar);
            }

            if ("ACTION_CLICK_CATEGORY_PREV".equals(intent.getAction())) {
                // Backward steps stop at 1 January 2023, at any time of that day, because the 2023
                // tables are the first ones available.
                if (currentCalendar.getTimeInMillis() >= CalendarUtils.dateToMillis(2023, 0, 2)) {
                    // For example, 2 January 2023 at 08:00 is not before 2 January's start, so it
                    // moves to 1 January at 08:00. On the next click the check fails and the date
                    // stays.
                    currentCalendar.add(GregorianCalendar.DATE, -1);
                }

                updateDateViews(currentCalendar);
            }

            // A tap anywhere on the widget body opens the home screen.
            if ("ACTION_CLICK_CATEGORY_WIDGET".equals(intent.getAction())) {
                Intent homeIntent = new Intent(context.getApplicationContext(), HomeActivity.class);
                // NEW_TASK is needed to start an activity from a receiver's context, which has no
                // task of its own. CLEAR_TOP reuses an existing home screen in that task instead
                // of stacking another one on top of it.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(homeIntent);
            }

            // A tap on the sign text opens settings. The same flags are used for the same reason
            // as above.
            if ("ACTION_CLICK_SETTING_WIDGET".equals(intent.getAction())) {
                Intent settingsIntent = new Intent(context.getApplicationContext(), SettingsActivity.class);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(settingsIntent);
            }

            // The views are pushed whole, so they carry the clicks again.
            views.setOnClickPendingIntent(R.id.ll_widget_unit_parent, buildActionIntent(context, "ACTION_CLICK_CATEGORY_WIDGET"));
            views.setOnClickPendingIntent(R.id.iv_widget_previous, buildActionIntent(context, "ACTION_CLICK_CATEGORY_PREV"));
            views.setOnClickPendingIntent(R.id.iv_widget_next, buildActionIntent(context, "ACTION_CLICK_CATEGORY_NEXT"));
            views.setOnClickPendingIntent(R.id.tv_rassi, buildActionIntent(context, "ACTION_CLICK_SETTING_WIDGET"));

            // Addressed by ComponentName, so every placed widget of this provider gets the same
            // layout, unlike the single id used in onUpdate.
            AppWidgetManager.getInstance(context)
                    .updateAppWidget(new ComponentName(context, CalenderWidgetProviders.class), views);
        } catch (Exception e) {
            // Any failure is only printed, and then no update is pushed for this broadcast.
            e.printStackTrace();
        }
    }

    /**
     * Fills every text and icon for one date. Tables indexed by DAY_OF_YEAR - 1 run from 0 to 364
     * in 2023, and up to 365 in 2024 because it has 366 days. Tables indexed by DAY_OF_WEEK - 1
     * run from 0 for Sunday to 6 for Saturday.
     */
    public final void updateDateViews(Calendar calendar) {
        try {
            // Only 2023 selects the 2023 tables, and every other year falls through to the 2024
            // ones. The range kept by onUpdate and onReceive keeps the date inside those two
            // years.
            int year = calendar.get(Calendar.YEAR);

            // The English date text does not depend on which year's tables are in use.
            views.setTextViewText(R.id.tv_english_date, CalendarUtils.formatEnglishDate(calendar));
            if (year == 2023) {
                // The Tamil date line joins the day's date, its details and the weekday name. For
                // 1 February 2024, a Thursday, DAY_OF_YEAR is 32 and gives index 31, and
                // DAY_OF_WEEK is 5 and gives index 4.
                String date = "" + TamilNames2023.tamilDates[calendar.get(Calendar.DAY_OF_YEAR) - 1] + " " + TamilNames2023.tamilDateDetails[calendar.get(Calendar.DAY_OF_YEAR) - 1] + ", " + TamilNames2023.dayNames[calendar.get(
                        Calendar.DAY_OF_WEEK) - 1];
                views.setTextViewText(R.id.tv_tamil_date, date);
                // The morning and evening times are per-day entries, each shown after its Tamil
                // label.
                views.setTextViewText(R.id.tv_morning_evening_time, "காலை: " + TamilNames2023.morningTimes[calendar.get(Calendar.DAY_OF_YEAR) - 1] + " மாலை: " + TamilNames2023.eveningTimes[calendar.get(
                        Calendar.DAY_OF_YEAR) - 1]);
                // These three time slots are looked up by weekday only, so every Sunday in a year
                // shows the same entries.
                views.setTextViewText(R.id.tv_raagu, TamilNames2023.raaguTimes[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                views.setTextViewText(R.id.tv_kuligai, TamilNames2023.kuligaiTimes[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                views.setTextViewText(R.id.tv_emakandam, TamilNames2023.emakandamTimes[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            } else {
                String date = "" + TamilNames2024.tamilDates[calendar.get(Calendar.DAY_OF_YEAR) - 1] + " " + TamilNames2024.tamilDateDetails[calendar.get(Calendar.DAY_OF_YEAR) - 1] + ", " + TamilNames2024.dayNames[calendar.get(
                        Calendar.DAY_OF_WEEK) - 1];
                views.setTextViewText(R.id.tv_tamil_date, date);
                views.setTextViewText(R.id.tv_morning_evening_time, "காலை: " + TamilNames2024.morningTimes[calendar.get(Calendar.DAY_OF_YEAR) - 1] + " மாலை: " + TamilNames2024.eveningTimes[calendar.get(
                        Calendar.DAY_OF_YEAR) - 1]);
                // Same weekday-only lookup, taken from the 2024 tables.
                views.setTextViewText(R.id.tv_raagu, TamilNames2024.raaguTimes[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                views.setTextViewText(R.id.tv_kuligai, TamilNames2024.kuligaiTimes[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                views.setTextViewText(R.id.tv_emakandam, TamilNames2024.emakandamTimes[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            }

            // Passes the same zero-based day index the tables above use, together with the year
            // that chooses which flag tables to read.
            updateFestivalViews(calendar.get(Calendar.DAY_OF_YEAR) - 1, year);

            // The label is fixed by rassiSetting, and the text is the chosen sign's entry for this
            // day of the year.
            if (year == 2023) {
                switch (rassiSetting) {
                    case 1:
                        views.setTextViewText(R.id.tv_rassi, "மேஷம் : " + Rasi2023.mesham[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 2:
                        views.setTextViewText(R.id.tv_rassi, "ரிஷபம்: " + Rasi2023.rishabam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 3:
                        views.setTextViewText(R.id.tv_rassi, "மிதுனம்: " + Rasi2023.mithunam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 4:
                        views.setTextViewText(R.id.tv_rassi, "கடகம்: " + Rasi2023.kadagam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 5:
                        views.setTextViewText(R.id.tv_rassi, "சிம்மம்: " + Rasi2023.simmam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 6:
                        views.setTextViewText(R.id.tv_rassi, "கன்னி: " + Rasi2023.kanni[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 7:
                        views.setTextViewText(R.id.tv_rassi, "துலாம்: " + Rasi2023.thulam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 8:
                        views.setTextViewText(R.id.tv_rassi, "விருச்சிகம்: " + Rasi2023.viruchigam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 9:
                        views.setTextViewText(R.id.tv_rassi, "தனுசு: " + Rasi2023.dhanusu[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 10:
                        views.setTextViewText(R.id.tv_rassi, "மகரம்: " + Rasi2023.magaram[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 11:
                        views.setTextViewText(R.id.tv_rassi, "கும்பம்: " + Rasi2023.kumbam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 12:
                        views.setTextViewText(R.id.tv_rassi, "மீனம்: " + Rasi2023.meenam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    default:
                        // An unknown setting falls back to the first sign rather than leaving the
                        // earlier text in place.
                        views.setTextViewText(R.id.tv_rassi, "மேஷம் : " + Rasi2023.mesham[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                }
            } else {
                // The same mapping from setting to sign, reading from the 2024 tables.
                switch (rassiSetting) {
                    case 1:
                        views.setTextViewText(R.id.tv_rassi, "மேஷம் : " + Rasi2024.mesham[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 2:
                        views.setTextViewText(R.id.tv_rassi, "ரிஷபம்: " + Rasi2024.rishabam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 3:
                        views.setTextViewText(R.id.tv_rassi, "மிதுனம்: " + Rasi2024.mithunam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 4:
                        views.setTextViewText(R.id.tv_rassi, "கடகம்: " + Rasi2024.kadagam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 5:
                        views.setTextViewText(R.id.tv_rassi, "சிம்மம்: " + Rasi2024.simmam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 6:
                        views.setTextViewText(R.id.tv_rassi, "கன்னி: " + Rasi2024.kanni[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 7:
                        views.setTextViewText(R.id.tv_rassi, "துலாம்: " + Rasi2024.thulam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 8:
                        views.setTextViewText(R.id.tv_rassi, "விருச்சிகம்: " + Rasi2024.viruchigam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 9:
                        views.setTextViewText(R.id.tv_rassi, "தனுசு: " + Rasi2024.dhanusu[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 10:
                        views.setTextViewText(R.id.tv_rassi, "மகரம்: " + Rasi2024.magaram[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 11:
                        views.setTextViewText(R.id.tv_rassi, "கும்பம்: " + Rasi2024.kumbam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    case 12:
                        views.setTextViewText(R.id.tv_rassi, "மீனம்: " + Rasi2024.meenam[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                    default:
                        views.setTextViewText(R.id.tv_rassi, "மேஷம் : " + Rasi2024.mesham[calendar.get(Calendar.DAY_OF_YEAR) - 1]);
                        break;
                }
            }

        } catch (Exception e) {
            // A failed lookup stops the rest of the method. Views set before it keep their new
            // values, and the rest keep whatever they held before.
            e.printStackTrace();
        }
    }

    /**
     * dayIndex here is a zero-based index into each year's flag arrays. Each check shows or
     * hides one icon and, when set, appends a label followed by ", ". The order of the checks
     * fixes the order of the labels in the summary text.
     */
    public final void updateFestivalViews(int dayIndex, int year) {
        try {
            // Collects the labels of every flag set on this day. Each label is appended with a
            // trailing separator.
            StringBuilder stringBuilder = new StringBuilder();

            if (year == 2023) {
                // Every check sets its icon both ways. The views object may be reused across
                // clicks and is pushed whole, so an icon left visible from an earlier day would
                // otherwise stay on screen.
                if (Tamil2023Flags.amavasaiDays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_amavasasi, View.VISIBLE);
                    stringBuilder.append("அமாவாசை, ");
                } else {
                    views.setViewVisibility(R.id.iv_amavasasi, View.GONE);
                }
            } else {
                if (Tamil2024Flags.amavasaiDays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_amavasasi, View.VISIBLE);
                    stringBuilder.append("அமாவாசை, ");
                } else {
                    views.setViewVisibility(R.id.iv_amavasasi, View.GONE);
                }
            }

            if (year == 2023) {
                if (Tamil2023Flags.pournamiDays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_pournami, View.VISIBLE);
                    stringBuilder.append("பௌர்ணமி, ");
                } else {
                    views.setViewVisibility(R.id.iv_pournami, View.GONE);
                }
            } else {
                if (Tamil2024Flags.pournamiDays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_pournami, View.VISIBLE);
                    stringBuilder.append("பௌர்ணமி, ");
                } else {
                    views.setViewVisibility(R.id.iv_pournami, View.GONE);
                }
            }


            if (year == 2023) {
                // Stored in the field and then tested straight away. The result is the same as the
                // direct table checks used for the other flags.
                keerthikai = Tamil2023Flags.keerthikaiDays[dayIndex];
            } else {
                keerthikai = Tamil2024Flags.keerthikaiDays[dayIndex];
            }

            if (keerthikai) {
                views.setViewVisibility(R.id.iv_keerthikai, View.VISIBLE);
                stringBuilder.append("கிருத்திகை, ");
            } else {
                views.setViewVisibility(R.id.iv_keerthikai, View.GONE);
            }

            if (year == 2023) {
                thiruvona = Tamil2023Flags.thiruvonamDays[dayIndex];
            } else {
                thiruvona = Tamil2024Flags.thiruvonamDays[dayIndex];
            }

            if (thiruvona) {
                views.setViewVisibility(R.id.iv_thiruvona, View.VISIBLE);
                stringBuilder.append("திருவோணம், ");
            } else {
                views.setViewVisibility(R.id.iv_thiruvona, View.GONE);
            }

            if (year == 2023) {
                ekadasi = Tamil2023Flags.ekadasiDays[dayIndex];
            } else {
                ekadasi = Tamil2024Flags.ekadasiDays[dayIndex];
            }

            if (ekadasi) {
                views.setViewVisibility(R.id.iv_ekadasi, View.VISIBLE);
                stringBuilder.append("ஏகாதசி, ");
            } else {
                views.setViewVisibility(R.id.iv_ekadasi, View.GONE);
            }

            if (year == 2023) {
                shasti = Tamil2023Flags.shastiDays[dayIndex];
            } else {
                shasti = Tamil2024Flags.shastiDays[dayIndex];
            }

            if (shasti) {
                views.setViewVisibility(R.id.iv_shasti, View.VISIBLE);
                stringBuilder.append("சஷ்டி, ");
            } else {
                views.setViewVisibility(R.id.iv_shasti, View.GONE);
            }

            if (year == 2023) {
                sankatahara = Tamil2023Flags.sankataharaDays[dayIndex];
            } else {
                sankatahara = Tamil2024Flags.sankataharaDays[dayIndex];
            }

            if (sankatahara) {
                views.setViewVisibility(R.id.iv_sankatahara_chaturti, View.VISIBLE);
                stringBuilder.append("சங்கடஹர சதுர்த்தி, ");
            } else {
                views.setViewVisibility(R.id.iv_sankatahara_chaturti, View.GONE);
            }

            if (year == 2023) {
                shivaratri = Tamil2023Flags.shivaratriDays[dayIndex];
            } else {
                shivaratri = Tamil2024Flags.shivaratriDays[dayIndex];
            }

            if (shivaratri) {
                views.setViewVisibility(R.id.iv_shivaratri, View.VISIBLE);
                stringBuilder.append("சிவராத்திரி, ");
            } else {
                views.setViewVisibility(R.id.iv_shivaratri, View.GONE);
            }

            if (year == 2023) {
                pirathoosam = Tamil2023Flags.pirathoosamDays[dayIndex];
            } else {
                pirathoosam = Tamil2024Flags.pirathoosamDays[dayIndex];
            }

            if (pirathoosam) {
                views.setViewVisibility(R.id.iv_pirathoosam, View.VISIBLE);
                stringBuilder.append("பிரதோஷம், ");
            } else {
                views.setViewVisibility(R.id.iv_pirathoosam, View.GONE);
            }

            if (year == 2023) {
                chaturthi = Tamil2023Flags.chaturthiDays[dayIndex];
            } else {
                chaturthi = Tamil2024Flags.chaturthiDays[dayIndex];
            }

            if (chaturthi) {
                views.setViewVisibility(R.id.iv_chaturthi, View.VISIBLE);
                stringBuilder.append("சதுர்த்தி, ");
            } else {
                views.setViewVisibility(R.id.iv_chaturthi, View.GONE);
            }

            if (year == 2023) {
                subaMuguratham = Tamil2023Flags.subaMugurathamDays[dayIndex];
            } else {
                subaMuguratham = Tamil2024Flags.subaMugurathamDays[dayIndex];
            }

            if (subaMuguratham) {
                views.setViewVisibility(R.id.iv_suba_muguratham, View.VISIBLE);
                // This label puts a space before its comma, so if it is last, trimming the final
                // two characters leaves a trailing space.
                stringBuilder.append("சுபமுகூர்த்தம் , ");
            } else {
                views.setViewVisibility(R.id.iv_suba_muguratham, View.GONE);
            }

            if (year == 2023) {
                if (Tamil2023Flags.astamiDays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_astami, View.VISIBLE);
                    stringBuilder.append("அஷ்டமி , ");
                } else {
                    views.setViewVisibility(R.id.iv_astami, View.GONE);
                }
            } else {
                if (Tamil2024Flags.astamiDays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_astami, View.VISIBLE);
                    stringBuilder.append("அஷ்டமி , ");
                } else {
                    views.setViewVisibility(R.id.iv_astami, View.GONE);
                }
            }

            if (year == 2023) {
                if (Tamil2023Flags.navamiDays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_navami, View.VISIBLE);
                    stringBuilder.append("நவமி , ");
                } else {
                    views.setViewVisibility(R.id.iv_navami, View.GONE);
                }
            } else {
                if (Tamil2024Flags.navamiDays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_navami, View.VISIBLE);
                    stringBuilder.append("நவமி , ");
                } else {
                    views.setViewVisibility(R.id.iv_navami, View.GONE);
                }
            }

            if (year == 2023) {
                kariNal = Tamil2023Flags.kariNalDays[dayIndex];
            } else {
                kariNal = Tamil2024Flags.kariNalDays[dayIndex];
            }

            if (kariNal) {
                views.setViewVisibility(R.id.iv_kari_nal, View.VISIBLE);
                stringBuilder.append("கரி நாள், ");
            } else {
                views.setViewVisibility(R.id.iv_kari_nal, View.GONE);
            }

            if (year == 2023) {
                // The holiday name comes from a names array at the same index as its flag, so each
                // names table must line up day for day with its flags table.
                if (Holidays2023.hinduHolidays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_hindu, View.VISIBLE);
                    stringBuilder.append(Holidays2023.hinduHolidayNames[dayIndex] + ", ");
                } else {
                    views.setViewVisibility(R.id.iv_hindu, View.GONE);
                }
            } else {
                if (Holidays2024.hinduHolidays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_hindu, View.VISIBLE);
                    stringBuilder.append(Holidays2024.hinduHolidayNames[dayIndex] + ", ");
                } else {
                    views.setViewVisibility(R.id.iv_hindu, View.GONE);
                }
            }

            if (year == 2023) {
                // Same pairing of flag and name as above, for the next holiday list.
                if (Holidays2023.muslimHolidays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_muslim, View.VISIBLE);
                    stringBuilder.append(Holidays2023.muslimHolidayNames[dayIndex] + ", ");
                } else {
                    views.setViewVisibility(R.id.iv_muslim, View.GONE);
                }
            } else {
                if (Holidays2024.muslimHolidays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_muslim, View.VISIBLE);
                    stringBuilder.append(Holidays2024.muslimHolidayNames[dayIndex] + ", ");
                } else {
                    views.setViewVisibility(R.id.iv_muslim, View.GONE);
                }
            }

            if (year == 2023) {
                if (Holidays2023.christianHolidays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_christian, View.VISIBLE);
                    stringBuilder.append(Holidays2023.christianHolidayNames[dayIndex] + ", ");
                } else {
                    views.setViewVisibility(R.id.iv_christian, View.GONE);
                }
            } else {
                if (Holidays2024.christianHolidays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_christian, View.VISIBLE);
                    stringBuilder.append(Holidays2024.christianHolidayNames[dayIndex] + ", ");
                } else {
                    views.setViewVisibility(R.id.iv_christian, View.GONE);
                }
            }
            if (year == 2023) {
                // The last check, so a government holiday name is always at the end of the summary
                // when present.
                if (Holidays2023.governmentHolidays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_government, View.VISIBLE);
                    stringBuilder.append(Holidays2023.governmentHolidayNames[dayIndex] + ", ");
                } else {
                    views.setViewVisibility(R.id.iv_government, View.GONE);
                }
            } else {
                if (Holidays2024.governmentHolidays[dayIndex]) {
                    views.setViewVisibility(R.id.iv_government, View.VISIBLE);
                    stringBuilder.append(Holidays2024.governmentHolidayNames[dayIndex] + ", ");
                } else {
                    views.setViewVisibility(R.id.iv_government, View.GONE);
                }
            }

            // The builder is only non-empty after at least one label has been appended. For
            // example, with only the first two flags set it holds "A, B, ", and cutting the last
            // two characters shows "A, B".
            if (stringBuilder.toString().trim().length() > 0) {
                // drop the trailing ", "
                String viraType = stringBuilder.substring(0, stringBuilder.length() - 2);
                views.setViewVisibility(R.id.tv_viratham, View.VISIBLE);
                views.setTextViewText(R.id.tv_viratham, viraType);
            } else {
                // With no flag set, the summary line is hidden rather than shown empty.
                views.setViewVisibility(R.id.tv_viratham, View.GONE);
            }
        } catch (Exception e) {
            // A failure part way through leaves the earlier icons updated and the later ones as
            // they were, and the summary is not touched.
            e.printStackTrace();
        }
    }
}
