/*
 * Plain data holder for one timer whose fields map to the timekiller table columns; Repository
 * changes time, startTime, active and statisticId as the timer starts and stops.
 */
package com.syrotec.timekiller.data;

/**
 * Model of a timekiller.
 */
public class Timekiller {

	public int iconId;

	public String caption;

	public String description;

	public long time;

	public long startTime;

	public boolean active;

	public int storageId;

	public long id;

	public long totalTime;

	/**
	 * ID of the associated statistic record.
	 */
	public long statisticId;

	public Timekiller() {
	}

	public Timekiller(int iconId, String caption, String description, long time, int storageId) {
		this.iconId = iconId;
		this.caption = caption;
		this.description = description;
		this.time = time;
		this.storageId = storageId;
	}
}
