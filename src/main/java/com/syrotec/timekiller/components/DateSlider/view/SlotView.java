/*
 * Text view that shows one slot label, keeps that slot's start and end times, and dims its text
 * while chosen. Either bind method copies the label and both times in, from another item or from a
 * Slot model.
 */
package com.syrotec.timekiller.components.DateSlider.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.syrotec.timekiller.components.DateSlider.Slot;

/**
 * Slot item View
 */
public final class SlotView extends TextView implements SlotItem {

    private long endTime;

    private long startTime;

    private boolean selected = false;

    /**
     * Chooses the darker bold text in the constructor and decides which color setChosen restores.
     */
    private boolean highlight;

    public SlotView(Context context, boolean highlight, int topInset) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        this.highlight = highlight;
        if (highlight) {
            setTypeface(Typeface.DEFAULT_BOLD);
            setTextColor(0xff333333);
        } else {
            setTextColor(0xff666666);
        }
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void bindSlot(SlotItem slot) {
        setText(slot.getLabel());
        startTime = slot.getStartTime();
        endTime = slot.getEndTime();
    }

    @Override
    public void bindInterval(Slot slot) {
        setText(slot.label);
        startTime = slot.startTime;
        endTime = slot.endTime;
    }

    @Override
    public void setChosen(boolean isChosen) {
        // Colors change only on a real transition, so repeated calls with the same value leave the
        // text untouched; chosen text keeps the gray but its alpha drops to 0x44.
        if (isChosen && !selected) {
            setTextColor(0x44666666);
        } else if (!isChosen && selected) {
            setTextColor(highlight ? 0xff333333 : 0xff666666);
        }
        selected = isChosen;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getLabel() {
        return getText().toString();
    }

    @Override
    public boolean isChosen() {
        return selected;
    }
}
