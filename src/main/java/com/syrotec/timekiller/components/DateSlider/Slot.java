/*
 * Immutable; endTime is inclusive, since CalendarSlotProvider sets it one millisecond before the
 * next unit's start.
 */
package com.syrotec.timekiller.components.DateSlider;

/**
 * One slot of a slider row: its label and the first and last moment it covers.
 */
public final class Slot {
	public final String label;
	public final long startTime;
	public final long endTime;

	public Slot(String label, long startTime, long endTime) {
		this.label = label;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
