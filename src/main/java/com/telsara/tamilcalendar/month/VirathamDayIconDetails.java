/*
 * Groups a date with a viratham-day flag and three separate set flags.
 */
package com.telsara.tamilcalendar.month;

public class VirathamDayIconDetails {
    int date;
    boolean isVirathamDay;
    boolean isFirstVirathamSet;
    boolean isSecondVirathamSet;
    boolean isThirdVirathamSet;
}
