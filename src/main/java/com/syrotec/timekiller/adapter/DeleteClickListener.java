/*
 * First step of deleting a statistic from the results list. On click it opens a yes/no dialog over
 * the adapter's activity and sets the OK button to a DeleteConfirmListener that reaches this
 * listener's entry, so nothing is removed until OK is pressed.
 */
package com.syrotec.timekiller.adapter;

import android.view.View;

import com.syrotec.timekiller.data.TimekillerEntry;
import com.syrotec.timekiller.dialog.YesNoDialog;
import com.syrotec.timekiller.free.R;

final class DeleteClickListener implements View.OnClickListener {
    private ResultsAdapter adapter;
    /**
     * Package-visible so that DeleteConfirmListener can read the entry's id.
     */
    final TimekillerEntry entry;

    DeleteClickListener(ResultsAdapter resultsAdapter, TimekillerEntry timekillerEntry) {
        this.adapter = resultsAdapter;
        this.entry = timekillerEntry;
    }

    @Override
    public final void onClick(View view) {
        YesNoDialog yesNoDialog = new YesNoDialog(this.adapter.activity, R.string.delete, R.string.message_delete_statistic);
        yesNoDialog.okButton.setOnClickListener(new DeleteConfirmListener(this, yesNoDialog));
        yesNoDialog.show();
    }
}
