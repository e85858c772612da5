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
      // 8 is View.GONE and 0 is View.VISIBLE, so exactly one list takes up space.
      this.fragment.activeList.setVisibility(8);
      this.fragment.archivedList.setVisibility(0);
    }
    else {
      this.fragment.activeList.setVisibility(0);
      this.fragment.archivedList.setVisibility(8);
    }

    TextView archiveText = (TextView)this.fragment.archiveButton;
    // While the archive is shown the button reads back, otherwise it reads archive.
    String label = this.fragment.getActivity().getString(this.fragment.showingArchive ? R.string.back : R.string.archive);
    archiveText.setText(label);
  }
}
