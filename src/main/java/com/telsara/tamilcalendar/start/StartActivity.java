/*
 * Shows the app version on a splash screen, then reads the bundled Tamil calendar JSON on a
 * background thread to pick the current year's entry and the span of years it covers. Back on the
 * main thread it decides whether to gather ad consent and show an app-open ad before opening the
 * home screen. Control runs from onCreate through loadTamilCalendarJsonData and
 * initAppOpenAdsAndStartHomeActivity, then through the consent callbacks into
 * loadAndShowAppOpenAdsIfEligible. That method either opens home at once or starts the ads SDK and
 * waits on a timer before showing an ad. Most paths end in startHomeActivity, which stores the
 * chosen year's data in preferences and passes the year range to the home screen.
 */
package com.telsara.tamilcalendar.start;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.application.TamilCalendarApplication;
import com.telsara.tamilcalendar.home.NewHomeActivity;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.AppUtils;
import com.telsara.tamilcalendar.utils.CalendarUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class StartActivity extends AppCompatActivity {

    TextView tvVersion;
    String versionName = "";
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    /**
     * Guards initializeMobileAdsSdk so the SDK setup runs at most once for this activity, even if
     * the eligibility check is reached more than once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Number of recorded app entries needed before an app-open ad is tried; initParams sets it to
     * 2, so an entry count of 0 or 1 goes straight to the home screen.
     */
    int appOpenAdsLoadCount;
    int appEntryCount;
    boolean loadAppOpenAds;
    SharedPreferences adPrefs;
    SharedPreferences appEntryCountPrefs;
    SharedPreferences tamilCalendarJsonDataPrefs;
    /**
     * START_YEAR and END_YEAR end up as the lowest and highest years found in the asset data, and
     * are passed on as the selectable range.
     */
    int START_YEAR;
    int END_YEAR;
    TamilCalendarData currentYearTamilCalendarData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_start);
        findAllViewByIds();
        setVersion();
        initParams();
        // Must follow initParams, because the background parse widens START_YEAR and END_YEAR from
        // the defaults set there.
        loadTamilCalendarJsonData();
    }

    private void setVersion() {
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            // Used when the package lookup fails, so the version label always gets some text.
            versionName = "1.0.0";
        }
        tvVersion.setText(getResources().getText(R.string.version_text) + " " + versionName);
    }

    private void findAllViewByIds() {
        tvVersion = findViewById(R.id.tv_version);
    }

    private void initParams() {
        // Both bounds start at the default year, so parsing can only widen the range; data for
        // 2024 to 2027 gives 2024 and 2027, and the default year stays inside the range even if
        // the data lacks it.
        START_YEAR = AppUtils.DEFAULT_CURRENT_YEAR;
        END_YEAR = AppUtils.DEFAULT_CURRENT_YEAR;
        appOpenAdsLoadCount = 2;
        loadAppOpenAds = true;
        adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);
        appEntryCountPrefs = this.getSharedPreferences("appEntryCountPrefsFile", MODE_PRIVATE);
        tamilCalendarJsonDataPrefs = this.getSharedPreferences("tamilCalendarJsonDataFile", MODE_PRIVATE);
        try {
            // A missing key gives 0. A stored value that can't be read as an int throws, and the
            // catch also falls back to 0.
            appEntryCount = appEntryCountPrefs.getInt("app_entry_count", 0);
        } catch (Exception e) {
            appEntryCount = 0;
        }
    }

    private void loadTamilCalendarJsonData() {
        // Parsing runs on a single worker thread to keep the splash responsive, and the handler
        // hands control back to the main looper because consent, ads and starting activities need
        // the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                populateCurrentYearTamilCalendarData();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initAppOpenAdsAndStartHomeActivity();
                    }
                });
            }
        });
        // Lets the one queued task finish but accepts no further work, so the worker thread ends
        // after this load.
        executor.shutdown();
    }

    private void populateCurrentYearTamilCalendarData() {
        try (InputStream inputStream = AppUtils.getJsonInputStreamFromAssets(StartActivity.this);
             Reader reader = new InputStreamReader(inputStream)) {
            Type listType = new TypeToken<List<TamilCalendarData>>() {
            }.getType();
            // The asset holds a JSON array of per-year records, parsed in one pass into a list.
            List<TamilCalendarData> tamilCalendarDataList = new Gson().fromJson(reader, listType);
            for (TamilCalendarData tcd : tamilCalendarDataList) {
                // If several records share the current year, the last one in the list wins.
                if (tcd.getYear() == CalendarUtils.getCurrentYear()) {
                    currentYearTamilCalendarData = tcd;
                }
                if (tcd.getYear() < START_YEAR) {
                    START_YEAR = tcd.getYear();
                }
                if (tcd.getYear() > END_YEAR) {
                    END_YEAR = tcd.getYear();
                }
            }
            // Fall back to 2025 data when the current year is not in the assets
            if (currentYearTamilCalendarData == null) {
                for (TamilCalendarData tcd : tamilCalendarDataList) {
                    if (tcd.getYear() == AppUtils.DEFAULT_CURRENT_YEAR) {
                        currentYearTamilCalendarData = tcd;
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    private void initAppOpenAdsAndStartHomeActivity() {
        // The elite flag in the ad preferences skips consent and ads entirely.
        if (adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
            startHomeActivity();
        } else {
            try {
                if (loadAppOpenAds) {
                    ((TamilCalendarApplication) getApplication()).initializeAppOpenAdParams();
                    try {
                        // The application's app-open parameters are set up before consent is
                        // requested; if the consent setup throws, the eligibility check runs
                        // directly.
                        initAdsConsentParams();
                    } catch (Exception e) {
                        loadAndShowAppOpenAdsIfEligible();
                    }
                } else {
                    startHomeActivity();
                }
            } catch (Exception e) {
                startHomeActivity();
            }
        }
    }

    private void initAdsConsentParams() {
        try {
            ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // The request is asynchronous. A form that is available leads to loadConsentForm,
            // while success without a form, failure or a thrown exception all go straight to the
            // ad eligibility check.
            consentInformation.requestConsentInfoUpdate(this, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            if (consentInformation.isConsentFormAvailable()) {
                                loadConsentForm();
                            } else {
                                loadAndShowAppOpenAdsIfEligible();
                            }
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        @Override
                        public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                            loadAndShowAppOpenAdsIfEligible();
                        }
                    });
        } catch (Exception e) {
            loadAndShowAppOpenAdsIfEligible();
        }
    }

    public void loadConsentForm() {
        try {
            UserMessagingPlatform.loadConsentForm(
                    this,
                    new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                        @Override
                        public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                            StartActivity.this.consentForm = consentForm;
                            // While consent is still REQUIRED the form is shown, and dismissing it
                            // reloads the form, which rechecks the status. Once the status is no
                            // longer REQUIRED, the flow moves on to the ad check.
                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                                consentForm.show(
                                        StartActivity.this,
                                        new ConsentForm.OnConsentFormDismissedListener() {
                                            @Override
                                            public void onConsentFormDismissed(FormError formError) {
                                                consentInformation.getConsentStatus();
                                                loadConsentForm();
                                            }
                                        });
                            } else {
                                loadAndShowAppOpenAdsIfEligible();
                            }
                        }
                    },
                    new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                        @Override
                        public void onConsentFormLoadFailure(FormError formError) {
                            loadAndShowAppOpenAdsIfEligible();
                        }
                    }
            );
        } catch (Exception e) {
            loadAndShowAppOpenAdsIfEligible();
        }
    }

    /**
     * Worked case: with the elite flag off and the threshold at 2, an entry count of 1 opens home
     * directly. A count of 2 or more starts the SDK and a 5000 ms timer, after which the ad is
     * offered.
     */
    private void loadAndShowAppOpenAdsIfEligible() {
        try {
            if (adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
                startHomeActivity();
            } else {
                if (appEntryCount >= appOpenAdsLoadCount) {
                    if (loadAppOpenAds) {
                        initializeMobileAdsSdk();
                        createTimer(5000);
                    } else {
                        startHomeActivity();
                    }
                } else {
                    startHomeActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first call sees false and continues;
        // later calls return at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // MobileAds.initialize is called off the main thread. loadAd is queued on the UI thread as
        // soon as initialize returns, without waiting for its empty completion callback. A load
        // that throws opens the home screen instead.
        new Thread(
                () -> {
                    MobileAds.initialize(StartActivity.this, initializationStatus -> {
                    });
                    runOnUiThread(() -> {
                        try {
                            ((TamilCalendarApplication) getApplication()).loadAd(StartActivity.this);
                        } catch (Exception e) {
                            startHomeActivity();
                        }

                    });
                })
                .start();
    }

    /**
     * The ticks are ignored; the timer only delays. After the given time, onFinish asks the
     * application to show its ad and opens home from the completion listener.
     */
    private void createTimer(long milliseconds) {
        final CountDownTimer countDownTimer =
                new CountDownTimer(milliseconds, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        ((TamilCalendarApplication) getApplication()).showAdIfAvailable(
                                StartActivity.this,
                                new TamilCalendarApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        startHomeActivity();
                                    }
                                });
                    }
                };
        countDownTimer.start();
    }

    private void startHomeActivity() {
        Gson gson = new Gson();
        // The chosen year's record is stored as JSON under a fixed key; SubamugurthamActivity
        // reads this key and the year-range extras back.
        String tamilCalendarDataJson = gson.toJson(currentYearTamilCalendarData);
        SharedPreferences.Editor editor = tamilCalendarJsonDataPrefs.edit();
        editor.putString("tamil_calendar_json_data_key", tamilCalendarDataJson);
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // screen can read the value right away.
        editor.apply();
        Intent intent = new Intent(StartActivity.this, NewHomeActivity.class);
        intent.putExtra("start_year_key", START_YEAR);
        intent.putExtra("end_year_key", END_YEAR);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back from home does not
        // return here.
        finish();
    }

}
