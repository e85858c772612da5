/*
 * On click, shows a yes/no dialog with the delete caption and delete-reminders message. Its ok
 * button gets DeleteRemindersConfirmListener in place of the default dismiss-only handler, while
 * cancel keeps dismissing.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.dialog.YesNoDialog;
import com.syrotec.timekiller.free.R;

final class DeleteRemindersClickListener implements View.OnClickListener
{
  private SettingsFragment owner;

  DeleteRemindersClickListener(SettingsFragment fragment)
  {
    this.owner = fragment;
  }

  public final void onClick(View view) {
    YesNoDialog dialog = new YesNoDialog(this.owner.getActivity(), R.string.delete, R.string.delete_reminders);
    dialog.okButton.setOnClickListener(new DeleteRemindersConfirmListener(this, dialog));
    dialog.show();
  }
}
