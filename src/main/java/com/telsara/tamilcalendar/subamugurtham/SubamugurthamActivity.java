/*
 * Shows a strip of month chips from START_YEAR to END_YEAR and, for the checked month, the entries
 * at index 10 of the lists TamilCalendarUtils.getVirathamDaysForMonth returns, one per line. The
 * year record starts from the JSON that StartActivity stores in preferences. Picking a month in
 * another year reparses the bundled assets on a background thread before refreshing the text.
 * onCreate's order matters: views are looked up first, and initParams must set the range and
 * selection before the chips are built and checked. A banner ad loads unless the elite flag is
 * set.
 */
package com.telsara.tamilcalendar.subamugurtham;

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
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SubamugurthamActivity extends AppCompatActivity {

    SharedPreferences adPrefs;
    SharedPreferences tamilCalendarJsonDataPrefs;
    TamilCalendarData currentYearTamilCalendarData;
    int START_YEAR;
    int END_YEAR;
    /**
     * CURRENT_SELECTED_YEAR and CURRENT_SELECTED_MONTH hold the shown month, zero-based like
     * Calendar.MONTH. The chip listener, the background reload and
     * fetchAndSetVirathamDatesForMonth all share them.
     */
    int CURRENT_SELECTED_YEAR;
    int CURRENT_SELECTED_MONTH;
    int CURRENT_SELECTED_CHIP_ID;
    private ChipGroup chipGroupMonths;
    private HorizontalScrollView scrollViewChipGroupMonth;
    MaterialToolbar materialToolbar;
    MaterialTextView tvTamilMonthName;
    MaterialTextView tvSubaMugurthaNaatkal;
    LinearLayout llParent;
    /**
     * One list per category for the selected month; only index 10 is displayed on this screen.
     */
    List<List<String>> allVirathamDaysForMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_subamugurtham_days);
        findAllViewByIds();
        setToolBarProperties();
        initParams();
        setChipMonthsParams();
        setAdParams();
    }

    private void setAdParams() {
        try {
            adPrefs = this.getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);

            // The banner loads only when the elite flag is off; any failure is just printed, and
            // the screen works without the ad.
            if (!adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
                LinearLayout llBannerAd = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llBannerAd, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void findAllViewByIds() {
        chipGroupMonths = findViewById(R.id.chip_group_months);
        scrollViewChipGroupMonth = findViewById(R.id.scroll_view_chip_group_month);
        materialToolbar = findViewById(R.id.toolbar);
        tvTamilMonthName = findViewById(R.id.tv_tamil_month_name);
        tvSubaMugurthaNaatkal = findViewById(R.id.tv_subamugurtha_naatkal);
        llParent = findViewById(R.id.llParent);

    }

    private void setToolBarProperties() {
        try {
            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initParams() {

        tamilCalendarJsonDataPrefs = this.getSharedPreferences("tamilCalendarJsonDataFile", MODE_PRIVATE);
        String tamilCalendarDataJson = tamilCalendarJsonDataPrefs.getString("tamil_calendar_json_data_key", "");
        Gson gson = new Gson();
        Type type = new TypeToken<TamilCalendarData>() {
        }.getType();
        // Rebuilds the record StartActivity saved; the following lines call getYear on it, so they
        // need that stored record.
        currentYearTamilCalendarData = gson.fromJson(tamilCalendarDataJson, type);
        // Without extras, both bounds fall back to the stored record's year, giving a one-year
        // chip strip.
        START_YEAR = getIntent().getIntExtra("start_year_key", currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key", currentYearTamilCalendarData.getYear());
        // Without the extra, the month comes from today's date, zero-based.
        CURRENT_SELECTED_MONTH = getIntent().getIntExtra("current_selected_month", Calendar.getInstance().get(Calendar.MONTH));
        // The selected year comes from the loaded record, not from today's date.
        CURRENT_SELECTED_YEAR = currentYearTamilCalendarData.getYear();
        CURRENT_SELECTED_CHIP_ID = CURRENT_SELECTED_YEAR + CURRENT_SELECTED_MONTH;
        tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNamesForTheEnglishMonth(CURRENT_SELECTED_MONTH));
        // Fills the text before the chips exist, using the initial month and year.
        fetchAndSetVirathamDatesForMonth();
    }

    private void setChipMonthsParams() {
        // Chip ids are the year followed by the zero-based month index
        for (int year = START_YEAR; year <= END_YEAR; year++) {
            for (int month = 0; month < 12; month++) {
                Chip chip = new Chip(this);
                // Ids are formed by concatenation, e.g. 2025 and month 3 give 20253, and month 11
                // gives 202511. The check and the chip lookups below rebuild ids the same way.
                chip.setId(Integer.parseInt(year + "" + month));
                chip.setText(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[month] + " " + year);
                chip.setCheckable(true);
                chipGroupMonths.addView(chip);
            }
        }
        // Together these keep exactly one chip checked; tapping the checked chip does not clear
        // it.
        chipGroupMonths.setSingleSelection(true);
        chipGroupMonths.setSelectionRequired(true);
        chipGroupMonths.check(Integer.parseInt(CURRENT_SELECTED_YEAR + "" + CURRENT_SELECTED_MONTH));
        // Registered after the initial check, so setting the starting chip does not trigger a
        // reload.
        chipGroupMonths.setOnCheckedStateChangeListener(new ChipGroup.OnCheckedStateChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull ChipGroup group, @NonNull List<Integer> checkedIds) {
                for (Integer id : checkedIds) {
                    Chip selectedChip = findViewById(id);
                    String selectedChipText = selectedChip.getText().toString().trim();
                    // Month and year are read back from the chip label, so month names must
                    // contain no whitespace. A label made of the name at index 3 and 2026 yields
                    // month 3 and year 2026.
                    String[] monthAndYear = selectedChipText.split("\\s+");
                    CURRENT_SELECTED_MONTH = (new ArrayList<>(Arrays.asList(TamilCalendarCommonData.ENGLISH_MONTH_NAMES))).indexOf(monthAndYear[0]);
                    tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNamesForTheEnglishMonth(CURRENT_SELECTED_MONTH));
                    CURRENT_SELECTED_YEAR = Integer.parseInt(monthAndYear[1]);
                    Chip currentSelectedChip = findViewById(Integer.parseInt(CURRENT_SELECTED_YEAR + "" + CURRENT_SELECTED_MONTH));
                    if (currentSelectedChip != null) {
                        // Scrolls so the chip's left edge sits one chip width in from the view's
                        // left edge.
                        scrollViewChipGroupMonth.smoothScrollTo(currentSelectedChip.getLeft() - currentSelectedChip.getWidth(), 0);
                    }
                    // A different year needs its record reparsed off the main thread first; the
                    // same year can refresh at once.
                    if (currentYearTamilCalendarData.getYear() != CURRENT_SELECTED_YEAR) {
                        reLoadTamilCalendarJsonData();
                    } else {
                        fetchAndSetVirathamDatesForMonth();
                    }
                }
            }
        });
        // Posting defers the scroll until after layout, when getLeft and getWidth return real
        // positions rather than zero.
        scrollViewChipGroupMonth.post(new Runnable() {
            @Override
            public void run() {
                Chip currentSelectedChip = findViewById(Integer.parseInt(CURRENT_SELECTED_YEAR + "" + CURRENT_SELECTED_MONTH));
                if (currentSelectedChip != null) {
                    scrollViewChipGroupMonth.smoothScrollTo(currentSelectedChip.getLeft() - currentSelectedChip.getWidth(), 0);
                }
            }
        });
    }

    private void reLoadTamilCalendarJsonData() {
        // Parses on one worker thread and posts the refresh back to the main looper; shutdown lets
        // the single task finish.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                populateCurrentSelectedYearTamilCalendarData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fetchAndSetVirathamDatesForMonth();
                    }
                });
            }
        });
        executor.shutdown();
    }

    private void populateCurrentSelectedYearTamilCalendarData() {
        try (InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(SubamugurthamActivity.this);
             Reader reader = new InputStreamReader(inputStream)) {
            Type listType = new TypeToken<List<TamilCalendarData>>() {
            }.getType();
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(reader, listType);
            for (TamilCalendarData tcd : tamilCalendarDataList) {
                // Replaces the record only when a year matches. If the year is absent or parsing
                // fails, the previous record stays while CURRENT_SELECTED_YEAR already holds the
                // new year.
                if (tcd.getYear() == CURRENT_SELECTED_YEAR) {
                    currentYearTamilCalendarData = tcd;
                }
            }
        } catch (Exception e) {
        }
    }

    private void fetchAndSetVirathamDatesForMonth() {
        allVirathamDaysForMonth = TamilCalendarUtils.getVirathamDaysForMonth(currentYearTamilCalendarData.getViratham_days(), CURRENT_SELECTED_MONTH, CURRENT_SELECTED_YEAR);
        List<String> subaMugurthaNaatkalForMonth = allVirathamDaysForMonth.get(10);
        // Joins the entries with line breaks between them but none at the end, so three entries
        // give two breaks; an empty list shows "-".
        if (!subaMugurthaNaatkalForMonth.isEmpty()) {
            StringBuilder naatkalData = new StringBuilder();
            for (int i = 0; i < subaMugurthaNaatkalForMonth.size(); i++) {
                naatkalData.append(subaMugurthaNaatkalForMonth.get(i));
                if (i != subaMugurthaNaatkalForMonth.size() - 1) {
                    naatkalData.append("\n");
                }
            }
            tvSubaMugurthaNaatkal.setText(naatkalData.toString());
        } else {
            tvSubaMugurthaNaatkal.setText("-");
        }
    }

    private AdSize getAdSize() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Width in dp is pixels divided by density, truncated: 1080 px at density 2.75 gives
            // 392. If this throws, SMART_BANNER is used instead.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            return AdSize.SMART_BANNER;
        }
    }
}
