/*
 * Collects a reminder's title, content, time and repeat choice for one calendar day, stores it,
 * sets an alarm broadcast for it and closes the form. onCreate binds the views and reads the
 * intent's date and first-entry flag before it builds the time and date pickers, because both
 * pickers open at those values. The save menu item checks the title, asks for notification
 * permission on Android 13 and later, and then runs saveReminder. saveReminder registers the
 * alarm, refreshes the home-screen widgets, and then either shows an interstitial or calls
 * finishAfterSave. The saved flag keeps finishAfterSave from acting until a save has completed.
 */
package com.telsara.tamilcalendar.reminders;

import android.Manifest.permission;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import adcallback.AdLoadCallback;

import admanager.AdManager;

import ads.AdBannerLoader;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.widget.CalenderWidgetProviders;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;

import utils.CalendarUtils;

import dialog.AlertHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

import listener.DateChangeListener;

import listeners.AdInitListener;

import picker.RepeatChangeListener;
import picker.TimeChangeListener;

import textutil.EditTextUtils;

public class ReminderAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Copied from the two text fields only when save is pressed; saveReminder reads them from here
     * rather than from the fields.
     */
    public String title, message;
    public MaterialEditText titleField, contentField;
    public GregorianCalendar calendar;
    public TimePickerDialog timePicker;
    public DatePickerDialog datePicker;
    public Toolbar toolbar;
    public Button cancelButton, timeButton;
    public TextView dateText;
    public RadioGroup repeatGroup;
    /**
     * Start at the current clock time from initValues, seed the time picker, and are added to
     * entryDate in saveReminder to get the alarm time.
     */
    public int hour, minute;
    /**
     * Chooses in finishAfterSave between opening the details list and returning a result to the
     * caller.
     */
    public boolean firstEntry;
    /**
     * Millisecond value of the chosen day; it is stored on the reminder, used as the alarm's base
     * time and handed back in the "entry_date" extra.
     */
    public long entryDate;
    /**
     * "d" gives a repeating daily alarm and stores "d"; any other value takes the one-time branch
     * and stores "o".
     */
    public String repeatType;
    public AdManager adManager;
    public InterstitialAd interstitialAd;
    public ActivityResultLauncher permissionLauncher;
    public boolean saved = false;
    public static final int DEFAULT_REMINDER_ID = 0;
    /**
     * Replaced by the saved row's id in saveReminder, where it serves as both the PendingIntent
     * request code and the "unique_notes_id" extra.
     */
    public int reminderId = 1;

    @Override
    public final void onCreate(Bundle savedBundleInstance) {
        super.onCreate(savedBundleInstance);
        try {
            setTheme(R.style.ReminderTheme);
            setContentView(R.layout.form_add_reminder);

            bindViews();
            // Must follow bindViews, since initValues writes into dateText and timeButton.
            initValues();

            // Registered in onCreate because activity result launchers must be registered before
            // the activity is started. Both branches call saveReminder, so the reminder is stored
            // and its alarm set whether permission is granted or refused.
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // Permission is granted. Continue the action or workflow in your app.
                    saveReminder();
                } else {
                    saveReminder();
                }
            });

            // Built after initValues so it opens at the current hour and minute; the false
            // argument selects a 12-hour clock display.
            timePicker = new TimePickerDialog(this, new TimeChangeListener(this, 0), hour, minute,
                    false);

            // The getSupportActionBar calls that follow rely on this toolbar having been installed
            // as the action bar.
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("நினைவூட்டல்");
            getSupportActionBar().showHomeIcon();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().enableHomeButton();
            toolbar.setTitleTextColor(Color.WHITE);

            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.reminders_color_dark));

            timeButton.setOnClickListener(this);
            repeatGroup.setOnCheckedChangeListener(new RepeatChangeListener(this, 0));

            // Opens at entryDate's day, because initValues has already moved calendar to that
            // date.
            datePicker = new DatePickerDialog(this, new DateChangeListener(this, 7),
                    calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH),
                    calendar.get(GregorianCalendar.DAY_OF_MONTH));

            //No title
            datePicker.setTitle("");

            // setupAds needs the adManager created in initValues.
            setupAds();

            MobileAds.initialize(this, new AdInitListener(4));
        } catch (Exception e) {
            // Any failure during setup is printed, and the activity stays open with whatever was
            // built before the exception.
            e.printStackTrace();
        }

    }

    public final void setupAds() {
        String adIntID = "ca-app-pub-0000000000000000/0000000000";
        LinearLayout bannerContainer = findViewById(R.id.ll_banner_ad);
        //Tamil Cal Elite Prefs
        SharedPreferences sPreferences = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);
        boolean isElite = sPreferences.getBoolean("is_tamil_calendar_elite", false);

        // Elite users, or times when adManager refuses an interstitial, get a banner and no
        // interstitial; otherwise an interstitial is requested and no banner is loaded.
        if (isElite || !adManager.canShowInterstitial()) {
            interstitialAd = null;
            AdSize adSize;
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Adaptive banners take their width in dp: for example, 1080 px at density 2.75
                // gives 392.7, which is truncated to 392.
                int adWidth = (int) (widthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            } catch (Exception e) {
                // If measuring the display fails, the fixed smart banner size is used instead.
                adSize = AdSize.SMART_BANNER;
            }

            //Banner view
            AdBannerLoader.loadBanner(getApplicationContext(), bannerContainer, adSize);

        } else {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();

                // The load is asynchronous and this branch does not assign interstitialAd itself;
                // the callback receives this activity.
                InterstitialAd.load(this, adIntID, adRequest,
                        new AdLoadCallback(this, 3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void bindViews() {
        // Reference to the views defined in the layout file

        toolbar = findViewById(R.id.tool_bar);
        titleField = findViewById(R.id.met_title);
        contentField = findViewById(R.id.met_content);
        dateText = findViewById(R.id.tv_date);
        repeatGroup = findViewById(R.id.rg_daily_reminder);
        RadioButton dailyButton = findViewById(R.id.rb_daily);
        RadioButton oneTimeButton = findViewById(R.id.rb_one_time);
        cancelButton = findViewById(R.id.bt_cancel);
        timeButton = findViewById(R.id.bt_time);
    }

    public final void initValues() {
        adManager = new AdManager(this, 0);
        repeatType = "d";    // Default value is daily reminder
        firstEntry = getIntent().getBooleanExtra("is_first_entry", false);
        calendar = new GregorianCalendar();
        // When the intent has no "entry_date", today's date as built by CalendarUtils.toMillis is
        // used.
        entryDate = getIntent().getLongExtra("entry_date", CalendarUtils.toMillis(calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH), calendar.get(GregorianCalendar.DAY_OF_MONTH)));
        //This block is common to calendar
        calendar.setTimeInMillis(entryDate);
        //Reset the texts to proper format
        dateText.setText(CalendarUtils.formatDate(entryDate));
        // The time comes from a separate Calendar, because calendar now holds entryDate rather
        // than the current moment.
        Calendar timeCalendar = Calendar.getInstance();
        hour = timeCalendar.get(Calendar.HOUR_OF_DAY);
        minute = timeCalendar.get(Calendar.MINUTE);
        timeButton.setText(CalendarUtils.formatTime(hour, minute));
        // The cancel button is hidden, so the form is left through the home arrow or by saving.
        cancelButton.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_time) {
            // Open Android time picker dialog
            timePicker.show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is tested on its own, and every path still reaches the super call at the
        // end.
        int menuId = item.getItemId();
        //Handle back button
        if (menuId == android.R.id.home) {
            finish();
        }

        //Calendar Change
        if (menuId == R.id.action_calendar) {
            datePicker.show();
        }

        //Handle save button
        if (menuId == R.id.action_save) {
            // Save the reminder information and call saveReminder
            if (!EditTextUtils.isEmpty(titleField)) {
                message = EditTextUtils.getText(contentField);
                title = EditTextUtils.getText(titleField);

                // Higher Android versions need permission to work
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later, saving goes straight ahead only when POST_NOTIFICATIONS
                    // is already granted; otherwise the launcher's callback saves once the user
                    // answers.
                    if (ContextCompat.checkSelfPermission(this, permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        // You can use the API that requires the permission.
                        saveReminder();
                    } else {
                        // You can directly ask for the permission.
                        // The registered ActivityResultCallback gets the result of this request.
                        permissionLauncher.launch(permission.POST_NOTIFICATIONS);
                    }
                } else {
                    saveReminder();
                }

            } else {
                //Show Alert Dialog
                AlertHelper.showAlert(this, "உங்கள் கனிவான கவனத்திற்கு",
                        "நினைவூட்டல் தலைப்பு காலியாக உள்ளது",
                        getResources().getString(R.string.common_go_back_text));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The reminder is saved before its alarm is registered, so the PendingIntent uses the new row's
     * id as its request code and each reminder keeps its own alarm. If scheduling throws, the
     * exception is printed and the reminder is still saved.
     */
    public final void saveReminder() {
        // Create a new reminder object
        Reminders reminder = new Reminders();
        //Put the values by calling setters
        reminder.setTitle(title);
        reminder.setMessage(message);
        reminder.setEntryDate(entryDate);
        reminder.setStartHour(hour);
        reminder.setStartMinute(minute);
        // This first save assigns the row id that the next line reads.
        reminder.save();
        reminderId = reminder.getId();
        if (repeatType.equalsIgnoreCase("d")) {
            // Register daily reminder
            try {
                Calendar alarmTime = Calendar.getInstance();
                // The alarm time is entryDate plus the chosen time in ms. For 9:30 that is
                // 9*3600000 + 30*60000 = 34,200,000; the largest value, at 23:59, is 86,340,000,
                // which stays within int range.
                alarmTime.setTimeInMillis(entryDate + hour * 3600000 + minute * 60000);
                Intent intent = new Intent(this, ReminderReceiver.class);
                intent.putExtra("title", title);
                intent.putExtra("message", message);
                intent.putExtra("unique_notes_id", reminderId);
                // Android 12 and later require a mutability flag. FLAG_UPDATE_CURRENT replaces the
                // extras of an existing PendingIntent with the same request code.
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.getBroadcast(this, reminderId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                        : PendingIntent.getBroadcast(this, reminderId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                ((AlarmManager) getSystemService(Context.ALARM_SERVICE))
                        .setRepeating(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY, pendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set after scheduling and written by the second save below.
            reminder.setDailyReminder("d");
        } else {
            //Register one time reminder
            try {
                Calendar alarmTime = Calendar.getInstance();
                alarmTime.setTimeInMillis(entryDate + hour * 3600000 + minute * 60000);
                Intent intent = new Intent(this, ReminderReceiver.class);
                intent.putExtra("title", title);
                intent.putExtra("message", message);
                intent.putExtra("unique_notes_id", reminderId);
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.getBroadcast(this, reminderId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                        : PendingIntent.getBroadcast(this, reminderId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                ((AlarmManager) getSystemService(Context.ALARM_SERVICE))
                        .set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reminder.setDailyReminder("o");
        }

        // Saved again to store the repeat type on the same row.
        reminder.save();
        reminderId = reminder.getId();   //This id is used in one time reminder

        //Need to update widget as we have a reminder someway
        try {
            // Sends the standard widget update action with every placed widget id for this
            // provider, so they redraw; if no widget is placed, the id array is empty.
            Intent intent = new Intent(this, CalenderWidgetProviders.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), CalenderWidgetProviders.class);
            int[] ids = mgr.getAppWidgetIds(cn);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Hide keyboard if visible
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view holds focus, since its window token is
        // needed.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        // Close the entry form
        saved = true;
        // Shows the interstitial when one is held; otherwise the form closes at once.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finishAfterSave();
        }
    }

    public final void finishAfterSave() {
        // Does nothing until saveReminder has set saved to true.
        if (saved) {
            // A first entry opens the details list for the same day, with the flag cleared, and
            // closes this form. Otherwise RESULT_OK and the date go back to the screen that
            // started this one.
            if (firstEntry) {
                // Go back to details form
                Intent intent = new Intent(this, ReminderDetailsActivity.class);
                intent.putExtra("entry_date", entryDate);
                intent.putExtra("is_first_entry", false);
                startActivity(intent);
                finish();
            } else {
                //Send result back and finish
                Intent intent = new Intent();
                intent.putExtra("entry_date", entryDate);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.menu_calendar_save, menu);
        // Returning true makes the inflated save and calendar items appear.
        return true;
    }
}
