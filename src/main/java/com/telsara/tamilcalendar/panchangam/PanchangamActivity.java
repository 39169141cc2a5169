/*
 * Shows a horizontal strip of day cards for one year and, for the selected day, sixteen morning
 * and evening slots taken from per-weekday arrays and coloured green or red by matching boolean
 * arrays. The year's data comes from shared preferences. The day list is built on a worker thread,
 * then the main thread attaches the adapter, scrolls to the selected card and fills the slots. A
 * card tap or a date from the toolbar picker moves the selection held in selectedDayOfTheYear. A
 * date in another year first reloads that year from the JSON asset and refills the same list.
 */
package com.telsara.tamilcalendar.panchangam;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.telsara.tamilcalendar.day.DayViewCalendarData;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.AppUtils;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The PANCHANGAM_* text arrays and SUBAM_* flag arrays read in setDayViewTamilCalendarDetails are
 * not declared in this class, so they resolve through the implemented PanchangamDetails. Each is
 * read at indexes 0 to 15, one per slot view, so each array must hold at least sixteen entries.
 */
public class PanchangamActivity extends AppCompatActivity implements PanchangamDetails {
    LinearLayout llParent;
    MaterialToolbar materialToolbar;
    RecyclerView recTamilCalendarDays;
    /**
     * Replaced by a fresh builder each time setCalendarDatePickerConstraintParams runs. That
     * happens in initParams and again before each picker is shown, so the bounds and the opening
     * date reflect START_YEAR, END_YEAR and the current day at that moment.
     */
    CalendarConstraints.Builder constraintsBuilder;
    SharedPreferences tamilCalendarJsonDataPrefs;
    SharedPreferences adPrefs;
    /**
     * Holds the year whose cards and slots are on screen. It starts as the object parsed from
     * shared preferences in initParams and is replaced from the bundled asset when the picker
     * selects another year. Its getYear drives the list builder and the weekday lookup, and its
     * isLeap_year decides which index counts as the last card when scrolling.
     */
    TamilCalendarData currentYearTamilCalendarData;
    /**
     * Created once in initParams and never reassigned, because the adapter reads this same
     * reference in onBindViewHolder and getItemCount. Rebuilding a year clears and refills it in
     * place, so the adapter must be told with notifyDataSetChanged afterwards.
     */
    List<DayViewCalendarData> dayViewCalendarDataList;
    DayViewCalendarAdapter dayViewCalendarAdapter;
    /**
     * Scratch holder reused for both colour lookups in initParams. Each resolved value is copied
     * into an int field before the next lookup overwrites it.
     */
    TypedValue typedValue;
    Resources.Theme theme;
    /**
     * The two theme colours are used as an inverted pair. The selected card gets colorPrimary as
     * its background with colorPrimaryContainer text, and every other card gets a transparent
     * background with colorPrimary text.
     */
    int colorPrimary;
    int colorPrimaryContainer;
    int selectedDayOfTheYear = 1; // 1-based day of the year, the first day is shown initially

    /**
     * Inclusive year range that the picker offers and that a picked date is checked against. Both
     * default to the year of the preference data when the intent carries no extras, which limits
     * the picker to that single year.
     */
    int START_YEAR;
    int END_YEAR;
    /**
     * Year of the data currently loaded. A picked date whose year equals this only moves the
     * selection, and any other year inside the range triggers a reload from the asset.
     */
    int CURRENT_SELECTED_YEAR;
    int CURRENT_SELECTED_MONTH;
    int CURRENT_SELECTED_DATE_POSITION; // zero-based day of the year
    int CURRENT_SELECTED_DATE_OF_THE_MONTH;

    /**
     * Eight rows of two slots each. The morning view of row n reads array index 2(n-1) and the
     * evening view reads 2(n-1)+1, so row 3 shows indexes 4 and 5.
     */
    MaterialTextView tvMorning1, tvEvening1, tvMorning2, tvEvening2, tvMorning3, tvEvening3, tvMorning4, tvEvening4,
            tvMorning5, tvEvening5, tvMorning6, tvEvening6, tvMorning7, tvEvening7, tvMorning8, tvEvening8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findAllViewByIds, since every findViewById there searches
        // this content view.
        setContentView(R.layout.form_gowri_panchangam);

        // View lookups come first because the toolbar setup, the slot filling and the RecyclerView
        // setup all dereference these fields.
        findAllViewByIds();
        setToolBarProperties();
        // initParams must precede loadRecyclerCalendarData. It loads currentYearTamilCalendarData,
        // creates the list that the worker fills and sets selectedDayOfTheYear, which the first
        // scroll uses.
        initParams();

        // Returns at once. The list is built on a worker thread, and the adapter, scroll and slot
        // text appear only when the posted main-thread step runs, after onCreate has finished.
        loadRecyclerCalendarData();
        setAdParams();
    }

    private void setAdParams() {
        //checking whether it is Elite user or not
        try {
            adPrefs = this.getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            // The flag defaults to false, so a missing preference means the banner is requested.
            // Any exception while reading the preference, finding the container or starting the
            // load is printed, and the screen carries on without an ad.
            boolean isEliteUser = adPrefs.getBoolean("is_tamil_calendar_elite", false);
            if (!isEliteUser) {
                LinearLayout adContainerView = findViewById(R.id.ll_banner_ad);
                // getAdSize is evaluated before the load call and measures the display width in
                // dp. The application context is passed to the loader rather than the activity.
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), adContainerView, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findAllViewByIds() {
        // Any id missing from form_gowri_panchangam leaves its field null, and the first use of
        // that field would then fail.
        llParent = findViewById(R.id.llParent);
        materialToolbar = findViewById(R.id.toolbar);
        recTamilCalendarDays = findViewById(R.id.rec_tamil_calendar_days);

        tvMorning1 = findViewById(R.id.tv_morning_1);
        tvEvening1 = findViewById(R.id.tv_evening_1);
        tvMorning2 = findViewById(R.id.tv_morning_2);
        tvEvening2 = findViewById(R.id.tv_evening_2);
        tvMorning3 = findViewById(R.id.tv_morning_3);
        tvEvening3 = findViewById(R.id.tv_evening_3);
        tvMorning4 = findViewById(R.id.tv_morning_4);
        tvEvening4 = findViewById(R.id.tv_evening_4);
        tvMorning5 = findViewById(R.id.tv_morning_5);
        tvEvening5 = findViewById(R.id.tv_evening_5);
        tvMorning6 = findViewById(R.id.tv_morning_6);
        tvEvening6 = findViewById(R.id.tv_evening_6);
        tvMorning7 = findViewById(R.id.tv_morning_7);
        tvEvening7 = findViewById(R.id.tv_evening_7);
        tvMorning8 = findViewById(R.id.tv_morning_8);
        tvEvening8 = findViewById(R.id.tv_evening_8);
    }

    private void initParams() {
        // The year's data is read as one JSON object stored under the key below. Every later line
        // in initParams calls getYear on the parsed result, so it must parse to a non-null object
        // here.
        tamilCalendarJsonDataPrefs = this.getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE);
        Type tamilCalendarDataType = new TypeToken<TamilCalendarData>() {
        }.getType();
        currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key", ""), tamilCalendarDataType);

        // One-based day of the year supplied by the caller. With no extra, the first card is
        // selected.
        selectedDayOfTheYear = getIntent().getIntExtra("current_day_of_year_position", 1);
        // Without the start and end extras, both bounds fall back to the year stored in
        // preferences.
        START_YEAR = getIntent().getIntExtra("start_year_key", currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key", currentYearTamilCalendarData.getYear());

        // The strip always opens on the year stored in preferences, and no intent extra chooses
        // another year.
        CURRENT_SELECTED_YEAR = currentYearTamilCalendarData.getYear();

        // The extra is applied to a Calendar for now, so month and date are computed within the
        // device's current year. For example, 32 gives DAY_OF_YEAR 32, so the position is 31,
        // MONTH is 1 (zero-based, February) and DATE is 1. The default Calendar is lenient, so a
        // value past the year's length rolls into the next year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, selectedDayOfTheYear);
        CURRENT_SELECTED_DATE_POSITION = calendar.get(Calendar.DAY_OF_YEAR) - 1; // -1 because we add 1 to selectedDayOfTheYear
        CURRENT_SELECTED_MONTH = calendar.get(Calendar.MONTH);
        CURRENT_SELECTED_DATE_OF_THE_MONTH = calendar.get(Calendar.DATE);

        dayViewCalendarDataList = new ArrayList<>();

        //colors
        typedValue = new TypedValue();
        theme = getTheme();
        // With resolveRefs true, references are followed, so typedValue.data ends up holding the
        // final colour int. colorPrimary is copied out before the second call reuses the same
        // TypedValue.
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, typedValue, true);
        colorPrimary = typedValue.data;
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimaryContainer, typedValue, true);
        colorPrimaryContainer = typedValue.data;

        // Builds the picker bounds once here. showDatePickerDialog rebuilds them before each
        // display.
        setCalendarDatePickerConstraintParams();
    }

    /**
     * Computes the picker's bounds from START_YEAR and END_YEAR, and its opening date from the
     * current date that CalendarUtils reports, all as epoch milliseconds.
     */
    private void setCalendarDatePickerConstraintParams() {
        Calendar startCalendar = Calendar.getInstance();
        // set(year, month, date) leaves the hour, minute and second fields untouched. The start,
        // end and opening instants therefore all carry the current time of day from getInstance.
        startCalendar.set(START_YEAR, Calendar.JANUARY, 1);
        long start = startCalendar.getTimeInMillis();

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(END_YEAR, Calendar.DECEMBER, 31);
        long end = endCalendar.getTimeInMillis();

        Calendar currentDateCalendar = Calendar.getInstance();
        // The opening instant is rebuilt from the year, month and day that CalendarUtils reports
        // rather than taken straight from getInstance. The clamp below then compares its millis
        // with start and end.
        currentDateCalendar.set(CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDateOfTheMonth());
        long fixedDate = currentDateCalendar.getTimeInMillis();

        constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setStart(start);
        constraintsBuilder.setEnd(end);
        // The picker opens on today's date from CalendarUtils, or on the nearest end of
        // START_YEAR..END_YEAR when today lies outside it.
        constraintsBuilder.setOpenAt(Math.min(Math.max(fixedDate, start), end));
    }

    private void setToolBarProperties() {
        try {
            // The navigation icon closes this screen without returning a result.
            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Only the action_calendar item is acted on. The handler returns false for every item,
            // this one included, so the click is reported as not consumed.
            materialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_calendar) {
                        // The Tamil locale is applied before the picker is built, so the picker is
                        // created under that default locale and resource configuration. setLocale
                        // changes the process-wide default and this activity's resources, so the
                        // change remains after the picker closes.
                        setLocale("ta");
                        showDatePickerDialog();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            // A failure while attaching either listener is printed, and the toolbar is left
            // without the remaining handlers.
            e.printStackTrace();
        }


    }

    private void showDatePickerDialog() {
        // Recomputing the constraints here re-reads today from CalendarUtils, so a screen left
        // open across midnight opens the picker on the new day.
        setCalendarDatePickerConstraintParams();

        // Opens in calendar mode with a Tamil title. The constraints limit browsing to START_YEAR
        // through END_YEAR.
        MaterialDatePicker materialDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText("ஒரு நாளை தேர்ந்தெடுக்கவும்..")
                .setCalendarConstraints(constraintsBuilder.build())
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .build();
        // show commits the dialog fragment under this tag. The listener is attached in the same
        // main-thread call, before any button press can be handled, so it still receives the
        // selection.
        materialDatePicker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        // selection is the picked date as UTC midnight in epoch milliseconds, so it is read with a
        // UTC Calendar before taking the year, day and month.
        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {
                Calendar selectedCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                selectedCalendar.setTimeInMillis(selection);
                // The year test repeats the picker's range with both bounds inclusive. Dates
                // outside START_YEAR..END_YEAR get an explanatory dialog instead of moving the
                // selection.
                if (selectedCalendar.get(Calendar.YEAR) >= START_YEAR && selectedCalendar.get(Calendar.YEAR) <= END_YEAR) {

                    // setting position and its params
                    selectedCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    selectedCalendar.setTimeInMillis(selection);
                    CURRENT_SELECTED_DATE_POSITION = selectedCalendar.get(Calendar.DAY_OF_YEAR) - 1; // -1 because we add 1 to selectedDayOfTheYear
                    // Example: 1 March in a leap year gives DAY_OF_YEAR 61, so position 60, MONTH
                    // 2 and DATE 1. In a common year the same date gives position 59.
                    CURRENT_SELECTED_MONTH = selectedCalendar.get(Calendar.MONTH);
                    CURRENT_SELECTED_DATE_OF_THE_MONTH = selectedCalendar.get(Calendar.DATE);
                    // if user selects the current selected year then do not load the json file again,
                    //just scroll to position
                    if (CURRENT_SELECTED_YEAR == selectedCalendar.get(Calendar.YEAR)) {
                        //calculating the selected card as new
                        int oldSelectedPosition = selectedDayOfTheYear - 1; // -1 because we add 1 to selectedDayOfTheYear
                        // The old index is taken before selectedDayOfTheYear changes. Both the new
                        // and the old index are then rebound, so onBindViewHolder paints the
                        // highlight on one and clears it from the other. Picking the day that is
                        // already selected notifies the same index twice.
                        selectedDayOfTheYear = CURRENT_SELECTED_DATE_POSITION + 1;
                        dayViewCalendarAdapter.notifyItemChanged(CURRENT_SELECTED_DATE_POSITION);
                        dayViewCalendarAdapter.notifyItemChanged(oldSelectedPosition);

                        // Scroll and slot update both take the zero-based position. The list
                        // already holds this year, so no rebuild is needed.
                        scrollToDateCardPositionAfterLoad(CURRENT_SELECTED_DATE_POSITION);
                        setDayViewTamilCalendarDetails(CURRENT_SELECTED_DATE_POSITION);

                    } else {
                        // The year and day are stored before the reload starts, as its javadoc
                        // requires. The old highlight needs no separate notify, because the whole
                        // list is rebuilt and notifyDataSetChanged rebinds every card.
                        CURRENT_SELECTED_YEAR = selectedCalendar.get(Calendar.YEAR);
                        selectedDayOfTheYear = CURRENT_SELECTED_DATE_POSITION + 1;
                        reLoadTamilCalendarJsonData();
                    }

                } else {
                    // A date outside the range only shows a message naming START_YEAR and
                    // END_YEAR, with a dismiss button. The selection and the loaded data stay as
                    // they were.
                    new MaterialAlertDialogBuilder(PanchangamActivity.this)
                            .setMessage("இந்த செயலியில் " + START_YEAR + ", " + END_YEAR + " ஆண்டுகளுக்கான தகவல்கள் மட்டுமே தற்போது உள்ளது")
                            .setPositiveButton("சரி", null)
                            .show();
                }
            }
        });
    }

    /**
     * Reloads a different year off the main thread, then rebuilds and refreshes the strip on the
     * main thread.
     * CURRENT_SELECTED_YEAR and selectedDayOfTheYear must be set before this is called, because
     * the background step reads the year and the posted step reads the day.
     */
    private void reLoadTamilCalendarJsonData() {

        // A new single-thread executor is created on each call. shutdown right after execute still
        // lets the queued task run to completion and then lets the thread end, so no idle thread
        // stays behind after a reload.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The Handler is bound to the main looper, so the posted step may touch views and the
        // adapter.
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                //param loading logics come here
                populateCurrentSelectedYearTamilCalendarData();
                // The post happens only after populateCurrentSelectedYearTamilCalendarData
                // returns. The rebuild therefore sees the newly chosen year, or the previous one
                // if the asset had no match.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //ui thread processing after reloading the data
                        populateDayViewCalendarData();
                        // notifyDataSetChanged is needed because the list was cleared and refilled
                        // in place. A year change can also change the item count between 365 and
                        // 366, which item-level notifies would not cover.
                        dayViewCalendarAdapter.notifyDataSetChanged();
                        // The scroll and the slot text both use the day stored before the reload
                        // started, now counted within the new year.
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear - 1);
                        setDayViewTamilCalendarDetails(selectedDayOfTheYear - 1);
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Parses the whole bundled asset as a list of yearly records on the calling thread, which here
     * is the reload worker, and keeps the record whose year matches CURRENT_SELECTED_YEAR.
     */
    private void populateCurrentSelectedYearTamilCalendarData() {
        // try-with-resources closes the reader and then the asset stream, even when parsing
        // throws.
        try (InputStream jsonInputStreamFromAssets = AppUtils.getJsonInputStreamFromAssets(this);
             InputStreamReader isReader = new InputStreamReader(jsonInputStreamFromAssets)) {

            Type tamilCalendarDataType = new TypeToken<List<TamilCalendarData>>() {
            }.getType();

            // Any exception while opening or parsing is caught and ignored.
            // currentYearTamilCalendarData then keeps its previous value, and the strip is rebuilt
            // for the previous year.
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(isReader, tamilCalendarDataType);
            // The loop runs to the end without breaking, so when two records share a year the
            // later one wins. When none matches, the field keeps the previously loaded year.
            for (TamilCalendarData tamilCalendarData : tamilCalendarDataList) {
                if (tamilCalendarData.getYear() == CURRENT_SELECTED_YEAR) {
                    currentYearTamilCalendarData = tamilCalendarData;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * First load. Unlike the reload path, this one creates the adapter, and only after the list
     * has been filled, so the adapter's first item count is the full year.
     */
    private void loadRecyclerCalendarData() {
        // Same executor pattern as the reload: one worker thread per call, released once its
        // single task ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                //param loading logics come here
                populateDayViewCalendarData();
                // setRecyclerViewParams must run before the scroll is queued, because
                // scrollToPosition needs a layout manager and an adapter to act on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //ui thread processing before starting recyclerview;
                        setRecyclerViewParams();
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear - 1);
                        setDayViewTamilCalendarDetails(selectedDayOfTheYear - 1);
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Rebuilds the shared list in date order, starting at 1 January of the loaded data's year, so
     * that list index i is the card for day-of-year i + 1. It runs on a background thread before
     * the adapter exists and on the main thread once the adapter reads the list, and
     * currentYearTamilCalendarData must already hold the year to display.
     */
    private void populateDayViewCalendarData() {
        // Date, month and year are overwritten on a calendar for now. Calendar resolves set fields
        // together on the next get, so the order of the three set calls does not change the
        // result.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.YEAR, currentYearTamilCalendarData.getYear());

        // Cloned after the start fields are set, then moved to 31 December of the same year.
        Calendar endDayCalendar = (Calendar) calendar.clone();
        endDayCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        endDayCalendar.set(Calendar.DATE, 31);
        endDayCalendar.set(Calendar.YEAR, currentYearTamilCalendarData.getYear());

        // Clearing keeps the same list object that the adapter holds instead of replacing it. On
        // the first load the list is still empty and is left as is.
        if (dayViewCalendarDataList != null) {
            if (!dayViewCalendarDataList.isEmpty()) {
                dayViewCalendarDataList.clear();
            }
        }

        // The first entry is added before the loop because the loop advances the date before each
        // add. Weekday names use DAY_OF_WEEK - 1, so Sunday (1) maps to index 0 and Saturday (7)
        // to index 6. Month names use the zero-based MONTH, 0 to 11.
        DayViewCalendarData dayViewCalendarData = new DayViewCalendarData(
                TamilCalendarCommonData.ENGLISH_MONTH_NAMES[calendar.get(Calendar.MONTH)]
                , calendar.get(Calendar.DATE)
                , TamilCalendarCommonData.TAMIL_WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1] // day starts from 1
        );
        dayViewCalendarDataList.add(dayViewCalendarData);

        // The end calendar is a copy of the start one, so both carry the same time of day. The loop
        // ends once the running date stops being before the end calendar.
        while (calendar.before(endDayCalendar)) {
            // Trace for a common year: 1 January is added first, then 364 iterations add 2 January
            // through 31 December, giving 365 entries with last index 364. A leap year takes 365
            // iterations and yields 366 entries. After the last add, the running date equals the
            // end calendar, so before is false.
            calendar.add(Calendar.DATE, 1);
            DayViewCalendarData nextDayViewCalendarData = new DayViewCalendarData(
                    TamilCalendarCommonData.ENGLISH_MONTH_NAMES[calendar.get(Calendar.MONTH)]
                    , calendar.get(Calendar.DATE)
                    , TamilCalendarCommonData.TAMIL_WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1] // day starts from 1
            );
            dayViewCalendarDataList.add(nextDayViewCalendarData);
        }
    }

    private void setRecyclerViewParams() {
        // Horizontal and not reversed, so index 0 is the leftmost card.
        recTamilCalendarDays.setLayoutManager(new LinearLayoutManager(PanchangamActivity.this, RecyclerView.HORIZONTAL, false));
        // The adapter has no state of its own and reads the activity's list and selection fields
        // directly.
        dayViewCalendarAdapter = new DayViewCalendarAdapter();
        recTamilCalendarDays.setAdapter(dayViewCalendarAdapter);
        // LinearSnapHelper settles the card nearest the centre after a fling. Only taps and the
        // picker change the selection, so snapping never changes it.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recTamilCalendarDays);
    }

    private void scrollToDateCardPositionAfterLoad(int position) {
        // Queued on the RecyclerView's message queue, so the scroll runs only after the
        // main-thread task that attached or refreshed the adapter has returned.
        recTamilCalendarDays.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Position 0 and the year's last index scroll to themselves, and any other
                    // position scrolls to position + 1. Example: in a common year, position 100
                    // scrolls to 101. Position 364 stays 364 because index 365 does not exist. In
                    // a leap year the last index is 365.
                    if (position == 0) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else if (currentYearTamilCalendarData.isLeap_year() && position == 365) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else if (!currentYearTamilCalendarData.isLeap_year() && position == 364) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else {
                        recTamilCalendarDays.scrollToPosition(position + 1);
                    }
                } catch (Exception e) {
                    // An exception from the scroll is printed, and the strip stays where it was.
                    e.printStackTrace();
                }
            }
        });
    }

    private void setDayViewTamilCalendarDetails(int position) {
        // Fills and colours the sixteen slots for the zero-based position. CalendarUtils receives
        // the one-based day number and the loaded year, and its result is matched against
        // Calendar's weekday constants, SUNDAY 1 to SATURDAY 7, to pick one PANCHANGAM_ and SUBAM_
        // array pair.
        switch (CalendarUtils.getWeekDayNumForDayOfTheYear(position + 1, currentYearTamilCalendarData.getYear())) {
            case Calendar.SUNDAY:
            // default shares the Sunday branch, so any result that is not MONDAY through SATURDAY
            // shows Sunday's slots.
            default:
                // Even array indexes fill the morning view and odd indexes the evening view of the
                // same row, from row 1 down to row 8.
                tvMorning1.setText(PANCHANGAM_SUNDAY[0]);
                tvEvening1.setText(PANCHANGAM_SUNDAY[1]);
                tvMorning2.setText(PANCHANGAM_SUNDAY[2]);
                tvEvening2.setText(PANCHANGAM_SUNDAY[3]);
                tvMorning3.setText(PANCHANGAM_SUNDAY[4]);
                tvEvening3.setText(PANCHANGAM_SUNDAY[5]);
                tvMorning4.setText(PANCHANGAM_SUNDAY[6]);
                tvEvening4.setText(PANCHANGAM_SUNDAY[7]);
                tvMorning5.setText(PANCHANGAM_SUNDAY[8]);
                tvEvening5.setText(PANCHANGAM_SUNDAY[9]);
                tvMorning6.setText(PANCHANGAM_SUNDAY[10]);
                tvEvening6.setText(PANCHANGAM_SUNDAY[11]);
                tvMorning7.setText(PANCHANGAM_SUNDAY[12]);
                tvEvening7.setText(PANCHANGAM_SUNDAY[13]);
                tvMorning8.setText(PANCHANGAM_SUNDAY[14]);
                tvEvening8.setText(PANCHANGAM_SUNDAY[15]);

                // Each slot's colour is set on every call: green when its SUBAM_ flag is true, red
                // otherwise. No colour from the previously shown day is left behind.
                if (SUBAM_SUNDAY[0]) {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[1]) {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[2]) {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[3]) {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[4]) {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[5]) {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[6]) {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[7]) {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[8]) {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[9]) {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[10]) {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[11]) {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[12]) {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[13]) {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[14]) {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SUNDAY[15]) {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                // Without this break, the Sunday values would be overwritten at once by Monday's.
                break;
            // Calendar.MONDAY (2) reads PANCHANGAM_MONDAY and SUBAM_MONDAY with the same
            // slot-to-index layout as Sunday.
            case Calendar.MONDAY:
                tvMorning1.setText(PANCHANGAM_MONDAY[0]);
                tvEvening1.setText(PANCHANGAM_MONDAY[1]);
                tvMorning2.setText(PANCHANGAM_MONDAY[2]);
                tvEvening2.setText(PANCHANGAM_MONDAY[3]);
                tvMorning3.setText(PANCHANGAM_MONDAY[4]);
                tvEvening3.setText(PANCHANGAM_MONDAY[5]);
                tvMorning4.setText(PANCHANGAM_MONDAY[6]);
                tvEvening4.setText(PANCHANGAM_MONDAY[7]);
                tvMorning5.setText(PANCHANGAM_MONDAY[8]);
                tvEvening5.setText(PANCHANGAM_MONDAY[9]);
                tvMorning6.setText(PANCHANGAM_MONDAY[10]);
                tvEvening6.setText(PANCHANGAM_MONDAY[11]);
                tvMorning7.setText(PANCHANGAM_MONDAY[12]);
                tvEvening7.setText(PANCHANGAM_MONDAY[13]);
                tvMorning8.setText(PANCHANGAM_MONDAY[14]);
                tvEvening8.setText(PANCHANGAM_MONDAY[15]);

                // Monday's colours follow the same rule, index by index, as the text above, so
                // text and colour of a slot always come from the same index.
                if (SUBAM_MONDAY[0]) {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[1]) {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[2]) {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[3]) {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[4]) {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[5]) {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[6]) {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[7]) {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[8]) {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[9]) {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[10]) {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[11]) {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[12]) {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[13]) {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[14]) {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_MONDAY[15]) {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                break;
            // Calendar.TUESDAY (3) selects the Tuesday pair. Indexes 0 to 15 map to row 1 morning
            // through row 8 evening, as in the other branches.
            case Calendar.TUESDAY:
                tvMorning1.setText(PANCHANGAM_TUESDAY[0]);
                tvEvening1.setText(PANCHANGAM_TUESDAY[1]);
                tvMorning2.setText(PANCHANGAM_TUESDAY[2]);
                tvEvening2.setText(PANCHANGAM_TUESDAY[3]);
                tvMorning3.setText(PANCHANGAM_TUESDAY[4]);
                tvEvening3.setText(PANCHANGAM_TUESDAY[5]);
                tvMorning4.setText(PANCHANGAM_TUESDAY[6]);
                tvEvening4.setText(PANCHANGAM_TUESDAY[7]);
                tvMorning5.setText(PANCHANGAM_TUESDAY[8]);
                tvEvening5.setText(PANCHANGAM_TUESDAY[9]);
                tvMorning6.setText(PANCHANGAM_TUESDAY[10]);
                tvEvening6.setText(PANCHANGAM_TUESDAY[11]);
                tvMorning7.setText(PANCHANGAM_TUESDAY[12]);
                tvEvening7.setText(PANCHANGAM_TUESDAY[13]);
                tvMorning8.setText(PANCHANGAM_TUESDAY[14]);
                tvEvening8.setText(PANCHANGAM_TUESDAY[15]);

                // Tuesday's flags recolour all sixteen slots. A false flag shows red, a true flag
                // shows green.
                if (SUBAM_TUESDAY[0]) {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[1]) {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[2]) {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[3]) {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[4]) {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[5]) {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[6]) {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[7]) {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[8]) {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[9]) {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[10]) {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[11]) {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[12]) {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[13]) {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[14]) {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_TUESDAY[15]) {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                break;
            // Calendar.WEDNESDAY (4) selects the Wednesday pair. Every slot view is rewritten, so
            // nothing from the earlier day remains.
            case Calendar.WEDNESDAY:
                tvMorning1.setText(PANCHANGAM_WEDNESDAY[0]);
                tvEvening1.setText(PANCHANGAM_WEDNESDAY[1]);
                tvMorning2.setText(PANCHANGAM_WEDNESDAY[2]);
                tvEvening2.setText(PANCHANGAM_WEDNESDAY[3]);
                tvMorning3.setText(PANCHANGAM_WEDNESDAY[4]);
                tvEvening3.setText(PANCHANGAM_WEDNESDAY[5]);
                tvMorning4.setText(PANCHANGAM_WEDNESDAY[6]);
                tvEvening4.setText(PANCHANGAM_WEDNESDAY[7]);
                tvMorning5.setText(PANCHANGAM_WEDNESDAY[8]);
                tvEvening5.setText(PANCHANGAM_WEDNESDAY[9]);
                tvMorning6.setText(PANCHANGAM_WEDNESDAY[10]);
                tvEvening6.setText(PANCHANGAM_WEDNESDAY[11]);
                tvMorning7.setText(PANCHANGAM_WEDNESDAY[12]);
                tvEvening7.setText(PANCHANGAM_WEDNESDAY[13]);
                tvMorning8.setText(PANCHANGAM_WEDNESDAY[14]);
                tvEvening8.setText(PANCHANGAM_WEDNESDAY[15]);

                // Wednesday's flags use the same green and red colour resources as every other
                // branch.
                if (SUBAM_WEDNESDAY[0]) {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[1]) {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[2]) {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[3]) {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[4]) {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[5]) {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[6]) {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[7]) {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[8]) {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[9]) {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[10]) {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[11]) {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[12]) {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[13]) {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[14]) {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_WEDNESDAY[15]) {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                break;
            // Calendar.THURSDAY (5) selects the Thursday pair, with the slot order shared by all
            // branches.
            case Calendar.THURSDAY:
                tvMorning1.setText(PANCHANGAM_THURSDAY[0]);
                tvEvening1.setText(PANCHANGAM_THURSDAY[1]);
                tvMorning2.setText(PANCHANGAM_THURSDAY[2]);
                tvEvening2.setText(PANCHANGAM_THURSDAY[3]);
                tvMorning3.setText(PANCHANGAM_THURSDAY[4]);
                tvEvening3.setText(PANCHANGAM_THURSDAY[5]);
                tvMorning4.setText(PANCHANGAM_THURSDAY[6]);
                tvEvening4.setText(PANCHANGAM_THURSDAY[7]);
                tvMorning5.setText(PANCHANGAM_THURSDAY[8]);
                tvEvening5.setText(PANCHANGAM_THURSDAY[9]);
                tvMorning6.setText(PANCHANGAM_THURSDAY[10]);
                tvEvening6.setText(PANCHANGAM_THURSDAY[11]);
                tvMorning7.setText(PANCHANGAM_THURSDAY[12]);
                tvEvening7.setText(PANCHANGAM_THURSDAY[13]);
                tvMorning8.setText(PANCHANGAM_THURSDAY[14]);
                tvEvening8.setText(PANCHANGAM_THURSDAY[15]);

                // Thursday's flags colour each slot from the same index that supplied its text.
                if (SUBAM_THURSDAY[0]) {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[1]) {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[2]) {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[3]) {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[4]) {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[5]) {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[6]) {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[7]) {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[8]) {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[9]) {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[10]) {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[11]) {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[12]) {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[13]) {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[14]) {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_THURSDAY[15]) {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                break;
            // Calendar.FRIDAY (6) selects the Friday pair.
            case Calendar.FRIDAY:
                tvMorning1.setText(PANCHANGAM_FRIDAY[0]);
                tvEvening1.setText(PANCHANGAM_FRIDAY[1]);
                tvMorning2.setText(PANCHANGAM_FRIDAY[2]);
                tvEvening2.setText(PANCHANGAM_FRIDAY[3]);
                tvMorning3.setText(PANCHANGAM_FRIDAY[4]);
                tvEvening3.setText(PANCHANGAM_FRIDAY[5]);
                tvMorning4.setText(PANCHANGAM_FRIDAY[6]);
                tvEvening4.setText(PANCHANGAM_FRIDAY[7]);
                tvMorning5.setText(PANCHANGAM_FRIDAY[8]);
                tvEvening5.setText(PANCHANGAM_FRIDAY[9]);
                tvMorning6.setText(PANCHANGAM_FRIDAY[10]);
                tvEvening6.setText(PANCHANGAM_FRIDAY[11]);
                tvMorning7.setText(PANCHANGAM_FRIDAY[12]);
                tvEvening7.setText(PANCHANGAM_FRIDAY[13]);
                tvMorning8.setText(PANCHANGAM_FRIDAY[14]);
                tvEvening8.setText(PANCHANGAM_FRIDAY[15]);

                // Friday's flags set all sixteen colours, with green for true and red for false.
                if (SUBAM_FRIDAY[0]) {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[1]) {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[2]) {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[3]) {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[4]) {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[5]) {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[6]) {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[7]) {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[8]) {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[9]) {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[10]) {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[11]) {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[12]) {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[13]) {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[14]) {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_FRIDAY[15]) {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                break;
            // Calendar.SATURDAY (7), the highest weekday constant, selects the Saturday pair.
            case Calendar.SATURDAY:
                tvMorning1.setText(PANCHANGAM_SATURDAY[0]);
                tvEvening1.setText(PANCHANGAM_SATURDAY[1]);
                tvMorning2.setText(PANCHANGAM_SATURDAY[2]);
                tvEvening2.setText(PANCHANGAM_SATURDAY[3]);
                tvMorning3.setText(PANCHANGAM_SATURDAY[4]);
                tvEvening3.setText(PANCHANGAM_SATURDAY[5]);
                tvMorning4.setText(PANCHANGAM_SATURDAY[6]);
                tvEvening4.setText(PANCHANGAM_SATURDAY[7]);
                tvMorning5.setText(PANCHANGAM_SATURDAY[8]);
                tvEvening5.setText(PANCHANGAM_SATURDAY[9]);
                tvMorning6.setText(PANCHANGAM_SATURDAY[10]);
                tvEvening6.setText(PANCHANGAM_SATURDAY[11]);
                tvMorning7.setText(PANCHANGAM_SATURDAY[12]);
                tvEvening7.setText(PANCHANGAM_SATURDAY[13]);
                tvMorning8.setText(PANCHANGAM_SATURDAY[14]);
                tvEvening8.setText(PANCHANGAM_SATURDAY[15]);

                // Saturday's flags finish the colouring for the last explicit branch, so every
                // matched weekday ends with all sixteen slots both written and coloured.
                if (SUBAM_SATURDAY[0]) {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[1]) {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[2]) {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[3]) {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening2.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[4]) {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[5]) {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening3.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[6]) {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[7]) {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening4.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[8]) {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[9]) {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening5.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[10]) {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[11]) {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening6.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[12]) {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[13]) {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening7.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[14]) {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                if (SUBAM_SATURDAY[15]) {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening8.setTextColor(ContextCompat.getColor(this, R.color.red));
                }

                break;
        }
    }

    /**
     * Binds one card per entry of dayViewCalendarDataList and highlights the card at
     * selectedDayOfTheYear - 1. Because it keeps no data of its own, any change to the list or to
     * the selection needs a notify call to show.
     */
    public class DayViewCalendarAdapter extends RecyclerView.Adapter<DayViewCalendarAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself. The parent is
            // still passed, so the row's layout params are resolved against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tamil_calendar_days, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvMonthName.setText(dayViewCalendarDataList.get(position).getTamilMonthName());
            // The date number is turned into text before setText, so it is not taken as a string
            // resource id.
            holder.tvDate.setText(dayViewCalendarDataList.get(position).getDateVal() + "");
            holder.tvTamilWeekday.setText(dayViewCalendarDataList.get(position).getTamilWeekDay());
            // Both branches set every colour because holders are recycled. Without the else
            // branch, a view that once showed the highlight would keep it when rebound to another
            // day.
            if (position == (selectedDayOfTheYear - 1)) { // -1 since we had already added 1 to it;
                holder.llDateParent.setBackgroundColor(colorPrimary);
                holder.tvDate.setTextColor(colorPrimaryContainer);
                holder.tvMonthName.setTextColor(colorPrimaryContainer);
                holder.tvTamilWeekday.setTextColor(colorPrimaryContainer);
            } else {
                holder.llDateParent.setBackgroundColor(ContextCompat.getColor(PanchangamActivity.this, R.color.transparent_color));
                holder.tvDate.setTextColor(colorPrimary);
                holder.tvMonthName.setTextColor(colorPrimary);
                holder.tvTamilWeekday.setTextColor(colorPrimary);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's current size, which is 365 or 366 after each build.
            return dayViewCalendarDataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvMonthName, tvDate, tvTamilWeekday;
            MaterialCardView mcvDate;
            LinearLayout llDateParent;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tvMonthName = itemView.findViewById(R.id.tv_tamil_month_name);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvTamilWeekday = itemView.findViewById(R.id.tv_weekday);
                mcvDate = itemView.findViewById(R.id.mcv_date);
                llDateParent = itemView.findViewById(R.id.ll_date_parent);
                // Only the card view inside the row handles taps.
                mcvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The previous index is captured before the field changes. Rebinding both
                        // the old and new indexes leaves exactly one card highlighted.
                        int oldSelectedPosition = selectedDayOfTheYear - 1; // -1 because we add 1 to selectedDayOfTheYear
                        // getAbsoluteAdapterPosition gives this holder's current index in the
                        // list. Adding 1 stores it in the one-based form used throughout the
                        // class.
                        selectedDayOfTheYear = getAbsoluteAdapterPosition() + 1;
                        dayViewCalendarAdapter.notifyItemChanged(getAbsoluteAdapterPosition());
                        dayViewCalendarAdapter.notifyItemChanged(oldSelectedPosition);

                        // A tap refreshes the slots but does not scroll the strip, unlike a picker
                        // selection.
                        setDayViewTamilCalendarDetails(getAbsoluteAdapterPosition());
                    }
                });
            }
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // getMetrics reports the display size in pixels together with its density.
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Width in dp. For example, 1080 pixels at density 2.625 gives 411.43, which the cast
            // truncates to 411.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            // Any failure while measuring falls back to the fixed SMART_BANNER size.
            return AdSize.SMART_BANNER;
        }
    }

    private void setLocale(String lang) {
        // lang is a language code, here "ta" from the toolbar handler.
        Locale myLocale = new Locale(lang);
        // Locale.setDefault is process-wide, so locale-sensitive formatting anywhere in the app
        // uses this locale until it is changed again.
        Locale.setDefault(myLocale);
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        // Pushes the same locale into this activity's resource configuration, so resource lookups
        // made afterwards resolve against it.
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
