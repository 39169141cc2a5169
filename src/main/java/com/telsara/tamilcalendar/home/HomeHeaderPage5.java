/*
 * Shows the English date of one day, that day's viratham days and its festivals or holidays, and a
 * tvNoVisesham message when the day has neither. After the usual setup (day from the arguments,
 * year data parsed from shared preferences, views bound), setDataParams fills two cards. Viratham
 * rows are inflated, one for each entry returned by a helper. Festival names are gathered from
 * four per-day arrays in which "-" marks no entry. Each card sets a flag when it is hidden, and
 * the message appears only when both flags are set.
 */
package com.telsara.tamilcalendar.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.telsara.tamilcalendar.utils.VirathamDaysData;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class HomeHeaderPage5 extends Fragment {

    /**
     * 1-based day of the year from the arguments.
     */
    int CURRENT_DAY_OF_YEAR;
    /**
     * 0-based index into the per-day arrays, one less than the day.
     */
    int CURRENT_DAY_OF_YEAR_POSITION;
    MaterialCardView mcvVirathamDays, mcvFestivals;
    LinearLayout llVirathamDaysContainer;
    MaterialTextView tvFestivalNames, tvNoVisesham, tvEnglishDateMonthYear;


    // Key vales for reading data from shared preferences
    SharedPreferences tamilCalendarJsonDataPrefs;
    TamilCalendarData currentYearTamilCalendarData;

    /**
     * Both flags start false and setDataParams only ever sets them to true; its last step reads
     * them to decide on tvNoVisesham.
     */
    boolean isNoFestival = false, isNoViratham = false;

    /**
     * Stores only the day in the arguments bundle so it survives fragment recreation; the data is
     * loaded from shared preferences later.
     */
    public static HomeHeaderPage5 newInstance(String currentYearTamilCalendarJson, int currentDayOfTheYear) {
        HomeHeaderPage5 homeHeaderPage5 = new HomeHeaderPage5();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("current_day_of_year_position", currentDayOfTheYear);
        homeHeaderPage5.setArguments(args);
        return homeHeaderPage5;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.form_home_header_page_5, container, false);
        if (getArguments() != null) {
            CURRENT_DAY_OF_YEAR = getArguments().getInt("current_day_of_year_position", 0);
            // Day 1 gives index 0, day 200 gives index 199.
            CURRENT_DAY_OF_YEAR_POSITION = CURRENT_DAY_OF_YEAR - 1;

            // Get the Tamil Calendar data of the current year from Shared Preference
            tamilCalendarJsonDataPrefs = getContext().getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE);
            Type tamilCalendarDataType = new TypeToken<TamilCalendarData>(){}.getType();
            Gson gson = new Gson();
            // The year's JSON must already be stored under this preferences file and key before
            // this page is created.
            currentYearTamilCalendarData = gson.fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key",""),tamilCalendarDataType);
            
            // Views are bound before setDataParams because it changes their text and visibility.
            findAllViewByIds(view);
            setDataParams();
        }
        return view;
    }

    private void findAllViewByIds(View v) {
        mcvVirathamDays = v.findViewById(R.id.mcv_viratham_days);
        llVirathamDaysContainer = v.findViewById(R.id.ll_viratham_days_container);
        mcvFestivals = v.findViewById(R.id.mcv_festivals);
        tvFestivalNames = v.findViewById(R.id.tv_festival_names);
        tvNoVisesham = v.findViewById(R.id.tv_no_vishesham);
        tvEnglishDateMonthYear = v.findViewById(R.id.tv_english_date_month_year);
    }

    /**
     * Runs the viratham section before the festival section because the final visibility check
     * needs both flags to have been decided.
     */
    private void setDataParams() {
        // Day of Year date in English
        tvEnglishDateMonthYear.setText(CalendarUtils.getEnglishDateForDayOfYearAndYear(CURRENT_DAY_OF_YEAR,currentYearTamilCalendarData.getYear()));
        // Viratham days Details

        List<VirathamDaysData> virathamDays = TamilCalendarUtils.getVirathamDayDetails(currentYearTamilCalendarData.getViratham_days(), CURRENT_DAY_OF_YEAR_POSITION,currentYearTamilCalendarData.getYear());
        // Check if the day does not have any viratham Dayss
        //noinspection ConstantConditions
        if(virathamDays.isEmpty()){
            // No viratham entries at this index, so the card is hidden and the flag read at the
            // end is set.
            mcvVirathamDays.setVisibility(View.GONE);
            isNoViratham = true;
        } else {

            mcvVirathamDays.setVisibility(View.VISIBLE);
            // Inflate each viratham data and populate the data to the parent layout
            llVirathamDaysContainer.removeAllViews();
            // The container was cleared just before this loop, so rows cannot pile up if this code
            // runs again; each row is inflated with attachToRoot false, and addView below is its
            // only attach.
            for (int i = 0; i < virathamDays.size(); i++) {
                View virathDataView = getLayoutInflater().inflate(R.layout.row_viratham_item_home, llVirathamDaysContainer, false);

                MaterialTextView tvDataValue = virathDataView.findViewById(R.id.tv_viratham_name);
                MaterialTextView tvDataInfo = virathDataView.findViewById(R.id.tv_viratham_additional_details);
                ImageView ivDataImg = virathDataView.findViewById(R.id.iv_viratham_data_icon);
                tvDataValue.setText(virathamDays.get(i).getVirathamName());
                // Any exception from the colour lookup is caught and printed, and the name keeps
                // the colour set by the row layout.
                try {
                    tvDataValue.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // An empty additional-details string hides the second line; otherwise it is filled
                // and explicitly made visible.
                if (virathamDays.get(i).getVirathamAdditionalDetails().equalsIgnoreCase("")) {
                    tvDataInfo.setVisibility(View.GONE);
                } else {
                    tvDataInfo.setText(virathamDays.get(i).getVirathamAdditionalDetails());
                    try {
                        tvDataInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    tvDataInfo.setVisibility(View.VISIBLE);
                }
                // The icon is a drawable resource id from the helper's entry, tinted white just
                // below to match the text.
                ivDataImg.setImageResource(virathamDays.get(i).getVirathamIcon());

                // Set the data tint
                ImageViewCompat.setImageTintList(ivDataImg, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));

                // The row is added only after all its views are filled.
                llVirathamDaysContainer.addView(virathDataView);

            }
        }

        // Festivals and holidays data
        if((currentYearTamilCalendarData.getHindu_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).equalsIgnoreCase("-")
                && (currentYearTamilCalendarData.getChristian_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).equalsIgnoreCase("-")
                && (currentYearTamilCalendarData.getMuslim_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).equalsIgnoreCase("-")
                && (currentYearTamilCalendarData.getGovernment_holidays()[CURRENT_DAY_OF_YEAR_POSITION]).equalsIgnoreCase("-")){
            // All four arrays hold "-" at this index, so there is nothing to list: the card is
            // hidden and the flag is set.
            mcvFestivals.setVisibility(View.GONE);
            isNoFestival = true;
        }else {
            mcvFestivals.setVisibility(View.VISIBLE);
            /* Shows the festival name if it is available for the date */
            StringBuilder festivalNames = new StringBuilder();
            // Names are appended in a fixed order of government holiday, Hindu, Christian and
            // Muslim, each followed by a comma and a newline.
            if(!(currentYearTamilCalendarData.getGovernment_holidays()[CURRENT_DAY_OF_YEAR_POSITION]).equalsIgnoreCase("-")){
                festivalNames.append(currentYearTamilCalendarData.getGovernment_holidays()[CURRENT_DAY_OF_YEAR_POSITION]).append(",").append("\n");
            }
            if(!(currentYearTamilCalendarData.getHindu_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).equalsIgnoreCase("-")){
                festivalNames.append(currentYearTamilCalendarData.getHindu_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).append(",").append("\n");
            }
            if(!(currentYearTamilCalendarData.getChristian_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).equalsIgnoreCase("-")){
                festivalNames.append(currentYearTamilCalendarData.getChristian_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).append(",").append("\n");
            }
            if(!(currentYearTamilCalendarData.getMuslim_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).equalsIgnoreCase("-")){
                festivalNames.append(currentYearTamilCalendarData.getMuslim_festivals()[CURRENT_DAY_OF_YEAR_POSITION]).append(",").append("\n");
            }
            // Cuts off the last two characters, the trailing comma and newline, so
            // "Holiday,\nFestival,\n" becomes "Holiday,\nFestival"; this branch runs only when at
            // least one name was appended, so the length is at least 2.
            festivalNames = new StringBuilder(festivalNames.substring(0, festivalNames.length() - 2));
            tvFestivalNames.setText(festivalNames.toString());
            tvFestivalNames.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }

        // Check is any festival and viratham day for the day or not and it will display no visesham day for the day
        if(isNoFestival && isNoViratham){
            tvNoVisesham.setVisibility(View.VISIBLE);
        }else {
            tvNoVisesham.setVisibility(View.GONE);
        }
    }
}
