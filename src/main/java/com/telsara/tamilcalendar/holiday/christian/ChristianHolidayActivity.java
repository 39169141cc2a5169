/*
 * Shows Christian holidays on tabs backed by HolidayPagerAdapter, with a TabLayout kept in step
 * with the ViewPager and a HolidayPageChangeListener attached. onCreate sets the theme and layout,
 * styles the toolbar and builds the pager and tabs. It then loads a banner ad unless the stored
 * elite flag is set. The up button finishes the screen.
 */
package com.telsara.tamilcalendar.holiday.christian;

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

import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;

import ads.AdBannerLoader;

import holiday.HolidayPageChangeListener;
import holiday.HolidayPagerAdapter;

import calendar.CalendarRefresher;

public class ChristianHolidayActivity extends AppCompatActivity implements CalendarRefresher {
    public Toolbar mToolbar;
    public ViewPager mViewPager;
    public TabLayout mTabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.NewAppTheme);
        setContentView(R.layout.form_common_holiday);
        mToolbar = findViewById(R.id.tool_bar);
        mViewPager = findViewById(R.id.vp_home);
        mTabLayout = findViewById(R.id.tab_home);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("கிறிஸ்தவ பண்டிகைகள்");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mToolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_800));
        }

        // The pager gets its adapter before setupWithViewPager, because the tab layout builds its
        // tabs from the adapter's pages.
        HolidayPagerAdapter adapter = new HolidayPagerAdapter(getSupportFragmentManager(), 0);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        mTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.crane_purple_800));
        // The year labels are written after setupWithViewPager, which creates the tabs.
        // getTabAt(1) needs the adapter to supply at least two pages.
        mTabLayout.getTabAt(0).setText("2024");
        mTabLayout.getTabAt(1).setText("2023");
        // The listener receives this activity and the same 0 that is passed to the adapter.
        mViewPager.addOnPageChangeListener(new HolidayPageChangeListener(this, 0));

        // Errors in the preference read or the ad load are caught and printed, so the holiday tabs
        // still show without a banner.
        try {
            SharedPreferences settings = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
            boolean is_elite_user = settings.getBoolean("is_tamil_calendar_elite", false);
            if (!is_elite_user) {
                LinearLayout llBannerAd = findViewById(R.id.ll_banner_ad);
                AdSize adSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // Width in dp is widthPixels divided by density: 720 px at density 2.0 gives
                    // 360. If this sizing throws, the smart banner is used instead.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    // Fall back to a smart banner when the adaptive size cannot be computed
                    adSize = AdSize.SMART_BANNER;
                }
                AdBannerLoader.loadBanner(getApplicationContext(), llBannerAd, adSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity and still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
