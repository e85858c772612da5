/*
 * Shows a title-less dialog whose content comes entirely from the general statistic layout.
 */
package com.syrotec.timekiller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.syrotec.timekiller.free.R;

public final class GeneralStatisticDialog extends Dialog {
    public GeneralStatisticDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_timer_general_statistic);
    }

}
