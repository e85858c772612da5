/*
 * Name/value pair for one statistic row; the value can grow by accumulation, and an int name is
 * stored as its decimal text.
 */
package com.syrotec.timekiller.dialog;

public final class StatEntry {
	
	private String name; 
	
	private float value;
	
	/**
	 * Leaves name null and value 0.
	 */
	public StatEntry() {
		
	}
	
	public StatEntry(int name, float value) {
		this.name = String.valueOf(name);
		this.value = value;
	}
	
	public StatEntry(String name, float value) {
		this.name = name;
		this.value = value;
	}


	public final float getValue() {
		return value;
	}

	/**
	 * Adds to the running total and returns the new total, e.g. 2.5 plus 1 returns 3.5.
	 */
	public final float addValue(float value) {
		this.value += value;
		return this.value;
	}
	
	public final String getName() {
		return name; 
	}
}
