/*
 * Gives today's day of the month and whether it is December, both read from the static clock so
 * tests can fix the date; the default clock uses the system zone.
 */
package com.ixrotro.adventcalendar.util;

import java.time.Clock;
import java.time.LocalDate;
import java.time.Month;

public final class DateUtil {
    // Today comes from this clock, which tests replace.
    public static Clock clock = Clock.systemDefaultZone();

    private DateUtil() {}

    public static int getDay() {
        return LocalDate.now(clock).getDayOfMonth();
    }

    public static boolean isDecember() {
        return LocalDate.now(clock).getMonth() == Month.DECEMBER;
    }
}
