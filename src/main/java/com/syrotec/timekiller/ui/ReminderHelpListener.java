package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.dialog.TipsDialog;

final class ReminderHelpListener
  implements View.OnClickListener
{
  private ReminderFragment fragment;

  ReminderHelpListener(ReminderFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view) {
    // Opens tips category 2 with the last argument false, unlike the first-run tip.
    new TipsDialog(this.fragment.getActivity(), 2, false).show();
  }
}
