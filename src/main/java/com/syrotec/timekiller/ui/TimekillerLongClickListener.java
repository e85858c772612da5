/*
 * On a long press of a timekiller row, opens a TimerContextDialog for the fragment's adapter and
 * that row's position.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syrotec.timekiller.dialog.TimerContextDialog;

final class TimekillerLongClickListener implements AdapterView.OnItemLongClickListener
{
  private TimekillerFragment fragment;

  TimekillerLongClickListener(TimekillerFragment fragment)
  {
    this.fragment = fragment;
  }

  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    new TimerContextDialog(this.fragment.getActivity(), this.fragment.adapter, position).show();
    // Returning false reports the long click as not consumed.
    return false;
  }
}
