/*
 * Reads the owner's timerStore, position and listAdapter when clicked, not when built, so the
 * latest values are used. Deleting comes before notifyDataSetChanged, so the redrawn list no
 * longer holds the row.
 */
package com.syrotec.timekiller.dialog;

import android.view.View;

/**
 * OK of the delete confirmation: deletes the mode 0 timer at the menu's position, refreshes the
 * list and closes the confirmation.
 */
final class TimerDeleteConfirmListener implements View.OnClickListener {
    private TimerContextDialog owner;
    private YesNoDialog confirmDialog;

    TimerDeleteConfirmListener(TimerContextDialog owner, YesNoDialog confirmDialog) {
        this.owner = owner;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.timerStore.deleteTimer(owner.position, 0);
        owner.listAdapter.notifyDataSetChanged();
        confirmDialog.dismiss();
    }
}
