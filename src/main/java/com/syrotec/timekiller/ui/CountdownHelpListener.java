/*
 * On each help-button click, opens the tips dialog for index 1, the one CountdownFragment shows on
 * first run, with the flag false.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.dialog.TipsDialog;

final class CountdownHelpListener
  implements View.OnClickListener
{
  private CountdownFragment fragment;

  CountdownHelpListener(CountdownFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view) {
    new TipsDialog(this.fragment.getActivity(), 1, false).show();
  }
}
