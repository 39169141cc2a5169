package com.telsara.tamilcalendar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.telsara.tamilcalendar.home.HomeHeaderPage1;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person would (README, "Start the app"); not one of the tests: launches the
 * manifest's launcher activity, lets background work and timers finish, follows each activity that
 * is started, prints each screen's visible text and writes a PNG of it under target/screens/.
 * -Dsteps="click:VIEW_ID_NAME,pick:yyyy-MM-dd,back,..." then acts on the screen shown, and
 * -Dcommodity.price.url points the home's prices at the stand-in price server (build/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final File screens = new File("target/screens");
    private Activity current;
    private int shown;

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
                int id = RuntimeEnvironment.getApplication().getResources()
                        .getIdentifier(step.substring(6), "id", current.getPackageName());
                Activity next = AppDriver.click(current, id);
                if (next == current) {
                    print(current);
                }
                current = next;
            } else if (step.startsWith("pick:")) {
                AppDriver.pickDate(current, LocalDate.parse(step.substring(5)));
                print(current);
            } else if (step.equals("back")) {
                current.onBackPressed();
                AppDriver.settle();
                print(current);
            }
        }
    }

    private void print(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView();
            String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
            System.out.println("\n=== " + name);
            ViewPager2 pager = findPager(root);
            int pages = pager == null || pager.getAdapter() == null ? 1 : pager.getAdapter().getItemCount();
            for (int page = 0; page < pages; page++) {
                if (pager != null) {
                    pager.setCurrentItem(page, false);
                    AppDriver.settle();
                    System.out.println("--- page " + (page + 1));
                }
                System.out.print(AppDriver.visibleText(root));
                save(root, pages == 1 ? name : name + "-page" + (page + 1));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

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
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
