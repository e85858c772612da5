/*
 * Builds the countdown screen: a list bound to a CountdownAdapter over Repository's getTimers(1),
 * with long-click and add handlers, an optional help button and a first-run tip. A Handler created
 * here runs CountdownRefreshRunnable one second later. That runnable redraws the list only while
 * the resumed flag, set in onResume and cleared in onPause, is true. The adapter, handler and
 * resumed fields are package-private so the listeners and the runnable in this package can reach
 * them.
 */
package com.syrotec.timekiller.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.syrotec.timekiller.adapter.CountdownAdapter;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.TipsDialog;
import com.syrotec.timekiller.preferences.TipPreferences;
import com.syrotec.timekiller.free.R;

public class CountdownFragment extends Fragment
{
  CountdownAdapter adapter;
  Handler handler;
  boolean resumed;

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_countdown, container, false);
    ListView listView = (ListView)view.findViewById(R.id.timerList);
    this.adapter = new CountdownAdapter(getActivity(), R.layout.cell_countdown, Repository.getInstance().getTimers(1));
    listView.setAdapter(this.adapter);
    listView.setLongClickable(true);
    listView.setOnItemLongClickListener(new CountdownLongClickListener(this));
    view.findViewById(R.id.btn_add).setOnClickListener(new CountdownAddListener(this));
    this.handler = new Handler();
    // The first refresh comes one second after the view is created; from then on the runnable
    // reposts itself.
    this.handler.postDelayed(new CountdownRefreshRunnable(this), 1000L);
    if (TipPreferences.isHelpEnabled())
    {
      ImageView helpButton = (ImageView)view.findViewById(R.id.btn_help);
      // The help button is only shown and wired when help is enabled.
      helpButton.setVisibility(View.VISIBLE);
      helpButton.setOnClickListener(new CountdownHelpListener(this));
    }
    // The tip for index 1 opens automatically until TipPreferences reports it as shown; true is
    // passed here, while the help button passes false.
    if (!TipPreferences.isTipShown(1))
      new TipsDialog(getActivity(), 1, true).show();
    return view;
  }

  @Override
  public void onPause()
  {
    super.onPause();
    this.resumed = false;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.resumed = true;
  }
}
