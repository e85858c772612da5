/*
 * Click handler that opens a TipsDialog over whichever activity hosts the results fragment when
 * the click arrives.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.dialog.TipsDialog;

final class ResultsHelpListener implements View.OnClickListener {
    private ResultsFragment owner = null;

    ResultsHelpListener(ResultsFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        // A fresh tips dialog is built on every click, always with arguments 3 and false.
        new TipsDialog(owner.getActivity(), 3, false).show();
    }
}
