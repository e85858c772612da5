/*
 * Shows a Duration as eight digits, read-only. It inflates its layout into itself, and on setModel
 * it writes the model's digits 0 to 7 into the text views listed in NUM_IDS. NUM_IDS, digitViews
 * and model are protected for subclasses such as TimeSelector.
 */
package com.syrotec.timekiller.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Duration;

public class TimeView extends LinearLayout {

    public TimeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_num_selector, this);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_num_selector, this);
    }

    public void setModel(Duration model) {
        this.model = model;
        int digits[] = model.getDigits();
        // Digit i goes to the view with NUM_IDS[i], so getDigits must return at least eight
        // values. The views are looked up again on every call.
        for(int i = 0; i < 8; i++) {
            digitViews[i] = (TextView) findViewById(NUM_IDS[i]);
            digitViews[i].setText(String.valueOf(digits[i]));
        }
    }

    /**
     * Maps a digit position to its view id: entry i holds the id for digit i.
     */
    protected static final int NUM_IDS[] = {
            R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7
    };

    protected TextView digitViews[] = new TextView[8];
    protected Duration model;
}
