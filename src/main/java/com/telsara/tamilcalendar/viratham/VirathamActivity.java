/*
 * Shows, for one chosen month, the dates of each fasting-day category as lists in a set of text
 * views, with a row of month chips to switch months. At start it reads one year of calendar data
 * from JSON saved in shared preferences, fills the views for the month passed in the intent, then
 * builds the chips. When a chip for the same year is picked, the views are refilled at once. When
 * it is for a different year, the full year list is parsed from an asset on a worker thread and
 * the views are refilled on the main thread. A banner ad is shown unless a preference flag is set.
 */
package com.telsara.tamilcalendar.viratham;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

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

/**
 * Holds the selected month and year in fields that the chip listener, the reload task and the
 * refill method all read, so they must be updated before any refill runs.
 */
public class VirathamActivity extends AppCompatActivity {

    LinearLayout llParent;
    private HorizontalScrollView scrollViewChipGroupMonth;
    private ChipGroup chipGroupMonths;
    MaterialToolbar materialToolbar;
    MaterialTextView tvTamilMonthName, tvAmavasai, tvPowrnami, tvKiruthigai, tvThiruvonam, tvEgadisi,
            tvShasti, tvKariNaal, tvSivarathiri, tvChadurthi
            , tvSangadaChadurthi, tvPradosam, tvAstami, tvNavami
            , tvThasami;

    /**
     * The year bounds set how many month chips are built, twelve per year. The selected month is
     * zero-based, so January is 0, to match Calendar.MONTH and the month-name array index.
     */
    int START_YEAR, END_YEAR, CURRENT_SELECTED_MONTH, CURRENT_SELECTED_YEAR, CURRENT_SELECTED_CHIP_ID;

    /**
     * Fifteen lists of date strings, one per category, in the fixed order that
     * fetchAndSetVirathamDatesForMonth reads by index.
     */
    List<List<String>> allVirathamDaysForMonth;

    /**
     * Data for the year being shown; it is swapped for another year's data when a chip from
     * another year is picked.
     */
    TamilCalendarData currentYearTamilCalendarData;

    SharedPreferences tamilCalendarJsonDataPrefs;

    SharedPreferences adPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups must run first because every later step uses the fields they fill;
        // initParams must run before the chips are built because the chip range and the initially
        // checked chip come from the values it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_viratham_days);
        findAllViewByIds();
        setToolBarProperties();
        initParams();
        setChipMonthsParams();
        setAdParams();
    }

    private void setAdParams() {
        try {
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);
            // The flag defaults to false, so an ad is loaded whenever the flag is missing; any
            // failure is only printed and the screen carries on without an ad.
            if (!adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
                LinearLayout llBannerAds = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llBannerAds, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field from the layout; none of the other methods null-check these fields,
     * so each id must exist in form_viratham_days.
     */
    private void findAllViewByIds() {
        chipGroupMonths = findViewById(R.id.chip_group_months);
        scrollViewChipGroupMonth = findViewById(R.id.scroll_view_chip_group_month);
        materialToolbar = findViewById(R.id.toolbar);
        tvTamilMonthName = findViewById(R.id.tv_tamil_month_name);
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
        llParent = findViewById(R.id.llParent);
    }

    private void setToolBarProperties() {
        try {
            materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar's back arrow simply closes this screen.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives the year range and selected month from the intent, using the stored year's data as
     * the fallback, and fills the views once for that month.
     */
    private void initParams() {
        tamilCalendarJsonDataPrefs = getSharedPreferences("tamilCalendarJsonDataFile", MODE_PRIVATE);
        Type currentYearTCDataType = new TypeToken<TamilCalendarData>() {
        }.getType();
        // Reads the JSON string saved under this key and turns it into one TamilCalendarData; the
        // rest of the method calls getYear on the result, so valid data must have been saved
        // before this screen opens.
        currentYearTamilCalendarData = new Gson().fromJson(tamilCalendarJsonDataPrefs
                .getString("tamil_calendar_json_data_key", ""), currentYearTCDataType);
        // Without intent extras both bounds equal the stored year, giving exactly one year of
        // twelve chips.
        START_YEAR = getIntent().getIntExtra("start_year_key", currentYearTamilCalendarData.getYear());
        END_YEAR = getIntent().getIntExtra("end_year_key", currentYearTamilCalendarData.getYear());
        // Falls back to today's month, zero-based.
        CURRENT_SELECTED_MONTH = getIntent().getIntExtra("current_selected_month", Calendar.getInstance().get(Calendar.MONTH));
        // The selected year always starts from the stored data, not from the intent, so the first
        // chip checked is in that year.
        CURRENT_SELECTED_YEAR = currentYearTamilCalendarData.getYear();
        CURRENT_SELECTED_CHIP_ID = CURRENT_SELECTED_YEAR + CURRENT_SELECTED_MONTH;
        tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNamesForTheEnglishMonth(CURRENT_SELECTED_MONTH));
        fetchAndSetVirathamDatesForMonth();
    }

    private void setChipMonthsParams() {
        for (int sYear = START_YEAR; sYear <= END_YEAR; sYear++) {
            for (int sMonth = 0; sMonth < 12; sMonth++) {
                Chip monthChip = new Chip(this);
                // The chip id is the year and month digits joined as text, not added: 2024 and
                // month 11 give 202411, 2024 and month 0 give 20240. The lookups later build ids
                // the same way.
                monthChip.setId(Integer.parseInt(sYear + "" + sMonth));
                // The label is the English month name, a space and the year; the listener later
                // splits this label to recover both values, so month names must be single words.
                monthChip.setText(TamilCalendarCommonData.ENGLISH_MONTH_NAMES[sMonth] + " " + sYear);
                monthChip.setCheckable(true);
                chipGroupMonths.addView(monthChip);
            }
        }
        // Single and required selection keep exactly one chip checked, so the listener's loop
        // normally handles one id.
        chipGroupMonths.setSingleSelection(true);
        chipGroupMonths.setSelectionRequired(true);
        // The chip is checked before the listener is attached, so this first check does not
        // trigger a second refill after the one in initParams.
        chipGroupMonths.check(Integer.parseInt("" + CURRENT_SELECTED_YEAR + CURRENT_SELECTED_MONTH));
        chipGroupMonths.setOnCheckedStateChangeListener(new ChipGroup.OnCheckedStateChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
                for (int checkedChipId : checkedIds) {
                    // A label such as "March 2025" splits on whitespace into the month name and
                    // the year text.
                    String[] monthYearLabelArrayString = ((Chip) findViewById(checkedChipId)).getText().toString().trim().split("\\s+");
                    // The month index is the position of the name in the month-name array, so
                    // "March" gives 2.
                    CURRENT_SELECTED_MONTH = new ArrayList<>(Arrays.asList(TamilCalendarCommonData.ENGLISH_MONTH_NAMES)).indexOf(monthYearLabelArrayString[0]);
                    tvTamilMonthName.setText(TamilCalendarUtils.getTamilMonthNamesForTheEnglishMonth(CURRENT_SELECTED_MONTH));
                    CURRENT_SELECTED_YEAR = Integer.parseInt(monthYearLabelArrayString[1]);
                    // Rebuilding the id from the parsed values finds the chip just picked, so the
                    // row can be scrolled to it.
                    Chip selectedChip = findViewById(Integer.parseInt("" + CURRENT_SELECTED_YEAR + CURRENT_SELECTED_MONTH));
                    if (selectedChip != null) {
                        // Scrolling to the chip's left edge minus its own width leaves about one
                        // chip's width of space before it, so the neighbour on the left stays in
                        // view.
                        scrollViewChipGroupMonth.smoothScrollTo(selectedChip.getLeft() - selectedChip.getWidth(), 0);
                    }
                    // Data for a different year must be loaded from the asset first; otherwise the
                    // data already held is reused.
                    if (currentYearTamilCalendarData.getYear() != CURRENT_SELECTED_YEAR) {
                        reLoadTamilCalendarJsonData();
                    } else {
                        fetchAndSetVirathamDatesForMonth();
                    }
                }
            }
        });
        // Posting waits until the chips have been laid out; before that, their left positions are
        // not yet known, so the scroll would miss the initial chip.
        scrollViewChipGroupMonth.post(new Runnable() {
            @Override
            public void run() {
                Chip selectedChip = findViewById(Integer.parseInt("" + CURRENT_SELECTED_YEAR + CURRENT_SELECTED_MONTH));
                if (selectedChip != null) {
                    scrollViewChipGroupMonth.smoothScrollTo(selectedChip.getLeft() - selectedChip.getWidth(), 0);
                }
            }
        });
    }

    /**
     * Parses the asset off the main thread, then posts the refill to the main looper because the
     * text views may only be changed on that thread.
     */
    private void reLoadTamilCalendarJsonData() {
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
        // Shutdown lets the single submitted task finish and then ends the worker thread; no
        // further tasks are accepted.
        executor.shutdown();
    }

    /**
     * Loads the full list of years from the assets JSON and keeps the entry whose year equals the
     * selected year. If no entry matches, or reading fails and the exception is dropped, the
     * previous year's data stays in place and the refill shows that data.
     */
    private void populateCurrentSelectedYearTamilCalendarData() {
        try (InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(this);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream)) {
            Type type = new TypeToken<List<TamilCalendarData>>() {
            }.getType();
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(inputStreamReader, type);
            for (TamilCalendarData tamilCalendarData : tamilCalendarDataList) {
                // The loop does not stop at the first match, so if the year appears twice the last
                // matching entry wins.
                if (tamilCalendarData.getYear() == CURRENT_SELECTED_YEAR) {
                    currentYearTamilCalendarData = tamilCalendarData;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks TamilCalendarUtils for the selected month's dates of every category and writes each
     * list into its text view.
     */
    private void fetchAndSetVirathamDatesForMonth() {
        // Filters the year's viratham_days down to the selected month and year; the result must
        // hold at least fifteen lists or the index reads below throw.
        allVirathamDaysForMonth = TamilCalendarUtils.getVirathamDaysForMonth(currentYearTamilCalendarData.getViratham_days(), CURRENT_SELECTED_MONTH, CURRENT_SELECTED_YEAR);
        // All Viratham dates
        List<String> amavasaiDates = allVirathamDaysForMonth.get(0);
        List<String> powrnamiDates = allVirathamDaysForMonth.get(1);
        List<String> kiruthigaiDates = allVirathamDaysForMonth.get(2);
        List<String> thiruvonamDates = allVirathamDaysForMonth.get(3);
        List<String> egadisiDates = allVirathamDaysForMonth.get(4);
        List<String> shastiDates = allVirathamDaysForMonth.get(5);
        List<String> sangadaChadurthiDates = allVirathamDaysForMonth.get(6);
        List<String> sivarathiriDates = allVirathamDaysForMonth.get(7);
        List<String> pradosamDates = allVirathamDaysForMonth.get(8);
        List<String> chadurthiDates = allVirathamDaysForMonth.get(9);
        List<String> subaMugurthaNaatkalDates = allVirathamDaysForMonth.get(10);
        List<String> astamiDates = allVirathamDaysForMonth.get(11);
        List<String> navamiDates = allVirathamDaysForMonth.get(12);
        List<String> thasamiDates = allVirathamDaysForMonth.get(13);
        List<String> kariNaalDates = allVirathamDaysForMonth.get(14);
        // Each category follows the same rule: a non-empty list is joined with newlines and no
        // trailing newline, so ["a", "b"] shows as "a\nb", and an empty list shows "-".
        if (!amavasaiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < amavasaiDates.size(); i++) {
                dateBuilder.append(amavasaiDates.get(i));
                // Skipping the separator after the last item keeps the text view from ending in a
                // blank line.
                if (i != amavasaiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvAmavasai.setText(dateBuilder.toString());
        } else {
            tvAmavasai.setText("-");
        }
        if (!powrnamiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < powrnamiDates.size(); i++) {
                dateBuilder.append(powrnamiDates.get(i));
                if (i != powrnamiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvPowrnami.setText(dateBuilder.toString());
        } else {
            tvPowrnami.setText("-");
        }
        if (!kiruthigaiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < kiruthigaiDates.size(); i++) {
                dateBuilder.append(kiruthigaiDates.get(i));
                if (i != kiruthigaiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvKiruthigai.setText(dateBuilder.toString());
        } else {
            tvKiruthigai.setText("-");
        }
        if (!thiruvonamDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < thiruvonamDates.size(); i++) {
                dateBuilder.append(thiruvonamDates.get(i));
                if (i != thiruvonamDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvThiruvonam.setText(dateBuilder.toString());
        } else {
            tvThiruvonam.setText("-");
        }
        if (!egadisiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < egadisiDates.size(); i++) {
                dateBuilder.append(egadisiDates.get(i));
                if (i != egadisiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvEgadisi.setText(dateBuilder.toString());
        } else {
            tvEgadisi.setText("-");
        }
        if (!shastiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < shastiDates.size(); i++) {
                dateBuilder.append(shastiDates.get(i));
                if (i != shastiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvShasti.setText(dateBuilder.toString());
        } else {
            tvShasti.setText("-");
        }
        if (!sangadaChadurthiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < sangadaChadurthiDates.size(); i++) {
                dateBuilder.append(sangadaChadurthiDates.get(i));
                if (i != sangadaChadurthiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvSangadaChadurthi.setText(dateBuilder.toString());
        } else {
            tvSangadaChadurthi.setText("-");
        }
        if (!sivarathiriDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < sivarathiriDates.size(); i++) {
                dateBuilder.append(sivarathiriDates.get(i));
                if (i != sivarathiriDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvSivarathiri.setText(dateBuilder.toString());
        } else {
            tvSivarathiri.setText("-");
        }
        if (!pradosamDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < pradosamDates.size(); i++) {
                dateBuilder.append(pradosamDates.get(i));
                if (i != pradosamDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvPradosam.setText(dateBuilder.toString());
        } else {
            tvPradosam.setText("-");
        }
        if (!chadurthiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < chadurthiDates.size(); i++) {
                // Written differently from the other blocks but gives the same result: a newline
                // after each date except the last.
                if (i != chadurthiDates.size() - 1) {
                    dateBuilder.append(chadurthiDates.get(i)).append("\n");
                } else {
                    dateBuilder.append(chadurthiDates.get(i));
                }
            }
            tvChadurthi.setText(dateBuilder.toString());
        } else {
            tvChadurthi.setText("-");
        }
        if (!astamiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < astamiDates.size(); i++) {
                dateBuilder.append(astamiDates.get(i));
                if (i != astamiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvAstami.setText(dateBuilder.toString());
        } else {
            tvAstami.setText("-");
        }
        if (!navamiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < navamiDates.size(); i++) {
                dateBuilder.append(navamiDates.get(i));
                if (i != navamiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvNavami.setText(dateBuilder.toString());
        } else {
            tvNavami.setText("-");
        }
        if (!thasamiDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < thasamiDates.size(); i++) {
                dateBuilder.append(thasamiDates.get(i));
                if (i != thasamiDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvThasami.setText(dateBuilder.toString());
        } else {
            tvThasami.setText("-");
        }
        if (!kariNaalDates.isEmpty()) {
            StringBuilder dateBuilder = new StringBuilder();
            for (int i = 0; i < kariNaalDates.size(); i++) {
                dateBuilder.append(kariNaalDates.get(i));
                if (i != kariNaalDates.size() - 1) {
                    dateBuilder.append("\n");
                }
            }
            tvKariNaal.setText(dateBuilder.toString());
        } else {
            tvKariNaal.setText("-");
        }
    }

    /**
     * <p>Method to get banner ad size</p>
     */
    private AdSize getAdSize() {
        try {
            // Measures the screen so the adaptive banner can match its full width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Pixels divided by density give width in dp, which the ad size call expects: 1080 px
            // at density 2.75 gives 392 dp after truncation.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            // Any failure while measuring falls back to the fixed smart banner size, so the ad
            // load always receives a size.
            return AdSize.SMART_BANNER;
        }
    }
}
