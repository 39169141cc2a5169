/*
 * Builds the government-holiday screen in one pass of onCreate. It sets up a toolbar with a Tamil
 * title and an up arrow, and a ViewPager of holiday pages whose two tabs are labelled with years.
 * Users without the stored elite flag also get a banner ad. The pager adapter and the page-change
 * listener both receive the value 1; the Hindu and Muslim screens use the same layout but pass 2
 * and 3. Tapping the up arrow closes the activity.
 */
package com.telsara.tamilcalendar.holiday.government;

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

public class GovernmentHolidayActivity extends AppCompatActivity implements CalendarRefresher {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout picks up its
        // attributes.
        this.setTheme(R.style.NewAppTheme);
        this.setContentView(R.layout.form_common_holiday);

        toolbar = findViewById(R.id.tool_bar);
        viewPager = findViewById(R.id.vp_home);
        tabLayout = findViewById(R.id.tab_home);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("அரசு விடுமுறை நாட்கள்");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_800));
        }
        HolidayPagerAdapter adapter = new HolidayPagerAdapter(this.getSupportFragmentManager(), 1);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the tab labels set
        // below must come after it or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.crane_purple_800));

        // getTabAt returns null when the adapter supplies fewer than two pages, and this line
        // would then throw.
        tabLayout.getTabAt(0).setText("2024");
        tabLayout.getTabAt(1).setText("2023");
        // The listener gets the activity itself and the same 1 that was given to the adapter.
        viewPager.addOnPageChangeListener(new HolidayPageChangeListener(this, 1));

        try {
            SharedPreferences adPrefs = this.getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            // A missing key reads as false, so ads show unless the flag has been stored as true.
            boolean isEliteVersion = adPrefs.getBoolean("is_tamil_calendar_elite", false);

            if (!isEliteVersion) {
                LinearLayout adContainer = findViewById(R.id.ll_banner_ad);
                // Adaptive banner sized to the screen width in dp, smart banner as fallback
                AdSize bannerAdSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // The screen width is converted from pixels to dp. For example, 1080 px at
                    // density 2.75 gives 392.7, which is truncated to 392.
                    bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    // Any failure while measuring the display falls back to the fixed smart banner
                    // size instead of dropping the ad.
                    bannerAdSize = AdSize.SMART_BANNER;
                }
                AdBannerLoader.loadBanner(getApplicationContext(), adContainer, bannerAdSize);
            }
        } catch (Exception e){
            // A failure here only loses the ad; the toolbar, pager and tabs set up above are
            // already in place.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, and finishing the activity
        // returns to the previous screen.
        if (item.getItemId() == android.R.id.home)  {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
