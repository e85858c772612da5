package com.syrotec.timekiller.components.listener;

/**
 * Receives a picked digit: the picker index, the digit position within it and the new value.
 */
public interface DatePickedListener {
	void onDatePicked(int index, int position, int value);
}
