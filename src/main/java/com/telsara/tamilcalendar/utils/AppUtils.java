/*
 * Static helpers shared across the app: named constants and year bounds, asset and file access for
 * JSON data, a dp-to-pixel conversion, and window-inset listeners that push toolbars below the
 * status bar and root layouts above the bottom system bar. The stream helpers return an asset
 * InputStream that copyInputStreamToFile can write to a File such as the one
 * getCommodityDataJsonFile resolves. The inset helpers only register listeners, so their margins
 * are applied whenever insets are dispatched, not at the moment of the call.
 */
package com.telsara.tamilcalendar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {
    /**
     * These are compile-time constants, so classes that use them get the values inlined and must
     * be rebuilt when one changes.
     */
    public static final String NEW_MOON_DATE_REFERENCE = "2023-12-12";
    public static final int DEFAULT_CURRENT_YEAR = 2025;
    public static final int WIDGET_START_YEAR = 2024;
    public static final int WIDGET_END_YEAR = 2025;
    public static final String TAMIL_CALENDAR_JSON_DATA_FILE = "tamilCalendarJsonDataFile";
    public static final String TAMIL_CALENDAR_JSON_DATA_KEY = "tamil_calendar_json_data_key";
    public static final String CURRENT_YEAR_TAMIL_CALENDAR_DATA_KEY = "current_year_tamil_calendar_data";
    public static final String APP_ENTRY_COUNT_PREFS_FILE = "appEntryCountPrefsFile";
    public static final String APP_DISPLAY_PREFS_FILE = "appDisplayPrefsFile";
    public static final String START_YEAR_KEY = "start_year_key";
    public static final String END_YEAR_KEY = "end_year_key";
    public static final String CURRENT_SELECTED_MONTH_KEY = "current_selected_month";
    public static final String CURRENT_DAY_OF_YEAR_KEY = "current_day_of_year_position";
    public static final String CURRENT_SELECTED_DATE_OF_MONTH_KEY = "current_selected_date_of_month";
    public static final String CALENDAR_WIDGET_JSON_DATA_FILE = "calendarWidgetJsonDataFile";
    public static final String CALENDAR_WIDGET_JSON_DATA_KEY = "calendar_widget_json_data_key";
    public static final String FESTIVAL_VIRATHAM_NOTIFY_SETTING_FILE = "festivalNotifySettingFile";
    public static final String DAILY_HIGHLIGHTS_NOTIFY_SETTING_FILE = "dailyHighlightsNotifySettingFile";

    /**
     * Uses the app-specific external Documents directory when external storage is mounted,
     * otherwise a Documents folder under the internal files directory; the returned File may not
     * exist yet.
     */
    public static File getCommodityDataJsonFile(Context context) {
        File commodityDataJsonFile;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            commodityDataJsonFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "commodity_price.json");
        } else {
            // String concatenation yields a path of the form <filesDir>/Documents, which
            // copyInputStreamToFile creates on first write.
            commodityDataJsonFile = new File(context.getFilesDir() + "/" + Environment.DIRECTORY_DOCUMENTS, "commodity_price.json");
        }
        return commodityDataJsonFile;
    }

    /**
     * Opens the same tamil_calendar_data.json asset as getJsonInputStreamFromAssets; both return
     * null rather than throw when the asset cannot be opened, and closing the stream is left to
     * the caller.
     */
    public static InputStream getCommodityPriceJsonInputStreamFromAssets(Context context) {
        try {
            return context.getAssets().open("tamil_calendar_data.json");
        } catch (Exception e) {
            return null;
        }
    }

    public static InputStream getJsonInputStreamFromAssets(Context context) {
        try {
            return context.getAssets().open("tamil_calendar_data.json");
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Overwrites the target rather than appending and copies in 8192-byte chunks until read
     * returns -1; try-with-resources closes the output stream, but the input stream stays open for
     * the caller to close.
     */
    public static void copyInputStreamToFile(InputStream inputStream, File file)
            throws IOException {
        // files/Documents is not created by the system, unlike the external files dir.
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
        }
    }

    /**
     * densityDpi divided by the baseline 160 dpi gives the scale, so 16 dp on a 480 dpi screen
     * becomes 16 × 3 = 48 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * The surrounding try only covers registering the listener; the cast inside runs at each inset
     * dispatch and requires the toolbar's layout params to be MarginLayoutParams.
     */
    public static void setNormalToolBarTopMargin(Toolbar toolbar, Context context) {
        try {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                int statusBarHeight = systemInsets.top;
                // A zero top inset falls back to the platform status_bar_height dimension, and the
                // margin stays zero if that resource is not found.
                if (statusBarHeight == 0) {
                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                    }
                }
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                mlp.topMargin = statusBarHeight;
                v.setLayoutParams(mlp);
                // Returns the insets unconsumed so other listeners and child views still receive
                // them.
                return insets;
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same top-margin logic as setNormalToolBarTopMargin, typed for MaterialToolbar.
     */
    public static void setToolBarTopMargin(MaterialToolbar toolbar, Context context) {
        try {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                int statusBarHeight = systemInsets.top;
                if (statusBarHeight == 0) {
                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                    }
                }
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                mlp.topMargin = statusBarHeight;
                v.setLayoutParams(mlp);
                return insets;
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyWindowInsetsToAvoidOverlap(Activity activity, View rootLayout) {
        try {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
                // Get safe area insets (bottom)
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Requires the root layout's params to be MarginLayoutParams, and the bottom
                // margin is recomputed on every inset dispatch.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                params.bottomMargin = systemInsets.bottom; // Apply bottom inset
                v.setLayoutParams(params);
                // Return insets for further processing
                return insets;
            });

            // Let the system bars be revealed transiently by swiping
            WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(activity.getWindow(), rootLayout);
            windowInsetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
