/*
 * Gathers one year's calendar data into a single object: year-level flags and neighbouring years,
 * then per-entry arrays for dates, timings, festivals, thithi, yogam and the twelve rasi, plus
 * five nested holders for star details, kocharam, mugurtham, vasthu and viratham data. Nothing in
 * the class assigns a field, so every value stays at its Java default (0, false or null) until
 * filled from outside the class's own code. Getters hand out the stored arrays and objects
 * directly, so all callers share and can alter the same instances.
 */
package com.telsara.tamilcalendar.resources;

public class TamilCalendarData {

    /**
     * The two *_available flags and the next_year and previous_year ints are stored independently;
     * nothing here keeps them consistent, and an unset year reads as 0.
     */
    private int year;
    private boolean leap_year;
    private boolean next_year_available;
    private boolean previous_year_available;
    private int next_year;
    private int previous_year;

    // ************* DATE PROPS ****************** //
    private String[] tamil_year;
    /**
     * The Tamil year is kept as text while month and date are ints, so the three arrays need
     * different handling even when read at the same index.
     */
    private int[] tamil_month;
    private int[] tamil_date;

    // ************* ISLAM PROPS ***************** //
    private String[] islam_year;
    /**
     * All three Islamic fields are text arrays, unlike the int Tamil month and date above.
     */
    private String[] islam_month;
    private String[] islam_date;

    // ************ NALLA NERAM ******************//
    private String[] nalla_neram_morning;
    private String[] nalla_neram_evening;
    private String[] gowri_nalla_neram_day;
    private String[] gowri_nalla_neram_night;

    // ************ LAKNAM ***************** //
    private int[] laknam;
    private String[] laknam_time;

    // ************* MISC ****************//
    private int[] ayanam;
    private int[] day_type;
    private String[] sun_rise;
    private String[] sun_set;
    private String[] karanam;

    // ***************** FESTIVALS ****************//
    private String[] hindu_festivals;
    private String[] christian_festivals;
    private String[] muslim_festivals;
    private String[] government_holidays;

    /**
     * thithi and yogam are text here, whereas MugurthamDays stores its thithi and yokam as ints.
     */
    private String[] thithi;
    private String[] yogam;
    private String[] chanthrastamam;

    // ******************* RASI *******************//
    private String[] rasi_mesham;
    private String[] rasi_rishabam;
    private String[] rasi_mithunam;
    private String[] rasi_kadagam;
    private String[] rasi_simmam;
    private String[] rasi_kanni;
    private String[] rasi_thulam;
    private String[] rasi_viruchagam;
    private String[] rasi_dhanusu;
    private String[] rasi_magaram;
    private String[] rasi_kumbam;
    private String[] rasi_meenam;

    // ****************** CORE MODELS *****************//
    private StarDetails star_details;
    private Kocharam kocharam;
    private MugurthamDays mugurtham_days;
    private VasthuDays vasthu_days;
    private VirathamDays viratham_days;

    public int getYear() {
        return year;
    }

    /**
     * Boolean getters use the is prefix and keep the field's underscore, so each property name
     * matches its field exactly, e.g. isLeap_year for leap_year.
     */
    public boolean isLeap_year() {
        return leap_year;
    }

    public boolean isNext_year_available() {
        return next_year_available;
    }

    public boolean isPrevious_year_available() {
        return previous_year_available;
    }

    public int getNext_year() {
        return next_year;
    }

    public int getPrevious_year() {
        return previous_year;
    }

    public String[] getTamil_year() {
        return tamil_year;
    }

    public int[] getTamil_month() {
        return tamil_month;
    }

    public int[] getTamil_date() {
        return tamil_date;
    }

    public String[] getIslam_year() {
        return islam_year;
    }

    public String[] getIslam_month() {
        return islam_month;
    }

    public String[] getIslam_date() {
        return islam_date;
    }

    public String[] getNalla_neram_morning() {
        return nalla_neram_morning;
    }

    public String[] getNalla_neram_evening() {
        return nalla_neram_evening;
    }

    public String[] getGowri_nalla_neram_day() {
        return gowri_nalla_neram_day;
    }

    public String[] getGowri_nalla_neram_night() {
        return gowri_nalla_neram_night;
    }

    public int[] getLaknam() {
        return laknam;
    }

    public String[] getLaknam_time() {
        return laknam_time;
    }

    public int[] getAyanam() {
        return ayanam;
    }

    public int[] getDay_type() {
        return day_type;
    }

    public String[] getSun_rise() {
        return sun_rise;
    }

    public String[] getKaranam() {
        return karanam;
    }

    public String[] getHindu_festivals() {
        return hindu_festivals;
    }

    public String[] getChristian_festivals() {
        return christian_festivals;
    }

    public String[] getMuslim_festivals() {
        return muslim_festivals;
    }

    public String[] getGovernment_holidays() {
        return government_holidays;
    }

    public String[] getThithi() {
        return thithi;
    }

    public String[] getYogam() {
        return yogam;
    }

    public String[] getChanthrastamam() {
        return chanthrastamam;
    }

    public String[] getRasi_mesham() {
        return rasi_mesham;
    }

    public String[] getRasi_rishabam() {
        return rasi_rishabam;
    }

    public String[] getRasi_mithunam() {
        return rasi_mithunam;
    }

    public String[] getRasi_kadagam() {
        return rasi_kadagam;
    }

    public String[] getRasi_simmam() {
        return rasi_simmam;
    }

    public String[] getRasi_kanni() {
        return rasi_kanni;
    }

    public String[] getRasi_thulam() {
        return rasi_thulam;
    }

    public String[] getRasi_viruchagam() {
        return rasi_viruchagam;
    }

    public String[] getRasi_dhanusu() {
        return rasi_dhanusu;
    }

    public String[] getRasi_magaram() {
        return rasi_magaram;
    }

    public String[] getRasi_kumbam() {
        return rasi_kumbam;
    }

    public String[] getRasi_meenam() {
        return rasi_meenam;
    }

    public StarDetails getStar_details() {
        return star_details;
    }

    public Kocharam getKocharam() {
        return kocharam;
    }

    public MugurthamDays getMugurtham_days() {
        return mugurtham_days;
    }

    public VasthuDays getVasthu_days() {
        return vasthu_days;
    }

    public VirathamDays getViratham_days() {
        return viratham_days;
    }
}
