package com.syrotec.timekiller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.syrotec.timekiller.adapter.IconGridAdapter;
import com.syrotec.timekiller.components.TimeSelector;
import com.syrotec.timekiller.components.WrapGridView;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.data.Timekiller;
import com.syrotec.timekiller.data.TimekillerEntry;
import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Duration;

/**
 * Dialog that creates a new timer or edits an existing one. The three-argument constructor starts
 * from a blank Timekiller, while the four-argument one copies the entry at position from the given
 * mode's list into a separate instance. onCreate fills the icon grid, the text fields and a
 * TimeSelector bound to a Duration. OK writes the values back through Repository.updateTimer or
 * addTimer and refreshes the list adapter. The mode selects which timer list is used and whether
 * the caption field is shown.
 */
public final class TimerEditorDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    /**
     * true only in the editing constructor, and onClick uses it to choose updateTimer over
     * addTimer.
     */
    private boolean editing;
    /**
     * Records whether the edited entry was running when the editor opened.
     */
    private boolean active;
    /**
     * The model shared with the TimeSelector, which onClick reads back with getMillis on OK.
     */
    private Duration timeValue;
    private int mode, position;
    private Timekiller timer;
    private ArrayAdapter listAdapter;
    private IconGridAdapter iconAdapter;
    private EditText captionEdit, descriptionEdit;
    private Repository timerStore;

    public TimerEditorDialog(Activity activity, ArrayAdapter adapter, int mode) {
        super(activity);
        active = false;
        this.activity = activity;
        listAdapter = adapter;
        // position is never set in this constructor, which is harmless because editing is false
        // and position is only used by updateTimer.
        timer = new Timekiller();
        editing = false;
        this.mode = mode;
        setOwnerActivity(activity);
        timerStore = Repository.getInstance();
    }

    public TimerEditorDialog(Activity activity, ArrayAdapter adapter,
            int position, int mode) {
        super(activity);
        timerStore = Repository.getInstance();
        this.activity = activity;
        listAdapter = adapter;
        // The entry is taken from the list for the given mode, so position must index that list.
        TimekillerEntry timeKiller = (TimekillerEntry) timerStore.getTimers(mode).get(position);
        active = timeKiller.active;

        // A running timer is paused while it is edited, so the form shows its current time; it
        // stays paused after OK or Cancel.
        if (timeKiller.active) {
            timerStore.pauseTimer(position, false, mode);
        }

        // The form works on this copy, so the stored entry changes only through updateTimer on OK.
        this.timer = new Timekiller();
        this.timer.id = timeKiller.id;
        this.timer.iconId = timeKiller.iconId;
        this.timer.caption = timeKiller.caption;
        this.timer.description = timeKiller.description;
        this.timer.storageId = timeKiller.storageId;
        this.timer.active = timeKiller.active;
        this.timer.totalTime = timeKiller.totalTime;
        this.timer.startTime = timeKiller.startTime;
        this.timer.time = timeKiller.time;
        this.timer.statisticId = timeKiller.statisticId;

        timer.active = active;
        this.mode = mode;
        this.position = position;
        this.editing = true;

        // The dialog animation is applied only when an existing timer is edited.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_ok:
            // The icon is whichever one the grid adapter marks as selected, initially the timer's
            // own icon.
            timer.iconId = iconAdapter.getSelected();
            // only mode 0 has an editable caption
            if (mode == 0)
                timer.caption = captionEdit.getText().toString();

            timer.description = descriptionEdit.getText().toString();
            timer.time = timeValue.getMillis();

            if (editing) {
                // The update is addressed by position and mode, the same pair used to read the
                // entry in the constructor.
                timerStore.updateTimer(position, timer.iconId, timer.caption,
                        timer.description, timer.time, mode);
            } else {
                timerStore.addTimer(timer.iconId, timer.caption,
                        timer.description, timer.time, mode);
            }

            listAdapter.notifyDataSetChanged();

            break;

        case R.id.btn_cancel:
            // The timer was paused when the editor opened; pausing it again would count its run
            // twice.
            break;

        default:
            // Clicks from any other view leave the dialog open.
            return;
        }
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_editor_timers);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        WrapGridView iconsView = (WrapGridView) findViewById(R.id.grid_icons);

        // The adapter also serves as the grid's item click listener, so tapping an icon changes
        // its selection.
        iconAdapter = new IconGridAdapter(activity,
                TileDrawables.iconResIds, R.layout.grid_icon_small);

        iconAdapter.setSelected(timer.iconId);
        iconsView.setAdapter(iconAdapter);
        iconsView.setOnItemClickListener(iconAdapter);

        // mode 1 has no caption field
        if (mode == 1)
            findViewById(R.id.edit_caption).setVisibility(View.GONE);
        else {
            // For any mode other than 1 the field is shown and filled, but onClick copies it back
            // only in mode 0.
            captionEdit = (EditText) findViewById(R.id.edit_caption);
            captionEdit.setText(timer.caption);
        }

        descriptionEdit = (EditText) findViewById(R.id.edit_description);
        descriptionEdit.setText(timer.description);

        View cancelButton = findViewById(R.id.btn_cancel);
        View okButton = findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // The TimeSelector edits this Duration in place, which is why onClick can read the result
        // from timeValue.
        timeValue = new Duration(timer.time);
        TimeSelector timerDuration = (TimeSelector) findViewById(R.id.num_selector);
        timerDuration.setModel(timeValue);
        timerDuration.setActivity(activity);
    }
}
