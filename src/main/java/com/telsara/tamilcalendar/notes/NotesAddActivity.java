/*
 * Screen for writing one note with a title, body and entry date, saving it through Notes and then
 * leaving either to the note detail screen or back to the caller with a result. onCreate binds the
 * views, fills the entry date from the intent or today, wires the toolbar menu and date picker,
 * and starts banner and interstitial ads unless the stored elite flag is set. Saving sets
 * isActionComplete, which exitActivity requires. When an interstitial is loaded, leaving is
 * deferred to its dismiss or show-failure callback instead of happening at once.
 */
package com.telsara.tamilcalendar.notes;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.ads.AdUtils;
import com.telsara.tamilcalendar.utils.CommonCalculationUtils;
import com.telsara.tamilcalendar.utils.CommonCalendarUtilities;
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
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NotesAddActivity extends AppCompatActivity {
    LinearLayout llParent;
    TextInputEditText etTitle, etContent;
    MaterialToolbar toolbar;
    DataConnectivityDialog dataConnectivityDialog;
    TextView tvDate;
    DatePickerDialog datePickerDialog;
    Calendar calendar;
    String strTitle, strContent;
    /**
     * Guards exitActivity: it stays false until a note is saved, so ad callbacks that call
     * exitActivity before then do nothing.
     */
    boolean isActionComplete = false;
    /**
     * Entry date in milliseconds, taken from the entry_date extra or the date picker and passed
     * back on exit.
     */
    long entryDate;
    SharedPreferences adPrefs;
    /**
     * Loaded interstitial, or null when none has loaded, ads are skipped, or the ad was dismissed
     * or failed to show; saveNotes checks it to choose between showing the ad and exiting
     * directly.
     */
    InterstitialAd interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_notes_add);
        // Views are bound first because initParams writes to tvDate, the toolbar setup uses the
        // bound toolbar, and the picker listener writes to tvDate.
        findAllViewByIds();
        // Must run before setInterstitialAdParams, which calls isConnectingToInternet on the
        // DataConnectivityDialog created here.
        initParams();
        setToolBarProperties();
        setDatePickerDialog();
        setInterstitialAdParams();
        setAdParams();
    }

    private void setAdParams() {
        try {
            // The elite flag in this private preferences file decides whether any ads are shown; a
            // missing flag counts as false, so ads load by default.
            adPrefs = getSharedPreferences(
                    "dgTCalendarAdPrefsFile", MODE_PRIVATE
            );
            boolean isTamilCalendarElite = adPrefs.getBoolean("is_tamil_calendar_elite", false);
            if (!isTamilCalendarElite) {
                LinearLayout rlBannerAd = findViewById(R.id.ll_banner_ad);
                // The banner goes into ll_banner_ad, sized by getAdSize to the screen width; any
                // exception is only printed, leaving the screen without a banner.
                AdUtils.loadGoogleAdaptiveBannerAds(
                        getApplicationContext(), rlBannerAd, getAdSize()
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMobileAdsSdk() {
        // The completion listener is empty, so nothing waits on initialization; the interstitial
        // load is issued right after this call.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
    }

    private void setInterstitialAdParams() {
        boolean isTamilCalendarElite = getSharedPreferences(
                "dgTCalendarAdPrefsFile", MODE_PRIVATE
        ).getBoolean("is_tamil_calendar_elite", false);
        // An interstitial is requested only for non-elite users with a connection; otherwise the
        // reference is cleared so saveNotes exits directly.
        if (!isTamilCalendarElite && dataConnectivityDialog.isConnectingToInternet()) {
            try {
                String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
                initMobileAdsSdk();
                AdRequest interstitialAdRequest = new AdRequest.Builder().build();
                InterstitialAd.load(
                        this, adUnitId, interstitialAdRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                                Log.i("Ad Loaded", "Interstitial onAdLoaded success");
                                // Stores the loaded ad in the activity field, which the callback
                                // parameter shadows, so saveNotes can show it later.
                                NotesAddActivity.this.interstitialAds = interstitialAds;
                                NotesAddActivity.this.interstitialAds.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when fullscreen content is dismissed.
                                                // Make sure to set your reference to null so you don't
                                                // show it a second time.
                                                NotesAddActivity.this.interstitialAds = null;
                                                // Setting the flag here keeps exitActivity
                                                // effective, so leaving the screen after a save
                                                // waits until the ad closes.
                                                isActionComplete = true;
                                                exitActivity();
                                                Log.d("TAG", "The ad was dismissed.");
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                // Called when fullscreen content failed to show.
                                                // Make sure to set your reference to null so you don't
                                                // show it a second time.
                                                NotesAddActivity.this.interstitialAds = null;
                                                // The ad is only shown after saveNotes has set
                                                // isActionComplete, so this exit proceeds even
                                                // though the ad never appeared.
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
                                try {
                                    // When the load fails before any save, isActionComplete is
                                    // still false and this call does nothing; the reference is
                                    // then cleared so saveNotes exits directly.
                                    exitActivity();
                                    Log.i("ad Failed to Load",
                                            loadAdError.getMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                interstitialAds = null;

                            }
                        });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            interstitialAds = null;
        }
    }

    private void initParams() {
        dataConnectivityDialog = new DataConnectivityDialog(NotesAddActivity.this);
        calendar = new GregorianCalendar();
        // Defaults to today's date in milliseconds when the caller sends no entry_date;
        // Calendar.MONTH is zero-based and goes to the helper as is.
        entryDate = getIntent().getLongExtra("entry_date",
                CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)));
        // Shows the entry date right away, which is why the views must already be bound.
        tvDate.setText(
                CommonCalendarUtilities.displayDateForTimeInMilliSeconds(entryDate)
        );
    }

    private void copyResult() {
        copyToClipboard(
                this, etContent.getText().toString()
        );
    }

    private void copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboardManager
                    = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Places the body as plain text under a fixed label, then shows a dialog with one
            // dismiss button; if any step throws, the error is only printed and no dialog appears.
            ClipData clipData = ClipData.newPlainText("குறிப்புகள்", text);
            clipboardManager.setPrimaryClip(clipData);
            new MaterialAlertDialogBuilder(NotesAddActivity.this)
                    .setMessage(
                            "குறிப்புகள் கிளிப்போர்டில் சேர்க்கப்பட்டது")
                    .setPositiveButton("சரி", null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveNotes() {
        // A note is accepted when at least one of title and content has text; the title and body
        // are read only after that check.
        if (isAllFieldsValid()) {
            Notes notes = new Notes();
            strTitle = CommonCalculationUtils.getStringValue(etTitle);
            strContent = CommonCalculationUtils.getStringValue(etContent);
            notes.setTitle(strTitle);
            notes.setNotes(strContent);
            notes.setEntryDate(entryDate);
            // After saving, the keyboard is hidden and the flag is set before either showing the
            // ad or exiting, because both exit paths depend on the flag.
            notes.save();
            hideKeyboard();
            isActionComplete = true;
            // With an ad loaded, the screen closes from the ad's dismiss or show-failure callback
            // rather than here.
            if (interstitialAds != null) {
                interstitialAds.show(NotesAddActivity.this);
            } else {
                exitActivity();
            }
        } else {
            // Reached only when both fields are empty; the dialog has one dismiss button and the
            // screen stays open.
            new MaterialAlertDialogBuilder(NotesAddActivity.this)
                    .setMessage(
                            "குறிப்புகள் தலைப்பு காலியாக உள்ளது")
                    .setPositiveButton("சரி", null)
                    .show();
        }
    }

    private void exitActivity() {
        // Does nothing until a save has completed, so ad callbacks cannot close an unsaved form.
        if (isActionComplete) {
            boolean isFromHome =
                    getIntent().getBooleanExtra("is_from_home", false);
            // Callers that set is_from_home get the detail screen for the saved date, with
            // CLEAR_TOP removing activities above an existing detail screen in the task; other
            // callers get RESULT_OK with entry_date through setResult.
            if (isFromHome) {
                Intent intent = new Intent(NotesAddActivity.this,
                        NotesDetailActivity.class);
                intent.putExtra("entry_date", entryDate);
                intent.putExtra("is_first_entry", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("entry_date", entryDate);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void findAllViewByIds() {
        llParent = findViewById(R.id.llParent);
        toolbar = findViewById(R.id.toolbar);
        etTitle = findViewById(R.id.met_title);
        etContent = findViewById(R.id.met_content);
        tvDate = findViewById(R.id.tv_date);
    }

    private void setToolBarProperties() {
        try {
            // The navigation button finishes without saving and sets no result.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @SuppressLint("NonConstantResourceId")
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Each item id is tested separately, and false is returned for every item,
                    // including the handled ones.
                    int itemId = item.getItemId();
                    if (itemId == android.R.id.home) {
                        finish();
                    }
                    if (itemId == R.id.action_save) {
                        saveNotes();
                    }
                    if (itemId == R.id.action_calendar) {
                        datePickerDialog.show();
                    }
                    if (itemId == R.id.action_copy) {
                        // Copying is refused with a dialog when the body is empty; the title is
                        // never copied.
                        if (!isContentEmpty()) {
                            copyResult();
                        } else {
                            new MaterialAlertDialogBuilder(NotesAddActivity.this)
                                    .setMessage("உங்கள் குறிப்புகள் உள்ளடக்கம் காலியாக " +
                                            "உள்ளது. கிளிப்போர்டுக்கு ஒன்றும் நகலெடுக்கப்படவில்லை")
                                    .setPositiveButton("சரி", null)
                                    .show();
                        }
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDatePickerDialog() {
        // Replaces the calendar from initParams, so the picker opens on the current date even when
        // entry_date was passed in.
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, like Calendar.MONTH, so the values pass
                // straight to the helpers; picking the third month gives month 2.
                calendar.set(year, month, dayOfMonth);
                entryDate = CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(
                        year, month, dayOfMonth);
                tvDate.setText(CommonCalendarUtilities
                        .displaySelectedDate(year, month, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

    }

    private boolean isAllFieldsValid() {

        // Returns false only when both fields are empty: an empty title with body text, or a title
        // with an empty body, is valid.
        if (isContentEmpty() && isTitleEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isTitleEmpty() {
        if (CommonCalculationUtils.isEditTextInputEmpty(etTitle)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isContentEmpty() {
        if (CommonCalculationUtils.isEditTextInputEmpty(etContent)) {
            return true;
        } else {
            return false;
        }
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = this.getCurrentFocus();
        // Nothing is hidden when no view has focus, since there is no window token to pass.
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(),
                    0);
        }
    }

    private AdSize getAdSize() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixel width to density-independent width: 1080 pixels at density 3.0 gives
            // 360, the width the adaptive banner is sized for.
            int adWidth = (int) (widthPixels / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(NotesAddActivity.this, adWidth);
        } catch (Exception e) {
            // Any failure while measuring the display falls back to the fixed smart banner size.
            return AdSize.SMART_BANNER;
        }
    }
}
