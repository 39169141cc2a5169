/*
 * Holds one viratham entry for display: the drawable id of its icon, its name and its extra detail
 * text. getVirathamDayDetails fills it through the setters, and fields stay 0 or null until set.
 */
package com.telsara.tamilcalendar.utils;

public class VirathamDaysData {

    int virathamIcon;
    String virathamName;
    String virathamAdditionalDetails;

    public int getVirathamIcon() {
        return virathamIcon;
    }

    public void setVirathamIcon(int virathamIcon) {
        this.virathamIcon = virathamIcon;
    }

    public String getVirathamName() {
        return virathamName;
    }

    public void setVirathamName(String virathamName) {
        this.virathamName = virathamName;
    }

    public String getVirathamAdditionalDetails() {
        return virathamAdditionalDetails;
    }

    public void setVirathamAdditionalDetails(String virathamAdditionalDetails) {
        this.virathamAdditionalDetails = virathamAdditionalDetails;
    }
}
