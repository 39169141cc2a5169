/*
 * Carries the values for one day: a Tamil month name, a day number and a Tamil weekday name. They
 * are set once in the constructor and, having no setters, can only be read back.
 */
package com.telsara.tamilcalendar.day;

public class DayViewCalendarData {

    private String tamilMonthName;
    /**
     * No range check is done, so any int is stored as given.
     */
    private int dateVal;
    private String tamilWeekDay;

    public DayViewCalendarData(String tamilMonthName, int dateVal, String tamilWeekDay) {
        this.tamilMonthName = tamilMonthName;
        this.dateVal = dateVal;
        this.tamilWeekDay = tamilWeekDay;
    }

    public String getTamilMonthName() {
        return tamilMonthName;
    }

    public int getDateVal() {
        return dateVal;
    }

    public String getTamilWeekDay() {
        return tamilWeekDay;
    }
}
