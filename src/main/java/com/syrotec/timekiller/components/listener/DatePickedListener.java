package com.syrotec.timekiller.components.listener;

/**
 * Receives the picked date as separate year, month and day values.
 */
public interface DatePickedListener {
	void onDatePicked(int year, int month, int day);
}
