/*
 * Opens a details dialog for one list row, using the adapter and the row position captured when
 * the row was bound.
 */
package com.syrotec.timekiller.adapter;

import android.app.Activity;
import android.view.View;

import com.syrotec.timekiller.dialog.TimekillerDetailsDialog;

final class DetailsClickListener implements View.OnClickListener {

    private TimekillerAdapter adapter;

    private int position;

    DetailsClickListener(TimekillerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // The cast requires the adapter to have been built with an Activity context; with any
        // other context a ClassCastException is thrown here.
        new TimekillerDetailsDialog((Activity)adapter.context, position).show();
    }
}
