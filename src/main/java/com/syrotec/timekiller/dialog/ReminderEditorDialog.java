/*
 * Edits an existing reminder or creates a new one. The constructors work on a private copy of the
 * reminder, so changes from the text field, color grid, alarm checkbox and date/time selector
 * touch nothing stored until OK. On OK the copy is written to the Repository (added, updated, or
 * restored from the archive, depending on how the dialog was opened and what the fragment shows)
 * and both of the fragment's adapters are notified. The color and time panels share one toggle
 * rule: opening one closes the other, and the open panel's button gets the theme's highlight
 * background.
 */
package com.syrotec.timekiller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.timekiller.adapter.IconGridAdapter;
import com.syrotec.timekiller.components.DateTimeSelector;
import com.syrotec.timekiller.components.WrapGridView;
import com.syrotec.timekiller.components.listener.ActionListener;
import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.preferences.ThemeManager;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.TimeCalendar;
import com.syrotec.timekiller.ui.ReminderFragment;

public final class ReminderEditorDialog extends Dialog implements
        View.OnClickListener, ActionListener {

    private EditText editText;

    private ImageView colorButton;

    private ImageView timeButton;

    private LinearLayout colorLayout;

    private LinearLayout timeLayout;

    private CheckBox activeCheck;

    private LinearLayout alarmLayout;

    private DateTimeSelector dateTimeSelector;

    private TextView alarmTimeText;

    /**
     * Package-visible so ColorChangeListener can read the selected color.
     */
    IconGridAdapter colorAdapter;

    /**
     * colorPanelOpen and timePanelOpen are never both true after any click.
     */
    private boolean colorPanelOpen;

    private boolean timePanelOpen;

    /**
     * Source of showingArchive and of the two adapters refreshed after saving.
     */
    private ReminderFragment fragment;

    /**
     * True when constructed with a reminder; decides between add and update/restore on OK.
     */
    private boolean editing;

    /**
     * Working copy the UI edits; package-visible for ColorChangeListener.
     */
    Reminder reminder;

    /**
     * Package-visible so ColorChangeListener can repaint it.
     */
    LinearLayout backgroundLayout;

    /**
     * Left at 0 by the creating constructor, whose save path calls addReminder without it.
     */
    private int position;

    /**
     * Theme resource id used to highlight the open panel's button; 0 if the theme lacks the
     * attribute.
     */
    private int backgroundRes;

    public ReminderEditorDialog(Context context, ReminderFragment fragment) {
        super(context);
        bind(fragment, null);
    }

    public ReminderEditorDialog(Context context, ReminderFragment fragment,
            Reminder reminder, int position) {
        super(context);

        this.position = position;

        bind(fragment, reminder);
    }

    /**
     * Shared by both constructors and run before onCreate, so every field onCreate reads is
     * already set.
     */
    private void bind(ReminderFragment fragment, Reminder reminder) {
        this.fragment = fragment;

        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        editing = reminder != null;

        if (editing) {
            // Copying id and archival too keeps the stored identity for the update or unarchive on
            // OK, while the original object stays untouched if the user cancels.
            Reminder rem = new Reminder(reminder.description, reminder.time,
                    reminder.remind, reminder.color);

            rem.id = reminder.id;
            rem.archival = reminder.archival;

            this.reminder = rem;
        } else {
            // A new reminder starts with no text, time 0, no alarm and color index 0.
            this.reminder = new Reminder("", 0L, false, 0);
        }

        TypedArray array = getContext().getTheme().obtainStyledAttributes(ThemeManager.getThemeResId(),
                new int[] { R.attr.background_3 });
        // A missing attribute yields the default 0; the array must be recycled once read.
        backgroundRes = array.getResourceId(0, 0);
        array.recycle();
    }

    @Override
    public final void onAction() {

        // Called by the date/time selector; the alarm text follows it only while the alarm is
        // checked, since the alarm row is hidden otherwise.
        if (activeCheck.isChecked()) {
            alarmTimeText.setText(new TimeCalendar(dateTimeSelector.getTimeMillis()).toDisplayString());
        }
    }

    public final void onClick(View v) {
        int id = v.getId();

        switch (id) {
            // The switch handles only the checkbox and the if-chain below the buttons; checking
            // shows the alarm row with the selector's current time.
            case R.id.active:

                if (activeCheck.isChecked()) {
                    alarmLayout.setVisibility(View.VISIBLE);
                    alarmTimeText.setText(new TimeCalendar(dateTimeSelector.
                            getTimeMillis()).toDisplayString());
                } else {
                    alarmLayout.setVisibility(View.GONE);
                }

                break;
        }

        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_ok) {
            Editable val = editText.getText();

            // A null Editable is stored as an empty description.
            reminder.description = val != null ? val.toString() : "";
            // Saving always clears archival, so a reminder edited from the archive is saved as
            // active.
            reminder.archival = false;
            reminder.remind = activeCheck.isChecked();
            reminder.time = dateTimeSelector.getTimeMillis();

            if (editing) {
                // From the archive view the edited copy is first written into the archived slot,
                // then unarchived by position and id.
                if (fragment.showingArchive) {
                    Repository.getInstance().setArchivedReminder(reminder, position);
                    Repository.getInstance().unarchiveReminder(position, reminder.id);
                } else {
                    Repository.getInstance().updateReminder(reminder, position);
                }
            } else {
                Repository.getInstance().addReminder(reminder);
            }

            // Both lists are refreshed because a restore moves a reminder from one to the other.
            fragment.activeAdapter.notifyDataSetChanged();
            fragment.archivedAdapter.notifyDataSetChanged();

            dismiss();
        } else if (id == R.id.btn_time) {
            // The color panel is closed first so at most one panel is open, then the time panel
            // flips.
            if (colorPanelOpen) {
                colorLayout.setVisibility(View.GONE);
                // Resource 0 removes the highlight background.
                colorButton.setBackgroundResource(0);
                colorPanelOpen = false;
            }

            if (timePanelOpen) {
                timeLayout.setVisibility(View.GONE);
                timeButton.setBackgroundResource(0);
                timePanelOpen = false;
            } else {
                timeLayout.setVisibility(View.VISIBLE);
                timeButton.setBackgroundResource(backgroundRes);
                timePanelOpen = true;
            }
        } else if (id == R.id.btn_colors) {
            // Mirror of the time branch with the two panels swapped.
            if (timePanelOpen) {
                timeLayout.setVisibility(View.GONE);
                timeButton.setBackgroundResource(0);
                timePanelOpen = false;
            }

            if (colorPanelOpen) {
                colorLayout.setVisibility(View.GONE);
                colorButton.setBackgroundResource(0);
                colorPanelOpen = false;
            } else {
                colorLayout.setVisibility(View.VISIBLE);
                colorButton.setBackgroundResource(backgroundRes);
                colorPanelOpen = true;
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_editor_reminder);

        // Stretched to full width after setContentView; the height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView okButton = (TextView) findViewById(R.id.btn_ok);
        // From the archive view OK means restore, matching the unarchive path in onClick.
        okButton.setText(fragment.showingArchive ? R.string.restore : R.string.ok);

        WrapGridView gridView = (WrapGridView) findViewById(R.id.color_grid);
        colorAdapter = new IconGridAdapter(getContext(), TileDrawables.colorResIds,
                R.layout.grid_icon_small);
        // The grid starts on the reminder's current color and notifies ColorChangeListener on
        // later picks.
        colorAdapter.setSelected(reminder.color);
        colorAdapter.setListener(new ColorChangeListener(this));
        gridView.setAdapter(colorAdapter);
        gridView.setOnItemClickListener(colorAdapter);

        backgroundLayout = (LinearLayout) findViewById(R.id.background_layout);

        // Same API split as in ColorChangeListener.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            backgroundLayout.setBackgroundDrawable(TileDrawables.
                    getTileDrawable(getContext(), reminder.color));
        } else {
            backgroundLayout.setBackground(TileDrawables.
                    getTileDrawable(getContext(), reminder.color));
        }

        activeCheck = (CheckBox) findViewById(R.id.active);
        activeCheck.setOnClickListener(this);

        dateTimeSelector = (DateTimeSelector) findViewById(R.id.date_time_selector);
        dateTimeSelector.setListener(this);

        alarmLayout = (LinearLayout) findViewById(R.id.alarm);
        alarmTimeText = (TextView) findViewById(R.id.alarm_time);

        if (editing) {
            backgroundLayout.setFocusableInTouchMode(true);
            activeCheck.setChecked(reminder.remind);
            // The selector never starts in the past: a reminder due yesterday opens at the current
            // moment, while the alarm text below still shows the stored time.
            dateTimeSelector.setTimeMillis(reminder.time > System.
                    currentTimeMillis() ? reminder.time : System.currentTimeMillis());
            if (reminder.remind) {
                alarmLayout.setVisibility(View.VISIBLE);
                alarmTimeText.setText(new TimeCalendar(reminder.time).toDisplayString());
            }
        } else {
            // New reminders set the selector's mode to 1 and keep the selector's own default time.
            dateTimeSelector.setMode(1);
        }

        colorLayout = (LinearLayout) findViewById(R.id.layout_color);
        timeLayout = (LinearLayout) findViewById(R.id.layout_time);
        // The text and panel buttons are bound last; no click can arrive before onCreate finishes.
        editText = (EditText) findViewById(R.id.edit_text);
        editText.setText(reminder.description);

        colorButton = (ImageView) findViewById(R.id.btn_colors);
        timeButton = (ImageView) findViewById(R.id.btn_time);

        colorButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);

        View cnlButton = findViewById(R.id.btn_cancel);

        cnlButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }
}
