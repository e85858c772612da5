/*
 * Builds the results screen: the repository's timers under 0 listed through a ResultsAdapter, a
 * result menu and back button, a summary statistics entry, an optional help button and a first-run
 * tip for index 3. It also wires eight date and time picker buttons to separate ShowDialog
 * listeners, each built with this fragment.
 */
package com.syrotec.timekiller.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotec.timekiller.adapter.ResultsAdapter;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.TipsDialog;
import com.syrotec.timekiller.preferences.TipPreferences;
import com.syrotec.timekiller.free.R;

public class ResultsFragment extends Fragment
{
  private ResultsAdapter adapter;
  private boolean listMode;

  void setListMode(boolean listMode)
  {
    this.listMode = listMode;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_results, container, false);
    assert view != null;
    LinearLayout resultMenu = (LinearLayout)view.findViewById(R.id.result_menu);
    TextView backButton = (TextView)view.findViewById(R.id.btn_back);
    ListView listView = (ListView)view.findViewById(R.id.timer_list);
    // getTimers(0) is the same set TimekillerFragment lists, so the results cover those timers.
    this.adapter = new ResultsAdapter(getActivity(), Repository.getInstance().getTimers(0));
    listView.setAdapter(this.adapter);
    listView.setOnItemClickListener(new CounterItemClickListener(this));
    // SwitchToListClickListener here and SwitchToFormClickListener on the back button are built
    // with the same menu layout and list view.
    view.findViewById(R.id.list_of_counters).setOnClickListener(new SwitchToListClickListener(this, resultMenu, listView));
    view.findViewById(R.id.summary_statistics).setOnClickListener(new OpenInfoDialogListener(this));
    backButton.setOnClickListener(new SwitchToFormClickListener(this, resultMenu, listView));
    if (TipPreferences.isHelpEnabled())
    {
      ImageView helpButton = (ImageView)view.findViewById(R.id.btn_help);
      helpButton.setVisibility(View.VISIBLE);
      helpButton.setOnClickListener(new ResultsHelpListener(this));
    }
    if (!TipPreferences.isTipShown(3))
      new TipsDialog(getActivity(), 3, true).show();
    // The listener numbers do not follow the button order: the limit date button uses 6 and the
    // time-limit button uses 7, while the date-time button uses 5.
    view.findViewById(R.id.defaultDateSelectButton).setOnClickListener(new ShowDialog0Listener(this));
    view.findViewById(R.id.defaultDateLimitSelectButton).setOnClickListener(new ShowDialog6Listener(this));
    view.findViewById(R.id.alternativeDateSelectButton).setOnClickListener(new ShowDialog1Listener(this));
    view.findViewById(R.id.customDateSelectButton).setOnClickListener(new ShowDialog2Listener(this));    
    view.findViewById(R.id.monthYearDateSelectButton).setOnClickListener(new ShowDialog3Listener(this));
    view.findViewById(R.id.timeSelectButton).setOnClickListener(new ShowDialog4Listener(this));
    view.findViewById(R.id.timeLimitSelectButton).setOnClickListener(new ShowDialog7Listener(this));
    view.findViewById(R.id.dateTimeSelectButton).setOnClickListener(new ShowDialog5Listener(this));
    
    return view;
  }
}
