/*
 * Carries out a confirmed delete: removes the timer at the context dialog's position from the
 * repository, refreshes that dialog's adapter so the row disappears, and closes the confirmation.
 */
package com.syrotec.timekiller.dialog;

import android.view.View;

import com.syrotec.timekiller.data.Repository;

final class DeleteConfirmListener implements View.OnClickListener {

    private CountdownContextDialog dialog;

    private YesNoDialog confirmDialog;

    DeleteConfirmListener(CountdownContextDialog dialog, YesNoDialog confirmDialog) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    public final void onClick(View v) {
        Repository.getInstance().deleteTimer(dialog.position, 1);
        dialog.adapter.notifyDataSetChanged();
        confirmDialog.dismiss();
    }
}
