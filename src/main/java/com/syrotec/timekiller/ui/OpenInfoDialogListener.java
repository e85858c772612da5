/*
 * Each click opens a new GeneralStatisticDialog on the activity of the owning fragment.
 */
package com.syrotec.timekiller.ui;

import android.view.View;

import com.syrotec.timekiller.dialog.GeneralStatisticDialog;

final class OpenInfoDialogListener implements View.OnClickListener {
    private ResultsFragment owner = null;

    OpenInfoDialogListener(ResultsFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        new GeneralStatisticDialog(owner.getActivity()).show();
    }
}
