/*
 * Two-row slider over year and month. It hands the caller's min and max to the base, which clamps
 * every move into that range; the title shows the full month name and the year.
 */
package com.syrotec.timekiller.components.DateSlider;

import android.content.Context;

import com.syrotec.timekiller.components.DateSlider.listener.DateSelectListener;
import com.syrotec.timekiller.components.DateSlider.provider.CalendarSlotProvider;

import java.util.Calendar;

/**
 * Slider of a year and a month.
 */
public final class DateRangeDialog extends DateSliderBase {

	public DateRangeDialog(Context context, DateSelectListener listener, Calendar initial,
			Calendar min, Calendar max) {
		super(context, listener, initial, min, max, "%1$tB %1$tY",
				new CalendarSlotProvider(Calendar.YEAR, "%tY"),
				new CalendarSlotProvider(Calendar.MONTH, "%tb"));
	}
}
