/*
 * Same day, hour and minute rows as CountdownDialog, but with optional min and max bounds and a
 * title of day, full month name, year and 24-hour time.
 */
package com.syrotec.timekiller.components.DateSlider;

import android.content.Context;

import com.syrotec.timekiller.components.DateSlider.listener.DateSelectListener;
import com.syrotec.timekiller.components.DateSlider.provider.CalendarSlotProvider;
import com.syrotec.timekiller.components.DateSlider.provider.MinuteSlotProvider;

import java.util.Calendar;

/**
 * Slider of a day, an hour and a minute.
 */
public final class DateTimeSliderDialog extends DateSliderBase {

	public DateTimeSliderDialog(Context context, DateSelectListener listener, Calendar initial) {
		// Both bounds null leaves every move unclamped.
		this(context, listener, initial, null, null);
	}

	public DateTimeSliderDialog(Context context, DateSelectListener listener, Calendar initial,
			Calendar min, Calendar max) {
		// The day row steps with Calendar.add on DAY_OF_MONTH, so a step past a month's last day
		// carries into the next month.
		super(context, listener, initial, min, max, "%1$te %1$tB %1$tY %1$tH:%1$tM",
				new CalendarSlotProvider(Calendar.DAY_OF_MONTH, "%te"),
				new CalendarSlotProvider(Calendar.HOUR_OF_DAY, "%tH"), new MinuteSlotProvider());
	}
}
