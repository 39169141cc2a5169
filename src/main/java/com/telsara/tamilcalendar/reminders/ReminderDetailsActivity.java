/*
 * Lists the reminders stored for one day, with a calendar view and a date picker that both span
 * from the first of that day's month to that day. onCreate reads "entry_date" and derives year,
 * month, dayOfMonth, monthStart and selectedDate from it, then builds the calendar view, the list
 * and the picker from those fields. loadReminders queries LitePal for rows whose entryDate equals
 * the held value exactly, and showReminderList switches between the list and an empty-state
 * layout. onActivityResult repeats the same derivation for a date returned by a child screen, then
 * re-bounds the calendar view, rebuilds the picker and reloads the list.
 */
package com.telsara.tamilcalendar.reminders;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ReminderListAdapter;

import ads.AdBannerLoader;

import base.ActionClickListener;

import calendarpages.CalendarPages;

import calendarview.CalendarBuilder;
import calendarview.CalendarConfig;
import calendarview.CalendarView;

import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import utils.CalendarUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import listener.DateChangeListener;

import org.litepal.LitePal;

import selection.CalendarListener;

public class ReminderDetailsActivity extends AppCompatActivity {

    /**
     * Stays null until a query runs; it holds the Reminders rows for entryDate.
     */
    public List reminders;
    public RecyclerView reminderList;
    public FloatingActionButton addButton;
    public Toolbar toolbar;
    public LinearLayout emptyLayout;
    public long entryDate;
    /**
     * month is 0-based, as read from Calendar.MONTH.
     */
    public int month, year, dayOfMonth;
    public GregorianCalendar selectedDate;
    public GregorianCalendar calendar;
    public DatePickerDialog datePicker;
    public CalendarView calendarView;
    public GregorianCalendar monthStart;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.ReminderTheme);
        setContentView(R.layout.form_reminder_list);
        //Bind Views
        bindViews();
        // Used only to build the fallback date for the first read of "entry_date".
        Calendar today = new GregorianCalendar();

        // Get the date information sent with the intent
        entryDate = getIntent().getLongExtra("entry_date", CalendarUtils.toMillis(today.get(GregorianCalendar.YEAR),
                today.get(GregorianCalendar.MONTH),
                today.get(GregorianCalendar.DAY_OF_MONTH)));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("நினைவூட்டல் பட்டியல்");
        getSupportActionBar().showHomeIcon();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().enableHomeButton();
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.reminders_color_dark));

        calendar = new GregorianCalendar();
        // The date used from here on comes from this read; with no extra, it falls back to
        // CalendarUtils.todayMillis.
        entryDate = getIntent().getLongExtra("entry_date", CalendarUtils.todayMillis());
        //This block is common to calendar
        calendar.setTimeInMillis(entryDate);
        year = calendar.get(GregorianCalendar.YEAR);
        month = calendar.get(GregorianCalendar.MONTH);
        dayOfMonth = CalendarUtils.getDayOfMonth(entryDate);
        // Both dates carry midnight local time. For an entry on 15 March, monthStart is 1 March
        // and selectedDate is 15 March.
        selectedDate = new GregorianCalendar(year, month, dayOfMonth);
        monthStart = new GregorianCalendar(year, month, 1);

        //Build the calender
        CalendarBuilder builder = new CalendarBuilder(this);
        // The view's range runs from monthStart to selectedDate, and it opens at calendar's date.
        builder.visibleDays = 3;
        builder.defaultDate = calendar;
        builder.startDate = monthStart;
        builder.endDate = selectedDate;
        CalendarConfig config = builder.configure();
        config.textSize = 14;
        calendarView = config.end().build();
        //Add events
        calendarView.listener = new CalendarListener(this, 4);

        // Must run before showReminderList, which decides what to show from the reminders field.
        loadReminders();
        showReminderList();

        // When add reminder button is clicked
        addButton.setOnClickListener(new ActionClickListener(8, this));

        // Needs calendar, year, month and dayOfMonth, which are all set above.
        setupDatePicker();
        try {
            SharedPreferences sPreferences = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);
            boolean isElite = sPreferences.getBoolean("is_tamil_calendar_elite", false);

            // Non-elite users get an adaptive banner sized the same way as in the add form; any
            // failure is only printed.
            if (!isElite) {
                LinearLayout bannerContainer = findViewById(R.id.ll_banner_ad);
                AdSize adSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;

                    int adWidth = (int) (widthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }

                //Banner view
                AdBannerLoader.loadBanner(getApplicationContext(), bannerContainer, adSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        emptyLayout = findViewById(R.id.ll_picture_label);
        toolbar = findViewById(R.id.tool_bar);
        reminderList = findViewById(R.id.rec_reminder_list);
        addButton = findViewById(R.id.fab_add_reminder);
    }

    public final void showReminderList() {
        try {
            // A null or empty list shows the empty layout and hides the list. The adapter is given
            // only this activity.
            if (reminders != null && reminders.size() > 0) {
                // We have something to show
                emptyLayout.setVisibility(View.GONE);
                reminderList.setVisibility(View.VISIBLE);
                // Attach an adapter
                ReminderListAdapter adapter = new ReminderListAdapter(this);
                reminderList.setAdapter(adapter);
                reminderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                reminderList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadReminders() {
        try {
            // Load reminders with LitePal
            if (LitePal.count(Reminders.class) > 0) {
                if (reminders != null) reminders.clear();
                // Matches the stored millisecond value exactly, so only rows saved with that same
                // day value appear.
                reminders = LitePal.where("entryDate = ?", entryDate + "")
                        .order("entryDate")
                        .find(Reminders.class);
            } else {
                if (reminders != null) reminders.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupDatePicker() {
        datePicker = new DatePickerDialog(this, new DateChangeListener(this, 8),
                calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH),
                calendar.get(GregorianCalendar.DAY_OF_MONTH));
        DatePicker datePickerView = datePicker.getDatePicker();
        // Limits picking to the current month up to the held day: for 15 March, the range is 1 to
        // 15 March.
        datePickerView.setMinDate(CalendarUtils.toMillis(year, month, 1));
        datePickerView.setMaxDate(CalendarUtils.toMillis(year, month, dayOfMonth));
        //No title
        datePicker.setTitle("");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        //Handle back button
        if (menuId == android.R.id.home) {
            finish();
        }

        //Calendar Change
        if (menuId == R.id.action_calendar) {
            datePicker.show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2 and 3 with RESULT_OK are handled; other results, and a null data
        // intent, leave the screen unchanged.
        if ((requestCode == 2 || requestCode == 3) && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    entryDate = data.getLongExtra("entry_date", CalendarUtils.todayMillis());
                    calendar.setTimeInMillis(entryDate);
                    year = calendar.get(GregorianCalendar.YEAR);
                    month = calendar.get(GregorianCalendar.MONTH);
                    dayOfMonth = CalendarUtils.getDayOfMonth(entryDate);
                    selectedDate = new GregorianCalendar(year, month, dayOfMonth);
                    monthStart = new GregorianCalendar(year, month, 1);
                    // The view and its pages both get the new bounds, and the page count is
                    // recomputed from monthStart to selectedDate before the date is selected.
                    calendarView.startDate = monthStart;
                    calendarView.endDate = selectedDate;
                    CalendarPages pages = calendarView.pages;
                    pages.startDate = monthStart;
                    pages.itemCount = pages.countItems(monthStart, selectedDate);
                    calendarView.selectDate(calendar);
                    calendarView.pages.a.b();
                    // Rebuilt so the picker's start date and bounds follow the new day.
                    setupDatePicker();
                    loadReminders();
                    showReminderList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.menu_calendar_search, menu);
        // Returning true shows the inflated menu.
        return true;
    }
}
