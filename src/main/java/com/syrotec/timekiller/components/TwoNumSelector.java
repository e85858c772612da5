/*
 * A pair of tappable digits; tapping one opens a NumSelectorDialog with that slot's number of
 * choices. The picked value is reported to the DatePickedListener with the selector index given
 * through setId and the slot, then shown. ranges sets the choices per slot, 10 each by default.
 * The attribute constructor also reads a description text and a digit background from styled
 * attributes.
 */
package com.syrotec.timekiller.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.timekiller.Styleables;
import com.syrotec.timekiller.components.listener.DatePickedListener;
import com.syrotec.timekiller.components.listener.IndexListener;
import com.syrotec.timekiller.dialog.NumSelectorDialog;
import com.syrotec.timekiller.free.R;

public class TwoNumSelector extends LinearLayout implements View.OnClickListener, IndexListener {
    public TwoNumSelector(Context context) {
        super(context);
        // By default each slot offers 10 choices and starts at 0.
        ranges = (new int[] {10, 10});
        values = (new int[] {0, 0});
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_two_num_selector, this);
        digitViews[0] = (TextView) findViewById(R.id.num_0);
        digitViews[1] = (TextView) findViewById(R.id.num_1);
        setOnClickListener(this);
    }

    public TwoNumSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        ranges = (new int[] {10, 10});
        values = (new int[] {0, 0});
        this.context = context;
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, Styleables.pairAttr, 0, 0);
        // Index 1 of pairAttr is the digit background and index 0 is the description text; each
        // falls back to 0 when absent.
        int layoutId = typedArray.getResourceId(1, 0);
        int descId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        LayoutInflater.from(this.context).inflate(R.layout.view_two_num_selector, this);
        // Only this constructor binds the description view; the plain constructor leaves it null.
        description = (TextView) findViewById(R.id.num_selector_description);
        description.setText(descId);
        digitViews[0] = (TextView) findViewById(R.id.num_0);
        digitViews[1] = (TextView) findViewById(R.id.num_1);
        // The overridden setOnClickListener attaches to the two digit views, not to this
        // container.
        setOnClickListener(this);
        setBackgroundRes(layoutId);
    }

    private void showDigitDialog(int index) {
        selectedSlot = index;
        // The dialog gets this slot's number of choices and its stored value.
        NumSelectorDialog numDialog = new NumSelectorDialog(context, ranges[selectedSlot], values[selectedSlot]);
        numDialog.setListener(this);
        numDialog.show();
    }

    @Override
    public final void onIndexChanged(int index) {
        // The listener runs first. With DateTimeSelector it redraws both digits from its model,
        // and the next line then shows the picked value.
        if(changeListener != null)
            changeListener.onDatePicked(selectorId, selectedSlot, index);
        // DIGITS holds 0 to 9, so index must be below 10.
        digitViews[selectedSlot].setText(DIGITS[index]);
    }

    public final void setBackgroundRes(int layoutId) {
        digitViews[0].setBackgroundResource(layoutId);
        digitViews[1].setBackgroundResource(layoutId);
    }

    public final void setChangeListener(DatePickedListener listener) {
        changeListener = listener;
    }

    public final void setRanges(int ranges[]) {
        this.ranges = ranges;
    }

    public final void showValues(int values[]) {
        // Only the first two entries are shown, each of which must be 0 to 9; the array is not
        // stored.
        int v0 = values[0];
        int v1 = values[1];
        digitViews[0].setText(DIGITS[v0]);
        digitViews[1].setText(DIGITS[v1]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.num_0:
                showDigitDialog(0);
                break;
            case R.id.num_1:
                showDigitDialog(1);
                break;
        }
    }

    @Override
    public void setId(int id) {
        selectorId = id;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        digitViews[0].setOnClickListener(listener);
        digitViews[1].setOnClickListener(listener);
    }

    private static final String DIGITS[] = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
    };
    private int selectorId;
    private int selectedSlot;
    private Context context;
    private DatePickedListener changeListener;
    private TextView description;
    private TextView digitViews[] = new TextView[2];
    /**
     * Number of choices per slot, passed to the dialog; setRanges keeps the array it is given.
     */
    private int ranges[];
    private int values[];
}
