/*
 * Shows one fixed text table on screen, with an optional banner ad and two ways to close. onCreate
 * inflates the layout, binds the views to fields, fills the text, wires the toolbar, then loads
 * the ad. The steps must run in that order: the fields stay null until the layout exists and
 * findAllViewIds runs. The ad is skipped when a stored preference flag is true. The back key and
 * the home menu item set RESULT_OK before finishing, while the toolbar navigation click finishes
 * without setting a result.
 */
package com.telsara.tamilcalendar.manai;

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

public class ManaiAdiActivity extends AppCompatActivity {

    /**
     * Set in findAllViewIds and null until then.
     */
    LinearLayout llParent;
    MaterialToolbar toolbar;
    /**
     * Receives the whole table as one string in initParams.
     */
    TextView tvManai;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findAllViewIds, since findViewById can only find views once this layout
        // is inflated.
        setContentView(R.layout.form_manai);
        findAllViewIds();
        // Needs tvManai, so it has to run after findAllViewIds.
        initParams();

        setToolBarProperties();
        // Runs last, after the layout holding ll_banner_ad has been inflated.
        loadAds();

    }


    /**
     * Reads a boolean from the preferences file in mode 0 (private). A missing key defaults to
     * false, so the ad loads unless the flag was saved as true. Any exception is printed and
     * swallowed, so a failed ad leaves the rest of the screen working.
     */
    private void loadAds() {
        try {
            SharedPreferences adSharedPreferences = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
            if (!adSharedPreferences.getBoolean("is_tamil_calendar_elite", false)) {
                // The ad size is measured from the current display each time the ad is loaded.
                AdUtils.loadGoogleAdaptiveBannerAds(this, findViewById(R.id.ll_banner_ad), getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a single string of rows joined by "\n", with no newline after the last row. Each row
     * is a number plus a word, then a tab-dash-tab separator, then a phrase. The numbers rise from
     * 6 to 100 with gaps (6, 8, 10, 11, 16 …), so an unlisted number has no row. When adding a
     * row, keep the ascending order and put "\n" between rows only.
     */
    private void initParams() {
        tvManai.setText(
                "6 அடி" +
                        "\t-\t" +
                        "நன்மை உண்டு"
                        + "\n" +
                        "8 அடி" +
                        "\t-\t" +
                        "மிகுந்த பாக்கியமுண்டு"
                        + "\n" +
                        "10 அடி" +
                        "\t-\t" +
                        "ஆடு, மாடு குறைவில்லா வாழ்வு தரும்"
                        + "\n" +
                        "11 அடி" +
                        "\t-\t" +
                        "பால் சாதமுண்டு"
                        + "\n" +
                        "16 அடி" +
                        "\t-\t" +
                        "மிகுந்த செல்வமுண்டு"
                        + "\n" +
                        "17 அடி" +
                        "\t-\t" +
                        "அரசனை போல் பாக்கியம் உண்டாகும்"
                        + "\n" +
                        "20 அடி" +
                        "\t-\t" +
                        "இன்பும் தரும் இராஜயோகம் உண்டாகும்"
                        + "\n" +
                        "21 அடி" +
                        "\t-\t" +
                        "பசுக்களுடன் பால் பாக்கியம் கிடைக்கும்"
                        + "\n" +
                        "22 அடி" +
                        "\t-\t" +
                        "மகிழ்ச்சி உண்டாகும், எதிரிகள் அஞ்சுவார்கள்"
                        + "\n" +
                        "26 அடி" +
                        "\t-\t" +
                        "இந்திர வாழ்வு கிடைக்கப்பெறும்"
                        + "\n" +
                        "27 அடி" +
                        "\t-\t" +
                        "மிகுந்த செல்வமுடன் வாழ்க்கை அமையும்"
                        + "\n" +
                        "28 அடி" +
                        "\t-\t" +
                        "தெய்வ பார்வை, செல்வங்களும் கிடைக்கும்"
                        + "\n" +
                        "29 அடி" +
                        "\t-\t" +
                        "பால் வளம், செல்வம் கிடைக்கப்பெறும்"
                        + "\n" +
                        "30 அடி" +
                        "\t-\t" +
                        "லட்சுமி பார்வை பெற்று வாழ்வு சிறக்கும்"
                        + "\n" +
                        "31 அடி" +
                        "\t-\t" +
                        "சிவபெருமானின் அருள் பெறும் நன்மை உண்டாகும்"
                        + "\n" +
                        "32 அடி" +
                        "\t-\t" +
                        "திருமால் பார்வை கிடைக்கபெற்று வாழ்வு சிறப்பாக அமையும்"
                        + "\n" +
                        "33 அடி" +
                        "\t-\t" +
                        "நன்மை கிடைக்கப்பெறுவர்"
                        + "\n" +
                        "35 அடி" +
                        "\t-\t" +
                        "லட்சுமி பார்வை பெற்று வாழ்வு சிறக்கும்"
                        + "\n" +
                        "36 அடி" +
                        "\t-\t" +
                        "அரசாலும் பாக்கியம் கிடைக்கப் பெறுவார்"
                        + "\n" +
                        "37 அடி" +
                        "\t-\t" +
                        "இன்பம், லாபம் கிடைக்கும்"
                        + "\n" +
                        "39 அடி" +
                        "\t-\t" +
                        "இன்பம், சுகம் கிடைக்கும்"
                        + "\n" +
                        "40 அடி" +
                        "\t-\t" +
                        "என்றும் களிப்புடன் திகழ்வார்கள்"
                        + "\n" +
                        "41 அடி" +
                        "\t-\t" +
                        "இன்பம், செல்வம் கிடைக்கும்"
                        + "\n" +
                        "42 அடி" +
                        "\t-\t" +
                        "லக்ஷ்மி துணை கிடைக்கும்"
                        + "\n" +
                        "45 அடி" +
                        "\t-\t" +
                        "சற்புத்திரர் உண்டு"
                        + "\n" +
                        "50 அடி" +
                        "\t-\t" +
                        "பால் வளம் கிடைக்கப்பெறும்"
                        + "\n" +
                        "52 அடி" +
                        "\t-\t" +
                        "தான்யம் உண்டு"
                        + "\n" +
                        "54 அடி" +
                        "\t-\t" +
                        "லாபம் அடைவார்கள்"
                        + "\n" +
                        "56 அடி" +
                        "\t-\t" +
                        "புத்திர பாக்கியம் கிடைக்கும்"
                        + "\n" +
                        "60 அடி" +
                        "\t-\t" +
                        "பொருள் உற்பத்தி உண்டாகும்"
                        + "\n" +
                        "64 அடி" +
                        "\t-\t" +
                        "வெகு சம்பத்துண்டு"
                        + "\n" +
                        "66 அடி" +
                        "\t-\t" +
                        "புத்திர பாக்கியம் கிடைக்கும்"
                        + "\n" +
                        "68 அடி" +
                        "\t-\t" +
                        "திரவிய லாபம் கிடைக்கும்"
                        + "\n" +
                        "75 அடி" +
                        "\t-\t" +
                        "சுகம் உண்டாகும்"
                        + "\n" +
                        "80 அடி" +
                        "\t-\t" +
                        "லக்ஷ்மி துணை கிடைக்கும்"
                        + "\n" +
                        "84 அடி" +
                        "\t-\t" +
                        "சௌபாக்கியம் உண்டாகும்"
                        + "\n" +
                        "85 அடி" +
                        "\t-\t" +
                        "சீமான் ஆவான்"
                        + "\n" +
                        "88 அடி" +
                        "\t-\t" +
                        "சௌபாக்கியம் உண்டாகும்"
                        + "\n" +
                        "89 அடி" +
                        "\t-\t" +
                        "பல வீடு கட்டும் பாக்கியம் உண்டாகும்"
                        + "\n" +
                        "90 அடி" +
                        "\t-\t" +
                        "யோக பாக்கியம் உண்டு"
                        + "\n" +
                        "92 அடி" +
                        "\t-\t" +
                        "ஐஸ்வர்யம் உண்டாகும்"
                        + "\n" +
                        "94 அடி" +
                        "\t-\t" +
                        "அந்நிய தேசம் வாய்ப்பு கிடைக்கும்"
                        + "\n" +
                        "98 அடி" +
                        "\t-\t" +
                        "அந்நிய தேசம் வாய்ப்பு கிடைக்கும்"
                        + "\n" +
                        "99 அடி" +
                        "\t-\t" +
                        "ராஜ்ஜியம் ஆள்வான்"
                        + "\n" +
                        "100 அடி" +
                        "\t-\t" +
                        "சேமத்துடன் வாழ்வான்"
        );
    }


    /**
     * Each id must exist in form_manai. Otherwise findViewById returns null and the next use, such
     * as tvManai.setText, throws a NullPointerException.
     */
    private void findAllViewIds() {
        llParent = findViewById(R.id.llParent);
        toolbar = findViewById(R.id.toolbar);
        tvManai = findViewById(R.id.tv_manai);
    }


    /**
     * Only the home item is handled. It returns an empty intent with RESULT_OK and finishes. The
     * call still falls through to super, so this method returns super's answer for every item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent returnIntent = new Intent();
            // The empty intent carries no extras, so the caller only learns that the user left
            // normally.
            setResult(RESULT_OK, returnIntent);
            this.finish(); //this will return to the previous activity
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The click only calls finish, so no result is set here. The caller then gets the activity's
     * default RESULT_CANCELED unless a result was set earlier. Exceptions are printed and ignored,
     * leaving the toolbar without a click handler.
     */
    private void setToolBarProperties() {
        try {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();// close this activity and return to previous activity (if there is any)
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * super.onBackPressed is not called, so this method alone decides what happens. It mirrors the
     * home-item path, setting RESULT_OK before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        this.finish(); //this will return to the previous activity
    }

    /**
     * Converts the display width from pixels to density-independent pixels and asks for an
     * anchored adaptive banner that width. If anything throws, it falls back to the fixed
     * SMART_BANNER size, so loadAds always gets a size.
     */
    private AdSize getAdSize() {
        try { // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // The cast truncates. For example, 1080 px at density 2.625 gives 411.43, which
            // becomes 411 dp.
            int adWidth = (int) (adWidthPixels / density); // We can also use a fixed width such as 300 or 350 DPs
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            return AdSize.SMART_BANNER;
        }
    }
}
