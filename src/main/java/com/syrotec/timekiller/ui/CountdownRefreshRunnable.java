package com.syrotec.timekiller.ui;

final class CountdownRefreshRunnable
  implements Runnable
{
  private CountdownFragment fragment;

  CountdownRefreshRunnable(CountdownFragment fragment)
  {
    this.fragment = fragment;
  }

  // refreshes the list and reschedules itself every second
  public final void run() {
    // The list is redrawn only while the fragment is resumed, but the repost below happens either
    // way.
    if (this.fragment.resumed)
      this.fragment.adapter.notifyDataSetChanged();
    this.fragment.handler.postDelayed(this, 1000L);
  }
}
