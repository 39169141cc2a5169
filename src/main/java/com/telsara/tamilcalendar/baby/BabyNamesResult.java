/*
 * Shows one pair of names, Tamil and English, picked by the "star_number" index from the launching
 * intent out of arrays this class gets by implementing StarNames. onCreate binds the views and
 * fills in the names. It then styles the toolbar and status bar and loads a banner ad unless a
 * stored preference marks the user as elite. The up button closes the screen.
 */
package com.telsara.tamilcalendar.baby;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdSize;

import ads.AdBannerLoader;

import names.StarNames;

public class BabyNamesResult extends AppCompatActivity implements StarNames {
    public Toolbar mToolbar;
    public TextView mTvTamilName;
    public TextView mTvEnglishName;
    public int mPosition;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(R.style.NewAppTheme);
        setContentView(R.layout.form_baby_name_result);
        mToolbar = findViewById(R.id.tool_bar);
        mTvTamilName = findViewById(R.id.tv_tamil_name);
        mTvEnglishName = findViewById(R.id.tv_english_name);

        // A missing extra gives index 0. The value must be a valid index into both name arrays, or
        // the lookups below throw before the toolbar is set up.
        mPosition = getIntent().getIntExtra("star_number", 0);

        mTvTamilName.setText(tamilNames[mPosition]);
        mTvEnglishName.setText(englishNames[mPosition]);

        // Must come before the getSupportActionBar calls below so they act on this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("குழந்தை பெயர்கள்");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mToolbar.setTitleTextColor(Color.WHITE);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(BabyNamesResult.this, R.color.crane_purple_800));
        }

        // Any failure while reading the preference or loading the ad is caught and printed, so the
        // names still show without a banner.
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
                    // The adaptive size takes the screen width in dp: 1080 px at density 2.75
                    // gives 392.7, cast down to 392.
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
        // The up arrow closes this activity; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
