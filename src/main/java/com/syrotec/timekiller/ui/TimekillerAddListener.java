/*
 * On click, opens a TimerEditorDialog for the timekiller fragment's adapter, passing 0, the same
 * value that fragment passes to getTimers for its list.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.dialog.TimerEditorDialog;

final class TimekillerAddListener implements View.OnClickListener
{
  private TimekillerFragment fragment;

  TimekillerAddListener(TimekillerFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view) {
    new TimerEditorDialog(this.fragment.getActivity(), this.fragment.adapter, 0).show();
  }
}
