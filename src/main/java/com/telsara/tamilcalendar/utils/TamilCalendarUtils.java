/*
 * Static helpers that turn a month number, a day index or a yyyy-MM-dd date into Tamil labels,
 * star text and viratham entries for display. The viratham methods all read the parallel arrays of
 * a VirathamDays object, where index i pairs a dd-MM-yyyy date with an event id and a time text.
 * getVirathamEventIconForNum and getVirathamEventDetailsForNum then map each event id to a
 * drawable and to a Tamil name. No state is kept between calls, because each method builds its own
 * Calendar or SimpleDateFormat, so the methods can be called in any order.
 */
package com.telsara.tamilcalendar.utils;

import com.telsara.tamilcalendar.R;
import com.telsara.tamilcalendar.resources.StarDetails;
import com.telsara.tamilcalendar.resources.TamilCalendarCommonData;
import com.telsara.tamilcalendar.resources.VirathamDays;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TamilCalendarUtils {

    /**
     * Values 2 to 12 each have their own name. 1 and every other value, including 0, negatives and
     * anything above 12, fall to the default name.
     */
    public static String getTamilMonthNameForTheDay(int currentMonth) {

        switch (currentMonth) {
            case 2:
                return "வைகாசி";
            case 3:
                return "ஆனி";
            case 4:
                return "ஆடி";
            case 5:
                return "ஆவணி";
            case 6:
                return "புரட்டாசி";
            case 7:
                return "ஐப்பசி";
            case 8:
                return "கார்த்திகை";
            case 9:
                return "மார்கழி";
            case 10:
                return "தை";
            case 11:
                return "மாசி";
            case 12:
                return "பங்குனி";
            default:
                return "சித்திரை";
        }

    }

    /**
     * Returns the two Tamil months that share an English month, written as "first - second".
     * Positions 1 to 11 are explicit, and any other position, such as 12 or 0, takes the default
     * pair.
     */
    public static String getTamilMonthNamesForTheEnglishMonth(int position) {
        switch (position) {
            case 1:
                return "தை - மாசி";
            case 2:
                return "மாசி - பங்குனி";
            case 3:
                return "பங்குனி - சித்திரை";
            case 4:
                return "சித்திரை - வைகாசி";
            case 5:
                return "வைகாசி - ஆனி";
            case 6:
                return "ஆனி - ஆடி";
            case 7:
                return "ஆடி - ஆவணி";
            case 8:
                return "ஆவணி - புரட்டாசி";
            case 9:
                return "புரட்டாசி - ஐப்பசி";
            case 10:
                return "ஐப்பசி - கார்த்திகை";
            case 11:
                return "கார்த்திகை - மார்கழி";
            default:
                return "மார்கழி - தை";
        }
    }

    /**
     * Reads the same indexDay from all five arrays of starDetails, where "-" marks an unused time
     * slot. If both times are "-", star1 covers the whole day. If only time1 is set, star1 runs
     * until time1 and then star2. If both are set, the day splits into three stars at time1 and
     * time2. indexDay must be valid for all five arrays, or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static String getTamilStarDetailsForTheDay(StarDetails starDetails, int indexDay) {
        StringBuilder starDetailsString = new StringBuilder();

        String time1 = starDetails.getTime_1()[indexDay];
        String time2 = starDetails.getTime_2()[indexDay];
        String star1 = starDetails.getStar_1()[indexDay];
        String star2 = starDetails.getStar_2()[indexDay];
        String star3 = starDetails.getStar_3()[indexDay];

        if (time1.equalsIgnoreCase("-") && time2.equalsIgnoreCase("-")) {
            starDetailsString.append("இன்று நாள் முழுவதும் ").append(star1);
        } else if (!time1.equalsIgnoreCase("-") && time2.equalsIgnoreCase("-")) {
            starDetailsString.append("இன்று ").append(time1).append(" வரை ").append(star1).append(", பின்பு நாள் முழுவதும் ").append(star2);
        } else if (!time1.equalsIgnoreCase("-") && !time2.equalsIgnoreCase("-")) {
            starDetailsString.append("இன்று ").append(time1).append(" வரை ").append(star1).append(", பின்பு ").append(time2).append(" வரை ").append(star2).append(", பின்பு நாள் முழுவதும் ").append(star3);
        }

        // When time1 is "-" but time2 is not, none of the three branches matches, so this returns
        // an empty string.
        return starDetailsString.toString();
    }

    /**
     * Collects drawable ids for each entry whose stored day and month match; the year field is not
     * compared, so one entry matches in any year. month is taken as zero-based, so it is raised by
     * one before the MM comparison: month 0 with day 14 matches "14-01-2025". Only ids 1, 2, 3, 4,
     * 6, 13, 18, 19, 20, 21 and 24 add an icon, and any other id on a matching date is skipped.
     */
    public static List<Integer> getVirathamIconsListForDateAndMonth(VirathamDays virathams, int month, int dayOfMonth) {
        List<Integer> icons = new ArrayList<>();
        int position = month + 1;
        for (int i = 0; i < virathams.getDate().length; i++) {
            // Dates are stored as dd-MM-yyyy
            String[] date = virathams.getDate()[i].split("-");
            // parseInt accepts leading zeros, so "01" equals 1. A date with fewer than two '-'
            // separators throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
            // NumberFormatException; neither is caught here.
            if (position == Integer.parseInt(date[1]) && dayOfMonth == Integer.parseInt(date[0])) {
                // Each listed case adds the icon for its own id, so the case labels alone decide
                // which ids get an icon.
                switch (virathams.getId()[i]) {
                    case 1:
                    case 24:
                    case 20:
                        icons.add(getVirathamEventIconForNum(virathams.getId()[i]));
                        break;
                    case 18:
                        icons.add(getVirathamEventIconForNum(virathams.getId()[i]));
                        break;
                    case 19:
                        icons.add(getVirathamEventIconForNum(virathams.getId()[i]));
                        break;
                    case 21:
                        icons.add(getVirathamEventIconForNum(virathams.getId()[i]));
                        break;
                    case 13:
                        icons.add(getVirathamEventIconForNum(virathams.getId()[i]));
                        break;
                    case 6:
                        icons.add(getVirathamEventIconForNum(virathams.getId()[i]));
                        break;
                    case 4:
                        icons.add(getVirathamEventIconForNum(virathams.getId()[i]));
                        break;
                    case 2:
                    case 3:
                        icons.add(getVirathamEventIconForNum(virathams.getId()[i]));
                        break;
                }
            }
        }

        return icons;
    }

    /**
     * Sorts one month's events into fifteen lists of labels like "05 <weekday>". displayMonth is
     * zero-based, so one is added to match the MM field, and only that field is compared. The
     * stored year is ignored, and displayYear alone sets the weekday. Entries keep the order of
     * the source arrays, and a month with no events still returns all fifteen lists, each of them
     * empty.
     */
    public static List<List<String>> getVirathamDaysForMonth(VirathamDays daysVirathams, int displayMonth, int displayYear) {
        int currentDisplayMonth = displayMonth + 1;
        List<List<String>> virathamDays = new ArrayList<>();
        List<String> amavasaiDays = new ArrayList<>();
        List<String> poornamiDays = new ArrayList<>();
        List<String> kiruthigaiDays = new ArrayList<>();
        List<String> thiruvonamDays = new ArrayList<>();
        List<String> egadesiDays = new ArrayList<>();
        List<String> shastiDays = new ArrayList<>();
        List<String> chathuthiDays = new ArrayList<>();
        List<String> sivarathiriDays = new ArrayList<>();
        List<String> pradoshakalamDays = new ArrayList<>();
        List<String> otherChathurthiDays = new ArrayList<>();
        List<String> subamukuratham = new ArrayList<>();
        List<String> ashtamiDays = new ArrayList<>();
        List<String> navamiDays = new ArrayList<>();
        List<String> thasamiDays = new ArrayList<>();
        List<String> karinaalDays = new ArrayList<>();

        for (int i = 0; i < daysVirathams.getDate().length; i++) {
            String[] date = daysVirathams.getDate()[i].split("-");
            if (currentDisplayMonth == Integer.parseInt(date[1])) {
                Calendar currentCal = Calendar.getInstance();
                // The date is built with displayYear rather than the stored year, so the weekday
                // follows the year on display. The time of day keeps the current value, which does
                // not change DAY_OF_WEEK.
                currentCal.set(displayYear, Integer.parseInt(date[1]) - 1, Integer.parseInt(date[0]));
                currentCal.setFirstDayOfWeek(Calendar.SUNDAY);
                int currentDayOfWeek = currentCal.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and setFirstDayOfWeek does
                // not change it, so subtracting one gives a 0-based index: a Wednesday (4) takes
                // index 3. The day keeps its stored text, leading zero included.
                String dateAndDay = date[0] + " " + TamilCalendarCommonData.TAMIL_WEEK_NAMES[currentDayOfWeek - 1];
                // Ids 12 and 16, and any id outside 1 to 25, match no case, so those events appear
                // in no list.
                switch (daysVirathams.getId()[i]) {
                    case 2:
                    case 3:
                        poornamiDays.add(dateAndDay);
                        break;
                    case 4:
                        kiruthigaiDays.add(dateAndDay);
                        break;
                    case 1:
                    case 24:
                    case 20:
                        amavasaiDays.add(dateAndDay);
                        break;
                    case 17:
                        thiruvonamDays.add(dateAndDay);
                        break;
                    case 13:
                        egadesiDays.add(dateAndDay);
                        break;
                    case 5:
                    case 6:
                        shastiDays.add(dateAndDay);
                        break;
                    case 7:
                        chathuthiDays.add(dateAndDay);
                        break;
                    case 15:
                    case 25:
                        otherChathurthiDays.add(dateAndDay);
                        break;
                    case 11:
                    case 19:
                        sivarathiriDays.add(dateAndDay);
                        break;
                    case 14:
                    case 18:
                        pradoshakalamDays.add(dateAndDay);
                        break;
                    case 21:
                        subamukuratham.add(dateAndDay);
                        break;
                    case 8:
                    case 23:
                        ashtamiDays.add(dateAndDay);
                        break;
                    case 9:
                        navamiDays.add(dateAndDay);
                        break;
                    case 10:
                        thasamiDays.add(dateAndDay);
                        break;
                    case 22:
                        karinaalDays.add(dateAndDay);
                        break;

                }
            }
        }

        // The add order fixes each list's index for callers, from 0 for amavasaiDays to 14 for
        // karinaalDays, so reordering these lines changes what each index means.
        virathamDays.add(amavasaiDays);
        virathamDays.add(poornamiDays);
        virathamDays.add(kiruthigaiDays);
        virathamDays.add(thiruvonamDays);
        virathamDays.add(egadesiDays);
        virathamDays.add(shastiDays);
        virathamDays.add(chathuthiDays);
        virathamDays.add(sivarathiriDays);
        virathamDays.add(pradoshakalamDays);
        virathamDays.add(otherChathurthiDays);
        virathamDays.add(subamukuratham);
        virathamDays.add(ashtamiDays);
        virathamDays.add(navamiDays);
        virathamDays.add(thasamiDays);
        virathamDays.add(karinaalDays);

        return virathamDays;
    }

    /**
     * Turns a zero-based day of the year into a dd-MM-yyyy string and returns, in array order, the
     * id of every entry with exactly that date. Duplicate entries give duplicate ids, and a day
     * with no event gives an empty list.
     */
    public static List<Integer> getVirathamDayIds(VirathamDays virathams, int dayPosition, int year) {
        List<Integer> virathamIds = new ArrayList<>();
        String pattern = "dd-MM-yyyy";
        Calendar dayCalendar = Calendar.getInstance();
        // Adding one converts the zero-based position to Calendar's one-based DAY_OF_YEAR.
        // Position 59 gives 29-02-2024 in a leap year but 01-03-2023 in a common year.
        dayCalendar.set(Calendar.DAY_OF_YEAR, dayPosition + 1);
        dayCalendar.set(Calendar.YEAR, year);
        // The pattern must match the stored format digit for digit, because the lookup below is a
        // string comparison and "1-1-2024" would not equal "01-01-2024".
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        String date = dateFormat.format(dayCalendar.getTime());

        for (int i = 0; i < virathams.getId().length; i++) {
            if (date.equalsIgnoreCase(virathams.getDate()[i])) {
                virathamIds.add(virathams.getId()[i]);
            }
        }
        return virathamIds;
    }

    /**
     * Uses the same date lookup as getVirathamDayIds, but builds one VirathamDaysData per matching
     * entry. Each holds the Tamil name, the time text and the icon for its id.
     */
    public static List<VirathamDaysData> getVirathamDayDetails(VirathamDays virathams, int dayPosition, int year) {
        List<VirathamDaysData> dayData = new ArrayList<>();
        String pattern = "dd-MM-yyyy";
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.set(Calendar.DAY_OF_YEAR, dayPosition + 1);
        dayCalendar.set(Calendar.YEAR, year);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String date = format.format(dayCalendar.getTime());

        for (int i = 0; i < virathams.getId().length; i++) {
            if (date.equalsIgnoreCase(virathams.getDate()[i])) {
                VirathamDaysData virathamDaysData = new VirathamDaysData();
                virathamDaysData.setVirathamName(getVirathamEventDetailsForNum(virathams.getId()[i]));

                // A time of "-" means no time is given, and it is stored as an empty string
                // instead of the dash.
                if (!virathams.getTime()[i].equalsIgnoreCase("-")) {
                    virathamDaysData.setVirathamAdditionalDetails(virathams.getTime()[i]);
                } else {
                    virathamDaysData.setVirathamAdditionalDetails("");
                }
                virathamDaysData.setVirathamIcon(getVirathamEventIconForNum(virathams.getId()[i]));
                dayData.add(virathamDaysData);
            }
        }
        return dayData;
    }

    /**
     * Several ids share one icon, for example 1, 20 and 24. Id 16, zero, negatives and ids above
     * 25 take the blank icon.
     */
    public static int getVirathamEventIconForNum(int id) {
        switch (id) {
            case 1:
            case 20:
            case 24:
                return R.drawable.ic_viratham_amavasai;
            case 2:
            case 3:
                return R.drawable.ic_viratham_powrnami;
            case 4:
                return R.drawable.ic_viratham_kiruthigai;
            case 5:
            case 6:
                return R.drawable.ic_viratham_shashti;
            case 7:
            case 15:
            case 25:
                return R.drawable.ic_viratham_chadurthi;
            case 8:
            case 23:
                return R.drawable.ic_viratham_ashtami;
            case 9:
                return R.drawable.ic_viratham_navami;
            case 10:
                return R.drawable.ic_viratham_thasami;
            case 11:
            case 19:
                return R.drawable.ic_viratham_sivarathiri;
            case 12:
                return R.drawable.ic_viratham_chandhira_dharisanam;
            case 13:
                return R.drawable.ic_viratham_egadisi;
            case 14:
            case 18:
                return R.drawable.ic_viratham_pradosham;
            case 17:
                return R.drawable.ic_viratham_thiruvonam;
            case 21:
                return R.drawable.ic_viratham_suba_mugurtham;
            case 22:
                return R.drawable.ic_viratham_kari_naal;
            default:
                return R.drawable.ic_viratham_blank;
        }
    }

    /**
     * Several ids share one name, such as 2 and 3. Id 1 has no case of its own and gets the
     * default name, as do 16 and any id outside 1 to 25.
     */
    public static String getVirathamEventDetailsForNum(int eventId) {
        switch (eventId) {
            case 2:
            case 3:
                return "பௌர்ணமி";
            case 4:
                return "கிருத்திகை";
            case 5:
            case 6:
                return "சஷ்டி";
            case 7:
                return "சங்கடஹர சதுர்த்தி";
            case 8:
                return "அஷ்டமி";
            case 9:
                return "நவமி";
            case 10:
                return "தசமி";
            case 11:
                return "சிவராத்திரி";
            case 12:
                return "சந்திர தரிசனம்";
            case 13:
                return "ஏகாதசி";
            case 14:
                return "பிரதோசம்";
            case 15:
                return "சதுர்த்தி";
            case 17:
                return "திருவோணம்";
            case 18:
                return "சனி மஹா பிரதோசம்";
            case 19:
                return "மஹா சிவராத்திரி";
            case 20:
                return "ஆடி அமாவாசை";
            case 21:
                return "சுப முகூர்த்தம்";
            case 22:
                return "கரி நாள்";
            case 23:
                return "தேய்பிறை அஷ்டமி";
            case 24:
                return "தை அமாவாசை";
            case 25:
                return "மஹா சங்கடஹர சதுர்த்தி";
            default:
                return "அமாவாசை";
        }

    }

    /**
     * Counts whole days from 2023-12-12 and takes the count modulo 29.53, as a remainder from 0 up
     * to 29.53 also for earlier dates; a remainder below 14.77 counts as waxing. Example:
     * 2024-01-01 is 20 days on, and 20 ≥ 14.77 gives false. An input that does not parse as
     * yyyy-MM-dd returns true.
     */
    public static boolean isValarPiraiForGivenDate(String dateString) {
        try {
            // Days since the reference date, taken modulo the lunar cycle length;
            // the first half of the cycle counts as the waxing phase.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Both dates are UTC midnights, so no clock change between them shortens the count.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date firstDate = sdf.parse(AppUtils.NEW_MOON_DATE_REFERENCE);
            Date secondDate = sdf.parse(dateString);
            long diff = secondDate.getTime() - firstDate.getTime();
            // convert truncates toward zero, dropping any partial day; with both dates at UTC
            // midnight the difference is a whole number of days anyway.
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            // For a date 10 days before the reference, -10 % 29.53 is -10. Adding 29.53 gives
            // 19.53, which the final % leaves unchanged, so that date counts as not waxing.
            double remainder = (days % 29.53 + 29.53) % 29.53;
            if (remainder < 14.77) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Treats position as a zero-based month. Position 1 gives 28, or 29 when isLeapYear is set.
     * Positions 3, 5, 8 and 10 give 30. Every other value, including ones outside 0 to 11, gives
     * 31; for example, position 8 gives 30 whatever the leap flag.
     */
    public static int getLastDayOfMonthForMonthPosition(int position, boolean isLeapYear) {
        switch (position) {
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            case 1:
                if (isLeapYear) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return 31;
        }
    }

}
