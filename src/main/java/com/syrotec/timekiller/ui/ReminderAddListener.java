/*
 * Before opening the editor for a new reminder, returns the reminder fragment to its active list
 * if the archive was showing. It does this by repeating ArchiveToggleListener's visibility and
 * label update with the flag forced to false.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.TextView;

import com.syrotec.timekiller.dialog.ReminderEditorDialog;
import com.syrotec.timekiller.free.R;

final class ReminderAddListener implements View.OnClickListener
{
  private ReminderFragment fragment;

  ReminderAddListener(ReminderFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view) {
    // leave the archive view before adding a new reminder
    if (this.fragment.showingArchive)
    {
      this.fragment.showingArchive = false;
      if (this.fragment.showingArchive)
      {
        this.fragment.activeList.setVisibility(View.GONE);
        this.fragment.archivedList.setVisibility(View.VISIBLE);
      }
      else {
        this.fragment.activeList.setVisibility(View.VISIBLE);
        this.fragment.archivedList.setVisibility(View.GONE);
      }

      // With showingArchive now false, the button label becomes the archive string.
      TextView archiveText = (TextView)this.fragment.archiveButton;
      String label = this.fragment.getActivity().getString(this.fragment.showingArchive ? R.string.back : R.string.archive);
      archiveText.setText(label);
    }

    // The editor receives only the activity and the fragment, with no reminder or position, unlike
    // the item-click path in ReminderFragment.
    new ReminderEditorDialog(this.fragment.getActivity(), this.fragment).show();
  }
}
