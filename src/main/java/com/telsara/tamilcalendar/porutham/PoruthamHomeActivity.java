/*
 * Collects a man's and a woman's star (27 names) and rasi (12 names) through four spinners, keeps
 * each choice as a zero-based position, and on Done opens PoruthamResultActivity with those four
 * positions as extras. onCreate must run its steps in order: views are found first, then
 * initParams builds the name arrays and the connectivity helper that the spinner setup and the
 * interstitial setup read. Unless the "is_tamil_calendar_elite" preference is true, a banner is
 * loaded, and an interstitial too when online. Done shows a loaded interstitial and waits for it
 * to close or fail before navigating. The isActionComplete flag, shared by the Done click and the
 * ad callbacks, decides whether exitActivity really navigates.
 */
package com.telsara.tamilcalendar.porutham;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.telsara.tamilcalendar.utils.DataConnectivityDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PoruthamHomeActivity extends AppCompatActivity {

    /**
     * Each spinner gets its own adapter, but the two star adapters read the same arrStar array and
     * the two rasi adapters read the same arrHoroscope array.
     */
    ArrayAdapter<String> manStarArrayAdapter, womanHoroAdapter, manHoroArrayAdapter, womanStarAdapter;
    String[] arrStar, arrHoroscope;
    MaterialToolbar toolbar;
    Spinner spManStar, spManHoro;
    Button btDone;
    Spinner spWomanStar, spWomanHoro;

    /**
     * Zero-based indexes into arrStar and arrHoroscope, updated by the spinner listeners. They
     * start at 0 to match the setSelection(0) calls, so pressing Done at once sends the first star
     * and the first rasi.
     */
    int iMaleRasiPosition = 0, iMaleStarPosition = 0;
    int iFemaleRasiPosition = 0, iFemaleStarPosition = 0;
    LinearLayout llParent;

    /**
     * Stays null while no interstitial is loaded, and also for elite users, when offline, after a
     * load failure, and after the ad is shown or fails to show. Done reads this field to choose
     * between showing the ad and navigating at once.
     */
    InterstitialAd interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_porutham_home);
        findAllViewById();
        initParams();
        setSpinnerParams();
        setAllOnClickListeners();
        setToolBarProperties();

        setInterstitialAdParams();
        setAdParams();
    }

    SharedPreferences adPrefs;

    /**
     * Elite users get no banner. Any exception while loading it is caught and printed, so onCreate
     * still finishes and the form stays usable.
     */
    private void setAdParams() {
        try {
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            if (!adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
                LinearLayout banner = findViewById(R.id.ll_banner_ad);
                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), banner, getAdSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The completion listener is empty, and the interstitial load in setInterstitialAdParams is
     * sent straight after this call without waiting for it.
     */
    private void initMobileAdsSdk() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Set to true only by a Done click. Cleared by exitActivity once the result screen has been
     * started.
     */
    boolean isActionComplete = false;

    private void setInterstitialAdParams() {
        SharedPreferences adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
        // Either condition leaves interstitialAds null, so Done goes straight to the result
        // screen. dataConnectivityDialog must already have been created by initParams.
        if (adPrefs.getBoolean("is_tamil_calendar_elite", false) || !dataConnectivityDialog.isConnectingToInternet()) {
            this.interstitialAds = null;
        } else {
            try {
                initMobileAdsSdk();
                InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Until this callback runs, Done skips the ad and navigates at once. After
                        // it runs, the next Done shows this ad.
                        PoruthamHomeActivity.this.interstitialAds = interstitialAd;

                        Log.i("Ad Loaded", "Interstitial onAdLoaded success");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                PoruthamHomeActivity.this.interstitialAds = null;
                                // Clearing interstitialAds above means a second Done press
                                // navigates directly instead of showing the used ad again. The
                                // flag is set again before exitActivity so that the close leads to
                                // the result screen.
                                isActionComplete = true;
                                exitActivity();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                PoruthamHomeActivity.this.interstitialAds = null;
                                // This path does not set isActionComplete itself, so it navigates
                                // only because the Done click set the flag just before show().
                                exitActivity();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        try {
                            // The load can fail at any time after onCreate. Because of the flag
                            // check in exitActivity, a failure before Done is pressed does not
                            // navigate.
                            exitActivity();
                            Log.i("ad Failed to Load", loadAdError.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With no ad stored, a later Done press takes the direct exitActivity
                        // path.
                        PoruthamHomeActivity.this.interstitialAds = null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initParams() {
        dataConnectivityDialog = new DataConnectivityDialog(this);
        // Array order defines the star index sent to the result screen. For example, picking
        // "கார்த்திகை" (third entry) sends 2.
        arrStar = new String[]{"அஸ்வினி", "பரணி", "கார்த்திகை",
                "ரோஹிணி", "மிருகசீர்ஷம்", "திரு ஆதிரை", "புனர் பூசம்",
                "பூசம்", "ஆயில்யம்", "மகம்", "பூரம்", "உத்தரம்",
                "ஹஸ்தம்", "சித்திரை", "ஸ்வாதி", "விசாகம்",
                "அனுஷம்", "கேட்டை", "மூலம்", "பூராடம்",
                "உத்திராடம்", "திரு ஓணம்", "அவிட்டம்",
                "சதயம்", "பூரட்டாதி", "உத்திரட்டாதி",
                "ரேவதி"};
        // Twelve rasi names; the same index rule gives "மேஷம்" 0 and "மீனம்" 11.
        arrHoroscope = new String[]{"மேஷம்", "ரிஷபம்", "மிதுனம்",
                "கடகம்", "சிம்மம்", "கன்னி", "துலாம்",
                "விருச்சிகம்", "தனுசு", "மகரம்",
                "கும்பம்", "மீனம்"};
    }

    private void findAllViewById() {
        toolbar = findViewById(R.id.toolbar);
        btDone = findViewById(R.id.bt_done);
        spManHoro = findViewById(R.id.sp_man_horo);
        spManStar = findViewById(R.id.sp_man_star);
        spWomanHoro = findViewById(R.id.sp_woman_horo);
        spWomanStar = findViewById(R.id.sp_woman_star);

        llParent = findViewById(R.id.llParent);
    }

    DataConnectivityDialog dataConnectivityDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up or home item closes this screen. Other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolBarProperties() {

        try {
            // The toolbar's navigation icon just finishes the activity. A setup exception is
            // printed and ignored.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PoruthamHomeActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setAllOnClickListeners() {
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before show(), because the ad's dismiss and show-failure
                // callbacks rely on it to reach the result screen.
                isActionComplete = true;
                if (interstitialAds != null) {
                    interstitialAds.show(PoruthamHomeActivity.this);
                } else exitActivity();
            }
        });
    }


    private void exitActivity() {

        // A failed ad load also calls this, before Done is pressed or after Done has already
        // opened the result screen; the flag, set by Done and cleared once the screen opens, keeps
        // that call from opening the result screen by itself. Navigation only follows a click on
        // Done, directly or after the ad closes or fails to show.
        if (isActionComplete) {
            // Each extra is an int position. With man star 2, man rasi 0, woman star 5 and woman
            // rasi 3, the intent carries those four values under the keys below.
            Intent intent = new Intent(this, PoruthamResultActivity.class);
            intent.putExtra("male_star", iMaleStarPosition);
            intent.putExtra("male_rassi", iMaleRasiPosition);
            intent.putExtra("female_star", iFemaleStarPosition);
            intent.putExtra("female_rassi", iFemaleRasiPosition);
            startActivity(intent);
            // Resetting the flag stops a later ad callback, such as a load that fails after
            // navigation, from opening the result screen again.
            isActionComplete = false;
        }
    }

    private void setSpinnerParams() {

        // Adapters must be attached before setSelection, because a selection index refers to items
        // in the attached adapter.
        setSpinnerAdapters();
        spManHoro.setSelection(0);
        spManStar.setSelection(0);
        spWomanStar.setSelection(0);
        spWomanHoro.setSelection(0);

        // A Spinner also reports its initial selection through onItemSelected. That writes 0,
        // which the field already holds.
        spManHoro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                iMaleRasiPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // If the selection is cleared, a dialog with the message "Error" and a single
                // "சரி" button appears. The stored position keeps its last value.
                new MaterialAlertDialogBuilder(PoruthamHomeActivity.this)
                        .setMessage("Error")
                        .setPositiveButton("சரி", null)
                        .show();
            }
        });

        // Same pattern as the man's rasi spinner, storing the man's star index.
        spManStar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                iMaleStarPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                new MaterialAlertDialogBuilder(PoruthamHomeActivity.this)
                        .setMessage("Error")
                        .setPositiveButton("சரி", null)
                        .show();
            }
        });

        // Stores the woman's rasi index; the onNothingSelected handling matches the other
        // spinners.
        spWomanHoro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                iFemaleRasiPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                new MaterialAlertDialogBuilder(PoruthamHomeActivity.this)
                        .setMessage("Error")
                        .setPositiveButton("சரி", null)
                        .show();
            }
        });

        // Stores the woman's star index used for the "female_star" extra.
        spWomanStar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                iFemaleStarPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                new MaterialAlertDialogBuilder(PoruthamHomeActivity.this)
                        .setMessage("Error")
                        .setPositiveButton("சரி", null)
                        .show();
            }
        });

    }

    private void setSpinnerAdapters() {

        // This adapter holds the 27-star list and backs spManStar; manHoroArrayAdapter holds the 12
        // rasi names for spManHoro, and the woman adapters are paired the same way.
        manStarArrayAdapter = new ArrayAdapter<String>(this, R.layout.textviewspinner, arrStar);
        // textviewspinner draws the closed spinner, while the platform's dropdown item layout
        // draws each row of the open list.
        manStarArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spManStar.setAdapter(manStarArrayAdapter);

        manHoroArrayAdapter = new ArrayAdapter<String>(this, R.layout.textviewspinner, arrHoroscope);
        manHoroArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spManHoro.setAdapter(manHoroArrayAdapter);

        // The woman's rasi adapter is a separate instance over the same arrHoroscope array as the
        // man's.
        womanHoroAdapter = new ArrayAdapter<String>(this, R.layout.textviewspinner, arrHoroscope);
        womanHoroAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWomanHoro.setAdapter(womanHoroAdapter);

        womanStarAdapter = new ArrayAdapter<String>(this, R.layout.textviewspinner, arrStar);
        womanStarAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWomanStar.setAdapter(womanStarAdapter);
    }


    /**
     * Gives the adaptive banner a width equal to the screen width in dp. If reading the display
     * throws, it falls back to SMART_BANNER.
     */
    private AdSize getAdSize() {
        try {
            // Determine the screen width to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Dividing pixels by density gives dp, truncated by the cast. For example, 1080 px at
            // density 2.75 gives 392.7, which becomes 392.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {

        }
        // Reached only when the try block above throws, since its success path returns early.
        return AdSize.SMART_BANNER;
    }

}
