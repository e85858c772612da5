/*
 * Unbounded hour and minute rows with a 24-hour HH:MM title. The base still holds a full Calendar,
 * so the date starts as initial's and rolls over when an hour step crosses midnight.
 */
package com.syrotec.timekiller.components.DateSlider;

import android.content.Context;

import com.syrotec.timekiller.components.DateSlider.listener.DateSelectListener;
import com.syrotec.timekiller.components.DateSlider.provider.CalendarSlotProvider;
import com.syrotec.timekiller.components.DateSlider.provider.MinuteSlotProvider;

import java.util.Calendar;

/**
 * Slider of an hour and a minute.
 */
public final class TimeOnlyDialog extends DateSliderBase {

	public TimeOnlyDialog(Context context, DateSelectListener listener, Calendar initial) {
		super(context, listener, initial, null, null, "%1$tH:%1$tM",
				new CalendarSlotProvider(Calendar.HOUR_OF_DAY, "%tH"), new MinuteSlotProvider());
	}
}
