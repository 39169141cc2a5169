/*
 * Shows one Gregorian month as a seven-column grid of 42 day cells, with Tamil dates and up to
 * three observance icons per day, plus text lists of observances, holidays and festivals for that
 * month. Date data comes from a per-year object cached as JSON in shared preferences; when the
 * user checks a chip from another year, that year is read from an assets file on a background
 * thread, cached, and the grid and lists are rebuilt on the main thread. Several fields tie the
 * parts together: CURRENT_SELECTED_MONTH, CURRENT_SELECTED_YEAR, currentYearTamilCalendarData and
 * monthlyCalendarData. Every rebuild path recomputes monthlyCalendarData before notifying the
 * adapter, because the adapter reads that field directly. Tapping a day of the shown month opens
 * the day view for that day of the year.
 */
package com.telsara.tamilcalendar.month;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.telsara.tamilcalendar.day.DayViewActivity;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.AppUtils;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Views are looked up first, then data and year range are loaded, then the chips and grid are
 * built from them, so later setup steps depend on fields filled by earlier ones.
 */
public class MonthViewActivity extends AppCompatActivity {
    LinearLayout llParent;
    /**
     * Data for exactly one year; every list and grid lookup indexes its arrays by zero-based day
     * of year, so it must match CURRENT_SELECTED_YEAR before any rebuild.
     */
    TamilCalendarData currentYearTamilCalendarData;
    SharedPreferences tamilCalendarJsonDataPrefs;
    SharedPreferences adPrefs;
    /**
     * CURRENT_SELECTED_MONTH is zero-based (0 = January), matching Calendar.MONTH and the index
     * into ENGLISH_MONTH_NAMES. START_YEAR and END_YEAR bound the chips that are created.
     */
    int START_YEAR, END_YEAR , CURRENT_SELECTED_YEAR , CURRENT_SELECTED_MONTH , CURRENT_SELECTED_CHIP_ID;
    /**
     * Filled by fetchAndSetVirathamDatesForMonth; outer positions are fixed by kind of observance,
     * from 0 for tvAmavasai to 14 for tvKariNaal.
     */
    List<List<String>> allVirathamDaysForMonth;
    MaterialToolbar materialToolbar;
    MaterialTextView tvTamilMonthName;
    private HorizontalScrollView scrollViewChipGroupMonth;
    private RecyclerView recMonthlyCalendar;
    private ChipGroup chipGroupMonths;
    /**
     * Replaced wholesale by populateMonthlyCalendarData and read by CalendarAdapter for binding,
     * counting and clicks, so each replacement must be followed by notifyDataSetChanged.
     */
    List<MonthlyCalendarData> monthlyCalendarData;
    MaterialTextView
            tvAmavasai ,
            tvPowrnami ,
            tvKiruthigai ,
            tvThiruvonam ,
            tvEgadisi ,
            tvShasti ,
            tvSangadaChadurthi ,
            tvSivarathiri ,
            tvPradosam ,
            tvChadurthi ,
            tvAstami ,
            tvNavami ,
            tvThasami ,
            tvKariNaal ,
            tvSubaMugurthaNaatkal ,
            tvGovernmentHolidays ,
            tvHinduFestivals ,
            tvChristianFestivals ,
            tvIslamFestivals;
    /**
     * Created once in setDefaultMonthCalendarRecViewParams; the chip listener and the reload
     * callback call it, so they rely on that setup having finished.
     */
    private CalendarAdapter calendarAdapter;
    /**
     * Screen width in pixels, set in initParams and used to size each day cell so seven cells fill
     * the row.
     */
    int totalScreenWidth = 0;

    /**
     * Runs the setup steps in dependency order inside one try block; if any step throws, the trace
     * is printed and every later step is skipped, leaving the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.form_month_view);
            findAllViewByIds();
            setToolBarProperties();
            initParams();
            setChipMonthsParams();
            setDefaultMonthCalendarRecViewParams();
            setAdParams();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds the banner only when the stored flag is false; it is false when the flag was never
     * written.
     */
    private void setAdParams() {
        try{
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile",MODE_PRIVATE);
            boolean isEliteUser = adPrefs.getBoolean("is_tamil_calendar_elite",false);
            if(!isEliteUser) {
                LinearLayout llBannerAd = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llBannerAd, getAdSize());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Caches every view the other methods write to; this must run before any of them because they
     * use these fields without looking the views up again.
     */
    private void findAllViewByIds() {
        llParent = findViewById(R.id.llParent);
        recMonthlyCalendar = findViewById(R.id.calendarRecyclerView);
        chipGroupMonths = findViewById(R.id.chip_group_months);
        scrollViewChipGroupMonth = findViewById(R.id.scroll_view_chip_group_month);
        tvAmavasai = findViewById(R.id.tv_amvasai);
        tvPowrnami = findViewById(R.id.tv_powrnami);
        tvKiruthigai = findViewById(R.id.tv_kiruthigai);
        tvThiruvonam = findViewById(R.id.tv_thiruvonam);
        tvEgadisi = findViewById(R.id.tv_egadasi);
        tvShasti = findViewById(R.id.tv_shasti);
        tvSangadaChadurthi = findViewById(R.id.tv_sangada_chadurthi);
        tvSivarathiri = findViewById(R.id.tv_sivarathiri);
        tvPradosam = findViewById(R.id.tv_pradhosam);
        tvChadurthi = findViewById(R.id.tv_chadurthi);
        tvAstami = findViewById(R.id.tv_astami);
        tvNavami = findViewById(R.id.tv_navami);
        tvThasami = findViewById(R.id.tv_thasami);
        tvKariNaal = findViewById(R.id.tv_kari_naal);
        tvSubaMugurthaNaatkal = findViewById(R.id.tv_subamugurtha_naatkal);
        tvGovernmentHolidays = findViewById(R.id.tv_government_holidays);
        tvHinduFestivals = findViewById(R.id.tv_hindu_festivals);
        tvChristianFestivals = findViewById(R.id.tv_christian_festivals);
        tvIslamFestivals = findViewById(R.id.tv_islam_festivals);
        materialToolbar = findViewById(R.id.toolbar);
        tvTamilMonthName = findViewById(R.id.tv_tamil_month_name);
    }

    /**
     * The toolbar's navigation button closes this screen and returns to whatever started it.
     */
    private void setToolBarProperties() {
        try{
            //Toolbar Properties
            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the cached year, derives the year range and starting month, and fills the month lists.
     * The Tamil month title and all five lists reflect CURRENT_SELECTED_MONTH as it is after this
     * call.
     */
    private void initParams() {
        tamilCalendarJsonDataPrefs = getSharedPreferences("tamilCalendarJsonDataFile" ,MODE_PRIVATE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Full display width in pixels, later divided by seven to give the width of one day cell.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        totalScreenWidth = displayMetrics.widthPixels;

        Type type = new TypeToken<TamilCalendarData>() {
        }.getType();
        // The cached value is the JSON of a single year object, written by
        // populateCurrentSelectedYearTamilCalendarData or by other screens that share this
        // preferences file.
        currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonDataPrefs
                .getString("tamil_calendar_json_data_key","") ,type);
        // Without extras, the range collapses to the cached year alone, so only that year's twelve
        // chips are created.
        START_YEAR = getIntent().getIntExtra("start_year_key",currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key",currentYearTamilCalendarData.getYear());
        // Falls back to today's month (zero-based), while the year always comes from the cached
        // data rather than from the intent.
        CURRENT_SELECTED_MONTH = getIntent().getIntExtra("current_selected_month" ,Calendar.getInstance().get(Calendar.MONTH));
        CURRENT_SELECTED_YEAR = currentYearTamilCalendarData.getYear();
        CURRENT_SELECTED_CHIP_ID = CURRENT_SELECTED_YEAR + CURRENT_SELECTED_MONTH;
        tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNamesForTheEnglishMonth(CURRENT_SELECTED_MONTH));

        // These five calls only read the current month and year, so their order does not matter;
        // each one catches its own errors, so one failing list does not stop the others.
        fetchAndSetVirathamDatesForMonth();
        fetchAndSetGovtHolidaysForMonth();
        fetchAndSetHinduFestivalsForMonth();
        fetchAndSetChristianFestivalsForMonth();
        fetchAndSetMuslimFestivalsForMonth();
    }

    /**
     * Builds one checkable chip per month for every year in the range, wires selection to rebuild
     * the screen, and scrolls the strip to the starting chip once the layout is done.
     */
    private void setChipMonthsParams() {
        //All months
        for (int year = START_YEAR ; year <= END_YEAR; year++) {
            for (int month = 0; month < 12; month++) {
                Chip chip = new Chip(this);
                // The id joins year and month digits as text. For example, 2024 and month 0 give
                // 20240, and 2024 and month 11 give 202411. The same rule is used wherever a chip
                // is looked up again.
                int chipId = Integer.parseInt(year+""+month);
                chip.setId(chipId);
                chip.setText(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[month]+" "+year);
                chip.setCheckable(true);
                chip.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                chipGroupMonths.addView(chip);
            }
        }

        // Single selection with selection required means the checked list handed to the listener
        // always holds exactly one id.
        chipGroupMonths.setSingleSelection(true);
        chipGroupMonths.setSelectionRequired(true);

        // Checking the chip before the listener is attached avoids a rebuild for the initial
        // month, which initParams has already drawn.
        chipGroupMonths.check(Integer.parseInt(CURRENT_SELECTED_YEAR+""+CURRENT_SELECTED_MONTH));

        // Recovers month and year by parsing the checked chip's label rather than its id, then
        // either reloads another year's data or rebuilds in place.
        chipGroupMonths.setOnCheckedStateChangeListener(new ChipGroup.OnCheckedStateChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull ChipGroup chipGroup, @NonNull List<Integer> list) {
                for (Integer chipId : list) {
                    Chip selectedChip = findViewById(chipId);
                    String selectedMonthYearStr = selectedChip.getText().toString().trim();
                    // The label has the form "<month name> <year>", as built above, so it splits
                    // into two tokens as long as the month names contain no spaces.
                    String[] selectedMonthYearArry = selectedMonthYearStr.split("\\s+");
                    // The index of the name in ENGLISH_MONTH_NAMES gives the zero-based month
                    // again; for example "March 2025" gives 2.
                    CURRENT_SELECTED_MONTH = new ArrayList<>(Arrays.asList(TamilCalendarCommonData.ENGLISH_MONTH_NAMES)).indexOf(selectedMonthYearArry[0]);
                    tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNamesForTheEnglishMonth(CURRENT_SELECTED_MONTH));
                    CURRENT_SELECTED_YEAR = Integer.parseInt(selectedMonthYearArry[1]);
                    Chip chip = findViewById(Integer.parseInt(CURRENT_SELECTED_YEAR+""+CURRENT_SELECTED_MONTH));
                    if(chip!=null) {
                        // Scrolls so the chip's left edge lands one chip width from the strip's
                        // left edge, which keeps a neighbour visible; smoothScrollTo clamps
                        // negative targets to 0.
                        scrollViewChipGroupMonth.smoothScrollTo(chip.getLeft()-chip.getWidth() ,0);
                    }
                    // A different year needs its own day-of-year arrays, so the data is reloaded
                    // asynchronously; the same year only needs the grid and lists rebuilt for the
                    // new month.
                    if(currentYearTamilCalendarData.getYear()!=CURRENT_SELECTED_YEAR){
                        reLoadTamilCalendarJsonData();
                    }else {
                        monthlyCalendarData = populateMonthlyCalendarData();
                        calendarAdapter.notifyDataSetChanged();
                        fetchAndSetVirathamDatesForMonth();
                        fetchAndSetGovtHolidaysForMonth();
                        fetchAndSetHinduFestivalsForMonth();
                        fetchAndSetChristianFestivalsForMonth();
                        fetchAndSetMuslimFestivalsForMonth();
                    }
                }
            }
        });

        // Deferred until after layout, because chip positions are still zero before the first
        // layout pass and the scroll would have no effect.
        scrollViewChipGroupMonth.post(new Runnable() {
            @Override
            public void run() {
                Chip chip = findViewById(Integer.parseInt(CURRENT_SELECTED_YEAR+""+CURRENT_SELECTED_MONTH));
                if(chip!=null) {
                    scrollViewChipGroupMonth.smoothScrollTo(chip.getLeft()-chip.getWidth() ,0);
                }
            }
        });

    }

    /**
     * Sizes each cell as one seventh of the screen width minus an 8dp margin on each side, then
     * narrows the RecyclerView to exactly seven cells so the grid has no leftover gap.
     */
    private void setDefaultMonthCalendarRecViewParams() {
        float dirtySpace = AppUtils.convertDpToPixel(8f,this);
        // Example: with a 1080px screen and a margin of 22px, (1080 - 44) / 7 = 148 px per cell,
        // giving a grid width of 1036 px.
        int width = Math.round((totalScreenWidth - (2 * dirtySpace)) / 7f);

        // Set up the grid layout manager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        recMonthlyCalendar.setLayoutManager(layoutManager);

        // Adjust recycler view width to fit exactly 7 items
        ViewGroup.LayoutParams layoutParams = recMonthlyCalendar.getLayoutParams();
        layoutParams.width = width * 7;
        recMonthlyCalendar.setLayoutParams(layoutParams);

        // Initialize month data
        monthlyCalendarData = populateMonthlyCalendarData();

        // Set adapter
        calendarAdapter = new CalendarAdapter(width);
        recMonthlyCalendar.setAdapter(calendarAdapter);
    }

    /**
     * Runs on a background thread. It parses the list of all years from the assets JSON and keeps
     * the entry whose year equals CURRENT_SELECTED_YEAR, then caches that entry so initParams
     * finds it next time.
     */
    private void populateCurrentSelectedYearTamilCalendarData() {
        try(InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(this);
            InputStreamReader reader = new InputStreamReader(inputStream)){
            Type type = new TypeToken<List<TamilCalendarData>>() {
            }.getType();
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(reader, type);
            for (TamilCalendarData tamilCalendarData : tamilCalendarDataList) {
                // If several entries share the year, the last one wins; if none match, the
                // previous year's object stays in place and is written back unchanged.
                if (tamilCalendarData.getYear() == CURRENT_SELECTED_YEAR) {
                    currentYearTamilCalendarData = tamilCalendarData;
                }
            }
            // apply() writes to memory at once and persists asynchronously, so a screen that opens
            // right after this reads the new year.
            String tamilCalendarJsonString = new Gson().toJson(currentYearTamilCalendarData);
            SharedPreferences.Editor tamilCalendarDataEditor = tamilCalendarJsonDataPrefs.edit();
            tamilCalendarDataEditor.putString("tamil_calendar_json_data_key" ,tamilCalendarJsonString);
            tamilCalendarDataEditor.apply();
        } catch(Exception ignored){}
    }

    /**
     * Moves the parse off the main thread; the UI rebuild is posted to the main looper because
     * views and the adapter may only be touched there.
     */
    private void reLoadTamilCalendarJsonData() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // For running tasks on the main thread
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Background task
                populateCurrentSelectedYearTamilCalendarData();

                // Posted only after the parse has returned, so the rebuild reads the year that was
                // just loaded or, if none was found, the previous one.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        monthlyCalendarData = populateMonthlyCalendarData();
                        calendarAdapter.notifyDataSetChanged();
                        fetchAndSetVirathamDatesForMonth();
                        fetchAndSetGovtHolidaysForMonth();
                        fetchAndSetHinduFestivalsForMonth();
                        fetchAndSetChristianFestivalsForMonth();
                        fetchAndSetMuslimFestivalsForMonth();
                    }
                });
            }
        });
        // shutdown() still lets the already submitted task run to completion and lets the thread
        // end afterwards; it only refuses new tasks.
        executorService.shutdown();
    }

    /**
     * Builds the 42 cells (six weeks of seven days) for the selected month, starting on the Sunday
     * on or before the 1st and filling before and after with days of the neighbouring months. It
     * stores the result in the field and also returns it.
     */
    private List<MonthlyCalendarData> populateMonthlyCalendarData() {
        monthlyCalendarData = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Avoid rolling into the next month when today's day does not exist in the selected month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        calendar.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);

        int month = calendar.get(Calendar.MONTH);

        //Start from the first day of the month
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Get the first day of the week for the current month
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Set the calendar to the Sunday before or on the first day of the current month
        calendar.add(Calendar.DAY_OF_MONTH, - (firstDayOfWeek - 1));

        // Populate the Calendar with dates (6 weeks * 7 days = 42 days)
        for (int i = 0; i < 42; i++) {
            // The month is compared with the one read back after setting the calendar, so cells of
            // the months on either side are marked false.
            boolean isCurrentMonth = calendar.get(Calendar.MONTH) == month;
            int tamilDate = 0;
            List<Integer> virathamIcons = new ArrayList<>();
            if(isCurrentMonth){
                // The Tamil date array is indexed by zero-based day of year; for example 1
                // February is day 32, so index 31. Days outside the month keep 0 and no icons.
                tamilDate = currentYearTamilCalendarData.getTamil_date()[calendar.get(Calendar.DAY_OF_YEAR)-1];
                // This lookup passes the zero-based month and the day of month of the current
                // cell.
                virathamIcons = TamilCalendarUtils.getVirathamIconsListForDateAndMonth(currentYearTamilCalendarData.getViratham_days(),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
            }
            // Example: if the 1st falls on a Wednesday (DAY_OF_WEEK 4), the walk above started 3
            // days earlier, so this cell at i = 3 is the 1st.
            MonthlyCalendarData monthlyCalendarDataTempObj = new MonthlyCalendarData(calendar.get(Calendar.DAY_OF_MONTH) ,
                    tamilDate ,
                    calendar.get(Calendar.DAY_OF_YEAR) ,
                    isCurrentMonth ,
                    virathamIcons);
            monthlyCalendarData.add(monthlyCalendarDataTempObj);

            // Move to the next day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Always 42 entries, which is what getItemCount reports to the grid.
        return monthlyCalendarData;
    }

    /**
     * Lists the selected month's government holidays as "day weekday - name" entries separated by
     * blank lines, or " - " when there are none. The other three festival methods repeat this
     * pattern with a different array and view.
     */
    private void fetchAndSetGovtHolidaysForMonth() {
        try{
            StringBuilder monthHolidays = new StringBuilder();
            Calendar calendarStartDate = Calendar.getInstance();
            Calendar calendarEndDate = Calendar.getInstance();
            calendarStartDate.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
            calendarStartDate.set(Calendar.MONTH , CURRENT_SELECTED_MONTH);
            calendarStartDate.set(Calendar.DAY_OF_MONTH , 1);

            calendarEndDate.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
            calendarEndDate.set(Calendar.MONTH , CURRENT_SELECTED_MONTH);
            // The last day comes from the helper using the leap flag of the loaded data, so the
            // range ends on day 28 or 29 of February as the data says.
            calendarEndDate.set(Calendar.DAY_OF_MONTH , TamilCalendarUtils.getLastDayOfMonthForMonthPosition(CURRENT_SELECTED_MONTH , currentYearTamilCalendarData.isLeap_year()));

            // Walks zero-based day-of-year indices from the month's first day to its last; for
            // example, February spans 31 to 58 in a common year.
            for(int day = (calendarStartDate.get(Calendar.DAY_OF_YEAR)-1) ; day
                    <= (calendarEndDate.get(Calendar.DAY_OF_YEAR)-1) ; day++){
                // A "-" entry, in any case, means there is nothing for that day.
                if(!currentYearTamilCalendarData.getGovernment_holidays()[day].equalsIgnoreCase("-")){
                    Calendar tempCal = Calendar.getInstance();
                    tempCal.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
                    // DAY_OF_YEAR is set last, so the calendar takes the date from year and day of
                    // year, turning index 31 back into 1 February.
                    tempCal.set(Calendar.DAY_OF_YEAR , day+1);
                    // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index
                    // into TAMIL_WEEK_NAMES from 0 to 6.
                    monthHolidays.append(tempCal.get(Calendar.DAY_OF_MONTH)).append(" ").append(TamilCalendarCommonData.TAMIL_WEEK_NAMES[tempCal.get(Calendar.DAY_OF_WEEK)-1])
                            .append(" - ").append(currentYearTamilCalendarData.getGovernment_holidays()[day]).append("\n\n");
                }
            }
            String monthHolidaysResult = monthHolidays.toString();
            if(!monthHolidaysResult.trim().isEmpty()) {
                // Removes the trailing "\n\n" of the last entry so the text ends without a blank
                // line.
                monthHolidaysResult = monthHolidaysResult.substring(0,monthHolidaysResult.length()-2);
            }else{
                // This placeholder has spaces around the dash, unlike the "-" used for empty
                // observance lists.
                monthHolidaysResult = " - ";
            }
            tvGovernmentHolidays.setText(monthHolidaysResult);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pass as the holiday method but over the Hindu festival array, writing to
     * tvHinduFestivals.
     */
    private void fetchAndSetHinduFestivalsForMonth() {
        try{
            StringBuilder monthHolidays = new StringBuilder();
            Calendar calendarStartDate = Calendar.getInstance();
            Calendar calendarEndDate = Calendar.getInstance();
            calendarStartDate.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
            calendarStartDate.set(Calendar.MONTH , CURRENT_SELECTED_MONTH);
            calendarStartDate.set(Calendar.DAY_OF_MONTH , 1);

            calendarEndDate.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
            calendarEndDate.set(Calendar.MONTH , CURRENT_SELECTED_MONTH);
            calendarEndDate.set(Calendar.DAY_OF_MONTH , TamilCalendarUtils.getLastDayOfMonthForMonthPosition(CURRENT_SELECTED_MONTH , currentYearTamilCalendarData.isLeap_year()));

            for(int day = (calendarStartDate.get(Calendar.DAY_OF_YEAR)-1) ; day
                    <= (calendarEndDate.get(Calendar.DAY_OF_YEAR)-1) ; day++){
                if(!currentYearTamilCalendarData.getHindu_festivals()[day].equalsIgnoreCase("-")){
                    Calendar tempCal = Calendar.getInstance();
                    tempCal.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
                    tempCal.set(Calendar.DAY_OF_YEAR , day+1);
                    monthHolidays.append(tempCal.get(Calendar.DAY_OF_MONTH)).append(" ").append(TamilCalendarCommonData.TAMIL_WEEK_NAMES[tempCal.get(Calendar.DAY_OF_WEEK)-1])
                            .append(" - ").append(currentYearTamilCalendarData.getHindu_festivals()[day]).append("\n\n");
                }
            }
            String monthHolidaysResult = monthHolidays.toString();
            if(!monthHolidaysResult.trim().isEmpty()) {
                monthHolidaysResult = monthHolidaysResult.substring(0,monthHolidaysResult.length()-2);
            }else{
                monthHolidaysResult = " - ";
            }
            tvHinduFestivals.setText(monthHolidaysResult);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same pass over the Christian festival array, writing to tvChristianFestivals.
     */
    private void fetchAndSetChristianFestivalsForMonth() {
        try{
            StringBuilder monthHolidays = new StringBuilder();
            Calendar calendarStartDate = Calendar.getInstance();
            Calendar calendarEndDate = Calendar.getInstance();
            calendarStartDate.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
            calendarStartDate.set(Calendar.MONTH , CURRENT_SELECTED_MONTH);
            calendarStartDate.set(Calendar.DAY_OF_MONTH , 1);

            calendarEndDate.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
            calendarEndDate.set(Calendar.MONTH , CURRENT_SELECTED_MONTH);
            calendarEndDate.set(Calendar.DAY_OF_MONTH , TamilCalendarUtils.getLastDayOfMonthForMonthPosition(CURRENT_SELECTED_MONTH , currentYearTamilCalendarData.isLeap_year()));

            for(int day = (calendarStartDate.get(Calendar.DAY_OF_YEAR)-1) ; day
                    <= (calendarEndDate.get(Calendar.DAY_OF_YEAR)-1) ; day++){
                if(!currentYearTamilCalendarData.getChristian_festivals()[day].equalsIgnoreCase("-")){
                    Calendar tempCal = Calendar.getInstance();
                    tempCal.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
                    tempCal.set(Calendar.DAY_OF_YEAR , day+1);
                    monthHolidays.append(tempCal.get(Calendar.DAY_OF_MONTH)).append(" ").append(TamilCalendarCommonData.TAMIL_WEEK_NAMES[tempCal.get(Calendar.DAY_OF_WEEK)-1])
                            .append(" - ").append(currentYearTamilCalendarData.getChristian_festivals()[day]).append("\n\n");
                }
            }
            String monthHolidaysResult = monthHolidays.toString();
            if(!monthHolidaysResult.trim().isEmpty()) {
                monthHolidaysResult = monthHolidaysResult.substring(0,monthHolidaysResult.length()-2);
            }else{
                monthHolidaysResult = " - ";
            }
            tvChristianFestivals.setText(monthHolidaysResult);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pass over the Muslim festival array, writing to tvIslamFestivals.
     */
    private void fetchAndSetMuslimFestivalsForMonth() {
        try{
            StringBuilder monthHolidays = new StringBuilder();
            Calendar calendarStartDate = Calendar.getInstance();
            Calendar calendarEndDate = Calendar.getInstance();
            calendarStartDate.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
            calendarStartDate.set(Calendar.MONTH , CURRENT_SELECTED_MONTH);
            calendarStartDate.set(Calendar.DAY_OF_MONTH , 1);

            calendarEndDate.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
            calendarEndDate.set(Calendar.MONTH , CURRENT_SELECTED_MONTH);
            calendarEndDate.set(Calendar.DAY_OF_MONTH , TamilCalendarUtils.getLastDayOfMonthForMonthPosition(CURRENT_SELECTED_MONTH , currentYearTamilCalendarData.isLeap_year()));

            for(int day = (calendarStartDate.get(Calendar.DAY_OF_YEAR)-1) ; day
                    <= (calendarEndDate.get(Calendar.DAY_OF_YEAR)-1) ; day++){
                if(!currentYearTamilCalendarData.getMuslim_festivals()[day].equalsIgnoreCase("-")){
                    Calendar tempCal = Calendar.getInstance();
                    tempCal.set(Calendar.YEAR , CURRENT_SELECTED_YEAR);
                    tempCal.set(Calendar.DAY_OF_YEAR , day+1);
                    monthHolidays.append(tempCal.get(Calendar.DAY_OF_MONTH)).append(" ").append(TamilCalendarCommonData.TAMIL_WEEK_NAMES[tempCal.get(Calendar.DAY_OF_WEEK)-1])
                            .append(" - ").append(currentYearTamilCalendarData.getMuslim_festivals()[day]).append("\n\n");
                }
            }
            String monthHolidaysResult = monthHolidays.toString();
            if(!monthHolidaysResult.trim().isEmpty()) {
                monthHolidaysResult = monthHolidaysResult.substring(0,monthHolidaysResult.length()-2);
            }else{
                monthHolidaysResult = " - ";
            }
            tvIslamFestivals.setText(monthHolidaysResult);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Gets fifteen lists of date strings for the month and writes each one into its own view, one
     * date per line, or "-" when the list is empty.
     */
    private void fetchAndSetVirathamDatesForMonth() {
        try{
            // The helper receives the zero-based month and the year, and returns lists whose
            // positions follow the order read below.
            allVirathamDaysForMonth = TamilCalendarUtils.getVirathamDaysForMonth(currentYearTamilCalendarData.getViratham_days() ,CURRENT_SELECTED_MONTH,CURRENT_SELECTED_YEAR);
            // All fifteen lists are read before any view is written, so a result with fewer than
            // fifteen lists throws here and leaves every view showing its previous text.
            List<String> amavasaiList = allVirathamDaysForMonth.get(0);
            List<String> powrnamiList = allVirathamDaysForMonth.get(1);
            List<String> kiruthigaiList = allVirathamDaysForMonth.get(2);
            List<String> thiruvonamList = allVirathamDaysForMonth.get(3);
            List<String> egadisiList = allVirathamDaysForMonth.get(4);
            List<String> shastiList = allVirathamDaysForMonth.get(5);
            List<String> sangadaChadurthiList = allVirathamDaysForMonth.get(6);
            List<String> sivarathiriList = allVirathamDaysForMonth.get(7);
            List<String> pradhosamList = allVirathamDaysForMonth.get(8);
            List<String> chadurthiList = allVirathamDaysForMonth.get(9);
            // Position 10 feeds tvSubaMugurthaNaatkal, and positions 11 to 14 follow after it,
            // which differs from the order in which the views are declared.
            List<String> subaMugurthaNaatkalList = allVirathamDaysForMonth.get(10);
            List<String> astamiList = allVirathamDaysForMonth.get(11);
            List<String> navamiList = allVirathamDaysForMonth.get(12);
            List<String> thasamiList = allVirathamDaysForMonth.get(13);
            List<String> kariNaalList = allVirathamDaysForMonth.get(14);

            // Each block joins the strings with "\n" between items and none after the last; for
            // example ["3", "18"] becomes "3\n18".
            if(!amavasaiList.isEmpty()){
                StringBuilder amavasaiDates = new StringBuilder();
                for(int i = 0 ; i < amavasaiList.size() ; i++){
                    amavasaiDates.append(amavasaiList.get(i));
                    if(i!=amavasaiList.size()-1){
                        amavasaiDates.append("\n");
                    }
                }
                tvAmavasai.setText(amavasaiDates.toString());
            }else{
                tvAmavasai.setText("-");
            }

            if(!powrnamiList.isEmpty()){
                StringBuilder powrnamiDates = new StringBuilder();
                for(int i = 0 ; i < powrnamiList.size() ; i++){
                    powrnamiDates.append(powrnamiList.get(i));
                    if(i!=powrnamiList.size()-1){
                        powrnamiDates.append("\n");
                    }
                }
                tvPowrnami.setText(powrnamiDates.toString());
            }else{
                tvPowrnami.setText("-");
            }


            if(!kiruthigaiList.isEmpty()){
                StringBuilder kiruthigaiDates = new StringBuilder();
                for(int i = 0 ; i < kiruthigaiList.size() ; i++){
                    kiruthigaiDates.append(kiruthigaiList.get(i));
                    if(i!=kiruthigaiList.size()-1){
                        kiruthigaiDates.append("\n");
                    }
                }
                tvKiruthigai.setText(kiruthigaiDates.toString());
            }else{
                tvKiruthigai.setText("-");
            }


            if(!thiruvonamList.isEmpty()){
                StringBuilder thiruvonamDates = new StringBuilder();
                for(int i = 0 ; i < thiruvonamList.size() ; i++){
                    thiruvonamDates.append(thiruvonamList.get(i));
                    if(i!=thiruvonamList.size()-1){
                        thiruvonamDates.append("\n");
                    }
                }
                tvThiruvonam.setText(thiruvonamDates.toString());
            }else{
                tvThiruvonam.setText("-");
            }

            if(!egadisiList.isEmpty()){
                StringBuilder egadisiDates = new StringBuilder();
                for(int i = 0 ; i < egadisiList.size() ; i++){
                    egadisiDates.append(egadisiList.get(i));
                    if(i!=egadisiList.size()-1){
                        egadisiDates.append("\n");
                    }
                }
                tvEgadisi.setText(egadisiDates.toString());
            }else{
                tvEgadisi.setText("-");
            }

            if(!shastiList.isEmpty()){
                StringBuilder shastiDates = new StringBuilder();
                for(int i = 0 ; i < shastiList.size() ; i++){
                    shastiDates.append(shastiList.get(i));
                    if(i!=shastiList.size()-1){
                        shastiDates.append("\n");
                    }
                }
                tvShasti.setText(shastiDates.toString());
            }else{
                tvShasti.setText("-");
            }

            if(!sangadaChadurthiList.isEmpty()){
                StringBuilder sangadaChadurthiDates = new StringBuilder();
                for(int i = 0 ; i < sangadaChadurthiList.size() ; i++){
                    sangadaChadurthiDates.append(sangadaChadurthiList.get(i));
                    if(i!=sangadaChadurthiList.size()-1){
                        sangadaChadurthiDates.append("\n");
                    }
                }
                tvSangadaChadurthi.setText(sangadaChadurthiDates.toString());
            }else{
                tvSangadaChadurthi.setText("-");
            }

            if(!sivarathiriList.isEmpty()){
                StringBuilder sivarathiriDates = new StringBuilder();
                for(int i = 0 ; i < sivarathiriList.size() ; i++){
                    sivarathiriDates.append(sivarathiriList.get(i));
                    if(i!=sivarathiriList.size()-1){
                        sivarathiriDates.append("\n");
                    }
                }
                tvSivarathiri.setText(sivarathiriDates.toString());
            }else{
                tvSivarathiri.setText("-");
            }

            if(!pradhosamList.isEmpty()){
                StringBuilder pradhosamDates = new StringBuilder();
                for(int i = 0 ; i < pradhosamList.size() ; i++){
                    pradhosamDates.append(pradhosamList.get(i));
                    if(i!=pradhosamList.size()-1){
                        pradhosamDates.append("\n");
                    }
                }
                tvPradosam.setText(pradhosamDates.toString());
            }else{
                tvPradosam.setText("-");
            }

            if(!chadurthiList.isEmpty()){
                StringBuilder chadurthiDates = new StringBuilder();
                for(int i = 0 ; i < chadurthiList.size() ; i++){
                    chadurthiDates.append(chadurthiList.get(i));
                    if(i!=chadurthiList.size()-1){
                        chadurthiDates.append("\n");
                    }
                }
                tvChadurthi.setText(chadurthiDates.toString());
            }else{
                tvChadurthi.setText("-");
            }

            if(!subaMugurthaNaatkalList.isEmpty()){
                StringBuilder subaMugurthaNaatkalDates = new StringBuilder();
                for(int i = 0 ; i < subaMugurthaNaatkalList.size() ; i++){
                    subaMugurthaNaatkalDates.append(subaMugurthaNaatkalList.get(i));
                    if(i!=subaMugurthaNaatkalList.size()-1){
                        subaMugurthaNaatkalDates.append("\n");
                    }
                }
                tvSubaMugurthaNaatkal.setText(subaMugurthaNaatkalDates.toString());
            }else{
                tvSubaMugurthaNaatkal.setText("-");
            }

            if(!astamiList.isEmpty()){
                StringBuilder astamiDates = new StringBuilder();
                for(int i = 0 ; i < astamiList.size() ; i++){
                    astamiDates.append(astamiList.get(i));
                    if(i!=astamiList.size()-1){
                        astamiDates.append("\n");
                    }
                }
                tvAstami.setText(astamiDates.toString());
            }else{
                tvAstami.setText("-");
            }

            if(!navamiList.isEmpty()){
                StringBuilder navamiDates = new StringBuilder();
                for(int i = 0 ; i < navamiList.size() ; i++){
                    navamiDates.append(navamiList.get(i));
                    if(i!=navamiList.size()-1){
                        navamiDates.append("\n");
                    }
                }
                tvNavami.setText(navamiDates.toString());
            }else{
                tvNavami.setText("-");
            }

            if(!thasamiList.isEmpty()){
                StringBuilder thasamiDates = new StringBuilder();
                for(int i = 0 ; i < thasamiList.size() ; i++){
                    thasamiDates.append(thasamiList.get(i));
                    if(i!=thasamiList.size()-1){
                        thasamiDates.append("\n");
                    }
                }
                tvThasami.setText(thasamiDates.toString());
            }else{
                tvThasami.setText("-");
            }

            if(!kariNaalList.isEmpty()){
                StringBuilder kariNaalDates = new StringBuilder();
                for(int i = 0 ; i < kariNaalList.size() ; i++){
                    kariNaalDates.append(kariNaalList.get(i));
                    if(i!=kariNaalList.size()-1){
                        kariNaalDates.append("\n");
                    }
                }
                tvKariNaal.setText(kariNaalDates.toString());
            }else{
                tvKariNaal.setText("-");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts the display width from pixels to dp, because the adaptive banner API takes its
     * width in dp.
     */
    private AdSize getAdSize() {
        try{
            // Determine the screen width to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Example: 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }catch (Exception e){
            // Falls back to a fixed banner size if reading the display or building the adaptive
            // size throws.
            return AdSize.SMART_BANNER;
        }
    }


    /**
     * Binds cells from the activity's monthlyCalendarData field instead of holding its own list,
     * so swapping that field and calling notifyDataSetChanged is enough to redraw the grid.
     */
    public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
        /**
         * Pixel width shared by all cells, computed by the activity so that seven cells fill the
         * grid exactly.
         */
        private int itemWidth;

        public CalendarAdapter(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        @NonNull
        @Override
        public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_month_view_calendar_item, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Overrides the inflated width so cells do not depend on the width in the row layout.
            layoutParams.width = itemWidth; // Set the fixed width for each item
            view.setLayoutParams(layoutParams);
            return new CalendarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
            // Each bind sets every visibility and alpha it uses, because recycled views keep
            // values from the cell they showed before.
            MonthlyCalendarData data = monthlyCalendarData.get(position);
            holder.tvEnglishDate.setText(String.valueOf(data.getDate()));
            if(data.isCurrentMonth()) {
                holder.tvTamilDate.setVisibility(View.VISIBLE);
                holder.tvTamilDate.setText(String.valueOf(data.getTamilDate()));
                holder.tvEnglishDate.setAlpha(1.0f);
                holder.tvTamilDate.setAlpha(1.0f);
                // At most three icons are shown, in list order; icons after the third are ignored.
                if (!data.getVirathamIcons().isEmpty()) {
                    holder.ivVirathamIcon1.setImageResource(data.getVirathamIcons().get(0));
                    holder.ivVirathamIcon1.setVisibility(View.VISIBLE);
                    // With three or more icons, the second and third slots are filled; the size
                    // checks are exclusive, so only one of these branches runs.
                    if (data.getVirathamIcons().size() >= 3) {
                        holder.ivVirathamIcon2.setImageResource(data.getVirathamIcons().get(1));
                        holder.ivVirathamIcon2.setVisibility(View.VISIBLE);
                        holder.ivVirathamIcon3.setImageResource(data.getVirathamIcons().get(2));
                        holder.ivVirathamIcon3.setVisibility(View.VISIBLE);
                    }
                    if (data.getVirathamIcons().size() == 2) {
                        holder.ivVirathamIcon2.setImageResource(data.getVirathamIcons().get(1));
                        holder.ivVirathamIcon2.setVisibility(View.VISIBLE);
                        holder.ivVirathamIcon3.setVisibility(View.INVISIBLE);
                    }
                    // A single icon leaves slots two and three hidden; INVISIBLE keeps their space
                    // so the cells stay aligned.
                    if (data.getVirathamIcons().size() == 1) {
                        holder.ivVirathamIcon2.setVisibility(View.INVISIBLE);
                        holder.ivVirathamIcon3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.ivVirathamIcon1.setVisibility(View.INVISIBLE);
                    holder.ivVirathamIcon2.setVisibility(View.INVISIBLE);
                    holder.ivVirathamIcon3.setVisibility(View.INVISIBLE);
                }
            }else{
                // Days of the previous or next month are dimmed to half opacity, with the Tamil
                // date and icons hidden, since no data was filled for them.
                holder.tvTamilDate.setVisibility(View.INVISIBLE);
                holder.tvEnglishDate.setAlpha(0.5f);
                holder.tvTamilDate.setAlpha(0.5f);
                holder.ivVirathamIcon1.setVisibility(View.INVISIBLE);
                holder.ivVirathamIcon2.setVisibility(View.INVISIBLE);
                holder.ivVirathamIcon3.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return monthlyCalendarData.size();
        }

        /**
         * Holds the views of one day cell; the whole card handles taps rather than the single text
         * or icon views.
         */
        public class CalendarViewHolder extends RecyclerView.ViewHolder {
            public TextView tvEnglishDate;
            public TextView tvTamilDate;
            public ImageView ivVirathamIcon1;
            public ImageView ivVirathamIcon2;
            public ImageView ivVirathamIcon3;
            public MaterialCardView mcvDate;

            public CalendarViewHolder(@NonNull View itemView) {
                super(itemView);
                tvEnglishDate = itemView.findViewById(R.id.tv_date);
                tvTamilDate = itemView.findViewById(R.id.tv_date_tamil);
                ivVirathamIcon1 = itemView.findViewById(R.id.iv_viratham_icon_1);
                ivVirathamIcon2 = itemView.findViewById(R.id.iv_viratham_icon_2);
                ivVirathamIcon3 = itemView.findViewById(R.id.iv_viratham_icon_3);
                mcvDate = itemView.findViewById(R.id.mcv_date);
                // The listener is set once per holder and reads the position when tapped, so it
                // stays right after the holder is rebound to another cell.
                mcvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dayOfYear is the 1-based Calendar day of year stored when the grid was
                        // built.
                        int dayOfYear = monthlyCalendarData.get(getAbsoluteAdapterPosition()).getDayOfYear();
                        boolean isCurrentMonth = monthlyCalendarData.get(getAbsoluteAdapterPosition()).isCurrentMonth();
                        // Only days of the shown month open the day view; the year bounds go with
                        // it, but the selected year itself is not put in the intent.
                        if(isCurrentMonth) {
                            Intent dayViewIntent = new Intent(MonthViewActivity.this, DayViewActivity.class);
                            dayViewIntent.putExtra("current_day_of_year_position", dayOfYear);
                            dayViewIntent.putExtra("start_year_key",START_YEAR);
                            dayViewIntent.putExtra("end_year_key",END_YEAR);
                            startActivity(dayViewIntent);
                        }else{
                            // Tapping a neighbouring month's day shows a message with a single
                            // button that only closes the dialog.
                            new MaterialAlertDialogBuilder(MonthViewActivity.this)
                                    .setMessage("முந்தைய அல்லது பிந்தைய மாதத்தின் தேதிகள் பற்றிய விவரங்களை காண அந்த தேதியின் மாதத்தை Highlight செய்யவும்..")
                                    .setPositiveButton("சரி",null)
                                    .show();
                        }
                    }
                });

            }
        }
    }

}
