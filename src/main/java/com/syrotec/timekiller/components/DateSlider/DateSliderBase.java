/*
 * The constructor lays out one horizontal row of three equal-weight SlotViews per provider, adds
 * OK and Cancel, then moves to the initial time. moveTo is the single path that clamps to the
 * bounds, stores the time and rebinds every slot and the title. onClick either ends the dialog or
 * turns a side-slot tap into a new time for moveTo. The selection lives in a clone of initial, so
 * moves never touch the caller's Calendar.
 */
package com.syrotec.timekiller.components.DateSlider;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrotec.timekiller.components.DateSlider.listener.DateSelectListener;
import com.syrotec.timekiller.components.DateSlider.provider.SlotProvider;
import com.syrotec.timekiller.components.DateSlider.view.SlotView;

import java.util.Calendar;

/**
 * Picks a time with one row of three slots per unit. The centre slot holds the selection, which
 * the title shows; a tap on a side slot moves it one slot of that unit, within min and max.
 */
public class DateSliderBase extends Dialog implements View.OnClickListener {

	private final DateSelectListener listener;

	private final Calendar time;

	/**
	 * Bounds as epoch milliseconds; null means no bound on that side.
	 */
	private final Long minTime, maxTime;

	private final String titleFormat;

	private final SlotProvider[] providers;

	/**
	 * rows[i] belongs to providers[i], and column j shows the slot at offset j - 1, so column 0 is
	 * the previous slot, 1 the selection and 2 the next.
	 */
	private final SlotView[][] rows;

	private final Button okButton;

	/**
	 * min and max may be null for no bound; titleFormat takes the selected time as its argument.
	 */
	protected DateSliderBase(Context context, DateSelectListener listener, Calendar initial,
			Calendar min, Calendar max, String titleFormat, SlotProvider... providers) {
		super(context);
		this.listener = listener;
		this.time = (Calendar) initial.clone();
		this.minTime = min == null ? null : min.getTimeInMillis();
		this.maxTime = max == null ? null : max.getTimeInMillis();
		this.titleFormat = titleFormat;
		this.providers = providers;
		this.rows = new SlotView[providers.length][3];

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < providers.length; i++) {
			LinearLayout row = new LinearLayout(context);
			for (int j = 0; j < 3; j++) {
				rows[i][j] = new SlotView(context, j == 1, 0);
				rows[i][j].setOnClickListener(this);
				row.addView(rows[i][j], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			layout.addView(row);
		}
		LinearLayout buttons = new LinearLayout(context);
		okButton = new Button(context);
		okButton.setText(android.R.string.ok);
		Button cancelButton = new Button(context);
		cancelButton.setText(android.R.string.cancel);
		for (Button button : new Button[] {okButton, cancelButton}) {
			button.setOnClickListener(this);
			buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		layout.addView(buttons);
		setContentView(layout);
		// Binding in the constructor means an initial time outside min..max is clamped before the
		// dialog is first shown.
		moveTo(time.getTimeInMillis());
	}

	@Override
	public void onClick(View v) {
		// Any button dismisses the dialog; only OK reports, and only when a listener was given.
		if (v instanceof Button) {
			if (v == okButton && listener != null) {
				listener.onDateSelected(time.getTimeInMillis());
			}
			dismiss();
			return;
		}
		for (int i = 0; i < providers.length; i++) {
			// j takes only 0 and 2, so a tap on the centre slot changes nothing.
			for (int j = 0; j < 3; j += 2) {
				if (rows[i][j] == v) {
					// The offset inside the unit is kept, up to the end of the new slot.
					long t = time.getTimeInMillis();
					Slot from = providers[i].getSlotAt(t);
					Slot to = providers[i].getSlotAtOffset(t, j - 1);
					// Example in the hour row at 10:45, tapping next: from starts at 10:00 and to
					// at 11:00, so the result is 11:45. In the month row, day 31 lies 30 days past
					// its month start, which would overshoot a shorter next month; the cap at
					// to.endTime holds it to that month's last millisecond.
					moveTo(Math.min(to.startTime + t - from.startTime, to.endTime));
				}
			}
		}
	}

	private void moveTo(long t) {
		if (minTime != null) {
			t = Math.max(t, minTime);
		}
		if (maxTime != null) {
			t = Math.min(t, maxTime);
		}
		time.setTimeInMillis(t);
		for (int i = 0; i < providers.length; i++) {
			for (int j = 0; j < 3; j++) {
				rows[i][j].bindInterval(providers[i].getSlotAtOffset(t, j - 1));
			}
		}
		setTitle(String.format(titleFormat, time));
	}
}
