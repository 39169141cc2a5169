/*
 * Drives the app through the screens a person would use and records them: the app is started from
 * its launcher screen, then each step named in the comma-separated "steps" property is applied to
 * the screen on top. Each shown screen's visible text is printed and a PNG of it is saved. print
 * is registered as AppDriver's onScreen callback, and the price address is set, before startApp
 * runs, so the first screen is already covered by both. current, the stack below it, the shown
 * counter, the notified set and widgetId carry state from one step to the next.
 */
package com.telsara.tamilcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.telsara.tamilcalendar.home.HomeHeaderPage1;
import com.telsara.tamilcalendar.widget.CalenderWidgetProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a person would (README, "Start the app"); not one of the tests: launches the
 * manifest's launcher activity, lets background work and timers finish, follows each activity that
 * is started, prints each screen's visible text and writes a PNG of it under target/screens/.
 * -Dsteps="click:VIEW_ID_NAME,row:LIST_ID_NAME,type:VIEW_ID_NAME=text,dialog:button1,pick:yyyy-MM-dd,
 * back,..." then
 * acts on the screen shown ("alarms"
 * fires the scheduled alarms and prints the notifications posted; "widget" adds the home-screen
 * widget and prints it, "widget:VIEW_ID_NAME" clicks in it), and
 * -Dcommodity.price.url points the home's prices at the stand-in price server (build/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WidgetHostShadow.class)
public class AppStart {

    /**
     * Created at the start of start(); save writes one PNG per printed screen or pager page here,
     * overwriting any file of the same name.
     */
    private final File screens = new File("target/screens");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity that every step acts on; it is replaced when a step starts a new screen or
     * returns to one below.
     */
    private Activity current;
    /** The screens under the current one, which Back returns to. */
    private final Deque<Activity> below = new ArrayDeque<>();
    /**
     * Running count of printed screens, used as a two-digit prefix: the third print of an activity
     * class X is named "03-X".
     */
    private int shown;
    /**
     * Notifications already printed, kept across alarms so each alarm prints only what it newly
     * posted.
     */
    private final Set<Notification> notified = new HashSet<>();
    /**
     * Set by the "widget" step; a "widget:" step reads it, so it must come after "widget".
     */
    private int widgetId;

    /**
     * Steps run in the order given. Empty entries are skipped, so stray or trailing commas are
     * harmless. A step matching no branch below is ignored without a message. Text typed with
     * "type:" cannot contain a comma.
     */
    @Test
    public void start() throws Exception {
        screens.mkdirs();
        String priceUrl = System.getProperty("commodity.price.url", "");
        if (!priceUrl.isEmpty()) {
            HomeHeaderPage1.COMMODITY_PRICE_URL = priceUrl;
        }
        AppDriver.onScreen = this::print;
        current = AppDriver.startApp();
        for (String step : System.getProperty("steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n>>> " + step);
            if (step.startsWith("click:")) {
                // If click returns the same activity, no new screen was started. The screen may
                // have finished itself, so any finished screens are unwound before printing.
                Activity next = AppDriver.click(current, id(step.substring(6)));
                if (next == current) {
                    returnFromFinished();
                    print(current);
                } else {
                    // A screen that finished while starting the next one is not stacked, so Back
                    // never returns to it.
                    if (!current.isFinishing()) {
                        below.push(current);
                    }
                    current = next;
                }
            } else if (step.startsWith("row:")) {
                // The first row of that list, as a tap on it.
                ((ViewGroup) current.findViewById(id(step.substring(4)))).getChildAt(0).performClick();
                // The tap is assumed to start an activity: current is always stacked, and the next
                // started activity is followed after the queued work has run.
                AppDriver.settle();
                below.push(current);
                current = AppDriver.follow(shadowOf(app).getNextStartedActivity());
            } else if (step.startsWith("type:")) {
                // The split is limited to 2, so the text may itself hold "=": "type:ID=a=b" sets
                // "a=b". A step with no "=" has no field[1] and throws.
                String[] field = step.substring(5).split("=", 2);
                ((EditText) current.findViewById(id(field[0]))).setText(field[1]);
                print(current);
            } else if (step.startsWith("dialog:")) {
                // A button of the open dialog: button1 confirms, button2 cancels.
                ShadowDialog.getLatestDialog().findViewById(app.getResources()
                        .getIdentifier(step.substring(7), "id", "android")).performClick();
                AppDriver.settle();
                // Confirming or cancelling may finish the screen, so it is unwound to the one
                // below before printing.
                returnFromFinished();
                print(current);
            } else if (step.startsWith("pick:")) {
                // The date must be in ISO form, which is what LocalDate.parse accepts.
                AppDriver.pickDate(current, LocalDate.parse(step.substring(5)));
                print(current);
            } else if (step.equals("alarms")) {
                // Alarms fire in the order the shadow lists them. The queued work is settled after
                // each alarm, so its notifications are posted before they are printed.
                for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                    // Names the component that the alarm's pending intent targets.
                    System.out.println("\n=== alarm: " + shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
                    alarm.operation.send();
                    AppDriver.settle();
                    printNotifications();
                }
            } else if (step.equals("widget")) {
                widgetId = shadowOf(AppWidgetManager.getInstance(app))
                        .createWidget(CalenderWidgetProvider.class, R.layout.widget_tamil_calendar);
                // Lets the provider's update run before the widget view is read.
                AppDriver.settle();
                printWidget();
            } else if (step.startsWith("widget:")) {
                widget().findViewById(id(step.substring(7))).performClick();
                AppDriver.settle();
                printWidget();
            } else if (step.equals("back")) {
                // Back may finish the screen, so unwinding follows once the queued work has
                // settled.
                current.onBackPressed();
                AppDriver.settle();
                returnFromFinished();
                print(current);
            }
        }
    }

    /**
     * Resolves a view id name in the app's own package. A result of 0 means no such name, and it
     * throws so that a mistyped step fails here instead of at a null view.
     */
    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("No view id named " + name);
        }
        return id;
    }

    /** While the shown screen has finished, returns to the one below, handing it the result. */
    private void returnFromFinished() throws Exception {
        // Loops so that several stacked screens finishing together all unwind. When below is
        // empty, current is left as the finished screen.
        while (current.isFinishing() && !below.isEmpty()) {
            Activity caller = below.pop();
            try {
                // Hands the caller the finished screen's intent, result code and result intent, as
                // the framework would deliver them to onActivityResult.
                shadowOf(caller).receiveResult(current.getIntent(), shadowOf(current).getResultCode(),
                        shadowOf(current).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // Started without a request code: there is no result to hand on.
            }
            AppDriver.settle();
            current = caller;
        }
    }

    /**
     * The view the widget manager shadow holds for widgetId, rebuilt from the RemoteViews last
     * applied.
     */
    private View widget() {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
    }

    private void printWidget() {
        System.out.println("\n=== widget");
        System.out.print(AppDriver.visibleText(widget()));
    }

    /** Prints each notification posted since the last call, whatever order the manager lists them in. */
    private void printNotifications() {
        // containsAll is also true for an empty list, so "(no notification posted)" is printed
        // when nothing new or nothing at all was posted. add returns false for notifications
        // printed earlier, which skips them.
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (notified.containsAll(all)) {
            System.out.println("(no notification posted)");
        }
        for (Notification notification : all) {
            if (notified.add(notification)) {
                System.out.println("\n=== notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
                System.out.println(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    /**
     * Checked exceptions, such as those from writing the PNG, are rethrown unchecked, so callers
     * need not handle them.
     */
    private void print(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView();
            String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
            System.out.println("\n=== " + name);
            System.out.print(AppDriver.visibleText(root));
            save(root, name);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked, and only while it shows and belongs to this
            // activity. Its context may wrap the activity, so activityOf unwraps it first.
            if (dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                System.out.println("--- dialog");
                System.out.print(AppDriver.visibleText(dialog.getWindow().getDecorView()));
            }
            ViewPager2 pager = findPager(root);
            // With no pager, or a pager without an adapter, pages is 1 and the loop is skipped. An
            // adapter of 3 items prints pages 2 and 3 and saves NAME-page2 and NAME-page3.
            int pages = pager == null || pager.getAdapter() == null ? 1 : pager.getAdapter().getItemCount();
            for (int page = 1; page < pages; page++) {
                System.out.println("--- page " + (page + 1));
                System.out.print(AppDriver.visibleText(AppDriver.pageView(pager, page)));
                save(root, name + "-page" + (page + 1));
            }
            if (pager != null) {
                // Returns to the first page without animation, so later steps and prints start
                // from page 1.
                pager.setCurrentItem(0, false);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks the chain of base contexts until it reaches an Activity. It returns null when a
     * context that is not a wrapper is reached first.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Searches depth first in child order and returns the first ViewPager2 it finds, so only one
     * pager per screen is paged through.
     */
    private static ViewPager2 findPager(View view) {
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager2 found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void save(View root, String name) throws Exception {
        // A view that has not been laid out has no size, and no bitmap can be made for it, so
        // nothing is saved.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
