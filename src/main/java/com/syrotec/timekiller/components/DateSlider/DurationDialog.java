/*
 * Hour and minute rows, bounded or unbounded, with a 24-hour HH:MM title. The minute step is taken
 * from the interval given to the constructor.
 */
package com.syrotec.timekiller.components.DateSlider;

import android.content.Context;

import com.syrotec.timekiller.components.DateSlider.listener.DateSelectListener;
import com.syrotec.timekiller.components.DateSlider.provider.CalendarSlotProvider;
import com.syrotec.timekiller.components.DateSlider.provider.MinuteSlotProvider;

import java.util.Calendar;

/**
 * Slider of an hour and a minute, whose minute slots are minuteInterval minutes long.
 */
public final class DurationDialog extends DateSliderBase {

	public DurationDialog(Context context, DateSelectListener listener, Calendar initial,
			int minuteInterval) {
		this(context, listener, initial, null, null, minuteInterval);
	}

	public DurationDialog(Context context, DateSelectListener listener, Calendar initial,
			Calendar min, Calendar max, int minuteInterval) {
		super(context, listener, initial, min, max, "%1$tH:%1$tM",
				new CalendarSlotProvider(Calendar.HOUR_OF_DAY, "%tH"),
				setInterval(minuteInterval));
	}

	/**
	 * Static so it can run inside the super(...) argument list, where no statement may come before
	 * the call.
	 */
	private static MinuteSlotProvider setInterval(int minuteInterval) {
		// intervalMinutes is a static field, so the value is written for the whole class rather
		// than handed to this one provider.
		MinuteSlotProvider.intervalMinutes = minuteInterval;
		return new MinuteSlotProvider();
	}
}
