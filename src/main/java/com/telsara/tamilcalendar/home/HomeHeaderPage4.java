/*
 * Shows the English date of one day of the year and, for each of the twelve rasi signs, that day's
 * entry from the year's calendar data. The flow is the same as on the other header pages: the day
 * is read from the fragment arguments, the JSON year data is parsed from shared preferences with
 * Gson, the views are bound, and then each one is filled. Every sign has its own per-day array,
 * and all twelve are read at the day minus one.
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
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HomeHeaderPage4 extends Fragment {

    /**
     * 1-based day of the year; the date text uses it directly.
     */
    int CURRENT_DAY_OF_YEAR;
    /**
     * 0-based index shared by all twelve rasi arrays.
     */
    int CURRENT_DAY_OF_YEAR_POSITION;
    /**
     * One view for the date plus one per rasi sign, bound in findAllViewByIds and filled in
     * setDataParams.
     */
    MaterialTextView tvEnglishDateMonthYear,
            tvMesham,
            tvRishabam,
            tvMithunam,
            tvKadagam,
            tvSimmam,
            tvKanni,
            tvThulam,
            tvViruchagam,
            tvDhanusu,
            tvMagaram,
            tvKumbam,
            tvMeenam;

    // Key vales for reading data from shared preferences
    SharedPreferences tamilCalendarJsonDataPrefs;
    TamilCalendarData currentYearTamilCalendarData;

    /**
     * Builds the page with its arguments set before it is attached, so the framework can restore
     * them if it recreates the fragment.
     */
    public static HomeHeaderPage4 newInstance(String currentYearTamilCalendarJson, int currentDayOfTheYear) {
        HomeHeaderPage4 homeHeaderPage4 = new HomeHeaderPage4();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putString("current_year_tamil_calendar_data", currentYearTamilCalendarJson);
        // onCreateView reads back the day stored under this key; without it the default 0 is used.
        args.putInt("current_day_of_year_position", currentDayOfTheYear);
        homeHeaderPage4.setArguments(args);
        return homeHeaderPage4;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.form_home_header_page_4, container, false);
        if (getArguments() != null) {
            CURRENT_DAY_OF_YEAR = getArguments().getInt("current_day_of_year_position", 0);
            // Day 1 maps to index 0; for day 100 every rasi lookup uses index 99.
            CURRENT_DAY_OF_YEAR_POSITION = CURRENT_DAY_OF_YEAR - 1;
            // Get the Tamil Calendar data of the current year from Shared Preference
            tamilCalendarJsonDataPrefs = getContext().getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE);
            Type tamilCalendarDataType = new TypeToken<TamilCalendarData>(){}.getType();
            Gson gson = new Gson();
            // The calendar data comes from the shared preferences file under this key and not from
            // the arguments bundle, so it must be saved there before this page is shown.
            currentYearTamilCalendarData = gson.fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key",""),tamilCalendarDataType);

            // Binding must come before filling, since setDataParams uses every view field without
            // checks.
            findAllViewByIds(view);
            setDataParams();
        }
        return view;
    }

    private void findAllViewByIds(View v) {
        tvEnglishDateMonthYear = v.findViewById(R.id.tv_english_date_month_year);
        tvMesham = v.findViewById(R.id.tv_title_value_mesham);
        tvRishabam = v.findViewById(R.id.tv_title_value_rishabam);
        tvMithunam = v.findViewById(R.id.tv_title_value_mithunam);
        tvKadagam = v.findViewById(R.id.tv_title_value_kadagam);
        tvSimmam = v.findViewById(R.id.tv_title_value_simmam);
        tvKanni = v.findViewById(R.id.tv_title_value_kanni);
        tvThulam = v.findViewById(R.id.tv_title_value_thulam);
        tvViruchagam = v.findViewById(R.id.tv_title_value_viruchagam);
        tvDhanusu = v.findViewById(R.id.tv_title_value_danusu);
        tvMagaram = v.findViewById(R.id.tv_title_value_magaram);
        tvKumbam = v.findViewById(R.id.tv_title_value_kumbam);
        tvMeenam = v.findViewById(R.id.tv_title_value_meenam);
        tvEnglishDateMonthYear = v.findViewById(R.id.tv_english_date_month_year);
    }

    private void setDataParams() {
        // The date text is built from the 1-based day and the year held in the parsed data.
        tvEnglishDateMonthYear.setText(CalendarUtils.getEnglishDateForDayOfYearAndYear(CURRENT_DAY_OF_YEAR,currentYearTamilCalendarData.getYear()));
        // Set rasi values
        tvMesham.setText("மேஷம் - " + currentYearTamilCalendarData.getRasi_mesham()[CURRENT_DAY_OF_YEAR_POSITION]);
        // Each sign line is a fixed Tamil label, a dash and the entry at the day's index in that
        // sign's array; the lines above and below follow the same pattern.
        tvRishabam.setText("ரிஷபம் - " + currentYearTamilCalendarData.getRasi_rishabam()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvMithunam.setText("மிதுனம் - " + currentYearTamilCalendarData.getRasi_mithunam()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvKadagam.setText("கடகம் - " + currentYearTamilCalendarData.getRasi_kadagam()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvSimmam.setText("சிம்மம் - " + currentYearTamilCalendarData.getRasi_simmam()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvKanni.setText("கன்னி - " + currentYearTamilCalendarData.getRasi_kanni()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvThulam.setText("துலாம் - " + currentYearTamilCalendarData.getRasi_thulam()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvViruchagam.setText("விருச்சிகம் - " + currentYearTamilCalendarData.getRasi_viruchagam()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvDhanusu.setText("தனுசு - " + currentYearTamilCalendarData.getRasi_dhanusu()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvMagaram.setText("மகரம் - " + currentYearTamilCalendarData.getRasi_magaram()[CURRENT_DAY_OF_YEAR_POSITION]);
        tvKumbam.setText("கும்பம் - " + currentYearTamilCalendarData.getRasi_kumbam()[CURRENT_DAY_OF_YEAR_POSITION]);
        // All twelve arrays are read at the same index, so each must hold an entry for every day
        // of the year or the lookup throws ArrayIndexOutOfBoundsException.
        tvMeenam.setText("மீனம் - " + currentYearTamilCalendarData.getRasi_meenam()[CURRENT_DAY_OF_YEAR_POSITION]);
    }
}
