/*
 * Builds the Muslim-festival screen. onCreate sets up a toolbar with a Tamil title and an up
 * arrow, and a ViewPager whose two tabs get year labels. It also loads a banner ad unless the
 * elite flag is stored as true. The pager adapter and the page listener both receive 3, the value
 * that tells this screen apart from the government (1) and Hindu (2) screens built on the same
 * layout. Selecting the up arrow finishes the activity.
 */
package com.telsara.tamilcalendar.holiday.muslim;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import ads.AdBannerLoader;

import calendar.CalendarRefresher;

import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;

import holiday.HolidayPageChangeListener;
import holiday.HolidayPagerAdapter;

public class MuslimHolidayActivity extends AppCompatActivity implements CalendarRefresher {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set ahead of setContentView so that the layout inflates with it.
        this.setTheme(R.style.NewAppTheme);
        this.setContentView(R.layout.form_common_holiday);

        toolbar = findViewById(R.id.tool_bar);
        viewPager = findViewById(R.id.vp_home);
        tabLayout = findViewById(R.id.tab_home);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("முஸ்லீம் பண்டிகைகள்");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_800));
        }
        HolidayPagerAdapter adapter = new HolidayPagerAdapter(getSupportFragmentManager(), 3);
        viewPager.setAdapter(adapter);
        // setupWithViewPager replaces the tab set with one tab per adapter page, so any text set
        // before it would be lost.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.crane_purple_800));

        // Needs at least two adapter pages: a missing tab makes getTabAt return null and this call
        // throw.
        tabLayout.getTabAt(0).setText("2024");
        tabLayout.getTabAt(1).setText("2023");

        viewPager.addOnPageChangeListener(new HolidayPageChangeListener(this, 3));

        try {
            SharedPreferences adPrefs = this.getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            // With no stored value the default false applies, so the ad branch runs.
            boolean isEliteVersion = adPrefs.getBoolean("is_tamil_calendar_elite", false);

            if (!isEliteVersion) {
                LinearLayout adContainer = findViewById(R.id.ll_banner_ad);
                // Adaptive banner sized to the screen width in dp, smart banner as fallback
                AdSize bannerAdSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // The pixel width is divided by density to get dp, and the cast drops the
                    // fraction. For example, 1440 px at density 3.5 gives 411.4, which becomes
                    // 411.
                    bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    // Falls back to the smart banner size when display measurement throws.
                    bannerAdSize = AdSize.SMART_BANNER;
                }
                AdBannerLoader.loadBanner(getApplicationContext(), adContainer, bannerAdSize);
            }
        } catch (Exception e) {
            // Any ad setup failure is logged and ignored; the holiday pages are already shown.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow enabled in onCreate, and finishing returns to the
        // previous screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
