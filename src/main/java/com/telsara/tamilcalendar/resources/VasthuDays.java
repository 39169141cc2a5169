/*
 * Holds date, neram and time text arrays behind getters; the class itself never assigns them.
 */
package com.telsara.tamilcalendar.resources;

public class VasthuDays {
    private String[] date;
    private String[] neram;
    private String[] time;

    public String[] getDate() {
        return date;
    }

    public String[] getNeram() {
        return neram;
    }

    public String[] getTime() {
        return time;
    }
}
