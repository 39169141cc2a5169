/*
 * Thin wrappers over java.util.Calendar that read parts of the current date or turn a day-of-year
 * and year into a formatted date, a month index or a weekday number.
 */
package com.telsara.tamilcalendar.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarUtils {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar months are zero-based, so January returns 0 and December 11.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentDayOfTheYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static int getCurrentDateOfTheMonth() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * Starts from the current moment and overrides day of year and year; Calendar's default
     * leniency rolls out-of-range days over, so day 366 of a non-leap year lands in the following
     * year.
     */
    public static String getEnglishDateForDayOfYearAndYear(int dayOfTheYear, int year) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd - MM - yyyy", Locale.ENGLISH);
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DAY_OF_YEAR, dayOfTheYear);
        calendar.set(Calendar.YEAR, year);
        return formatter.format(calendar.getTime());
    }

    /**
     * Same computation as the method above, formatted as yyyy-MM-dd instead.
     */
    public static String getEnglishYearMonthDateForDayOfYearAndYear(int dayOfTheYear, int year) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DAY_OF_YEAR, dayOfTheYear);
        calendar.set(Calendar.YEAR, year);
        return formatter.format(calendar.getTime());
    }

    /**
     * Returns the zero-based month, e.g. day 32 gives 1.
     */
    public static int getMonthNumForDayOfTheYear(int dayOfYear, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
        calendar.set(Calendar.YEAR, year);
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Returns Calendar's DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
     */
    public static int getWeekDayNumForDayOfTheYear(int dayOfYear, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
        calendar.set(Calendar.YEAR, year);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
