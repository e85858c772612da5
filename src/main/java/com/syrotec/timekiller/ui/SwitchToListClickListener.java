/*
 * On click, switches the results screen to its list: the owning fragment is told it is in list
 * mode, then the form is hidden and the list is shown.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

final class SwitchToListClickListener implements View.OnClickListener {
    SwitchToListClickListener(ResultsFragment fragment, LinearLayout formView, ListView list) {
        owner = fragment;
        formLayout = formView;
        listView = list;
    }

    private ResultsFragment owner = null;
    private LinearLayout formLayout = null;
    private ListView listView = null;

    @Override
    public final void onClick(View view) {
        // The fragment's list mode is set before the two views are swapped.
        owner.setListMode(true);
        formLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
}
