/*
 * Each click asks the owning fragment's activity to show its managed dialog with id 6.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

final class ShowDialog6Listener implements View.OnClickListener {
    private ResultsFragment owner = null;

    ShowDialog6Listener(ResultsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.getActivity().showDialog(6);
    }
}
