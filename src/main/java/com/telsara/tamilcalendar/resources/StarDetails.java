/*
 * Keeps two text time arrays and three text star arrays behind getters; no code here assigns them,
 * so each getter returns null until they are filled elsewhere.
 */
package com.telsara.tamilcalendar.resources;

public class StarDetails {
    private String[] time_1;
    private String[] time_2;
    private String[] star_1;
    private String[] star_2;
    private String[] star_3;

    public String[] getTime_1() {
        return time_1;
    }

    public String[] getTime_2() {
        return time_2;
    }

    public String[] getStar_1() {
        return star_1;
    }

    public String[] getStar_2() {
        return star_2;
    }

    public String[] getStar_3() {
        return star_3;
    }
}
