/*
 * Lets the user pick a duration and apply it to the timer at a given position, adding or removing
 * time depending on the flag set at construction. onCreate builds a zero Duration and hands it to
 * a TimeSelectorLite as its model; the OK handler later reads that same object's millis and passes
 * them to the Repository. The buttons are wired only in onCreate, so clicks can arrive only after
 * the dialog has been created.
 */
package com.syrotec.timekiller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrotec.timekiller.components.TimeSelectorLite;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Duration;

public final class AddRemoveTimeDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	
	private Repository store;
	
	/**
	 * Created in onCreate and shared with the selector, which edits it in place.
	 */
	private Duration timeValue;
	
	private int position;
	
	private boolean isAdd = false;
	
	public AddRemoveTimeDialog(Activity activity, int position, boolean isAdd) {
		super(activity);
		this.activity = activity;
		this.isAdd = isAdd;
		this.position = position;
		store = Repository.getInstance();
	}

	public final void onClick(View v) {
		switch (v.getId()) {
    	case R.id.btn_ok:
    	    if (isAdd) {
    	        // The two branches differ only in the boolean argument, which is the negation of
    	        // isAdd.
    	        store.adjustTimerTime(position, timeValue.getMillis(), false, 0);
    	    } else {
    	        store.adjustTimerTime(position, timeValue.getMillis(), true, 0);
    	    }
    	    
    		dismiss();
    		
    		break;
    	case R.id.btn_cancel:
    		dismiss();
    		break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_add_remove_time);
	
		TextView caption = (TextView) findViewById(R.id.caption);
		caption.setText(isAdd ? R.string.add_time : R.string.remove_time);
		
		timeValue = new Duration(0L);
		
		TimeSelectorLite timeSel = (TimeSelectorLite) findViewById(R.id.num_selector);
        timeSel.setModel(timeValue);
        timeSel.setActivity(activity);
		
		View cnlButton = findViewById(R.id.btn_cancel);
		View okButton = findViewById(R.id.btn_ok);
		
		cnlButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
}
