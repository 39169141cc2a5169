/*
 * Groups dated entries as separate arrays: dates and times as text, and thithi, star, yokam,
 * laknam and valarpirai as ints. Nothing here assigns the fields or ties their lengths together.
 */
package com.telsara.tamilcalendar.resources;

public class MugurthamDays {
    private String[] date;
    private int[] thithi;
    private int[] star;
    private int[] yokam;
    private String[] time;
    private int[] laknam;
    private int[] valarpirai;

    public String[] getDate() {
        return date;
    }

    public int[] getThithi() {
        return thithi;
    }

    public int[] getStar() {
        return star;
    }

    public int[] getYokam() {
        return yokam;
    }

    public String[] getTime() {
        return time;
    }

    public int[] getLaknam() {
        return laknam;
    }

    public int[] getValarpirai() {
        return valarpirai;
    }
}
