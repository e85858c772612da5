/*
 * On confirmation, calls clearReminders on the repository singleton and then dismisses the dialog
 * itself, since this listener replaced the dialog's own dismissing handler.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.YesNoDialog;

final class DeleteRemindersConfirmListener implements View.OnClickListener
{
  private YesNoDialog dialog;

  DeleteRemindersConfirmListener(DeleteRemindersClickListener clickListener, YesNoDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view) {
    Repository.getInstance().clearReminders();
    this.dialog.dismiss();
  }
}
