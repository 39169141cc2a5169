/*
 * Holds fourteen constant lookup tables, a name table and a flag table for each weekday, which
 * callers read first by weekday and then by index. Each name table has 24 Tamil entries. Each is
 * paired with the boolean table of the same day, whose entry at the same index flags that name.
 * Nothing here computes anything, and every class that reads or implements the interface sees the
 * same tables.
 */
package com.telsara.tamilcalendar.orai;

/**
 * Interface fields are implicitly public, static and final, so only the array references are
 * fixed; writing to an element would change that table for every reader.
 */
public interface OraiDetails {
    /**
     * The names repeat with a period of 14: index 14 holds the same name as index 0, and indices
     * 15 to 23 repeat indices 1 to 9.
     */
    String ORAI_SUNDAY[] = {"சூரியன்","குரு","சுக்கிரன்","செவ்வாய்","புதன்",
                            "சூரியன்","சந்திரன்","சுக்கிரன்","சனி","புதன்",
                            "குரு","சந்திரன்","செவ்வாய்",
                            "சனி","சூரியன்","குரு",
                            "சுக்கிரன்","செவ்வாய்",
                            "புதன்","சூரியன்","சந்திரன்","சுக்கிரன்",
                            "சனி","புதன்"
                      };
    /**
     * Each flag follows the name at the same index: "சூரியன்" at 0 and 5 is false and "குரு" at 1
     * and 10 is true, so editing one table without its partner breaks that agreement.
     */
    boolean SUBAM_SUNDAY[] = {false,true,true,false,true,
                              false,true,true,false,true,
                              true,true,false,
                              false,false,true,
                              true,false,
                              true,false,true,true,
                              false,true};
    /**
     * Same layout as Sunday: entries 14 to 23 repeat entries 0 to 9, starting from "சந்திரன்",
     * which is Sunday's entry at index 6.
     */
    String ORAI_MONDAY[] = {"சந்திரன்","சுக்கிரன்","சனி","புதன்","குரு",
                            "சந்திரன்","செவ்வாய்","சனி","சூரியன்",
                            "குரு","சுக்கிரன்","செவ்வாய்","புதன்",
                            "சூரியன்","சந்திரன்","சுக்கிரன்","சனி",
                            "புதன்","குரு",
                            "சந்திரன்","செவ்வாய்","சனி",
                            "சூரியன்","குரு"
    };
    /**
     * Index 0 is true, matching "சந்திரன்", which is also true at index 6 of SUBAM_SUNDAY.
     */
    boolean SUBAM_MONDAY[] = {true,true,false,true,true,true,false,false,
                              false,true,true,false,true,false,true,true,
                              false,true,true,true,false,false,false,true};
    String ORAI_TUESDAY[] = {"செவ்வாய்","சனி","சூரியன்","குரு","சுக்கிரன்",
                             "செவ்வாய்","புதன்","சூரியன்","சந்திரன்",
                             "சுக்கிரன்","சனி","புதன்","குரு","சந்திரன்",
                             "செவ்வாய்","சனி","சூரியன்","குரு",
                             "சுக்கிரன்","செவ்வாய்","புதன்",
                             "சூரியன்","சந்திரன்","சுக்கிரன்"
    };
    /**
     * Must stay 24 long like ORAI_TUESDAY, since one shared index reads both tables.
     */
    boolean SUBAM_TUESDAY[] = {false,false,false,true,true,false,true,false,
                               true,true,false,true,true,true,false,false,
                               false,true,true,false,true,false,true,true};
    String ORAI_WEDNESDAY[] = {"புதன்","சூரியன்","சந்திரன்","சுக்கிரன்",
                               "சனி","புதன்","குரு","சந்திரன்",
                               "செவ்வாய்","சனி","சூரியன்","குரு",
                               "சுக்கிரன்","செவ்வாய்","புதன்",
                               "சூரியன்","சந்திரன்","சுக்கிரன்",
                               "சனி","புதன்","குரு","சந்திரன்",
                               "செவ்வாய்","சனி"
    };
    boolean SUBAM_WEDNESDAY[] = {true,false,true,true,false,true,true,true,
                                 false,false,false,true,true,false,true,false,
                                 true,true,false,true,true,true,false,false};
    String ORAI_THURSDAY[] = {"குரு","சந்திரன்","செவ்வாய்","சனி",
                              "சூரியன்","குரு","சுக்கிரன்","செவ்வாய்",
                              "புதன்","சூரியன்","சந்திரன்","சுக்கிரன்",
                              "சனி","புதன்","குரு","சந்திரன்",
                              "செவ்வாய்","சனி","சூரியன்","குரு",
                              "சுக்கிரன்","செவ்வாய்","புதன்","சூரியன்"
    };
    /**
     * Index 0 is true for "குரு", the same flag that name carries at index 1 of SUBAM_SUNDAY.
     */
    boolean SUBAM_THURSDAY[] = {true,true,false,false,false,true,true,false,
                                true,false,true,true,false,true,true,true,
                                false,false,false,true,true,false,true,false};
    String ORAI_FRIDAY[] = {"சுக்கிரன்","செவ்வாய்","புதன்","சூரியன்","சந்திரன்",
                            "சுக்கிரன்","சனி","புதன்","குரு","சந்திரன்",
                            "செவ்வாய்","சனி","சூரியன்","குரு",
                            "சுக்கிரன்","செவ்வாய்","புதன்",
                            "சூரியன்","சந்திரன்","சுக்கிரன்","சனி",
                            "புதன்","குரு","சந்திரன்"
    };
    boolean SUBAM_FRIDAY[] = {true,false,true,false,true,true,false,true,
                              true,true,false,false,false,true,true,false,
                              true,false,true,true,false,true,true,true};
    String ORAI_SATURDAY[] = {"சனி","புதன்","குரு","சந்திரன்","செவ்வாய்",
                              "சனி","சூரியன்","குரு","சுக்கிரன்","செவ்வாய்",
                              "புதன்","சூரியன்","சந்திரன்","சுக்கிரன்","சனி",
                              "புதன்","குரு","சந்திரன்","செவ்வாய்",
                              "சனி","சூரியன்","குரு","சுக்கிரன்","செவ்வாய்"
    };
    /**
     * Index 23 is false, matching "செவ்வாய்", which is false at index 3 of SUBAM_SUNDAY.
     */
    boolean SUBAM_SATURDAY[] = {false,true,true,true,false,false,false,true,
                                true,false,true,false,true,true,false,true,
                                true,true,false,false,false,true,true,false
    };
}
