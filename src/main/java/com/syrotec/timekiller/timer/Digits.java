/*
 * Stateless static helpers: a two-digit split and join, plus a minutes-to-h:mm formatter.
 */
package com.syrotec.timekiller.timer;

/**
 * The app's digit and time helper: two-digit splits for the selectors and the h:mm labels of the
 * statistics.
 */
public final class Digits {
    /**
     * The tens and units of a value, e.g. 7 gives {0, 7} and 23 gives {2, 3}.
     */
    public static int[] split(int value) {
        // Meant for values 0..99; 123 gives {12, 3}, which join turns back into 123, but the tens
        // slot is then more than one digit.
        return new int[]{value / 10, value % 10};
    }

    /**
     * The value of a {tens, units} pair, e.g. {2, 3} gives 23.
     */
    public static int join(int[] digits) {
        return digits[0] * 10 + digits[1];
    }

    /**
     * Whole minutes as hours and minutes, e.g. 65 gives "1:05".
     */
    public static String toHoursMinutes(float minutes) {
        // The cast drops the fraction, so 65.9 also gives 1:05, and 125 gives 2:05.
        int total = (int) minutes;
        int rest = total % 60;
        return total / 60 + (rest < 10 ? ":0" : ":") + rest;
    }
}
