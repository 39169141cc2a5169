/*
 * Gregorian date helpers that convert between year/month/day triples, epoch milliseconds and
 * Calendar objects, and turn them into display strings. Each method builds a fresh
 * GregorianCalendar in the default time zone, which holds the current instant unless it is set,
 * and, where text is needed, a new SimpleDateFormat. No state is shared between calls and no call
 * order is required. Months use Calendar's zero-based numbering in parameters and results alike.
 * Date text follows the default locale, except two time methods that fix English and one
 * month-name method that uses its own Tamil table.
 */
package com.telsara.tamilcalendar.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Holds no fields and only static methods, each building its own calendar and formatter per call.
 */
public class CommonCalendarUtilities {


    public static int getCurrentYear() {
        Calendar calendar = new GregorianCalendar();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * The maximum day of year comes from the calendar's own year, 366 in a leap year, so the check
     * passes there whatever the calendar's month and day are.
     */
    public static boolean isLeapYear(Calendar cal) {
        return (cal.getActualMaximum(Calendar.DAY_OF_YEAR) > 365);
    }

    public static String displayCurrentDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        GregorianCalendar gc = new GregorianCalendar();
        return simpleDateFormat.format(gc.getTime());
    }

    /**
     * The month is zero-based and the calendar is lenient, so (2024, 0, 5) formats as
     * 05-January-2024 in an English locale, while (2024, 12, 1) rolls over to 01-January-2025.
     */
    public static String displaySelectedDate(int year, int month, int day){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
        return simpleDateFormat.format(gc.getTime());
    }

    /**
     * Same date as displaySelectedDate, with the month as two digits instead of a name, so (2024,
     * 0, 5) gives 05-01-2024.
     */
    public static String displaySelectedDateNumber(int year, int month, int day){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
        return simpleDateFormat.format(gc.getTime());
    }

    /**
     * Despite taking a whole calendar, only the two-digit day of month comes back, such as 05.
     */
    public static String displaySelectedDate(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String displaySelectedDateNumber(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }

    public static Long getCurrentTimeInMilliSeconds(){
        return System.currentTimeMillis();
    }

    /**
     * The result is local midnight at the start of that day, so the same triple gives different
     * milliseconds under different default time zones.
     */
    public static Long getTimeInMilliSecondsForSelectedDate(int year, int month, int day){
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
        return gc.getTimeInMillis();
    }

    public static Calendar getCalendarObjectForSelectedDate(int year, int month, int day){
        return new GregorianCalendar(year, month, day);
    }

    /**
     * The instant is read in the default time zone, so the same milliseconds can show a different
     * day on a device set to another zone.
     */
    public static String displayDateForTimeInMilliSeconds(Long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMillis);
        return simpleDateFormat.format(gc.getTime());
    }

    public static Calendar getDateForTimeInMilliSeconds(Long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMillis);
        return gc;
    }

    /**
     * The age is the difference of the two year fields, one less while this year's birthday is
     * still ahead, both read in the default time zone.
     */
    public static int getAgeForTimeInMillis(Long timeInMillis) {
        Calendar dob = new GregorianCalendar();
        dob.setTimeInMillis(timeInMillis);
        Calendar today = new GregorianCalendar();
        // Born 15 August 2000 and checked on 10 August 2024: the months match and 10 < 15, so the
        // birthday is ahead and the age is 24 - 1 = 23. A 29 February birth counts as passed from
        // 1 March in a non-leap year.
        boolean birthdayAhead = today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH));
        return (today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)) - (birthdayAhead ? 1 : 0);
    }

    public static String displayCurrentTime() {
        // The fixed English locale keeps AM/PM in English, and the single h leaves the hour
        // unpadded, for example 9:05 AM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        GregorianCalendar gc = new GregorianCalendar();
        return simpleDateFormat.format(gc.getTime());
    }

    public static String displayTimeForTimeInMilliSeconds(Long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMillis);
        return simpleDateFormat.format(gc.getTime());
    }

    /**
     * Returns the day of month, from 1 to 31, as seen in the default time zone.
     */
    public static int getDateForMilliSeconds(Long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMillis);
        return gc.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthForMilliSeconds(Long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMillis);
        return gc.get(Calendar.MONTH);
    }

    public static String getMonthNameForMilliSeconds(Long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMillis);
        return simpleDateFormat.format(gc.getTime());
    }

    public static String getDayNameForMilliSeconds(Long timeInMillis){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMillis);
        return simpleDateFormat.format(gc.getTime());
    }

    public static String getTimeOfDayForMilliSeconds(Long timeInMillis){
        // Unlike displayTimeForTimeInMilliSeconds, hh pads the hour to two digits and the default
        // locale chooses the AM/PM marker, giving 09:05 AM in English.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMillis);
        return simpleDateFormat.format(gc.getTime());
    }

    /**
     * Takes a 24-hour clock time and puts it on today's date, so hour 14, minute 5 formats as
     * 02:05 PM in an English locale. Hours past 23 roll over into the next day instead of failing.
     */
    public static String getTimeOfDayForMilliSeconds(int hour, int minute){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Calendar gc = new GregorianCalendar();
        gc.set(Calendar.HOUR_OF_DAY, hour);
        gc.set(Calendar.MINUTE, minute);
        gc.set(Calendar.SECOND, 0);
        return simpleDateFormat.format(gc.getTime());
    }

    public static long getTodayDateInMilliSeconds() {
        Calendar gc = new GregorianCalendar();
        // Rebuilding today's date from its fields drops the time of day, so the result is local
        // midnight at the start of today.
        return CommonCalendarUtilities.getTimeInMilliSecondsForSelectedDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
    }

    public static int getYear(long timeInMilliSeconds) {
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMilliSeconds);
        return gc.get(Calendar.YEAR);
    }

    public static int getMonth(long timeInMilliSeconds) {
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMilliSeconds);
        return gc.get(Calendar.MONTH);
    }

    /**
     * Answers from a fixed month table instead of asking the calendar, so a January instant gives
     * 31 and a February one gives 28 or 29.
     */
    public static int getMonthMaxDate(long timeInMilliSeconds) {
        Calendar gc = new GregorianCalendar();
        gc.setTimeInMillis(timeInMilliSeconds);
        // Year and month are read in the default time zone, so an instant near a month boundary
        // can count toward the neighbouring month.
        int calYear = gc.get(Calendar.YEAR);
        int calMonth = gc.get(Calendar.MONTH);
        if (calMonth == Calendar.JANUARY) {
            return 31;
        } else if (calMonth == Calendar.FEBRUARY) {
            // February is decided by the year alone: every fourth year, but not a century year
            // unless it divides by 400.
            if ((calYear % 4 == 0 && calYear % 100 != 0) || calYear % 400 == 0) {
                // 2024 and 2000 both reach here; 1900 fails both tests and falls through to 28.
                return 29;
            } else {
                return 28;
            }
        } else if (calMonth == Calendar.MARCH) {
            return 31;
        } else if (calMonth == Calendar.APRIL) {
            return 30;
        } else if (calMonth == Calendar.MAY) {
            return 31;
        } else if (calMonth == Calendar.JUNE) {
            return 30;
        } else if (calMonth == Calendar.JULY) {
            return 31;
        } else if (calMonth == Calendar.AUGUST) {
            return 31;
        } else if (calMonth == Calendar.SEPTEMBER) {
            return 30;
        } else if (calMonth == Calendar.OCTOBER) {
            return 31;
        } else if (calMonth == Calendar.NOVEMBER) {
            return 30;
        } else if (calMonth == Calendar.DECEMBER) {
            return 31;
        }
        return 31;
    }


    /**
     * The Tamil month name is picked by the calendar's zero-based MONTH, so index 0 is the January
     * entry.
     */
    public static String displaySelectedMonthName(Calendar tamilCalendar) {
        String[] tamilMonths = {"ஜனவரி", "பிப்ரவரி", "மார்ச்",
                "ஏப்ரல்", "மே", "ஜூன்", "ஜூலை", "ஆகஸ்ட்",
                "செப்டம்பர்", "அக்டோபர்", "நவம்பர்", "டிசம்பர்"};

        // A month index outside the twelve entries, or a null calendar, lands in the catch and
        // falls back to the first name.
        try {
            return tamilMonths[tamilCalendar.get(Calendar.MONTH)];
        } catch (Exception e) {
            return "ஜனவரி";
        }
    }

}
