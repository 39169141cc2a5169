/*
 * Shows the two syllable groups for one star, chosen by a number passed in the launching intent,
 * plus a banner ad for users without the premium flag. onCreate inflates the layout, looks up the
 * views, fills the two text views, wires the toolbar back arrow and then loads the ad. The view
 * lookup must run first, because the text and toolbar steps use the fields it sets. Both the
 * toolbar arrow and the home menu item close the screen.
 */
package com.telsara.tamilcalendar.baby;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;

public class BabyNamesResultActivity extends AppCompatActivity implements BabyNames {
    MaterialToolbar toolbar;
    TextView tvTamilNames, tvEnglishNames;
    int iStarNumber;
    LinearLayout llParent;
    SharedPreferences adPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_baby_name_result);

        findAllViewIds();
        initParams();
        setToolBarProperties();
        setAdParams();
    }

    /**
     * setting the loading google ads and showing them
     */
    private void setAdParams() {
        try {
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            // The flag defaults to false, so ads are shown unless a true value has been stored.
            boolean isPremium = adPrefs.getBoolean("is_tamil_calendar_elite", false);
            if (!isPremium) {
                LinearLayout llAdLayout = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), llAdLayout, getAdSize());
            }

        } catch (Exception ex) {
            // A failure while reading preferences or loading the ad is only logged, so the screen
            // still opens without an ad.
            ex.printStackTrace();
        }
    }

    /**
     * initialize the required params
     */
    private void initParams() {
        Intent intent = getIntent();
        // A missing extra gives 0, the first entry. A value outside 0 to 26 makes the array
        // lookups below throw, and nothing here catches that.
        iStarNumber = intent.getIntExtra("star_number", 0);

        tvTamilNames.setText(BABY_NAMES_IN_TAMIL[iStarNumber]);
        tvEnglishNames.setText(BABY_NAMES_IN_ENGLISH[iStarNumber]);
    }


    /**
     * find the view components
     */
    private void findAllViewIds() {
        llParent = findViewById(R.id.llParent);
        toolbar = findViewById(R.id.toolbar);
        tvTamilNames = findViewById(R.id.tv_tamil_name);
        tvEnglishNames = findViewById(R.id.tv_english_name);
    }

    /**
     * click action for the toolbar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item closes the activity, but every item, home included, is still passed
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolBarProperties() {
        try {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * get the ad size for the current display
     */
    private AdSize getAdSize() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to density-independent units and truncates the result, for example
            // 1080 px at density 2.75 gives 392.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception ex) {
            // Falls back to the fixed smart banner size if reading the display metrics or
            // computing the adaptive size throws.
            return AdSize.SMART_BANNER;
        }
    }
}
