/*
 * A time editor built on its own lite layout that edits only digit positions 4 to 7 of a Duration.
 * setModel binds and fills those four views and makes them clickable. A click opens a
 * NumSelectorDialog limited by the model, and onIndexChanged writes the value to the digit
 * remembered in selectedIndex. setActivity must be called before any click.
 */
package com.syrotec.timekiller.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.timekiller.components.listener.IndexListener;
import com.syrotec.timekiller.dialog.NumSelectorDialog;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Duration;

public class TimeSelectorLite extends LinearLayout implements View.OnClickListener, IndexListener {

    public TimeSelectorLite(Context context) {
        super(context);
        // Both constructors inflate the same lite layout into this view.
        LayoutInflater.from(context).inflate(R.layout.view_num_selector_lite, this);
    }

    public TimeSelectorLite(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_num_selector_lite, this);
    }

    /**
     * The chosen digit position is kept here because the dialog reports only the value.
     */
    private void showNumberDialog(int index) {
        selectedIndex = index;

        NumSelectorDialog numDialog = new NumSelectorDialog(activity, model.getDigitLimit(index));
        numDialog.setListener(this);
        numDialog.show();
    }

    @Override
    public final void onIndexChanged(int index) {
        // index is the picked value, written at the remembered position.
        model.setDigit(selectedIndex, index);
        digitViews[selectedIndex].setText(String.valueOf(index));
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setModel(Duration model) {
        this.model = model;

        int digits[] = model.getDigits();
        // Only positions 4 to 7 are bound, so slots 0 to 3 of digitViews stay null. onClick routes
        // only num_4 to num_7, so those null slots are never reached.
        for(int i = 4; i < 8; i++) {
            digitViews[i] = (TextView) findViewById(NUM_IDS[i]);
            digitViews[i].setText(String.valueOf(digits[i]));
            digitViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four bound digit ids open a dialog; any other id returns.
        switch (v.getId()) {
            default:
                return;
            case R.id.num_4:
                showNumberDialog(4);
                return;
            case R.id.num_5:
                showNumberDialog(5);
                return;
            case R.id.num_6:
                showNumberDialog(6);
                return;
            case R.id.num_7:
                showNumberDialog(7);
                break;
        }
    }

    private static final int NUM_IDS[] = {
            R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7
    };

    /**
     * Eight slots are kept so that model digit positions index the array directly.
     */
    private TextView digitViews[] = new TextView[8];
    private Activity activity;
    private Duration model;
    private int selectedIndex;
}
