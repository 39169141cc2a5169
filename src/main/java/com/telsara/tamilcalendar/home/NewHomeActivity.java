/*
 * Runs the home screen: it parses the year's calendar JSON saved in shared preferences, derives
 * today's clamped day of the year and the year bounds, and hands the JSON and the day to the
 * header pager. Every card id in FEATURE_CARDS routes to onClick, which builds an intent through
 * onToday or onThisMonth, writes the home's JSON back under the shared key and starts the screen.
 * Each creation also bumps a persisted entry counter and schedules two repeating daily broadcasts,
 * each only while its preference flag is absent.
 */
package com.telsara.tamilcalendar.home;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.aathichudi.AathiChudiActivity;
import com.telsara.tamilcalendar.day.DayViewActivity;
import com.telsara.tamilcalendar.festivals.FestivalsActivity;
import com.telsara.tamilcalendar.lizard.LizardPalanActivity;
import com.telsara.tamilcalendar.manai.ManaiAdiActivity;
import com.telsara.tamilcalendar.month.MonthViewActivity;
import com.telsara.tamilcalendar.notes.NotesDetailActivity;
import com.telsara.tamilcalendar.notifications.DailyHighlightsReceiver;
import com.telsara.tamilcalendar.notifications.DailyVisheshamReceiver;
import com.telsara.tamilcalendar.orai.OraiActivity;
import com.telsara.tamilcalendar.panchangam.PanchangamActivity;
import com.telsara.tamilcalendar.porutham.PoruthamHomeActivity;
import com.telsara.tamilcalendar.raasipalan.RaasiPalanActivity;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.star.StarSelectActivity;
import com.telsara.tamilcalendar.subamugurtham.SubamugurthamActivity;
import com.telsara.tamilcalendar.thirukural.ThirukuralActivity;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.telsara.tamilcalendar.viratham.VirathamActivity;
import com.telsara.tamilcalendar.worldhistory.WorldHistoryActivity;

import java.util.Calendar;

/**
 * Home screen: the header pager with today's details and the sheet of feature cards, each of which
 * opens its screen on today.
 */
public class NewHomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every id here gets this activity as its click listener; a card also needs a branch in
     * onClick, or its click leaves the intent null and opens nothing.
     */
    private static final int[] FEATURE_CARDS = {
            R.id.mcv_sheet_day_view, R.id.mcv_sheet_month_view, R.id.mcv_sheet_gowri_panchangam,
            R.id.mcv_sheet_home_graga_oraigal, R.id.mcv_sheet_rasi_palangal, R.id.mcv_sheet_viratham_days,
            R.id.mcv_sheet_suba_mugurtham_days, R.id.mcv_sheet_festivals, R.id.mcv_sheet_world_history,
            R.id.mcv_sheet_notes, R.id.mcv_sheet_baby_names, R.id.mcv_sheet_marriage_match,
            R.id.mcv_sheet_manai_sasthiram, R.id.mcv_sheet_home_lizard, R.id.mcv_sheet_thirukural,
            R.id.mcv_sheet_aathichoodi};

    /**
     * Bounds of the years the dated screens may move through, forwarded unchanged by onToday and
     * onThisMonth.
     */
    int START_YEAR;
    int END_YEAR;
    /**
     * 1-based and clamped in initParams: day 366 of a leap device year becomes 365 when the stored
     * year is not a leap year.
     */
    int currentDayOfTheYear;
    /**
     * The raw JSON is kept so each card click can write it back unchanged.
     */
    String tamilCalendarJson;
    TamilCalendarData currentYearTamilCalendarData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_home);
        // Must run before the pager setup below, which reads the fields it fills.
        initParams();

        MaterialToolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new HomeHeaderPageAdapter(this, tamilCalendarJson, currentDayOfTheYear));

        for (int card : FEATURE_CARDS) {
            findViewById(card).setOnClickListener(this);
        }
        // Runs on every creation of this activity, recreation after a configuration change
        // included.
        countAppEntry();
        scheduleDailyNotifications();
    }

    private void initParams() {
        // Expects a year's JSON already saved under this key; Gson maps it onto TamilCalendarData.
        SharedPreferences tamilCalendarJsonDataPrefs = getSharedPreferences("tamilCalendarJsonDataFile", MODE_PRIVATE);
        tamilCalendarJson = tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key", "");
        currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJson, TamilCalendarData.class);
        // Extras from the launching screen win; without them the range is the stored year alone.
        START_YEAR = getIntent().getIntExtra("start_year_key", currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key", currentYearTamilCalendarData.getYear());
        // The stored year is the 2025 fallback when the device's year has no data, so today's day
        // is kept within that year's length.
        currentDayOfTheYear = Math.min(CalendarUtils.getCurrentDayOfTheYear(),
                currentYearTamilCalendarData.isLeap_year() ? 366 : 365);
    }

    /** StartActivity shows the app open ad only from the second entry on. */
    private void countAppEntry() {
        // Read, add one and write back; with no key yet the count starts from 0, so the first
        // entry stores 1.
        SharedPreferences appEntryCountPrefs = getSharedPreferences("appEntryCountPrefsFile", MODE_PRIVATE);
        appEntryCountPrefs.edit().putInt("app_entry_count", appEntryCountPrefs.getInt("app_entry_count", 0) + 1).apply();
    }

    /** Schedules the daily notifications once: the highlights at 8:00, the vishesham at 8:05. */
    private void scheduleDailyNotifications() {
        // From Android 13, posting notifications needs a runtime grant; the request is made on
        // every creation, and scheduling goes on without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
        SharedPreferences reminderPrefs = getSharedPreferences("dgTcReminderFile", MODE_PRIVATE);
        // Distinct request codes 21 and 22 keep the two PendingIntents apart, so the second does
        // not replace the first.
        scheduleDaily(reminderPrefs, "reminder_already_set", DailyHighlightsReceiver.class, 21, 8, 0);
        scheduleDaily(reminderPrefs, "reminder_vishesham_already_set", DailyVisheshamReceiver.class, 22, 8, 5);
    }

    private void scheduleDaily(SharedPreferences reminderPrefs, String alreadySetKey, Class<?> receiver,
                               int requestCode, int hour, int minute) {
        // Presence of the flag alone decides, whatever its value, so each alarm is scheduled at
        // most once while the preferences last.
        if (reminderPrefs.contains(alreadySetKey)) {
            return;
        }
        // Today's date at the given hour and minute, with milliseconds left as they are; if that
        // time has already passed today, AlarmManager delivers the first broadcast soon after
        // instead of tomorrow, then repeats every INTERVAL_DAY.
        Calendar firstTime = Calendar.getInstance();
        firstTime.set(Calendar.HOUR_OF_DAY, hour);
        firstTime.set(Calendar.MINUTE, minute);
        firstTime.set(Calendar.SECOND, 0);
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent with this intent's extras;
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent broadcast = PendingIntent.getBroadcast(this, requestCode, new Intent(this, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                firstTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        // Written only after setRepeating returns, so a call that throws leaves the flag unset.
        reminderPrefs.edit().putBoolean(alreadySetKey, true).apply();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // An id that no branch lists leaves this null, and the check below turns the click into a
        // no-op.
        Intent intent = null;
        // Day-based screens open on today.
        if (id == R.id.mcv_sheet_day_view) {
            intent = onToday(DayViewActivity.class);
        } else if (id == R.id.mcv_sheet_gowri_panchangam) {
            intent = onToday(PanchangamActivity.class);
        } else if (id == R.id.mcv_sheet_home_graga_oraigal) {
            intent = onToday(OraiActivity.class);
        } else if (id == R.id.mcv_sheet_rasi_palangal) {
            intent = onToday(RaasiPalanActivity.class);
        } else if (id == R.id.mcv_sheet_notes) {
            // Notes opens with no extras, unlike the other day-based cards.
            intent = new Intent(this, NotesDetailActivity.class);
        // Month-based screens open on this month.
        } else if (id == R.id.mcv_sheet_month_view) {
            intent = onThisMonth(MonthViewActivity.class);
        } else if (id == R.id.mcv_sheet_viratham_days) {
            intent = onThisMonth(VirathamActivity.class);
        } else if (id == R.id.mcv_sheet_suba_mugurtham_days) {
            intent = onThisMonth(SubamugurthamActivity.class);
        } else if (id == R.id.mcv_sheet_festivals) {
            intent = onThisMonth(FestivalsActivity.class);
        } else if (id == R.id.mcv_sheet_world_history) {
            // World history gets only the month, without the year range.
            intent = new Intent(this, WorldHistoryActivity.class);
            intent.putExtra("current_selected_month", CalendarUtils.getCurrentMonth());
        // Screens that need no date.
        } else if (id == R.id.mcv_sheet_marriage_match) {
            intent = new Intent(this, PoruthamHomeActivity.class);
        } else if (id == R.id.mcv_sheet_baby_names) {
            intent = new Intent(this, StarSelectActivity.class);
        } else if (id == R.id.mcv_sheet_manai_sasthiram) {
            intent = new Intent(this, ManaiAdiActivity.class);
        } else if (id == R.id.mcv_sheet_home_lizard) {
            intent = new Intent(this, LizardPalanActivity.class);
        } else if (id == R.id.mcv_sheet_thirukural) {
            intent = new Intent(this, ThirukuralActivity.class);
        } else if (id == R.id.mcv_sheet_aathichoodi) {
            intent = new Intent(this, AathiChudiActivity.class);
        }

        if (intent != null) {
            // The month view stores the year it shows under this key; the cards open on the home's year.
            getSharedPreferences("tamilCalendarJsonDataFile", MODE_PRIVATE).edit()
                    .putString("tamil_calendar_json_data_key", tamilCalendarJson).apply();
            startActivity(intent);
        }
    }

    /** The screen on today (1-based day of the year) within the data's years. */
    private Intent onToday(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("current_day_of_year_position", currentDayOfTheYear);
        intent.putExtra("start_year_key", START_YEAR);
        intent.putExtra("end_year_key", END_YEAR);
        return intent;
    }

    /** The screen on this month (0-based) within the data's years. */
    private Intent onThisMonth(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("start_year_key", START_YEAR);
        intent.putExtra("end_year_key", END_YEAR);
        // The month is read at click time, unlike currentDayOfTheYear, which was fixed in
        // onCreate.
        intent.putExtra("current_selected_month", CalendarUtils.getCurrentMonth());
        return intent;
    }
}
