/*
 * Handles swipe-dismiss of rows in the active reminder list. For each dismissed position it reads
 * the reminder's id from the active adapter and passes the position and id to the repository's
 * archiveReminder. It then redraws both the active and archived adapters, since the item leaves
 * one list for the other.
 */
package com.syrotec.timekiller.ui;

import android.widget.AbsListView;

import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.Repository;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

final class ActiveReminderDismissCallback
  implements OnDismissCallback
{
  private ReminderFragment fragment;

  ActiveReminderDismissCallback(ReminderFragment fragment)
  {
    this.fragment = fragment;
  }

  // swiping an active reminder moves it to the archive
  public final void onDismiss(AbsListView listView, int[] positions) {
    for (int position : positions)
    {
      ReminderFragment owner = this.fragment;
      Repository repository = owner.reminderStore;
      long id = ((Reminder)owner.activeAdapter.getItem(position)).id;
      repository.archiveReminder(position, id);
      this.fragment.activeAdapter.notifyDataSetChanged();
      this.fragment.archivedAdapter.notifyDataSetChanged();
    }
  }
}
