/*
 * Constant lookup tables for each of the seven weekdays: a 16-entry array of Tamil labels and a
 * 16-entry boolean array read in parallel, so entry i of each SUBAM array belongs to entry i of
 * the PANCHANGAM array for the same day. The constants are shared by every implementer or importer
 * of the interface.
 */
package com.telsara.tamilcalendar.panchangam;

public interface PanchangamDetails {

    /**
     * The second row of eight reuses the same labels in another order, so a computed slot index
     * must stay within 0 to 15.
     */
    public final static String[] PANCHANGAM_SUNDAY =

            {"உத்தி", "தனம்", "அமீர்", "சுகம்", "ரோகம்", "சோரம்", "லாபம்", "விஷம்",
                    "தனம்", "உத்தி", "சுகம்", "அமீர்", "சோரம்", "ரோகம்", "விஷம்", "லாபம்"};

    /**
     * Each flag follows its label on every day: true for உத்தி, தனம், அமீர், சுகம், லாபம் and
     * false for ரோகம், சோரம், விஷம். Here index 4 pairs ரோகம் with false.
     */
    public final static boolean[] SUBAM_SUNDAY ={

            true, true, true, true, false, false, true, false, true, true, true, true, false, false, false,
            true};

    /**
     * The trailing comma adds no element, so this array still has 16 entries.
     */
    public final static String[] PANCHANGAM_MONDAY =

            {"அமீர்","சுகம்", "விஷம்", "சோரம்", "ரோகம்", "உத்தி", "லாபம்", "அமீர்",
                "தனம்", "விஷம்", "சுகம்", "ரோகம்", "சோரம்", "லாபம்", "உத்தி", "தனம்",};

    /**
     * The same rule holds here: index 2 (விஷம்) is false and index 5 (உத்தி) is true.
     */
    public final static boolean[] SUBAM_MONDAY =

            {true, true, false, false, false, true, true, true,
              true, false, true, false, false, true, true, true};

    public final static String[] PANCHANGAM_TUESDAY =

            {"ரோகம்", "சோரம்", "லாபம்", "உத்தி", "தனம்", "விஷம்", "சுகம்", "அமீர்",
            "சோரம்", "ரோகம்", "உத்தி", "லாபம்", "விஷம்", "தனம்", "அமீர்", "சுகம்",};

    public final static boolean[] SUBAM_TUESDAY =

            {false, false, true, true, true, false, true, true,
             false,false, true, true, false, true, true, true};


    public final static String[] PANCHANGAM_WEDNESDAY =

            {"லாபம்", "உத்தி", "தனம்", "அமீர்", "சுகம்", "ரோகம்", "சோரம்", "லாபம்",
              "விஷம்", "தனம்", "உத்தி", "சுகம்", "அமீர்", "சோரம்", "ரோகம்", "விஷம்",};

    /**
     * A label changed at some index needs its flag at that index changed too, or the two arrays
     * disagree.
     */
    public final static boolean[] SUBAM_WEDNESDAY =

            {true, true, true, true,true, false, false, true,
             false, true, true, true, true, false, false, false,};

     public final static String[] PANCHANGAM_THURSDAY =

            {"தனம்", "அமீர்",  "சுகம்", "விஷம்", "சோரம்", "ரோகம்", "உத்தி", "லாபம்",
              "அமீர்", "தனம்", "விஷம்", "சுகம்", "ரோகம்", "சோரம்", "லாபம்", "உத்தி",};

     public final static boolean[] SUBAM_THURSDAY =

            {true, true, true, false,false, false, true,true,
             true,true,false, true, false, false, true,true,};

    public final static String[] PANCHANGAM_FRIDAY =

            {"சுகம்", "ரோகம்",  "சோரம்", "லாபம்", "உத்தி", "தனம்", "விஷம்", "சுகம்",
            "அமீர்", "சோரம்", "ரோகம்", "உத்தி", "லாபம்", "விஷம்", "தனம்", "அமீர்",};

    public final static boolean[] SUBAM_FRIDAY =

            {true,false, false, true, true, true,false, true,
            true,false,false, true, true, false, true,true,};

    public final static String[] PANCHANGAM_SATURDAY =

            {"சோரம்", "லாபம்",  "உத்தி", "தனம்", "விஷம்", "சுகம்", "அமீர்", "சோரம்",
            "ரோகம்", "உத்தி", "லாபம்", "விஷம்", "தனம்", "அமீர்", "சுகம்", "ரோகம்",};

    /**
     * Index 15 pairs Saturday's last label, ரோகம், with false.
     */
    public final static boolean[] SUBAM_SATURDAY =

            {false,true, true, true, false, true, true, false,
            false,true, true, false, true, true, true,false,};



}
