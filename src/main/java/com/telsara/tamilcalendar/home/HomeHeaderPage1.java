/*
 * Shows one day's calendar details on the first home header page. The day of the year arrives as a
 * fragment argument, the yearly calendar record is read as JSON from shared preferences and parsed
 * with Gson, and setDataParams copies that day's entries into the views that findAllViewByIds
 * looked up first. Per-day arrays are indexed by a 0-based position, one less than the day of the
 * year. Commodity prices follow a separate path: a background thread downloads the JSON to a file,
 * reads the file back into four string fields, and posts them to the price views on the main
 * thread.
 */
package com.telsara.tamilcalendar.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.HealthTipsGeneral;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.AppUtils;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GENERAL_HEALTH_TIPS, used unqualified in setDataParams, is not declared in this class and is
 * reached through HealthTipsGeneral; one tip is read per day by array position.
 */
public class HomeHeaderPage1 extends Fragment implements HealthTipsGeneral {

	/**
	 * The current time in milliseconds is appended to this prefix on each request, so every
	 * download asks for a different URL. Being static and not final, it is shared by all instances
	 * and can be reassigned.
	 */
	public static String COMMODITY_PRICE_URL = "https://files.example/data/commodity_price.json?nocache=";

	/**
	 * Day of the year as passed in, counted from 1; CURRENT_DAY_OF_YEAR_POSITION is one less and
	 * is the index into every per-day array, so day 32 reads index 31.
	 */
	int CURRENT_DAY_OF_YEAR;
	int CURRENT_DAY_OF_YEAR_POSITION;
	SharedPreferences tamilCalendarJsonDataPrefs;
	/**
	 * Parsed yearly record; setDataParams reads each per-day array from it at
	 * CURRENT_DAY_OF_YEAR_POSITION and passes getYear() to the date helpers.
	 */
	TamilCalendarData currentYearTamilCalendarData;

	/**
	 * Number of vishesham icon slots filled so far on the current view. setDataParams starts it at
	 * 0 and only ever fills the first two slots, so this stays between 0 and 2.
	 */
	int dailyVisheshamIconCount = 0;
	MaterialTextView tvEnglishDateMonthYear, tvTamilYearName, tvTamilMonthName, tvTamilDate, tvEnglishMonthName;
	MaterialTextView tvTamilWeekday;
	MaterialTextView tvIslamYearName, tvIslamMonthName, tvIslamDate;
	ImageView ivNokkuNaal, ivMoonPirai;
	MaterialTextView tvNokkuNaal, tvMoonPirai, tvSunRaise, tvDailyHealthTips;
	MaterialTextView tvPetrolPrice, tvDieselPrice, tvGoldPrice, tvSilverPrice;
    ImageView ivDailyIcon1, ivDailyIcon2, ivDailyIcon3, ivDailyIcon4;
	/**
	 * Price labels built on the executor thread by fetchCommodityPriceToLocalVarFromFile and read
	 * on the main thread by the runnable posted in loadCommodityPriceJsonData; they stay null
	 * until that read finishes.
	 */
	String dailyGoldPrice, dailySilverPrice, dailyPetrolPrice, dailyDieselPrice;

	/**
	 * Only the day of the year goes into the arguments; the key says position but holds the
	 * 1-based day, and onCreateView derives the 0-based position from it.
	 */
	public static HomeHeaderPage1 newInstance(String title, int currentDayOfTheYear) {
		HomeHeaderPage1 fragment = new HomeHeaderPage1();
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
		View view = inflater.inflate(R.layout.form_home_header_page_1, container, false);

		// Bundle of the args
		if (getArguments() != null) {
			// All loading below runs only when arguments exist; otherwise the layout is returned
			// as inflated, with no calendar data or prices filled in.
			CURRENT_DAY_OF_YEAR = getArguments().getInt("current_day_of_year_position", 0);
			CURRENT_DAY_OF_YEAR_POSITION = CURRENT_DAY_OF_YEAR - 1;

			// Get the Saved Tamil Calendar Data from Shared Preferences
			tamilCalendarJsonDataPrefs = getContext().getSharedPreferences("tamilCalendarJsonDataFile", Context.MODE_PRIVATE);
			Type tamilCalendarDataType = new TypeToken<TamilCalendarData>() {
			}.getType();
			// Reads the string stored under tamil_calendar_json_data_key in the
			// tamilCalendarJsonDataFile preferences and maps it onto TamilCalendarData; the
			// TypeToken gives Gson the target type.
			currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key", ""), tamilCalendarDataType);

			// Find All View by Ids
			findAllViewByIds(view);

			// Set Data Parameters
			setDataParams();

			// Load Commodity data into UI
			loadCommodityPriceJsonData();

		}
		return view;
	}

	private void findAllViewByIds(View view) {
		tvEnglishDateMonthYear = view.findViewById(R.id.tv_english_date_month_year);
		tvTamilYearName = view.findViewById(R.id.tv_tamil_year_name);
		tvTamilMonthName = view.findViewById(R.id.tv_tamil_month_name);
		tvTamilDate = view.findViewById(R.id.tv_tamil_date);
		tvEnglishMonthName = view.findViewById(R.id.tv_english_month_name);
		tvTamilWeekday = view.findViewById(R.id.tv_tamil_weekday);
		tvIslamYearName = view.findViewById(R.id.tv_islam_year_name);
		tvIslamMonthName = view.findViewById(R.id.tv_islam_month_name);
		tvIslamDate = view.findViewById(R.id.tv_islam_date);
		ivNokkuNaal = view.findViewById(R.id.iv_nokku_naal);
		tvNokkuNaal = view.findViewById(R.id.tv_nokku_naal);
		tvMoonPirai = view.findViewById(R.id.tv_moon_pirai);
		ivMoonPirai = view.findViewById(R.id.iv_moon_pirai);
		tvSunRaise = view.findViewById(R.id.tv_sun_raise);
		tvDailyHealthTips = view.findViewById(R.id.tv_daily_health_tips);

		tvPetrolPrice = view.findViewById(R.id.tv_daily_price_petrol);
		tvDieselPrice = view.findViewById(R.id.tv_daily_price_diesel);
		tvGoldPrice = view.findViewById(R.id.tv_daily_price_gold);
		tvSilverPrice = view.findViewById(R.id.tv_daily_price_silver);

		ivDailyIcon1 = view.findViewById(R.id.iv_daily_icon_1);
		ivDailyIcon2 = view.findViewById(R.id.iv_daily_icon_2);
		ivDailyIcon3 = view.findViewById(R.id.iv_daily_icon_3);
		ivDailyIcon4 = view.findViewById(R.id.iv_daily_icon_4);
	}

	private void loadCommodityPriceJsonData() {
		// A new single-thread executor is created on each call and shut down once its task is done.
		// The handler posts results back to the main thread because views may only be updated there.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Handler handler = new Handler(Looper.getMainLooper());

		executor.execute(new Runnable() {
			@Override
			public void run() {
				// GET the Commodity Price Data for the day
				fetchCommodityPriceJsonDataOnline();
				// Runs after the download attempt, so it reads whatever file is present then: the
				// fresh copy if the download worked, otherwise a copy left earlier, and the
				// built-in defaults if none can be read.
				fetchCommodityPriceToLocalVarFromFile();

				// Assign to UI Components
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread only after both fetch steps have finished, so
						// the four fields already hold their final text.
						tvPetrolPrice.setText(dailyPetrolPrice);
						tvDieselPrice.setText(dailyDieselPrice);
						tvGoldPrice.setText(dailyGoldPrice);
						tvSilverPrice.setText(dailySilverPrice);
					}
				});

			}
		});
		// shutdown lets the queued task finish and refuses new ones; it does not wait, so
		// onCreateView returns before the prices arrive.
		executor.shutdown();


	}

	/**
	 * Copies the price JSON from the network into the file given by
	 * AppUtils.getCommodityDataJsonFile. Any exception, such as a failed connection, is caught and
	 * printed and nothing more is done here, so the following file read decides what is shown.
	 */
	private void fetchCommodityPriceJsonDataOnline() {
		File commodityDataJsonFile = AppUtils.getCommodityDataJsonFile(getContext());

		try (InputStream inputStream = new URL(COMMODITY_PRICE_URL + System.currentTimeMillis()).openStream()) {
			if (inputStream != null) {
				AppUtils.copyInputStreamToFile(inputStream, commodityDataJsonFile);
			} else {
				// The asset copy is made only when there is no usable file yet, meaning the path
				// is missing or is a directory; an existing file is not replaced.
				if (!commodityDataJsonFile.exists() || commodityDataJsonFile.isDirectory())
					loadCommodityPriceJsonDataOffline(commodityDataJsonFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seeds the commodity file from the JSON packaged in the app assets; a null stream skips the
	 * copy, and exceptions are caught and printed.
	 */
	private void loadCommodityPriceJsonDataOffline(File commodityDataJsonFile) {
		try (InputStream inputStream = AppUtils.getCommodityPriceJsonInputStreamFromAssets(getContext())) {
			if (inputStream != null) {
				// Copy the file from the app assets to the app files directory
				AppUtils.copyInputStreamToFile(inputStream, commodityDataJsonFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchCommodityPriceToLocalVarFromFile() {
		try (FileInputStream fileInputStream = new FileInputStream(AppUtils.getCommodityDataJsonFile(getContext()));
			 InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream)) {
			JsonObject commodityPriceJsonObject;

			// Parses the whole file as one JSON object and reads the petrol, diesel, gold and
			// silver members from it.
			commodityPriceJsonObject = new Gson().fromJson(inputStreamReader, JsonObject.class);

			// Each value is inserted as its JSON text between a rupee sign and a unit, so a petrol
			// value of 102.5 gives "₹ 102.5 / L".
			dailyPetrolPrice = "₹ " + commodityPriceJsonObject.get("petrol") + " / L";
			dailyDieselPrice = "₹ " + commodityPriceJsonObject.get("diesel") + " / L";
			dailyGoldPrice = "₹ " + commodityPriceJsonObject.get("gold") + " / g";
			dailySilverPrice = "₹ " + commodityPriceJsonObject.get("silver") + " / g";
		} catch (Exception ex) {
			// Fall back to default prices when the file can't be read
			dailyPetrolPrice = "₹ 100.85 / L";
			dailyDieselPrice = "₹ 92.39 / L";
			dailyGoldPrice = "₹ 7970 / g";
			dailySilverPrice = "₹ 100.50 / g";
		}
	}

	/**
	 * Needs findAllViewByIds to have run and currentYearTamilCalendarData to be parsed. It fills
	 * the text views from the arrays at CURRENT_DAY_OF_YEAR_POSITION, then sets the moon display,
	 * the icon slots and the nokku naal entry.
	 */
	private void setDataParams() {
		tvEnglishDateMonthYear.setText(CalendarUtils.getEnglishDateForDayOfYearAndYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear()));
		tvTamilYearName.setText(currentYearTamilCalendarData.getTamil_year()[CURRENT_DAY_OF_YEAR_POSITION]);
		tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNameForTheDay(currentYearTamilCalendarData.getTamil_month()[CURRENT_DAY_OF_YEAR_POSITION]));
		tvTamilDate.setText("" + currentYearTamilCalendarData.getTamil_date()[CURRENT_DAY_OF_YEAR_POSITION]);
		// The month number is used directly as the index into ENGLISH_MONTH_NAMES, while the
		// weekday number on the next line has 1 subtracted, so a weekday number of 1 reads entry
		// 0.
		tvEnglishMonthName.setText(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[CalendarUtils.getMonthNumForDayOfTheYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear())]);
		tvTamilWeekday.setText(TamilCalendarCommonData.TAMIL_WEEK_NAMES[CalendarUtils.getWeekDayNumForDayOfTheYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear())-1]);
		tvIslamMonthName.setText(currentYearTamilCalendarData.getIslam_month()[CURRENT_DAY_OF_YEAR_POSITION]);
		tvIslamDate.setText(currentYearTamilCalendarData.getIslam_date()[CURRENT_DAY_OF_YEAR_POSITION]);
		tvIslamMonthName.setText(currentYearTamilCalendarData.getIslam_month()[CURRENT_DAY_OF_YEAR_POSITION]);
		tvIslamYearName.setText(currentYearTamilCalendarData.getIslam_year()[CURRENT_DAY_OF_YEAR_POSITION]);
		tvSunRaise.setText(currentYearTamilCalendarData.getSun_rise()[CURRENT_DAY_OF_YEAR_POSITION] + " am");
		tvDailyHealthTips.setText(GENERAL_HEALTH_TIPS[CURRENT_DAY_OF_YEAR_POSITION]);

		// Moon Pirai and Icons Data; a view made again for this page starts with no icon slot filled
		dailyVisheshamIconCount = 0;
		// The viratham ids for this day decide the moon display and the icons. Ids 1, 20 and 24
		// select ic_moon_new and 2 or 3 select ic_moon_full, each ending the loop; any other id
		// picks ic_moon_valarpirai or ic_moon_theipirai by date and fills the next free icon slot.
		// For ids [5, 2, 7], 5 fills icon 1, 2 sets the full moon and stops, and 7 is never looked
		// at.
		List<Integer> virathamDayIdsInt = TamilCalendarUtils.getVirathamDayIds(currentYearTamilCalendarData.getViratham_days(), CURRENT_DAY_OF_YEAR_POSITION, currentYearTamilCalendarData.getYear());
		if (!virathamDayIdsInt.isEmpty()) {

			for (int i = 0; i < virathamDayIdsInt.size(); i++) {
				if (virathamDayIdsInt.get(i) == 1 || virathamDayIdsInt.get(i) == 20 || virathamDayIdsInt.get(i) == 24) {
					// ! AMAVASAI
					ivMoonPirai.setImageResource(R.drawable.ic_moon_new);
					tvMoonPirai.setText("\u0b85\u0bae\u0bcd\u0bae\u0bbe\u0bb5\u0bbe\u0b9a\u0bc8");
					break;
				} else if (virathamDayIdsInt.get(i) == 2 || virathamDayIdsInt.get(i) == 3) {
					// ! PORNAMI
					ivMoonPirai.setImageResource(R.drawable.ic_moon_full);
					tvMoonPirai.setText("\u0baa\u0bcc\u0bb0\u0bcd\u0ba3\u0bae\u0bbf");
					break;
				}
				else {
					// Recomputed for each ordinary id, but the result depends only on the date, so
					// repeats give the same image.
					if (TamilCalendarUtils.isValarPiraiForGivenDate(CalendarUtils.getEnglishYearMonthDateForDayOfYearAndYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear()))) {
						ivMoonPirai.setImageResource(R.drawable.ic_moon_valarpirai);
						tvMoonPirai.setText("\u0bb5\u0bb3\u0bb0\u0bcd\u0baa\u0bbf\u0bb1\u0bc8");
					} else {
						ivMoonPirai.setImageResource(R.drawable.ic_moon_theipirai);
						tvMoonPirai.setText("\u0ba4\u0bc7\u0baf\u0bcd\u0baa\u0bbf\u0bb1\u0bc8");
					}

					// Only two slots are filled; a third ordinary id finds the count at 2 and adds
					// no icon, and ivDailyIcon3 and ivDailyIcon4 are never set in this method.
					if (dailyVisheshamIconCount == 0) {
						ivDailyIcon1.setImageResource(TamilCalendarUtils.getVirathamEventIconForNum(virathamDayIdsInt.get(i)));
						dailyVisheshamIconCount = 1;
					}
					else if (dailyVisheshamIconCount == 1) {
						ivDailyIcon2.setImageResource(TamilCalendarUtils.getVirathamEventIconForNum(virathamDayIdsInt.get(i)));
						dailyVisheshamIconCount = 2;
					}
				}
			}
		} else {
			// With no ids the moon image comes from the date alone and no icon slot is filled, so
			// the count stays 0.
			if (TamilCalendarUtils.isValarPiraiForGivenDate(CalendarUtils.getEnglishYearMonthDateForDayOfYearAndYear(CURRENT_DAY_OF_YEAR, currentYearTamilCalendarData.getYear()))) {
				ivMoonPirai.setImageResource(R.drawable.ic_moon_valarpirai);
				tvMoonPirai.setText("\u0bb5\u0bb3\u0bb0\u0bcd\u0baa\u0bbf\u0bb1\u0bc8");
			} else {
				ivMoonPirai.setImageResource(R.drawable.ic_moon_theipirai);
				tvMoonPirai.setText("\u0ba4\u0bc7\u0baf\u0bcd\u0baa\u0bbf\u0bb1\u0bc8");
			}
		}

		// Fewer than two icons: the first icon takes the space of the hidden second one
		if (dailyVisheshamIconCount < 2) {
			// The casts require both icons to sit in a LinearLayout; with a count of 0 or 1, icon
			// 1 ends with weight 2 and icon 2 with weight 0 and hidden.
			LinearLayout.LayoutParams lpIcon1 = (LinearLayout.LayoutParams) ivDailyIcon1.getLayoutParams();
			LinearLayout.LayoutParams lpIcon2 = (LinearLayout.LayoutParams) ivDailyIcon2.getLayoutParams();
			lpIcon1.weight = 2;
			lpIcon2.weight = 0;

			ivDailyIcon1.setLayoutParams(lpIcon1);
			ivDailyIcon2.setLayoutParams(lpIcon2);
			ivDailyIcon2.setVisibility(View.GONE);
		}

		// Nokku Naal Data
		if (currentYearTamilCalendarData.getDay_type()[CURRENT_DAY_OF_YEAR_POSITION] == 1) {
			tvNokkuNaal.setText("\u0bae\u0bc7\u0bb2\u0bcd");
			ivNokkuNaal.setImageResource(R.drawable.ic_mel_nokku_naal);
		} else if (currentYearTamilCalendarData.getDay_type()[CURRENT_DAY_OF_YEAR_POSITION] == 2) {
			tvNokkuNaal.setText("\u0b95\u0bc0\u0bb4\u0bcd");
			ivNokkuNaal.setImageResource(R.drawable.ic_keezh_nokku_naal);
		} else if (currentYearTamilCalendarData.getDay_type()[CURRENT_DAY_OF_YEAR_POSITION] == 3) {
			tvNokkuNaal.setText("\u0b9a\u0bae");
			ivNokkuNaal.setImageResource(R.drawable.ic_sama_nokku_naal);
		}
	}

}
