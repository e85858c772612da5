/*
 * Turns a timer's stored times into a two-part display. The display holds the two largest units of
 * its current duration, each as a zero-padded value plus a string resource id for the unit name.
 * refresh computes the duration and fills these parts, so the getters return meaningful values
 * only after it has run at least once.
 */
package com.syrotec.timekiller.data;

import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Duration;

public final class TimekillerEntry extends Timekiller
{
	public TimekillerEntry()
	{
	}

private static final transient float[] UNIT_FACTORS = { 2*60*60, 60*60, 30*60, 30, 1 };

	/**
	 * Resource ids in unit order month, day, hour, minute, second. The unit indices stored by
	 * setParts point into this array.
	 */
	private static final transient int[] UNIT_NAME_IDS = { R.string.time_month,
			R.string.time_day, R.string.time_hour, R.string.time_minute,
			R.string.time_second };
	private String firstValue;
	private int firstUnitIndex; // index in UNIT_NAME_IDS
	private String secondValue;
	private int secondUnitIndex;
	private float lastUpdate = -1;

	public TimekillerEntry(int iconId, String caption, String description,
			long activeTime, int storageId)
	{
		super(iconId, caption, description, activeTime, storageId);
	}

	/**
	 * Unit positions arrive counting from 1 and are shifted to count from 0. Values under 10 get a
	 * leading zero, so 7 becomes "07".
	 */
	private void setParts(int firstValue, int firstUnitIndex,
			int secondValue, int secondUnitIndex)
	{
		this.firstValue = firstValue >= 10 ? String.valueOf(firstValue) : "0"
				+ String.valueOf(firstValue);
		this.firstUnitIndex = firstUnitIndex - 1;
		this.secondValue = secondValue >= 10 ? String.valueOf(secondValue)
				: "0" + String.valueOf(secondValue);
		this.secondUnitIndex = secondUnitIndex - 1;
	}

	public final int getFirstUnitName()
	{
		return UNIT_NAME_IDS[firstUnitIndex];
	}

	public final boolean refresh(boolean forceUpdate)
	{
		long currentTime = System.currentTimeMillis();
		long time;
		if (active)
		{
			// A countdown (storage_id 1) shows what is left: start plus the set time minus now.
			// Any other timer shows its accumulated time plus the time running since start.
			time = storageId == 1 ? startTime + this.time - currentTime
					: currentTime - startTime + this.time;
		}
		else
		{
			time = this.time;
		}
		if (storageId == 1 && active)
		{
			// An expired countdown is marked inactive in this object only; nothing here writes
			// that to the database.
			if (time <= 0)
			{
				active = false;
			}
		}
		Duration duration = new Duration(time, true);

		// For example, 90061000 ms is 1 day, 1 hour and 1 minute, so the days branch yields "01"
		// day and "01" hour. A negative time leaves every unit at 0 and ends in the last branch as
		// "00" minutes and "00" seconds.
		if (duration.getMonths() > 0)
		{
			setParts(duration.getMonths(), 1, duration.getDays(), 2);
		}
		else if (duration.getDays() > 0)
		{
			setParts(duration.getDays(), 2, duration.getHours(), 3);
		}
		else if (duration.getHours() > 0)
		{
			setParts(duration.getHours(), 3, duration.getMinutes(), 4);
		}
		else
		{
			setParts(duration.getMinutes(), 4, duration.getSeconds(), 5);
		}
		lastUpdate = currentTime;
		return true;
	}

	public final int getSecondUnitName()
	{
		return UNIT_NAME_IDS[secondUnitIndex];
	}

	public final String getFirstValue()
	{
		return firstValue;
	}

	public final String getSecondValue()
	{
		return this.secondValue;
	}
}
