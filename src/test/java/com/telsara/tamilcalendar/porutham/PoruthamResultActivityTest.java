package com.telsara.tamilcalendar.porutham;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Known pairs for each porutham rule; stars count from Ashwini = 0, rasis from Mesham = 0. */
public class PoruthamResultActivityTest {

    private static final int THINAM = 0, KANAM = 1, MAHENDRA = 2, STHREE = 3, YONI = 4, RAASI = 5,
            ATHIPATHI = 6, VASIYA = 7, RAJJU = 8, VETHA = 9, NADI = 10, MARAM = 11;

    private static void starPair(int porutham, int girl, int boy, boolean expected) {
        assertEquals(porutham + ": " + girl + "-" + boy, expected, PoruthamResultActivity.match(girl, boy, 0, 0)[porutham]);
    }

    private static void rasiPair(int porutham, int girl, int boy, boolean expected) {
        assertEquals(porutham + ": " + girl + "-" + boy, expected, PoruthamResultActivity.match(0, 0, girl, boy)[porutham]);
    }

    @Test
    public void starRulesCountFromTheGirlsStar() {
        starPair(THINAM, 0, 0, false);      // 1st
        starPair(THINAM, 0, 8, true);       // 9th
        starPair(THINAM, 1, 0, true);       // 27th
        starPair(THINAM, 0, 2, false);      // 3rd
        starPair(THINAM, 2, 0, true);       // 26th: the count runs from the girl's star
        starPair(MAHENDRA, 0, 3, true);     // 4th
        starPair(MAHENDRA, 0, 24, true);    // 25th
        starPair(MAHENDRA, 0, 4, false);    // 5th
        starPair(STHREE, 0, 12, false);     // 13th
        starPair(STHREE, 0, 13, true);      // 14th
    }

    @Test
    public void starGroupRules() {
        starPair(KANAM, 0, 1, true);        // deva, manushya
        starPair(KANAM, 2, 8, true);        // rakshasa, rakshasa
        starPair(KANAM, 1, 2, false);       // manushya, rakshasa
        starPair(YONI, 0, 12, false);       // horse, buffalo
        starPair(YONI, 9, 8, false);        // rat, cat
        starPair(YONI, 22, 26, false);      // lion, elephant
        starPair(YONI, 0, 23, true);        // horse, horse
        starPair(RAJJU, 0, 9, false);       // both feet
        starPair(RAJJU, 4, 13, false);      // both head
        starPair(RAJJU, 0, 1, true);
        starPair(VETHA, 0, 17, false);      // Ashwini, Kettai
        starPair(VETHA, 22, 4, false);      // Avittam, Mirugaseerisham
        starPair(VETHA, 9, 26, false);      // Magam, Revathi
        starPair(VETHA, 0, 9, true);
        starPair(NADI, 0, 5, false);        // both adi
        starPair(NADI, 2, 26, false);       // both antya
        starPair(NADI, 0, 1, true);
        starPair(MARAM, 0, 1, false);
        starPair(MARAM, 0, 9, true);        // Magam's banyan
    }

    @Test
    public void rasiRules() {
        rasiPair(RAASI, 0, 5, false);       // 6th
        rasiPair(RAASI, 0, 6, true);        // 7th
        rasiPair(RAASI, 0, 7, false);       // 8th
        rasiPair(RAASI, 0, 1, false);       // 2nd
        rasiPair(RAASI, 3, 3, true);        // same rasi
        rasiPair(ATHIPATHI, 4, 6, false);   // Sun, Venus
        rasiPair(ATHIPATHI, 0, 2, false);   // Mars, Mercury
        rasiPair(ATHIPATHI, 2, 3, false);   // Mercury counts the Moon an enemy
        rasiPair(ATHIPATHI, 0, 8, true);    // Mars, Jupiter
        rasiPair(VASIYA, 0, 4, true);       // Mesham holds Simmam
        rasiPair(VASIYA, 4, 0, true);       // either way round
        rasiPair(VASIYA, 0, 1, false);
    }
}
