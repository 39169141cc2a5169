/*
 * Plain JUnit checks, with no Robolectric runner. They cover the helpers that turn a one-based day
 * of the year into a formatted date, a month and a week day, and the waxing-moon test on dates
 * either side of its reference new moon.
 */
package com.telsara.tamilcalendar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Test;

public class CalendarUtilsTest {

    @Test
    public void dayOfYearTurnsIntoTheDateOfThatYear() {
        // Day 60 is 29 February in leap 2024 but 1 March in 2025, so this pair shows the leap day
        // is counted.
        assertEquals("29 - 02 - 2024", CalendarUtils.getEnglishDateForDayOfYearAndYear(60, 2024));
        assertEquals("01 - 03 - 2025", CalendarUtils.getEnglishDateForDayOfYearAndYear(60, 2025));
        assertEquals("2025-12-31", CalendarUtils.getEnglishYearMonthDateForDayOfYearAndYear(365, 2025));
        // The month comes back as a zero-based Calendar constant, FEBRUARY or MARCH, not as a
        // month number from 1.
        assertEquals(Calendar.FEBRUARY, CalendarUtils.getMonthNumForDayOfTheYear(60, 2024));
        assertEquals(Calendar.MARCH, CalendarUtils.getMonthNumForDayOfTheYear(60, 2025));
        // 1 January 2025 fell on a Wednesday, and day 366 of 2024 is 31 December, a Tuesday.
        assertEquals(Calendar.WEDNESDAY, CalendarUtils.getWeekDayNumForDayOfTheYear(1, 2025));
        assertEquals(Calendar.TUESDAY, CalendarUtils.getWeekDayNumForDayOfTheYear(366, 2024));
    }

    /** The home's moon phase, on either side of the new moon of 12 December 2023 that it counts from. */
    @Test
    public void moonPhaseFollowsTheCycleBeforeAndAfterItsReferenceNewMoon() {
        // 20 November and 15 January must read as waxing, and 28 November and 1 January as waning.
        // This covers dates both before and after the reference.
        assertTrue(TamilCalendarUtils.isValarPiraiForGivenDate("2023-11-20"));
        assertFalse(TamilCalendarUtils.isValarPiraiForGivenDate("2023-11-28"));
        assertFalse(TamilCalendarUtils.isValarPiraiForGivenDate("2024-01-01"));
        assertTrue(TamilCalendarUtils.isValarPiraiForGivenDate("2024-01-15"));
    }
}
