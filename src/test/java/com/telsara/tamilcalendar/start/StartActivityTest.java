/*
 * Starts the splash activity under Robolectric and follows its launch to the home screen. The
 * first test serves fixed commodity prices from a local HTTP server and points
 * HomeHeaderPage1.COMMODITY_PRICE_URL at it. It then checks five header pages against today's
 * entries in the yearly data and the served prices. The second test presets the stored entry count
 * to 2 and checks that the home screen still opens exactly once.
 */
package com.telsara.tamilcalendar.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.sun.net.httpserver.HttpServer;
import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.home.HomeHeaderPage1;
import com.telsara.tamilcalendar.home.NewHomeActivity;
import com.telsara.tamilcalendar.resources.TamilCalendarData;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * This is the shadowed application, whose queue of started intents both tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashOpensTheHomeOnTodaysDataAndServerPrices() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress. A
        // backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same JSON body, so the query the app appends after "nocache=" makes
        // no difference.
        server.createContext("/", exchange -> {
            byte[] body = "{\"petrol\":101.25,\"diesel\":93.5,\"gold\":7100,\"silver\":91.75}"
                    .getBytes(StandardCharsets.UTF_8);
            // The length given is the byte length of the UTF-8 body, which sets the response's
            // Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The static URL is set before the splash starts, so the home header's price fetch reaches
        // this server.
        HomeHeaderPage1.COMMODITY_PRICE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/prices?nocache=";
        try {
            // setup takes the activity through create, start and resume.
            ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
            AppDriver.settle();
            // Reading the next started intent also removes it from the queue.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(NewHomeActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
            Activity home = AppDriver.follow(started);

            TamilCalendarData year = AppDriver.todaysYear();
            // Calendar's day of year is one-based. It is capped at the data year's length and then
            // made zero-based, so day 366 of a leap calendar, checked against non-leap data, gives
            // index 364.
            int day = Math.min(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), year.isLeap_year() ? 366 : 365) - 1;
            String[] pages = new String[5];
            ViewPager2 pager = home.findViewById(R.id.viewPager);
            for (int page = 0; page < 5; page++) {
                pages[page] = AppDriver.visibleText(AppDriver.pageView(pager, page));
            }
            assertTrue(pages[0], pages[0].contains(year.getTamil_year()[day] + "\n"));
            assertTrue(pages[0], pages[0].contains(year.getIslam_month()[day] + "\n" + year.getIslam_date()[day]));
            assertTrue(pages[0], pages[0].contains(year.getSun_rise()[day] + " am"));
            // These are the served petrol and gold prices, per litre and per gram. The diesel and
            // silver values are served but not checked.
            assertTrue(pages[0], pages[0].contains("₹ 101.25 / L\n") && pages[0].contains("₹ 7100 / g\n"));
            assertTrue(pages[1], pages[1].contains(year.getNalla_neram_morning()[day]));
            assertTrue(pages[2], pages[2].contains(year.getThithi()[day]));
            assertTrue(pages[3], pages[3].contains(" - " + year.getRasi_meenam()[day]));
            // A festival entry of "-" stands for none. The test then expects the empty string,
            // which contains always accepts.
            assertTrue(pages[4], pages[4].contains(year.getHindu_festivals()[day].equals("-")
                    ? "" : year.getHindu_festivals()[day]));
        } finally {
            // The server is stopped with no delay inside finally, so its port is released even
            // when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void fromTheSecondEntryTheAppOpenAdFlowStillOpensTheHomeOnce() throws Exception {
        // commit writes synchronously, so the count is stored before the splash reads it. A count
        // of 2 makes this run a later entry rather than the first.
        app.getSharedPreferences("appEntryCountPrefsFile", Context.MODE_PRIVATE)
                .edit().putInt("app_entry_count", 2).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        AppDriver.settle();
        assertEquals(NewHomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The second settle and null check catch a duplicate home launch from work that runs
        // later.
        AppDriver.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

}
