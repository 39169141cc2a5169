/*
 * Defines three constant tables for the 27 stars, aligned by index: Tamil display names, colour
 * resource ids and drawable ids. Interface fields are implicitly public, static and final, so any
 * implementing class reads them without a prefix.
 */
package com.telsara.tamilcalendar.star;

import com.telsara.tamilcalendar.R;

public interface StarsInfo {
    /**
     * Entry i is the display name for grid position i, and this array's length sets how many cells
     * the star grid shows.
     */
    String STAR_NAMES[] = {"அஸ்வினி", "பரணி", "கார்த்திகை", "ரோஹிணி", "மிருகசீர்ஷம்",
            "திரு ஆதிரை", "புனர் பூசம்", "பூசம்", "ஆயில்யம்", "மகம்", "பூரம்", "உத்தரம்",
            "ஹஸ்தம்", "சித்திரை", "ஸ்வாதி", "விசாகம்", "அனுஷம்", "கேட்டை", "மூலம்",
            "பூராடம்", "உத்திராடம்", "திரு ஓணம்", "அவிட்டம்", "சதயம்", "பூரட்டாதி", "உத்திரட்டாதி", "ரேவதி"};


    /**
     * Colours repeat the twelve zodiac colours in order, so entry i uses the (i mod 12)th one;
     * e.g. index 12 is the aries colour again and index 26 is gemini.
     */
    int STAR_COLORS[] = {R.color.zodiac_aries_color, R.color.zodiac_taurus_color,
            R.color.zodiac_gemini_color, R.color.zodiac_cancer_color, R.color.zodiac_leo_color,
            R.color.zodiac_virgo_color, R.color.zodiac_libra_color, R.color.zodiac_scorpio_color,
            R.color.zodiac_sagittarius_color, R.color.zodiac_capricorn_color,
            R.color.zodiac_aquarius_color, R.color.zodiac_pisces_color,
            R.color.zodiac_aries_color, R.color.zodiac_taurus_color,
            R.color.zodiac_gemini_color, R.color.zodiac_cancer_color, R.color.zodiac_leo_color,
            R.color.zodiac_virgo_color, R.color.zodiac_libra_color, R.color.zodiac_scorpio_color,
            R.color.zodiac_sagittarius_color, R.color.zodiac_capricorn_color,
            R.color.zodiac_aquarius_color, R.color.zodiac_pisces_color, R.color.zodiac_aries_color,
            R.color.zodiac_taurus_color, R.color.zodiac_gemini_color};

    /**
     * Holds one drawable per name in the same order, from ic_star_ashwini at index 0 to
     * ic_star_revathi at index 26.
     */
    int STAR_ICONS[] = {
            R.drawable.ic_star_ashwini, R.drawable.ic_star_bharani,
            R.drawable.ic_star_karthigai, R.drawable.ic_star_rohini, R.drawable.ic_star_mrigashirsham,
            R.drawable.ic_star_thiruvathirai, R.drawable.ic_star_punarpusam, R.drawable.ic_star_pusam,
            R.drawable.ic_star_ayilyam, R.drawable.ic_star_magham, R.drawable.ic_star_pooram,
            R.drawable.ic_star_uthiram, R.drawable.ic_star_hastham,
            R.drawable.ic_star_chittirai, R.drawable.ic_star_swati, R.drawable.ic_star_vishakha,
            R.drawable.ic_star_anusam, R.drawable.ic_star_kettai, R.drawable.ic_star_moolam,
            R.drawable.ic_star_puratam, R.drawable.ic_star_uthiradam, R.drawable.ic_star_tiruvonam,
            R.drawable.ic_star_avittam, R.drawable.ic_star_satayam, R.drawable.ic_star_purattathi,
            R.drawable.ic_star_uhirattathi,
            R.drawable.ic_star_revathi
    };
}
