/*
 * On a long press of a countdown row, opens a CountdownContextDialog for the fragment's adapter
 * and that row's position.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syrotec.timekiller.dialog.CountdownContextDialog;

final class CountdownLongClickListener implements AdapterView.OnItemLongClickListener
{
  private CountdownFragment fragment;

  CountdownLongClickListener(CountdownFragment fragment)
  {
    this.fragment = fragment;
  }

  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    new CountdownContextDialog(this.fragment.getActivity(), this.fragment.adapter, position).show();
    // Returning false reports the long click as not consumed.
    return false;
  }
}
