/*
 * An editable TimeView. setModel binds the eight inherited digit views, fills them from a Duration
 * and makes each one clickable. A click opens a NumSelectorDialog limited to that digit's model
 * limit, and the chosen value comes back through onIndexChanged, which writes it to the model and
 * to the digit view. selectedIndex remembers which digit the open dialog is for. setActivity must
 * be called before any click, since the dialog is built on that activity.
 */
package com.syrotec.timekiller.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syrotec.timekiller.components.listener.IndexListener;
import com.syrotec.timekiller.dialog.NumSelectorDialog;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Duration;

public class TimeSelector extends TimeView implements View.OnClickListener, IndexListener {

    public TimeSelector(Context context) {
        super(context);
    }

    public TimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The position is stored first because the dialog callback carries only the chosen value.
     */
    private void showNumberDialog(int index) {
        selectedIndex = index;

        NumSelectorDialog numDialog = new NumSelectorDialog(activity, model.getDigitLimit(index));
        numDialog.setListener(this);
        numDialog.show();
    }

    @Override
    public final void onIndexChanged(int index) {
        // Here index is the picked value; the digit position comes from selectedIndex.
        model.setDigit(selectedIndex, index);
        digitViews[selectedIndex].setText(String.valueOf(index));
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setModel(Duration model) {
        this.model = model;
        int digits[] = model.getDigits();
        // Repeats the base binding and adds this view as each digit's click listener.
        for(int i = 0; i < 8; i++) {
            digitViews[i] = (TextView) findViewById(NUM_IDS[i]);
            digitViews[i].setText(String.valueOf(digits[i]));
            digitViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each digit view id to its position 0 to 7; other ids do nothing.
        switch (v.getId()) {
            default:
                return;
            case R.id.num_0:
                showNumberDialog(0);
                return;
            case R.id.num_1:
                showNumberDialog(1);
                return;
            case R.id.num_2:
                showNumberDialog(2);
                return;
            case R.id.num_3:
                showNumberDialog(3);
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

    private int selectedIndex;
    private Activity activity;
}
