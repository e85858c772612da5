/*
 * Each click asks the owning fragment's activity to show its managed dialog with id 7.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

final class ShowDialog7Listener implements View.OnClickListener {
    private ResultsFragment owner = null;

    ShowDialog7Listener(ResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.getActivity().showDialog(7);
    }
}
