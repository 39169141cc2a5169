/*
 * Shows one day's time periods on the second home header page. It reads the day of the year from
 * the fragment arguments, parses the yearly calendar JSON from shared preferences with Gson, looks
 * up its views, and then fills them. Nalla neram and Gowri values come from per-day arrays at the
 * 0-based position, while raaghu kalam, ema kandam and kuligai come from tables indexed by
 * weekday.
 */
package com.telsara.tamilcalendar.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HomeHeaderPage2 extends Fragment {

	/**
	 * Day of the year counted from 1; CURRENT_DAY_OF_YEAR_POSITION is one less and indexes the
	 * per-day arrays, so day 1 reads index 0.
	 */
	int CURRENT_DAY_OF_YEAR;
	int CURRENT_DAY_OF_YEAR_POSITION;
	SharedPreferences tamilCalendarJsonDataPrefs;
	TamilCalendarData currentYearTamilCalendarData;

	MaterialTextView tvEnglishDateMonthYear, tvNallaNeramMorningValue, tvNallaNeramEveningValue, tvRaaghuKalamValue, tvEmaKandamValue, tvKuligaiValue;
	MaterialTextView tvGowriNallaNeramMorning, tvGowriNallaNeramEvening;

	/**
	 * Only the day of the year goes into the arguments, and onCreateView reads it back under the
	 * same key.
	 */
	public static HomeHeaderPage2 newInstance(String title, int currentDayOfTheYear) {
		HomeHeaderPage2 fragment = new HomeHeaderPage2();
		Bundle args = new Bundle();

		args.putInt("current_day_of_year_position", currentDayOfTheYear);

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.form_home_header_page_2, container, false);

		// Bundle of the args
		if (getArguments() != null) {
			// Loading happens only when arguments exist; without them the layout is returned as
			// inflated, with its default text.
			CURRENT_DAY_OF_YEAR = getArguments().getInt("current_day_of_year_position", 0);
			CURRENT_DAY_OF_YEAR_POSITION = CURRENT_DAY_OF_YEAR - 1;

			// Get the Saved Tamil Calendar Data from Shared Preferences
			tamilCalendarJsonDataPrefs = getContext().getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE);
			Type tamilCalendarDataType = new TypeToken<TamilCalendarData>() {
			}.getType();
			// The record is parsed each time the view is built; it and the view lookups must both
			// be done before setDataParams, which reads from both.
			currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key", ""), tamilCalendarDataType);

			// Find All View by Ids
			findAllViewByIds(view);

			// Set Data Parameters
			setDataParams();
		}
		return view;
	}

	private void findAllViewByIds(View view) {
		tvEnglishDateMonthYear = view.findViewById(R.id.tv_english_date_month_year);
		tvNallaNeramMorningValue = view.findViewById(R.id.tv_value_nalla_neram_morning);
		tvNallaNeramEveningValue = view.findViewById(R.id.tv_value_nalla_neram_evening);
		tvRaaghuKalamValue = view.findViewById(R.id.tv_value_raaghu_kalam);
		tvEmaKandamValue = view.findViewById(R.id.tv_value_ema_kandam);
		tvKuligaiValue = view.findViewById(R.id.tv_value_kuligai_kalam);

		tvGowriNallaNeramMorning = view.findViewById(R.id.tv_value_gowri_nalla_neram_morning);
		tvGowriNallaNeramEvening = view.findViewById(R.id.tv_value_gowri_nalla_neram_evening);

	}

	/**
	 * Every setText here goes through the fields set in findAllViewByIds, so that method must run
	 * first.
	 */
	private void setDataParams() {
		tvEnglishDateMonthYear.setText(CalendarUtils.getEnglishDateForDayOfYearAndYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear()));
		tvNallaNeramMorningValue.setText(currentYearTamilCalendarData.getNalla_neram_morning()[CURRENT_DAY_OF_YEAR_POSITION]);
		tvNallaNeramEveningValue.setText(currentYearTamilCalendarData.getNalla_neram_evening()[CURRENT_DAY_OF_YEAR_POSITION]);
		// These three values depend only on the weekday: the weekday number is treated as 1-based,
		// so 1 reads entry 0 of each table, and the day's own arrays are not consulted.
		tvRaaghuKalamValue.setText(TamilCalendarCommonData.TAMIL_RAAGU[CalendarUtils.getWeekDayNumForDayOfTheYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear())-1]);
		tvEmaKandamValue.setText(TamilCalendarCommonData.TAMIL_EMAKANDAM[CalendarUtils.getWeekDayNumForDayOfTheYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear())-1]);
		tvKuligaiValue.setText(TamilCalendarCommonData.TAMIL_KULIGAI[CalendarUtils.getWeekDayNumForDayOfTheYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear())-1]);

		// Gowri day and night values come from per-day arrays at the same position as the nalla
		// neram values above.
		tvGowriNallaNeramMorning.setText(currentYearTamilCalendarData.getGowri_nalla_neram_day()[CURRENT_DAY_OF_YEAR_POSITION]);
		tvGowriNallaNeramEvening.setText(currentYearTamilCalendarData.getGowri_nalla_neram_night()[CURRENT_DAY_OF_YEAR_POSITION]);
	}

}
