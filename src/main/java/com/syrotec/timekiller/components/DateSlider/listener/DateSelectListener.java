package com.syrotec.timekiller.components.DateSlider.listener;

/**
 * Output of the action when a new date value is chosen
 */
public interface DateSelectListener {
	/**
	 * Called when user select a new date
	 * @param selectedDate selected date, represented as Unix timestamp
	 */
	void onDateSelected(long selectedDate);
}
