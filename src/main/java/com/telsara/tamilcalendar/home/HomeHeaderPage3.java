/*
 * Shows one day's English date, thithi, star, yogam and chandhrastamam values on a header page.
 * newInstance puts the 1-based day of the year into the fragment arguments. onCreateView reads the
 * day back, parses the year's calendar JSON from shared preferences with Gson, binds the text
 * views and then fills them. The per-day arrays in the parsed data are indexed by the day minus
 * one, so both day fields and the parsed data must be set before setDataParams runs.
 */
package com.telsara.tamilcalendar.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HomeHeaderPage3 extends Fragment {
    /**
     * 1-based day of the year taken from the arguments, used for the English date text.
     */
    int CURRENT_DAY_OF_YEAR;
    /**
     * 0-based index into every per-day array of the calendar data.
     */
    int CURRENT_DAY_OF_YEAR_POSITION;

    MaterialTextView tvEnglishDateMonthYear, tvThithiValue, tvStarValue, tvYogamValue, tvChandhrastamamValue;

    // Key vales for reading data from shared preferences
    SharedPreferences tamilCalendarJsonDataPrefs;
    TamilCalendarData currentYearTamilCalendarData;

    /**
     * Only the day of the year goes into the arguments bundle, which the framework restores when
     * it recreates the fragment; the calendar data itself is read from shared preferences in
     * onCreateView.
     */
    public static HomeHeaderPage3 newInstance(String currentYearTamilCalendarJson, int currentDayOfTheYear) {
        HomeHeaderPage3 homeHeaderPage3 = new HomeHeaderPage3();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("current_day_of_year_position", currentDayOfTheYear);
        homeHeaderPage3.setArguments(args);

        return homeHeaderPage3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.form_home_header_page_3, container, false);
        if (getArguments() != null) {
            CURRENT_DAY_OF_YEAR = getArguments().getInt("current_day_of_year_position", 0);
            // Converts the 1-based day to an array index, e.g. day 1 gives index 0 and day 32
            // gives index 31.
            CURRENT_DAY_OF_YEAR_POSITION = CURRENT_DAY_OF_YEAR - 1;

            // Get the Tamil Calendar data of the current year from Shared Preference
            tamilCalendarJsonDataPrefs = getContext().getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE);
            Type tamilCalendarDataType = new TypeToken<TamilCalendarData>(){}.getType();
            Gson gson = new Gson();
            // The JSON must already be stored in this preferences file under this key, and each
            // per-day array in it needs more entries than the index computed above.
            currentYearTamilCalendarData = gson.fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key",""),tamilCalendarDataType);

            // Views are looked up first because setDataParams writes to them directly.
            findAllViewByIds(view);
            setDataParams();
        }
        return view;
    }

    private void findAllViewByIds(View v) {
        tvThithiValue = v.findViewById(R.id.tv_value_thithi);
        tvStarValue = v.findViewById(R.id.tv_value_star);
        tvYogamValue = v.findViewById(R.id.tv_value_yogam);
        tvChandhrastamamValue = v.findViewById(R.id.tv_value_chandhrastamam);
        tvEnglishDateMonthYear = v.findViewById(R.id.tv_english_date_month_year);
    }

    private void setDataParams() {
        // Day of Year date in English
        tvEnglishDateMonthYear.setText(CalendarUtils.getEnglishDateForDayOfYearAndYear(CURRENT_DAY_OF_YEAR,currentYearTamilCalendarData.getYear()));
        // Thithi, yogam and chandhrastamam are plain lookups at the same index of their own
        // arrays.
        tvThithiValue.setText(currentYearTamilCalendarData.getThithi()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvYogamValue.setText(currentYearTamilCalendarData.getYogam()[CURRENT_DAY_OF_YEAR_POSITION]);
        // The star text comes from a helper that takes the whole star details and the index,
        // rather than from a direct array lookup.
        tvStarValue.setText(TamilCalendarUtils.getTamilStarDetailsForTheDay(currentYearTamilCalendarData.getStar_details(), CURRENT_DAY_OF_YEAR_POSITION));
        tvChandhrastamamValue.setText(currentYearTamilCalendarData.getChanthrastamam()[CURRENT_DAY_OF_YEAR_POSITION]);
    }
}
