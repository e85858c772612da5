/*
 * Divides time into fixed slots of intervalMinutes and builds a labelled Slot for each, with
 * inclusive start and end milliseconds. Both lookups hand a Calendar to createSlot, which floors
 * the minute itself and overwrites that Calendar.
 */
package com.syrotec.timekiller.components.DateSlider.provider;

import com.syrotec.timekiller.components.DateSlider.Slot;

import java.util.Calendar;

/**
 * Provider for minute slots
 */
public final class MinuteSlotProvider extends SlotProvider {

	/**
	 * Static, so one value serves every instance; it must be positive, because zero makes the
	 * integer divisions throw ArithmeticException.
	 */
	public static int intervalMinutes = 15;

	/**
	 * Label of a slot: its start as hours and minutes, e.g. 14:30.
	 */
	private String format = "%tH:%tM";

    @Override
    public final Slot getSlotAt(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.set(Calendar.MINUTE, instance.get(Calendar.MINUTE) / intervalMinutes * intervalMinutes);
        return createSlot(instance);
    }

    @Override
    public final Slot getSlotAtOffset(long time, int offset) {
        // The shifted time is not floored here; createSlot does it, e.g. 14:37 plus one 15-minute
        // slot is 14:52, which lands in slot 14:45.
        return createSlot(CalendarUtils.addMinutes(time, intervalMinutes * offset));
    }

    @Override
    protected final Slot createSlot(Calendar cal) {
        String format = this.format;
        int intervalMinutes = MinuteSlotProvider.intervalMinutes;

        long endTime;
        long startTime;
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        int temp = cal.get(Calendar.MINUTE) / intervalMinutes * intervalMinutes;
        // Calculate last moment of interval
        cal.set(year, month, dayOfMonth, hourOfDay, temp + intervalMinutes - 1, 59);
        cal.set(Calendar.MILLISECOND, 999);
        endTime = cal.getTimeInMillis();
        // Calculate first moment of interval
        cal.set(year, month, dayOfMonth, hourOfDay, temp, 0);
        cal.set(Calendar.MILLISECOND, 0);
        startTime = cal.getTimeInMillis();
        // The start was set after the end, so cal now holds the start and the label reads e.g.
        // 14:30 for 14:37; each %t takes its own argument.
        return new Slot(String.format(format, cal, cal), startTime, endTime);
    }
}
