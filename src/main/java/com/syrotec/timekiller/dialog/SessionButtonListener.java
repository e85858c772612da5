/*
 * Switches the statistics dialog back to the per-session view by rebuilding it through
 * loadSessions and then moving the button highlight to index 0.
 */
package com.syrotec.timekiller.dialog;

import android.view.View;

final class SessionButtonListener implements View.OnClickListener {
    private StatisticDialog statisticDialog;

    SessionButtonListener(StatisticDialog statisticDialog) {
        this.statisticDialog = statisticDialog;
    }

    @Override
    public final void onClick(View v) {
        statisticDialog.loadSessions();

        // The swap is skipped when the session view is already selected, because otherwise the
        // same button would be set to the normal background last.
        if (statisticDialog.selectedPeriod != 0) {
            statisticDialog.periodButtons[0]
                    .setBackgroundResource(statisticDialog.selectedBackground);
            statisticDialog.periodButtons[statisticDialog.selectedPeriod]
                    .setBackgroundResource(statisticDialog.normalBackground);
            statisticDialog.selectedPeriod = 0;
        }

    }
}
