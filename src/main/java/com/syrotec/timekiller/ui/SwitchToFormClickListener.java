/*
 * On click, shows the form layout and hides the list.
 */
package com.syrotec.timekiller.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

final class SwitchToFormClickListener implements View.OnClickListener {
    SwitchToFormClickListener(ResultsFragment fragment, LinearLayout formView, ListView list) {
        formLayout = formView;
        listView = list;
    }

    private LinearLayout formLayout = null;
    private ListView listView = null;

    @Override
    public final void onClick(View view) {
        // GONE rather than INVISIBLE, so the hidden list takes no space and the form can fill it.
        formLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
}
