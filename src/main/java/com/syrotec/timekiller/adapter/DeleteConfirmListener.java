/*
 * Second step of a results deletion: when OK is pressed, it removes the statistic whose id matches
 * the parent listener's entry through the static Repository call, then dismisses the dialog.
 */
package com.syrotec.timekiller.adapter;

import android.view.View;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.YesNoDialog;

final class DeleteConfirmListener implements View.OnClickListener {
    private YesNoDialog dialog;
    private DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener deleteClickListener, YesNoDialog yesNoDialog) {
        this.parent = deleteClickListener;
        this.dialog = yesNoDialog;
    }

    @Override
    public final void onClick(View view) {
        Repository.removeStatistic(this.parent.entry.id);
        this.dialog.dismiss();
    }
}
