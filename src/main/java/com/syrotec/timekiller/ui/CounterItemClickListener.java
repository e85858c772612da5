/*
 * Opens a StatisticDialog over the fragment's current activity for each tapped row, passing only
 * the row's position.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syrotec.timekiller.dialog.StatisticDialog;

final class CounterItemClickListener implements AdapterView.OnItemClickListener {
    CounterItemClickListener(ResultsFragment fragment) {
        host = fragment;
    }
    
    /**
     * Field initializers run before the constructor body whatever their place in the source, so
     * the constructor overwrites this null.
     */
    private ResultsFragment host = null;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The clicked row position is passed straight to the dialog as its index.
        new StatisticDialog(host.getActivity(), position).show();
    }
}
