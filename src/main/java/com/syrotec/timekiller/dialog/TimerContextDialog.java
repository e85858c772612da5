/*
 * Context menu for one timer in a list. Its buttons open the editor, add-time or remove-time
 * dialog for the timer at position, or a yes/no confirmation for reset or delete, and then this
 * menu always closes. The package-private fields timerStore, listAdapter and position are read
 * later by the confirmation listeners, after this dialog has been dismissed.
 */
package com.syrotec.timekiller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.free.R;

public final class TimerContextDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    Repository timerStore;
    ArrayAdapter listAdapter;
    int position;

    public TimerContextDialog(Activity activity, ArrayAdapter listAdapter,
            int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
        this.listAdapter = listAdapter;

        setOwnerActivity(activity);

        timerStore = Repository.getInstance();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_edit:
            // The editor is opened with mode 0, so it reads the timer from Repository's mode 0
            // list.
            new TimerEditorDialog(activity, listAdapter, position,
                    0).show();
            break;

        case R.id.btn_add:
            new AddRemoveTimeDialog(activity, position, true).show();
            break;

        case R.id.btn_remove:
            new AddRemoveTimeDialog(activity, position, false).show();
            break;

        case R.id.btn_reset:
            YesNoDialog dialog = new YesNoDialog(activity, R.string.reset,
                    R.string.message_reset);
            // okButton is used before show(), so it must already exist once the YesNoDialog
            // constructor returns. The listener receives this dialog so it can reach position,
            // timerStore and listAdapter.
            dialog.okButton
                    .setOnClickListener(new ResetConfirmListener(this, dialog));
            dialog.show();
            break;

        case R.id.btn_delete:
            YesNoDialog dialog2 = new YesNoDialog(activity, R.string.delete,
                    R.string.message_delete);
            dialog2.okButton.setOnClickListener(new TimerDeleteConfirmListener(this,
                    dialog2));
            dialog2.show();
            break;

        default:
            break;
        }
        // Every click ends here, including cancel, which falls to the default branch. Follow-up
        // dialogs were shown first, so they stay open after this menu closes.
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_timekillers_context);

        View editButton = findViewById(R.id.btn_edit);
        View addButton = findViewById(R.id.btn_add);
        View removeButton = findViewById(R.id.btn_remove);
        View resetButton = findViewById(R.id.btn_reset);
        View deleteButton = findViewById(R.id.btn_delete);
        View cancelButton = findViewById(R.id.btn_cancel);

        editButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
