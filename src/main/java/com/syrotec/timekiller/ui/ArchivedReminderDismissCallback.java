package com.syrotec.timekiller.ui;

import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.Repository;
import com.nhaarman.listviewanimations.a.a_2;

final class ArchivedReminderDismissCallback
  implements a_2
{
  private ReminderFragment fragment;

  ArchivedReminderDismissCallback(ReminderFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void a(int[] positions) {
    for (int position : positions)
    {
      ReminderFragment owner = this.fragment;
      Repository repository = owner.reminderStore;
      // Position and id are both read from the archived adapter, not the active one.
      int id = ((Reminder)owner.archivedAdapter.getItem(position)).id;
      repository.deleteArchivedReminder(position, id);
      // Refreshes both lists after each removal so that neither shows a stale row.
      this.fragment.archivedAdapter.notifyDataSetChanged();
      this.fragment.activeAdapter.notifyDataSetChanged();
    }
  }
}
