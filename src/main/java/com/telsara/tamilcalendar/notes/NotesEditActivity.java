/*
 * Lets the user edit, re-date, copy or delete one stored note, then hands the note's date back to
 * the caller. onCreate binds the views and fills them from the launching intent's extras. It then
 * builds the date picker and, for users without the stored upgrade flag, loads a banner and, when
 * a connection is present, an interstitial. The toolbar menu drives the actions: save writes the
 * fields over the row for noteId through LitePal, and delete removes that row after confirmation.
 * Both paths finish with RESULT_OK and an "entry_date" extra; on save with a loaded interstitial,
 * finishing waits for the ad's dismiss or failure callback.
 */
package com.telsara.tamilcalendar.notes;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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

import org.litepal.LitePal;

public class NotesEditActivity extends AppCompatActivity {
    LinearLayout llParent;
    MaterialToolbar toolbar;
    TextInputEditText etTitle, etContent;
    /**
     * Millisecond timestamp of the note's date, seeded from the intent, replaced when a date is
     * picked and sent back in the result.
     */
    long entryDate;
    TextView tvDate;
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    String strTitle, strContent;
    /**
     * Row id used by both update and delete.
     */
    int noteId;
    /**
     * Holds a loaded interstitial, or null when none loaded, the upgrade flag is set, there was no
     * connection, or the ad was already dismissed or failed to show; updateNotes branches on this.
     */
    InterstitialAd interstitialAds;
    DataConnectivityDialog dataConnectivityDialog;
    SharedPreferences adPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_notes_edit);
        // Views must be bound before initParams writes into tvDate, etTitle and etContent, and
        // initParams must run before setInterstitialAdParams reads the dataConnectivityDialog it
        // creates.
        findAllViewByIds();
        initParams();
        setToolBarProperties();
        setDatePickerDialog();
        setInterstitialAdParams();
        setAdParams();
    }

    private void setAdParams() {
        try {
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE);
            boolean is_elite_version_upgrade = adPrefs.getBoolean("is_tamil_calendar_elite", false);

            // The banner loads only when the upgrade flag is false or absent; any exception is
            // printed and the screen carries on without a banner.
            if (!is_elite_version_upgrade) {
                LinearLayout adContainerView = findViewById(R.id.ll_banner_ad);

                AdUtils.loadGoogleAdaptiveBannerAds(getApplicationContext(), adContainerView, getAdSize());


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMobileAdsSdk() {
        // The completion listener is empty, so the interstitial load below is requested without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void setInterstitialAdParams() {

        boolean is_elite_version_upgrade = getSharedPreferences("dgTCalendarAdPrefsFile", Context.MODE_PRIVATE)
                .getBoolean("is_tamil_calendar_elite", false);

        // Both checks must pass to request an ad; otherwise the field is set to null so saving
        // exits at once.
        if (!is_elite_version_upgrade && dataConnectivityDialog.isConnectingToInternet()) {
            initMobileAdsSdk();
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(NotesEditActivity.this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.i("Ad Loaded", "Interstitial onAdLoaded success");
                        interstitialAds = interstitialAd;


                        // This callback ties finishing to the ad: exitActivity runs only after the
                        // ad is dismissed or fails to show, not when it merely appears.
                        interstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before exiting so a later save does not try to show the
                                // same ad again.
                                interstitialAds = null;
                                // Called when fullscreen content is dismissed.
                                exitActivity();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAds = null;
                                // Called when fullscreen content failed to show.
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
                            Log.i("ad Failed to Load", loadAdError.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // With no ad, updateNotes falls back to calling exitActivity directly.
                        interstitialAds = null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            interstitialAds = null;
        }
    }

    private void initParams() {
        dataConnectivityDialog = new DataConnectivityDialog(NotesEditActivity.this);
        // Missing extras fall back to 1 for both the id and entry_date, so a launch without them
        // targets row 1 with a timestamp of 1 ms.
        noteId = getIntent().getIntExtra("id", 1);
        entryDate = getIntent().getLongExtra("entry_date", 1);
        tvDate.setText(CommonCalendarUtilities.displayDateForTimeInMilliSeconds(entryDate));
        strContent = getIntent().getStringExtra("notes_content");
        strTitle = getIntent().getStringExtra("notes_title");
        calendar = new GregorianCalendar();
        calendar.setTimeInMillis(entryDate);
        etTitle.setText(strTitle);
        etContent.setText(strContent);
    }

    private void setDatePickerDialog() {
        // calendar is reassigned to the current time here, so the picker opens on today's date and
        // the value set from entryDate in initParams is replaced.
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(NotesEditActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based as DatePicker reports it and is passed unchanged to
                // the helpers. Only entryDate and the label change here; nothing is stored until
                // save is chosen.
                calendar.set(year, monthOfYear, dayOfMonth);
                entryDate = CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(year, monthOfYear, dayOfMonth);
                tvDate.setText(CommonCalendarUtilities.displaySelectedDate(year, monthOfYear, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void copyResult() {
        // Only the content field is copied; the title is not included.
        String result = etContent.getText().toString();
        copyToClipboard(NotesEditActivity.this, result);
    }

    private void copyToClipboard(Context context, String result) {
        try {
            String copyLabel = "குறிப்புகள்";
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The Tamil label is only the clip's description; the note text is the copied value.
            ClipData clip = ClipData.newPlainText(copyLabel, result);
            clipboard.setPrimaryClip(clip);
            new MaterialAlertDialogBuilder(NotesEditActivity.this)
                    .setMessage("குறிப்புகள் கிளிப்போர்டில் சேர்க்கப்பட்டது")
                    .setPositiveButton("சரி", null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This writes entryDate and the current field text over the row with noteId. The screen then
     * closes, straight away or after the ad.
     */
    public void updateNotes() {

        Notes notes = new Notes();
        notes.setEntryDate(entryDate);
        // The current field text is read here, not the values loaded in initParams, so the user's
        // edits are what gets written.
        strTitle = CommonCalculationUtils.getStringValue(etTitle);
        strContent = CommonCalculationUtils.getStringValue(etContent);
        notes.setNotes(strContent);
        notes.setTitle(strTitle);
        // LitePal's update by id writes the fields set on this object onto the existing row whose
        // id is noteId.
        notes.update(noteId);
        // The keyboard is hidden while a view still has focus, before the ad covers the window or
        // the activity finishes.
        hideKeyboard();

        if (interstitialAds != null) {
            interstitialAds.show(NotesEditActivity.this);
        } else {
            exitActivity();
        }
    }

    private void exitActivity() {
        // The caller gets RESULT_OK and the possibly changed date, so it can tell which date the
        // note now has.
        Intent intent = new Intent();
        intent.putExtra("entry_date", entryDate);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showDeleteConfirmDialog() {
        new MaterialAlertDialogBuilder(NotesEditActivity.this)
                .setTitle("குறிப்பு நீக்கம்")
                .setMessage("இந்த குறிப்பை நீக்க விரும்பமா ?, நீக்கிய குறிப்புகளை மீட்டு எடுக்க முடியாது")
                .setPositiveButton("சரி நீக்கலாம்", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String string_id = String.valueOf(noteId);
                        // The first entry is the where clause and the rest are its bound
                        // arguments, so the id goes in as a placeholder value instead of being
                        // concatenated into the SQL.
                        String[] conditionals = {"id = ?", string_id};
                        // The row is removed at once; the dialog's warning is the only guard.
                        LitePal.deleteAll(Notes.class, conditionals);
                        dialog.dismiss();
                        // Returns the same result as exitActivity, so the caller handles delete
                        // and save alike; no interstitial is shown on this path.
                        Intent intent = new Intent();
                        intent.putExtra("entry_date", entryDate);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .setNegativeButton("நீக்க வேண்டாம்", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void findAllViewByIds() {
        llParent = findViewById(R.id.llParent);
        toolbar = findViewById(R.id.toolbar);
        etTitle = findViewById(R.id.met_title);
        etContent = findViewById(R.id.met_content);
        tvDate = findViewById(R.id.tv_date);
    }

    private void setToolBarProperties() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the default RESULT_CANCELED, and unsaved
                // edits are dropped.
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle item selection
                int itemId = item.getItemId();
                // Each item is tested by its own if rather than else-if, so only the matching
                // branch acts.
                if (itemId == android.R.id.home) {
                    finish();
                }
                if (itemId == R.id.action_save) {
                    // Save goes ahead when at least one of title or content has text.
                    Boolean isAllFieldsValid = isAllFieldsValid();
                    if (isAllFieldsValid) {
                        updateNotes();
                    } else {
                        new MaterialAlertDialogBuilder(NotesEditActivity.this)
                                .setMessage("அன்பான கவனத்துக்கு.. குறிப்புகள் தலைப்பு காலியாக உள்ளது")
                                .setPositiveButton("சரி", null)
                                .show();
                    }
                }
                // The picker was built in setDatePickerDialog and is reused on each press.
                if (itemId == R.id.action_calendar) {
                    datePickerDialog.show();
                }
                if (itemId == R.id.action_copy) {
                    Boolean isContentEmpty = isContentEmpty();
                    if (!isContentEmpty) {
                        copyResult();
                    } else {
                        new MaterialAlertDialogBuilder(NotesEditActivity.this)
                                .setMessage("உங்கள் குறிப்புகள் உள்ளடக்கமும் காலியாக உள்ளது. கிளிப்போர்டுக்கு ஒன்றும் நகலெடுக்கப்படவில்லை")
                                .setPositiveButton("சரி", null)
                                .show();
                    }
                }
                if (itemId == R.id.action_delete) {
                    showDeleteConfirmDialog();
                }
                // Returns false for every item, including the ones handled above.
                return false;
            }
        });
    }

    private boolean isAllFieldsValid() {
        Boolean isAllFieldsValid = true;
        // Invalid only when both fields are empty; a note with just a title or just content is
        // accepted.
        if (isTitleEmpty() && isContentEmpty()) {
            isAllFieldsValid = false;

        }
        return isAllFieldsValid;
    }

    private boolean isTitleEmpty() {
        Boolean isValid = false;
        isValid = CommonCalculationUtils.isEditTextInputEmpty(etTitle);
        return isValid;
    }

    private boolean isContentEmpty() {
        Boolean isValid = false;
        isValid = CommonCalculationUtils.isEditTextInputEmpty(etContent);
        return isValid;
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, leaving no window token to pass.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }


    private AdSize getAdSize() {
        AdSize bannerSize;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            float density = displayMetrics.density;

            float adWidthPixels = displayMetrics.widthPixels;
            // The width is converted to density-independent pixels for the adaptive size; for
            // example, 1080 px at density 3.0 gives 360.
            int adWidth = (int) (adWidthPixels / density);

            bannerSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(NotesEditActivity.this, adWidth);
        } catch (Exception e) {
            // Any failure while measuring falls back to the fixed smart banner size.
            bannerSize = AdSize.SMART_BANNER;
        }
        return bannerSize;
    }
}
