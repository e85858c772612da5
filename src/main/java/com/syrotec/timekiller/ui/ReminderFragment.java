/*
 * Builds the reminder screen from two DynamicListViews, one for active and one for archived
 * reminders. Each list is backed by a ReminderAdapter over the repository's list and wrapped in a
 * SwipeDismissAdapter whose callback archives or deletes the swiped item. The showingArchive flag,
 * flipped by ArchiveToggleListener and reset by ReminderAddListener, decides which list is visible
 * and which adapter onItemClick reads. The adapters, lists, archive button and repository are
 * exposed through package or public fields so those helper classes can reach them.
 */
package com.syrotec.timekiller.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.syrotec.timekiller.adapter.ReminderAdapter;
import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.dialog.ReminderEditorDialog;
import com.syrotec.timekiller.dialog.TipsDialog;
import com.syrotec.timekiller.preferences.TipPreferences;
import com.syrotec.timekiller.free.R;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.widget.DynamicListView;

public class ReminderFragment extends Fragment
  implements AdapterView.OnItemClickListener
{
  public ArrayAdapter activeAdapter;
  public ArrayAdapter archivedAdapter;
  DynamicListView activeList;
  DynamicListView archivedList;
  View archiveButton;
  public boolean showingArchive = false;
  /**
   * Taken from the singleton when the fragment is constructed; the dismiss callbacks read this
   * field rather than calling getInstance again.
   */
  Repository reminderStore = Repository.getInstance();

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_reminder, container, false);
    assert view != null;
    this.activeList = ((DynamicListView)view.findViewById(R.id.reminder_list));
    this.activeAdapter = new ReminderAdapter(getActivity(), this.reminderStore.getReminders());
    this.archivedAdapter = new ReminderAdapter(getActivity(), this.reminderStore.getArchivedReminders());
    // SwipeDismissAdapter is given its list view through setAbsListView before being set as that
    // list's adapter; the archived list is wired the same way below.
    SwipeDismissAdapter activeSwipeAdapter = new SwipeDismissAdapter(this.activeAdapter, new ActiveReminderDismissCallback(this));
    activeSwipeAdapter.setAbsListView(this.activeList);
    this.activeList.setAdapter(activeSwipeAdapter);
    // Both lists share one item-click handler.
    this.activeList.setOnItemClickListener(this);
    this.archivedList = ((DynamicListView)view.findViewById(R.id.archive_reminder_list));
    SwipeDismissAdapter archivedSwipeAdapter = new SwipeDismissAdapter(this.archivedAdapter, new ArchivedReminderDismissCallback(this));
    archivedSwipeAdapter.setAbsListView(this.archivedList);
    this.archivedList.setAdapter(archivedSwipeAdapter);
    this.archivedList.setOnItemClickListener(this);
    view.findViewById(R.id.btn_add).setOnClickListener(new ReminderAddListener(this));
    this.archiveButton = view.findViewById(R.id.btn_archive);
    this.archiveButton.setOnClickListener(new ArchiveToggleListener(this));
    if (TipPreferences.isHelpEnabled())
    {
      ImageView helpButton = (ImageView)view.findViewById(R.id.btn_help);
      helpButton.setVisibility(View.VISIBLE);
      helpButton.setOnClickListener(new ReminderHelpListener(this));
    }
    if (!TipPreferences.isTipShown(2))
      new TipsDialog(getActivity(), 2, true).show();
    
    return view;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Both lists share this handler, so the flag picks the adapter: position 3 while the archive
    // is showing opens the fourth archived reminder, and otherwise the fourth active one.
    ArrayAdapter adapter = this.showingArchive ? this.archivedAdapter : this.activeAdapter;
    new ReminderEditorDialog(getActivity(), this, (Reminder)adapter.getItem(position), position).show();
  }
}
