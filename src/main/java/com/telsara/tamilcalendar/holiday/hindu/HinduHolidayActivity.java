/*
 * Builds the Hindu-festival screen in onCreate. It sets up a toolbar with a Tamil title and an up
 * arrow, and a ViewPager of holiday pages whose two tabs carry year labels. A banner ad is added
 * when the elite flag is not set. The value 2 goes to both the pager adapter and the page-change
 * listener, while the shared layout and the rest of the setup match the government and Muslim
 * screens. Pressing the up arrow finishes the activity.
 */
package com.telsara.tamilcalendar.holiday.hindu;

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

public class HinduHolidayActivity extends AppCompatActivity implements CalendarRefresher {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, otherwise the views are inflated with the
        // previous theme.
        this.setTheme(R.style.NewAppTheme);
        this.setContentView(R.layout.form_common_holiday);

        toolbar = findViewById(R.id.tool_bar);
        viewPager = findViewById(R.id.vp_home);
        tabLayout = findViewById(R.id.tab_home);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("இந்து பண்டிகைகள்");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_800));
        }
        HolidayPagerAdapter adapter = new HolidayPagerAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(adapter);
        // Linking the tabs to the pager recreates them from the adapter, which is why the year
        // labels are set only afterwards.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.crane_purple_800));
        // This assumes the adapter has at least two pages; otherwise getTabAt returns null and
        // setText throws.
        tabLayout.getTabAt(0).setText("2024");
        tabLayout.getTabAt(1).setText("2023");

        viewPager.addOnPageChangeListener(new HolidayPageChangeListener(this, 2));

        try {
            SharedPreferences adPrefs = this.getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            // Absent preference means false, so a user who never stored the flag sees the ad.
            boolean isEliteVersion = adPrefs.getBoolean("is_tamil_calendar_elite", false);

            if (!isEliteVersion) {
                LinearLayout adContainer = findViewById(R.id.ll_banner_ad);
                // Adaptive banner sized to the screen width in dp, smart banner as fallback
                AdSize bannerAdSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // The width passed in is in dp: widthPixels divided by density. For example,
                    // 720 px at density 2.0 gives 360.
                    bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    // If the adaptive size cannot be computed, the smart banner size is used so
                    // that loading still proceeds.
                    bannerAdSize = AdSize.SMART_BANNER;
                }
                AdBannerLoader.loadBanner(getApplicationContext(), adContainer, bannerAdSize);
            }
        } catch (Exception e) {
            // Exceptions from the preferences or the ad loader are only logged, leaving the screen
            // usable without an ad.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports this id; finish() pops back to the caller, and
        // the super call still runs.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
