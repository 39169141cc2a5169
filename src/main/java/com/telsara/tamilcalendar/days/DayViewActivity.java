/*
 * Shows one day of a Tamil calendar for 2023 and 2024, using static tables indexed by the day's
 * position in the year. onCreate inflates the layout, binds the views, wires the listeners and
 * toolbar, then starts a MozhigalLoadTask. Static helpers that take the activity as an argument do
 * the rest: initDates picks the date and derives year, dayIndex, weekdayIndex and monthIndex;
 * bindDayDetails and bindPanchangamTimes fill the text views; initCalendarView builds the date
 * strip; loadBannerAd adds the banner. The bind helpers and the share buttons read the fields set
 * by initDates, so initDates must run before any of them. The year field picks the 2023 tables
 * when it equals 2023 and the 2024 tables for any other value.
 */
package com.telsara.tamilcalendar.days;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import ads.AdBannerLoader;

import calendardata.CalendarPage;
import calendardata.Chandrashtamam2023;
import calendardata.Chandrashtamam2024;
import calendardata.DayTimings2023;
import calendardata.DayTimings2024;
import calendardata.Festivals2023;
import calendardata.Festivals2024;
import calendardata.HealthTips;
import calendardata.Kocharam2023;
import calendardata.Kocharam2024;
import calendardata.MoonPhases2023;
import calendardata.MoonPhases2024;
import calendardata.Nakshatram2023;
import calendardata.Nakshatram2024;
import calendardata.Quotes2023;
import calendardata.Quotes2024;
import calendardata.RasiPalan2023;
import calendardata.RasiPalan2024;
import calendardata.Soolam2023;
import calendardata.Soolam2024;
import calendardata.SunTimes2023;
import calendardata.SunTimes2024;
import calendardata.Thithi2023;
import calendardata.Thithi2024;
import calendardata.Viratham2023;
import calendardata.Viratham2024;
import calendardata.Vishesham2023;
import calendardata.Vishesham2024;
import calendardata.Yogam2023;
import calendardata.Yogam2024;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.pazhamozhigal.PazhaMozhigalActivity;
import com.google.android.gms.ads.AdSize;

import f.a1_2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import listeners.CalendarDateListener;
import listeners.DateSetListener;

import org.json.JSONObject;

import tasks.MozhigalLoadTask;

import utils.DateUtils;

import w5.a_2;
import w5.b_2;
import w5.d_2;

/**
 * The activity is the single click listener for every share icon and for the proverbs row, so
 * onClick tells taps apart by view id.
 */
public class DayViewActivity extends AppCompatActivity implements View.OnClickListener, CalendarPage
{
    /**
     * Built on the first tap of the calendar menu item and kept, so later taps reopen the same
     * dialog with its last selection.
     */
    public DatePickerDialog datePickerDialog;

    /**
     * Midnight-based millis of the selected day, computed by DateUtils.toMillis from year, month
     * and day only, so the time of day from a fresh GregorianCalendar is not carried over.
     */
    public long currentDateMillis;
    /**
     * currentDate is the day being shown; minDate and maxDate bound the date strip to the first
     * day of 2023 through the last day of 2024, the span the bundled tables cover.
     */
    public GregorianCalendar currentDate, maxDate, minDate;
    /**
     * Assigned by initCalendarView once the builder chain finishes.
     */
    public d_2 calendarView;
    public Toolbar toolbar;
    public NestedScrollView scrollView;

    public TextView chandrastamamText, thitheText, nakshatramText, tamilMonthCaptionText, yogamText;
    public TextView emakandamText, eveningTimeText, morningTimeText, kuligaiText, raaguText;
    public TextView dhanusuText, magaramText, simhamText, thulamText, veruchugamText, kumbamText;
    public TextView meenamText, maashamText, kanniText, kadagamText;
    public TextView reshabamText, methunamText;
    public TextView soolamText, parigaramText, sooranamText, nookuNaalText, gowriText, visheshamText;
    public TextView sunRiseText;
    /**
     * Each share icon below is matched by its id in onClick and turned into a plain-text share of
     * the matching section.
     */
    public ImageView shareNallaNeramIcon, shareRahuEmakandamIcon;
    public ImageView shareRassiIcon, shareSooranamIcon, shareThitheIcon, shareVisheshamIcon, shareSunRiseIcon;
    public TextView tamilProverbsText;

    public TextView dateText, monthNameText, yearNameText, kocharamC1Text, kocharamC2Text, kocharamC3Text;
    public TextView kocharamC4Text, kocharamC5Text, kocharamC6Text, kocharamC7Text, kocharamC8Text, kocharamC9Text;
    public TextView kocharamC10Text, kocharamC11Text, kocharamC12Text, kocharamM1Text, kocharamM2Text, kocharamM3Text;
    public TextView kocharamM4Text, kocharamM5Text;
    public ImageView shareTamilQuotesIcon;
    public ImageView shareTamilProverbsIcon;
    public LinearLayout tamilProverbsLayout;
    public LinearLayout horizontalCalendarContainer;

    /**
     * Formatted date string set by bindDayDetails and put at the start of every shared text; it
     * stays empty until bindDayDetails has run.
     */
    public String dateInfo = "";
    /**
     * Zero-based day of the year, used as the index into every per-day table. The 41st day of a
     * year gives 40.
     */
    public int dayIndex = 0;
    /**
     * Zero-based weekday, 0 for Sunday through 6 for Saturday, because Calendar.DAY_OF_WEEK counts
     * Sunday as 1. It indexes the weekday tables such as rahu, kuligai, emakandam, soolam and
     * parigaram.
     */
    public int weekdayIndex = 0;
    /**
     * Zero-based month from Calendar.MONTH, used only to pick the month name, so January gives 0.
     */
    public int monthIndex = 0;
    /**
     * year chooses the table set everywhere in this class: exactly 2023 selects the 2023 tables
     * and any other value falls through to the 2024 tables.
     */
    public int year, month, dayOfMonth;
    public TextView virathamHomeText;
    public TextView virathamTimeRangeText;
    /**
     * Icons shown or hidden by updateFestivalIcons, one per observance or festival type;
     * moonPhaseIcon is always made visible and only its image changes.
     */
    public ImageView keerthikaiIcon, thiruvonaIcon, ekadasiIcon, shastiIcon;
    public ImageView sankatahara_chaturthiIcon, shivaratriIcon, pirathoosamIcon, chaturthiIcon;
    public ImageView subaMugurathamIcon, astamiIcon, navamiIcon, kariNalIcon;
    public ImageView hinduIcon, muslimIcon, christianIcon, governmentIcon;
    public ImageView moonPhaseIcon, thasamiIcon;
    /**
     * Flags holding the last values read by updateFestivalIcons for the selected day; they are
     * overwritten on every call.
     */
    public boolean isKeerthikai, isThiruvona, isEkadasi, isShasti, isSankatahara, isShivaratri;
    public boolean isPirathoosam, isChaturthi, isSubaMuguratham, isKariNal;
    /**
     * Sixteen rows of panchangam periods, eight morning and eight evening, each with a name view
     * and a time view; bindPanchangamTimes fills and colours them as pairs.
     */
    public TextView morningName1, morningName2, morningName3, morningName4, morningName5, morningName6;
    public TextView morningName7, morningName8;
    public TextView morningTime1, morningTime2, morningTime3, morningTime4, morningTime5, morningTime6;
    public TextView morningTime7, morningTime8;
    public TextView eveningName1, eveningName2, eveningName3, eveningName4, eveningName5, eveningName6;
    public TextView eveningName7, eveningName8;
    public TextView eveningTime1, eveningTime2, eveningTime3, eveningTime4, eveningTime5, eveningTime6;
    public TextView eveningTime7, eveningTime8;
    /**
     * Maps from the 1-based day of the year, as a string key, to that day's panchangam string. The
     * 2023 map is used when year is 2023, the other one otherwise. Both must be set before
     * bindPanchangamTimes runs, or its lookup throws and is only logged.
     */
    public JSONObject jsonYear2023, jsonOtherYears;

    /**
     * Raw panchangam string for the day: comma-separated entries of the form name|time, the first
     * eight for the morning and the next eight for the evening. The two panchangam share icons
     * reuse it.
     */
    public String panchangamText;
    public String tamilProverb;
    public JSONObject quotesJson;
    /**
     * 0, 1 and 2 each pick a caption for nookuNaalText; any other value leaves the previous
     * caption in place.
     */
    public int nookuNaalType;
    /**
     * panchangamText split on commas; bindPanchangamTimes reads indexes 0 to 15 from it.
     */
    public String[] panchangamParts;
    public ImageView sharePalangalMorningIcon, sharePalangalEveningIcon;
    /**
     * Names that textColorFor paints red; only an exact match after trimming counts.
     */
    public final String[] inauspiciousDayNames = {"விஷம்", "ரோகம்", "சோரம்"};
    public TextView healthTipsText;

    @Override
    public final void onCreate(Bundle bundle)
    {
        // super.onCreate runs outside the try, so a failure there is not swallowed the way later
        // setup steps are.
        super.onCreate(bundle);
        try
        {
            // The theme is set before setContentView so the layout is inflated with it.
            setTheme(R.style.NewAppTheme);
            setContentView(R.layout.form_day_view);

            // bindViews must come before setClickListeners, because the listeners are attached to
            // the fields that bindViews fills; in the other order those fields are null and the
            // catch below would swallow the resulting exception.
            bindViews();
            setClickListeners();
            // getSupportActionBar returns the toolbar-backed bar only after this call, which is
            // why the title and home settings come after it.
            setSupportActionBar(toolbar);

            getSupportActionBar().setTitle("தமிழ் நாள்காட்டி");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setTitleTextColor(Color.WHITE);
            // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_800));
            }
            scrollView.setOnScrollChangeListener(new a1_2(21, this));

            // Started last, after every view is bound, with the activity passed to the task.
            new MozhigalLoadTask(this).execute();

        }
        catch (Exception e)
        {
            // A setup failure is logged and swallowed, so the activity stays open with whatever
            // was bound before the failing step.
            e.printStackTrace();
        }
    }

    /**
     * Picks the day to show and derives the index fields that every bind and share path reads.
     * With no month-view extra, today is clamped into the covered span; with it, the date comes
     * from the intent. For the 75th day of a leap year that falls on a Friday, dayIndex is 74,
     * weekdayIndex is 5 and monthIndex is 2. Any exception is logged and leaves the fields as they
     * were.
     */
    public static void initDates(DayViewActivity activity)
    {
        try
        {
            // Calendar months are zero-based, so DECEMBER is 11 and JANUARY is 0; these bounds
            // feed the date strip through initCalendarView.
            activity.maxDate = new GregorianCalendar(2024, Calendar.DECEMBER, 31);
            activity.minDate = new GregorianCalendar(2023, Calendar.JANUARY, 1);

            // The extra defaults to false, so a launch without it is treated as a normal launch
            // showing today.
            if (!activity.getIntent().getBooleanExtra("from_month_view", false))
            {
                // Keep today's date inside the range covered by the bundled data
                if (System.currentTimeMillis() < DateUtils.toMillis(2023, Calendar.JANUARY, 1))
                {
                    activity.currentDate = new GregorianCalendar(2023, Calendar.JANUARY, 1);
                }
                else if (System.currentTimeMillis() >= DateUtils.toMillis(2025, Calendar.JANUARY, 1))
                {
                    activity.currentDate = new GregorianCalendar(2024, Calendar.DECEMBER, 31);
                }
                else
                {
                    // A fresh GregorianCalendar carries the current time of day; only its year,
                    // month and day are used below.
                    activity.currentDate = new GregorianCalendar();
                }
            }
            else
            {
                // Each extra defaults to 0 when missing, and the values are not checked against
                // minDate or maxDate, so the caller must send a date inside the covered span.
                int monthViewYear = activity.getIntent().getIntExtra("month_view_year", 0);
                int monthViewMonth = activity.getIntent().getIntExtra("month_view_month", 0);
                // The value stored under month_view_week is used as the day of the month.
                int monthViewDay = activity.getIntent().getIntExtra("month_view_week", 0);
                activity.currentDate = new GregorianCalendar(monthViewYear, monthViewMonth, monthViewDay);
            }
            // Recomputed from the calendar's year, month and day so the stored millis match the
            // start of the selected day.
            activity.currentDateMillis = DateUtils.toMillis(activity.currentDate.get(Calendar.YEAR), activity.currentDate.get(Calendar.MONTH), activity.currentDate.get(Calendar.DAY_OF_MONTH));

            // DAY_OF_YEAR starts at 1, so subtracting 1 gives the array index; the first day of
            // the year maps to 0.
            activity.dayIndex = activity.currentDate.get(Calendar.DAY_OF_YEAR) - 1;
            activity.monthIndex = activity.currentDate.get(Calendar.MONTH);
            activity.year = activity.currentDate.get(Calendar.YEAR);
            activity.month = activity.currentDate.get(Calendar.MONTH);
            activity.dayOfMonth = activity.currentDate.get(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6
            // for the weekday tables.
            activity.weekdayIndex = activity.currentDate.get(Calendar.DAY_OF_WEEK) - 1;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view in form_day_view and stores it in a field. It must run after
     * setContentView, since findViewById before that returns null and later setText calls would
     * throw.
     */
    public final void bindViews()
    {
        toolbar = findViewById(R.id.tool_bar);
        chandrastamamText = findViewById(R.id.tv_chandrastamam);
        thitheText = findViewById(R.id.tv_thithe);
        nakshatramText = findViewById(R.id.tv_nachathiram);
        tamilMonthCaptionText = findViewById(R.id.tv_tamil_month_caption);
        yogamText = findViewById(R.id.tv_yogam);
        emakandamText = findViewById(R.id.tv_emakandam);
        TextView eveningText = findViewById(R.id.tv_evening);
        eveningTimeText = findViewById(R.id.tv_evening_time);
        morningTimeText = findViewById(R.id.tv_morning_time);
        kuligaiText = findViewById(R.id.tv_kuligai);
        raaguText = findViewById(R.id.tv_raagu);
        dhanusuText = findViewById(R.id.tv_dhanusu);
        meenamText = findViewById(R.id.tv_fish);
        simhamText = findViewById(R.id.tv_lion);
        thulamText = findViewById(R.id.tv_thuulam);
        veruchugamText = findViewById(R.id.tv_veruchugam);
        kumbamText = findViewById(R.id.tv_kumbaam);
        magaramText = findViewById(R.id.tv_magaram);
        maashamText = findViewById(R.id.tv_maasham);
        kanniText = findViewById(R.id.tv_kanni);
        kadagamText = findViewById(R.id.tv_kadagam);
        reshabamText = findViewById(R.id.tv_reshabam);
        methunamText = findViewById(R.id.tv_methunam);
        sooranamText = findViewById(R.id.tv_sooranam);
        soolamText = findViewById(R.id.tv_soolam);
        parigaramText = findViewById(R.id.tv_parigaram);
        nookuNaalText = findViewById(R.id.tv_nooku_naal);
        gowriText = findViewById(R.id.tv_gowri);
        visheshamText = findViewById(R.id.tv_vishesham);
        sunRiseText = findViewById(R.id.tv_sun_rise);
        shareNallaNeramIcon = findViewById(R.id.iv_share_nalla_neram);
        shareRahuEmakandamIcon = findViewById(R.id.iv_share_rahu_emakandam);
        shareRassiIcon = findViewById(R.id.iv_share_rassi);
        shareSooranamIcon = findViewById(R.id.iv_share_sooranam);
        shareThitheIcon = findViewById(R.id.iv_share_thithe);
        shareVisheshamIcon = findViewById(R.id.iv_share_vishesham);
        shareSunRiseIcon = findViewById(R.id.iv_share_sun_rise);
        shareTamilQuotesIcon = findViewById(R.id.iv_share_tamil_quotes);
        shareTamilProverbsIcon = findViewById(R.id.iv_share_tamil_proverbs);
        tamilProverbsText = findViewById(R.id.tv_tamil_proverbs);
        tamilProverbsLayout = findViewById(R.id.ll_tamil_proverbs);
        dateText = findViewById(R.id.tv_date);
        monthNameText = findViewById(R.id.tv_month_name);
        yearNameText = findViewById(R.id.tv_year_name);
        kocharamC1Text = findViewById(R.id.tv_kocharam_c1);
        kocharamC2Text = findViewById(R.id.tv_kocharam_c2);
        kocharamC3Text = findViewById(R.id.tv_kocharam_c3);
        kocharamC4Text = findViewById(R.id.tv_kocharam_c4);
        kocharamC5Text = findViewById(R.id.tv_kocharam_c5);
        kocharamC6Text = findViewById(R.id.tv_kocharam_c6);
        kocharamC7Text = findViewById(R.id.tv_kocharam_c7);
        kocharamC8Text = findViewById(R.id.tv_kocharam_c8);
        kocharamC9Text = findViewById(R.id.tv_kocharam_c9);
        kocharamC10Text = findViewById(R.id.tv_kocharam_c10);
        kocharamC11Text = findViewById(R.id.tv_kocharam_c11);
        kocharamC12Text = findViewById(R.id.tv_kocharam_c12);
        kocharamM1Text = findViewById(R.id.tv_kocharam_m1);
        kocharamM2Text = findViewById(R.id.tv_kocharam_m2);
        kocharamM3Text = findViewById(R.id.tv_kocharam_m3);
        kocharamM4Text = findViewById(R.id.tv_kocharam_m4);
        kocharamM5Text = findViewById(R.id.tv_kocharam_m5);
        horizontalCalendarContainer = findViewById(R.id.ll_horizontal_calendar_container);
        scrollView = findViewById(R.id.sv_day_view);
        virathamHomeText = findViewById(R.id.tv_viratham_home);
        virathamTimeRangeText = findViewById(R.id.tv_viratham_time_range);
        keerthikaiIcon = findViewById(R.id.iv_keerthikai);
        thiruvonaIcon = findViewById(R.id.iv_thiruvona);
        ekadasiIcon = findViewById(R.id.iv_ekadasi);
        shastiIcon = findViewById(R.id.iv_shasti);
        sankatahara_chaturthiIcon = findViewById(R.id.iv_sankatahara_chaturti);
        shivaratriIcon = findViewById(R.id.iv_shivaratri);
        pirathoosamIcon = findViewById(R.id.iv_pirathoosam);
        chaturthiIcon = findViewById(R.id.iv_chaturthi);
        subaMugurathamIcon = findViewById(R.id.iv_suba_muguratham);
        astamiIcon = findViewById(R.id.iv_astami);
        navamiIcon = findViewById(R.id.iv_navami);
        kariNalIcon = findViewById(R.id.iv_kari_nal);
        hinduIcon = findViewById(R.id.iv_hindu);
        muslimIcon = findViewById(R.id.iv_muslim);
        christianIcon = findViewById(R.id.iv_christian);
        governmentIcon = findViewById(R.id.iv_government);
        moonPhaseIcon = findViewById(R.id.iv_moon_phase);
        thasamiIcon = findViewById(R.id.iv_thasami);
        ImageView chandhiraTharisanamIcon = findViewById(R.id.iv_chandhira_tharisanam);
        morningName1 = findViewById(R.id.tv_mrng_name_1);
        morningName2 = findViewById(R.id.tv_mrng_name_2);
        morningName3 = findViewById(R.id.tv_mrng_name_3);
        morningName4 = findViewById(R.id.tv_mrng_name_4);
        morningName5 = findViewById(R.id.tv_mrng_name_5);
        morningName6 = findViewById(R.id.tv_mrng_name_6);
        morningName7 = findViewById(R.id.tv_mrng_name_7);
        morningName8 = findViewById(R.id.tv_mrng_name_8);
        morningTime1 = findViewById(R.id.tv_mrng_time_1);
        morningTime2 = findViewById(R.id.tv_mrng_time_2);
        morningTime3 = findViewById(R.id.tv_mrng_time_3);
        morningTime4 = findViewById(R.id.tv_mrng_time_4);
        morningTime5 = findViewById(R.id.tv_mrng_time_5);
        morningTime6 = findViewById(R.id.tv_mrng_time_6);
        morningTime7 = findViewById(R.id.tv_mrng_time_7);
        morningTime8 = findViewById(R.id.tv_mrng_time_8);
        eveningName1 = findViewById(R.id.tv_eve_name_1);
        eveningName2 = findViewById(R.id.tv_eve_name_2);
        eveningName3 = findViewById(R.id.tv_eve_name_3);
        eveningName4 = findViewById(R.id.tv_eve_name_4);
        eveningName5 = findViewById(R.id.tv_eve_name_5);
        eveningName6 = findViewById(R.id.tv_eve_name_6);
        eveningName7 = findViewById(R.id.tv_eve_name_7);
        eveningName8 = findViewById(R.id.tv_eve_name_8);
        eveningTime1 = findViewById(R.id.tv_eve_time_1);
        eveningTime2 = findViewById(R.id.tv_eve_time_2);
        eveningTime3 = findViewById(R.id.tv_eve_time_3);
        eveningTime4 = findViewById(R.id.tv_eve_time_4);
        eveningTime5 = findViewById(R.id.tv_eve_time_5);
        eveningTime6 = findViewById(R.id.tv_eve_time_6);
        eveningTime7 = findViewById(R.id.tv_eve_time_7);
        eveningTime8 = findViewById(R.id.tv_eve_time_8);
        sharePalangalMorningIcon = findViewById(R.id.iv_share_palangal_mrng);
        sharePalangalEveningIcon = findViewById(R.id.iv_share_palangal_eve);
        healthTipsText = findViewById(R.id.tv_healthtips);
    }

    /**
     * Routes all share icons and the proverbs row to onClick on this activity; the views must
     * already be bound.
     */
    public final void setClickListeners()
    {
        shareNallaNeramIcon.setOnClickListener(this);
        shareRahuEmakandamIcon.setOnClickListener(this);
        shareRassiIcon.setOnClickListener(this);
        shareSooranamIcon.setOnClickListener(this);
        shareThitheIcon.setOnClickListener(this);
        shareVisheshamIcon.setOnClickListener(this);
        shareSunRiseIcon.setOnClickListener(this);
        shareTamilQuotesIcon.setOnClickListener(this);
        shareTamilProverbsIcon.setOnClickListener(this);
        tamilProverbsLayout.setOnClickListener(this);
        sharePalangalMorningIcon.setOnClickListener(this);
        sharePalangalEveningIcon.setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped view's id. Most branches build share text from the same tables the
     * screen shows, indexed by dayIndex for per-day data and weekdayIndex for weekday data, with
     * year choosing 2023 or 2024. In the guarded branches, a failure such as an index past a
     * table's end is logged and the activity is closed. The proverb and panchangam branches have
     * no try block, so their exceptions reach the caller.
     */
    @Override
    public void onClick(View v)
    {
        // Good times are per-day tables, so they use dayIndex.
        if (v.getId() == R.id.iv_share_nalla_neram)
        {
            try
            {
                if (year == 2023)
                {
                    shareText(
                            dateInfo + " நல்ல நேரம்:- " + "\n" + "காலை " + DayTimings2023.morningGoodTimes[dayIndex] + "\n" + "மாலை " + DayTimings2023.eveningGoodTimes[dayIndex] + "\n");
                }
                else
                {
                    shareText(
                            dateInfo + " நல்ல நேரம்:- " + "\n" + "காலை " + DayTimings2024.morningGoodTimes[dayIndex] + "\n" + "மாலை " + DayTimings2024.eveningGoodTimes[dayIndex] + "\n");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Closing the screen after a failed share means the user returns to the caller
                // instead of staying on a possibly half-filled page.
                finish();
            }
        }
        else if (v.getId() == R.id.iv_share_sooranam)
        {
            try
            {
                // Sooranam is read per day, while soolam and parigaram are read per weekday.
                if (year == 2023)
                {
                    shareText(
                            dateInfo + "\n" + " சூரணம் : " + Soolam2023.sooranams[dayIndex] + "\n" + " சூலம் :" + Soolam2023.soolams[weekdayIndex] + "\n" + " பரிகாரம் : " + Soolam2023.parigarams[weekdayIndex] + "\n");
                }
                else
                {
                    shareText(
                            dateInfo + "\n" + " சூரணம் : " + Soolam2024.sooranams[dayIndex] + "\n" + " சூலம் :" + Soolam2024.soolams[weekdayIndex] + "\n" + " பரிகாரம் : " + Soolam2024.parigarams[weekdayIndex] + "\n");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
        }
        else if (v.getId() == R.id.iv_share_rassi)
        {
            try
            {
                // All twelve rasi entries are joined in a fixed order, each read at the same
                // dayIndex.
                if (year == 2023)
                {
                    shareText(
                            dateInfo + " ராசிபலன்கள் " + "\n" + " மேஷம் : " + RasiPalan2023.mesham[dayIndex] + "\n" + " ரிஷபம் :" + RasiPalan2023.rishabam[dayIndex] + "\n" + " மிதுனம் : " + RasiPalan2023.mithunam[dayIndex] + "\n" + " கடகம் :" + RasiPalan2023.kadagam[dayIndex] + "\n" + " சிம்மம் : " + RasiPalan2023.simmam[dayIndex] + "\n" + " கன்னி :" + RasiPalan2023.kanni[dayIndex] + "\n" + " துலாம் : " + RasiPalan2023.thulam[dayIndex] + "\n" + " விருச்சிகம் :" + RasiPalan2023.viruchigam[dayIndex] + "\n" + " தனுசு : " + RasiPalan2023.dhanusu[dayIndex] + "\n" + " மகரம் :" + RasiPalan2023.magaram[dayIndex] + "\n" + " கும்பம் : " + RasiPalan2023.kumbam[dayIndex] + "\n" + " மீனம் : " + RasiPalan2023.meenam[dayIndex] + "\n");
                }
                else
                {
                    shareText(
                            dateInfo + " ராசிபலன்கள் " + "\n" + " மேஷம் : " + RasiPalan2024.mesham[dayIndex] + "\n" + " ரிஷபம் :" + RasiPalan2024.rishabam[dayIndex] + "\n" + " மிதுனம் : " + RasiPalan2024.mithunam[dayIndex] + "\n" + " கடகம் :" + RasiPalan2024.kadagam[dayIndex] + "\n" + " சிம்மம் : " + RasiPalan2024.simmam[dayIndex] + "\n" + " கன்னி :" + RasiPalan2024.kanni[dayIndex] + "\n" + " துலாம் : " + RasiPalan2024.thulam[dayIndex] + "\n" + " விருச்சிகம் :" + RasiPalan2024.viruchigam[dayIndex] + "\n" + " தனுசு : " + RasiPalan2024.dhanusu[dayIndex] + "\n" + " மகரம் :" + RasiPalan2024.magaram[dayIndex] + "\n" + " கும்பம் : " + RasiPalan2024.kumbam[dayIndex] + "\n" + " மீனம் : " + RasiPalan2024.meenam[dayIndex] + "\n");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
        }
        else if (v.getId() == R.id.iv_share_rahu_emakandam)
        {
            try
            {
                // Rahu, kuligai and emakandam times depend only on the weekday, while the two
                // gowri times are per-day entries.
                if (year == 2023)
                {
                    shareText(
                            dateInfo + "\n" + " இராகு : " + DayTimings2023.rahuTimes[weekdayIndex] + "\n" + " குளிகை :" + DayTimings2023.kuligaiTimes[weekdayIndex] + "\n" + " எமகண்டம் : " + DayTimings2023.emakandamTimes[weekdayIndex] + "\n" + " கௌரி நல்ல நேரம் காலை : " + DayTimings2023.gowriMorningTimes[dayIndex] + "\n" + "கௌரி நல்ல நேரம் இரவு : " + DayTimings2023.gowriNightTimes[dayIndex] + "\n");
                }
                else
                {
                    shareText(
                            dateInfo + "\n" + " இராகு : " + DayTimings2024.rahuTimes[weekdayIndex] + "\n" + " குளிகை :" + DayTimings2024.kuligaiTimes[weekdayIndex] + "\n" + " எமகண்டம் : " + DayTimings2024.emakandamTimes[weekdayIndex] + "\n" + " கௌரி நல்ல நேரம் காலை : " + DayTimings2024.gowriMorningTimes[dayIndex] + "\n" + "கௌரி நல்ல நேரம் இரவு : " + DayTimings2024.gowriNightTimes[dayIndex] + "\n");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
        }
        else if (v.getId() == R.id.iv_share_tamil_quotes)
        {
            try
            {
                // The quote tables are per-day, so the quote shared is the one shown in the
                // caption view.
                if (year == 2023)
                {
                    shareText(
                            dateInfo + "\n" + " இன்றைய மூதுரை : " + Quotes2023.quotes[dayIndex] + "\n");
                }
                else
                {
                    shareText(
                            dateInfo + "\n" + " இன்றைய மூதுரை : " + Quotes2024.quotes[dayIndex] + "\n");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
        }
        else if (v.getId() == R.id.iv_share_sun_rise)
        {
            try
            {
                // Sunrise and sunset are joined on one line, unlike the on-screen text, which puts
                // them on separate lines.
                if (year == 2023)
                {
                    shareText(
                            dateInfo + "\n" + " சூரிய உதயம் : " + SunTimes2023.sunriseTimes[dayIndex] + " சூரிய மறைவு : " + SunTimes2023.sunsetTimes[dayIndex] + "\n");
                }
                else
                {
                    shareText(
                            dateInfo + "\n" + " சூரிய உதயம் : " + SunTimes2024.sunriseTimes[dayIndex] + " சூரிய மறைவு : " + SunTimes2024.sunsetTimes[dayIndex] + "\n");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
        }
        else if (v.getId() == R.id.iv_share_vishesham)
        {
            try
            {
                if (year == 2023)
                {
                    shareText(
                            dateInfo + "\n" + " இன்றைய விஷேசங்கள் :- " + Vishesham2023.visheshams[dayIndex] + "\n");
                }
                else
                {
                    shareText(
                            dateInfo + "\n" + " இன்றைய விஷேசங்கள் :- " + Vishesham2024.visheshams[dayIndex] + "\n");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
        }
        else if (v.getId() == R.id.iv_share_thithe)
        {
            try
            {
                // Thithi, nakshatram, yogam and chandrashtamam are all per-day tables read at the
                // same dayIndex.
                if (year == 2023)
                {
                    shareText(
                            dateInfo + "\n" + " திதி : " + Thithi2023.thithis[dayIndex] + "\n" + " நட்சத்திரம் :" + Nakshatram2023.nakshatrams[dayIndex] + "\n" + " \u0baf\u0bc7\u0bbe\u0b95\u0bae\u0bcd : " + Yogam2023.yogams[dayIndex] + "\n" + " சந்திராஷ்டமம் : " + Chandrashtamam2023.chandrashtamams[dayIndex] + "\n");
                }
                else
                {
                    shareText(
                            dateInfo + "\n" + " திதி : " + Thithi2024.thithis[dayIndex] + "\n" + " நட்சத்திரம் :" + Nakshatram2024.nakshatrams[dayIndex] + "\n" + " \u0baf\u0bc7\u0bbe\u0b95\u0bae\u0bcd : " + Yogam2024.yogams[dayIndex] + "\n" + " சந்திராஷ்டமம் : " + Chandrashtamam2024.chandrashtamams[dayIndex] + "\n");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                finish();
            }
        }
        else if (v.getId() == R.id.iv_share_tamil_proverbs)
        {
            // Shares the tamilProverb field as it stands; this branch has no try block, unlike the
            // table-based ones.
            shareText(
                    dateInfo + "\n" + " \u0b87\u0ba9\u0bcd\u0bb1\u0bc8\u0baf \u0baa\u0bb4\u0bae\u0bc6\u0bbe\u0bb4\u0bbf : " + tamilProverb + "\n");
        }
        else if (v.getId() == R.id.ll_tamil_proverbs)
        {
            // Tapping the proverbs row opens the proverbs screen instead of sharing.
            Intent pazhaMozhigalIntent = new Intent(this, PazhaMozhigalActivity.class);
            startActivity(pazhaMozhigalIntent);
        }
        else if (v.getId() == R.id.iv_share_palangal_mrng)
        {
            // replaceAll takes a regex, so the pipe is escaped; a bare pipe would be an empty
            // alternation. For example, A|6.00-7.30,B|7.30-9.00 becomes A - 6.00-7.30,\nB -
            // 7.30-9.00 with one entry per line. panchangamText stays null until
            // bindPanchangamTimes succeeds, and a null here throws out of onClick.
            String panchangam = panchangamText.replaceAll("\\|", " - ").replaceAll(",", ",\n");
            sharePalangal(dateInfo + "\n" + " இன்றைய பஞ்சாங்கம் " + "\n" + panchangam + "\n");
        }
        else if (v.getId() == R.id.iv_share_palangal_eve)
        {
            String panchangam = panchangamText.replaceAll("\\|", " - ").replaceAll(",", ",\n");
            // Builds the same text as the morning icon, with one extra blank line before the
            // entries; both share all sixteen entries.
            sharePalangal(dateInfo + "\n" + " இன்றைய பஞ்சாங்கம் " + "\n" + "\n" + panchangam + "\n");
        }
    }

    /**
     * Always returns RESULT_OK with an empty intent, so a caller waiting on a result sees OK after
     * a back press.
     */
    @Override
    public final void onBackPressed()
    {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_day_view, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Handles the toolbar up button and the calendar item; every path still ends in the
        // superclass call and returns what it returns.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            // The up button finishes with the same empty RESULT_OK as a back press.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }

        if (id == R.id.action_calendar)
        {
            // Reusing the existing dialog keeps the last date picked in it instead of resetting to
            // currentDate.
            if (datePickerDialog != null)
            {
                datePickerDialog.show();
            }
            else
            {
                try
                {
                    // createDatePicker reads currentDate, so initDates must have run first;
                    // otherwise the exception is caught here and no dialog appears.
                    createDatePicker();
                    datePickerDialog.show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the date dialog at the currently shown day, limited to the same first-2023 to
     * end-of-2024 span as minDate and maxDate, with a DateSetListener bound to this activity.
     */
    public final void createDatePicker()
    {
        datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, 1), currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(2023, Calendar.JANUARY, 1));
        datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(2024, Calendar.DECEMBER, 31));
        // The empty title leaves only the picker in the dialog.
        datePickerDialog.setTitle("");
    }

    // Inauspicious period names are shown in red, all others in green
    public final int textColorFor(TextView textView)
    {
        // Trimming lets names with padding from the panchangam string still match. The result is a
        // colour resource id, so callers pass it through ContextCompat.getColor.
        String value = textView.getText().toString().trim();
        return Arrays.asList(inauspiciousDayNames).contains(value) ? R.color.red : R.color.green_dark;
    }

    /**
     * Adds a blank line and a fixed source footer to the given text, then sends it as plain text
     * through a chooser, with the app name as the subject.
     */
    public final void shareText(String text)
    {
        text = text + "\n";
        text = text + "Source :- " + "தமிழ் நாள்காட்டி செயலி" + " " + "\n" + "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system show the app picker on every share instead of reusing a
        // default target.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_text)));
    }

    /**
     * Builds the same footer and intent as shareText; the two panchangam share icons call this
     * one.
     */
    public final void sharePalangal(String text)
    {
        text = text + "\n";
        text = text + "Source :- " + "தமிழ் நாள்காட்டி செயலி" + " " + "\n" + "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_text)));
    }
 
    /**
     * Sets the observance and festival icons for one day and builds two summary texts from the
     * boolean tables at position. Each matching observance adds its name to observanceNames;
     * amavasai, pournami, ashtami, navami and dasami also add a time line to observanceTimes.
     * Amavasai and pournami add text only, with no icon. Any exception, such as a position past a
     * table's end, is logged and leaves the views partly updated.
     */
    public final void updateFestivalIcons(int position)
    {
        try
        {
            StringBuilder observanceNames = new StringBuilder();
            StringBuilder observanceTimes = new StringBuilder();

            // Amavasai and pournami change only the summary texts; no icon is toggled for them.
            if (year == 2023)
            {
                if (Viratham2023.amavasaiDays[position])
                {
                    observanceNames.append("அமாவாசை, ");
                    observanceTimes.append("அமாவாசை - " + Viratham2023.amavasaiTimes[position] + "\n");
                }
            }
            else if (Viratham2024.amavasaiDays[position])
            {
                observanceNames.append("அமாவாசை, ");
                observanceTimes.append("அமாவாசை - " + Viratham2024.amavasaiTimes[position] + "\n");
            }

            if (year == 2023)
            {
                if (Viratham2023.pournamiDays[position])
                {
                    observanceNames.append("பௌர்ணமி, ");
                    observanceTimes.append("பௌர்ணமி - " + Viratham2023.pournamiTimes[position] + "\n");
                }
            }
            else if (Viratham2024.pournamiDays[position])
            {
                observanceNames.append("பௌர்ணமி, ");
                observanceTimes.append("பௌர்ணமி - " + Viratham2024.pournamiTimes[position] + "\n");
            }

            // The flag is stored in a field as well as driving the icon, so it holds this day's
            // value after the call.
            if (year == 2023)
            {
                isKeerthikai = Viratham2023.kiruthigaiDays[position];
            }
            else
            {
                isKeerthikai = Viratham2024.kiruthigaiDays[position];
            }
            if (isKeerthikai)
            {
                keerthikaiIcon.setVisibility(View.VISIBLE);
                observanceNames.append("கிருத்திகை, ");
            }
            else
            {
                keerthikaiIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isThiruvona = Viratham2023.thiruvonamDays[position];
            }
            else
            {
                isThiruvona = Viratham2024.thiruvonamDays[position];
            }
            if (isThiruvona)
            {
                thiruvonaIcon.setVisibility(View.VISIBLE);
                observanceNames.append("திருவோணம், ");
            }
            else
            {
                thiruvonaIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isEkadasi = Viratham2023.ekadasiDays[position];
            }
            else
            {
                isEkadasi = Viratham2024.ekadasiDays[position];
            }
            if (isEkadasi)
            {
                ekadasiIcon.setVisibility(View.VISIBLE);
                observanceNames.append("ஏகாதசி, ");
            }
            else
            {
                ekadasiIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isShasti = Viratham2023.sashtiDays[position];
            }
            else
            {
                isShasti = Viratham2024.sashtiDays[position];
            }
            if (isShasti)
            {
                shastiIcon.setVisibility(View.VISIBLE);
                observanceNames.append("சஷ்டி, ");
            }
            else
            {
                shastiIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isSankatahara = Viratham2023.sankataharaDays[position];
            }
            else
            {
                isSankatahara = Viratham2024.sankataharaDays[position];
            }
            if (isSankatahara)
            {
                sankatahara_chaturthiIcon.setVisibility(View.VISIBLE);
                observanceNames.append("சங்கடஹர சதுர்த்தி, ");
            }
            else
            {
                sankatahara_chaturthiIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isShivaratri = Viratham2023.sivarathiriDays[position];
            }
            else
            {
                isShivaratri = Viratham2024.sivarathiriDays[position];
            }
            if (isShivaratri)
            {
                shivaratriIcon.setVisibility(View.VISIBLE);
                observanceNames.append("சிவராத்திரி, ");
            }
            else
            {
                shivaratriIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isPirathoosam = Viratham2023.pradoshamDays[position];
            }
            else
            {
                isPirathoosam = Viratham2024.pradoshamDays[position];
            }
            if (isPirathoosam)
            {
                pirathoosamIcon.setVisibility(View.VISIBLE);
                observanceNames.append("பிரதோஷம், ");
            }
            else
            {
                pirathoosamIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isChaturthi = Viratham2023.chathurthiDays[position];
            }
            else
            {
                isChaturthi = Viratham2024.chathurthiDays[position];
            }
            if (isChaturthi)
            {
                chaturthiIcon.setVisibility(View.VISIBLE);
                observanceNames.append("சதுர்த்தி, ");
            }
            else
            {
                chaturthiIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isSubaMuguratham = Viratham2023.subamugurthamDays[position];
            }
            else
            {
                isSubaMuguratham = Viratham2024.subamugurthamDays[position];
            }
            if (isSubaMuguratham)
            {
                subaMugurathamIcon.setVisibility(View.VISIBLE);
                observanceNames.append("சுபமுகூர்த்தம் , ");
            }
            else
            {
                subaMugurathamIcon.setVisibility(View.GONE);
            }

            // Ashtami, navami and dasami each toggle an icon and also add a time line, so they
            // show up in both summary views.
            if (year == 2023)
            {
                if (Viratham2023.ashtamiDays[position])
                {
                    astamiIcon.setVisibility(View.VISIBLE);
                    observanceNames.append("அஷ்டமி , ");
                    observanceTimes.append("அஷ்டமி - " + Viratham2023.ashtamiTimes[position] + "\n");
                }
                else
                {
                    astamiIcon.setVisibility(View.GONE);
                }
            }
            else if (Viratham2024.ashtamiDays[position])
            {
                astamiIcon.setVisibility(View.VISIBLE);
                observanceNames.append("அஷ்டமி , ");
                observanceTimes.append("அஷ்டமி - " + Viratham2024.ashtamiTimes[position] + "\n");
            }
            else
            {
                astamiIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                if (Viratham2023.navamiDays[position])
                {
                    navamiIcon.setVisibility(View.VISIBLE);
                    observanceNames.append("நவமி , ");
                    observanceTimes.append("நவமி - " + Viratham2023.navamiTimes[position] + "\n");
                }
                else
                {
                    navamiIcon.setVisibility(View.GONE);
                }
            }
            else if (Viratham2024.navamiDays[position])
            {
                navamiIcon.setVisibility(View.VISIBLE);
                observanceNames.append("நவமி , ");
                observanceTimes.append("நவமி - " + Viratham2024.navamiTimes[position] + "\n");
            }
            else
            {
                navamiIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                if (Viratham2023.dasamiDays[position])
                {
                    thasamiIcon.setVisibility(View.VISIBLE);
                    observanceNames.append("தசமி , ");
                    observanceTimes.append("தசமி - " + Viratham2023.dasamiTimes[position] + "\n");
                }
                else
                {
                    thasamiIcon.setVisibility(View.GONE);
                }
            }
            else if (Viratham2024.dasamiDays[position])
            {
                thasamiIcon.setVisibility(View.VISIBLE);
                observanceNames.append("தசமி , ");
                observanceTimes.append("தசமி - " + Viratham2024.dasamiTimes[position] + "\n");
            }
            else
            {
                thasamiIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                isKariNal = Viratham2023.kariNaalDays[position];
            }
            else
            {
                isKariNal = Viratham2024.kariNaalDays[position];
            }
            if (isKariNal)
            {
                kariNalIcon.setVisibility(View.VISIBLE);
                observanceNames.append("கரி நாள், ");
            }
            else
            {
                kariNalIcon.setVisibility(View.GONE);
            }

            // Festival names come from arrays parallel to the boolean tables at the same index, so
            // each name is read only when its flag is set.
            if (year == 2023)
            {
                if (Festivals2023.hinduFestivalDays[position])
                {
                    hinduIcon.setVisibility(View.VISIBLE);
                    observanceNames.append(Festivals2023.hinduFestivalNames[position] + ", ");
                }
                else
                {
                    hinduIcon.setVisibility(View.GONE);
                }
            }
            else if (Festivals2024.hinduFestivalDays[position])
            {
                hinduIcon.setVisibility(View.VISIBLE);
                observanceNames.append(Festivals2024.hinduFestivalNames[position] + ", ");
            }
            else
            {
                hinduIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                if (Festivals2023.muslimFestivalDays[position])
                {
                    muslimIcon.setVisibility(View.VISIBLE);
                    observanceNames.append(Festivals2023.muslimFestivalNames[position] + ", ");
                }
                else
                {
                    muslimIcon.setVisibility(View.GONE);
                }
            }
            else if (Festivals2024.muslimFestivalDays[position])
            {
                muslimIcon.setVisibility(View.VISIBLE);
                observanceNames.append(Festivals2024.muslimFestivalNames[position] + ", ");
            }
            else
            {
                muslimIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                if (Festivals2023.christianFestivalDays[position])
                {
                    christianIcon.setVisibility(View.VISIBLE);
                    observanceNames.append(Festivals2023.christianFestivalNames[position] + ", ");
                }
                else
                {
                    christianIcon.setVisibility(View.GONE);
                }
            }
            else if (Festivals2024.christianFestivalDays[position])
            {
                christianIcon.setVisibility(View.VISIBLE);
                observanceNames.append(Festivals2024.christianFestivalNames[position] + ", ");
            }
            else
            {
                christianIcon.setVisibility(View.GONE);
            }

            if (year == 2023)
            {
                if (Festivals2023.governmentHolidayDays[position])
                {
                    governmentIcon.setVisibility(View.VISIBLE);
                    observanceNames.append(Festivals2023.governmentHolidayNames[position] + ", ");
                }
                else
                {
                    governmentIcon.setVisibility(View.GONE);
                }
            }
            else if (Festivals2024.governmentHolidayDays[position])
            {
                governmentIcon.setVisibility(View.VISIBLE);
                observanceNames.append(Festivals2024.governmentHolidayNames[position] + ", ");
            }
            else
            {
                governmentIcon.setVisibility(View.GONE);
            }

            // The guard also protects the substring call: on an empty builder, length minus 2
            // would be negative and substring would throw. Every append to observanceNames ends in
            // ", ", so dropping two characters removes exactly the last separator. For example,
            // "அமாவாசை, சஷ்டி, " becomes "அமாவாசை, சஷ்டி".
            if (observanceNames.toString().trim().length() > 0)
            {
                // Drop the trailing ", "
                String namesText = observanceNames.substring(0, observanceNames.length() - 2);
                // The names view is shown only when at least one observance matched, so a day with
                // none hides it.
                virathamHomeText.setVisibility(View.VISIBLE);
                virathamHomeText.setText(namesText);
            }
            else
            {
                virathamHomeText.setVisibility(View.GONE);
            }

            // Each observanceTimes line ends in a single newline, so only one character is dropped.
            // The guard keeps substring from getting a negative end index when the builder is empty.
            if (observanceTimes.toString().trim().length() > 0)
            {
                // Drop the trailing newline
                String timesText = observanceTimes.substring(0, observanceTimes.length() - 1);
                virathamTimeRangeText.setVisibility(View.VISIBLE);
                virathamTimeRangeText.setText(timesText);
            }
            else
            {
                virathamTimeRangeText.setVisibility(View.GONE);
            }

            // The moon phase icon is shown on every day; the table entry at position is a drawable
            // resource id.
            if (year == 2023)
            {
                moonPhaseIcon.setVisibility(View.VISIBLE);
                moonPhaseIcon.setImageResource(MoonPhases2023.moonPhaseImages[position]);
            }
            else
            {
                moonPhaseIcon.setVisibility(View.VISIBLE);
                moonPhaseIcon.setImageResource(MoonPhases2024.moonPhaseImages[position]);
            }

        }
        catch (Exception e)
        {
            // A failure is logged and not rethrown, so the bind helper calling this keeps going.
            e.printStackTrace();
        }
    }

    /**
     * Fills every day-detail view from the tables of the selected year. Most per-day tables are
     * read at position, while sun times use activity.dayIndex and the month and weekday names use
     * monthIndex and weekdayIndex, so the screen stays consistent only when position equals
     * dayIndex. There is no try block, so an index past a table's end throws to the caller.
     */
    public static void bindDayDetails(DayViewActivity activity, int position)
    {
        if(activity.year == 2023)
        {
            // dateInfo is set here before any share, since every share branch puts it first in its
            // text.
            activity.dateInfo = DateUtils.formatDate(activity.currentDate);
            activity.monthNameText.setText(DayTimings2023.monthNames[activity.monthIndex] + " - " + DayTimings2023.weekdayNames[activity.weekdayIndex]);
            // The Tamil year, month and date are per-day entries joined with dashes.
            activity.yearNameText.setText(DayTimings2023.tamilYearNames[position] + " - " + DayTimings2023.tamilMonthNames[position] + " - " + DayTimings2023.tamilDates[position]);
            activity.dateText.setText(activity.dateInfo);
            activity.morningTimeText.setText(DayTimings2023.morningGoodTimes[position]);
            activity.eveningTimeText.setText(DayTimings2023.eveningGoodTimes[position]);
            // Sun times are read at dayIndex, not at position.
            activity.sunRiseText.setText(" சூரிய உதயம் : " + SunTimes2023.sunriseTimes[activity.dayIndex] + "\n" + " சூரிய மறைவு : " + SunTimes2023.sunsetTimes[activity.dayIndex]);
            activity.visheshamText.setText(Vishesham2023.visheshams[position]);
            activity.sooranamText.setText(Soolam2023.sooranams[position]);
            activity.soolamText.setText(Soolam2023.soolams[activity.weekdayIndex]);
            activity.parigaramText.setText(Soolam2023.parigarams[activity.weekdayIndex]);

            activity.nookuNaalType = Soolam2023.nookuNaalTypes[position];
            activity.gowriText.setText(" காலை : " + DayTimings2023.gowriMorningTimes[position] + "\n" + "இரவு :" + DayTimings2023.gowriNightTimes[position]);
            // Values 0, 1 and 2 each set a caption; anything else leaves the text from the
            // previous day.
            switch (activity.nookuNaalType)
            {
                case 0:
                    activity.nookuNaalText.setText("கீழ் நோக்கு நாள்");
                    break;
                case 1:
                    activity.nookuNaalText.setText("மேல் நோக்கு நாள்");
                    break;
                case 2:
                    activity.nookuNaalText.setText("சம நோக்கு நாள்");
                    break;
            }
            activity.raaguText.setText(DayTimings2023.rahuTimes[activity.weekdayIndex]);
            activity.kuligaiText.setText(DayTimings2023.kuligaiTimes[activity.weekdayIndex]);
            activity.emakandamText.setText(DayTimings2023.emakandamTimes[activity.weekdayIndex]);
            // The caption view gets the day's quote, the same entry the quotes share icon sends.
            activity.tamilMonthCaptionText.setText(Quotes2023.quotes[position]);
            activity.thitheText.setText(Thithi2023.thithis[position]);
            activity.nakshatramText.setText(Nakshatram2023.nakshatrams[position]);
            activity.yogamText.setText(Yogam2023.yogams[position]);
            activity.chandrastamamText.setText(Chandrashtamam2023.chandrashtamams[position]);
            activity.maashamText.setText(RasiPalan2023.mesham[position]);
            activity.reshabamText.setText(RasiPalan2023.rishabam[position]);
            activity.methunamText.setText(RasiPalan2023.mithunam[position]);
            activity.kadagamText.setText(RasiPalan2023.kadagam[position]);
            activity.simhamText.setText(RasiPalan2023.simmam[position]);
            activity.kanniText.setText(RasiPalan2023.kanni[position]);
            activity.thulamText.setText(RasiPalan2023.thulam[position]);
            activity.veruchugamText.setText(RasiPalan2023.viruchigam[position]);
            activity.dhanusuText.setText(RasiPalan2023.dhanusu[position]);
            activity.magaramText.setText(RasiPalan2023.magaram[position]);
            activity.kumbamText.setText(RasiPalan2023.kumbam[position]);
            activity.meenamText.setText(RasiPalan2023.meenam[position]);

            // The seventeen kocharam views, twelve C and five M, are each read from their own
            // per-day table at position.
            activity.kocharamC1Text.setText(Kocharam2023.kocharamC1[position]);
            activity.kocharamC2Text.setText(Kocharam2023.kocharamC2[position]);
            activity.kocharamC3Text.setText(Kocharam2023.kocharamC3[position]);
            activity.kocharamC4Text.setText(Kocharam2023.kocharamC4[position]);
            activity.kocharamC5Text.setText(Kocharam2023.kocharamC5[position]);
            activity.kocharamC6Text.setText(Kocharam2023.kocharamC6[position]);
            activity.kocharamC7Text.setText(Kocharam2023.kocharamC7[position]);
            activity.kocharamC8Text.setText(Kocharam2023.kocharamC8[position]);
            activity.kocharamC9Text.setText(Kocharam2023.kocharamC9[position]);
            activity.kocharamC10Text.setText(Kocharam2023.kocharamC10[position]);
            activity.kocharamC11Text.setText(Kocharam2023.kocharamC11[position]);
            activity.kocharamC12Text.setText(Kocharam2023.kocharamC12[position]);
            activity.kocharamM1Text.setText(Kocharam2023.kocharamM1[position]);
            activity.kocharamM2Text.setText(Kocharam2023.kocharamM2[position]);
            activity.kocharamM3Text.setText(Kocharam2023.kocharamM3[position]);
            activity.kocharamM4Text.setText(Kocharam2023.kocharamM4[position]);
            activity.kocharamM5Text.setText(Kocharam2023.kocharamM5[position]);

            // Called after the text views are filled; because it catches its own exceptions, a bad
            // observance table cannot stop the health tip line after it.
            activity.updateFestivalIcons(position);
            // A single health-tips table serves both years, indexed only by position.
            activity.healthTipsText.setText(HealthTips.tips[position]);
        }
        else
        {
            // The chained assignment stores the formatted date in the field for sharing and keeps
            // a local copy for the date view.
            String dateInfo = activity.dateInfo = DateUtils.formatDate(activity.currentDate);
            activity.dateText.setText(dateInfo);
            activity.monthNameText.setText(DayTimings2024.monthNames[activity.monthIndex] + " - " + DayTimings2024.weekdayNames[activity.weekdayIndex]);
            activity.yearNameText.setText(DayTimings2024.tamilYearNames[position] + " - " + DayTimings2024.tamilMonthNames[position] + " - " + DayTimings2024.tamilDates[position]);

            activity.morningTimeText.setText(DayTimings2024.morningGoodTimes[position]);
            activity.eveningTimeText.setText(DayTimings2024.eveningGoodTimes[position]);
            activity.sunRiseText.setText(" சூரிய உதயம் : " + SunTimes2024.sunriseTimes[activity.dayIndex] + "\n" + " சூரிய மறைவு : " + SunTimes2024.sunsetTimes[activity.dayIndex]);
            activity.visheshamText.setText(Vishesham2024.visheshams[position]);
            activity.sooranamText.setText(Soolam2024.sooranams[position]);
            activity.soolamText.setText(Soolam2024.soolams[activity.weekdayIndex]);
            activity.parigaramText.setText(Soolam2024.parigarams[activity.weekdayIndex]);
            // The health tip is set earlier in this branch than in the 2023 branch; the two steps
            // are independent, so the order does not change the result.
            activity.healthTipsText.setText(HealthTips.tips[position]);
            activity.nookuNaalType = Soolam2024.nookuNaalTypes[position];
            activity.gowriText.setText(" காலை : " + DayTimings2024.gowriMorningTimes[position] + "\n" + "இரவு :" + DayTimings2024.gowriNightTimes[position]);
            switch (activity.nookuNaalType)
            {
                case 0:
                    activity.nookuNaalText.setText("கீழ் நோக்கு நாள்");
                    break;
                case 1:
                    activity.nookuNaalText.setText("மேல் நோக்கு நாள்");
                    break;
                case 2:
                    activity.nookuNaalText.setText("சம நோக்கு நாள்");
                    break;
            }
            activity.raaguText.setText(DayTimings2024.rahuTimes[activity.weekdayIndex]);
            activity.kuligaiText.setText(DayTimings2024.kuligaiTimes[activity.weekdayIndex]);
            activity.emakandamText.setText(DayTimings2024.emakandamTimes[activity.weekdayIndex]);
            activity.tamilMonthCaptionText.setText(Quotes2024.quotes[position]);
            activity.thitheText.setText(Thithi2024.thithis[position]);
            activity.nakshatramText.setText(Nakshatram2024.nakshatrams[position]);
            activity.yogamText.setText(Yogam2024.yogams[position]);
            activity.chandrastamamText.setText(Chandrashtamam2024.chandrashtamams[position]);
            activity.maashamText.setText(RasiPalan2024.mesham[position]);
            activity.reshabamText.setText(RasiPalan2024.rishabam[position]);
            activity.methunamText.setText(RasiPalan2024.mithunam[position]);
            activity.kadagamText.setText(RasiPalan2024.kadagam[position]);
            activity.simhamText.setText(RasiPalan2024.simmam[position]);
            activity.kanniText.setText(RasiPalan2024.kanni[position]);
            activity.thulamText.setText(RasiPalan2024.thulam[position]);
            activity.veruchugamText.setText(RasiPalan2024.viruchigam[position]);
            activity.dhanusuText.setText(RasiPalan2024.dhanusu[position]);
            activity.magaramText.setText(RasiPalan2024.magaram[position]);
            activity.kumbamText.setText(RasiPalan2024.kumbam[position]);
            activity.meenamText.setText(RasiPalan2024.meenam[position]);

            activity.kocharamC1Text.setText(Kocharam2024.kocharamC1[position]);
            activity.kocharamC2Text.setText(Kocharam2024.kocharamC2[position]);
            activity.kocharamC3Text.setText(Kocharam2024.kocharamC3[position]);
            activity.kocharamC4Text.setText(Kocharam2024.kocharamC4[position]);
            activity.kocharamC5Text.setText(Kocharam2024.kocharamC5[position]);
            activity.kocharamC6Text.setText(Kocharam2024.kocharamC6[position]);
            activity.kocharamC7Text.setText(Kocharam2024.kocharamC7[position]);
            activity.kocharamC8Text.setText(Kocharam2024.kocharamC8[position]);
            activity.kocharamC9Text.setText(Kocharam2024.kocharamC9[position]);
            activity.kocharamC10Text.setText(Kocharam2024.kocharamC10[position]);
            activity.kocharamC11Text.setText(Kocharam2024.kocharamC11[position]);
            activity.kocharamC12Text.setText(Kocharam2024.kocharamC12[position]);
            activity.kocharamM1Text.setText(Kocharam2024.kocharamM1[position]);
            activity.kocharamM2Text.setText(Kocharam2024.kocharamM2[position]);
            activity.kocharamM3Text.setText(Kocharam2024.kocharamM3[position]);
            activity.kocharamM4Text.setText(Kocharam2024.kocharamM4[position]);
            activity.kocharamM5Text.setText(Kocharam2024.kocharamM5[position]);
            activity.updateFestivalIcons(position);
        }
    }


    /**
     * Fills the sixteen morning and evening panchangam rows for one day from the JSON map of the
     * selected year. The key is the 1-based day as a string, so position 0 reads key 1. The value
     * must have at least sixteen comma-separated name|time entries. A missing key, a value that is
     * not a string or fewer entries throws inside the try, is logged, and leaves the rows partly
     * filled.
     */
    public static void bindPanchangamTimes(DayViewActivity activity, int position)
    {
        try
        {
            // Entries are keyed by 1-based day of year
            if (activity.year == 2023)
            {
                activity.panchangamText = (String) activity.jsonYear2023.get("" + (position + 1));
            }
            else
            {
                activity.panchangamText = (String) activity.jsonOtherYears.get("" + (position + 1));
            }
            // The split pieces are kept in a field, and panchangamText stays set for the
            // panchangam share icons.
            activity.panchangamParts = activity.panchangamText.split(",");
            // Each name is set before its colour because textColorFor reads the text back from the
            // view.
            activity.morningName1.setText(activity.panchangamParts[0].split("\\|")[0]);
            activity.morningName1.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName1)));
            activity.morningName2.setText(activity.panchangamParts[1].split("\\|")[0]);
            activity.morningName2.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName2)));
            activity.morningName3.setText(activity.panchangamParts[2].split("\\|")[0]);
            activity.morningName3.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName3)));
            activity.morningName4.setText(activity.panchangamParts[3].split("\\|")[0]);
            activity.morningName4.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName4)));
            activity.morningName5.setText(activity.panchangamParts[4].split("\\|")[0]);
            activity.morningName5.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName5)));
            activity.morningName6.setText(activity.panchangamParts[5].split("\\|")[0]);
            activity.morningName6.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName6)));
            activity.morningName7.setText(activity.panchangamParts[6].split("\\|")[0]);
            activity.morningName7.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName7)));
            activity.morningName8.setText(activity.panchangamParts[7].split("\\|")[0]);
            activity.morningName8.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName8)));

            // Each time view takes its colour from the paired name view, so a whole row is red or
            // green together.
            activity.morningTime1.setText(activity.panchangamParts[0].split("\\|")[1]);
            activity.morningTime1.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName1)));
            activity.morningTime2.setText(activity.panchangamParts[1].split("\\|")[1]);
            activity.morningTime2.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName2)));
            activity.morningTime3.setText(activity.panchangamParts[2].split("\\|")[1]);
            activity.morningTime3.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName3)));
            activity.morningTime4.setText(activity.panchangamParts[3].split("\\|")[1]);
            activity.morningTime4.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName4)));
            activity.morningTime5.setText(activity.panchangamParts[4].split("\\|")[1]);
            activity.morningTime5.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName5)));
            activity.morningTime6.setText(activity.panchangamParts[5].split("\\|")[1]);
            activity.morningTime6.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName6)));
            activity.morningTime7.setText(activity.panchangamParts[6].split("\\|")[1]);
            activity.morningTime7.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName7)));
            activity.morningTime8.setText(activity.panchangamParts[7].split("\\|")[1]);
            activity.morningTime8.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.morningName8)));

            // Entries 8 to 15 feed the evening rows in the same name|time form.
            activity.eveningName1.setText(activity.panchangamParts[8].split("\\|")[0]);
            activity.eveningName1.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName1)));
            activity.eveningName2.setText(activity.panchangamParts[9].split("\\|")[0]);
            activity.eveningName2.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName2)));
            activity.eveningName3.setText(activity.panchangamParts[10].split("\\|")[0]);
            activity.eveningName3.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName3)));
            activity.eveningName4.setText(activity.panchangamParts[11].split("\\|")[0]);
            activity.eveningName4.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName4)));
            activity.eveningName5.setText(activity.panchangamParts[12].split("\\|")[0]);
            activity.eveningName5.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName5)));
            activity.eveningName6.setText(activity.panchangamParts[13].split("\\|")[0]);
            activity.eveningName6.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName6)));
            activity.eveningName7.setText(activity.panchangamParts[14].split("\\|")[0]);
            activity.eveningName7.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName7)));
            activity.eveningName8.setText(activity.panchangamParts[15].split("\\|")[0]);
            activity.eveningName8.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName8)));

            activity.eveningTime1.setText(activity.panchangamParts[8].split("\\|")[1]);
            activity.eveningTime1.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName1)));
            activity.eveningTime2.setText(activity.panchangamParts[9].split("\\|")[1]);
            activity.eveningTime2.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName2)));
            activity.eveningTime3.setText(activity.panchangamParts[10].split("\\|")[1]);
            activity.eveningTime3.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName3)));
            activity.eveningTime4.setText(activity.panchangamParts[11].split("\\|")[1]);
            activity.eveningTime4.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName4)));
            activity.eveningTime5.setText(activity.panchangamParts[12].split("\\|")[1]);
            activity.eveningTime5.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName5)));
            activity.eveningTime6.setText(activity.panchangamParts[13].split("\\|")[1]);
            activity.eveningTime6.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName6)));
            activity.eveningTime7.setText(activity.panchangamParts[14].split("\\|")[1]);
            activity.eveningTime7.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName7)));
            activity.eveningTime8.setText(activity.panchangamParts[15].split("\\|")[1]);
            activity.eveningTime8.setTextColor(ContextCompat.getColor(activity, activity.textColorFor(activity.eveningName8)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds the date strip from the builder chain and stores the result in calendarView. It
     * passes currentDate, minDate and maxDate into the builder, so initDates must run first or the
     * strip is built with nulls.
     */
    public static void initCalendarView(DayViewActivity activity)
    {
        b_2 calendarBuilder = new b_2(activity);
        calendarBuilder.g = 3;
        calendarBuilder.e = activity.currentDate;
        calendarBuilder.c = activity.minDate;
        calendarBuilder.d = activity.maxDate;
        a_2 config = calendarBuilder.b();

        config.a = 14F;
        d_2 calendarView = config.a().a();

        // Date taps on the strip go to a CalendarDateListener bound to this activity.
        calendarView.g = new CalendarDateListener(activity, 0);
        activity.calendarView = calendarView;
    }

    /**
     * Loads a banner ad unless the stored flag is set. The banner width in dp is the screen width
     * in pixels divided by density, truncated; for example 1080 px at density 2.75 gives 392. If
     * measuring fails, the fixed smart banner size is used instead, and any other failure is
     * logged.
     */
    public static void loadBannerAd(DayViewActivity activity)
    {
        try
        {
            // Mode 0 is Context.MODE_PRIVATE; a missing flag reads as false, which means the
            // banner is loaded.
            SharedPreferences sp = activity.getSharedPreferences("dgTCalendarAdPrefsFile", 0);
            boolean isTcmAdRemoved = sp.getBoolean("is_tamil_calendar_elite", false);
            if (!isTcmAdRemoved)
            {
                LinearLayout bannerAdLayout = activity.findViewById(R.id.ll_banner_ad);
                AdSize adSize;
                try
                {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;

                    // The cast truncates the fractional dp instead of rounding, so the requested
                    // width never exceeds the screen.
                    int adWidth = (int) (widthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                }
                catch (Exception x)
                {
                    // Falling back keeps the banner loading even when the display metrics cannot
                    // be read.
                    adSize = AdSize.SMART_BANNER;
                }

                AdBannerLoader.loadBanner(activity.getApplicationContext(), bannerAdLayout, adSize);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
