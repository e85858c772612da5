/*
 * Shows one button for each integer from start up to count - 1 and reports the tapped number to an
 * IndexListener, then closes. Each button's view id is set to its number, so onClick reads the
 * choice straight from the view id. setListener has to be called before any button is tapped,
 * because onClick calls the listener without a null check.
 */
package com.syrotec.timekiller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrotec.timekiller.components.listener.IndexListener;
import com.syrotec.timekiller.free.R;

public final class NumSelectorDialog extends Dialog implements View.OnClickListener {
    /**
     * The buttons cover the half-open range [start, count). When start is at least count, no
     * buttons are created.
     */
    private int start, count;
    private IndexListener listener;

    public NumSelectorDialog(Context context, int count) {
        this(context, count, 0);
    }

    public NumSelectorDialog(Context context, int count, int start) {
        super(context);
        this.count = count;
        this.start = start;
    }

    public final void setListener(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        listener.onIndexChanged(v.getId());
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_num_selector_context);

        Button button;
        LinearLayout root = (LinearLayout) findViewById(R.id.num_selector);

        for (int i = start; i < count; i++) {
            // Inflating with root and false applies the LinearLayout's layout parameters without
            // attaching the button, which is added by hand below.
            button = (Button) getLayoutInflater().inflate(R.layout.button,
                    root, false);
            button.setText(String.valueOf(i));
            // The id doubles as the selected value for onClick. For example, with start 2 and
            // count 5 the buttons read 2, 3 and 4.
            button.setId(i);
            button.setOnClickListener(this);
            root.addView(button);
        }
    }
}
