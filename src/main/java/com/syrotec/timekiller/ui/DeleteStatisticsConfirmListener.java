/*
 * On confirmation, calls the static Repository.clearStatistics rather than a method on the
 * singleton instance. It then dismisses the dialog, whose original ok handler was replaced.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.YesNoDialog;

final class DeleteStatisticsConfirmListener implements View.OnClickListener
{
  private YesNoDialog dialog;

  DeleteStatisticsConfirmListener(DeleteStatisticsClickListener clickListener, YesNoDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view) {
    Repository.clearStatistics();
    this.dialog.dismiss();
  }
}
