/*
 * Base for slot providers: subclasses turn a Calendar into a Slot, and the stored dp size is
 * converted to pixels with the screen density.
 */
package com.syrotec.timekiller.components.DateSlider.provider;

import android.content.Context;

import com.syrotec.timekiller.components.DateSlider.Slot;

import java.util.Calendar;

/**
 * Provider for slots
 * Helps define the structure of slots and the interval between them
 */
public abstract class SlotProvider {

	private int widthDp;
	private int heightDp;

	public final int getWidthPx(Context context) {
		// Truncates dp times density, e.g. 48 dp at density 1.5 gives 72 px.
		return (int) (widthDp * context.getResources().getDisplayMetrics().density);
	}

	public final int getHeightPx(Context context) {
		return (int) (heightDp * context.getResources().getDisplayMetrics().density);
	}

	public abstract Slot getSlotAtOffset(long time, int offset);

	public Slot getSlotAt(long time) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(time);
		return createSlot(instance);
	}

	protected abstract Slot createSlot(Calendar cal);
}
