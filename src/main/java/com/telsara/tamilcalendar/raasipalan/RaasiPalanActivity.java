/*
 * Shows one calendar year as a horizontal strip of day cards and, for the selected day, its
 * English date, its Tamil year-month-date and the twelve raasi texts. onCreate binds the views,
 * wires the toolbar, reads the year's data from a JSON string in shared preferences plus intent
 * extras, then builds the day list on a worker thread and posts the adapter setup and first
 * selection back to the main thread. Picking a date either moves the selection within the loaded
 * year or reloads that year's data from a JSON asset. selectedDayOfTheYear (1-based) is the shared
 * state read by the card highlight, the scroll and the detail panel. The per-day arrays are
 * indexed by the 0-based position.
 */
package com.telsara.tamilcalendar.raasipalan;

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
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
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
 * Fields are package-private so the inner adapter and its view holder read and write them
 * directly, above all selectedDayOfTheYear and dayViewCalendarDataList.
 */
public class RaasiPalanActivity extends AppCompatActivity {

    LinearLayout llParent;
    MaterialToolbar materialToolbar;
    RecyclerView recTamilCalendarDays;
    MaterialTextView tvMesham, tvRishabam, tvMithunam, tvKadagam, tvSimmam, tvKanni, tvThulam, tvViruchagam, tvDhanusu, tvMagaram, tvKumbam, tvMeenam;
    MaterialTextView tvEnglishDateMonthYear, tvTamilYearMonthDate;


    TypedValue typedValue;
    Resources.Theme theme;
    int colorPrimary, colorPrimaryContainer;

    SharedPreferences tamilCalendarJsonDataPrefs, adPrefs;

    /**
     * Holds the per-day arrays for the year on screen; replaced by
     * populateCurrentSelectedYearTamilCalendarData when another year is picked.
     */
    TamilCalendarData currentYearTamilCalendarData;

    /**
     * One entry per calendar day from 1 January to 31 December of the loaded year, so index = day
     * of year - 1; the same list object is cleared and refilled, never replaced, because the
     * adapter reads it.
     */
    List<DayViewCalendarData> dayViewCalendarDataList;
    DayViewCalendarAdapter dayViewCalendarAdapter;
    /**
     * 1-based day of the year; the adapter highlights position selectedDayOfTheYear - 1 and every
     * caller passes that 0-based value on.
     */
    int selectedDayOfTheYear = 1;


    // Constraints Builder
    CalendarConstraints.Builder constraintsBuilder;

    /**
     * START_YEAR and END_YEAR bound the picker, CURRENT_SELECTED_YEAR is the year whose data is
     * loaded, and CURRENT_SELECTED_DATE_POSITION is 0-based like the list.
     */
    int START_YEAR, END_YEAR, CURRENT_SELECTED_YEAR, CURRENT_SELECTED_DATE_POSITION, CURRENT_SELECTED_MONTH, CURRENT_SELECTED_DATE_OF_THE_MONTH;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_raasi_palangal);

        // find all view
        findAllViewByIds();
        // set up toolbar
        setToolBarProperties();
        // init params
        initParams();

        // Must follow initParams, because building the list reads currentYearTamilCalendarData and
        // dayViewCalendarDataList, both set there.
        loadRecyclerCalendarData();

        setAdParams();
    }

    private void setAdParams() {
        try {
            // The banner is loaded only when the stored flag is false; any failure is printed and
            // the screen goes on without an ad.
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);
            boolean isTamilCalendarElite = adPrefs.getBoolean("is_tamil_calendar_elite", false);
            if (!isTamilCalendarElite) {
                LinearLayout llParentAd = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llParentAd, getAdSize());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void findAllViewByIds() {

        llParent = findViewById(R.id.llParent);
        materialToolbar = findViewById(R.id.toolbar);
        recTamilCalendarDays = findViewById(R.id.rec_tamil_calendar_days);
        tvMesham = findViewById(R.id.tv_title_value_mesham);
        tvRishabam = findViewById(R.id.tv_title_value_rishabam);
        tvMithunam = findViewById(R.id.tv_title_value_mithunam);
        tvKadagam = findViewById(R.id.tv_title_value_kadagam);
        tvSimmam = findViewById(R.id.tv_title_value_simmam);
        tvKanni = findViewById(R.id.tv_title_value_kanni);
        tvThulam = findViewById(R.id.tv_title_value_thulam);
        tvViruchagam = findViewById(R.id.tv_title_value_viruchagam);
        tvDhanusu = findViewById(R.id.tv_title_value_danusu);
        tvMagaram = findViewById(R.id.tv_title_value_magaram);
        tvKumbam = findViewById(R.id.tv_title_value_kumbam);
        tvMeenam = findViewById(R.id.tv_title_value_meenam);
        tvEnglishDateMonthYear = findViewById(R.id.tv_english_date_month_year);
        tvTamilYearMonthDate = findViewById(R.id.tv_tamil_year_month_date);


    }

    private void setToolBarProperties() {
        try {

            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // setLocale changes the default locale and the resources configuration to Tamil before
            // the picker is built, so the picker is created under that locale; returning false
            // leaves the event marked as not consumed.
            materialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if(menuItem.getItemId() == R.id.action_calendar){
                        setLocale("ta");
                        showDatePickerDialog();
                    }

                    return false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initParams() {

        tamilCalendarJsonDataPrefs = getSharedPreferences("tamilCalendarJsonDataFile", MODE_PRIVATE);
        Type type = new TypeToken<TamilCalendarData>() {}.getType();
        // The stored string must hold one TamilCalendarData JSON object, since the lines below
        // call getYear on the result.
        currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key", ""), type);


        // A missing extra falls back to day 1, that is 1 January.
        selectedDayOfTheYear = getIntent().getIntExtra("current_day_of_year_position", 1);

        // Both bounds default to the loaded year, so without extras the picker allows only that
        // one year.
        START_YEAR = getIntent().getIntExtra("start_year_key", currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key", currentYearTamilCalendarData.getYear());
        CURRENT_SELECTED_YEAR = currentYearTamilCalendarData.getYear();

        // The month and date are derived on a calendar in the device's current year. For example,
        // day 32 gives position 31, MONTH 1 (February) and DATE 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, selectedDayOfTheYear);

        CURRENT_SELECTED_DATE_POSITION = calendar.get(Calendar.DAY_OF_YEAR) - 1;
        CURRENT_SELECTED_MONTH = calendar.get(Calendar.MONTH);
        CURRENT_SELECTED_DATE_OF_THE_MONTH = calendar.get(Calendar.DATE);

        dayViewCalendarDataList = new ArrayList<>();

        typedValue = new TypedValue();
        theme = getTheme();

        // The same TypedValue is reused for both lookups, so each colour is copied out into an int
        // before the next resolveAttribute overwrites it.
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, typedValue, true);
        colorPrimary = typedValue.data;
        theme.resolveAttribute(com.google.android.material.R.attr.colorPrimaryContainer, typedValue, true);
        colorPrimaryContainer = typedValue.data;

        // The constraints built here are built again each time the picker opens.
        setCalendarDatePickerConstraintParams();


    }

    private void setCalendarDatePickerConstraintParams() {

        Calendar calendarStartDate = Calendar.getInstance();
        // The range covers whole years, from 1 January of START_YEAR to 31 December of END_YEAR.
        calendarStartDate.set(START_YEAR, Calendar.JANUARY, 1);
        long startDateLong = calendarStartDate.getTimeInMillis();

        Calendar calendarEndDate = Calendar.getInstance();
        calendarEndDate.set(END_YEAR, Calendar.DECEMBER, 31);
        long endDateLong = calendarEndDate.getTimeInMillis();


        Calendar openCalendar = Calendar.getInstance();
        // The picker opens at today (or the nearest end of the range when today lies outside it),
        // not at the currently selected day.
        openCalendar.set(CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDateOfTheMonth());

        constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setStart(startDateLong);
        constraintsBuilder.setEnd(endDateLong);
        // Clamps today into the range: if today lies after END_YEAR, the max keeps today and the
        // min picks endDateLong; if today lies before START_YEAR, the max picks startDateLong.
        constraintsBuilder.setOpenAt(Math.min(Math.max(openCalendar.getTimeInMillis(), startDateLong), endDateLong));

    }

    private void showDatePickerDialog(){
        // Rebuilding here keeps the open-at day tied to the current date rather than the date when
        // the screen was created.
        setCalendarDatePickerConstraintParams();
        final MaterialDatePicker<Long> materialDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText("ஒரு நாளை தேர்ந்தெடுக்கவும்..")
                .setCalendarConstraints(constraintsBuilder.build())
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .build();

        materialDatePicker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");

        // The listener is attached after show, which still works because the positive button can
        // only be pressed later, once the dialog is visible.
        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {

                // The picker's selection is midnight UTC of the chosen day, so reading it in UTC
                // gives that day; read in a zone west of UTC it would fall on the previous day.
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                c.setTimeInMillis(selection);

                // Repeats the year bounds from the constraints; dates outside them get the message
                // dialog below instead.
                if((c.get(Calendar.YEAR) >= START_YEAR) && (c.get(Calendar.YEAR) <= END_YEAR)){
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    calendar.setTimeInMillis(selection);

                    CURRENT_SELECTED_DATE_POSITION = calendar.get(Calendar.DAY_OF_YEAR) - 1;
                    CURRENT_SELECTED_MONTH = calendar.get(Calendar.MONTH);
                    CURRENT_SELECTED_DATE_OF_THE_MONTH = calendar.get(Calendar.DATE);

                    // Same year: only the selection moves. Both the new and the old positions are
                    // rebound so one card gains the highlight and the other loses it; for example,
                    // moving from day 10 to day 40 rebinds positions 39 and 9.
                    if(CURRENT_SELECTED_YEAR == calendar.get(Calendar.YEAR)){
                        int previousPosition = selectedDayOfTheYear - 1;
                        selectedDayOfTheYear = CURRENT_SELECTED_DATE_POSITION + 1;
                        dayViewCalendarAdapter.notifyItemChanged(selectedDayOfTheYear - 1);
                        dayViewCalendarAdapter.notifyItemChanged(previousPosition);
                        scrollToDateCardPositionAfterLoad(CURRENT_SELECTED_DATE_POSITION);
                        setDayViewTamilCalendarDetails(CURRENT_SELECTED_DATE_POSITION);
                    }else{
                        CURRENT_SELECTED_YEAR = calendar.get(Calendar.YEAR);
                        selectedDayOfTheYear = CURRENT_SELECTED_DATE_POSITION+1;
                        reLoadTamilCalendarJsonData();
                    }


                }else{
                    // The message names the two boundary years that the app has data for.
                    new MaterialAlertDialogBuilder(RaasiPalanActivity.this)
                            .setMessage("இந்த செயலியில் " + START_YEAR + ", " + END_YEAR + " ஆண்டுகளுக்கான தகவல்கள் மட்டுமே தற்போது உள்ளது")
                            .setPositiveButton("சரி", null)
                            .show();
                }

            }
        });

    }

    private void reLoadTamilCalendarJsonData() {
        // Each call creates its own single-thread executor for this one task, shut down once it is
        // done.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The year data must be replaced first, because populateDayViewCalendarData takes
                // its year from currentYearTamilCalendarData. The list is rebuilt and the adapter
                // told afterwards, both on the main thread that the adapter reads the list on.
                populateCurrentSelectedYearTamilCalendarData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        populateDayViewCalendarData();
                        dayViewCalendarAdapter.notifyDataSetChanged();
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear - 1);
                        setDayViewTamilCalendarDetails(selectedDayOfTheYear - 1);
                    }
                });
            }
        });
        // shutdown lets the queued task run to its end, then lets the thread finish; no further
        // tasks are accepted.
        executorService.shutdown();
    }

    private void populateCurrentSelectedYearTamilCalendarData() {

        // Try-with-resources closes the reader and the asset stream even when parsing throws.
        try (InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(RaasiPalanActivity.this);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream)){

            Type type = new TypeToken<List<TamilCalendarData>>() {}.getType();
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(inputStreamReader, type);

            // Every entry is scanned and the last one with a matching year wins; if none matches,
            // the previous year's data stays in place.
            for(TamilCalendarData tamilCalendarData : tamilCalendarDataList){
                if(tamilCalendarData.getYear() == CURRENT_SELECTED_YEAR){
                    currentYearTamilCalendarData = tamilCalendarData;
                }
            }

        }catch (Exception e){

        }

    }

    private void loadRecyclerCalendarData() {
        // The list is filled on the worker thread before the adapter exists, and the adapter is
        // created afterwards on the main thread, so it never reads a half-built list.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                populateDayViewCalendarData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is created only here, so the picker's notify calls depend on
                        // this post having run first.
                        setRecyclerViewParams();
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear - 1);
                        setDayViewTamilCalendarDetails(selectedDayOfTheYear - 1);
                    }
                });
            }
        });
        executorService.shutdown();
    }

    private void populateDayViewCalendarData() {
        // getInstance keeps the current time of day, and the clone gives endCalendar the same
        // time, so the before() comparison below stops exactly at 31 December.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.DATE, 1);
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        startCalendar.set(Calendar.YEAR, currentYearTamilCalendarData.getYear());

        Calendar endCalendar = (Calendar) startCalendar.clone();
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        endCalendar.set(Calendar.DATE, 31);
        endCalendar.set(Calendar.YEAR, currentYearTamilCalendarData.getYear());

        // Clearing matters on a year reload, when the list still holds the previous year's days.
        if ((dayViewCalendarDataList != null) && (!dayViewCalendarDataList.isEmpty())) {
            dayViewCalendarDataList.clear();
        }

        // Adding first date of the year to the list
        DayViewCalendarData dayViewCalendarData = new DayViewCalendarData(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[startCalendar.get(Calendar.MONTH)], startCalendar.get(Calendar.DATE),
                TamilCalendarCommonData.TAMIL_WEEK_NAMES[startCalendar.get(Calendar.DAY_OF_WEEK) - 1]);

        dayViewCalendarDataList.add(dayViewCalendarData);

        // 1 January plus one entry for each added day until 31 December gives 365 entries in a
        // common year and 366 in a leap year.
        while (startCalendar.before(endCalendar)) {

            startCalendar.add(Calendar.DATE, 1);

            DayViewCalendarData nextDayViewCalendarData = new DayViewCalendarData(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[startCalendar.get(Calendar.MONTH)], startCalendar.get(Calendar.DATE),
                    TamilCalendarCommonData.TAMIL_WEEK_NAMES[startCalendar.get(Calendar.DAY_OF_WEEK) - 1]);

            dayViewCalendarDataList.add(nextDayViewCalendarData);
        }

    }

    private void setRecyclerViewParams() {

        // Horizontal, not reversed, so position 0 (1 January) is at the start edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recTamilCalendarDays.setLayoutManager(linearLayoutManager);

        dayViewCalendarAdapter = new DayViewCalendarAdapter();
        recTamilCalendarDays.setAdapter(dayViewCalendarAdapter);

        // The snap helper settles the nearest card into place after a fling.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recTamilCalendarDays);

    }

    private void scrollToDateCardPositionAfterLoad(final int position) {

        // Posted to the view so the scroll runs after the pending layout with the new data.
        recTamilCalendarDays.post(new Runnable() {
            @Override
            public void run() {

                try {

                    // Scrolls to the card after the target so one more card follows it. The first
                    // index needs no offset, and at the last index (364 in a common year, 365 in a
                    // leap year) position + 1 would run past the end of the list.
                    if (position == 0) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else {

                        if ((currentYearTamilCalendarData.isLeap_year()) && position == 365) {
                            recTamilCalendarDays.scrollToPosition(position);
                        } else if ((!currentYearTamilCalendarData.isLeap_year()) && position == 364) {
                            recTamilCalendarDays.scrollToPosition(position);
                        } else {
                            recTamilCalendarDays.scrollToPosition(position + 1);
                        }

                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void setDayViewTamilCalendarDetails(int position) {

        // position + 1 turns the 0-based index back into the day of the year, read together with
        // CURRENT_SELECTED_YEAR.
        tvEnglishDateMonthYear.setText(CalendarUtils.getEnglishDateForDayOfYearAndYear((position+1), CURRENT_SELECTED_YEAR));


        // Each per-day array is indexed by the same 0-based position, so every array must have at
        // least as many entries as the list has days.
        String date = "" + currentYearTamilCalendarData.getTamil_date()[position];
        String year = currentYearTamilCalendarData.getTamil_year()[position];
        // The stored month value is turned into its Tamil name by the utility before the three
        // parts are joined.
        String month = TamilCalendarUtils.getTamilMonthNameForTheDay(currentYearTamilCalendarData.getTamil_month()[position]);
        tvTamilYearMonthDate.setText(year + " - " + month + " - " + date);

        tvMesham.setText("மேஷம் - " + currentYearTamilCalendarData.getRasi_mesham()[position]);
        tvRishabam.setText("ரிஷபம் - " + currentYearTamilCalendarData.getRasi_rishabam()[position]);
        tvMithunam.setText("மிதுனம் - " + currentYearTamilCalendarData.getRasi_mithunam()[position]);
        tvKadagam.setText("கடகம் - " + currentYearTamilCalendarData.getRasi_kadagam()[position]);
        tvSimmam.setText("சிம்மம் - " + currentYearTamilCalendarData.getRasi_simmam()[position]);
        tvKanni.setText("கன்னி - " + currentYearTamilCalendarData.getRasi_kanni()[position]);
        tvThulam.setText("துலாம் - " + currentYearTamilCalendarData.getRasi_thulam()[position]);
        tvViruchagam.setText("விருச்சிகம் - " + currentYearTamilCalendarData.getRasi_viruchagam()[position]);
        tvDhanusu.setText("தனுசு - " + currentYearTamilCalendarData.getRasi_dhanusu()[position]);
        tvMagaram.setText("மகரம் - " + currentYearTamilCalendarData.getRasi_magaram()[position]);
        tvKumbam.setText("கும்பம் - " + currentYearTamilCalendarData.getRasi_kumbam()[position]);
        tvMeenam.setText("மீனம் - " + currentYearTamilCalendarData.getRasi_meenam()[position]);


    }

    private AdSize getAdSize() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width from pixels to dp; for example, 1080 px at density 2.625
            // gives 411 dp for the adaptive banner.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            // Any failure while measuring falls back to the fixed smart banner size.
            return AdSize.SMART_BANNER;
        }
    }

    /**
     * Binds one card per list entry and reads the activity's list, selection and colours directly,
     * so changes to those fields show only once the affected positions are notified.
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

            holder.tvMonthName.setText(dayViewCalendarDataList.get(position).getTamilMonthName());
            holder.tvDate.setText("" + dayViewCalendarDataList.get(position).getDateVal());
            holder.tvTamilWeekday.setText(dayViewCalendarDataList.get(position).getTamilWeekDay());

            // Only the selected card gets the filled primary background with container-coloured
            // text; every other card is transparent with primary text, so a recycled view always
            // loses a stale highlight.
            if (position == selectedDayOfTheYear - 1) {
                holder.llDateParent.setBackgroundColor(colorPrimary);
                holder.tvDate.setTextColor(colorPrimaryContainer);
                holder.tvMonthName.setTextColor(colorPrimaryContainer);
                holder.tvTamilWeekday.setTextColor(colorPrimaryContainer);
            } else {
                holder.llDateParent.setBackgroundColor(ContextCompat.getColor(RaasiPalanActivity.this, R.color.transparent_color));
                holder.tvDate.setTextColor(colorPrimary);
                holder.tvMonthName.setTextColor(colorPrimary);
                holder.tvTamilWeekday.setTextColor(colorPrimary);
            }


        }

        @Override
        public int getItemCount() {
            // 365 or 366, matching the number of days the list holds for the loaded year.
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

                // A tap changes the selection and the detail panel but does not scroll, unlike a
                // picker choice.
                mcvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Deselect the previous card and highlight the tapped one
                        int previousPosition = selectedDayOfTheYear - 1;

                        // Reads the position at tap time, so the value stays right even after
                        // items were rebound or moved.
                        selectedDayOfTheYear = getAbsoluteAdapterPosition() + 1;

                        dayViewCalendarAdapter.notifyItemChanged(getAbsoluteAdapterPosition());
                        dayViewCalendarAdapter.notifyItemChanged(previousPosition);
                        setDayViewTamilCalendarDetails(getAbsoluteAdapterPosition());
                    }
                });

            }
        }
    }

    private void setLocale(String languageCode) {
        // Changes the process-wide default locale and this activity's resources configuration, so
        // it also affects any formatting done later in the process.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
