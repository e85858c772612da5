/*
 * Unbounded slider over day of month, hour of day and minute rows. The title gives the full
 * weekday name and the 24-hour time, so the date itself shows only as the unpadded day number in
 * the day row.
 */
package com.syrotec.timekiller.components.DateSlider;

import android.content.Context;

import com.syrotec.timekiller.components.DateSlider.listener.DateSelectListener;
import com.syrotec.timekiller.components.DateSlider.provider.CalendarSlotProvider;
import com.syrotec.timekiller.components.DateSlider.provider.MinuteSlotProvider;

import java.util.Calendar;

/**
 * Slider of a day, an hour and a minute, with the weekday in its title.
 */
public final class CountdownDialog extends DateSliderBase {

	public CountdownDialog(Context context, DateSelectListener listener, Calendar initial) {
		super(context, listener, initial, null, null, "%1$tA %1$tH:%1$tM",
				new CalendarSlotProvider(Calendar.DAY_OF_MONTH, "%te"),
				new CalendarSlotProvider(Calendar.HOUR_OF_DAY, "%tH"), new MinuteSlotProvider());
	}
}
