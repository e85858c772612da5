/*
 * getSlotAtOffset shifts a fresh Calendar by offset units of field. createSlot then truncates it
 * to the unit's start, labels that start, and adds one unit to find the inclusive end.
 */
package com.syrotec.timekiller.components.DateSlider.provider;

import com.syrotec.timekiller.components.DateSlider.Slot;

import java.util.Calendar;

/**
 * Provider for slots of one calendar unit: a year, a month, a day or an hour.
 */
public final class CalendarSlotProvider extends SlotProvider {

	/**
	 * The fields below a unit, from the largest; they are cleared to find the unit's start.
	 */
	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
			Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};

	private final int field;

	private final String format;

	/**
	 * field is one of FIELDS above MINUTE; format takes the slot's start as its one argument.
	 */
	public CalendarSlotProvider(int field, String format) {
		this.field = field;
		this.format = format;
	}

	@Override
	public final Slot getSlotAtOffset(long time, int offset) {
		// A new Calendar in the default zone on each call, so no mutable state is shared between
		// calls.
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(time);
		instance.add(field, offset);
		return createSlot(instance);
	}

	@Override
	protected final Slot createSlot(Calendar cal) {
		// below becomes true only after field is passed, so only the later FIELDS are reset; for
		// example, HOUR_OF_DAY clears minute, second and millisecond to 0.
		boolean below = false;
		for (int f : FIELDS) {
			if (below) {
				cal.set(f, cal.getActualMinimum(f));
			}
			below |= f == field;
		}
		long startTime = cal.getTimeInMillis();
		String label = String.format(format, cal);
		// cal is changed in place; for example, an hour slot starting at 10:00 ends at
		// 10:59:59.999.
		cal.add(field, 1);
		return new Slot(label, startTime, cal.getTimeInMillis() - 1);
	}
}
