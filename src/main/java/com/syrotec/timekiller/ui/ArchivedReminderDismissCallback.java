/*
 * Handles swipe-dismiss of rows in the archived reminder list. Each dismissed position's reminder
 * id is read from the archived adapter and passed with the position to the repository's
 * deleteArchivedReminder. Both reminder adapters are then told to redraw.
 */
package com.syrotec.timekiller.ui;

import android.widget.AbsListView;

import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.Repository;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

final class ArchivedReminderDismissCallback
  implements OnDismissCallback
{
  private ReminderFragment fragment;

  ArchivedReminderDismissCallback(ReminderFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onDismiss(AbsListView listView, int[] positions) {
    for (int position : positions)
    {
      ReminderFragment owner = this.fragment;
      Repository repository = owner.reminderStore;
      long id = ((Reminder)owner.archivedAdapter.getItem(position)).id;
      repository.deleteArchivedReminder(position, id);
      this.fragment.archivedAdapter.notifyDataSetChanged();
      this.fragment.activeAdapter.notifyDataSetChanged();
    }
  }
}
