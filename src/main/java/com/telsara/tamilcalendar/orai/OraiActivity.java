/*
 * Shows, for one selected day of a year, 24 slot texts in 12 morning and evening pairs, each
 * coloured green or red, with the arrays chosen by that day's weekday. A horizontal RecyclerView
 * lists every day of the loaded year as a card. Tapping a card, or picking a date in the toolbar's
 * MaterialDatePicker, updates the 1-based selectedDayOfTheYear, rebinds the old and new cards and
 * refills the slots. The year first comes from JSON kept in SharedPreferences; picking another
 * year inside START_YEAR..END_YEAR reloads it from assets on a worker thread and rebuilds the list
 * on the main thread. onCreate's order matters: views are looked up first, the year data must
 * exist before the day list is built, and the adapter only exists once the first background build
 * has posted back.
 */
package com.telsara.tamilcalendar.orai;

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
 * The activity also reads the ORAI_ weekday text arrays and the SUBAM_ weekday flag arrays
 * unqualified; both are indexed 0 to 23, one entry per slot.
 */
public class OraiActivity extends AppCompatActivity implements OraiDetails {

    LinearLayout llParent;
    MaterialToolbar materialToolbar;
    RecyclerView recTamilCalendarDays;
    /**
     * Slot pair N takes index 2N-2 into tvMorningN and index 2N-1 into tvEveningN, so tvMorning3
     * shows index 4 and tvEvening3 shows index 5 of the day's arrays.
     */
    MaterialTextView tvMorning1, tvEvening1, tvMorning2, tvEvening2, tvMorning3, tvEvening3, tvMorning4, tvEvening4, tvMorning5, tvEvening5, tvMorning6, tvEvening6,
            tvMorning7, tvEvening7, tvMorning8, tvEvening8, tvMorning9, tvEvening9, tvMorning10, tvEvening10, tvMorning11, tvEvening11, tvMorning12, tvEvening12;
    /**
     * Inclusive year bounds for the date picker, taken from intent extras and defaulting to the
     * stored data's year, so without extras only that one year can be picked.
     */
    int START_YEAR, END_YEAR;
    /**
     * Theme colour ints resolved once in initParams; the adapter uses colorPrimary as the selected
     * card's background and the other as its text, and swaps them for every other card.
     */
    int colorPrimaryContainer, colorPrimary;
    Resources.Theme theme;

    /**
     * Rebuilt on every picker open, so its open-at date follows the current day rather than the
     * moment the activity started.
     */
    CalendarConstraints.Builder constraintsBuilder;
    /**
     * DATE_POSITION is the 0-based index into the day list, MONTH is a 0-based Calendar month, and
     * YEAR names the year whose data is loaded; a picker selection in a different YEAR triggers a
     * reload.
     */
    int CURRENT_SELECTED_DATE_OF_THE_MONTH, CURRENT_SELECTED_MONTH, CURRENT_SELECTED_DATE_POSITION, CURRENT_SELECTED_YEAR;

    TypedValue typedValue;
    SharedPreferences tamilCalendarJsonDataPrefs, adPrefs;
    /**
     * Year currently shown; populateDayViewCalendarData reads its year and the scroll and weekday
     * logic read its leap flag and year, so it must be replaced before the list is rebuilt.
     */
    TamilCalendarData currentYearTamilCalendarData;
    /**
     * One entry per day of the loaded year with 1 January at index 0; the same list object is
     * cleared and refilled on reload and read directly by the adapter.
     */
    List<DayViewCalendarData> dayViewCalendarDataList;
    /**
     * 1-based day of the year that is highlighted; the adapter compares it against position + 1,
     * so the default 1 highlights the first card.
     */
    int selectedDayOfTheYear = 1;
    /**
     * Stays null until setRecyclerViewParams runs on the main thread after the first background
     * build, so picker and click handlers rely on that load having finished.
     */
    DayViewCalendarAdapter dayViewCalendarAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_graga_orai);

        // Views must be bound before setToolBarProperties attaches listeners and before any later
        // step writes text or colours into them.
        findAllViewByIds();
        setToolBarProperties();
        // Must precede loadRecyclerCalendarData, since the list build reads the year from
        // currentYearTamilCalendarData that initParams parses.
        initParams();
        // Returns at once; the list is built on a worker thread and the adapter, scroll and slot
        // texts follow later on the main thread.
        loadRecyclerCalendarData();
        setAdParams();
    }

    /**
     * Shows a banner only when the is_tamil_calendar_elite flag is false, and the false default
     * means a missing key also shows the ad; any exception is printed and the screen continues
     * without an ad.
     */
    private void setAdParams() {
        try {
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);
            boolean isEliteCalendarFeatureUnlocked = adPrefs.getBoolean("is_tamil_calendar_elite", false);

            if (!isEliteCalendarFeatureUnlocked) {
                LinearLayout llAdContainer = findViewById(R.id.ll_banner_ad);
                // The banner width comes from getAdSize, which matches the screen width in dp for
                // the current orientation.
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llAdContainer, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the toolbar, the day list and all 24 slot views; every later step assumes these fields
     * are set.
     */
    private void findAllViewByIds() {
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
        tvMorning9 = findViewById(R.id.tv_morning_9);
        tvEvening9 = findViewById(R.id.tv_evening_9);
        tvMorning10 = findViewById(R.id.tv_morning_10);
        tvEvening10 = findViewById(R.id.tv_evening_10);
        tvMorning11 = findViewById(R.id.tv_morning_11);
        tvEvening11 = findViewById(R.id.tv_evening_11);
        tvMorning12 = findViewById(R.id.tv_morning_12);
        tvEvening12 = findViewById(R.id.tv_evening_12);
    }

    /**
     * Reads the stored year, the selected day and the year range, derives the selection fields
     * from the day, resolves theme colours and prepares the picker constraints.
     */
    private void initParams() {
        tamilCalendarJsonDataPrefs = getSharedPreferences("tamilCalendarJsonDataFile", MODE_PRIVATE);

        // A TypeToken gives Gson the target type; for the plain TamilCalendarData class this is
        // the same as passing the class.
        Type type = new TypeToken<TamilCalendarData>() {
        }.getType();
        // The year data arrives as one JSON string under this key in tamilCalendarJsonDataFile,
        // and its year drives the defaults below.
        currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key", ""), type);
        // Day of the year passed by the caller, 1-based; 1 is used when the extra is absent.
        selectedDayOfTheYear = getIntent().getIntExtra("current_day_of_year_position", 1);
        START_YEAR = getIntent().getIntExtra("start_year_key", currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key", currentYearTamilCalendarData.getYear());
        // The year in view starts as the stored data's year; the picker handler compares later
        // selections against it.
        CURRENT_SELECTED_YEAR = currentYearTamilCalendarData.getYear();

        // Calendar.getInstance starts at the present date, so the day number is resolved inside
        // the current calendar year. Example: 32 gives position 31, month 1 (February) and date 1.
        Calendar currentSelectedDayOfTheYearCalendar = Calendar.getInstance();
        currentSelectedDayOfTheYearCalendar.set(Calendar.DAY_OF_YEAR, selectedDayOfTheYear);
        // Reading DAY_OF_YEAR back after the set normalises the value through the lenient
        // Calendar, so the position is taken from the resolved date rather than the raw extra.
        CURRENT_SELECTED_DATE_POSITION = currentSelectedDayOfTheYearCalendar.get(Calendar.DAY_OF_YEAR) - 1;
        CURRENT_SELECTED_MONTH = currentSelectedDayOfTheYearCalendar.get(Calendar.MONTH);
        CURRENT_SELECTED_DATE_OF_THE_MONTH = currentSelectedDayOfTheYearCalendar.get(Calendar.DAY_OF_MONTH);
        // Created empty here so the worker thread has a list to fill and later reloads can clear
        // it in place.
        dayViewCalendarDataList = new ArrayList<>();

        typedValue = new TypedValue();
        theme = getTheme();
        // With resolveRefs true, data holds the final colour int; colorPrimary is copied out
        // before typedValue is reused for the second attribute.
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, typedValue, true);
        colorPrimary = typedValue.data;
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimaryContainer, typedValue, true);
        colorPrimaryContainer = typedValue.data;
        // Prepares constraints once at start; showDatePickerDialog rebuilds them before each open.
        setCalendarDatePickerConstraintParams();
    }

    /**
     * Converts START_YEAR and END_YEAR into millisecond bounds and an open-at point clamped
     * between them. The calendars keep the current time of day and default time zone, since only
     * year, month and date are set.
     */
    private void setCalendarDatePickerConstraintParams() {
        // Create a calendar for START_YEAR and END_YEAR
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(START_YEAR, Calendar.JANUARY, 1);  // Start: January 1st, START_YEAR

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(END_YEAR, Calendar.DECEMBER, 31);    // End: December 31st, END_YEAR
        long minDate = calendarStart.getTimeInMillis();
        // Because calendarEnd keeps the present time of day, maxDate lies partway through 31
        // December rather than at its midnight.
        long maxDate = calendarEnd.getTimeInMillis();

        Calendar calendarOpenAt = Calendar.getInstance();
        // The picker opens at today's date from CalendarUtils (or the nearest end of the range when
        // today lies outside it), not at the day currently selected in the list.
        calendarOpenAt.set(CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDateOfTheMonth());

        constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setStart(minDate);
        constraintsBuilder.setEnd(maxDate);
        // Clamping keeps the open-at point inside the range. Example: START_YEAR and END_YEAR both
        // 2024 with today in 2025 gives max(today, min) = today, then min(today, max) = maxDate.
        constraintsBuilder.setOpenAt(Math.min(Math.max(calendarOpenAt.getTimeInMillis(), minDate), maxDate));
    }

    /**
     * Navigation closes the activity; the calendar menu action switches the locale and opens the
     * picker. Listener setup errors are printed and not rethrown.
     */
    private void setToolBarProperties() {
        try {
            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            materialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_calendar) {
                        // The locale is switched before the picker is built so its month and
                        // weekday labels use the "ta" resources and default locale.
                        setLocale("ta");
                        showDatePickerDialog();
                    }
                    // Returning false tells the toolbar the click was not consumed, for this
                    // action and for any other item.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a single-date picker limited to START_YEAR..END_YEAR. A same-year choice only moves
     * the highlight and refreshes the slots; another year within range triggers a background
     * reload; a year outside range shows an alert.
     */
    private void showDatePickerDialog() {
        // Rebuilding the constraints here makes the open-at date use the current date each time
        // the picker opens.
        setCalendarDatePickerConstraintParams();
        MaterialDatePicker<Long> materialDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText("\u0b92\u0bb0\u0bc1 \u0ba8\u0bbe\u0bb3\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd..")
                .setCalendarConstraints(constraintsBuilder.build())
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .build();
        // The listener is added after show; positive clicks happen later on the main thread, so
        // the selection still reaches it.
        materialDatePicker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        materialDatePicker.addOnPositiveButtonClickListener(selection -> {
            // MaterialDatePicker reports the chosen day as midnight UTC, so fields must be read in
            // UTC; the default zone could shift the date back a day in zones west of UTC.
            Calendar dateSelectedCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            dateSelectedCalendar.setTimeInMillis(selection);

            // Checks the year against the same inclusive bounds that the constraints use;
            // out-of-range selections go to the alert branch.
            if (dateSelectedCalendar.get(Calendar.YEAR) >= START_YEAR && dateSelectedCalendar.get(Calendar.YEAR) <= END_YEAR) {
                Calendar selectionCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                selectionCalendar.setTimeInMillis(selection);
                // Example: 1 March in a leap year has DAY_OF_YEAR 61, giving position 60.
                CURRENT_SELECTED_DATE_POSITION = selectionCalendar.get(Calendar.DAY_OF_YEAR) - 1;
                CURRENT_SELECTED_MONTH = selectionCalendar.get(Calendar.MONTH);
                CURRENT_SELECTED_DATE_OF_THE_MONTH = selectionCalendar.get(Calendar.DAY_OF_MONTH);

                // Same year as the loaded data: the list already holds this day, so only the
                // highlight, scroll and slot texts change.
                if (CURRENT_SELECTED_YEAR == selectionCalendar.get(Calendar.YEAR)) {
                    // The old 1-based value is saved as a 0-based position before it is
                    // overwritten, so that card can be rebound without the highlight.
                    int previousSelectedPosition = selectedDayOfTheYear - 1;
                    selectedDayOfTheYear = CURRENT_SELECTED_DATE_POSITION + 1;
                    // Both positions are rebound so the new card gains the highlight and the old
                    // one loses it; if they are equal the one card is rebound twice.
                    dayViewCalendarAdapter.notifyItemChanged(CURRENT_SELECTED_DATE_POSITION);
                    dayViewCalendarAdapter.notifyItemChanged(previousSelectedPosition);

                    scrollToDateCardPositionAfterLoad(CURRENT_SELECTED_DATE_POSITION);
                    // Refills the 24 slots using the weekday of the new position in the loaded
                    // year.
                    setDayViewTamilCalendarDetails(CURRENT_SELECTED_DATE_POSITION);
                } else {
                    // The year is updated before the reload because
                    // populateCurrentSelectedYearTamilCalendarData picks the asset entry by
                    // CURRENT_SELECTED_YEAR.
                    CURRENT_SELECTED_YEAR = selectionCalendar.get(Calendar.YEAR);
                    // Set before the reload starts, since the UI step that runs after the rebuild
                    // scrolls to and describes this day.
                    selectedDayOfTheYear = CURRENT_SELECTED_DATE_POSITION + 1;
                    reLoadTamilCalendarJsonData();
                }
            } else {
                // The message joins START_YEAR and END_YEAR between two fixed strings; the
                // positive button has a null listener, so it only dismisses the dialog.
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
                materialAlertDialogBuilder.setMessage("\u0b87\u0ba8\u0bcd\u0ba4 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bbf\u0bb2\u0bcd "
                        + START_YEAR + ", " + END_YEAR
                        + " \u0b86\u0ba3\u0bcd\u0b9f\u0bc1\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bbe\u0ba9 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bcd \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 \u0ba4\u0bb1\u0bcd\u0baa\u0bcb\u0ba4\u0bc1 \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1")
                        .setPositiveButton("\u0b9a\u0bb0\u0bbf", null).show();
            }
        });
    }

    /**
     * This reloads the year in the background and then rebuilds the day list and refreshes the UI
     * on the main thread. The year data has to be replaced before the day list is rebuilt, because
     * populateDayViewCalendarData takes its year from currentYearTamilCalendarData.
     */
    private void reLoadTamilCalendarJsonData() {
        // Each call creates its own single-thread executor for one background task, shut down once
        // that task is done.
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Bound to the main looper so posted work runs on the UI thread, where views and the
        // adapter may be touched.
        final Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; it only replaces currentYearTamilCalendarData and
                // leaves the list and adapter untouched.
                populateCurrentSelectedYearTamilCalendarData();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is rebuilt here, on the UI thread that the adapter reads it on.
                        populateDayViewCalendarData();
                        // A full refresh is used because every entry was replaced and the count
                        // can change between 365 and 366 days.
                        dayViewCalendarAdapter.notifyDataSetChanged();
                        // Uses the selectedDayOfTheYear set by the picker handler before the
                        // reload started.
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear - 1);
                        setDayViewTamilCalendarDetails(selectedDayOfTheYear - 1);
                    }
                });
            }
        });
        // shutdown does not block the UI thread; it stops the executor from taking more work while
        // the queued task still runs.
        executorService.shutdown();
    }

    /**
     * Parses the full list of years from the assets JSON and keeps the entry whose year equals
     * CURRENT_SELECTED_YEAR. If none matches or parsing throws, the previous year data stays in
     * place; if several match, the last one wins.
     */
    private void populateCurrentSelectedYearTamilCalendarData() {
        // try-with-resources closes the reader and the stream on both the normal and the exception
        // path.
        try (InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(this);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream)) {
            Type tamilCalendarDatatype = new TypeToken<List<TamilCalendarData>>() {
            }.getType();
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(inputStreamReader, tamilCalendarDatatype);

            // The loop scans every entry without stopping at the first match, which is why a later
            // duplicate year replaces an earlier one.
            for (TamilCalendarData tamilCalendarData : tamilCalendarDataList) {
                if (tamilCalendarData.getYear() == CURRENT_SELECTED_YEAR) {
                    currentYearTamilCalendarData = tamilCalendarData;
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the day list on a worker thread, then on the main thread attaches the adapter,
     * scrolls to the selected day and fills the slots. Only the first load uses this; reloads
     * reuse the existing adapter.
     */
    private void loadRecyclerCalendarData() {
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Safe to fill off the UI thread here only because no adapter is attached yet, so
                // nothing reads the list concurrently.
                populateDayViewCalendarData();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Creates the adapter only after the list is full, so its first
                        // getItemCount already sees every day.
                        setRecyclerViewParams();
                        // selectedDayOfTheYear is 1-based, so subtracting 1 gives the adapter
                        // position of the day passed in the intent.
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear - 1);
                        setDayViewTamilCalendarDetails(selectedDayOfTheYear - 1);
                    }
                });
            }
        });
        executorService.shutdown();
    }

    /**
     * Appends one entry per day from 1 January to 31 December of the loaded year, clearing old
     * entries first. Each entry holds a name from ENGLISH_MONTH_NAMES, the day of the month and a
     * name from TAMIL_WEEK_NAMES.
     */
    private void populateDayViewCalendarData() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        startCalendar.set(Calendar.YEAR, currentYearTamilCalendarData.getYear());

        // The clone keeps the same time of day as the start calendar, so before() compares
        // whole-day steps and the loop stops exactly on 31 December.
        Calendar endCalendar = (Calendar) startCalendar.clone();
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        endCalendar.set(Calendar.DAY_OF_MONTH, 31);
        endCalendar.set(Calendar.YEAR, currentYearTamilCalendarData.getYear());

        // Clearing in place keeps the list object the adapter reads, so a reload replaces rather
        // than appends.
        if (dayViewCalendarDataList != null && !dayViewCalendarDataList.isEmpty()) {
            dayViewCalendarDataList.clear();
        }

        // The month name index is the 0-based Calendar month; the weekday index is DAY_OF_WEEK
        // minus 1, mapping Sunday (1) to 0 and Saturday (7) to 6.
        DayViewCalendarData dayViewCalendarData = new DayViewCalendarData(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[startCalendar.get(Calendar.MONTH)], startCalendar.get(Calendar.DATE), TamilCalendarCommonData.TAMIL_WEEK_NAMES[startCalendar.get(Calendar.DAY_OF_WEEK) - 1]);
        dayViewCalendarDataList.add(dayViewCalendarData);

        // The first day is added before the loop and each pass adds one day then appends it. A
        // non-leap year gives 1 + 364 = 365 entries; a leap year gives 366.
        while (startCalendar.before(endCalendar)) {
            startCalendar.add(Calendar.DATE, 1);
            DayViewCalendarData nextDayViewCalendarData = new DayViewCalendarData(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[startCalendar.get(Calendar.MONTH)], startCalendar.get(Calendar.DATE), TamilCalendarCommonData.TAMIL_WEEK_NAMES[startCalendar.get(Calendar.DAY_OF_WEEK) - 1]);
            dayViewCalendarDataList.add(nextDayViewCalendarData);
        }
    }

    /**
     * A horizontal, non-reversed list with one card per day. LinearSnapHelper settles the nearest
     * card into place after a fling.
     */
    private void setRecyclerViewParams() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recTamilCalendarDays.setLayoutManager(layoutManager);

        dayViewCalendarAdapter = new DayViewCalendarAdapter();
        recTamilCalendarDays.setAdapter(dayViewCalendarAdapter);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recTamilCalendarDays);
    }

    /**
     * Posting the scroll onto the RecyclerView queue runs it after pending layout and adapter
     * updates. Interior days scroll to the following index, while the first and last days use
     * their own, since no later index exists. Example: in a non-leap year the last position is 364
     * and the list size is 365, so 365 would be outside the list.
     */
    private void scrollToDateCardPositionAfterLoad(final int position) {
        recTamilCalendarDays.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Position 0 is the first day and uses its own index.
                    if (position == 0) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else if (currentYearTamilCalendarData.isLeap_year() && position == 365) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else if (!currentYearTamilCalendarData.isLeap_year() && position == 364) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else {
                        // Any other day scrolls to the next card's index, which always exists
                        // because the last day was handled above.
                        recTamilCalendarDays.scrollToPosition(position + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps the 0-based position to its weekday in the loaded year and fills all 24 slots. Each
     * slot text comes from that weekday's ORAI_ array and its colour from the matching SUBAM_
     * flag: green when true, red when false. CalendarUtils gets a 1-based day, so position 0 means
     * 1 January.
     */
    private void setDayViewTamilCalendarDetails(int position) {
        switch (CalendarUtils.getWeekDayNumForDayOfTheYear(position + 1, currentYearTamilCalendarData.getYear())) {
            // Calendar constants compare the weekday; Monday uses ORAI_MONDAY for text and
            // SUBAM_MONDAY for colour.
            case Calendar.MONDAY:
                // Texts go in pairs: index 0 to morning 1, index 1 to evening 1, continuing to
                // index 23 for evening 12.
                tvMorning1.setText(ORAI_MONDAY[0]);
                tvEvening1.setText(ORAI_MONDAY[1]);
                tvMorning2.setText(ORAI_MONDAY[2]);
                tvEvening2.setText(ORAI_MONDAY[3]);
                tvMorning3.setText(ORAI_MONDAY[4]);
                tvEvening3.setText(ORAI_MONDAY[5]);
                tvMorning4.setText(ORAI_MONDAY[6]);
                tvEvening4.setText(ORAI_MONDAY[7]);
                tvMorning5.setText(ORAI_MONDAY[8]);
                tvEvening5.setText(ORAI_MONDAY[9]);
                tvMorning6.setText(ORAI_MONDAY[10]);
                tvEvening6.setText(ORAI_MONDAY[11]);
                // Pair 7 takes indices 12 and 13, following the 2N-2 and 2N-1 rule.
                tvMorning7.setText(ORAI_MONDAY[12]);
                tvEvening7.setText(ORAI_MONDAY[13]);
                tvMorning8.setText(ORAI_MONDAY[14]);
                tvEvening8.setText(ORAI_MONDAY[15]);
                tvMorning9.setText(ORAI_MONDAY[16]);
                tvEvening9.setText(ORAI_MONDAY[17]);
                tvMorning10.setText(ORAI_MONDAY[18]);
                tvEvening10.setText(ORAI_MONDAY[19]);
                tvMorning11.setText(ORAI_MONDAY[20]);
                tvEvening11.setText(ORAI_MONDAY[21]);
                tvMorning12.setText(ORAI_MONDAY[22]);
                tvEvening12.setText(ORAI_MONDAY[23]);

                // Each flag index matches the text index of the same view, so SUBAM_MONDAY[0]
                // colours the view that shows ORAI_MONDAY[0].
                if (SUBAM_MONDAY[0]) {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning1.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                // Both branches set a colour, so a view recoloured for an earlier day never keeps
                // a stale colour.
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


                // Slot index 12 again belongs to morning 7, matching the text line above.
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


                if (SUBAM_MONDAY[16]) {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_MONDAY[17]) {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_MONDAY[18]) {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_MONDAY[19]) {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_MONDAY[20]) {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_MONDAY[21]) {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_MONDAY[22]) {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                // Index 23 is the last slot, evening 12, in both the text array and the flag
                // array.
                if (SUBAM_MONDAY[23]) {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                // Each case ends with break; without it Monday's values would be overwritten by
                // the next weekday's.
                break;
            // Tuesday uses ORAI_TUESDAY texts and SUBAM_TUESDAY colours, with the same 24-slot
            // layout.
            case Calendar.TUESDAY:
                // Same index layout as Monday: morning N takes 2N-2 and evening N takes 2N-1, for
                // example morning 5 takes index 8.
                tvMorning1.setText(ORAI_TUESDAY[0]);
                tvEvening1.setText(ORAI_TUESDAY[1]);
                tvMorning2.setText(ORAI_TUESDAY[2]);
                tvEvening2.setText(ORAI_TUESDAY[3]);
                tvMorning3.setText(ORAI_TUESDAY[4]);
                tvEvening3.setText(ORAI_TUESDAY[5]);
                tvMorning4.setText(ORAI_TUESDAY[6]);
                tvEvening4.setText(ORAI_TUESDAY[7]);
                tvMorning5.setText(ORAI_TUESDAY[8]);
                tvEvening5.setText(ORAI_TUESDAY[9]);
                tvMorning6.setText(ORAI_TUESDAY[10]);
                tvEvening6.setText(ORAI_TUESDAY[11]);
                tvMorning7.setText(ORAI_TUESDAY[12]);
                tvEvening7.setText(ORAI_TUESDAY[13]);
                tvMorning8.setText(ORAI_TUESDAY[14]);
                tvEvening8.setText(ORAI_TUESDAY[15]);
                tvMorning9.setText(ORAI_TUESDAY[16]);
                tvEvening9.setText(ORAI_TUESDAY[17]);
                tvMorning10.setText(ORAI_TUESDAY[18]);
                tvEvening10.setText(ORAI_TUESDAY[19]);
                tvMorning11.setText(ORAI_TUESDAY[20]);
                tvEvening11.setText(ORAI_TUESDAY[21]);
                tvMorning12.setText(ORAI_TUESDAY[22]);
                tvEvening12.setText(ORAI_TUESDAY[23]);

                // The colour is resolved on every call through ContextCompat, green when the flag
                // is true and red otherwise.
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


                // Index 12 drives morning 7, as in every weekday case.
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


                if (SUBAM_TUESDAY[16]) {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_TUESDAY[17]) {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_TUESDAY[18]) {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_TUESDAY[19]) {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_TUESDAY[20]) {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_TUESDAY[21]) {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                if (SUBAM_TUESDAY[22]) {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }


                // Evening 12 reads flag index 23, closing the Tuesday set.
                if (SUBAM_TUESDAY[23]) {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                // Stops Tuesday falling into the Wednesday assignments.
                break;
            // Wednesday uses ORAI_WEDNESDAY texts and SUBAM_WEDNESDAY colours.
            case Calendar.WEDNESDAY:
                // Morning 1 shows index 0; each later view advances one index through the 24
                // entries.
                tvMorning1.setText(ORAI_WEDNESDAY[0]);
                tvEvening1.setText(ORAI_WEDNESDAY[1]);
                tvMorning2.setText(ORAI_WEDNESDAY[2]);
                tvEvening2.setText(ORAI_WEDNESDAY[3]);
                tvMorning3.setText(ORAI_WEDNESDAY[4]);
                tvEvening3.setText(ORAI_WEDNESDAY[5]);
                tvMorning4.setText(ORAI_WEDNESDAY[6]);
                tvEvening4.setText(ORAI_WEDNESDAY[7]);
                tvMorning5.setText(ORAI_WEDNESDAY[8]);
                tvEvening5.setText(ORAI_WEDNESDAY[9]);
                tvMorning6.setText(ORAI_WEDNESDAY[10]);
                tvEvening6.setText(ORAI_WEDNESDAY[11]);
                tvMorning7.setText(ORAI_WEDNESDAY[12]);
                tvEvening7.setText(ORAI_WEDNESDAY[13]);
                tvMorning8.setText(ORAI_WEDNESDAY[14]);
                tvEvening8.setText(ORAI_WEDNESDAY[15]);
                tvMorning9.setText(ORAI_WEDNESDAY[16]);
                tvEvening9.setText(ORAI_WEDNESDAY[17]);
                tvMorning10.setText(ORAI_WEDNESDAY[18]);
                tvEvening10.setText(ORAI_WEDNESDAY[19]);
                tvMorning11.setText(ORAI_WEDNESDAY[20]);
                tvEvening11.setText(ORAI_WEDNESDAY[21]);
                tvMorning12.setText(ORAI_WEDNESDAY[22]);
                tvEvening12.setText(ORAI_WEDNESDAY[23]);

                // Flag 0 pairs with morning 1, the same index as its text.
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
                // Morning 2 reads flag index 2, matching its text index of 2 in the block above.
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

                if (SUBAM_WEDNESDAY[16]) {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_WEDNESDAY[17]) {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_WEDNESDAY[18]) {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_WEDNESDAY[19]) {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_WEDNESDAY[20]) {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_WEDNESDAY[21]) {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_WEDNESDAY[22]) {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                // Index 23 is the final slot, evening 12.
                if (SUBAM_WEDNESDAY[23]) {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                // Ends the Wednesday case before the Thursday assignments.
                break;

            // Thursday uses ORAI_THURSDAY texts and SUBAM_THURSDAY colours.
            case Calendar.THURSDAY:
                // The same pairing holds: evening 6, for example, shows index 11.
                tvMorning1.setText(ORAI_THURSDAY[0]);
                tvEvening1.setText(ORAI_THURSDAY[1]);
                tvMorning2.setText(ORAI_THURSDAY[2]);
                tvEvening2.setText(ORAI_THURSDAY[3]);
                tvMorning3.setText(ORAI_THURSDAY[4]);
                tvEvening3.setText(ORAI_THURSDAY[5]);
                tvMorning4.setText(ORAI_THURSDAY[6]);
                tvEvening4.setText(ORAI_THURSDAY[7]);
                tvMorning5.setText(ORAI_THURSDAY[8]);
                tvEvening5.setText(ORAI_THURSDAY[9]);
                tvMorning6.setText(ORAI_THURSDAY[10]);
                tvEvening6.setText(ORAI_THURSDAY[11]);
                tvMorning7.setText(ORAI_THURSDAY[12]);
                tvEvening7.setText(ORAI_THURSDAY[13]);
                tvMorning8.setText(ORAI_THURSDAY[14]);
                tvEvening8.setText(ORAI_THURSDAY[15]);
                tvMorning9.setText(ORAI_THURSDAY[16]);
                tvEvening9.setText(ORAI_THURSDAY[17]);
                tvMorning10.setText(ORAI_THURSDAY[18]);
                tvEvening10.setText(ORAI_THURSDAY[19]);
                tvMorning11.setText(ORAI_THURSDAY[20]);
                tvEvening11.setText(ORAI_THURSDAY[21]);
                tvMorning12.setText(ORAI_THURSDAY[22]);
                tvEvening12.setText(ORAI_THURSDAY[23]);

                // Every view gets an explicit colour, green for true and red for false.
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

                if (SUBAM_THURSDAY[16]) {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_THURSDAY[17]) {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_THURSDAY[18]) {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_THURSDAY[19]) {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_THURSDAY[20]) {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_THURSDAY[21]) {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_THURSDAY[22]) {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                // Evening 12 reads index 23, the last of the 24 flags.
                if (SUBAM_THURSDAY[23]) {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                // Ends the Thursday case.
                break;
            // Friday uses ORAI_FRIDAY texts and SUBAM_FRIDAY colours.
            case Calendar.FRIDAY:
                // Morning 10 will show index 18 and evening 10 index 19, following the same
                // layout.
                tvMorning1.setText(ORAI_FRIDAY[0]);
                tvEvening1.setText(ORAI_FRIDAY[1]);
                tvMorning2.setText(ORAI_FRIDAY[2]);
                tvEvening2.setText(ORAI_FRIDAY[3]);
                tvMorning3.setText(ORAI_FRIDAY[4]);
                tvEvening3.setText(ORAI_FRIDAY[5]);
                tvMorning4.setText(ORAI_FRIDAY[6]);
                tvEvening4.setText(ORAI_FRIDAY[7]);
                tvMorning5.setText(ORAI_FRIDAY[8]);
                tvEvening5.setText(ORAI_FRIDAY[9]);
                tvMorning6.setText(ORAI_FRIDAY[10]);
                tvEvening6.setText(ORAI_FRIDAY[11]);
                tvMorning7.setText(ORAI_FRIDAY[12]);
                tvEvening7.setText(ORAI_FRIDAY[13]);
                tvMorning8.setText(ORAI_FRIDAY[14]);
                tvEvening8.setText(ORAI_FRIDAY[15]);
                tvMorning9.setText(ORAI_FRIDAY[16]);
                tvEvening9.setText(ORAI_FRIDAY[17]);
                tvMorning10.setText(ORAI_FRIDAY[18]);
                tvEvening10.setText(ORAI_FRIDAY[19]);
                tvMorning11.setText(ORAI_FRIDAY[20]);
                tvEvening11.setText(ORAI_FRIDAY[21]);
                tvMorning12.setText(ORAI_FRIDAY[22]);
                tvEvening12.setText(ORAI_FRIDAY[23]);

                // The flag and text arrays share the index, so each view's colour describes its
                // own slot.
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

                if (SUBAM_FRIDAY[16]) {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_FRIDAY[17]) {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_FRIDAY[18]) {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_FRIDAY[19]) {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_FRIDAY[20]) {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_FRIDAY[21]) {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_FRIDAY[22]) {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                // Index 23 again ends the sequence at evening 12.
                if (SUBAM_FRIDAY[23]) {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                // Ends the Friday case.
                break;
            // Saturday uses ORAI_SATURDAY texts and SUBAM_SATURDAY colours.
            case Calendar.SATURDAY:
                // Morning 12 will show index 22 and evening 12 index 23.
                tvMorning1.setText(ORAI_SATURDAY[0]);
                tvEvening1.setText(ORAI_SATURDAY[1]);
                tvMorning2.setText(ORAI_SATURDAY[2]);
                tvEvening2.setText(ORAI_SATURDAY[3]);
                tvMorning3.setText(ORAI_SATURDAY[4]);
                tvEvening3.setText(ORAI_SATURDAY[5]);
                tvMorning4.setText(ORAI_SATURDAY[6]);
                tvEvening4.setText(ORAI_SATURDAY[7]);
                tvMorning5.setText(ORAI_SATURDAY[8]);
                tvEvening5.setText(ORAI_SATURDAY[9]);
                tvMorning6.setText(ORAI_SATURDAY[10]);
                tvEvening6.setText(ORAI_SATURDAY[11]);
                tvMorning7.setText(ORAI_SATURDAY[12]);
                tvEvening7.setText(ORAI_SATURDAY[13]);
                tvMorning8.setText(ORAI_SATURDAY[14]);
                tvEvening8.setText(ORAI_SATURDAY[15]);
                tvMorning9.setText(ORAI_SATURDAY[16]);
                tvEvening9.setText(ORAI_SATURDAY[17]);
                tvMorning10.setText(ORAI_SATURDAY[18]);
                tvEvening10.setText(ORAI_SATURDAY[19]);
                tvMorning11.setText(ORAI_SATURDAY[20]);
                tvEvening11.setText(ORAI_SATURDAY[21]);
                tvMorning12.setText(ORAI_SATURDAY[22]);
                tvEvening12.setText(ORAI_SATURDAY[23]);

                // Green when the Saturday flag is true, red otherwise, for each of the 24 views.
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
                if (SUBAM_SATURDAY[16]) {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SATURDAY[17]) {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                if (SUBAM_SATURDAY[18]) {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SATURDAY[19]) {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                if (SUBAM_SATURDAY[20]) {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SATURDAY[21]) {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                if (SUBAM_SATURDAY[22]) {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                // Last flag, index 23, for evening 12.
                if (SUBAM_SATURDAY[23]) {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                // Ends the Saturday case so the default branch does not run.
                break;
            // Any weekday value other than Monday to Saturday, including Sunday, lands here and
            // shows the Sunday arrays.
            default:
                // Sunday texts follow the same layout, index 0 for morning 1 through index 23 for
                // evening 12.
                tvMorning1.setText(ORAI_SUNDAY[0]);
                tvEvening1.setText(ORAI_SUNDAY[1]);
                tvMorning2.setText(ORAI_SUNDAY[2]);
                tvEvening2.setText(ORAI_SUNDAY[3]);
                tvMorning3.setText(ORAI_SUNDAY[4]);
                tvEvening3.setText(ORAI_SUNDAY[5]);
                tvMorning4.setText(ORAI_SUNDAY[6]);
                tvEvening4.setText(ORAI_SUNDAY[7]);
                tvMorning5.setText(ORAI_SUNDAY[8]);
                tvEvening5.setText(ORAI_SUNDAY[9]);
                tvMorning6.setText(ORAI_SUNDAY[10]);
                tvEvening6.setText(ORAI_SUNDAY[11]);
                tvMorning7.setText(ORAI_SUNDAY[12]);
                tvEvening7.setText(ORAI_SUNDAY[13]);
                tvMorning8.setText(ORAI_SUNDAY[14]);
                tvEvening8.setText(ORAI_SUNDAY[15]);
                tvMorning9.setText(ORAI_SUNDAY[16]);
                tvEvening9.setText(ORAI_SUNDAY[17]);
                tvMorning10.setText(ORAI_SUNDAY[18]);
                tvEvening10.setText(ORAI_SUNDAY[19]);
                tvMorning11.setText(ORAI_SUNDAY[20]);
                tvEvening11.setText(ORAI_SUNDAY[21]);
                tvMorning12.setText(ORAI_SUNDAY[22]);
                tvEvening12.setText(ORAI_SUNDAY[23]);

                // SUBAM_SUNDAY flags colour each view green when true and red when false.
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

                if (SUBAM_SUNDAY[16]) {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SUNDAY[17]) {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening9.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SUNDAY[18]) {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SUNDAY[19]) {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening10.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SUNDAY[20]) {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SUNDAY[21]) {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening11.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                if (SUBAM_SUNDAY[22]) {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvMorning12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }

                // Index 23 is evening 12, the final Sunday slot.
                if (SUBAM_SUNDAY[23]) {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.green));
                } else {
                    tvEvening12.setTextColor(ContextCompat.getColor(this, R.color.red));

                }
                break;
        }
    }

    /**
     * Computes the banner width in dp as screen pixels divided by density, truncated by the int
     * cast. Example: 1080 px at density 2.75 gives 392.7, so 392 dp. On any exception it falls
     * back to SMART_BANNER.
     */
    private AdSize getAdSize() {
        try {
            // Determine the screen width to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception ex) {
            return AdSize.SMART_BANNER;
        }
    }

    /**
     * Changes the process default Locale and this activity's resource configuration together; both
     * stay changed after the picker closes, so later locale-dependent formatting also uses the new
     * language.
     */
    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Inner adapter reading the activity's day list, selection and colours directly, so any change
     * to those fields needs a matching notify call to reach the cards.
     */
    public class DayViewCalendarAdapter extends RecyclerView.Adapter<DayViewCalendarAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tamil_calendar_days, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The label comes from getTamilMonthName, filled from ENGLISH_MONTH_NAMES when the
            // list was built.
            holder.tvMonthName.setText(dayViewCalendarDataList.get(position).getTamilMonthName());
            // Concatenating with an empty string turns the int into text; setText with a bare int
            // would be treated as a string resource id.
            holder.tvDate.setText(dayViewCalendarDataList.get(position).getDateVal() + "");
            holder.tvTamilWeekday.setText(dayViewCalendarDataList.get(position).getTamilWeekDay());

            // Only the card at position selectedDayOfTheYear - 1 is highlighted, with its
            // background and text colours swapped.
            if (position == selectedDayOfTheYear - 1) {
                holder.llDateParent.setBackgroundColor(colorPrimary);
                holder.tvDate.setTextColor(colorPrimaryContainer);
                holder.tvMonthName.setTextColor(colorPrimaryContainer);
                holder.tvTamilWeekday.setTextColor(colorPrimaryContainer);
            } else {
                // The else branch resets recycled holders; without it a holder reused from the
                // highlighted card would stay highlighted at another position.
                holder.llDateParent.setBackgroundColor(ContextCompat.getColor(OraiActivity.this, R.color.transparent_color));
                holder.tvDate.setTextColor(colorPrimary);
                holder.tvMonthName.setTextColor(colorPrimary);
                holder.tvTamilWeekday.setTextColor(colorPrimary);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, 365 or 366 once it is filled.
            return dayViewCalendarDataList.size();
        }

        /**
         * Holds one day card's views and handles taps on its card view.
         */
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

                mcvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The old 1-based selection is kept as a 0-based position so that card can
                        // be rebound after the new day is stored.
                        int previousSelectedDateOfTheYearPos = selectedDayOfTheYear - 1;
                        // getAbsoluteAdapterPosition is 0-based, so adding 1 stores a 1-based day
                        // of the year.
                        selectedDayOfTheYear = getAbsoluteAdapterPosition() + 1;

                        // Both the tapped and the previous card rebind, moving the highlight; no
                        // scroll follows, since the tapped card is already on screen.
                        dayViewCalendarAdapter.notifyItemChanged(getAbsoluteAdapterPosition());
                        dayViewCalendarAdapter.notifyItemChanged(previousSelectedDateOfTheYearPos);

                        // Refills the 24 slots for the tapped day's weekday in the loaded year.
                        setDayViewTamilCalendarDetails(getAbsoluteAdapterPosition());
                    }
                });
            }
        }
    }
}
