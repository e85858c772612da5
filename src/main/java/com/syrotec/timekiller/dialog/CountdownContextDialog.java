/*
 * Shows edit, delete and cancel actions for one timer position. Edit opens a TimerEditorDialog;
 * delete opens a yes/no confirmation whose OK button gets a DeleteConfirmListener that reads this
 * dialog's position and adapter. Every click, cancel included, dismisses this dialog afterwards,
 * leaving the editor or confirmation on screen alone.
 */
package com.syrotec.timekiller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import com.syrotec.timekiller.free.R;

public final class CountdownContextDialog extends Dialog implements View.OnClickListener {

    private Activity activity;    

    /**
     * Package-visible so DeleteConfirmListener can refresh it after deleting.
     */
    ArrayAdapter adapter;

    /**
     * Package-visible so the same listener can pass it to the repository.
     */
    int position;

    public CountdownContextDialog(Activity activity, ArrayAdapter adapter, int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
        this.adapter = adapter;
        setOwnerActivity(activity);
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                new TimerEditorDialog(activity, adapter,
                        position, 1).show();
                break;
            case R.id.btn_delete:
                YesNoDialog confirm = new YesNoDialog(activity, R.string.delete, R.string.message_delete);
                // The listener keeps a reference to this dialog, whose fields stay readable after
                // the dismiss below.
                confirm.okButton.setOnClickListener(new DeleteConfirmListener(this, confirm));
                confirm.show();
                break;
        }

        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_countdown_context);

        View editButton = findViewById(R.id.btn_edit);
        View deleteButton = findViewById(R.id.btn_delete);
        View cancelButton = findViewById(R.id.btn_cancel);

        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
