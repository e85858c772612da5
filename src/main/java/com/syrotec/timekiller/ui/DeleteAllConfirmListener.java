/*
 * Runs when the delete-all dialog's ok button is pressed. It deletes the timers stored under both
 * 0 and 1 and clears reminders, then dismisses the dialog, because this listener replaced the one
 * that dismissed it.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.YesNoDialog;

final class DeleteAllConfirmListener implements View.OnClickListener
{
  private YesNoDialog dialog;

  DeleteAllConfirmListener(DeleteAllClickListener clickListener, YesNoDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view) {
    Repository repository = Repository.getInstance();
    repository.deleteTimersInStorage(0);
    repository.deleteTimersInStorage(1);
    repository.clearReminders();
    this.dialog.dismiss();
  }
}
