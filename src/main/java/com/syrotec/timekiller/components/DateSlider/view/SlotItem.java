package com.syrotec.timekiller.components.DateSlider.view;

import com.syrotec.timekiller.components.DateSlider.Slot;

/**
 * Interface for UI item which shows a date part
 */
public interface SlotItem {
	/**
	 * @return Get label associated with the slot
	 */
	public String getLabel();

	/**
	 * @return Start time of slot, TimeInMillis
	 */
	public long getStartTime();

	/**
	 * @return End time of slot, TimeInMillis
	 */
	public long getEndTime();

	/**
	 * Sets if item is chosen
	 */
	void setChosen(boolean chosen);

	/**
	 * @return If item is chosen
	 */
	public boolean isChosen();

	/**
	 * Binds UI element with time
	 */
	public void bindSlot(SlotItem slot);

	/**
	 * Binds model with date
	 */
	public void bindInterval(Slot slot);
}
