/*
 * Runs the home screen of a Tamil calendar that covers 2023 and 2024. It picks a selected date,
 * fills the header texts, the day icons and the moon image from static per-day tables indexed by
 * day of year, and sends taps on the home tiles to the feature screens. The selected date is held
 * in calendar, selectedMillis, year, month, dayOfMonth, dayOfYear, monthIndex and dayOfWeek;
 * initState and onActivityResult set all of them before updateViews reads them. Premium status is
 * the "is_tamil_calendar_elite" key in the ad preferences: onPurchasesUpdated verifies each
 * purchase, handlePurchase acknowledges it and stores the flag, and the flag then suppresses
 * interstitials and the purchase prompt. Interstitial pacing keys live in the same preferences
 * file: onCreate resets them, onClick reads them to show the ready ad or go straight to
 * launchFeature, and onActivityResult loads the next ad.
 */
package com.telsara.tamilcalendar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.telsara.tamilcalendar.aathichudi.AathiChudiActivity;
import com.telsara.tamilcalendar.days.DayViewActivity;
import com.telsara.tamilcalendar.lizard.LizardPalanActivity;
import com.telsara.tamilcalendar.manai.ManaiAdiActivity;
import com.telsara.tamilcalendar.months.MonthViewActivity;
import com.telsara.tamilcalendar.notes.Notes;
import com.telsara.tamilcalendar.notes.NotesAddActivity;
import com.telsara.tamilcalendar.notes.NotesDetailActivity;
import com.telsara.tamilcalendar.panchangam.PanchangamActivity;
import com.telsara.tamilcalendar.pazhamozhigal.PazhaMozhigalActivity;
import com.telsara.tamilcalendar.porutham.PoruthamHomeActivity;
import com.telsara.tamilcalendar.rasi.DailyRasiPalanActivity;
import com.telsara.tamilcalendar.reminders.ReminderAddActivity;
import com.telsara.tamilcalendar.reminders.ReminderDetailsActivity;
import com.telsara.tamilcalendar.reminders.Reminders;
import com.telsara.tamilcalendar.star.StarSelectActivity;
import com.telsara.tamilcalendar.thirukural.ThirukuralActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import ads.AdBannerLoader;

import base.NavDrawerToggle;
import base.ViewClickListener;

import billing.AcknowledgeRequest;
import billing.BillingManager;
import billing.PurchaseHistoryListener;
import billing.PurchaseResult;
import billing.PurchasesUpdatedListener;

import contract.HomeContract;

import calendar.CalendarRefresher;

import calendardata.HealthTips;
import calendardata.Holidays2023;
import calendardata.Holidays2024;
import calendardata.Tamil2023Flags;
import calendardata.Tamil2024Flags;

import data.DayHighlights;
import data.MoonImages2023;
import data.MoonImages2024;
import data.TamilNames2023;
import data.TamilNames2024;
import data.TithiNames;

import utils.CalendarUtils;

import dialogs.CheckedChangeListener;
import dialogs.RateWhenAppQuitHelper;
import dialogs.RatingDialogListener;

import listeners.AdInitListener;
import listeners.DatePickedListener;
import listeners.DialogButtonListener;
import listeners.HolidayChoiceListener;
import listeners.InterstitialAdListener;
import listeners.PurchaseStateListener;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import network.ConnectivityChecker;

import org.json.JSONObject;
import org.litepal.LitePal;

import security.PurchaseValidator;

import util.ToastUtil;

/**
 * Serves as the click listener for every home tile and as the billing purchase callback;
 * setupDrawer also gives this activity to the navigation view as its item listener.
 */
public class HomeActivity extends AppCompatActivity implements HomeContract, CalendarRefresher, View.OnClickListener, PurchasesUpdatedListener {
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;

    public static boolean globalFlag;
    /**
     * Hour offset added to selectedMillis for the first daily highlights alarm;
     * scheduleDailyHighlights also stores this field under "reminder_hours".
     */
    public final int reminderHour = 8;

    /**
     * Hour and minute offsets for the vishesham alarm, stored under their own keys by
     * scheduleVisheshamReminder.
     */
    public final int reminderVisheshamHour = 8;
    public final int reminderVisheshamMinute = 5;

    /**
     * Built once by setupDatePicker, shown by the toolbar calendar action, and moved to the
     * returned date by onActivityResult so that it reopens on the date on screen.
     */
    public DatePickerDialog datePickerDialog;
    /**
     * The selected date. initState creates it, onActivityResult moves it, and updateViews formats
     * it for the date text and both toolbar titles.
     */
    public Calendar calendar;
    public TextView dateText;
    public TextView monthNameText;
    public TextView tamilMonthNameText;
    public TextView muMonthNameText;
    public TextView virathamText;
    public TextView virathamTimeRangeText;
    public TextView highlightText;
    public TextView healthTipsText;
    public TextView nallaNeramText;

    /**
     * Day marker icons. updateHolidayIcons shows or hides each one for the selected day;
     * moonPhaseIcon is made visible in both year branches and only its image changes.
     */
    public ImageView keerthikaiIcon;
    public ImageView thiruvonaIcon;
    public ImageView ekadasiIcon;
    public ImageView shastiIcon;
    public ImageView sankataharaChaturthiIcon;
    public ImageView shivarathriIcon;
    public ImageView pirathoosamIcon;
    public ImageView chaturthiIcon;
    public ImageView subaMugurathamIcon;
    public ImageView astamiIcon;
    public ImageView navamiIcon;
    public ImageView kariNalIcon;
    public ImageView moonPhaseIcon;
    public ImageView hinduIcon;
    public ImageView muslimIcon;
    public ImageView christianIcon;
    public ImageView governmentIcon;
    public ImageView thasamiIcon;

    /**
     * Home tiles and header. setClickListeners points all of them at onClick, which tells them
     * apart by view id.
     */
    public RelativeLayout dateCalendarLayout;
    public RelativeLayout monthCalendarLayout;
    public RelativeLayout holidayLayout;
    public RelativeLayout subaMugurathamLayout;
    public RelativeLayout virathamLayout;
    public RelativeLayout rasiLayout;
    public RelativeLayout porathamLayout;
    public RelativeLayout kuripugalLayout;
    public RelativeLayout payarchiPalanLayout;
    public RelativeLayout nenaiutalLayout;
    public RelativeLayout babyNameLayout;
    public RelativeLayout manaiAdiLayout;
    public RelativeLayout lizardLayout;
    public RelativeLayout thirukuralLayout;
    public RelativeLayout athichidiLayout;
    public RelativeLayout palangalLayout;

    public LinearLayout headerParentLayout;

    /**
     * Zero-based index into the per-day tables: 1 Jan is 0, and 31 Dec is 364, or 365 in the leap
     * year 2024.
     */
    public int dayOfYear = 0;
    /**
     * DAY_OF_WEEK minus 1, so Sunday is 0 and Saturday is 6; it indexes dayNames. monthIndex is
     * the zero-based month and indexes monthNames.
     */
    public int dayOfWeek = 0;
    public int monthIndex = 0;

    /**
     * Written by updateViews with the formatted selected date and reused in the action bar and
     * collapsing toolbar titles.
     */
    public String formattedDate = "";

    /**
     * Value from CalendarUtils.toMillis for the selected date. Notes and reminders are looked up
     * by it as entryDate, and both daily alarms take it as their base time.
     */
    public long selectedMillis;

    /**
     * Parts of the selected date, with month zero-based. year == 2023 selects the 2023 tables and
     * any other year the 2024 ones; all three are sent to the day view and panchangam screens.
     */
    public int year;
    public int month;
    public int dayOfMonth;

    /**
     * Checked before each interstitial load and before the rating dialog on back press; offline
     * users get neither.
     */
    public ConnectivityChecker networkChecker;

    public NavDrawerToggle drawerToggle;

    public RateWhenAppQuitHelper ratingHelper;

    /**
     * Holds the "reminder_already_set" and "reminder_vishesham_already_set" flags, so each daily
     * alarm is scheduled only once for this app data.
     */
    public SharedPreferences reminderPrefs;

    /**
     * Holds the purchase prompt flags: onBackPressed reads "do_not_show_purchase_dialog", and
     * showPurchaseSuccessDialog reads and writes "is_success_dialog_showed".
     */
    public SharedPreferences inAppPrefs;
    public BillingManager billingClient;

    public PurchaseHistoryListener purchaseHistoryListener;

    /**
     * Final, so the constructor creates it; initState passes it to startConnection on the billing
     * client.
     */
    public final PurchaseStateListener billingListener;

    /**
     * The "dgTCalendarAdPrefsFile" store. It holds the premium flag and every interstitial pacing
     * key; several methods reopen the file by name, which reaches the same stored values.
     */
    public SharedPreferences adPrefs;

    /**
     * The rating store opened in initState under "DgTamilCalendarRating1075"; onBackPressed reads
     * "rate_never" from it.
     */
    public SharedPreferences ratingPrefs;

    /**
     * Null means no interstitial is ready. onCreate and onActivityResult set it to null for
     * premium or offline users, and onClick then goes straight to the feature.
     */
    public InterstitialAd interstitialAd;

    public boolean thiruvonamHoliday;
    public boolean ekadasiHoliday;
    public boolean shastiHoliday;
    public boolean karthigaiHoliday;
    public boolean sankataharaHoliday;
    public boolean shivarathriHoliday;
    public boolean pirathoosamHoliday;
    public boolean subaMugurathamHoliday;
    public boolean chaturthiHoliday;
    public boolean kariNalHoliday;

    /**
     * Rows inside the holiday and peyarchi choice dialogs. They are rebound each time a dialog is
     * built, so they point at the views of the most recent dialog.
     */
    public LinearLayout hinduHolidayLayout;
    public LinearLayout christianHolidayLayout;
    public LinearLayout muslimHolidayLayout;
    public LinearLayout governmentHolidayLayout;
    public LinearLayout raguKathuLayout;
    public LinearLayout sanniLayout;
    public LinearLayout guruLayout;

    /**
     * Set to true when a tap takes the interstitial path in onClick, and set back to false when a
     * request-99 screen returns RESULT_OK.
     */
    public boolean awaitingAdResult = false;

    /**
     * Id of the last tapped home view. It is recorded before any branch in onClick, so it also
     * covers taps that open a screen directly.
     */
    public int lastClickedId = 0;
    /**
     * True once handlePurchase accepts a purchase during this run; onBackPressed checks it
     * together with the stored premium flag.
     */
    public boolean premiumPurchased = false;

    /**
     * The listener is made here because the field is final and initState hands it to the billing
     * connection before any purchase arrives.
     */
    public HomeActivity() {
        billingListener = new PurchaseStateListener(this);
    }

    /**
     * Sends an acknowledge request for a purchase that onPurchasesUpdated has already verified.
     * The token is read from the purchase JSON under "token", with "purchaseToken" as the
     * fallback, and a new PurchaseStateListener gets the result. Any exception is printed, and the
     * purchase is left unacknowledged by this call.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        try {
            Log.i("HomeActivity", "Acknowledging the verified Purchase..");
            JSONObject jSONObject = purchase.c;
            String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
            if (optString == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgeRequest acknowledgeRequest = new AcknowledgeRequest(0);
            acknowledgeRequest.purchaseToken = optString;
            this.billingClient.acknowledgePurchase(acknowledgeRequest, new PurchaseStateListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the drawer header, wires its premium row to a ViewClickListener, and fills in the
     * version and premium labels. It needs navigationView from bindViews and adPrefs from
     * initState, so onCreate calls it after both.
     */
    public final void addNavigationHeader() {
        String versionName;

        View inflate = LayoutInflater.from(this).inflate(R.layout.navigation_header, null);
        // addHeaderView keeps only the menu's bottom padding; left, top and right become 0.
        this.navigationView.addHeaderView(inflate);
        ((LinearLayout) inflate.findViewById(R.id.ll_purchase_premium_version)).setOnClickListener(new ViewClickListener(3, this));
        // The version label shows the installed package's versionName; if the package lookup
        // throws, a fixed string is shown instead.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            versionName = "1.0.72";
        }
        ((TextView) inflate.findViewById(R.id.tv_version)).setText(versionName);
        // Premium users get the Tamil premium caption; otherwise the label keeps the layout's own
        // text.
        if (this.adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
            ((TextView) inflate.findViewById(R.id.tv_premium_version)).setText("பிரீமியம் பதிப்பு");
        }
    }

    /**
     * Looks up the views of form_home_container into fields. It must run after setContentView and
     * before every method that touches these fields; a view id missing from the layout leaves its
     * field null.
     */
    public final void bindViews() {
        LinearLayout horizontalCalendarContainer = findViewById(R.id.ll_horizontal_calendar_container);
        NestedScrollView scrollView = findViewById(R.id.sv_home_body);
        toolbar = findViewById(R.id.tool_bar);
        navigationView = findViewById(R.id.home_navigation_drawer);
        drawerLayout = findViewById(R.id.home_drawer_layout);
        collapsingToolbar = findViewById(R.id.ctl_home);
        dateText = findViewById(R.id.tv_date);
        monthNameText = findViewById(R.id.tv_month_name);
        tamilMonthNameText = findViewById(R.id.tv_tamil_month_name);
        muMonthNameText = findViewById(R.id.tv_mu_month_name);
        virathamText = findViewById(R.id.tv_viratham_home);
        virathamTimeRangeText = findViewById(R.id.tv_viratham_time_range);
        highlightText = findViewById(R.id.tv_highlight);
        healthTipsText = findViewById(R.id.tv_health_tips);
        nallaNeramText = findViewById(R.id.tv_home_nalla_neram);

        keerthikaiIcon = findViewById(R.id.iv_keerthikai);
        thiruvonaIcon = findViewById(R.id.iv_thiruvona);
        ekadasiIcon = findViewById(R.id.iv_ekadasi);
        shastiIcon = findViewById(R.id.iv_shasti);
        sankataharaChaturthiIcon = findViewById(R.id.iv_sankatahara_chaturti);
        shivarathriIcon = findViewById(R.id.iv_shivaratri);
        pirathoosamIcon = findViewById(R.id.iv_pirathoosam);
        chaturthiIcon = findViewById(R.id.iv_chaturthi);
        subaMugurathamIcon = findViewById(R.id.iv_suba_muguratham);
        astamiIcon = findViewById(R.id.iv_astami);
        navamiIcon = findViewById(R.id.iv_navami);
        kariNalIcon = findViewById(R.id.iv_kari_nal);
        hinduIcon = findViewById(R.id.iv_hindu);
        muslimIcon = findViewById(R.id.iv_muslim);
        christianIcon = findViewById(R.id.iv_christian);
        governmentIcon = findViewById(R.id.iv_government);
        moonPhaseIcon = findViewById(R.id.iv_moon_phase);
        thasamiIcon = findViewById(R.id.iv_thasami);
        ImageView chandraTharisanamIcon = findViewById(R.id.iv_chandhira_tharisanam);

        dateCalendarLayout = findViewById(R.id.rl_home_date_calendar);
        monthCalendarLayout = findViewById(R.id.rl_home_month_calendar);
        holidayLayout = findViewById(R.id.rl_home_holiday);
        subaMugurathamLayout = findViewById(R.id.rl_home_suba_muguratham);
        virathamLayout = findViewById(R.id.rl_home_viratham);
        rasiLayout = findViewById(R.id.rl_home_rasi);
        porathamLayout = findViewById(R.id.rl_home_thirumanam_porutham);
        kuripugalLayout = findViewById(R.id.rl_home_kuripugal);
        payarchiPalanLayout = findViewById(R.id.rl_home_payarchi_palan);
        nenaiutalLayout = findViewById(R.id.rl_home_nenaiutal);
        babyNameLayout = findViewById(R.id.rl_home_baby_name);
        manaiAdiLayout = findViewById(R.id.rl_home_manaiadi);
        lizardLayout = findViewById(R.id.rl_home_lizard);
        thirukuralLayout = findViewById(R.id.rl_home_thirukural);
        athichidiLayout = findViewById(R.id.rl_home_athichidi);
        palangalLayout = findViewById(R.id.rl_home_palangal);
        headerParentLayout = findViewById(R.id.ll_home_header_parent);
    }

    /**
     * Counts Notes rows whose entryDate equals selectedMillis through LitePal. With at least one
     * row it opens the detail screen; with none it opens the add screen, flagged as a first entry
     * made from home. Both receive selectedMillis as "entry_date".
     */
    public final void openNotes() {

        try {
            int entryExists = LitePal.where("entryDate = ?", String.valueOf(selectedMillis)).count(Notes.class);

            if (entryExists > 0) {

                Intent intent = new Intent(this, NotesDetailActivity.class);
                intent.putExtra("entry_date", selectedMillis);
                intent.putExtra("is_first_entry", false);
                intent.putExtra("is_from_home", false);
                startActivity(intent);

            } else {
                Intent intent = new Intent(this, NotesAddActivity.class);
                intent.putExtra("entry_date", selectedMillis);
                intent.putExtra("is_first_entry", true);
                intent.putExtra("is_from_home", true);
                startActivity(intent);
            }

        } catch (Exception e) {

            // If the query throws, the detail screen opens as though an entry existed, with the
            // same extras as the found branch.
            Intent intent = new Intent(this, NotesDetailActivity.class);
            intent.putExtra("entry_date", selectedMillis);
            intent.putExtra("is_first_entry", false);
            intent.putExtra("is_from_home", false);
            startActivity(intent);
        }

    }

    /**
     * Uses the same lookup as openNotes, against the Reminders table. Unlike openNotes it sends no
     * "is_from_home" extra and has no fallback path if the query throws.
     */
    public final void openReminders() {

        int entryExists = LitePal.where("entryDate = ?", String.valueOf(selectedMillis)).count(Reminders.class);

        if (entryExists > 0) {

            Intent intent = new Intent(this, ReminderDetailsActivity.class);
            intent.putExtra("entry_date", selectedMillis);
            intent.putExtra("is_first_entry", false);
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, ReminderAddActivity.class);
            intent.putExtra("entry_date", selectedMillis);
            intent.putExtra("is_first_entry", true);
            startActivity(intent);
        }

    }

    /**
     * Acts on a purchase that has passed the signature and product checks. When b() returns 1, it
     * shows a toast, acknowledges the purchase if needed, sets premiumPurchased, stores the
     * premium flag and shows the one-time success dialog. When b() returns 2 it only shows the
     * pending toast. Any other value does nothing. Each step has its own catch, so a failing toast
     * does not stop the flag from being stored.
     */
    public final void handlePurchase(Purchase purchase) {
        try {
            if (purchase.b() == 1) {
                try {
                    ToastUtil.show(0, this, "Purchase Successful..");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // optBoolean defaults to true, so a purchase whose JSON lacks the "acknowledged"
                // key counts as acknowledged and is not sent again.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    acknowledgePurchase(purchase);
                }
                Log.i("HomeActivity", "Congratulations!!!... You are now a verified Premium User...");
                this.premiumPurchased = true;
                try {
                    // adPrefs is null only if initState failed before assigning it. In that case
                    // the flag is not stored, and only premiumPurchased records the purchase for
                    // this run.
                    SharedPreferences sharedPreferences = this.adPrefs;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("is_tamil_calendar_elite", true);
                        edit.apply();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                showPurchaseSuccessDialog();
            } else if (purchase.b() == 2) {
                try {
                    ToastUtil.show(0, this, "Your Purchase seems to be in Pending Status.. Kindly complete the Purchase process.. If you face any issues contact our customer support email");
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception e4) {
            Log.i("HomeActivity", "Exception while trying to handle a new purchase");
            e4.printStackTrace();
        }
    }

    /**
     * Opens the preference files, starts billing, installs the toolbar as the action bar and sets
     * every selected-date field. onCreate runs it after bindViews, because the toolbar must
     * already be found, and before anything that reads calendar or the preference fields. An
     * exception stops the remaining steps and leaves the later fields unset.
     */
    public final void initState() {
        try {
            this.inAppPrefs = getSharedPreferences("inAppPrefsFile", 0);
            this.adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
            try {
                // A failure to create or connect the billing client is printed and does not stop
                // the rest of initState.
                this.billingClient = new BillingManager(true, this, this);
                this.billingClient.startConnection(this.billingListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setSupportActionBar(this.toolbar);
            // The day tables cover only 2023 and 2024. Before 1 Jan 2023 the screen opens on 1 Jan
            // 2023; from 1 Jan 2025 on it opens on 1 Jan 2024; otherwise it opens on today.
            if (System.currentTimeMillis() < CalendarUtils.toMillis(2023, Calendar.JANUARY, 1)) {
                this.calendar = new GregorianCalendar(2023, Calendar.JANUARY, 1);
            } else if (System.currentTimeMillis() >= CalendarUtils.toMillis(2025, Calendar.JANUARY, 1)) {
                this.calendar = new GregorianCalendar(2024, Calendar.JANUARY, 1);
            } else {
                this.calendar = new GregorianCalendar();
            }
            // MONTH is zero-based.
            this.selectedMillis = CalendarUtils.toMillis(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
            // Example: 15 Mar 2023 has DAY_OF_YEAR 31 + 28 + 15 = 74, so dayOfYear is 73. It is a
            // Wednesday, DAY_OF_WEEK 4, so dayOfWeek is 3.
            this.dayOfYear = this.calendar.get(Calendar.DAY_OF_YEAR) - 1;
            this.monthIndex = this.calendar.get(Calendar.MONTH);
            this.year = this.calendar.get(Calendar.YEAR);
            this.month = this.calendar.get(Calendar.MONTH);
            this.dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
            this.dayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK) - 1;
            this.ratingPrefs = getSharedPreferences("DgTamilCalendarRating1075", Context.MODE_PRIVATE);
            // Opens "dgTcTapTargetFile" without keeping the returned object.
            getSharedPreferences("dgTcTapTargetFile", Context.MODE_PRIVATE);
            this.reminderPrefs = getSharedPreferences("dgTcReminderFile", Context.MODE_PRIVATE);
            // The helper gets this activity and ratingPrefs; onBackPressed reads its context and
            // fields to build the rating dialog.
            this.ratingHelper = new RateWhenAppQuitHelper(this, this.ratingPrefs, this);
            this.networkChecker = new ConnectivityChecker(this, 0);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Receives the billing result and purchase list. With code 0 and a list, each purchase must
     * pass both the signature check and the product check; a failing one triggers a toast and is
     * skipped, and a passing one goes to handlePurchase. Code 0 with a null list, code 1 and every
     * other code all show the same cancel toast. The outer catch keeps a bad entry from reaching
     * the caller.
     */
    public final void onPurchasesUpdated(PurchaseResult purchaseResult, List list) {
        try {
            Log.i("HomeActivity", "Got a Purchase Response.. Starting the purchase verification process..");
            int i = purchaseResult.responseCode;
            if (i == 0 && list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    String originalJson = purchase.a;
                    String signature = purchase.b;
                    boolean z = false;
                    try {
                        // A throwing validator leaves z false, so the purchase is rejected in the
                        // same way as a bad signature.
                        z = PurchaseValidator.verifyPurchase(originalJson, signature);
                    } catch (Exception e) {
                        Log.e("HomeActivity", "Issue occurred while trying to validate a purchase: " + e);
                    }
                    // Both conditions must hold: a valid signature whose a() text lacks
                    // "tamil_calendar_premium_version" is still rejected.
                    if (!z || !purchase.a().contains("tamil_calendar_premium_version")) {
                        try {
                            ToastUtil.show(0, this, "We could not able to verify whether your Purchase is Authentic.. Kindly try again or contact our customer support email for more assistance");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        Log.i("HomeActivity", "Signature of the Purchase cannot be verified.. Ignoring this Purchase..");
                    } else {
                        Log.i("HomeActivity", "Signature of the Purchase is verified.. Proceeding to handle Purchase");
                        handlePurchase(purchase);
                    }
                }
            } else if (i == 1) {
                try {
                    ToastUtil.show(0, this, "You have cancelled the Purchase.. You can opt Purchase the Premium contents any time by clicking on Go Premium Button in Navigation Window");
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception unused) {
                    }
                }
            } else {
                try {
                    ToastUtil.show(0, this, "You have cancelled the Purchase.. You can opt Purchase the Premium contents any time by clicking on Go Premium Button in Navigation Window");
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Records that the user has acted, then starts the screen for the given view id with request
     * code 99, so onActivityResult can load the next interstitial when it returns. An id with no
     * matching branch only sets the flag.
     */
    public final void launchFeature(int viewId) {
        SharedPreferences adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
        SharedPreferences.Editor edit123 = adPrefs123.edit();
        // onCreate resets this key to false for non-premium users, and onClick shows no
        // interstitial until it is true, so the first feature opened after launch is never
        // preceded by an ad.
        edit123.putBoolean("dg_tc_first_action_executed", true);
        edit123.apply();

        if (viewId == R.id.ll_tamil_proverbs) {

            startActivityForResult(new Intent(this, PazhaMozhigalActivity.class), 99);

        } else if (viewId == R.id.rl_home_date_calendar) {

            // The date card and the header tap open the same day view with identical extras, built
            // from the current selected date.
            Intent dayViewIntent = new Intent(this, DayViewActivity.class);
            dayViewIntent.putExtra("from_month_view", true);
            dayViewIntent.putExtra("month_view_year", year);
            dayViewIntent.putExtra("month_view_month", month);
            dayViewIntent.putExtra("month_view_week", dayOfMonth);
            startActivityForResult(dayViewIntent, 99);


        } else if (viewId == R.id.ll_home_header_parent) {

            Intent headerIntent = new Intent(this, DayViewActivity.class);
            headerIntent.putExtra("from_month_view", true);
            headerIntent.putExtra("month_view_year", year);
            headerIntent.putExtra("month_view_month", month);
            headerIntent.putExtra("month_view_week", dayOfMonth);
            startActivityForResult(headerIntent, 99);

        } else if (viewId == R.id.rl_home_rasi) {

            startActivityForResult(new Intent(this, DailyRasiPalanActivity.class), 99);

        } else if (viewId == R.id.rl_home_manaiadi) {

            startActivityForResult(new Intent(this, ManaiAdiActivity.class), 99);

        } else if (viewId == R.id.rl_home_lizard) {

            startActivityForResult(new Intent(this, LizardPalanActivity.class), 99);

        } else if (viewId == R.id.rl_home_thirukural) {

            startActivityForResult(new Intent(this, ThirukuralActivity.class), 99);

        } else if (viewId == R.id.rl_home_athichidi) {

            startActivityForResult(new Intent(this, AathiChudiActivity.class), 99);

        } else if (viewId == R.id.rl_home_palangal) {

            // Panchangam receives the same three date extras as the day view, without
            // "from_month_view".
            Intent palangalIntent = new Intent(this, PanchangamActivity.class);
            palangalIntent.putExtra("month_view_year", year);
            palangalIntent.putExtra("month_view_month", month);
            palangalIntent.putExtra("month_view_week", dayOfMonth);
            startActivityForResult(palangalIntent, 99);
        }
    }



    /**
     * Handles two request codes. Code 1 comes from the month view and moves the selected date,
     * then redraws. Code 99 comes from the feature screens and loads the next interstitial. Other
     * codes and any result other than RESULT_OK are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The month view returns the chosen date under the same keys launchFeature sends, and
        // "month_view_week" carries the day of month. A missing extra reads as 0.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.year = data.getIntExtra("month_view_year", 0);
            this.month = data.getIntExtra("month_view_month", 0);
            this.dayOfMonth = data.getIntExtra("month_view_week", 0);

            // calendar.set keeps the time of day already in calendar and changes only the date.
            // dayOfYear, monthIndex and dayOfWeek must be set again before updateViews, which
            // indexes its tables with them.
            this.calendar.set(year, month, dayOfMonth);
            this.selectedMillis = CalendarUtils.toMillis(year, month, dayOfMonth);
            // The picker is moved to the same date, so the next time it opens it shows the day on
            // screen.
            this.datePickerDialog.updateDate(year, month, dayOfMonth);
            this.datePickerDialog.setTitle("");
            // Example: year 2024, month 1, day 29 gives DAY_OF_YEAR 31 + 29 = 60, so dayOfYear is
            // 59.
            this.dayOfYear = this.calendar.get(Calendar.DAY_OF_YEAR) - 1;
            this.monthIndex = this.calendar.get(Calendar.MONTH);
            this.dayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK) - 1;
            updateViews(this.dayOfYear);
        }

        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // A feature screen that returned RESULT_OK clears awaitingAdResult before the next ad
            // is requested.
            awaitingAdResult = false;

            // The same gate as in onCreate: only non-premium users who are online load an ad.
            // Otherwise interstitialAd is set to null, so onClick skips the ad path on the next
            // tap.
            if (!adPrefs.getBoolean("is_tamil_calendar_elite", false) && this.networkChecker.isConnected()) {
                try {
                    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdListener(this, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.interstitialAd = null;
            }

        }
    }

    /**
     * Back first closes an open drawer. Otherwise, a non-premium user who has not ticked
     * never-show gets the purchase dialog with its never-show box. After that, if rating is not
     * turned off and the device is online, the rating dialog is shown. In every other case the
     * activity finishes and the process exits.
     */
    @Override
    public final void onBackPressed() {
        boolean drawerShown;
        // d(3) is asked for a view. A null result counts as not shown; otherwise m decides
        // drawerShown.
        View leftDrawer = this.drawerLayout.d(3);
        if (leftDrawer == null) {
            drawerShown = false;
        } else {
            drawerShown = DrawerLayout.m(leftDrawer);
        }
        if (drawerShown) {
            this.drawerLayout.closeDrawers();
        } else if (!this.premiumPurchased && !this.adPrefs.getBoolean("is_tamil_calendar_elite", false) && !this.inAppPrefs.getBoolean("do_not_show_purchase_dialog", false)) {
            Log.i("HomeActivity", "User not a premium user and not already purchased a premium content and not yet opted to show buy premium dialog box");
            showPurchaseDialog(true);
        } else if (!this.ratingPrefs.getBoolean("rate_never", false)) {
            if (this.networkChecker.isConnected()) {
                RateWhenAppQuitHelper rateWhenAppQuitHelper = this.ratingHelper;
                Objects.requireNonNull(rateWhenAppQuitHelper);
                try {
                    // The rating dialog is built here from the helper's context. The proceed and
                    // cancel buttons get RatingDialogListener with 0 and 1, and the never-show box
                    // is stored on the helper and given a CheckedChangeListener with 0.
                    rateWhenAppQuitHelper.networkChecker = new ConnectivityChecker(rateWhenAppQuitHelper.context, 0);
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(rateWhenAppQuitHelper.context);
                    builder.setPositiveButton(rateWhenAppQuitHelper.context.getResources().getString(R.string.common_proceed_text), new RatingDialogListener(rateWhenAppQuitHelper, 0));
                    builder.setNegativeButton(rateWhenAppQuitHelper.context.getResources().getString(R.string.common_cancel_text), new RatingDialogListener(rateWhenAppQuitHelper, 1));
                    View ratingView = ((LayoutInflater) rateWhenAppQuitHelper.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_rating, null);
                    builder.setView(ratingView);
                    Dialog dialog = builder.create();
                    CheckBox checkBox = ratingView.findViewById(R.id.cb_rating_never_show);
                    rateWhenAppQuitHelper.neverShowCheckBox = checkBox;
                    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(0, rateWhenAppQuitHelper));
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When offline with rating still on, no dialog is shown and the app exits at once.
                finish();
                System.exit(0);
            }
        } else {
            // System.exit(0) after finish ends the whole process, not only this activity.
            finish();
            System.exit(0);
        }
    }

    /**
     * Routes taps by view id. Holiday, month view, notes, peyarchi, reminders, baby name,
     * porutham, suba muhurtham and viratham open directly, and only the month view asks for a
     * result (code 1). Every other id goes through the interstitial gate before launchFeature. A
     * gate exit that shows an ad returns without launching the feature in that call.
     */
    @Override
    public void onClick(View view) {

        this.lastClickedId = view.getId();

        if (view.getId() == R.id.rl_home_holiday) {
            showHolidayDialog();
        } else if (view.getId() == R.id.rl_home_month_calendar) {
            startActivityForResult(new Intent(this, MonthViewActivity.class), 1);
        } else if (view.getId() == R.id.rl_home_kuripugal) {
            openNotes();
        } else if (view.getId() == R.id.rl_home_payarchi_palan) {
            showPeyarchiDialog();
        } else if (view.getId() == R.id.rl_home_nenaiutal) {
            openReminders();
        } else if (view.getId() == R.id.rl_home_baby_name) {
            startActivity(new Intent(this, StarSelectActivity.class));
        } else if (view.getId() == R.id.rl_home_thirumanam_porutham) {
            startActivity(new Intent(this, PoruthamHomeActivity.class));
        } else if (view.getId() == R.id.rl_home_suba_muguratham) {
            Intent subaMugurathamIntent = new Intent(this, MonthViewActivity.class);
            subaMugurathamIntent.putExtra("is_suba_mugurtham", true);
            startActivity(subaMugurathamIntent);
        } else if (view.getId() == R.id.rl_home_viratham) {
            Intent virathamIntent = new Intent(this, MonthViewActivity.class);
            virathamIntent.putExtra("is_viratham", true);
            startActivity(virathamIntent);
        } else {
            // From here on, each exit either launches the feature or shows the ad.
            // awaitingAdResult is set before either happens.
            this.awaitingAdResult = true;
            // Premium users never see an interstitial; the skip switch is reset to false and the
            // feature opens.
            if (this.adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
                SharedPreferences adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                SharedPreferences.Editor editor = adPrefs123.edit();
                editor.putBoolean("dg_tc_ad_skip_switch_key", false);
                editor.apply();
                launchFeature(view.getId());
                return;
            }

            // With no ad ready, the path is the same as for premium users.
            if (this.interstitialAd == null) {
                SharedPreferences adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                SharedPreferences.Editor editor = adPrefs123.edit();
                editor.putBoolean("dg_tc_ad_skip_switch_key", false);
                editor.apply();
                launchFeature(view.getId());
                return;
            }

            // check whether the interval between ads (80 seconds by default) is over
            boolean checkTimeInterval = false;
            try {
                SharedPreferences adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                // A missing last-ad time defaults to now, so elapsed is 0 and the gate stays shut.
                // The division truncates: 80,999 ms gives 80, which is not over 80; 81,000 ms
                // gives 81, which passes.
                long lastAdTime = adPrefs123.getLong("dg_tc_current_system_time_key", System.currentTimeMillis());
                long elapsedTime = (System.currentTimeMillis() - lastAdTime) / 1000;
                long interval = adPrefs123.getLong("dg_tc_ad_interval_load_time_key", 80);
                checkTimeInterval = elapsedTime > interval;
            } catch (Exception e) {
                e.printStackTrace();
                // If reading the pacing keys fails, the gate counts as open.
                checkTimeInterval = true;
            }

            if (!checkTimeInterval) {
                // the ad interval has not been reached yet, so skip showing the ad
                SharedPreferences adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                SharedPreferences.Editor editor = adPrefs123.edit();
                editor.putBoolean("dg_tc_ad_skip_switch_key", false);
                editor.apply();
                launchFeature(view.getId());
                return;
            }

            // check whether the user has taken atleast one action
            boolean val = getSharedPreferences("dgTCalendarAdPrefsFile", 0)
                    .getBoolean("dg_tc_first_action_executed", false);
            // Before the first feature launch of this session no ad is shown, and the skip switch
            // is left unchanged.
            if (!val) {
                launchFeature(view.getId());
                return;
            }

            // check whether it is the first interstitial ad shown
            val = getSharedPreferences("dgTCalendarAdPrefsFile", 0)
                    .getBoolean("dg_tc_first_ad_showed_key", false);

            if(!val) {
                // first interstitial ad not shown yet in this session

                interstitialAd.show(this);

                // The stored show time restarts the interval. The first-ad flag then sends later
                // taps to the skip switch below.
                SharedPreferences adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                SharedPreferences.Editor edit123 = adPrefs123.edit();
                edit123.putLong("dg_tc_current_system_time_key", System.currentTimeMillis());
                edit123.apply();


                adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                edit123 = adPrefs123.edit();
                edit123.putBoolean("dg_tc_first_ad_showed_key", true);
                edit123.apply();

                AdBannerLoader.update(this, true);
                return;

            }


            // check for ad switch
            val = false;
            try {
                SharedPreferences adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                // A missing switch reads as true. Each pass flips it: true skips this ad and
                // stores false; false shows the ad and stores true. The early exits above all
                // store false, so after any of them the next tap that gets this far shows the ad.
                boolean skipAdSwitch = adPrefs123.getBoolean("dg_tc_ad_skip_switch_key", true);
                SharedPreferences.Editor editor = adPrefs123.edit();
                if (skipAdSwitch) {
                    // skip switch is on: turn it off and skip the ad this time
                    editor.putBoolean("dg_tc_ad_skip_switch_key", false);
                    editor.apply();
                    val = true;
                } else {
                    // skip switch is off: turn it on and show the ad
                    editor.putBoolean("dg_tc_ad_skip_switch_key", true);
                    editor.apply();
                }
            } catch (Exception e) {
                // If the switch cannot be read or written, val stays false and the ad is shown.
                e.printStackTrace();
            }
            if (val) {
                // skip the ad this time
                launchFeature(view.getId());
                return;
            }

            // The feature is not launched after this show, as on the first-ad path. The show time
            // is stored so the next ad waits the full interval.
            interstitialAd.show(this);

            SharedPreferences adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
            SharedPreferences.Editor edit123 = adPrefs123.edit();
            edit123.putLong("dg_tc_current_system_time_key", System.currentTimeMillis());
            edit123.apply();

            AdBannerLoader.update(this, true);

        }
    }

    /**
     * Needs drawerToggle from setupDrawer. The toggle is refreshed and synced so the drawer icon
     * matches the new configuration.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.drawerToggle.delegate.refresh();
        this.drawerToggle.syncState();
    }

    /**
     * Sets the screen up in a fixed order: bindViews, initState, drawer, header, the first
     * updateViews, the date picker and the listeners, because each step reads what the earlier
     * ones set. It then empties two rating files, schedules both daily alarms below API 33, resets
     * the ad pacing keys for non-premium users, starts the Mobile Ads SDK and loads the first
     * interstitial. Everything sits in one try, so an exception skips all later steps.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setTheme(R.style.NewAppTheme);
            setContentView(R.layout.form_home_container);
            bindViews();
            initState();
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            this.toolbar.setTitleTextColor(Color.WHITE);
            // This title is set before updateViews has filled formattedDate; the updateViews call
            // below then replaces it with the full date and day name.
            getSupportActionBar().setTitle(this.formattedDate);
            setupDrawer();
            addNavigationHeader();
            updateViews(this.dayOfYear);
            setupDatePicker();
            setClickListeners();


            try {
                // These two rating files are emptied on every create; the rating state in use
                // lives in the file that initState opens.
                SharedPreferences ratingPreference = getSharedPreferences("DgTamilCalendarRating", Context.MODE_PRIVATE);
                if (ratingPreference != null) {
                    ratingPreference.edit().clear().apply();
                }
                ratingPreference = getSharedPreferences("DgTamilCalendarRating1036", Context.MODE_PRIVATE);
                if (ratingPreference != null) {
                    ratingPreference.edit().clear().apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Below API 33 both alarms are scheduled from here, and each one only once,
                // because of its flag in reminderPrefs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    scheduleDailyHighlights(this.reminderHour);
                    scheduleVisheshamReminder(this.reminderVisheshamHour, this.reminderVisheshamMinute);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // For non-premium users every launch restarts pacing: the last-ad time is now, so the
            // first ad waits the full interval; the skip switch is true; and the first-ad and
            // first-action flags are false.
            if (!this.adPrefs.getBoolean("is_tamil_calendar_elite", false)) {
                SharedPreferences adPrefs123 = adPrefs;
                SharedPreferences.Editor edit123 = adPrefs123.edit();
                edit123.putLong("dg_tc_current_system_time_key", System.currentTimeMillis());
                edit123.apply();

                adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                edit123 = adPrefs123.edit();
                edit123.putBoolean("dg_tc_ad_skip_switch_key", true);
                edit123.apply();

                AdBannerLoader.update(this, false);

                adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                edit123 = adPrefs123.edit();
                edit123.putBoolean("dg_tc_first_ad_showed_key", false);
                edit123.apply();

                adPrefs123 = getSharedPreferences("dgTCalendarAdPrefsFile", 0);
                edit123 = adPrefs123.edit();
                edit123.putBoolean("dg_tc_first_action_executed", false);
                edit123.apply();
            }


            try {
                // The SDK is initialised for every user, including premium ones; only the
                // interstitial load below depends on premium status and connectivity.
                MobileAds.initialize(this, new AdInitListener(0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!this.adPrefs.getBoolean("is_tamil_calendar_elite", false) && this.networkChecker.isConnected()) {
                try {
                    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdListener(this, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.interstitialAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Home opens the drawer from the left, and the calendar action shows the date picker built in
     * setupDatePicker. Both cases still fall through to the superclass, whose return value is
     * used.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            this.drawerLayout.openDrawer(Gravity.LEFT);
        }
        if (itemId == R.id.action_calendar) {
            this.datePickerDialog.show();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Syncs the drawer toggle once more after creation has finished.
     */
    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        this.drawerToggle.syncState();
    }

    /**
     * Shows the buy-premium prompt. The positive and negative buttons get DialogButtonListener
     * with 0 and 1. When z is false the never-show box is hidden (8 is View.GONE); onBackPressed
     * passes true. The box's changes go to CheckedChangeListener with 1.
     */
    public final void showPurchaseDialog(boolean z) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("வாங்கவும்", new DialogButtonListener(this, 0));
            builder.setNegativeButton("இப்போது வேண்டாம்", new DialogButtonListener(this, 1));
            LayoutInflater layoutInflater = getLayoutInflater();
            View inflate = layoutInflater.inflate(R.layout.dialog_prompt_pro_version, null);
            builder.setView(inflate);
            AlertDialog create = builder.create();
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.cb_iab_never_show);
            if (!z) {
                checkBox.setVisibility(8);
            }
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
            create.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every home tile and the header are sent to onClick, which switches on the view id. A new
     * tile needs both a line here and a branch there.
     */
    public final void setClickListeners() {
        this.dateCalendarLayout.setOnClickListener(this);
        this.monthCalendarLayout.setOnClickListener(this);
        this.holidayLayout.setOnClickListener(this);
        this.subaMugurathamLayout.setOnClickListener(this);
        this.virathamLayout.setOnClickListener(this);
        this.rasiLayout.setOnClickListener(this);
        this.porathamLayout.setOnClickListener(this);
        this.kuripugalLayout.setOnClickListener(this);
        this.payarchiPalanLayout.setOnClickListener(this);
        this.nenaiutalLayout.setOnClickListener(this);
        this.babyNameLayout.setOnClickListener(this);
        this.manaiAdiLayout.setOnClickListener(this);
        this.lizardLayout.setOnClickListener(this);
        this.thirukuralLayout.setOnClickListener(this);
        this.athichidiLayout.setOnClickListener(this);
        this.palangalLayout.setOnClickListener(this);
        this.headerParentLayout.setOnClickListener(this);
    }

    /**
     * Schedules a daily repeating RTC_WAKEUP broadcast to DailyHighlightsReceiver. The
     * "reminder_already_set" flag makes later calls do nothing, so the alarm is not replaced on
     * each launch.
     */
    public final void scheduleDailyHighlights(int hours) {
        try {
            if (!this.reminderPrefs.contains("reminder_already_set")) {
                Calendar firstTrigger = Calendar.getInstance();
                // The first trigger is selectedMillis plus the given hours. With 8 that is 8 ×
                // 3,600,000 = 28,800,000 ms. hours * 3600000 is int arithmetic and would overflow
                // above 596 hours; the caller passes 8.
                firstTrigger.setTimeInMillis(this.selectedMillis + hours * 3600000);
                Intent intent = new Intent(this, DailyHighlightsReceiver.class);
                // From API 31 a mutability flag is required; below that, FLAG_UPDATE_CURRENT is
                // used alone. Request code 21 differs from the 22 used by the vishesham alarm. The
                // alarm repeats every 24 h. If the first trigger time has already passed, it fires
                // at once.
                PendingIntent broadcast = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getBroadcast(this, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, firstTrigger.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
                SharedPreferences.Editor edit = this.reminderPrefs.edit();
                edit.putBoolean("reminder_already_set", true);
                // The stored hour comes from the field, not from the parameter. onCreate passes
                // that same field, so the two agree.
                edit.putInt("reminder_hours", this.reminderHour);
                edit.putInt("reminder_minutes", 0);
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dayIndex is the zero-based day-of-year index. A year of 2023 selects the 2023 tables; any
     * other year uses the 2024 tables. HealthTips is indexed by the same dayIndex in both years.
     * An out-of-range index is caught and leaves the later views unchanged.
     */
    public final void updateViews(int dayIndex) {
        // monthIndex and dayOfWeek index the name arrays, and dayIndex indexes the per-day arrays.
        // The 2023 branch takes its highlight line from DayHighlights, the 2024 branch from
        // TithiNames.
        if (this.year == 2023) {
            try {
                this.formattedDate = CalendarUtils.formatDate(this.calendar);
                this.monthNameText.setText(TamilNames2023.monthNames[this.monthIndex] + " - " + TamilNames2023.dayNames[this.dayOfWeek]);
                this.tamilMonthNameText.setText(TamilNames2023.tamilMonthNames[dayIndex] + " - " + TamilNames2023.tamilDayNumbers[dayIndex]);
                this.dateText.setText(this.formattedDate);
                try {
                    // The toolbar is installed as the action bar again on each call. A failure
                    // while setting the titles is caught separately, so the remaining texts are
                    // still filled.
                    setSupportActionBar(this.toolbar);
                    getSupportActionBar().setTitle(this.formattedDate + " - " + TamilNames2023.dayNames[this.dayOfWeek]);
                    this.collapsingToolbar.setTitle(this.formattedDate + " - " + TamilNames2023.dayNames[this.dayOfWeek]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.muMonthNameText.setText(TamilNames2023.muMonthNames[dayIndex] + " - " + TamilNames2023.muDayNumbers[dayIndex]);
                this.highlightText.setText(DayHighlights.highlights[dayIndex]);
                this.healthTipsText.setText(HealthTips.tips[dayIndex]);
                this.nallaNeramText.setText("நல்ல நேரம் : காலை - " + TamilNames2023.morningGoodTimes[dayIndex] + " மாலை :" + TamilNames2023.eveningGoodTimes[dayIndex]);
                // updateHolidayIcons has its own catch, so a bad index there does not undo the
                // texts already set above.
                updateHolidayIcons(dayIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.monthNameText.setText(TamilNames2024.monthNames[this.monthIndex] + " - " + TamilNames2024.dayNames[this.dayOfWeek]);
                this.formattedDate = CalendarUtils.formatDate(this.calendar);
                this.dateText.setText(this.formattedDate);
                try {
                    setSupportActionBar(this.toolbar);
                    getSupportActionBar().setTitle(this.formattedDate + " - " + TamilNames2024.dayNames[this.dayOfWeek]);
                    this.collapsingToolbar.setTitle(this.formattedDate + " - " + TamilNames2024.dayNames[this.dayOfWeek]);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.tamilMonthNameText.setText(TamilNames2024.tamilMonthNames[dayIndex] + " - " + TamilNames2024.tamilDayNumbers[dayIndex]);
                this.muMonthNameText.setText(TamilNames2024.muMonthNames[dayIndex] + " - " + TamilNames2024.muDayNumbers[dayIndex]);
                // In 2024 the highlight line comes from TithiNames.highlights, not from
                // DayHighlights.
                this.highlightText.setText(TithiNames.highlights[dayIndex]);
                this.healthTipsText.setText(HealthTips.tips[dayIndex]);
                this.nallaNeramText.setText("நல்ல நேரம் : காலை - " + TamilNames2024.morningGoodTimes[dayIndex] + " மாலை :" + TamilNames2024.eveningGoodTimes[dayIndex]);
                updateHolidayIcons(dayIndex);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Builds the date picker that the toolbar calendar action shows; picked dates go to
     * DatePickedListener with this activity. It must run after initState. If calendar is null, the
     * exception is caught and datePickerDialog stays null.
     */
    public final void setupDatePicker() {
        try {
            // The picker opens on the calendar initState set, clamped to the years with tables.
            this.datePickerDialog = new DatePickerDialog(this, new DatePickedListener(this, 0), this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
            // The picker accepts only 1 Jan 2023 to 31 Dec 2024, the span the day tables cover.
            this.datePickerDialog.getDatePicker().setMinDate(CalendarUtils.toMillis(2023, Calendar.JANUARY, 1));
            this.datePickerDialog.getDatePicker().setMaxDate(CalendarUtils.toMillis(2024, Calendar.DECEMBER, 31));
            this.datePickerDialog.setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the toggle to the drawer and toolbar and registers it as a drawer listener, so the
     * icon follows drawer slides. The expanded title is made transparent, so text shows only in
     * the collapsed bar.
     */
    public final void setupDrawer() {
        setSupportActionBar(this.toolbar);
        this.drawerToggle = new NavDrawerToggle(this, this.drawerLayout, this.toolbar);
        this.drawerLayout.addDrawerListener(this.drawerToggle);
        this.drawerToggle.syncState();
        this.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.transparent));
        this.navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Builds two texts for the day. sb is a comma-separated list of every observance and holiday
     * found; sb2 is a newline-separated list of the five kinds that carry times (amavasai,
     * pournami, astami, navami, thasami). Each icon follows its flag, then both lists are trimmed
     * and shown or hidden, and the moon image is set. All lookups share one catch, so an index
     * past the tables stops at the first failing step.
     */
    public final void updateHolidayIcons(int dayIndex) {
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            if (this.year == 2023) {
                // Amavasai and pournami have no icon of their own; they only add text to both
                // lists.
                if (Tamil2023Flags.amavasaiDays[dayIndex]) {
                    sb.append("அமாவாசை, ");
                    sb2.append("அமாவாசை - " + Tamil2023Flags.amavasaiTimes[dayIndex] + "\n");
                }
            } else if (Tamil2024Flags.amavasaiDays[dayIndex]) {
                sb.append("அமாவாசை, ");
                sb2.append("அமாவாசை - " + Tamil2024Flags.amavasaiTimes[dayIndex] + "\n");
            }
            if (this.year == 2023) {
                if (Tamil2023Flags.pournamiDays[dayIndex]) {
                    sb.append("பௌர்ணமி, ");
                    sb2.append("பௌர்ணமி - " + Tamil2023Flags.pournamiTimes[dayIndex] + "\n");
                }
            } else if (Tamil2024Flags.pournamiDays[dayIndex]) {
                sb.append("பௌர்ணமி, ");
                sb2.append("பௌர்ணமி - " + Tamil2024Flags.pournamiTimes[dayIndex] + "\n");
            }
            if (this.year == 2023) {
                // Each of these holiday fields holds the flag of the day on screen and is
                // overwritten on every call. A false flag hides its icon with GONE.
                this.karthigaiHoliday = Tamil2023Flags.keerthikaiDays[dayIndex];
            } else {
                this.karthigaiHoliday = Tamil2024Flags.keerthikaiDays[dayIndex];
            }
            if (this.karthigaiHoliday) {
                this.keerthikaiIcon.setVisibility(View.VISIBLE);
                sb.append("கிருத்திகை, ");
            } else {
                this.keerthikaiIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                this.thiruvonamHoliday = Tamil2023Flags.thiruvonaDays[dayIndex];
            } else {
                this.thiruvonamHoliday = Tamil2024Flags.thiruvonaDays[dayIndex];
            }
            if (this.thiruvonamHoliday) {
                this.thiruvonaIcon.setVisibility(View.VISIBLE);
                sb.append("திருவோணம், ");
            } else {
                this.thiruvonaIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                this.ekadasiHoliday = Tamil2023Flags.ekadasiDays[dayIndex];
            } else {
                this.ekadasiHoliday = Tamil2024Flags.ekadasiDays[dayIndex];
            }
            if (this.ekadasiHoliday) {
                this.ekadasiIcon.setVisibility(View.VISIBLE);
                sb.append("ஏகாதசி, ");
            } else {
                this.ekadasiIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                this.shastiHoliday = Tamil2023Flags.shastiDays[dayIndex];
            } else {
                this.shastiHoliday = Tamil2024Flags.shastiDays[dayIndex];
            }
            if (this.shastiHoliday) {
                this.shastiIcon.setVisibility(View.VISIBLE);
                sb.append("சஷ்டி, ");
            } else {
                this.shastiIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                this.sankataharaHoliday = Tamil2023Flags.sankataharaChaturtiDays[dayIndex];
            } else {
                this.sankataharaHoliday = Tamil2024Flags.sankataharaChaturtiDays[dayIndex];
            }
            if (this.sankataharaHoliday) {
                this.sankataharaChaturthiIcon.setVisibility(View.VISIBLE);
                sb.append("சங்கடஹர சதுர்த்தி, ");
            } else {
                this.sankataharaChaturthiIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                this.shivarathriHoliday = Tamil2023Flags.shivaratriDays[dayIndex];
            } else {
                this.shivarathriHoliday = Tamil2024Flags.shivaratriDays[dayIndex];
            }
            if (this.shivarathriHoliday) {
                this.shivarathriIcon.setVisibility(View.VISIBLE);
                sb.append("சிவராத்திரி, ");
            } else {
                this.shivarathriIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                this.pirathoosamHoliday = Tamil2023Flags.pirathoosamDays[dayIndex];
            } else {
                this.pirathoosamHoliday = Tamil2024Flags.pirathoosamDays[dayIndex];
            }
            if (this.pirathoosamHoliday) {
                this.pirathoosamIcon.setVisibility(View.VISIBLE);
                sb.append("பிரதோஷம், ");
            } else {
                this.pirathoosamIcon.setVisibility(View.GONE);
            }
            // This step must stay after the plain pirathosham step, which may set the shared icon
            // to GONE; placed earlier, its VISIBLE would be undone.
            if (this.year == 2024) {
                // shares the pirathosham icon, so only show it here and never hide it again
                if (Tamil2024Flags.saniPirathoosamDays[dayIndex]) {
                    this.pirathoosamIcon.setVisibility(View.VISIBLE);
                    sb.append("சனி பிரதோஷம், ");
                }
            }
            if (this.year == 2023) {
                this.chaturthiHoliday = Tamil2023Flags.chaturthiDays[dayIndex];
            } else {
                this.chaturthiHoliday = Tamil2024Flags.chaturthiDays[dayIndex];
            }
            if (this.chaturthiHoliday) {
                this.chaturthiIcon.setVisibility(View.VISIBLE);
                sb.append("சதுர்த்தி, ");
            } else {
                this.chaturthiIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                this.subaMugurathamHoliday = Tamil2023Flags.subaMugurathamDays[dayIndex];
            } else {
                this.subaMugurathamHoliday = Tamil2024Flags.subaMugurathamDays[dayIndex];
            }
            if (this.subaMugurathamHoliday) {
                this.subaMugurathamIcon.setVisibility(View.VISIBLE);
                sb.append("சுபமுகூர்த்தம் , ");
            } else {
                this.subaMugurathamIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                if (Tamil2023Flags.astamiDays[dayIndex]) {
                    this.astamiIcon.setVisibility(View.VISIBLE);
                    sb.append("அஷ்டமி , ");
                    sb2.append("அஷ்டமி - " + Tamil2023Flags.astamiTimes[dayIndex] + "\n");
                } else {
                    this.astamiIcon.setVisibility(View.GONE);
                }
            } else if (Tamil2024Flags.astamiDays[dayIndex]) {
                this.astamiIcon.setVisibility(View.VISIBLE);
                sb.append("அஷ்டமி , ");
                sb2.append("அஷ்டமி - " + Tamil2024Flags.astamiTimes[dayIndex] + "\n");
            } else {
                this.astamiIcon.setVisibility(View.GONE);
            }
            // This step must stay after the astami step for the same reason: that step may hide
            // the shared icon.
            if (this.year == 2023) {
                // shares the astami icon, so only show it here and never hide it again
                if (Tamil2023Flags.theipiraiAstamiDays[dayIndex]) {
                    this.astamiIcon.setVisibility(View.VISIBLE);
                    sb.append("தேய்பிறை அஷ்டமி , ");
                }
            }
            if (this.year == 2023) {
                if (Tamil2023Flags.navamiDays[dayIndex]) {
                    this.navamiIcon.setVisibility(View.VISIBLE);
                    sb.append("நவமி , ");
                    sb2.append("நவமி - " + Tamil2023Flags.navamiTimes[dayIndex] + "\n");
                } else {
                    this.navamiIcon.setVisibility(View.GONE);
                }
            } else if (Tamil2024Flags.navamiDays[dayIndex]) {
                this.navamiIcon.setVisibility(View.VISIBLE);
                sb.append("நவமி , ");
                sb2.append("நவமி - " + Tamil2024Flags.navamiTimes[dayIndex] + "\n");
            } else {
                this.navamiIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                if (Tamil2023Flags.thasamiDays[dayIndex]) {
                    this.thasamiIcon.setVisibility(View.VISIBLE);
                    sb.append("தசமி , ");
                    sb2.append("தசமி - " + Tamil2023Flags.thasamiTimes[dayIndex] + "\n");
                } else {
                    this.thasamiIcon.setVisibility(View.GONE);
                }
            } else if (Tamil2024Flags.thasamiDays[dayIndex]) {
                this.thasamiIcon.setVisibility(View.VISIBLE);
                sb.append("தசமி , ");
                sb2.append("தசமி - " + Tamil2024Flags.thasamiTimes[dayIndex] + "\n");
            } else {
                this.thasamiIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                this.kariNalHoliday = Tamil2023Flags.kariNalDays[dayIndex];
            } else {
                this.kariNalHoliday = Tamil2024Flags.kariNalDays[dayIndex];
            }
            if (this.kariNalHoliday) {
                this.kariNalIcon.setVisibility(View.VISIBLE);
                sb.append("கரி நாள், ");
            } else {
                this.kariNalIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                if (Holidays2023.hinduHolidays[dayIndex]) {
                    this.hinduIcon.setVisibility(View.VISIBLE);
                    sb.append(Holidays2023.hinduHolidayNames[dayIndex] + ", ");
                } else {
                    this.hinduIcon.setVisibility(View.GONE);
                }
            } else if (Holidays2024.hinduHolidays[dayIndex]) {
                this.hinduIcon.setVisibility(View.VISIBLE);
                sb.append(Holidays2024.hinduHolidayNames[dayIndex] + ", ");
            } else {
                this.hinduIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                if (Holidays2023.muslimHolidays[dayIndex]) {
                    this.muslimIcon.setVisibility(View.VISIBLE);
                    sb.append(Holidays2023.muslimHolidayNames[dayIndex] + ", ");
                } else {
                    this.muslimIcon.setVisibility(View.GONE);
                }
            } else if (Holidays2024.muslimHolidays[dayIndex]) {
                this.muslimIcon.setVisibility(View.VISIBLE);
                sb.append(Holidays2024.muslimHolidayNames[dayIndex] + ", ");
            } else {
                this.muslimIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                if (Holidays2023.christianHolidays[dayIndex]) {
                    this.christianIcon.setVisibility(View.VISIBLE);
                    sb.append(Holidays2023.christianHolidayNames[dayIndex] + ", ");
                } else {
                    this.christianIcon.setVisibility(View.GONE);
                }
            } else if (Holidays2024.christianHolidays[dayIndex]) {
                this.christianIcon.setVisibility(View.VISIBLE);
                sb.append(Holidays2024.christianHolidayNames[dayIndex] + ", ");
            } else {
                this.christianIcon.setVisibility(View.GONE);
            }
            if (this.year == 2023) {
                if (Holidays2023.governmentHolidays[dayIndex]) {
                    this.governmentIcon.setVisibility(View.VISIBLE);
                    sb.append(Holidays2023.governmentHolidayNames[dayIndex] + ", ");
                } else {
                    this.governmentIcon.setVisibility(View.GONE);
                }
            } else if (Holidays2024.governmentHolidays[dayIndex]) {
                this.governmentIcon.setVisibility(View.VISIBLE);
                sb.append(Holidays2024.governmentHolidayNames[dayIndex] + ", ");
            } else {
                this.governmentIcon.setVisibility(View.GONE);
            }
            // Every entry in sb ends with ", " (some with " , "), so cutting the last two
            // characters drops only the final separator. For example, "அமாவாசை, கிருத்திகை, "
            // becomes "அமாவாசை, கிருத்திகை".
            if (sb.toString().trim().length() > 0) {
                String substring = sb.substring(0, sb.length() - 2);
                this.virathamText.setVisibility(View.VISIBLE);
                this.virathamText.setText(substring);
            } else {
                this.virathamText.setVisibility(View.GONE);
            }
            // Each sb2 entry ends with "\n", so removing one character drops only the trailing
            // break; two timed entries give two lines.
            if (sb2.toString().trim().length() > 0) {
                String substring2 = sb2.substring(0, sb2.length() - 1);
                this.virathamTimeRangeText.setVisibility(View.VISIBLE);
                this.virathamTimeRangeText.setText(substring2);
            } else {
                this.virathamTimeRangeText.setVisibility(View.GONE);
            }

            // The moon image is set for every day. An index error earlier in this method skips it
            // through the shared catch.
            if (this.year == 2023) {
                this.moonPhaseIcon.setVisibility(View.VISIBLE);
                this.moonPhaseIcon.setImageResource(MoonImages2023.phaseImages[dayIndex]);
            } else {
                this.moonPhaseIcon.setVisibility(View.VISIBLE);
                this.moonPhaseIcon.setImageResource(MoonImages2024.phaseImages[dayIndex]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as scheduleDailyHighlights, with DailyVisheshamReceiver, request
     * code 22 and its own flag, so the two alarms do not replace each other. Example: with 8 hours
     * and 5 minutes the first trigger is 28,800,000 + 300,000 = 29,100,000 ms after
     * selectedMillis, five minutes after the highlights alarm. The stored hour and minute come
     * from the fields, which onCreate also passes in.
     */
    public final void scheduleVisheshamReminder(int hours, int minutes) {
        try {
            if (!this.reminderPrefs.contains("reminder_vishesham_already_set")) {
                Calendar firstTrigger = Calendar.getInstance();
                firstTrigger.setTimeInMillis(this.selectedMillis + hours * 3600000 + minutes * 60000);
                Intent intent = new Intent(this, DailyVisheshamReceiver.class);
                PendingIntent broadcast = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(this, 22, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getBroadcast(this, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, firstTrigger.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
                SharedPreferences.Editor edit = this.reminderPrefs.edit();
                edit.putBoolean("reminder_vishesham_already_set", true);
                edit.putInt("reminder_vishesham_hours", this.reminderVisheshamHour);
                edit.putInt("reminder_vishesham_minutes", this.reminderVisheshamMinute);
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a chooser whose government, hindu, muslim and christian rows get HolidayChoiceListener
     * with the dialog and the numbers 0 to 3, in that order. The back button uses
     * DialogButtonListener with 4. The row fields are rebound to this dialog's views each time.
     */
    public final void showHolidayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.common_go_back_text), new DialogButtonListener(this, 4));
        View inflate = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_holiday_choice, null);
        builder.setView(inflate);
        this.governmentHolidayLayout = inflate.findViewById(R.id.ll_government);
        this.hinduHolidayLayout = inflate.findViewById(R.id.ll_hindu);
        this.muslimHolidayLayout = inflate.findViewById(R.id.ll_muslim);
        this.christianHolidayLayout = inflate.findViewById(R.id.ll_christian);
        AlertDialog create = builder.create();
        this.governmentHolidayLayout.setOnClickListener(new HolidayChoiceListener(this, create, 0));
        this.hinduHolidayLayout.setOnClickListener(new HolidayChoiceListener(this, create, 1));
        this.muslimHolidayLayout.setOnClickListener(new HolidayChoiceListener(this, create, 2));
        this.christianHolidayLayout.setOnClickListener(new HolidayChoiceListener(this, create, 3));
        create.show();
    }

    /**
     * Uses the same chooser pattern, with three rows numbered 4 to 6 after the holiday choices, so
     * one listener class serves both dialogs. The back button uses DialogButtonListener with 3.
     */
    public final void showPeyarchiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.common_go_back_text), new DialogButtonListener(this, 3));
        View inflate = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_peyarchi_choice, null);
        builder.setView(inflate);
        this.raguKathuLayout = inflate.findViewById(R.id.ll_ragu_kathu);
        this.sanniLayout = inflate.findViewById(R.id.ll_sanni);
        this.guruLayout = inflate.findViewById(R.id.ll_guru);
        AlertDialog create = builder.create();
        this.raguKathuLayout.setOnClickListener(new HolidayChoiceListener(this, create, 4));
        this.sanniLayout.setOnClickListener(new HolidayChoiceListener(this, create, 5));
        this.guruLayout.setOnClickListener(new HolidayChoiceListener(this, create, 6));
        create.show();
    }

    /**
     * Shows the dialog at most once. The "is_success_dialog_showed" flag is stored right after
     * show, so later calls skip it.
     */
    public final void showPurchaseSuccessDialog() {
        try {
            if (!this.inAppPrefs.getBoolean("is_success_dialog_showed", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getResources().getString(R.string.common_go_back_text), new DialogButtonListener(this, 2));
                // The literal is the value of Context.LAYOUT_INFLATER_SERVICE, which the other
                // dialogs use.
                builder.setView(((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.dialog_purchase_success, null));
                builder.create().show();
                SharedPreferences.Editor edit = this.inAppPrefs.edit();
                edit.putBoolean("is_success_dialog_showed", true);
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
