/*
 * Shows one month of a 2023–2024 Tamil calendar: a MaterialCalendarView, then text panels filled
 * from per-month tables for festival days, fasting days, auspicious dates and holidays. onCreate
 * first binds every view and clamps today's date into the supported span. It then picks which
 * panels are visible from two intent flags, limits and configures the calendar, and attaches
 * listeners built with this activity. Finally it calls refreshMonthDetails once.
 * refreshMonthDetails reads only monthIndex and currentYear, so anything calling it again must
 * update those two fields first. A banner ad sized to the screen width is loaded unless a stored
 * preference flag is true.
 */
package com.telsara.tamilcalendar.months;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ads.AdBannerLoader;

import calendar.CalendarRefresher;
import calendardata.Holidays2023;
import calendardata.Holidays2024;
import calendardata.Tamil2023Flags;
import calendardata.Tamil2024Flags;

import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdSize;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import f.a1_2;
import f.c_2;

import java.util.Calendar;
import java.util.GregorianCalendar;

import k.r_2;

import utils.CalendarUtils;

/**
 * Implements CalendarRefresher, whose MONTH_TITLES supplies the toolbar title; this activity is
 * also handed to each calendar listener it creates.
 */
public class MonthViewActivity extends AppCompatActivity implements CalendarRefresher{
    public Toolbar toolbar;
    public MaterialCalendarView calendarView;
    /**
     * Starting date after clamping into 2023–2024; it is also the date passed to setSelectedDate.
     */
    public GregorianCalendar calendar;
    /**
     * Built by CalendarUtils.toMillis from the starting date's year, month and day only, with no
     * time of day passed in.
     */
    public long selectedTimeMillis;

    public TextView amavasaiText, pournamiText, kiruthigaiText, thiruvonamText, ekadasiText, sashtiText, sangatharaChathurthiText, sivarathiriText, pradoshamText;
    public TextView chathurthiText, ashtamiText, navamiText, dasamiText, chandraDharisanamText, saniPradoshamText, kariNalText;
    public TextView subaMugurthamText, thiruvathiraiText;
    /**
     * dayOfYearIndex is zero-based: 1 January gives 0 and 1 February gives 31.
     */
    public int dayOfYearIndex = 0, selectedDayIndex = 0, selectedMonthIndex = 0;
    public CardView thiruvathiraiCard, saniPradoshamCard;
    public TextView hinduHolidaysText, muslimHolidaysText, christianHolidaysText, govtHolidaysText;
    public LinearLayout virathamLayout, subaMugurthamLayout, ashtamiLayout, hinduLayout, muslimLayout, christianLayout, govtLayout;

    /**
     * Zero-based month, 0 for January through 11 for December; it indexes every per-month table
     * and MONTH_TITLES, so a value outside 0..11 makes those lookups throw.
     */
    public int monthIndex;
    /**
     * Four-digit year; refreshMonthDetails reads the 2023 tables only for 2023 and the 2024 tables
     * for every other value.
     */
    public int currentYear;
    /**
     * Read from the is_viratham intent extra, false when the extra is absent.
     */
    public boolean isViratham = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before the layout is inflated, so the
        // inflated views pick it up.
        setTheme(R.style.NewAppTheme);                    // Setting the theme NewAppTheme.
        setContentView(R.layout.form_month_view);               // Setting the content view to the activity.
        toolbar = findViewById(R.id.tool_bar);
        calendarView = findViewById(R.id.cal_view);
        amavasaiText = findViewById(R.id.tv_amvasai);
        pournamiText = findViewById(R.id.tv_poornami);
        kiruthigaiText = findViewById(R.id.tv_kerthikai);
        thiruvonamText = findViewById(R.id.tv_thiruonam);
        ekadasiText = findViewById(R.id.tv_egadasi);
        sashtiText = findViewById(R.id.tv_sasti);
        sangatharaChathurthiText = findViewById(R.id.tv_sangadar_sagurthi);
        sivarathiriText = findViewById(R.id.tv_sivarathiri);
        chathurthiText = findViewById(R.id.tv_sadhurthi);
        pradoshamText = findViewById(R.id.tv_prathosam);

        ashtamiText = findViewById(R.id.tv_astami);
        navamiText = findViewById(R.id.tv_navami);
        dasamiText = findViewById(R.id.tv_thasami);
        chandraDharisanamText = findViewById(R.id.tv_chandra_tharisanam);

        thiruvathiraiText = findViewById(R.id.tv_thiruvathirai);

        saniPradoshamText = findViewById(R.id.tv_sani_prathosam);
        thiruvathiraiCard = findViewById(R.id.cv_thiruvathirai);
        saniPradoshamCard = findViewById(R.id.cv_sani_pradhosam);

        kariNalText = findViewById(R.id.tv_kari_nal);
        subaMugurthamText = findViewById(R.id.tv_Subamugurtham);
        hinduHolidaysText = findViewById(R.id.tv_hindu);
        christianHolidaysText = findViewById(R.id.tv_christian);
        muslimHolidaysText = findViewById(R.id.tv_muslim);
        govtHolidaysText = findViewById(R.id.tv_govt);

        virathamLayout = findViewById(R.id.ll_viratham);
        subaMugurthamLayout = findViewById(R.id.ll_suba_murtham);
        ashtamiLayout = findViewById(R.id.ll_astami);
        hinduLayout = findViewById(R.id.ll_hindu);
        christianLayout = findViewById(R.id.ll_christian);
        govtLayout = findViewById(R.id.ll_govt);
        muslimLayout = findViewById(R.id.ll_muslim);

        // keep the initial date within the supported 2023-2024 range
        if (System.currentTimeMillis() < CalendarUtils.toMillis(2023, Calendar.JANUARY, 1)) {
            // Before 2023 the screen opens on 1 January 2023.
            calendar = new GregorianCalendar(2023, Calendar.JANUARY, 1);
        } else if (System.currentTimeMillis() >= CalendarUtils.toMillis(2025, Calendar.JANUARY, 1)) {
            // From 2025 onward it opens on 1 January 2024, so the first month shown is January,
            // not December.
            calendar = new GregorianCalendar(2024, Calendar.JANUARY, 1);
        } else {
            // Inside the range, today's date and time in the default time zone are used.
            calendar = new GregorianCalendar();
        }
        // Example: on 15 March 2024, monthIndex is 2, currentYear is 2024 and dayOfYearIndex is 74
        // (31 + 29 + 15 = day 75 in a leap year, minus one).
        monthIndex = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        dayOfYearIndex = calendar.get(Calendar.DAY_OF_YEAR) - 1;

        isViratham = getIntent().getBooleanExtra("is_viratham", false);
        // The suba mugurtham flag wins over is_viratham: when both are true only the mugurtham
        // panel stays visible, though isViratham is still stored as true.
        if (getIntent().getBooleanExtra("is_suba_mugurtham", false)) {
            subaMugurthamLayout.setVisibility(View.VISIBLE);
            virathamLayout.setVisibility(View.GONE);
            ashtamiLayout.setVisibility(View.GONE);
            hinduLayout.setVisibility(View.GONE);
            christianLayout.setVisibility(View.GONE);
            govtLayout.setVisibility(View.GONE);
            muslimLayout.setVisibility(View.GONE);
        }
        else {
            // Viratham-only mode keeps that panel and hides the other six.
            if (isViratham) {
                virathamLayout.setVisibility(View.VISIBLE);
                subaMugurthamLayout.setVisibility(View.GONE);
                ashtamiLayout.setVisibility(View.GONE);
                hinduLayout.setVisibility(View.GONE);
                christianLayout.setVisibility(View.GONE);
                govtLayout.setVisibility(View.GONE);
                muslimLayout.setVisibility(View.GONE);
            } else {
                // With neither flag set, all seven panels are shown.
                virathamLayout.setVisibility(View.VISIBLE);
                subaMugurthamLayout.setVisibility(View.VISIBLE);
                ashtamiLayout.setVisibility(View.VISIBLE);
                hinduLayout.setVisibility(View.VISIBLE);
                christianLayout.setVisibility(View.VISIBLE);
                govtLayout.setVisibility(View.VISIBLE);
                muslimLayout.setVisibility(View.VISIBLE);
            }
        }

        setSupportActionBar(toolbar);
        // The title is taken from the starting month here; MONTH_TITLES needs monthIndex in 0..11.
        getSupportActionBar().setTitle(CalendarRefresher.MONTH_TITLES[monthIndex]);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);

        // Status bar colouring needs API 21, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_800));
        }
        selectedTimeMillis = CalendarUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        calendarView.setHeaderTextAppearance(android.R.style.TextAppearance_Medium);
        calendarView.setDateTextAppearance(android.R.style.TextAppearance_Medium);
        calendarView.setArrowColor(ContextCompat.getColor(this, R.color.white));
        calendarView.setSelectedDate(calendar);
        // Custom week-day labels replace the names the device locale would give.
        calendarView.setWeekDayLabels(WEEK_DAY_LABELS);
        /** To set the dates range of the calendar*/
        final MaterialCalendarView.State state = calendarView.state();
        // The limits use zero-based months, so (2023, 0, 1) and (2024, 11, 31) bound the same span
        // the start date was clamped to; nothing takes effect until commit.
        final MaterialCalendarView.StateBuilder stateBuilder = state.edit();
        stateBuilder.setMinimumDate(CalendarDay.from(2023, 0, 1));
        stateBuilder.setMaximumDate(CalendarDay.from(2024, 11, 31));
        stateBuilder.commit();

        // Set on page change listener
        calendarView.setOnMonthChangedListener(new r_2(14, this));
        calendarView.setOnDateChangedListener(new a1_2(22, this));

        // Show the details of the selected month
        refreshMonthDetails();

        calendarView.setOnClickListener(new c_2(4, this));
        try {
            // Same preference file and key as PazhaMozhigalActivity; a missing key reads as false,
            // so the banner is loaded.
            SharedPreferences sharedPref = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            boolean isPremiumUser = sharedPref.getBoolean("is_tamil_calendar_elite", false);
            if (!isPremiumUser) {
                LinearLayout mAdView = findViewById(R.id.ll_banner_ad);
                AdSize adSize;
                try {
                    // adaptive banner sized to the screen width in dp
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    // Screen width in pixels divided by density gives dp, for example 1080 px at
                    // density 2.625 gives 411 dp; the int cast drops any fraction.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (metrics.widthPixels / metrics.density));
                } catch (Exception e) {
                    // If the adaptive size cannot be computed, the fixed smart banner size is used
                    // instead.
                    adSize = AdSize.SMART_BANNER;
                }
                AdBannerLoader.loadBanner(getApplicationContext(), mAdView, adSize);
            }
        } catch (Exception e) {
            // Any failure while reading the preference or loading the ad is only logged, so the
            // screen still opens.
            e.printStackTrace();
        }
    }

    /**
     * Fills every text view for the current monthIndex and currentYear. Only 2023 reads the 2023
     * tables; any other year reads the 2024 tables. A month outside 0..11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void refreshMonthDetails(){
        // The 2023 branch does not write saniPradoshamText or thiruvathiraiText and hides their
        // cards instead; only the 2024 tables are read for those two fields.
        if (currentYear == 2023) {
            amavasaiText.setText(Tamil2023Flags.amavasai[monthIndex]);
            pournamiText.setText(Tamil2023Flags.pournami[monthIndex]);
            kiruthigaiText.setText(Tamil2023Flags.kiruthigai[monthIndex]);
            thiruvonamText.setText(Tamil2023Flags.thiruvonam[monthIndex]);
            ekadasiText.setText(Tamil2023Flags.ekadasi[monthIndex]);
            sashtiText.setText(Tamil2023Flags.sashti[monthIndex]);
            sangatharaChathurthiText.setText(Tamil2023Flags.sangatharaChathurthi[monthIndex]);
            sivarathiriText.setText(Tamil2023Flags.sivarathiri[monthIndex]);
            chathurthiText.setText(Tamil2023Flags.chathurthi[monthIndex]);
            pradoshamText.setText(Tamil2023Flags.pradosham[monthIndex]);

            ashtamiText.setText(Tamil2023Flags.ashtami[monthIndex]);
            navamiText.setText(Tamil2023Flags.navami[monthIndex]);
            chandraDharisanamText.setText(Tamil2023Flags.chandraDharisanam[monthIndex]);
            dasamiText.setText(Tamil2023Flags.dasami[monthIndex]);

            kariNalText.setText(Tamil2023Flags.kariNal[monthIndex]);

            subaMugurthamText.setText(Tamil2023Flags.subaMugurtham[monthIndex]);

            hinduHolidaysText.setText(Holidays2023.hindu[monthIndex]);
            muslimHolidaysText.setText(Holidays2023.muslim[monthIndex]);
            christianHolidaysText.setText(Holidays2023.christian[monthIndex]);
            govtHolidaysText.setText(Holidays2023.govt[monthIndex]);

            saniPradoshamCard.setVisibility(View.GONE);
            thiruvathiraiCard.setVisibility(View.GONE);
        }else {
            // The cards are shown again first because an earlier 2023 refresh may have hidden
            // them; this branch serves every year other than 2023.
            saniPradoshamCard.setVisibility(View.VISIBLE);
            thiruvathiraiCard.setVisibility(View.VISIBLE);
            amavasaiText.setText(Tamil2024Flags.amavasai[monthIndex]);
            pournamiText.setText(Tamil2024Flags.pournami[monthIndex]);
            kiruthigaiText.setText(Tamil2024Flags.kiruthigai[monthIndex]);
            thiruvonamText.setText(Tamil2024Flags.thiruvonam[monthIndex]);
            ekadasiText.setText(Tamil2024Flags.ekadasi[monthIndex]);
            sashtiText.setText(Tamil2024Flags.sashti[monthIndex]);
            sangatharaChathurthiText.setText(Tamil2024Flags.sangatharaChathurthi[monthIndex]);
            sivarathiriText.setText(Tamil2024Flags.sivarathiri[monthIndex]);
            chathurthiText.setText(Tamil2024Flags.chathurthi[monthIndex]);
            pradoshamText.setText(Tamil2024Flags.pradosham[monthIndex]);

            ashtamiText.setText(Tamil2024Flags.ashtami[monthIndex]);
            navamiText.setText(Tamil2024Flags.navami[monthIndex]);
            chandraDharisanamText.setText(Tamil2024Flags.chandraDharisanam[monthIndex]);
            dasamiText.setText(Tamil2024Flags.dasami[monthIndex]);
            saniPradoshamText.setText(Tamil2024Flags.saniPradosham[monthIndex]);
            thiruvathiraiText.setText(Tamil2024Flags.thiruvathirai[monthIndex]);

            kariNalText.setText(Tamil2024Flags.kariNal[monthIndex]);

            subaMugurthamText.setText(Tamil2024Flags.subaMugurtham[monthIndex]);

            hinduHolidaysText.setText(Holidays2024.hindu[monthIndex]);
            muslimHolidaysText.setText(Holidays2024.muslim[monthIndex]);
            christianHolidaysText.setText(Holidays2024.christian[monthIndex]);
            govtHolidaysText.setText(Holidays2024.govt[monthIndex]);
        }
    }
    /**
     * The toolbar up arrow closes this screen; super is still called for every item, including
     * home.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
