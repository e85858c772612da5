/*
 * Click handler for a countdown cell's icon: it toggles the timer at the captured position in the
 * adapter's repository, passing 1, then has the adapter rebind so the new checked state shows.
 */
package com.syrotec.timekiller.adapter;

import android.view.View;

final class CountdownClickListener implements View.OnClickListener {
    private CountdownAdapter adapter;
    private int position;

    CountdownClickListener(CountdownAdapter countdownAdapter, int i) {
        this.adapter = countdownAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.store.toggleTimer(this.position, 1);
        this.adapter.notifyDataSetChanged();
    }
}
