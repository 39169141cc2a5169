/*
 * Carries one day's values for a month view: the date, a Tamil date, the day of the year, a
 * current-month flag and a list of integer icon values. Fields are set only in the constructor and
 * have no setters, and the list is kept and returned as the same reference passed in.
 */
package com.telsara.tamilcalendar.month;

import java.util.List;

public class MonthlyCalendarData {

    private int tamilDate;

    private int dayOfYear;

    private boolean isCurrentMonth;

    private int date;

    private List<Integer> virathamIcons;

    public MonthlyCalendarData(int date, int tamilDate, int dayOfYear, boolean isCurrentMonth, List<Integer> virathamIcons) {
        this.date = date;
        this.tamilDate = tamilDate;
        this.dayOfYear = dayOfYear;
        this.isCurrentMonth = isCurrentMonth;
        this.virathamIcons = virathamIcons;
    }

    public int getTamilDate() {
        return tamilDate;
    }

    public int getDate() {
        return date;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public List<Integer> getVirathamIcons() {
        return this.virathamIcons;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }
}
