package com.telsara.tamilcalendar.notes;

import org.litepal.crud.LitePalSupport;

/** One note of a day, stored through LitePal. entryDate is that day's local midnight in millis. */
public class Notes extends LitePalSupport {
    private int id;
    private String title;
    private String notes;
    private long entryDate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }
}
