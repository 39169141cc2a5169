package com.telsara.tamilcalendar.month;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.telsara.tamilcalendar.AppDriver;
import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.TamilCalendarData;
import com.telsara.tamilcalendar.utils.TamilCalendarUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the month-based screens should show, worked out from the data file; shared by their tests. */
public final class MonthScreens {

    /** Viratham ids of each month list, in the screens' order, from the names the ids carry. */
    public static final int[] AMAVASAI = {1, 20, 24}, POWRNAMI = {2, 3}, KIRUTHIGAI = {4}, THIRUVONAM = {17},
            EGADASI = {13}, SHASTI = {5, 6}, SANGADA_CHADURTHI = {7}, SIVARATHIRI = {11, 19},
            PRADHOSAM = {14, 18}, CHADURTHI = {15, 25}, SUBA_MUGURTHAM = {21}, ASTAMI = {8, 23}, NAVAMI = {9},
            THASAMI = {10}, KARI_NAAL = {22};
    public static final int[][] VIRATHAM_LISTS = {AMAVASAI, POWRNAMI, KIRUTHIGAI, THIRUVONAM, EGADASI, SHASTI,
            SANGADA_CHADURTHI, SIVARATHIRI, PRADHOSAM, CHADURTHI, SUBA_MUGURTHAM, ASTAMI, NAVAMI, THASAMI, KARI_NAAL};
    public static final int[] VIRATHAM_VIEWS = {R.id.tv_amvasai, R.id.tv_powrnami, R.id.tv_kiruthigai,
            R.id.tv_thiruvonam, R.id.tv_egadasi, R.id.tv_shasti, R.id.tv_sangada_chadurthi, R.id.tv_sivarathiri,
            R.id.tv_pradhosam, R.id.tv_chadurthi, R.id.tv_subamugurtha_naatkal, R.id.tv_astami, R.id.tv_navami,
            R.id.tv_thasami, R.id.tv_kari_naal};
    public static final int[] FESTIVAL_VIEWS = {R.id.tv_government_holidays, R.id.tv_hindu_festivals,
            R.id.tv_christian_festivals, R.id.tv_islam_festivals};

    private MonthScreens() {
    }

    /** A year of the data file other than the shown one. */
    public static TamilCalendarData otherYear() throws Exception {
        int shown = AppDriver.todaysYear().getYear();
        for (TamilCalendarData year : AppDriver.years()) {
            if (year.getYear() != shown) {
                return year;
            }
        }
        throw new AssertionError("the data file has one year");
    }

    public static String weekday(LocalDate date) {
        return TamilCalendarCommonData.TAMIL_WEEK_NAMES[date.getDayOfWeek().getValue() % 7];
    }

    /** "dd weekday" of the month's entries with these viratham ids, one a line, or "-". */
    public static String viratham(TamilCalendarData year, int month, int[] ids) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < year.getViratham_days().getDate().length; i++) {
            String[] dmy = year.getViratham_days().getDate()[i].split("-");
            int id = year.getViratham_days().getId()[i];
            if (Integer.parseInt(dmy[1]) == month + 1 && java.util.Arrays.stream(ids).anyMatch(x -> x == id)) {
                lines.add(dmy[0] + " " + weekday(LocalDate.of(year.getYear(), month + 1, Integer.parseInt(dmy[0]))));
            }
        }
        return lines.isEmpty() ? "-" : String.join("\n", lines);
    }

    /** "d weekday - name" of the month's days that have an entry, a blank line apart, or " - ". */
    public static String festivals(String[] perDay, int year, int month) {
        List<String> lines = new ArrayList<>();
        for (LocalDate d = LocalDate.of(year, month + 1, 1); d.getMonthValue() == month + 1; d = d.plusDays(1)) {
            if (!perDay[d.getDayOfYear() - 1].equals("-")) {
                lines.add(d.getDayOfMonth() + " " + weekday(d) + " - " + perDay[d.getDayOfYear() - 1]);
            }
        }
        return lines.isEmpty() ? " - " : String.join("\n\n", lines);
    }

    public static String[][] festivalDays(TamilCalendarData year) {
        return new String[][]{year.getGovernment_holidays(), year.getHindu_festivals(),
                year.getChristian_festivals(), year.getMuslim_festivals()};
    }

    /** The Tamil months of the month's first and last day, as the header pairs them. */
    public static String tamilMonths(TamilCalendarData year, int month) {
        LocalDate first = LocalDate.of(year.getYear(), month + 1, 1);
        LocalDate last = first.plusMonths(1).minusDays(1);
        return TamilCalendarUtils.getTamilMonthNameForTheDay(year.getTamil_month()[first.getDayOfYear() - 1]) + " - "
                + TamilCalendarUtils.getTamilMonthNameForTheDay(year.getTamil_month()[last.getDayOfYear() - 1]);
    }

    /** Opens the screen from its home card, checks this month, then February of the other data year. */
    public static void checkThisMonthThenAnother(int card, Class<? extends Activity> type, MonthCheck check) throws Exception {
        Activity screen = AppDriver.click(AppDriver.startApp(), card);
        assertEquals(type, screen.getClass());
        check.assertMonth(screen, AppDriver.todaysYear(), Calendar.getInstance().get(Calendar.MONTH));
        TamilCalendarData other = otherYear();
        pickMonth(screen, other.getYear(), Calendar.FEBRUARY);
        check.assertMonth(screen, other, Calendar.FEBRUARY);
    }

    public interface MonthCheck {
        void assertMonth(Activity screen, TamilCalendarData year, int month);
    }

    /**
     * Taps the chip labelled "<month> <year>" ("<month>" when year is 0) and lets the screen settle:
     * fully when the year changes (the screen reloads it in the background), else for a frame or so.
     */
    public static void pickMonth(Activity screen, int year, int month) throws Exception {
        String label = TamilCalendarCommonData.ENGLISH_MONTH_NAMES[month] + (year == 0 ? "" : " " + year);
        ChipGroup chips = screen.findViewById(R.id.chip_group_months);
        String before = text(screen, chips.getCheckedChipId());
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            if (((TextView) chip).getText().toString().equals(label)) {
                chip.performClick();
                if (year != 0 && !before.endsWith(" " + year)) {
                    AppDriver.settle();
                } else {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                return;
            }
        }
        throw new AssertionError("no chip " + label);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
