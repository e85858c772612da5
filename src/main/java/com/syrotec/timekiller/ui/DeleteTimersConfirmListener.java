/*
 * On confirmation, deletes the timers stored under 1, the set CountdownFragment lists. It then
 * dismisses the dialog, whose original ok handler was replaced.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.YesNoDialog;

final class DeleteTimersConfirmListener implements View.OnClickListener
{
  private YesNoDialog dialog;

  DeleteTimersConfirmListener(DeleteTimersClickListener clickListener, YesNoDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view) {
    Repository.getInstance().deleteTimersInStorage(1);
    this.dialog.dismiss();
  }
}
