/*
 * Edits one stored reminder. loadReminderData fills the shared fields (reminderId, entryDate,
 * selectedHour, selectedMinute, isDaily, notesTitle, notesContent) from the launching intent. The
 * time and date dialogs change those fields. Saving then runs a fixed order: cancel the old alarm,
 * schedule a new AlarmManager broadcast to ReminderReceiver, update the LitePal row, and finally
 * show an interstitial or return entry_date to the caller. On Android 13+ the notification
 * permission is requested first, and its callback repeats the same three steps. Delete and cancel
 * both cancel the alarm and remove the row.
 */
package com.telsara.tamilcalendar.reminders;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import adloading.InterstitialLoadCallback;

import ads.AdBannerLoader;

import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;

import consent.AdConsentManager;

import dialogs.InfoDialog;

import handlers.CheckedChangeHandler;

import listeners.InitCompleteListener;

import org.litepal.LitePal;

import text.FieldUtils;

import utils.CalendarUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * This form allows users to edit a reminder's title, message, date and time, and whether the reminder
 * repeats daily or fires only once.
 */

public class ReminderEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read only when saving; both must be non-empty before anything is scheduled or stored.
     */
    public MaterialEditText titleInput;
    public MaterialEditText contentInput;
    public Toolbar toolbar;
    public TextView dateText;

    /**
     * Sentinel used by deleteReminder: a missing or zero reminder_id means no row is deleted.
     */
    public static final int NO_ID = 0;
    /**
     * Serves both as the LitePal row id and as the PendingIntent request code, so the alarm can be
     * cancelled and rescheduled for the same reminder.
     */
    public int reminderId;
    public String notesContent;
    public String notesTitle;
    /**
     * Base time of the reminder's day; the alarm time is this value plus the selected hour and
     * minute offsets.
     */
    public long entryDate;
    public int selectedHour;
    public int selectedMinute;
    /**
     * "d" (any case) means daily and anything else means one-time; null is turned into "d" while
     * loading.
     */
    public String dailyReminderFlag = "";
    /**
     * Picks setRepeating or a single alarm in scheduleAlarm, and is stored back as "d" or "o".
     */
    public boolean isDaily = false;

    // for adding date in title
    public GregorianCalendar calendar;
    /**
     * Both dialogs are built once in onCreate, and their listeners write straight into the shared
     * fields.
     */
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;

    public RadioButton dailyRadio;
    public RadioButton oneTimeRadio;
    public RadioGroup reminderTypeGroup;
    public Button timeButton;
    public Button cancelButton;

    /**
     * saveReminder shows this when non-null and otherwise returns the result directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * Its callback finishes a save that was paused for the notification permission.
     */
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Selects which set of extras keys loadReminderData reads.
     */
    public boolean fromNotification = false;
    public AdConsentManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Everything below sits in one try block, so any exception is only logged and leaves the
        // screen partly set up.
        super.onCreate(savedInstanceState);

        try {

            // The theme is applied before the layout is inflated so the inflated views pick it up;
            // bindViews must also run before loadReminderData, which writes into the bound views.
            setTheme(R.style.ReminderTheme);
            // set the content view
            setContentView(R.layout.form_add_reminder);
            // initialise the views
            bindViews();

            // load the reminder data
            loadReminderData();

            // Registered during onCreate, as the Activity Result API requires. A granted
            // permission runs the same cancel, schedule and save sequence as the direct path; a
            // denial saves and schedules nothing.
            permissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            cancelExistingAlarm(reminderId);
                            scheduleAlarm();
                            saveReminder();
                        }
                    }
            );

            // set the time picker dialog
            timePickerDialog = new TimePickerDialog(this, timeListener, selectedHour, selectedMinute, false);

            // set up the toolbar
            setSupportActionBar(toolbar);
            // setSupportActionBar above must come first, or getSupportActionBar has no action bar
            // to return.
            getSupportActionBar().setTitle("\u0ba8\u0bbf\u0ba9\u0bc8\u0bb5\u0bc2\u0b9f\u0bcd\u0b9f\u0bb2\u0bc8 \u0bae\u0bbe\u0bb1\u0bcd\u0bb1");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setTitleTextColor(Color.WHITE);

            // setStatusBarColor exists only from API 21, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.reminders_color_dark));
            }

            // Both clicks go to onClick, which branches on the view id.
            timeButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            reminderTypeGroup.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));

            // to display date in title
            // initialize the date picker dialog
            datePickerDialog = new DatePickerDialog(this, datepickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // The dialog above opens at calendar, which loadReminderData has already moved to
            // entryDate.
            datePickerDialog.setTitle("");

            // Depends on adManager, which loadReminderData creates.
            setupAds();

            MobileAds.initialize(this, new InitCompleteListener(5));

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any existing alarm associated with the specified reminder ID.
     *
     * @param reminderId The unique identifier of the reminder whose alarm should
     *                   be canceled.
     */
    public final void cancelExistingAlarm(int reminderId) {
        // Rebuilds a PendingIntent with the same receiver class and request code as the scheduling
        // methods. Intent extras do not count when matching PendingIntents, so this one identifies
        // the existing alarm without title or message.
        try {
            Intent intent = new Intent(ReminderEditActivity.this, ReminderReceiver.class);

            PendingIntent pendingIntent;
            // Same flags as the scheduling methods, so the PendingIntent built here is the same
            // kind as the one scheduled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(
                        ReminderEditActivity.this,
                        reminderId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        ReminderEditActivity.this,
                        reminderId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // If no alarm was set for this id, cancelling has no effect.
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the caller the reminder's current entryDate, including any date picked here, then
     * closes the screen.
     */
    public final void returnResult() {
        Intent result = new Intent();
        result.putExtra("entry_date", entryDate);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Must follow setContentView, because findViewById searches the inflated layout.
     */
    public final void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        titleInput = findViewById(R.id.met_title);
        contentInput = findViewById(R.id.met_content);
        dateText = findViewById(R.id.tv_date);

        reminderTypeGroup = findViewById(R.id.rg_daily_reminder);
        dailyRadio = findViewById(R.id.rb_daily);
        oneTimeRadio = findViewById(R.id.rb_one_time);
        cancelButton = findViewById(R.id.bt_cancel);
        timeButton = findViewById(R.id.bt_time);
    }

    /**
     * The notification path and the normal path use different keys for title and content. Missing
     * values default to reminder id 1 (normal path only), today's date for entryDate, and the
     * current hour and minute.
     */
    public final void loadReminderData() {

        // Created here rather than in setupAds because setupAds checks canShowAds on it.
        adManager = new AdConsentManager(this, 0);

        Bundle extras = getIntent().getExtras();
        // When there are no extras, fromNotification stays false, so the notification branch only
        // dereferences extras when they are non-null.
        if (extras != null) {
            fromNotification = extras.getBoolean("from_notification");
        }

        //instantiating the calendar to get the current date
        calendar = new GregorianCalendar();

        if (fromNotification) {

            //fetching the data passed from the notification
            reminderId = extras.getInt("reminder_id");
            notesTitle = extras.getString("reminder_title");
            notesContent = extras.getString("reminder_content");
            entryDate = extras.getLong("entry_date");
            dailyReminderFlag = extras.getString("daily_reminder");

            Calendar startCalendar = Calendar.getInstance();

            // With no extra, the current time is used; at 14:05 the button would show hour 14,
            // minute 5.
            selectedHour = extras.getInt("selected_hour",
                    startCalendar.get(Calendar.HOUR_OF_DAY));
            selectedMinute = extras.getInt("selected_minute",
                    startCalendar.get(Calendar.MINUTE));

            timeButton.setText(CalendarUtils.formatTime(selectedHour, selectedMinute));

        } else {
            //fetching the data passed from the previous activity
            reminderId = getIntent().getIntExtra(
                    "reminder_id", 1);
            notesContent = getIntent().getStringExtra(
                    "notes_content");
            notesTitle = getIntent().getStringExtra("notes_title");
            // Without an entry_date extra, today's year, month and day are turned into millis by
            // CalendarUtils.toMillis.
            entryDate = getIntent().getLongExtra("entry_date",
                    CalendarUtils.toMillis(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)));
            dailyReminderFlag = getIntent().getStringExtra(
                    "daily_reminder");


            Calendar cal = Calendar.getInstance();

            selectedHour = getIntent().getIntExtra("selected_hour",
                    cal.get(Calendar.HOUR_OF_DAY));
            selectedMinute = getIntent().getIntExtra("selected_minute",
                    cal.get(Calendar.MINUTE));

            timeButton.setText(CalendarUtils.formatTime(selectedHour, selectedMinute));
        }

        // Moves calendar to the reminder's date so the date dialog opens there.
        calendar.setTimeInMillis(entryDate);

        // A reminder with no stored flag is treated as daily.
        if (dailyReminderFlag == null) dailyReminderFlag = "d";

        // The two radios are set explicitly to match isDaily. "o" or any other non-"d" value gives
        // a one-time reminder.
        if (dailyReminderFlag.equalsIgnoreCase("d")) {
            isDaily = true;
            oneTimeRadio.setChecked(false);
            dailyRadio.setChecked(true);
        } else {
            isDaily = false;
            oneTimeRadio.setChecked(true);
            dailyRadio.setChecked(false);
        }

        // null title or content leaves the inputs empty, which the save check then rejects.
        titleInput.setText(notesTitle);
        contentInput.setText(notesContent);

        // adding date in the main title
        dateText.setText(CalendarUtils.formatDate(entryDate));

        // Make cancel button visible
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Decides between the no-interstitial branch and loading an interstitial, based on a stored
     * plan flag and ad consent.
     */
    public final void setupAds() {

        SharedPreferences shared = getSharedPreferences(
                "dgTCalendarAdPrefsFile", MODE_PRIVATE);
        boolean hasElitePlan = shared.getBoolean(
                "is_tamil_calendar_elite", false);
        // In this branch interstitialAd is cleared, so saveReminder returns straight away, and a
        // banner is loaded into ll_banner_ad.
        if (hasElitePlan || !adManager.canShowAds()) {
            interstitialAd = null;
            LinearLayout adContainer = findViewById(R.id.ll_banner_ad);
            AdSize adSize;
            try {
                // adaptive banner sized to the screen width in dp
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // The width is converted to dp; for example, 1080 px at density 3.0 gives 360 dp.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (metrics.widthPixels / metrics.density));
            } catch (Exception e) {
                // Falls back to the fixed smart banner size if measuring the display throws.
                adSize = AdSize.SMART_BANNER;
            }
            AdBannerLoader.loadBanner(getApplicationContext(), adContainer, adSize);
            return;
        }
        try {
            String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            // The load is asynchronous; until the callback supplies an ad, interstitialAd stays
            // null and saving returns directly.
            InterstitialAd.load(this, interstitialAdUnitId, interstitialAdRequest, new InterstitialLoadCallback(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trigger time = entryDate + hour·3,600,000 + minutes·60,000 ms. For example, 7:30 adds
     * 25,200,000 + 1,800,000 = 27,000,000 ms. The int products stay below 86,400,000 for valid
     * times, so they cannot overflow before being added to the long.
     */
    public final void scheduleDailyAlarm(int hour, int minutes, int requestCode,
                                    String title, String message) {

        try {

            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(entryDate
                    + (hour * 60 * 60 * 1000)
                    + minutes * 60 * 1000);

            // ReminderReceiver reads these three extras, and uses unique_notes_id to look up the
            // stored row.
            Intent intent = new Intent(ReminderEditActivity.this, ReminderReceiver.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("unique_notes_id", requestCode);

            PendingIntent pendingIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ (API 31) requires an explicit mutability flag
                pendingIntent = PendingIntent.getBroadcast(
                        ReminderEditActivity.this,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        ReminderEditActivity.this,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }

            AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm repeats every day
            // after the first trigger. A first trigger time already in the past fires right away.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same trigger-time calculation and PendingIntent as the daily variant, but the alarm fires
     * once.
     */
    public final void scheduleOneTimeAlarm(int hour, int minutes, int requestCode, String title, String message) {

        try {

            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(entryDate
                    + (hour * 60 * 60 * 1000)
                    + minutes * 60 * 1000);

            Intent intent = new Intent(ReminderEditActivity.this, ReminderReceiver.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("unique_notes_id", requestCode);

            PendingIntent pendingIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ (API 31) requires an explicit mutability flag
                pendingIntent = PendingIntent.getBroadcast(
                        ReminderEditActivity.this,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        ReminderEditActivity.this,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }

            AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            // A single wall-clock alarm; a past trigger time fires right away.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses notesTitle and notesContent as they stand, so callers refresh them from the inputs
     * first, as the save action does.
     */
    public final void scheduleAlarm() {
        try {
            if (isDaily) {
                scheduleDailyAlarm(selectedHour, selectedMinute, reminderId, notesTitle, notesContent);
            } else {
                scheduleOneTimeAlarm(selectedHour, selectedMinute, reminderId, notesTitle, notesContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //method to save the reminder to the database.
    public final void saveReminder() {

        // A fresh model holding the edited values is written to the row whose id is reminderId.
        Reminders reminder = new Reminders();
        reminder.setTitle(notesTitle);
        reminder.setMessage(notesContent);
        reminder.setStartHour(selectedHour);
        reminder.setStartMinute(selectedMinute);
        reminder.setEntryDate(entryDate);

        // Same "d"/"o" encoding that loadReminderData parses back.
        if (isDaily) reminder.setDailyReminder("d");
        else reminder.setDailyReminder("o");

        reminder.update(reminderId);

        //to hide keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus can be null when no view is focused, so the keyboard is hidden only when there is
        // a window token to use.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        // When the ad is shown, this method does not call returnResult.
        if (interstitialAd != null) {
            interstitialAd.show(ReminderEditActivity.this);
        } else {
            returnResult();
        }
    }

    @Override
    public void onClick(View view) {
        // The time dialog only updates fields; scheduling waits for the save action.
        if (view.getId() == R.id.bt_time) {
            timePickerDialog.show();
        } else if (view.getId() == R.id.bt_cancel) {
            showCancelConfirmationDialog();
        }
    }

    //method for adding time to reminder.
    private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            // Only the fields and the button label change; the existing alarm stays in place until
            // saving.
            selectedHour = hourOfDay;
            selectedMinute = minuteOfHour;

            timeButton.setText(CalendarUtils.formatTime(selectedHour, selectedMinute));
        }
    };

    private DatePickerDialog.OnDateSetListener datepickerListener = new
            DatePickerDialog.OnDateSetListener() {

                // when dialog box is closed, below method will be called.
                public void onDateSet(DatePicker view, int selectedYear,
                                      int selectedMonth, int selectedDay) {

                    // Changing only the date keeps entryDate a day value; the time of day is added
                    // separately when scheduling.
                    calendar.set(Calendar.YEAR, selectedYear);
                    calendar.set(Calendar.MONTH, selectedMonth);
                    calendar.set(Calendar.DAY_OF_MONTH, selectedDay);

                    // entryDate is rebuilt from year, month and day only, so the hour and minute
                    // offsets are not counted twice.
                    entryDate = CalendarUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                    // adding date in the main title
                    dateText.setText(CalendarUtils.formatDate(entryDate));
                }
            };

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the calendar, delete and save actions handled below.
        getMenuInflater().inflate(R.menu.menu_common_edit, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Get the ID of the selected item
        int id = item.getItemId();

        // Handle behavior of the home (Back) button
        if (id == android.R.id.home) {
            // Leaves without saving, so edits and the old alarm stay as they were.
            finish();
        }

        if (id == R.id.action_calendar) {
            datePickerDialog.show();
        }

        if (id == R.id.action_delete) {
            showDeleteConfirmationDialog();
        }

        // Both inputs must be filled; only then are the fields refreshed and the alarm
        // rescheduled.
        if (id == R.id.action_save) {
            try {
                // Check that neither title nor content is empty
                boolean titleEmpty, contentEmpty;
                titleEmpty = FieldUtils.isEmpty(titleInput);
                contentEmpty = FieldUtils.isEmpty(contentInput);
                if (!titleEmpty && !contentEmpty) {
                    notesContent = FieldUtils.readText(contentInput);
                    notesTitle = FieldUtils.readText(titleInput);

                    // From API 33, posting notifications needs a runtime grant. Without it the
                    // launcher asks, and the callback registered in onCreate completes the save.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                                != PackageManager.PERMISSION_GRANTED) {
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        } else {
                            cancelExistingAlarm(reminderId);
                            scheduleAlarm();
                            saveReminder();
                        }
                    } else {
                        // Below API 33 no runtime permission is needed, so the save proceeds
                        // directly.
                        cancelExistingAlarm(reminderId);
                        scheduleAlarm();
                        saveReminder();
                    }
                } else {
                    // An empty title or content shows an information dialog; nothing is cancelled,
                    // scheduled or stored.
                    InfoDialog.show(this,
                            "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b95\u0ba9\u0bbf\u0bb5\u0bbe\u0ba9 \u0b95\u0bb5\u0ba9\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1",
                            "\u0ba8\u0bbf\u0ba9\u0bc8\u0bb5\u0bc2\u0b9f\u0bcd\u0b9f\u0bb2\u0bcd \u0ba4\u0bb2\u0bc8\u0baa\u0bcd\u0baa\u0bc1 \u0b95\u0bbe\u0bb2\u0bbf\u0baf\u0bbe\u0b95 \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1",
                            getResources().getString(R.string.common_go_back_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The superclass call also runs after the handled actions.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Proceeding cancels the alarm before the row is deleted.
     */
    private void showDeleteConfirmationDialog() {
        //alert dialog to confirm the user deletion
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // Proceeding cancels the reminder's alarm and deletes the stored reminder row.
        alertBuilder.setPositiveButton(
                getResources().getString(R.string.common_proceed_text), (dialog, id) -> {
                    // Cancelling uses the current reminderId field before deleteReminder re-reads
                    // it from the intent.
                    cancelExistingAlarm(reminderId);
                    deleteReminder();
                });
        alertBuilder.setNegativeButton(getResources().getString(R.string.common_cancel_text),
                (dialog, id) -> {
                    // Only dismisses the dialog; the reminder is untouched.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });

        LayoutInflater factory = LayoutInflater.from(this);
        final View deleteDialogView = factory.inflate(R.layout.dialog_delete_reminder, null);
        alertBuilder.setView(deleteDialogView);

        alertBuilder.create().show();
    }

    /**
     * Overwrites reminderId with the intent's reminder_id, defaulting to NO_ID. A notification
     * launch carries it in the same extras.
     */
    private void deleteReminder() {
        reminderId = getIntent().getIntExtra("reminder_id", NO_ID);
        // With id 0 or no extra, nothing is deleted and the screen stays open.
        if (reminderId != NO_ID) {
            LitePal.delete(Reminders.class, reminderId);

            returnResult();
        }
    }

    /**
     * Has the same effect as the delete dialog (cancel the alarm, delete the row), but with its
     * own layout and a go-back negative label.
     */
    private void showCancelConfirmationDialog() {
        //alert dialog to confirm cancelling the reminder
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // Proceeding both cancels the alarm and deletes the stored row, not only the alarm.
        alertBuilder.setPositiveButton(
                getResources().getString(R.string.common_proceed_text), (dialog, id) -> {
                    cancelExistingAlarm(reminderId);
                    deleteReminder();
                });
        alertBuilder.setNegativeButton(getResources().getString(R.string.common_go_back_text),
                (dialog, id) -> {
                    // Dismissing leaves the alarm and row in place.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });

        LayoutInflater factory = LayoutInflater.from(this);
        final View confirmDialogView = factory.inflate(R.layout.dialog_reminder_confirm, null);
        alertBuilder.setView(confirmDialogView);

        alertBuilder.create().show();
    }
}
