/*
 * On confirmation, deletes the timers stored under 0, the set that TimekillerFragment and
 * ResultsFragment list. It then dismisses the dialog, since this listener replaced the dismissing
 * one.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.YesNoDialog;

final class DeleteCountersConfirmListener implements View.OnClickListener
{
  private YesNoDialog dialog;

  DeleteCountersConfirmListener(DeleteCountersClickListener clickListener, YesNoDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view) {
    Repository.getInstance().deleteTimersInStorage(0);
    this.dialog.dismiss();
  }
}
