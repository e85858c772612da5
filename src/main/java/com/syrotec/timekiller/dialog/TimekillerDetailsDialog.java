/*
 * Shows caption, description, current time and total time for the timer at a position, all read
 * once from the Repository while the dialog is built. The content is set up in the constructor, so
 * the values are fixed at creation and do not follow later changes; the OK button only dismisses.
 */
package com.syrotec.timekiller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrotec.timekiller.components.TimeView;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.data.Timekiller;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Duration;

public final class TimekillerDetailsDialog extends Dialog implements View.OnClickListener {

    public TimekillerDetailsDialog(Activity activity, int position) {
        super(activity);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.details_timekillers);

        setOwnerActivity(activity);

        Timekiller timekiller = Repository.getInstance().getTimer(position);

        TextView caption = (TextView) findViewById(R.id.caption);
        TextView description = (TextView) findViewById(R.id.description);
        TimeView timeView = (TimeView) findViewById(R.id.time_view);
        TimeView totalTimeView = (TimeView) findViewById(R.id.time_total_view);

        caption.setText(timekiller.caption);
        description.setText(timekiller.description);
        timeView.setModel(new Duration(timekiller.time));
        // The total shown is the current time plus the stored totalTime.
        totalTimeView.setModel(new Duration(timekiller.time + timekiller.totalTime));

        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    /**
     * Only btn_ok is wired to this listener, so the click closes the dialog.
     */
    public final void onClick(View v) {
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
