package com.telsara.tamilcalendar.day;

import static com.telsara.tamilcalendar.resources.HealthTipsGeneral.GENERAL_HEALTH_TIPS;
import static com.telsara.tamilcalendar.resources.TamilCalendarCommonData.ENGLISH_MONTH_NAMES;
import static com.telsara.tamilcalendar.resources.TamilCalendarCommonData.PARIGARAM_DATA;
import static com.telsara.tamilcalendar.resources.TamilCalendarCommonData.SOOLAM_DATA;
import static com.telsara.tamilcalendar.resources.TamilCalendarCommonData.TAMIL_EMAKANDAM;
import static com.telsara.tamilcalendar.resources.TamilCalendarCommonData.TAMIL_KULIGAI;
import static com.telsara.tamilcalendar.resources.TamilCalendarCommonData.TAMIL_RAAGU;
import static com.telsara.tamilcalendar.resources.TamilCalendarCommonData.TAMIL_WEEK_NAMES;
import static com.telsara.tamilcalendar.resources.TamilCalendarCommonData.TODAY_IN_HISTORY;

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
import android.widget.ImageView;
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
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.AppUtils;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.telsara.tamilcalendar.utils.VirathamDaysData;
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

public class DayViewActivity extends AppCompatActivity {

    MaterialToolbar materialToolbar;
    LinearLayout llParent;
    RecyclerView recTamilCalendarDays;
    SharedPreferences tamilCalendarJsonDataPrefs;
    DayViewCalendarAdapter dayViewCalendarAdapter;
    MaterialTextView tvEnglishDateMonthYear, tvTamilYearMonthDate;
    /**
     * CURRENT_SELECTED_DATE_POSITION is zero-based; CURRENT_SELECTED_MONTH uses Calendar's
     * zero-based months.
     */
    int START_YEAR, END_YEAR, CURRENT_SELECTED_YEAR, CURRENT_SELECTED_DATE_POSITION, CURRENT_SELECTED_MONTH, CURRENT_SELECTED_DATE_OF_THE_MONTH;
    MaterialCardView mcvFestivals, mcvVirathamDays;
    LinearLayout llVirathamDaysContainer;
    TamilCalendarData currentYearTamilCalendarData;
    List<DayViewCalendarData> dayViewCalendarDataList;
    MaterialTextView tvFestivalNames, tvTodayHistory, tvHealthTips;
    MaterialTextView tvNallaNeramMorningValue, tvNallaNeramEveningValue,
            tvRaaghuKalamValue, tvEmaKandamValue, tvKuligaiValue,
            tvGowriNallaNeramMorning, tvGowriNallaNeramEvening,
            tvThithiValue, tvStarValue, tvYogamValue, tvChandhrastamamValue;
    MaterialTextView tvMesham, tvRishabam, tvMithunam, tvKadagam, tvSimmam, tvKanni, tvThulam, tvViruchagam, tvDhanusu, tvMagaram, tvKumbam, tvMeenam;
    MaterialTextView tvKocharamC1, tvKocharamC2, tvKocharamC3, tvKocharamC4, tvKocharamC5, tvKocharamC6, tvKocharamC7,
            tvKocharamC8, tvKocharamC9, tvKocharamC10, tvKocharamC11, tvKocharamC12;

    MaterialTextView tvKocharamM1, tvKocharamM2, tvKocharamM3, tvKocharamM4, tvKocharamM5;
    MaterialTextView tvSunrise, tvKaranam, tvSoolam, tvParigaram, tvNokkuNaal;

    CalendarConstraints.Builder constraintsBuilder;
    Resources.Theme theme;
    TypedValue typedValue;
    int colorPrimary, colorPrimaryContainer;
    /**
     * One-based day of the year of the highlighted card. The adapter, the click handler and the
     * date picker all read and write it.
     */
    int selectedDayOfTheYear = 1;

    SharedPreferences adPrefs;

    /**
     * Order matters here. The views must exist before the toolbar is wired, and initParams must
     * load the year data before the background loader reads it. An exception in any step skips all
     * later steps, including the ads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.form_day_view);
            findAllViewByIds();
            setToolBarProperties();
            initParams();
            loadRecyclerCalendarData();
            setAdParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdParams() {
        try {
            adPrefs = this.getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            // Ads load only when the flag is false, and a missing flag counts as false.
            if (!adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
                LinearLayout adContainerView = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), adContainerView, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findAllViewByIds() {
        materialToolbar = findViewById(R.id.toolbar);
        llParent = findViewById(R.id.llParent);
        recTamilCalendarDays = findViewById(R.id.rec_tamil_calendar_days);
        tvEnglishDateMonthYear = findViewById(R.id.tv_english_date_month_year);
        tvTamilYearMonthDate = findViewById(R.id.tv_tamil_year_month_date);
        mcvFestivals = findViewById(R.id.mcv_festivals);
        mcvVirathamDays = findViewById(R.id.mcv_viratham_days);
        llVirathamDaysContainer = findViewById(R.id.ll_viratham_days_container);
        tvFestivalNames = findViewById(R.id.tv_festival_names);
        tvTodayHistory = findViewById(R.id.tv_today_history);
        tvHealthTips = findViewById(R.id.tv_health_tips);

        tvNallaNeramMorningValue = findViewById(R.id.tv_value_nalla_neram_morning);
        tvNallaNeramEveningValue = findViewById(R.id.tv_value_nalla_neram_evening);
        tvRaaghuKalamValue = findViewById(R.id.tv_value_raaghu_kalam);
        tvEmaKandamValue = findViewById(R.id.tv_value_ema_kandam);
        tvKuligaiValue = findViewById(R.id.tv_value_kuligai_kalam);
        tvGowriNallaNeramMorning = findViewById(R.id.tv_value_gowri_nalla_neram_morning);
        tvGowriNallaNeramEvening = findViewById(R.id.tv_value_gowri_nalla_neram_evening);
        tvThithiValue = findViewById(R.id.tv_value_thithi);
        tvStarValue = findViewById(R.id.tv_value_star);
        tvYogamValue = findViewById(R.id.tv_value_yogam);
        tvChandhrastamamValue = findViewById(R.id.tv_value_chandhrastamam);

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
        tvKocharamC1 = findViewById(R.id.tv_kocharam_c1);
        tvKocharamC2 = findViewById(R.id.tv_kocharam_c2);
        tvKocharamC3 = findViewById(R.id.tv_kocharam_c3);
        tvKocharamC4 = findViewById(R.id.tv_kocharam_c4);
        tvKocharamC5 = findViewById(R.id.tv_kocharam_c5);
        tvKocharamC6 = findViewById(R.id.tv_kocharam_c6);
        tvKocharamC7 = findViewById(R.id.tv_kocharam_c7);
        tvKocharamC8 = findViewById(R.id.tv_kocharam_c8);
        tvKocharamC9 = findViewById(R.id.tv_kocharam_c9);
        tvKocharamC10 = findViewById(R.id.tv_kocharam_c10);
        tvKocharamC11 = findViewById(R.id.tv_kocharam_c11);
        tvKocharamC12 = findViewById(R.id.tv_kocharam_c12);
        tvKocharamM1 = findViewById(R.id.tv_kocharam_m1);
        tvKocharamM2 = findViewById(R.id.tv_kocharam_m2);
        tvKocharamM3 = findViewById(R.id.tv_kocharam_m3);
        tvKocharamM4 = findViewById(R.id.tv_kocharam_m4);
        tvKocharamM5 = findViewById(R.id.tv_kocharam_m5);
        tvKaranam = findViewById(R.id.tv_karanam);
        tvSoolam = findViewById(R.id.tv_soolam);
        tvParigaram = findViewById(R.id.tv_parigaram);
        tvNokkuNaal = findViewById(R.id.tv_nooku_naal);
        tvSunrise = findViewById(R.id.tv_sun_rise);
    }

    private void setToolBarProperties() {
        try {
            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            materialToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_calendar) {
                        // Switches the default locale and this activity's resource configuration
                        // to Tamil before the picker is built. This is not reset afterwards.
                        setLocale("ta");
                        showDatePickerDialog();
                    }
                    // Returning false leaves the menu event unconsumed.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initParams() {
        tamilCalendarJsonDataPrefs = this.getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE);
        Type type = new TypeToken<TamilCalendarData>() {
        }.getType();
        // The year shown first comes from JSON saved in preferences, not from the assets file that
        // populateCurrentSelectedYearTamilCalendarData reads.
        currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key", ""), type);

        selectedDayOfTheYear = getIntent().getIntExtra("current_day_of_year_position", 1);
        // Without these extras, both bounds default to the stored data's year, so the picker and
        // the range check allow only that one year.
        START_YEAR = getIntent().getIntExtra("start_year_key", currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key", currentYearTamilCalendarData.getYear());
        CURRENT_SELECTED_YEAR = currentYearTamilCalendarData.getYear();

        Calendar now = Calendar.getInstance();
        // DAY_OF_YEAR is applied in the device's current year, so month and day of month follow
        // that year's calendar. Day 60 is March 1 in a common year and February 29 in a leap year.
        // Calendar is lenient, so day 366 in a common year rolls to January 1 of the next year and
        // gives position 0.
        now.set(Calendar.DAY_OF_YEAR, selectedDayOfTheYear);
        // Zero-based index into the day list and the per-day arrays; day of year 1 is position 0.
        CURRENT_SELECTED_DATE_POSITION = now.get(Calendar.DAY_OF_YEAR) - 1;
        CURRENT_SELECTED_MONTH = now.get(Calendar.MONTH);
        CURRENT_SELECTED_DATE_OF_THE_MONTH = now.get(Calendar.DAY_OF_MONTH);
        dayViewCalendarDataList = new ArrayList<>();
        colorPrimary = ContextCompat.getColor(this, R.color.theme_color_primary_variant_1);
        colorPrimaryContainer = ContextCompat.getColor(this, R.color.white);
        setCalendarDatePickerConstraintParams();
    }

    private void setCalendarDatePickerConstraintParams() {
        Calendar startDateCal;
        long START_DATE;
        startDateCal = Calendar.getInstance();
        // Calendar.getInstance carries the current time of day into these bounds and into the open
        // date. Only the date fields are set.
        startDateCal.set(START_YEAR, Calendar.JANUARY, 1);
        START_DATE = startDateCal.getTimeInMillis();

        Calendar endDateCal;
        long END_DATE;
        endDateCal = Calendar.getInstance();
        endDateCal.set(END_YEAR, Calendar.DECEMBER, 31);
        END_DATE = endDateCal.getTimeInMillis();

        Calendar initialDateCal;
        long INITIAL_DATE;
        initialDateCal = Calendar.getInstance();
        initialDateCal.set(CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDateOfTheMonth());
        INITIAL_DATE = initialDateCal.getTimeInMillis();

        constraintsBuilder = new CalendarConstraints.Builder();
        constraintsBuilder.setStart(START_DATE);
        constraintsBuilder.setEnd(END_DATE);
        constraintsBuilder.setOpenAt(Math.min(Math.max(INITIAL_DATE, START_DATE), END_DATE));
    }

    private void showDatePickerDialog() {
        // Rebuilt on every open, so the picker opens at today's date, or at the nearest end of the
        // START_YEAR to END_YEAR range when today lies outside it.
        setCalendarDatePickerConstraintParams();
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("\u0b92\u0bb0\u0bc1 \u0ba8\u0bbe\u0bb3\u0bc8 \u0ba4\u0bc7\u0bb0\u0bcd\u0ba8\u0bcd\u0ba4\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd..");
        builder.setCalendarConstraints(constraintsBuilder.build());
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR);
        final MaterialDatePicker<Long> materialDatePicker = builder.build();

        materialDatePicker.show(getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {
                Calendar sCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                sCal.setTimeInMillis(selection);
                // Shows the range message for any picked year outside START_YEAR to END_YEAR,
                // independent of the limits set on the picker itself.
                if (sCal.get(Calendar.YEAR) >= START_YEAR && sCal.get(Calendar.YEAR) <= END_YEAR) {
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(selection);
                    CURRENT_SELECTED_DATE_POSITION = cal.get(Calendar.DAY_OF_YEAR) - 1;
                    CURRENT_SELECTED_MONTH = cal.get(Calendar.MONTH);
                    CURRENT_SELECTED_DATE_OF_THE_MONTH = cal.get(Calendar.DAY_OF_MONTH);
                    // A date in the already loaded year only repaints two cards. Any other year
                    // reloads that year's data and day list in the background.
                    if (CURRENT_SELECTED_YEAR == cal.get(Calendar.YEAR)) {
                        int posOld, posNew;
                        posOld = selectedDayOfTheYear - 1;
                        posNew = CURRENT_SELECTED_DATE_POSITION;

                        // Updated before the notify calls, because onBindViewHolder decides the
                        // highlight by comparing against selectedDayOfTheYear.
                        selectedDayOfTheYear = CURRENT_SELECTED_DATE_POSITION + 1;

                        // Both the new and the old position are refreshed so the highlight moves
                        // from one card to the other. When they are the same day, the same card is
                        // simply rebound twice.
                        dayViewCalendarAdapter.notifyItemChanged(posNew);
                        dayViewCalendarAdapter.notifyItemChanged(posOld);
                        scrollToDateCardPositionAfterLoad(CURRENT_SELECTED_DATE_POSITION);
                        setDayViewTamilCalendarDetails(CURRENT_SELECTED_DATE_POSITION);

                    } else {
                        // Both fields are set before the reload starts. The background loader
                        // matches on CURRENT_SELECTED_YEAR, and the posted UI step reads
                        // selectedDayOfTheYear.
                        CURRENT_SELECTED_YEAR = cal.get(Calendar.YEAR);
                        selectedDayOfTheYear = CURRENT_SELECTED_DATE_POSITION + 1;
                        reLoadTamilCalendarJsonData();
                    }
                } else {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(DayViewActivity.this);
                    builder.setMessage("\u0b87\u0ba8\u0bcd\u0ba4 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bbf\u0bb2\u0bcd " + START_YEAR + ", " + END_YEAR + " \u0b86\u0ba3\u0bcd\u0b9f\u0bc1\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bbe\u0ba9 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bcd \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 \u0ba4\u0bb1\u0bcd\u0baa\u0bcb\u0ba4\u0bc1 \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1");
                    builder.setPositiveButton("\u0b9a\u0bb0\u0bbf", null);
                    builder.show();
                }
            }
        });
    }

    /**
     * The day list is built off the main thread, and the adapter is created only afterwards on the
     * main thread. So getItemCount already sees the full year when the adapter is attached.
     */
    private void loadRecyclerCalendarData() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                populateDayViewCalendarData();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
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
     * Builds one entry per day, starting at January 1 and appended in date order, so a list index
     * equals day of year minus one.
     */
    private void populateDayViewCalendarData() {
        Calendar sCal = Calendar.getInstance();
        sCal.set(Calendar.DATE, 1);
        sCal.set(Calendar.MONTH, Calendar.JANUARY);
        sCal.set(Calendar.YEAR, currentYearTamilCalendarData.getYear());

        Calendar eCal = (Calendar) sCal.clone();
        eCal.set(Calendar.MONTH, Calendar.DECEMBER);
        eCal.set(Calendar.DATE, 31);
        eCal.set(Calendar.YEAR, currentYearTamilCalendarData.getYear());

        // Emptied first so that reloading a different year replaces the previous year's days
        // instead of appending to them.
        if (dayViewCalendarDataList != null && !dayViewCalendarDataList.isEmpty()) {
            dayViewCalendarDataList.clear();
        }

        DayViewCalendarData dayViewCalendarDataInit = new DayViewCalendarData(
                ENGLISH_MONTH_NAMES[sCal.get(Calendar.MONTH)],
                sCal.get(Calendar.DATE),
                TAMIL_WEEK_NAMES[sCal.get(Calendar.DAY_OF_WEEK) - 1]);
        dayViewCalendarDataList.add(dayViewCalendarDataInit);
        while (sCal.before(eCal)) {
            sCal.add(Calendar.DATE, 1);
            DayViewCalendarData dayViewCalendarData = new DayViewCalendarData(
                    ENGLISH_MONTH_NAMES[sCal.get(Calendar.MONTH)],
                    sCal.get(Calendar.DATE),
                    TAMIL_WEEK_NAMES[sCal.get(Calendar.DAY_OF_WEEK) - 1]);
            dayViewCalendarDataList.add(dayViewCalendarData);
        }
    }

    private void reLoadTamilCalendarJsonData() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; the day list that the adapter reads, the adapter and the
                // views are touched only in the Runnable posted to the main looper.
                populateCurrentSelectedYearTamilCalendarData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Must run after populateCurrentSelectedYearTamilCalendarData, because the
                        // day list is built from currentYearTamilCalendarData.getYear(); the other
                        // order would rebuild the previous year's days.
                        populateDayViewCalendarData();
                        dayViewCalendarAdapter.notifyDataSetChanged();
                        scrollToDateCardPositionAfterLoad(selectedDayOfTheYear - 1);
                        setDayViewTamilCalendarDetails(selectedDayOfTheYear - 1);
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Keeps the last entry whose year equals CURRENT_SELECTED_YEAR. If no entry matches, or
     * reading or parsing throws, currentYearTamilCalendarData keeps the year it already held.
     */
    private void populateCurrentSelectedYearTamilCalendarData() {
        try (InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(this);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream)) {
            Type dataType = new TypeToken<List<TamilCalendarData>>() {
            }.getType();
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(inputStreamReader, dataType);
            for (TamilCalendarData tamilCalendarData : tamilCalendarDataList) {
                if (tamilCalendarData.getYear() == CURRENT_SELECTED_YEAR) {
                    currentYearTamilCalendarData = tamilCalendarData;
                }
            }
        } catch (Exception ignore) {
        }
    }

    private void setRecyclerViewParams() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recTamilCalendarDays.setLayoutManager(linearLayoutManager);
        dayViewCalendarAdapter = new DayViewCalendarAdapter();
        recTamilCalendarDays.setAdapter(dayViewCalendarAdapter);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recTamilCalendarDays);
    }

    private void scrollToDateCardPositionAfterLoad(final int position) {
        // Posted to the RecyclerView so the scroll runs after any pending layout from a new
        // adapter or a data-set change.
        recTamilCalendarDays.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first and last day of the year are scrolled to directly, others one card further
                    if (position == 0) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else if (currentYearTamilCalendarData.isLeap_year() && position == 365) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else if (!currentYearTamilCalendarData.isLeap_year() && position == 364) {
                        recTamilCalendarDays.scrollToPosition(position);
                    } else {
                        // Every other day scrolls one card past the target. The first and last
                        // indices (364 in a common year, 365 in a leap year) are excluded, because
                        // position + 1 past the last index has no card.
                        recTamilCalendarDays.scrollToPosition(position + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the activity's day list and selection directly, so both must be updated before calling
     * any notify method.
     */
    public class DayViewCalendarAdapter extends RecyclerView.Adapter<DayViewCalendarAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_tamil_calendar_days, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvMonthName.setText(dayViewCalendarDataList.get(position).getTamilMonthName());
            holder.tvDate.setText(dayViewCalendarDataList.get(position).getDateVal() + "");
            holder.tvTamilWeekday.setText(dayViewCalendarDataList.get(position).getTamilWeekDay());

            // Positions are zero-based while selectedDayOfTheYear is one-based, hence the minus
            // one.
            if (position == (selectedDayOfTheYear - 1)) {
                // The selected card gets the primary colour as background with white text. All
                // other cards get a transparent background with primary-coloured text.
                holder.llDateParent.setBackgroundColor(colorPrimary);
                holder.tvDate.setTextColor(colorPrimaryContainer);
                holder.tvMonthName.setTextColor(colorPrimaryContainer);
                holder.tvTamilWeekday.setTextColor(colorPrimaryContainer);
            } else {
                holder.llDateParent.setBackgroundColor(ContextCompat.getColor(DayViewActivity.this, R.color.transparent_color));
                holder.tvDate.setTextColor(colorPrimary);
                holder.tvMonthName.setTextColor(colorPrimary);
                holder.tvTamilWeekday.setTextColor(colorPrimary);
            }
        }

        @Override
        public int getItemCount() {
            // Size follows the activity's list, which holds one entry per day of the loaded year.
            return dayViewCalendarDataList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvMonthName;
            TextView tvDate;
            TextView tvTamilWeekday;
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
                    public void onClick(View v) {
                        int posOld;
                        posOld = selectedDayOfTheYear - 1;

                        // Reads the holder's current position when clicked, not the position it
                        // was bound at.
                        selectedDayOfTheYear = getAbsoluteAdapterPosition() + 1;

                        dayViewCalendarAdapter.notifyItemChanged(getAbsoluteAdapterPosition());
                        dayViewCalendarAdapter.notifyItemChanged(posOld);
                        setDayViewTamilCalendarDetails(getAbsoluteAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Every per-day array is indexed by the zero-based day of the year, 0 to 364, or 0 to 365 in a
     * leap year. The views are written in order, so an exception part way through leaves the later
     * views showing the previously selected day.
     */
    private void setDayViewTamilCalendarDetails(int dayOfYearPosition) {
        try {
            tvEnglishDateMonthYear.setText(CalendarUtils.getEnglishDateForDayOfYearAndYear(dayOfYearPosition + 1, CURRENT_SELECTED_YEAR));

            String tamilDate = currentYearTamilCalendarData.getTamil_date()[dayOfYearPosition] + "";
            String tamilYear = currentYearTamilCalendarData.getTamil_year()[dayOfYearPosition];
            String tamilMonth = TamilCalendarUtils.getTamilMonthNameForTheDay(currentYearTamilCalendarData.getTamil_month()[dayOfYearPosition]);
            tvTamilYearMonthDate.setText(tamilYear + " - " + tamilMonth + " - " + tamilDate);

            // A "-" entry means there is nothing for that day, so the view is hidden rather than
            // showing the dash. The table is keyed by date with a slot for 29 February, which
            // common years skip.
            int historyPosition = dayOfYearPosition + (!currentYearTamilCalendarData.isLeap_year() && dayOfYearPosition >= 59 ? 1 : 0);
            if (TODAY_IN_HISTORY[historyPosition].equalsIgnoreCase("-")) {
                tvTodayHistory.setVisibility(View.GONE);
            } else {
                tvTodayHistory.setVisibility(View.VISIBLE);
                tvTodayHistory.setText(TODAY_IN_HISTORY[historyPosition]);
            }

            tvHealthTips.setText(GENERAL_HEALTH_TIPS[dayOfYearPosition]);

            // The festival card is hidden only when all four lists hold "-" for the day.
            if ((currentYearTamilCalendarData.getHindu_festivals()[dayOfYearPosition].equalsIgnoreCase("-")) &&
                    (currentYearTamilCalendarData.getChristian_festivals()[dayOfYearPosition].equalsIgnoreCase("-")) &&
                    (currentYearTamilCalendarData.getMuslim_festivals()[dayOfYearPosition].equalsIgnoreCase("-")) &&
                    (currentYearTamilCalendarData.getGovernment_holidays()[dayOfYearPosition].equalsIgnoreCase("-"))) {
                mcvFestivals.setVisibility(View.GONE);
            } else {
                mcvFestivals.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();

                // Entries are listed in this order: government holidays, then Hindu, Christian and
                // Muslim festivals.
                if (!(currentYearTamilCalendarData.getGovernment_holidays()[dayOfYearPosition].equalsIgnoreCase("-"))) {
                    sb.append(currentYearTamilCalendarData.getGovernment_holidays()[dayOfYearPosition]).append(",\n");
                }
                if (!(currentYearTamilCalendarData.getHindu_festivals()[dayOfYearPosition].equalsIgnoreCase("-"))) {
                    sb.append(currentYearTamilCalendarData.getHindu_festivals()[dayOfYearPosition]).append(",\n");
                }
                if (!(currentYearTamilCalendarData.getChristian_festivals()[dayOfYearPosition].equalsIgnoreCase("-"))) {
                    sb.append(currentYearTamilCalendarData.getChristian_festivals()[dayOfYearPosition]).append(",\n");
                }
                if (!(currentYearTamilCalendarData.getMuslim_festivals()[dayOfYearPosition].equalsIgnoreCase("-"))) {
                    sb.append(currentYearTamilCalendarData.getMuslim_festivals()[dayOfYearPosition]).append(",\n");
                }

                String s = sb.toString();
                // Every appended entry ends in ",\n", so dropping the last two characters removes
                // only the final separator; "A,\nB,\n" becomes "A,\nB". This branch runs only when
                // at least one entry was appended, so the length is always at least 2.
                s = s.substring(0, s.length() - 2);

                tvFestivalNames.setText(s);
            }

            tvNallaNeramMorningValue.setText(currentYearTamilCalendarData.getNalla_neram_morning()[dayOfYearPosition]);
            tvNallaNeramEveningValue.setText(currentYearTamilCalendarData.getNalla_neram_evening()[dayOfYearPosition]);
            // The week-day number returned for the day is reduced by one to index these tables
            // from zero. SOOLAM_DATA and PARIGARAM_DATA below use the same index.
            tvRaaghuKalamValue.setText(TAMIL_RAAGU[(CalendarUtils.getWeekDayNumForDayOfTheYear(dayOfYearPosition + 1, currentYearTamilCalendarData.getYear())) - 1]);
            tvEmaKandamValue.setText(TAMIL_EMAKANDAM[(CalendarUtils.getWeekDayNumForDayOfTheYear(dayOfYearPosition + 1, currentYearTamilCalendarData.getYear())) - 1]);
            tvKuligaiValue.setText(TAMIL_KULIGAI[(CalendarUtils.getWeekDayNumForDayOfTheYear(dayOfYearPosition + 1, currentYearTamilCalendarData.getYear())) - 1]);
            tvGowriNallaNeramMorning.setText(currentYearTamilCalendarData.getGowri_nalla_neram_day()[dayOfYearPosition]);
            tvGowriNallaNeramEvening.setText(currentYearTamilCalendarData.getGowri_nalla_neram_night()[dayOfYearPosition]);
            tvThithiValue.setText(currentYearTamilCalendarData.getThithi()[dayOfYearPosition]);
            tvYogamValue.setText(currentYearTamilCalendarData.getYogam()[dayOfYearPosition]);
            tvStarValue.setText(TamilCalendarUtils.getTamilStarDetailsForTheDay(currentYearTamilCalendarData.getStar_details(), dayOfYearPosition));
            tvChandhrastamamValue.setText(currentYearTamilCalendarData.getChanthrastamam()[dayOfYearPosition]);

            tvMesham.setText("\u0bae\u0bc7\u0bb7\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_mesham()[dayOfYearPosition]);
            tvRishabam.setText("\u0bb0\u0bbf\u0bb7\u0baa\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_rishabam()[dayOfYearPosition]);
            tvMithunam.setText("\u0bae\u0bbf\u0ba4\u0bc1\u0ba9\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_mithunam()[dayOfYearPosition]);
            tvKadagam.setText("\u0b95\u0b9f\u0b95\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_kadagam()[dayOfYearPosition]);
            tvSimmam.setText("\u0b9a\u0bbf\u0bae\u0bcd\u0bae\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_simmam()[dayOfYearPosition]);
            tvKanni.setText("\u0b95\u0ba9\u0bcd\u0ba9\u0bbf - " + currentYearTamilCalendarData.getRasi_kanni()[dayOfYearPosition]);
            tvThulam.setText("\u0ba4\u0bc1\u0bb2\u0bbe\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_thulam()[dayOfYearPosition]);
            tvViruchagam.setText("\u0bb5\u0bbf\u0bb0\u0bc1\u0b9a\u0bcd\u0b9a\u0bbf\u0b95\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_viruchagam()[dayOfYearPosition]);
            tvDhanusu.setText("\u0ba4\u0ba9\u0bc1\u0b9a\u0bc1 - " + currentYearTamilCalendarData.getRasi_dhanusu()[dayOfYearPosition]);
            tvMagaram.setText("\u0bae\u0b95\u0bb0\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_magaram()[dayOfYearPosition]);
            tvKumbam.setText("\u0b95\u0bc1\u0bae\u0bcd\u0baa\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_kumbam()[dayOfYearPosition]);
            tvMeenam.setText("\u0bae\u0bc0\u0ba9\u0bae\u0bcd - " + currentYearTamilCalendarData.getRasi_meenam()[dayOfYearPosition]);

            tvKocharamC1.setText(currentYearTamilCalendarData.getKocharam().getC1()[dayOfYearPosition]);
            tvKocharamC2.setText(currentYearTamilCalendarData.getKocharam().getC2()[dayOfYearPosition]);
            tvKocharamC3.setText(currentYearTamilCalendarData.getKocharam().getC3()[dayOfYearPosition]);
            tvKocharamC4.setText(currentYearTamilCalendarData.getKocharam().getC4()[dayOfYearPosition]);
            tvKocharamC5.setText(currentYearTamilCalendarData.getKocharam().getC5()[dayOfYearPosition]);
            tvKocharamC6.setText(currentYearTamilCalendarData.getKocharam().getC6()[dayOfYearPosition]);
            tvKocharamC7.setText(currentYearTamilCalendarData.getKocharam().getC7()[dayOfYearPosition]);
            tvKocharamC8.setText(currentYearTamilCalendarData.getKocharam().getC8()[dayOfYearPosition]);
            tvKocharamC9.setText(currentYearTamilCalendarData.getKocharam().getC9()[dayOfYearPosition]);
            tvKocharamC10.setText(currentYearTamilCalendarData.getKocharam().getC10()[dayOfYearPosition]);
            tvKocharamC11.setText(currentYearTamilCalendarData.getKocharam().getC11()[dayOfYearPosition]);
            tvKocharamC12.setText(currentYearTamilCalendarData.getKocharam().getC12()[dayOfYearPosition]);

            tvKocharamM1.setText(currentYearTamilCalendarData.getKocharam().getM1()[dayOfYearPosition]);
            tvKocharamM2.setText(currentYearTamilCalendarData.getKocharam().getM2()[dayOfYearPosition]);
            tvKocharamM3.setText(currentYearTamilCalendarData.getKocharam().getM3()[dayOfYearPosition]);
            tvKocharamM4.setText(currentYearTamilCalendarData.getKocharam().getM4()[dayOfYearPosition]);
            tvKocharamM5.setText(currentYearTamilCalendarData.getKocharam().getM5()[dayOfYearPosition]);

            tvSunrise.setText(" \u0b9a\u0bc2\u0bb0\u0bbf\u0baf \u0b89\u0ba4\u0baf\u0bae\u0bcd : " + currentYearTamilCalendarData.getSun_rise()[dayOfYearPosition]);
            tvKaranam.setText(currentYearTamilCalendarData.getKaranam()[dayOfYearPosition]);

            tvSoolam.setText(SOOLAM_DATA[(CalendarUtils.getWeekDayNumForDayOfTheYear(dayOfYearPosition + 1, currentYearTamilCalendarData.getYear())) - 1]);
            tvParigaram.setText(PARIGARAM_DATA[(CalendarUtils.getWeekDayNumForDayOfTheYear(dayOfYearPosition + 1, currentYearTamilCalendarData.getYear())) - 1]);

            // Only the values 1, 2 and 3 set a label. Any other value leaves the text from the
            // previously shown day.
            if (currentYearTamilCalendarData.getDay_type()[dayOfYearPosition] == 1) {
                tvNokkuNaal.setText("\u0bae\u0bc7\u0bb2\u0bcd \u0ba8\u0bcb\u0b95\u0bcd\u0b95\u0bc1 \u0ba8\u0bbe\u0bb3\u0bcd");
            } else if (currentYearTamilCalendarData.getDay_type()[dayOfYearPosition] == 2) {
                tvNokkuNaal.setText("\u0b95\u0bc0\u0bb4\u0bcd \u0ba8\u0bcb\u0b95\u0bcd\u0b95\u0bc1 \u0ba8\u0bbe\u0bb3\u0bcd");
            } else if (currentYearTamilCalendarData.getDay_type()[dayOfYearPosition] == 3) {
                tvNokkuNaal.setText("\u0b9a\u0bae \u0ba8\u0bcb\u0b95\u0bcd\u0b95\u0bc1 \u0ba8\u0bbe\u0bb3\u0bcd");
            }

            // The day's viratham entries, one row each, as the home's header page lists them; the
            // card is hidden on a day without any.
            List<VirathamDaysData> virathamDays = TamilCalendarUtils.getVirathamDayDetails(currentYearTamilCalendarData.getViratham_days(), dayOfYearPosition, currentYearTamilCalendarData.getYear());
            mcvVirathamDays.setVisibility(virathamDays.isEmpty() ? View.GONE : View.VISIBLE);
            llVirathamDaysContainer.removeAllViews();
            for (VirathamDaysData virathamDay : virathamDays) {
                View virathamDataView = getLayoutInflater().inflate(R.layout.row_viratham_item, llVirathamDaysContainer, false);
                MaterialTextView tvDataInfo = virathamDataView.findViewById(R.id.tv_viratham_additional_details);
                ((MaterialTextView) virathamDataView.findViewById(R.id.tv_viratham_name)).setText(virathamDay.getVirathamName());
                tvDataInfo.setText(virathamDay.getVirathamAdditionalDetails());
                tvDataInfo.setVisibility(virathamDay.getVirathamAdditionalDetails().isEmpty() ? View.GONE : View.VISIBLE);
                ((ImageView) virathamDataView.findViewById(R.id.iv_viratham_data_icon)).setImageResource(virathamDay.getVirathamIcon());
                llVirathamDaysContainer.addView(virathamDataView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    private AdSize getAdSize() {
        try {
            // Determine the screen width to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the pixel width to dp for the adaptive banner, e.g. 1080 px at density 2.75
            // gives 392 dp. The cast truncates the fraction.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, adWidth);
        } catch (Exception e) {
            // Any failure while measuring the display falls back to the fixed smart banner size.
            return AdSize.SMART_BANNER;
        }
    }
}
