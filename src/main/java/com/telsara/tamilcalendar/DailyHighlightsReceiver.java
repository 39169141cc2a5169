/*
 * Reads the user's display settings and today's date, checks the day of the year against per-year
 * flag tables for Tamil calendar observances and against holiday tables, and posts one
 * notification listing whatever matched. onReceive drives everything: it loads the settings into
 * the display fields, computes dayIndex and currentYear, then runs a fixed sequence of checks that
 * each append a Tamil label plus ", " to a builder and set anyHighlight. After the trailing
 * separator is cut, the text goes into highlightsText, which showNotification reads, so
 * showNotification depends on onReceive having filled that field first. Exceptions in either
 * method are caught and printed, not thrown to the caller.
 */
package com.telsara.tamilcalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import notification.NotificationHelper;

import java.util.GregorianCalendar;

import calendar.CalendarRefresher;
import calendardata.Holidays2023;
import calendardata.Holidays2024;
import calendardata.Tamil2023Flags;
import calendardata.Tamil2024Flags;

public class DailyHighlightsReceiver extends BroadcastReceiver implements CalendarRefresher {

    /**
     * Each display flag mirrors one settings key and is overwritten on every onReceive, where a
     * key that was never saved reads as true, so these false initialisers only hold before the
     * first receive.
     */
    public boolean displayShasti = false;
    public boolean displayPharathosam = false;
    public boolean displayAmavasi = false;
    public boolean displayPoournami = false;
    public boolean displaySubaMugurthanal = false;
    public boolean displayChadurthi = false;
    public boolean displayKariNaal = false;
    public boolean displayKirthugai = false;
    public boolean displayEgadisi = false;
    public boolean displaySivarathiri = false;
    public boolean displayThiruvonam = false;
    public boolean displaySangadaHaraSadurthi = false;
    public boolean displayThasami = false;
    public boolean displayGovernment = false;
    public boolean displayHindu = false;
    public boolean displayMuslim = false;
    public boolean displayChristian = false;
    /**
     * Unlike its neighbours this has no initialiser and so starts as false by Java's default; it
     * is loaded from should_display_astami alongside the others.
     */
    public boolean displayAstami;


    /**
     * Per-observance results for today, written only inside the block whose display flag is on;
     * when that flag is off the field keeps whatever value it already held and is not read.
     */
    public boolean shastiToday;
    public boolean pharathosamToday;
    public boolean kirthugaiToday;
    public boolean egadisiToday = false;
    public boolean sivarathiriToday;
    public boolean thiruvonamToday = false;
    public boolean sangadaHaraToday;
    public boolean thasamiToday;
    public boolean subaMugurthanalToday;
    public boolean chadurthiToday;
    public boolean kariNaalToday;


    /**
     * Set to true next to every append below and read once at the end of onReceive to decide
     * whether anything is posted.
     */
    public boolean anyHighlight = false;
    /**
     * Replaced by the year from the system clock in onReceive before any check reads it.
     */
    public int currentYear = 2023;

    public SharedPreferences preferences;

    public GregorianCalendar calendar;
    /**
     * Notification body built by onReceive; it is assigned only when the builder holds non-blank
     * text.
     */
    public String highlightsText;
    /**
     * Zero-based day of the year used to index every flag and name array; on 31 December of a leap
     * year such as 2024 it reaches 365.
     */
    public int dayIndex;

    /**
     * Fills a NotificationHelper with a fixed Tamil title, the current highlightsText, the
     * reminder and large app icons, a full-screen intent opening HomeActivity and the number 21,
     * then calls show and build in that order.
     */
    public final void showNotification(Context context) {
        try {

            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.contentTitle = "இன்றைய தினம்";
            notificationHelper.contentText = highlightsText;
            notificationHelper.smallIcon = R.drawable.ic_reminder;
            notificationHelper.largeIcon = R.drawable.app_icon_large;
            notificationHelper.ongoing = true;
            notificationHelper.fullScreenIntent = new Intent(context, HomeActivity.class);
            notificationHelper.fullScreen = true;
            notificationHelper.order = false;
            notificationHelper.vibrate = new long[]{1000};
            notificationHelper.number = 21;
            notificationHelper.show();
            notificationHelper.build();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Same private preferences file the vishesham receiver reads; every getBoolean below
        // defaults to true, so an item the user never toggled is shown.
        preferences = context.getSharedPreferences("tamilCalendarSettingPref", Context.MODE_PRIVATE);

        displayAmavasi = preferences.getBoolean("should_display_amavasi", true);
        displayPharathosam = preferences.getBoolean("should_display_pharathosam", true);
        displayShasti = preferences.getBoolean("should_display_shasti", true);
        displayPoournami = preferences.getBoolean("should_display_poournami", true);
        displaySubaMugurthanal = preferences.getBoolean("should_display_suba_mugurthanal", true);
        displayChadurthi = preferences.getBoolean("should_display_chadurthi", true);
        displayKariNaal = preferences.getBoolean("should_display_kari_naal", true);
        displayKirthugai = preferences.getBoolean("should_display_kirthugai", true);
        displayEgadisi = preferences.getBoolean("should_display_egadisi", true);
        displayAstami = preferences.getBoolean("should_display_astami", true);
        displayThiruvonam = preferences.getBoolean("should_display_thiruvonam", true);
        displaySivarathiri = preferences.getBoolean("should_display_sivarathiri", true);
        displaySangadaHaraSadurthi = preferences.getBoolean("should_display_sangada_hara_sadurthi", true);
        displayGovernment = preferences.getBoolean("should_display_government", true);
        displayHindu = preferences.getBoolean("should_display_hindu", true);
        displayMuslim = preferences.getBoolean("should_display_muslim", true);
        displayChristian = preferences.getBoolean("should_display_christian", true);
        displayThasami = preferences.getBoolean("should_display_thasami", true);

        boolean displayChanthiraTharisanam = preferences.getBoolean("should_display_chandhira_tharisanam", true);


        // A new GregorianCalendar starts at the current moment in the default time zone, so which
        // day is checked follows the device's local clock when the broadcast arrives.
        calendar = new GregorianCalendar();
        // DAY_OF_YEAR is one-based, so one is subtracted to get the array position: 5 February is
        // day 36 and index 35.
        dayIndex = calendar.get(GregorianCalendar.DAY_OF_YEAR) - 1;
        currentYear = calendar.get(GregorianCalendar.YEAR);

        try {

            // Labels are appended in the fixed order of the checks below, each followed by ", ",
            // so the notification lists them in that order.
            StringBuilder highlights = new StringBuilder();

            // Only 2023 and 2024 have tables, so any other year posts nothing rather than another
            // year's days; below, any year other than 2023 is 2024.
            if (currentYear != 2023 && currentYear != 2024) {
                return;
            }
            // Amavasi and poournami test the table directly rather than storing a today field; the
            // effect on the text is the same.
            if (displayAmavasi) {
                if (currentYear == 2023) {
                    if (Tamil2023Flags.amavasi[dayIndex]) {
                        anyHighlight = true;
                        highlights.append("அமாவாசை, ");
                    }
                } else {
                    if (Tamil2024Flags.amavasi[dayIndex]) {
                        anyHighlight = true;
                        highlights.append("அமாவாசை, ");
                    }
                }
            }

            if (displayPoournami) {
                if (currentYear == 2023) {
                    if (Tamil2023Flags.poournami[dayIndex]) {
                        anyHighlight = true;
                        highlights.append("பௌர்ணமி, ");
                    }
                } else {
                    if (Tamil2024Flags.poournami[dayIndex]) {
                        anyHighlight = true;
                        highlights.append("பௌர்ணமி, ");
                    }
                }
            }

            // From here most observance blocks first copy the year's flag into a today field and
            // then append when that field is true.
            if (displayKirthugai) {
                if (currentYear == 2023) {
                    kirthugaiToday = Tamil2023Flags.kirthugai[dayIndex];
                } else {
                    kirthugaiToday = Tamil2024Flags.kirthugai[dayIndex];
                }

                if (kirthugaiToday) {
                    anyHighlight = true;
                    highlights.append("கிருத்திகை, ");
                }
            }

            if (displayThiruvonam) {
                if (currentYear == 2023) {
                    thiruvonamToday = Tamil2023Flags.thiruvonam[dayIndex];
                } else {
                    thiruvonamToday = Tamil2024Flags.thiruvonam[dayIndex];
                }

                if (thiruvonamToday) {
                    anyHighlight = true;
                    highlights.append("திருவோணம், ");
                }
            }

            if (displayEgadisi) {
                if (currentYear == 2023) {
                    egadisiToday = Tamil2023Flags.egadisi[dayIndex];
                } else {
                    egadisiToday = Tamil2024Flags.egadisi[dayIndex];
                }

                if (egadisiToday) {
                    anyHighlight = true;
                    highlights.append("ஏகாதசி, ");
                }
            }

            // The Tamil labels are literal strings, so changing a label here changes only the
            // notification text, not the tables or settings.
            if (displayShasti) {

                if (currentYear == 2023) {
                    shastiToday = Tamil2023Flags.shasti[dayIndex];
                } else {
                    shastiToday = Tamil2024Flags.shasti[dayIndex];
                }

                if (shastiToday) {
                    anyHighlight = true;
                    highlights.append("சஷ்டி, ");
                }
            }

            if (displaySangadaHaraSadurthi) {
                if (currentYear == 2023) {
                    sangadaHaraToday = Tamil2023Flags.sangadaHara[dayIndex];
                } else {
                    sangadaHaraToday = Tamil2024Flags.sangadaHara[dayIndex];
                }
                if (sangadaHaraToday) {
                    anyHighlight = true;
                    highlights.append("சங்கடஹர சதுர்த்தி, ");
                }
            }
            if (displaySivarathiri) {

                if (currentYear == 2023) {
                    sivarathiriToday = Tamil2023Flags.sivarathiri[dayIndex];
                } else {
                    sivarathiriToday = Tamil2024Flags.sivarathiri[dayIndex];
                }

                if (sivarathiriToday) {
                    anyHighlight = true;
                    highlights.append("சிவராத்திரி, ");
                }
            }

            if (displayPharathosam) {

                if (currentYear == 2023) {
                    pharathosamToday = Tamil2023Flags.pharathosam[dayIndex];
                } else {
                    pharathosamToday = Tamil2024Flags.pharathosam[dayIndex];
                }

                if (pharathosamToday) {
                    anyHighlight = true;
                    highlights.append("பிரதோஷம், ");
                }
            }

            if (displayChadurthi) {
                if (currentYear == 2023) {
                    chadurthiToday = Tamil2023Flags.chadurthi[dayIndex];
                } else {
                    chadurthiToday = Tamil2024Flags.chadurthi[dayIndex];
                }

                if (chadurthiToday) {
                    anyHighlight = true;
                    highlights.append("சதுர்த்தி, ");
                }
            }

            // This label, like the astami and navami labels, has a space before its comma, so the
            // spacing differs from the other entries.
            if (displaySubaMugurthanal) {
                if (currentYear == 2023) {
                    subaMugurthanalToday = Tamil2023Flags.subaMugurthanal[dayIndex];
                } else {
                    subaMugurthanalToday = Tamil2024Flags.subaMugurthanal[dayIndex];
                }

                if (subaMugurthanalToday) {
                    anyHighlight = true;
                    highlights.append("சுபமுகூர்த்தம் , ");
                }
            }

            // This single preference also controls the navami entry below, not only astami; thasami
            // has its own preference further down.
            if (displayAstami) {
                if (currentYear == 2023) {
                    if (Tamil2023Flags.astami[dayIndex]) {
                        anyHighlight = true;
                        highlights.append("அஷ்டமி , ");
                    }
                } else {
                    if (Tamil2024Flags.astami[dayIndex]) {
                        anyHighlight = true;
                        highlights.append("அஷ்டமி , ");
                    }
                }

                if (currentYear == 2023) {
                    if (Tamil2023Flags.navami[dayIndex]) {
                        anyHighlight = true;
                        highlights.append("நவமி , ");
                    }
                } else {
                    if (Tamil2024Flags.navami[dayIndex]) {
                        anyHighlight = true;
                        highlights.append("நவமி , ");
                    }
                }
            }

            // Kari naal is checked after the astami and navami block, so it appears after them in
            // the text.
            if (displayKariNaal) {

                if (currentYear == 2023) {
                    kariNaalToday = Tamil2023Flags.kariNaal[dayIndex];
                } else {
                    kariNaalToday = Tamil2024Flags.kariNaal[dayIndex];
                }
                if (kariNaalToday) {
                    anyHighlight = true;
                    highlights.append("கரி நாள், ");
                }
            }

            // Holiday blocks pair a flag array with a name array of the same index: when the flag
            // at dayIndex is set, the name at that same position is appended, so the two arrays
            // must stay aligned entry for entry.
            if (displayHindu) {
                if (currentYear == 2023) {
                    if (Holidays2023.hinduFlags[dayIndex]) {
                        anyHighlight = true;
                        highlights.append(Holidays2023.hinduNames[dayIndex] + ", ");
                    }
                } else {
                    if (Holidays2024.hinduFlags[dayIndex]) {
                        anyHighlight = true;
                        highlights.append(Holidays2024.hinduNames[dayIndex] + ", ");
                    }
                }
            }

            // Same flag-then-name lookup as the Hindu block, using the Muslim arrays of the
            // current year.
            if (displayMuslim) {
                if (currentYear == 2023) {
                    if (Holidays2023.muslimFlags[dayIndex]) {
                        anyHighlight = true;
                        highlights.append(Holidays2023.muslimNames[dayIndex] + ", ");
                    }
                } else {
                    if (Holidays2024.muslimFlags[dayIndex]) {
                        anyHighlight = true;
                        highlights.append(Holidays2024.muslimNames[dayIndex] + ", ");
                    }
                }
            }

            // Same lookup again with the Christian arrays; a day flagged in more than one holiday
            // table gets each name appended in turn.
            if (displayChristian) {
                if (currentYear == 2023) {
                    if (Holidays2023.christianFlags[dayIndex]) {
                        anyHighlight = true;
                        highlights.append(Holidays2023.christianNames[dayIndex] + ", ");
                    }
                } else {
                    if (Holidays2024.christianFlags[dayIndex]) {
                        anyHighlight = true;
                        highlights.append(Holidays2024.christianNames[dayIndex] + ", ");
                    }
                }
            }

            // Government holidays are checked last among the holiday tables, after the religious
            // ones.
            if (displayGovernment) {
                if (currentYear == 2023) {
                    if (Holidays2023.governmentFlags[dayIndex]) {
                        anyHighlight = true;
                        highlights.append(Holidays2023.governmentNames[dayIndex] + ", ");
                    }
                } else {
                    if (Holidays2024.governmentFlags[dayIndex]) {
                        anyHighlight = true;
                        highlights.append(Holidays2024.governmentNames[dayIndex] + ", ");
                    }
                }
            }

            // Thasami is listed only here, under its own preference.
            if (displayThasami) {
                if (currentYear == 2023) {
                    thasamiToday = Tamil2023Flags.thasami[dayIndex];
                } else {
                    thasamiToday = Tamil2024Flags.thasami[dayIndex];
                }
                if (thasamiToday) {
                    anyHighlight = true;
                    highlights.append("தசமி, ");
                }
            }
            // Drop the trailing separator
            if (highlights.toString().trim().length() > 0) {
                // The length check keeps substring valid, because on an empty builder length minus
                // two would be negative; with only amavasi matched the builder holds "அமாவாசை, "
                // and cutting the last two characters, the comma and space, leaves "அமாவாசை".
                highlightsText = highlights.substring(0, highlights.length() - 2);
            }

            // When no check matched, onReceive ends here without posting anything.
            if (anyHighlight) {
                showNotification(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
