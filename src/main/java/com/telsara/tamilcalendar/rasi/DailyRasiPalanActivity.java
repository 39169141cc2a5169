/*
 * Shows the daily horoscope text of the twelve signs for one chosen date between the start of 2023
 * and the end of 2024. onCreate picks a starting date clamped into that range and derives a
 * zero-based day-of-year index and a year from it. showRasiPalan then reads the Rasi2023 or
 * Rasi2024 string arrays at that index. onCreate also builds a native DatePickerDialog and a
 * custom CalendarDialog over the same range, each given a listener that holds this activity; the
 * menu's calendar action shows the native one. A banner ad is loaded unless a shared-preferences
 * flag is set, and the static shareRasiPalan sends given text through a share chooser.
 */
package com.telsara.tamilcalendar.rasi;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdSize;

import base.IndexedClickListener;

import listeners.DateSetListener;

import ads.AdBannerLoader;
import utils.CalendarUtils;

import callbacks.CalendarSelectListener;

import java.util.GregorianCalendar;

import calendar.CalendarRefresher;

import rasidata.Rasi2023;
import rasidata.Rasi2024;

import calendarpicker.CalendarDialogBuilder;
import calendarpicker.CalendarDialog;
import calendarpicker.CalendarDialogStyle;

public class DailyRasiPalanActivity extends AppCompatActivity implements CalendarRefresher {
    /**
     * Zero-based day of the year of selectedDate, used as the index into the per-sign text arrays;
     * the 32nd day of a year gives 31.
     */
    public int dayIndex = 0;
    /**
     * Formatted form of selectedDate, rewritten by every showRasiPalan call.
     */
    public String dateText = "";
    public DatePickerDialog datePickerDialog;
    /**
     * maxDate and minDate bound the custom calendar dialog to the first day of 2023 through the
     * last day of 2024; the native picker gets the same range as milliseconds.
     */
    public GregorianCalendar maxDate;
    public int month;
    public Toolbar toolbar;
    public TextView ariesText;
    public TextView taurusText;
    public TextView geminiText;
    public TextView cancerText;
    public TextView leoText;
    public TextView virgoText;
    public TextView libraText;
    public TextView scorpioText;
    public TextView sagittariusText;
    public TextView capricornText;
    public TextView aquariusText;
    public TextView piscesText;
    public int dayOfMonth;
    public ImageView shareIcon;
    public GregorianCalendar minDate;
    public CalendarDialog mCalendarView;
    /**
     * Date whose texts are shown; onCreate starts it at today, clamped into the supported two-year
     * range.
     */
    public GregorianCalendar selectedDate;
    public long selectedMillis;
    /**
     * Selects between the 2023 and 2024 text tables in showRasiPalan.
     */
    public int year;

    /**
     * Back hands RESULT_OK to the caller instead of the default cancelled result.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so that the inflated views take NewAppTheme.
        setTheme(R.style.NewAppTheme);
        setContentView(R.layout.form_daily_rasi_palangal);
        this.toolbar = findViewById(R.id.tool_bar);
        this.sagittariusText = findViewById(R.id.tv_dhanusu);
        this.piscesText = findViewById(R.id.tv_fish);
        this.leoText = findViewById(R.id.tv_lion);
        this.libraText = findViewById(R.id.tv_thuulam);
        this.scorpioText = findViewById(R.id.tv_veruchugam);
        this.aquariusText = findViewById(R.id.tv_kumbaam);
        this.capricornText = findViewById(R.id.tv_magaram);
        this.ariesText = findViewById(R.id.tv_maasham);
        this.virgoText = findViewById(R.id.tv_kanni);
        this.cancerText = findViewById(R.id.tv_kadagam);
        this.taurusText = findViewById(R.id.tv_reshabam);
        this.geminiText = findViewById(R.id.tv_methunam);
        this.shareIcon = findViewById(R.id.iv_share_rassi);


        try {
            this.maxDate = new GregorianCalendar(2024, 11, 31);
            this.minDate = new GregorianCalendar(2023, 0, 1);

            // Clamps the start date. Before 2023 begins it opens on 1 January 2023; from 2025
            // onward it opens on 1 January 2024, not on the last supported day; otherwise it opens
            // on today. For example, a device clock in 2025 gives year 2024 and dayIndex 0.
            if (CalendarUtils.toMillis(2023, 0, 1) > System.currentTimeMillis()) {
                selectedDate = new GregorianCalendar(2023, 0, 1);
            } else if (CalendarUtils.toMillis(2025, 0, 1) <= System.currentTimeMillis()) {
                selectedDate = new GregorianCalendar(2024, 0, 1);
            } else {
                selectedDate = new GregorianCalendar();
            }

            selectedMillis = CalendarUtils.toMillis(selectedDate.get(GregorianCalendar.YEAR), selectedDate.get(GregorianCalendar.MONTH), selectedDate.get(GregorianCalendar.DAY_OF_MONTH));
            // DAY_OF_YEAR is one-based, so subtracting 1 makes the first of January index 0.
            this.dayIndex = selectedDate.get(GregorianCalendar.DAY_OF_YEAR) - 1;
            selectedDate.get(GregorianCalendar.MONTH);
            this.year = selectedDate.get(GregorianCalendar.YEAR);
            selectedDate.get(GregorianCalendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fills the twelve text views before the dialogs are built.
        showRasiPalan(this.dayIndex);

        // The native date picker opened from the menu starts at selectedDate, and its
        // DateSetListener holds this activity; the picker is limited to the same two years as
        // minDate and maxDate.
        this.datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, 6),
                selectedDate.get(GregorianCalendar.YEAR), selectedDate.get(GregorianCalendar.MONTH), selectedDate.get(GregorianCalendar.DAY_OF_MONTH));
        this.datePickerDialog.getDatePicker().setMinDate(CalendarUtils.toMillis(2023, 0, 1));
        this.datePickerDialog.getDatePicker().setMaxDate( CalendarUtils.toMillis(2024, 11, 31));
        this.datePickerDialog.setTitle("");

        // The custom calendar dialog is configured through builder fields, including the same
        // selected date and bounds, then built with a text size of 14 and given a
        // CalendarSelectListener that holds this activity.
        CalendarDialogBuilder calendarBuilder = new CalendarDialogBuilder(this);
        calendarBuilder.mode = 3;
        calendarBuilder.selectedDate = selectedDate;
        calendarBuilder.minDate = minDate;
        calendarBuilder.maxDate = maxDate;
        CalendarDialogStyle dialogStyle = calendarBuilder.build();
        dialogStyle.textSize = 14;
        this.mCalendarView = dialogStyle.prepare().create();
        this.mCalendarView.listener = new CalendarSelectListener(this, 3);

        setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setTitle("இன்றைய ராசிபலன்கள்");
        this.getSupportActionBar().enableTitle();
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().enableHome();

        this.toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_800));
        }

        // Clicks on the share icon go to an IndexedClickListener that holds this activity.
        this.shareIcon.setOnClickListener(new IndexedClickListener(7, this));
        try {
            // The banner is skipped when "is_tamil_calendar_elite" is true in the ad preferences
            // file; a missing key reads as false, so ads load by default.
            SharedPreferences adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            boolean isElite = adPrefs.getBoolean("is_tamil_calendar_elite", false);

            if (!isElite) {
                LinearLayout adLayout = findViewById(R.id.ll_banner_ad);
                AdSize adSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    // Converts the screen width from pixels to density-independent units for the
                    // adaptive banner; 1080 px at density 2.625 gives 411.43, which the int cast
                    // truncates to 411.
                    int adWidth = (int) (widthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                } catch (Exception e) {
                    // If measuring the display or sizing the adaptive banner throws, a smart
                    // banner is used instead.
                    adSize = AdSize.SMART_BANNER;
                }
                AdBannerLoader.loadBanner(getApplicationContext(), adLayout, adSize);
            }
        } catch (Exception e) {
            // A failure anywhere in the ad setup is only logged, so the screen keeps working
            // without a banner.
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain-text ACTION_SEND whose subject is the app name and whose body is the given
     * text, a newline and a fixed source line. It then starts a chooser titled with share_text
     * from the given activity.
     */
    public static void shareRasiPalan(DailyRasiPalanActivity activity, String text) {
        String additionalDescription = text + "\n";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, additionalDescription + "Source :- தமிழ் நாள்காட்டி செயலி \nhttps://play.google.com/store/apps/details?id=com.telsara.tamilcalendar");
        activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_text)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Returning true makes the inflated menu_home visible.
        return true;
    }

    /**
     * Home behaves like back and returns RESULT_OK to the caller. The calendar item opens the native
     * DatePickerDialog, not mCalendarView.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
        // This is a separate if rather than an else, and the method still returns the superclass
        // result after either action.
        if (id == R.id.action_calendar) {
            datePickerDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showRasiPalan(int index) {
        // The table is chosen from the year field, not from index, so year has to match
        // selectedDate before the call, and index has to be a valid position in that table's
        // arrays. Any year other than 2023 reads Rasi2024.
        if(year == 2023) {
            dateText = CalendarUtils.formatDate(selectedDate);
            this.ariesText.setText(Rasi2023.ariesPalan[index]);
            this.taurusText.setText(Rasi2023.taurusPalan[index]);
            this.geminiText.setText(Rasi2023.geminiPalan[index]);
            this.cancerText.setText(Rasi2023.cancerPalan[index]);
            this.leoText.setText(Rasi2023.leoPalan[index]);
            this.virgoText.setText(Rasi2023.virgoPalan[index]);
            this.libraText.setText(Rasi2023.libraPalan[index]);
            this.scorpioText.setText(Rasi2023.scorpioPalan[index]);
            this.sagittariusText.setText(Rasi2023.sagittariusPalan[index]);
            this.capricornText.setText(Rasi2023.capricornPalan[index]);
            this.aquariusText.setText(Rasi2023.aquariusPalan[index]);
            this.piscesText.setText(Rasi2023.piscesPalan[index]);
        } else {
            // dateText is set the same way in both branches, so it always reflects selectedDate
            // after a call.
            dateText = CalendarUtils.formatDate(selectedDate);
            this.ariesText.setText(Rasi2024.ariesPalan[index]);
            this.taurusText.setText(Rasi2024.taurusPalan[index]);
            this.geminiText.setText(Rasi2024.geminiPalan[index]);
            this.cancerText.setText(Rasi2024.cancerPalan[index]);
            this.leoText.setText(Rasi2024.leoPalan[index]);
            this.virgoText.setText(Rasi2024.virgoPalan[index]);
            this.libraText.setText(Rasi2024.libraPalan[index]);
            this.scorpioText.setText(Rasi2024.scorpioPalan[index]);
            this.sagittariusText.setText(Rasi2024.sagittariusPalan[index]);
            this.capricornText.setText(Rasi2024.capricornPalan[index]);
            this.aquariusText.setText(Rasi2024.aquariusPalan[index]);
            this.piscesText.setText(Rasi2024.piscesPalan[index]);
        }

    }
}
