package com.syrotec.timekiller.ui;

import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.data.Repository;
import com.nhaarman.listviewanimations.a.a_2;

final class ActiveReminderDismissCallback
  implements a_2
{
  private ReminderFragment fragment;

  ActiveReminderDismissCallback(ReminderFragment fragment)
  {
    this.fragment = fragment;
  }

  // swiping an active reminder moves it to the archive
  public final void a(int[] positions) {
    for (int position : positions)
    {
      ReminderFragment owner = this.fragment;
      Repository repository = owner.reminderStore;
      // Position and id are both read from the active adapter and passed together to the
      // repository.
      int id = ((Reminder)owner.activeAdapter.getItem(position)).id;
      repository.archiveReminder(position, id);
      // Both adapters are refreshed because the reminder leaves the active list for the archive.
      this.fragment.activeAdapter.notifyDataSetChanged();
      this.fragment.archivedAdapter.notifyDataSetChanged();
    }
  }
}
