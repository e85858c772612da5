package com.syrotec.timekiller.dialog;

import android.content.Context;
import android.view.View;

import com.syrotec.timekiller.preferences.TipPreferences;

/**
 * Handles the OK button of a tip. It records through TipPreferences that the tip at tipIndex was
 * shown, then closes the tip dialog.
 */
final class TipsOkListener implements View.OnClickListener {
    private int tipIndex;
    private TipsDialog tipsDialog;
    private Context context;

    TipsOkListener(TipsDialog tipsDialog, Context context, int tipIndex) {
        this.tipsDialog = tipsDialog;
        this.context = context;
        this.tipIndex = tipIndex;
    }

    @Override
    public final void onClick(View v) {
        TipPreferences.markTipShown(context, tipIndex);
        tipsDialog.dismiss();
    }
}
