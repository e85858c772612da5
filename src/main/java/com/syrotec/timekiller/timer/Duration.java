/*
 * Splits a millisecond span into 30-day months, days, hours, minutes and, optionally, seconds. It
 * also keeps two digits for each of months, days, hours and minutes so the span can be edited
 * digit by digit. setDigit rebuilds the milliseconds from those eight digits, while the unit
 * getters keep their values from construction.
 */
package com.syrotec.timekiller.timer;

public final class Duration {
    private int months;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private long millis;
    private int[] digits;

    public static final int[] DIGIT_LIMITS = new int[] {10, 10, 3, 10, 2, 4, 6, 10};

    public Duration() {
	this(System.currentTimeMillis());
    }

    public Duration(long timeInMillis) {
	this(timeInMillis, false);
    }

    public Duration(long millis, boolean doSeconds) {
	this.months = 0;
	this.days = 0;
	this.hours = 0;
	this.minutes = 0;
	this.seconds = 0;
	this.digits = new int[8];
	this.millis = millis;

	long ms = millis;
	// Each step uses a strict >, so an exact unit boundary falls to the next smaller unit:
	// 86400000 ms gives 0 days and 24 hours.
	if (ms > 2592000000L) { // months
	    this.months = (int) (ms / 2592000000L);
	    ms %= 2592000000L;
	}
	if (ms > 86400000L) { // days
	    this.days = (int) (ms / 86400000L);
	    ms %= 86400000L;
	}
	if (ms > 3600000L) { // hours
	    this.hours = (int) (ms / 3600000L);
	    ms %= 3600000L;
	}
	if (ms > 60000L) { // minutes
	    this.minutes = (int) (ms / 60000L);
	    ms %= 60000L;
	}
	// Seconds are computed only when requested; otherwise the leftover seconds are dropped.
	if (doSeconds && ms > 1000L) { // seconds
	    this.seconds = (int) (ms / 1000L);
	}

	int[] monthDigits = Digits.split(months);
	int[] dayDigits = Digits.split(days);
	int[] hourDigits = Digits.split(hours);
	int[] minuteDigits = Digits.split(minutes);
	this.digits = new int[]{monthDigits[0], monthDigits[1], dayDigits[0], dayDigits[1], hourDigits[0], hourDigits[1], minuteDigits[0], minuteDigits[1]};
    }

    /**
     * Limits act as exclusive upper bounds, as the 10 for unit digits shows. The hour pair is
     * coupled to keep hours within 00-23: a units digit above 3 caps the tens at 1, and a tens
     * digit of 2 caps the units at 3.
     */
    public final int getDigitLimit(int i) {
	switch (i) {
	    case 4:
		return this.digits[5] <= 3 ? 3 : 2;

	    case 5:
		return this.digits[4] <= 1 ? 10 : 4;

	}
	return DIGIT_LIMITS[i];
    }

    public final long getMillis() {
	return this.millis;
    }

    /**
     * Seconds are not part of the rebuilt total, so setting any digit drops them from getMillis.
     */
    public final void setDigit(int i, int digit) {
	this.digits[i] = digit;
	this.millis = (this.digits[0] * 10 + this.digits[1]) * 2592000000L;
	this.millis += (this.digits[2] * 10 + this.digits[3]) * 86400000L;
	this.millis += (this.digits[4] * 10 + this.digits[5]) * 3600000L;
	this.millis += (this.digits[6] * 10 + this.digits[7]) * 60000L;
    }

    public final int getMonths() {
	return this.months;
    }

    public final int getDays() {
	return this.days;
    }

    public final int getHours() {
	return this.hours;
    }

    public final int getMinutes() {
	return this.minutes;
    }

    public final int getSeconds() {
	return this.seconds;
    }

    public final int[] getDigits() {
	return this.digits;
    }

}
