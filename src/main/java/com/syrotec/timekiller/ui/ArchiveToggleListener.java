/*
 * Flips the fragment's showingArchive flag on each click and makes exactly one of the active and
 * archived lists visible to match. It labels the archive button with the back string while the
 * archive is shown and with the archive string otherwise.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.TextView;

import com.syrotec.timekiller.free.R;

final class ArchiveToggleListener
  implements View.OnClickListener
{
  private ReminderFragment fragment;

  ArchiveToggleListener(ReminderFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view) {
    this.fragment.showingArchive = (!this.fragment.showingArchive);
    if (this.fragment.showingArchive)
    {
      this.fragment.activeList.setVisibility(View.GONE);
      this.fragment.archivedList.setVisibility(View.VISIBLE);
    }
    else {
      this.fragment.activeList.setVisibility(View.VISIBLE);
      this.fragment.archivedList.setVisibility(View.GONE);
    }

    // The archive button is cast to TextView so its label can be set; a layout view of another
    // type would throw ClassCastException here.
    TextView archiveText = (TextView)this.fragment.archiveButton;
    String label = this.fragment.getActivity().getString(this.fragment.showingArchive ? R.string.back : R.string.archive);
    archiveText.setText(label);
  }
}
