/*
 * Builds the timekiller screen: a list bound to a TimekillerAdapter over Repository's
 * getTimers(0), with long-click and add handlers, an optional help button and first-run tips. A
 * Handler created here runs TimekillerRefreshRunnable one second later. That runnable redraws the
 * list only while the resumed flag, set in onResume and cleared in onPause, is true. The adapter,
 * handler and resumed fields are package-private so the listeners and the runnable in this package
 * can reach them.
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

import com.syrotec.timekiller.adapter.TimekillerAdapter;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.TipsDialog;
import com.syrotec.timekiller.preferences.TipPreferences;
import com.syrotec.timekiller.free.R;

public class TimekillerFragment extends Fragment
{
  TimekillerAdapter adapter;
  Handler handler;
  boolean resumed;

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_timekillers, container, false);
    assert view != null;
    ListView listView = (ListView)view.findViewById(R.id.timerList);
    this.adapter = new TimekillerAdapter(getActivity(), R.layout.cell_timekillers, Repository.getInstance().getTimers(0));
    listView.setAdapter(this.adapter);
    listView.setLongClickable(true);
    listView.setOnItemLongClickListener(new TimekillerLongClickListener(this));
    view.findViewById(R.id.btn_add).setOnClickListener(new TimekillerAddListener(this));
    this.handler = new Handler();
    // The first refresh comes one second after the view is created; from then on the runnable
    // reposts itself.
    this.handler.postDelayed(new TimekillerRefreshRunnable(this), 1000L);
    if (TipPreferences.isHelpEnabled())
    {
      ImageView helpButton = (ImageView)view.findViewById(R.id.btn_help);
      // The help button is only shown and wired when help is enabled.
      helpButton.setVisibility(View.VISIBLE);
      helpButton.setOnClickListener(new TimekillerHelpListener(this));
    }
    if (!TipPreferences.isTipShown(0))
      new TipsDialog(getActivity(), 0, true).show();
    // Tip 4 is checked separately from tip 0, so on a first run both tip dialogs may be opened in
    // turn.
    if (!TipPreferences.isTipShown(4)) {
        new TipsDialog(getActivity(), 4, true).show();
    }
    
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
