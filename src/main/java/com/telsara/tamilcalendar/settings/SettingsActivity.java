/*
 * Settings screen where the user chooses which observances and holiday groups to show, a rasi, and
 * the time of the daily reminder. onCreate fixes the order of setup: bindViews, then
 * loadPreferences, which reads two SharedPreferences files into the fields and updates the
 * switches and labels, then applyCheckStates, which copies the flags into the checkboxes.
 * Listeners are attached only after that, so setting the initial states does not reach them. A
 * time chosen in the picker goes to setReminderTime, which cancels and re-arms two daily repeating
 * broadcasts (request codes 21 and 22) and saves the time. A banner ad loads unless the elite flag
 * is stored as true.
 */
package com.telsara.tamilcalendar.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telsara.tamilcalendar.DailyHighlightsReceiver;
import com.telsara.tamilcalendar.DailyVisheshamReceiver;
import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdSize;

import ads.AdBannerLoader;
import listeners.SettingsCheckedChangeListener;
import listeners.SettingsClickListener;
import utils.CalendarUtils;

import java.util.Calendar;

public class SettingsActivity extends AppCompatActivity {

    //constants
    public static final int defaultZero = 0;
    //Layout objs
    public SwitchCompat holidaySwitch, visheshamSwitch, verathamSwitch;
    /**
     * Labels for the rasi and the reminder time; loadPreferences and setReminderTime write their
     * text, and both are made clickable in onCreate.
     */
    public TextView reminderTimeText, rassiText;
    public CheckBox shastiCheckBox, pharathosamCheckBox, amavasiCheckBox, pournamiCheckBox,
            subaMugurthamCheckBox, chadurthiCheckBox, egadisiCheckBox, kariNaalCheckBox, kiruthigaiCheckBox,
            sangadaCheckBox, thiruvonamCheckBox, sivarthiriCheckBox, astamiNavamiCheckBox, govtHolidayCheckBox,
            hinduHolidayCheckBox, muslimHolidayCheckBox, christianHolidayCheckBox, thasamiCheckBox, chandhiraTharisanamCheckBox;
    public RadioGroup optionRadioGroup;
    public RadioButton option1, option2, option3, option4, option5, option6, option7, option8, option9, option10, option11, option12;
    public Toolbar toolbar;
    //Others
    public SharedPreferences reminderPrefs, settingsPrefs;
    /**
     * Built in onCreate with the reminder time that was loaded; its callback is the only caller of
     * setReminderTime shown here.
     */
    public TimePickerDialog reminderTimeDialog;
    /**
     * Times in 24-hour form (hours 0–23, minutes 0–59), as the time picker reports them.
     * setReminderTime keeps both pairs equal, but they can differ after loading because their
     * saved defaults differ.
     */
    public int reminderHours, reminderMinutes, visheshamHours, visheshamMinutes;
    /**
     * Day-start timestamp read once in loadPreferences; both alarm methods add the chosen hour and
     * minute to it.
     */
    public long dayStartMillis;

    /**
     * These default to true, the same default each preference key uses, so a key that was never
     * saved counts as enabled.
     */
    public boolean
            shastiEnabled = true,
            pharathosamEnabled = true,
            amavasiEnabled = true,
            pournamiEnabled = true,
            subaMugurthamEnabled = true,
            chadurthiEnabled = true,
            kariNaalEnabled = true,
            egadisiEnabled = true,
            kiruthigaiEnabled = true,
            astamiEnabled = true,
            sivarathiriEnabled = true,
            thiruvonamEnabled = true,
            sangadaEnabled = true,
            thasamiEnabled = true,
            chandhiraTharisanamEnabled = true,
            governmentHolidayEnabled = true,
            hinduHolidayEnabled = true,
            muslimHolidayEnabled = true,
            christianHolidayEnabled = true,
            verathamEnabled = true,
            holidayEnabled = true,
            visheshamEnabled = true;

    /**
     * Rasi number 1–12 as stored under "should_display_rassi"; loadPreferences maps it to a Tamil
     * label, and any other value leaves the label's text unchanged.
     */
    public int rassiOption = 1;
    public ActivityResultLauncher resultLauncher;

    /**
     * Stores the picked time in both the highlights and the vishesham fields, so both
     * notifications share one time. For each receiver it cancels any pending alarm and then
     * schedules a new one; the schedule methods also save the time.
     */
    public final void setReminderTime(int hours, int minutes) {
        try {
            reminderHours = hours;
            reminderMinutes = minutes;
            visheshamHours = hours;
            visheshamMinutes = minutes;
            // The label is updated before the alarms are touched, so it shows the new time even if
            // scheduling fails.
            reminderTimeText.setText(CalendarUtils.formatTime(reminderHours, reminderMinutes));
            // Cancelling existing alarm if already set
            try {
                // Cancelling matches on the same receiver class and request code 21 that
                // scheduleHighlightsAlarm uses, so this removes the alarm set earlier.
                Intent intent = new Intent(this, DailyHighlightsReceiver.class);
                // From Android 12 (S) on, a PendingIntent must declare whether it is mutable, so
                // FLAG_IMMUTABLE is added there.
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                        : PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            scheduleHighlightsAlarm(reminderHours, reminderMinutes);

            // Cancelling existing alarm of Vishesham Notification if already set
            try {
                // The same cancel step as above, for the vishesham receiver under request code 22;
                // the two codes keep the two alarms separate.
                Intent intent = new Intent(this, DailyVisheshamReceiver.class);
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.getBroadcast(this, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                        : PendingIntent.getBroadcast(this, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            scheduleVisheshamAlarm(visheshamHours, visheshamMinutes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView; every later setup step dereferences the views found here.
     */
    public final void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        holidaySwitch = findViewById(R.id.sc_holiday);
        visheshamSwitch = findViewById(R.id.sc_vishesham);
        verathamSwitch = findViewById(R.id.sc_veratham);
        shastiCheckBox = findViewById(R.id.cb_shasti);
        pharathosamCheckBox = findViewById(R.id.cb_pharathosam);
        amavasiCheckBox = findViewById(R.id.cb_amavasi);
        pournamiCheckBox = findViewById(R.id.cb_pournami);
        subaMugurthamCheckBox = findViewById(R.id.cb_suba_mugurtham);
        chadurthiCheckBox = findViewById(R.id.cb_chadurthi);
        kariNaalCheckBox = findViewById(R.id.cb_kari_naal);
        egadisiCheckBox = findViewById(R.id.cb_egadisi);
        kiruthigaiCheckBox = findViewById(R.id.cb_kiruthigai);
        astamiNavamiCheckBox = findViewById(R.id.cb_astami_navami);
        sivarthiriCheckBox = findViewById(R.id.cb_sivarthiri);
        thiruvonamCheckBox = findViewById(R.id.cb_thiruvonam);
        sangadaCheckBox = findViewById(R.id.cb_sangada_sagurthi);
        govtHolidayCheckBox = findViewById(R.id.cb_government_holiday);
        hinduHolidayCheckBox = findViewById(R.id.cb_hindu_holiday);
        muslimHolidayCheckBox = findViewById(R.id.cb_muslim_holiday);
        christianHolidayCheckBox = findViewById(R.id.cb_christain_holiday);
        thasamiCheckBox = findViewById(R.id.cb_thasami);
        chandhiraTharisanamCheckBox = findViewById(R.id.cb_chandhira_tharisanam);
        rassiText = findViewById(R.id.tv_rassi);
        reminderTimeText = findViewById(R.id.tv_reminder_time);
        LinearLayout reminderLayout = findViewById(R.id.ll_reminder_time);
    }

    /**
     * Copies each flag into its checkbox, so each box shows what loadPreferences read. It runs
     * before any change listener is attached, so these calls trigger none.
     */
    public final void applyCheckStates() {
        if (shastiEnabled)
            shastiCheckBox.setChecked(true);
        else
            shastiCheckBox.setChecked(false);
        if (amavasiEnabled)
            amavasiCheckBox.setChecked(true);
        else
            amavasiCheckBox.setChecked(false);
        if (pournamiEnabled)
            pournamiCheckBox.setChecked(true);
        else
            pournamiCheckBox.setChecked(false);
        if (pharathosamEnabled)
            pharathosamCheckBox.setChecked(true);
        else
            pharathosamCheckBox.setChecked(false);
        if (subaMugurthamEnabled)
            subaMugurthamCheckBox.setChecked(true);
        else
            subaMugurthamCheckBox.setChecked(false);
        if (chadurthiEnabled)
            chadurthiCheckBox.setChecked(true);
        else
            chadurthiCheckBox.setChecked(false);
        if (kariNaalEnabled)
            kariNaalCheckBox.setChecked(true);
        else
            kariNaalCheckBox.setChecked(false);
        if (egadisiEnabled)
            egadisiCheckBox.setChecked(true);
        else
            egadisiCheckBox.setChecked(false);
        if (kiruthigaiEnabled)
            kiruthigaiCheckBox.setChecked(true);
        else
            kiruthigaiCheckBox.setChecked(false);
        if (astamiEnabled)
            astamiNavamiCheckBox.setChecked(true);
        else
            astamiNavamiCheckBox.setChecked(false);
        if (sivarathiriEnabled)
            sivarthiriCheckBox.setChecked(true);
        else
            sivarthiriCheckBox.setChecked(false);
        if (thiruvonamEnabled)
            thiruvonamCheckBox.setChecked(true);
        else
            thiruvonamCheckBox.setChecked(false);
        if (sangadaEnabled)
            sangadaCheckBox.setChecked(true);
        else
            sangadaCheckBox.setChecked(false);
        if (governmentHolidayEnabled)
            govtHolidayCheckBox.setChecked(true);
        else
            govtHolidayCheckBox.setChecked(false);
        if (hinduHolidayEnabled)
            hinduHolidayCheckBox.setChecked(true);
        else
            hinduHolidayCheckBox.setChecked(false);
        if (muslimHolidayEnabled)
            muslimHolidayCheckBox.setChecked(true);
        else
            muslimHolidayCheckBox.setChecked(false);
        if (christianHolidayEnabled)
            christianHolidayCheckBox.setChecked(true);
        else
            christianHolidayCheckBox.setChecked(false);
        if (thasamiEnabled)
            thasamiCheckBox.setChecked(true);
        else
            thasamiCheckBox.setChecked(false);
        if (chandhiraTharisanamEnabled)
            chandhiraTharisanamCheckBox.setChecked(true);
        else
            chandhiraTharisanamCheckBox.setChecked(false);
    }

    /**
     * Requires bindViews first, since it writes to the time label, the rasi label and the three
     * switches. Besides filling the fields, it updates those views directly.
     */
    public final void loadPreferences() {
        //Notification Reminder Time
        reminderPrefs = getSharedPreferences("dgTcReminderFile", Context.MODE_PRIVATE);
        // With nothing saved, the highlights reminder defaults to 8:00, while the vishesham time
        // below defaults to 0:00.
        reminderHours = reminderPrefs.getInt("reminder_hours", 8);
        reminderMinutes = reminderPrefs.getInt("reminder_minutes", 0);
        //Vishesham Notification Time
        visheshamHours = reminderPrefs.getInt("reminder_vishesham_hours", 0);
        visheshamMinutes = reminderPrefs.getInt("reminder_vishesham_minutes", 0);
        reminderTimeText.setText(CalendarUtils.formatTime(reminderHours, reminderMinutes));
        // Taken once when the screen opens; the alarm methods measure the chosen time from this
        // value.
        dayStartMillis = CalendarUtils.getDayStartMillis();
        // Calendar Items
        settingsPrefs = getSharedPreferences("tamilCalendarSettingPref", Context.MODE_PRIVATE);
        // The three master switches each have their own key; the flags that follow control
        // individual checkboxes.
        verathamEnabled = settingsPrefs.getBoolean("check_viratham", true);
        holidayEnabled = settingsPrefs.getBoolean("check_holiday", true);
        visheshamEnabled = settingsPrefs.getBoolean("check_vishesham", true);
        amavasiEnabled = settingsPrefs.getBoolean("should_display_amavasi", true);
        pharathosamEnabled = settingsPrefs.getBoolean("should_display_pharathosam", true);
        shastiEnabled = settingsPrefs.getBoolean("should_display_shasti", true);
        pournamiEnabled = settingsPrefs.getBoolean("should_display_poournami", true);
        subaMugurthamEnabled = settingsPrefs.getBoolean("should_display_suba_mugurthanal", true);
        chadurthiEnabled = settingsPrefs.getBoolean("should_display_chadurthi", true);
        kariNaalEnabled = settingsPrefs.getBoolean("should_display_kari_naal", true);
        kiruthigaiEnabled = settingsPrefs.getBoolean("should_display_kirthugai", true);
        egadisiEnabled = settingsPrefs.getBoolean("should_display_egadisi", true);
        astamiEnabled = settingsPrefs.getBoolean("should_display_astami", true);
        thiruvonamEnabled = settingsPrefs.getBoolean("should_display_thiruvonam", true);
        sivarathiriEnabled = settingsPrefs.getBoolean("should_display_sivarathiri", true);
        sangadaEnabled = settingsPrefs.getBoolean("should_display_sangada_hara_sadurthi", true);
        governmentHolidayEnabled = settingsPrefs.getBoolean("should_display_government", true);
        hinduHolidayEnabled = settingsPrefs.getBoolean("should_display_hindu", true);
        muslimHolidayEnabled = settingsPrefs.getBoolean("should_display_muslim", true);
        christianHolidayEnabled = settingsPrefs.getBoolean("should_display_christian", true);
        thasamiEnabled = settingsPrefs.getBoolean("should_display_thasami", true);
        chandhiraTharisanamEnabled = settingsPrefs.getBoolean("should_display_chandhira_tharisanam", true);
        rassiOption = settingsPrefs.getInt("should_display_rassi", 1);
        // The cases follow zodiac order, from மேஷம் for 1 to மீனம் for 12, the same order
        // SaniHomeActivity uses.
        switch (rassiOption) {
            case 1:
                rassiText.setText("மேஷம்");
                break;
            case 2:
                rassiText.setText("ரிஷபம்");
                break;
            case 3:
                rassiText.setText("மிதுனம்");
                break;
            case 4:
                rassiText.setText("கடகம்");
                break;
            case 5:
                rassiText.setText("சிம்மம்");
                break;
            case 6:
                rassiText.setText("கன்னி");
                break;
            case 7:
                rassiText.setText("துலாம்");
                break;
            case 8:
                rassiText.setText("விருச்சிகம்");
                break;
            case 9:
                rassiText.setText("தனுசு");
                break;
            case 10:
                rassiText.setText("மகரம்");
                break;
            case 11:
                rassiText.setText("கும்பம்");
                break;
            case 12:
                rassiText.setText("மீனம்");
                break;
        }
        // The switch states are set here rather than in applyCheckStates, which handles only the
        // checkboxes.
        if (verathamEnabled)
            verathamSwitch.setChecked(true);
        else
            verathamSwitch.setChecked(false);

        if (holidayEnabled)
            holidaySwitch.setChecked(true);
        else
            holidaySwitch.setChecked(false);

        if (visheshamEnabled)
            visheshamSwitch.setChecked(true);
        else
            visheshamSwitch.setChecked(false);
    }

    /**
     * Loads nothing when "is_tamil_calendar_elite" is true. Otherwise it loads a banner into
     * ll_banner_ad, using an adaptive size sized to the screen width.
     */
    public final void loadBannerAd() {
        SharedPreferences adPref = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
        Boolean tcElite = adPref.getBoolean("is_tamil_calendar_elite", false);
        if (!tcElite) {
            LinearLayout adContainer = findViewById(R.id.ll_banner_ad);
            AdSize adSize = AdSize.SMART_BANNER;
            try {
                // The adaptive banner needs the width in density-independent pixels: for example,
                // 1080 px at density 3.0 gives 360.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                int adWidth = (int) (widthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            } catch (Exception ex) {
                adSize = AdSize.SMART_BANNER;
            }
            // The application context is passed instead of the activity.
            AdBannerLoader.loadBanner(getApplicationContext(), adContainer, adSize);
        }
    }

    /**
     * The number given to each listener is what tells them apart. The numbering 0–18 does not
     * follow the field order, and the three switches continue with 19–21 in onCreate, so every
     * control keeps a distinct number.
     */
    public final void setCheckChangeListeners() {
        amavasiCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 0));
        pharathosamCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 1));
        shastiCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 2));
        pournamiCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 3));
        subaMugurthamCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 4));
        chadurthiCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 5));
        kiruthigaiCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 6));
        kariNaalCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 7));
        egadisiCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 8));
        astamiNavamiCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 9));
        thiruvonamCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 10));
        sivarthiriCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 11));
        sangadaCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 12));
        govtHolidayCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 13));
        hinduHolidayCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 14));
        muslimHolidayCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 15));
        christianHolidayCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 16));
        thasamiCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 17));
        chandhiraTharisanamCheckBox.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 18));
    }

    /**
     * Target time = dayStartMillis + hours × 3,600,000 + minutes × 60,000. For 8:30 that is
     * 28,800,000 + 1,800,000 = 30,600,000 ms after the day start. If that moment has already
     * passed, 86,400,000 ms is added so the first alarm fires the next day. The largest offset,
     * 23:59, is 86,340,000, which still fits in an int.
     */
    public final void scheduleHighlightsAlarm(int hours, int minutes) {
        try {
            Calendar calendar = Calendar.getInstance();
            //Add one day if the time has already passed today
            calendar.setTimeInMillis(dayStartMillis + hours * 3600000 + minutes * 60000);
            long givenTimeMillis = calendar.getTimeInMillis();
            long curTimeMillis = System.currentTimeMillis();
            // Strictly later than the target: a target equal to the current millisecond is still
            // scheduled for today.
            if (curTimeMillis > givenTimeMillis) {
                calendar.setTimeInMillis(givenTimeMillis + 24 * 3600000);
            }
            // The receiver class and request code 21 must match the cancel in setReminderTime;
            // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of creating a
            // second one.
            Intent intent = new Intent(this, DailyHighlightsReceiver.class);
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP fires at wall-clock time even if the device is asleep, and repeats every
            // 24 hours from the first trigger; from Android 4.4 on, the system may deliver
            // repeating alarms inexactly.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 24 * 3600000, pendingIntent);
            //Saving reminder timings
            SharedPreferences.Editor editor = reminderPrefs.edit();
            editor.putInt("reminder_hours", reminderHours);
            editor.putInt("reminder_minutes", reminderMinutes);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same calculation as scheduleHighlightsAlarm, but for DailyVisheshamReceiver under request
     * code 22, saving to the vishesham keys.
     */
    public final void scheduleVisheshamAlarm(int hours, int minutes) {
        try {
            Calendar calendar = Calendar.getInstance();
            //Add one day if the time has already passed today
            calendar.setTimeInMillis(dayStartMillis + hours * 3600000 + minutes * 60000);
            long givenTimeMillis = calendar.getTimeInMillis();
            long curTimeMillis = System.currentTimeMillis();
            if (curTimeMillis > givenTimeMillis) {
                calendar.setTimeInMillis(givenTimeMillis + 24 * 3600000);
            }
            Intent intent = new Intent(this, DailyVisheshamReceiver.class);
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.getBroadcast(this, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getBroadcast(this, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Reusing the highlights formula means both alarms fire at the same moment whenever
            // setReminderTime has set both pairs of fields.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 24 * 3600000, pendingIntent);
            //Saving reminder timings
            SharedPreferences.Editor editor = reminderPrefs.edit();
            editor.putInt("reminder_vishesham_hours", visheshamHours);
            editor.putInt("reminder_vishesham_minutes", visheshamMinutes);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try block, so if any step throws, the stack trace is printed and
        // the screen is left only partly set up.
        try {
            // The theme is applied before setContentView so the layout is inflated with it.
            setTheme(R.style.NewAppTheme);
            setContentView(R.layout.form_settings);
            //Setting up default properties and objects
            bindViews();

            //Loading preferences from file
            loadPreferences();

            //Registering the activity result launcher
            resultLauncher = registerForActivityResult(new d.c_2(0), result -> {
            });

            //Apply Check states
            applyCheckStates();
            //Register On click listeners
            rassiText.setOnClickListener(new SettingsClickListener(this, 0));
            // The rasi label uses number 0 and the reminder label number 1.
            reminderTimeText.setOnClickListener(new SettingsClickListener(this, 1));
            setCheckChangeListeners();
            // The switch listeners use 19–21, continuing after the checkbox numbers, because both
            // kinds share one listener class.
            verathamSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 19));
            holidaySwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 20));
            visheshamSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 21));
            // Initialize the time picker dialog for reminder
            reminderTimeDialog = new TimePickerDialog(this, (view, hourOfDay, minute) ->
                    setReminderTime(hourOfDay, minute), reminderHours, reminderMinutes, false);
            //Setting up Toolbar
            setSupportActionBar(toolbar);
            // This title only appears on the toolbar because setSupportActionBar ran first.
            getSupportActionBar().setTitle("அமைப்புகள்");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setTitleTextColor(Color.WHITE);
            // Setting the status bar color needs Lollipop or later, as on the zodiac screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_800));
            }
            //Calling loadBannerAd method
            loadBannerAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The home arrow finishes the activity; the item is still passed to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
