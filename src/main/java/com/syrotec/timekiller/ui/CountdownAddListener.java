/*
 * On click, opens a TimerEditorDialog for the countdown fragment's adapter, passing 1, the same
 * value the fragment passes to getTimers for its list.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.dialog.TimerEditorDialog;

final class CountdownAddListener implements View.OnClickListener
{
  private CountdownFragment fragment;

  CountdownAddListener(CountdownFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    new TimerEditorDialog(this.fragment.getActivity(), this.fragment.adapter, 1).show();
  }
}
