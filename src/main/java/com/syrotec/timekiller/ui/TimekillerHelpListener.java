/*
 * On each help-button click, opens the tips dialog for index 0, the one TimekillerFragment shows
 * on first run, with the flag false.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.dialog.TipsDialog;

final class TimekillerHelpListener implements View.OnClickListener
{
  private TimekillerFragment fragment;

  TimekillerHelpListener(TimekillerFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view) {
    new TipsDialog(this.fragment.getActivity(), 0, false).show();
  }
}
