package com.syrotec.timekiller.components.DateSlider.provider;

import java.util.Calendar;

/**
 * Helper class for calculating a calendar shifted by a number of minutes
 * from the given date
 */
final class CalendarUtils {

	/**
	 * Negative minutes move backward; Calendar.add carries over into hours, days and years.
	 */
	public static Calendar addMinutes(long time, int minutes) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(time);
		instance.add(Calendar.MINUTE, minutes);
		return instance;
	}
}
