/*
 * Toggles the timer at a fixed row position through the adapter's repository, then asks the
 * adapter to redraw so the checked icon reflects the new state.
 */
package com.syrotec.timekiller.adapter;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

    private TimekillerAdapter adapter;

    private int position;

    ToggleClickListener(TimekillerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        adapter.store.toggleTimer(position, 0);
        // Without this the row keeps showing its old active state until the list redraws for
        // another reason.
        adapter.notifyDataSetChanged();
    }
}
