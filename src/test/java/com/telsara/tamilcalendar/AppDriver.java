package com.telsara.tamilcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsara.tamilcalendar.home.HomeHeaderPage1;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a person would: starts it, clicks, picks dates and reads what is shown. */
public final class AppDriver {

    /** Told of each screen as it settles (the start command prints it). */
    public static Consumer<Activity> onScreen = activity -> {
    };

    private AppDriver() {
    }

    /** Launches the manifest's launcher activity and follows it to the screen it settles on. */
    public static Activity startApp() throws Exception {
        if (HomeHeaderPage1.COMMODITY_PRICE_URL.startsWith("https://files.example/")) {
            // The home reads the stand-in's price file instead of the placeholder server.
            HomeHeaderPage1.COMMODITY_PRICE_URL = new File("stubs/price-server/commodity_price.json").toURI() + "#";
        }
        Application app = RuntimeEnvironment.getApplication();
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The year objects of the data file. */
    public static List<TamilCalendarData> years() throws Exception {
        return new Gson().fromJson(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets()
                        .open("tamil_calendar_data.json"), StandardCharsets.UTF_8),
                new TypeToken<List<TamilCalendarData>>() {
                }.getType());
    }

    /** The data file's year the app opens on, as the splash picks it: this year, else 2025. */
    public static TamilCalendarData todaysYear() throws Exception {
        TamilCalendarData fallback = null;
        for (TamilCalendarData year : years()) {
            if (year.getYear() == Calendar.getInstance().get(Calendar.YEAR)) {
                return year;
            }
            fallback = year.getYear() == 2025 ? year : fallback;
        }
        return fallback;
    }

    /** Clicks the view and returns the screen that it opens, or the same screen if it opens none. */
    public static Activity click(Activity activity, int viewId) throws Exception {
        activity.findViewById(viewId).performClick();
        settle();
        Activity next = follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return next == null ? activity : next;
    }

    /** Clicks the view and brings the screen it starts up to resumed, before its posted work has run. */
    public static Activity clickBeforeItSettles(Activity activity, int viewId) throws Exception {
        activity.findViewById(viewId).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).create().start().resume().get();
    }

    /** Picks the date in the screen's open date picker and confirms it, as a tap on that day does. */
    public static void pickDate(Activity activity, LocalDate date) throws Exception {
        confirmDate(activity, date);
        settle();
    }

    /** Picks and confirms the date as pickDate does, but leaves the main looper and workers running. */
    @SuppressWarnings("unchecked")
    public static void confirmDate(Activity activity, LocalDate date) throws Exception {
        // The picker's selection is UTC midnight of the day tapped.
        long selection = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MaterialDatePicker) {
                Field dateSelector = MaterialDatePicker.class.getDeclaredField("dateSelector");
                dateSelector.setAccessible(true);
                ((DateSelector<Long>) dateSelector.get(fragment)).select(selection);
                ((MaterialDatePicker<?>) fragment).requireDialog()
                        .findViewById(com.google.android.material.R.id.confirm_button).performClick();
                return;
            }
        }
        // Else the platform's date picker dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.findViewById(android.R.id.button1).performClick();
    }

    /** Opens each started activity in turn until one starts no other, and returns the last. */
    public static Activity follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = null;
        while (intent != null) {
            if (intent.getComponent() == null) {
                // A system screen, such as the notification permission request: not the app's.
                intent = shadowOf(app).getNextStartedActivity();
                continue;
            }
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            onScreen.accept(activity);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    /** Runs the main looper, timers and worker threads until the screen has had time to settle. */
    public static void settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 30 && !opensAppScreen(shadowOf(app).peekNextStartedActivity()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static boolean opensAppScreen(Intent intent) {
        return intent != null && intent.getComponent() != null;
    }

    /** The view of the pager's page, which the pager shows after setCurrentItem. */
    public static View pageView(ViewPager2 pager, int page) throws InterruptedException {
        pager.setCurrentItem(page, false);
        settle();
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(page);
    }

    /** The text of every visible TextView under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
