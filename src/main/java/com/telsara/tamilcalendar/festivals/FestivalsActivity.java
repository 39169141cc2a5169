/*
 * Shows, for one month at a time, the government holidays and the Hindu, Christian and Muslim
 * festivals from a Tamil calendar year record, with a scrollable row of checkable month chips to
 * switch months. onCreate binds the views, parses the current year's record from shared
 * preferences, fills the four text views, builds the chips, and then may load a banner ad. The
 * four fetchAndSet methods all read the shared fields currentYearTamilCalendarData,
 * CURRENT_SELECTED_YEAR and CURRENT_SELECTED_MONTH. Checking a chip from another year reloads that
 * year's record from the bundled assets on a background thread, then refills the views on the main
 * thread.
 */
package com.telsara.tamilcalendar.festivals;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.AppUtils;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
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

public class FestivalsActivity extends AppCompatActivity {

    /**
     * START_YEAR and END_YEAR bound the chip row inclusively, one chip per month of each year;
     * both default to the stored record's year when the intent carries no extras.
     */
    int START_YEAR=0;
    int END_YEAR=0;
    int CURRENT_SELECTED_CHIP_ID=0;
    /**
     * Zero-based month index (0 is January), the same convention as Calendar.MONTH, used both for
     * chip ids and for the day-of-year range lookups.
     */
    int CURRENT_SELECTED_MONTH=0;
    int CURRENT_SELECTED_YEAR=0;
    private ChipGroup chipGroupMonths;
    private HorizontalScrollView scrollViewChipGroupMonth;
    /**
     * Record whose per-day string arrays the fetch methods index by zero-based day of year;
     * populateCurrentSelectedYearTamilCalendarData replaces it when another year is chosen.
     */
    TamilCalendarData currentYearTamilCalendarData;
    MaterialTextView tvGovernmentHolidays,tvHinduFestivals,tvChristianFestivals,tvIslamFestivals,tvTamilMonthName;
    LinearLayout llParent;
    MaterialToolbar materialToolbar;
    SharedPreferences tamilCalendarJsonDataPrefs,adPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initParams writes to them, and initParams
        // must set the year range and selected month before setChipMonthsParams builds and checks
        // the chips.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_festivals);
        findAllViewByIds();
        setToolBarProperties();
        initParams();
        setChipMonthsParams();
        setAdParams();
    }

    /**
     * The banner is requested only when the "is_tamil_calendar_elite" flag is false or absent; any
     * exception is printed and the screen runs on without an ad.
     */
    private void setAdParams() {
        try {
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            if(!adPrefs.getBoolean("is_tamil_calendar_elite",false)){
                LinearLayout adLayout = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(),adLayout, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findAllViewByIds() {
        chipGroupMonths=findViewById(R.id.chip_group_months);
        scrollViewChipGroupMonth=findViewById(R.id.scroll_view_chip_group_month);
        tvGovernmentHolidays=findViewById(R.id.tv_government_holidays);
        tvHinduFestivals=findViewById(R.id.tv_hindu_festivals);
        tvChristianFestivals=findViewById(R.id.tv_christian_festivals);
        tvIslamFestivals=findViewById(R.id.tv_islam_festivals);
        materialToolbar=findViewById(R.id.toolbar);
        tvTamilMonthName=findViewById(R.id.tv_tamil_month_name);
        llParent=findViewById(R.id.llParent);
    }
    private void setToolBarProperties(){
        try{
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
     * Reads the serialized current-year record from preferences; the preference must already hold
     * a record, because its year is read straight from the parsed result without a null check.
     */
    private void initParams() {
        tamilCalendarJsonDataPrefs=getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE);
        Type tamilCalendarDataType = new TypeToken<TamilCalendarData>() {}.getType();
        currentYearTamilCalendarData=
        new Gson().fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key",""), tamilCalendarDataType);
        START_YEAR = getIntent().getIntExtra("start_year_key",
                currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key",
                currentYearTamilCalendarData.getYear());
        // Defaults to the device's current month when the caller passes none.
        CURRENT_SELECTED_MONTH = getIntent().getIntExtra("current_selected_month",Calendar.getInstance().get(Calendar.MONTH));
        // The selected year always starts at the stored record's year, so the first fill and the
        // initially checked chip refer to data already in memory.
        CURRENT_SELECTED_YEAR = currentYearTamilCalendarData.getYear();
        CURRENT_SELECTED_CHIP_ID = currentYearTamilCalendarData.getYear()+CURRENT_SELECTED_MONTH;
        // The Tamil month label is refreshed together with the festival lists on every month
        // change.
        tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNamesForTheEnglishMonth(CURRENT_SELECTED_MONTH));
        fetchAndSetGovtHolidaysForMonth();
        fetchAndSetHinduFestivalsForMonth();
        fetchAndSetChristianFestivalsForMonth();
        fetchAndSetMuslimFestivalsForMonth();
    }

    /**
     * Builds one chip per month across the year range and wires selection to refill the lists.
     */
    private void setChipMonthsParams(){
        for(int year=START_YEAR;year<=END_YEAR;year++){
            for(int month=0;month<12;month++){
                Chip chip = new Chip(this);
                // chip id is the year digits followed by the month index
                chip.setId(Integer.parseInt(""+year+month));
                // The listener parses this text back, so it must stay "<English month name>
                // <year>", e.g. "April 2024".
                chip.setText(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[month] + " " + year);
                chip.setCheckable(true);
                chipGroupMonths.addView(chip);
            }
        }

        // Single selection with selection required keeps exactly one month checked, so the user
        // cannot clear the choice.
        chipGroupMonths.setSingleSelection(true);
        chipGroupMonths.setSelectionRequired(true);
        // The initial check happens before the listener is attached, so it does not trigger a
        // refill or reload.
        chipGroupMonths.check(Integer.parseInt(""+CURRENT_SELECTED_YEAR+CURRENT_SELECTED_MONTH));
        chipGroupMonths.setOnCheckedStateChangeListener(new ChipGroup.OnCheckedStateChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
                for(int i:checkedIds){
                    Chip thisChip = findViewById(i);
                    // Splits the chip text on whitespace: "April 2024" gives ["April", "2024"],
                    // and the month's position in ENGLISH_MONTH_NAMES gives index 3.
                    String chipMonthName[] = thisChip.getText().toString().trim().split("\\s+");
                    CURRENT_SELECTED_MONTH = new ArrayList<String>(Arrays.asList(TamilCalendarCommonData.ENGLISH_MONTH_NAMES)).indexOf(chipMonthName[0]);
                    tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNamesForTheEnglishMonth(CURRENT_SELECTED_MONTH));
                    CURRENT_SELECTED_YEAR = Integer.parseInt(chipMonthName[1]);
                    thisChip = findViewById(Integer.parseInt(""+CURRENT_SELECTED_YEAR+CURRENT_SELECTED_MONTH));
                    // Scrolls so that the chip's left edge minus its width lands at the viewport
                    // start, leaving about one chip width visible before the checked chip.
                    if(thisChip!=null)scrollViewChipGroupMonth.smoothScrollTo(thisChip.getLeft() - thisChip.getWidth() , 0);
                    // A different year needs that year's record, loaded asynchronously; otherwise
                    // the in-memory record already covers the month and the views are refilled at
                    // once.
                    if(currentYearTamilCalendarData.getYear()!=CURRENT_SELECTED_YEAR)reLoadTamilCalendarJsonData();
                    else{
                        fetchAndSetGovtHolidaysForMonth();
                        fetchAndSetHinduFestivalsForMonth();
                        fetchAndSetChristianFestivalsForMonth();
                        fetchAndSetMuslimFestivalsForMonth();
                    }
                }
            }
        });
        // Posting defers the scroll until after layout, when the chip's left position and width
        // have been measured; before layout both would read zero.
        scrollViewChipGroupMonth.post(new Runnable() {
            @Override
            public void run() {
                Chip thisChip = findViewById(Integer.parseInt(""+CURRENT_SELECTED_YEAR+CURRENT_SELECTED_MONTH));
                if(thisChip!=null)scrollViewChipGroupMonth.smoothScrollTo(thisChip.getLeft() - thisChip.getWidth() , 0);
            }
        });
    }

    /**
     * Loads the selected year's record off the main thread, then posts the four refills to the
     * main looper, because views may only be updated there.
     */
    private void reLoadTamilCalendarJsonData() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // loading file contents
                populateCurrentSelectedYearTamilCalendarData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fetchAndSetGovtHolidaysForMonth();
                        fetchAndSetHinduFestivalsForMonth();
                        fetchAndSetChristianFestivalsForMonth();
                        fetchAndSetMuslimFestivalsForMonth();
                    }
                });
            }
        });
        // Shutting down after execute lets the queued task finish and then ends the executor's
        // thread; a new executor is made on each call.
        executorService.shutdown();
    }
    /**
     * Parses the bundled assets JSON as a list of yearly records and keeps the one whose year
     * equals CURRENT_SELECTED_YEAR. If no year matches or reading fails, the exception is
     * swallowed and the previous record stays in place.
     */
    private void populateCurrentSelectedYearTamilCalendarData(){
        try(InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(this);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream)){
            Type tamilCalendarData = new TypeToken<List<TamilCalendarData>>() {}.getType();
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(inputStreamReader,tamilCalendarData);
            for(TamilCalendarData singleTamilCalendarData:tamilCalendarDataList){
                if(singleTamilCalendarData.getYear()==CURRENT_SELECTED_YEAR)currentYearTamilCalendarData=singleTamilCalendarData;
            }

        }catch (Exception e){

        }
    }

    /**
     * Lists every government holiday in the selected month, one per entry, as "<date> <Tamil
     * weekday> - <name>", with a blank line between entries.
     */
    private void fetchAndSetGovtHolidaysForMonth(){
        StringBuilder sbGovtHolidays = new StringBuilder();
        Calendar calendarMin = Calendar.getInstance();
        Calendar calendarMax = Calendar.getInstance();
        calendarMin.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);
        calendarMin.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        // Calendar.getInstance starts from the current time, so year, month and date are all set
        // explicitly to pin the first day of the selected month.
        calendarMin.set(Calendar.DATE,1);

        calendarMax.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);
        calendarMax.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        // The month's last day comes from the helper using the record's leap-year flag rather than
        // from Calendar.
        calendarMax.set(Calendar.DATE,TamilCalendarUtils.getLastDayOfMonthForMonthPosition(CURRENT_SELECTED_MONTH,currentYearTamilCalendarData.isLeap_year()));

        // Converts both ends to zero-based day-of-year indexes. Example: for March in a non-leap
        // year, March 1 is day 60, giving min 59, and March 31 is day 90, giving max 89.
        int min = calendarMin.get(Calendar.DAY_OF_YEAR)-1;
        int max = calendarMax.get(Calendar.DAY_OF_YEAR)-1;
        for(int i=min;i<=max;i++){
            // An entry of "-" marks a day with no holiday and is skipped.
            if (!currentYearTamilCalendarData.getGovernment_holidays()[i].equalsIgnoreCase("-")) {
                // Moves calendarMin to this day so its date and weekday can be read; DAY_OF_WEEK
                // runs from 1 for Sunday, so subtracting 1 indexes TAMIL_WEEK_NAMES from 0.
                calendarMin.set(Calendar.DAY_OF_YEAR,i+1);
                sbGovtHolidays
                        .append(calendarMin.get(Calendar.DATE))
                        .append(" ")
                        .append(TamilCalendarCommonData.TAMIL_WEEK_NAMES[calendarMin.get(Calendar.DAY_OF_WEEK)-1])
                        .append(" - ")
                        .append(currentYearTamilCalendarData.getGovernment_holidays()[i])
                        .append("\n\n");
            }
        }
        String govtHolidays = sbGovtHolidays.toString();
        // Strips the trailing "\n\n" of the last entry; a month with no entries shows " - "
        // instead of an empty view.
        if(!govtHolidays.trim().isEmpty())govtHolidays= govtHolidays.substring(0, govtHolidays.length() - 2);
        else govtHolidays=" - ";
        tvGovernmentHolidays.setText(govtHolidays);
    }
    /**
     * Same month-range walk as the government holidays, over the Hindu festival array, writing to
     * its own text view.
     */
    private void fetchAndSetHinduFestivalsForMonth(){
        StringBuilder sbHinduFestivals = new StringBuilder();
        Calendar calendarMin = Calendar.getInstance();
        Calendar calendarMax = Calendar.getInstance();
        calendarMin.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);
        calendarMin.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        calendarMin.set(Calendar.DATE,1);

        calendarMax.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);
        calendarMax.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        calendarMax.set(Calendar.DATE,TamilCalendarUtils.getLastDayOfMonthForMonthPosition(CURRENT_SELECTED_MONTH,currentYearTamilCalendarData.isLeap_year()));

        int min = calendarMin.get(Calendar.DAY_OF_YEAR)-1;
        int max = calendarMax.get(Calendar.DAY_OF_YEAR)-1;
        for(int i=min;i<=max;i++){
            if (!currentYearTamilCalendarData.getHindu_festivals()[i].equalsIgnoreCase("-")) {
                calendarMin.set(Calendar.DAY_OF_YEAR,i+1);
                sbHinduFestivals
                        .append(calendarMin.get(Calendar.DATE))
                        .append(" ")
                        .append(TamilCalendarCommonData.TAMIL_WEEK_NAMES[calendarMin.get(Calendar.DAY_OF_WEEK)-1])
                        .append(" - ")
                        .append(currentYearTamilCalendarData.getHindu_festivals()[i])
                        .append("\n\n");
            }
        }
        String hinduFestivals = sbHinduFestivals.toString();
        if(!hinduFestivals.trim().isEmpty())hinduFestivals= hinduFestivals.substring(0, hinduFestivals.length() - 2);
        else hinduFestivals=" - ";
        tvHinduFestivals.setText(hinduFestivals);
    }
    /**
     * Same month-range walk as the government holidays, over the Christian festival array, writing
     * to its own text view.
     */
    private void fetchAndSetChristianFestivalsForMonth(){
        StringBuilder sbChristianFestivals = new StringBuilder();
        Calendar calendarMin = Calendar.getInstance();
        Calendar calendarMax = Calendar.getInstance();
        calendarMin.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);
        calendarMin.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        calendarMin.set(Calendar.DATE,1);

        calendarMax.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);
        calendarMax.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        calendarMax.set(Calendar.DATE,TamilCalendarUtils.getLastDayOfMonthForMonthPosition(CURRENT_SELECTED_MONTH,currentYearTamilCalendarData.isLeap_year()));

        int min = calendarMin.get(Calendar.DAY_OF_YEAR)-1;
        int max = calendarMax.get(Calendar.DAY_OF_YEAR)-1;
        for(int i=min;i<=max;i++){
            if (!currentYearTamilCalendarData.getChristian_festivals()[i].equalsIgnoreCase("-")) {
                calendarMin.set(Calendar.DAY_OF_YEAR,i+1);
                sbChristianFestivals
                        .append(calendarMin.get(Calendar.DATE))
                        .append(" ")
                        .append(TamilCalendarCommonData.TAMIL_WEEK_NAMES[calendarMin.get(Calendar.DAY_OF_WEEK)-1])
                        .append(" - ")
                        .append(currentYearTamilCalendarData.getChristian_festivals()[i])
                        .append("\n\n");
            }
        }
        String christianFestivals = sbChristianFestivals.toString();
        if(!christianFestivals.trim().isEmpty())christianFestivals= christianFestivals.substring(0, christianFestivals.length() - 2);
        else christianFestivals=" - ";
        tvChristianFestivals.setText(christianFestivals);
    }
    /**
     * Same month-range walk as the government holidays, over the Muslim festival array, writing to
     * the Islam festivals text view.
     */
    private void fetchAndSetMuslimFestivalsForMonth(){
        StringBuilder sbMuslimFestivals = new StringBuilder();
        Calendar calendarMin = Calendar.getInstance();
        Calendar calendarMax = Calendar.getInstance();
        calendarMin.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);
        calendarMin.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        calendarMin.set(Calendar.DATE,1);

        calendarMax.set(Calendar.YEAR,CURRENT_SELECTED_YEAR);
        calendarMax.set(Calendar.MONTH,CURRENT_SELECTED_MONTH);
        calendarMax.set(Calendar.DATE,TamilCalendarUtils.getLastDayOfMonthForMonthPosition(CURRENT_SELECTED_MONTH,currentYearTamilCalendarData.isLeap_year()));

        int min = calendarMin.get(Calendar.DAY_OF_YEAR)-1;
        int max = calendarMax.get(Calendar.DAY_OF_YEAR)-1;
        for(int i=min;i<=max;i++){
            if (!currentYearTamilCalendarData.getMuslim_festivals()[i].equalsIgnoreCase("-")) {
                calendarMin.set(Calendar.DAY_OF_YEAR,i+1);
                sbMuslimFestivals
                        .append(calendarMin.get(Calendar.DATE))
                        .append(" ")
                        .append(TamilCalendarCommonData.TAMIL_WEEK_NAMES[calendarMin.get(Calendar.DAY_OF_WEEK)-1])
                        .append(" - ")
                        .append(currentYearTamilCalendarData.getMuslim_festivals()[i])
                        .append("\n\n");
            }
        }
        String muslimFestivals = sbMuslimFestivals.toString();
        if(!muslimFestivals.trim().isEmpty())muslimFestivals= muslimFestivals.substring(0, muslimFestivals.length() - 2);
        else muslimFestivals=" - ";
        tvIslamFestivals.setText(muslimFestivals);
    }

    /**
     * Works out an anchored adaptive banner size for the current orientation from the screen
     * width, falling back to SMART_BANNER on any exception.
     */
    private AdSize getAdSize() {
        try {
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Adaptive banner widths are in density-independent pixels, so the pixel width is
            // divided by density; for example, 1080 px at density 2.75 gives 392 dp after
            // truncation.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            return AdSize.SMART_BANNER;
        }
    }
}
