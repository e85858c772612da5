/*
 * Plain data holder for one reminder that mirrors the reminder table columns; id stays 0 until
 * Repository.addReminder stores the inserted row id.
 */
package com.syrotec.timekiller.data;

public final class Reminder {

	public String description;
	public int color;
	public long time;
	public boolean remind;
	public long id;
	public boolean archival;

	public Reminder() {
		id = 0;
		description = "";
		time = 0L;
		remind = false;
		color = 0;
		archival = false;
	}

	public Reminder(String description, long time, boolean remind, int color) {
		this.description = description;
		this.time = time;
		this.remind = remind;
		this.color = color;
		this.archival = false;
	}
}
