/*
 * Unbounded slider over year, month and day rows. The title reads the unpadded day, the full month
 * name and the four-digit year, while the month slots use the short month name from %tb.
 */
package com.syrotec.timekiller.components.DateSlider;

import android.content.Context;

import com.syrotec.timekiller.components.DateSlider.listener.DateSelectListener;
import com.syrotec.timekiller.components.DateSlider.provider.CalendarSlotProvider;

import java.util.Calendar;

/**
 * Slider of a year, a month and a day.
 */
public final class DateOnlyDialog extends DateSliderBase {

	public DateOnlyDialog(Context context, DateSelectListener listener, Calendar initial) {
		super(context, listener, initial, null, null, "%1$te %1$tB %1$tY",
				new CalendarSlotProvider(Calendar.YEAR, "%tY"),
				new CalendarSlotProvider(Calendar.MONTH, "%tb"),
				new CalendarSlotProvider(Calendar.DAY_OF_MONTH, "%te"));
	}
}
