/*
 * Shows a list in a RecyclerView under a toolbar with a fixed title. onCreate sets up the toolbar
 * and status bar, then starts MozhigalLoadTask with this activity to fill the list. It loads a
 * banner ad sized to the screen width unless a stored preference flag is true. The system back
 * action and the toolbar up arrow both finish with RESULT_OK and an empty intent, so a caller
 * expecting a result always receives OK.
 */
package com.telsara.tamilcalendar.pazhamozhigal;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import ads.AdBannerLoader;

import com.telsara.tamilcalendar.R;
import com.google.android.gms.ads.AdSize;

import org.json.JSONObject;

import tasks.MozhigalLoadTask;

public class PazhaMozhigalActivity extends AppCompatActivity {


    // toolbar
    public Toolbar toolbar;

    public static final int defaultIndex = 0;

    // recyclerView
    public RecyclerView pazhaRecyclerView;

    // json object
    public JSONObject jsonData;

    @Override
    public final void onBackPressed() {
        // Finishing through setResult means the caller's result callback sees RESULT_OK, the same
        // as with the up arrow below.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewAppTheme);                    // Setting the theme NewAppTheme.
        setContentView(R.layout.form_pazhamozhigal);                // Setting the content view to the activity.
        toolbar = findViewById(R.id.tool_bar);

        pazhaRecyclerView = findViewById(R.id.rec_pazhamozhigal);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("\u0baa\u0bb4\u0bae\u0bc6\u0bbe\u0bb4\u0bbf");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);

        // Status bar colouring needs API 21, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.crane_purple_900));
        }

        // to bind data to recyclerview
        new MozhigalLoadTask(this).execute();

        try {
            // Same preference file and key as MonthViewActivity; a missing key reads as false, so
            // the banner is loaded.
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
                    // Pixels divided by density gives dp, for example 720 px at density 2.0 is 360
                    // dp; if this throws, the smart banner size is used.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (metrics.widthPixels / metrics.density));
                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }
                AdBannerLoader.loadBanner(getApplicationContext(), mAdView, adSize);
            }
        } catch (Exception e) {
            // Failures while reading the preference or loading the ad are only logged, so the list
            // screen still opens.
            e.printStackTrace();
        }

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow ends the screen with the same OK result as the system back action.
        if (id == android.R.id.home) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK,returnIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
