/*
 * Rebuilds the statistics list as per-month totals grouped under year numbers when the month
 * period button is clicked. Records are walked in list order: a change of year opens a group, a
 * change of month opens a child entry labelled with the short month name, and any other record is
 * added to the last child. Each monthly total then feeds the dialog's average, and the unrounded
 * maximum becomes the adapter's scale with seconds mode enabled. The labels are formatted through
 * Digits.toHoursMinutes and the highlight moves to button 3.
 */
package com.syrotec.timekiller.dialog;

import android.view.View;

import com.syrotec.timekiller.adapter.StatisticAdapter;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Digits;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

final class MonthButtonListener implements View.OnClickListener {
    private StatisticDialog statisticDialog;

    MonthButtonListener(StatisticDialog statisticDialog) {
        this.statisticDialog = statisticDialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList itemGroups = new ArrayList();
        statisticDialog.maxMinutes = 0;
        statisticDialog.average = 0;
        statisticDialog.sampleCount = 0;

        int recordNum = -1;
        int currentYear = -1;
        int currentMonth = -1;
        int groupPosition = -1;
        int month, year;
        float minutes;
        StatisticGroup group = null;
        ArrayList children = null;
        StatEntry entry = null;
        for (Iterator it = statisticDialog.records.iterator(); it.hasNext();) {
            TimeRecord record = (TimeRecord) it.next();
            statisticDialog.calendar.setTimeInMillis(record.startTime);
            minutes = (record.endTime - record.startTime) / 60000;
            year = statisticDialog.calendar.get(Calendar.YEAR);

            // A new year resets currentMonth to -1, so the first record of the year always opens a
            // new child even when its month matches the last record's month.
            if (year != currentYear) {
                group = new StatisticGroup(String.valueOf(year));
                children = new ArrayList();
                group.setChildren(children);
                itemGroups.add(group);
                groupPosition++;
                // recordNum restarts at -1 so the increment below makes the first child index 0.
                recordNum = -1;
                currentMonth = -1;
            }

            month = statisticDialog.calendar.get(Calendar.MONTH);

            if (month != currentMonth) {
                // "LLL" gives the short standalone month name, which labels the child entry.
                SimpleDateFormat df = new SimpleDateFormat("LLL");
                children = ((StatisticGroup) itemGroups.get(groupPosition))
                        .getChildren();

                children.add(new StatEntry(df.format(statisticDialog.calendar
                        .getTime()), minutes));

                if (statisticDialog.maxMinutes < minutes)
                    statisticDialog.maxMinutes = minutes;

                currentMonth = month;
                // currentYear is set only here. This branch always follows a year change, because
                // that change reset currentMonth.
                currentYear = year;
                recordNum++;
            } else {
                // recordNum points at the current month's entry, and the value addValue returns is
                // compared against the maximum.
                float value = ((StatEntry) ((StatisticGroup) itemGroups
                        .get(groupPosition)).getChildren().get(recordNum))
                        .addValue(minutes);

                if (statisticDialog.maxMinutes < value)
                    statisticDialog.maxMinutes = value;
            }
        }

        // One sample per month entry, so the average is per month, not per record.
        for (Iterator it = itemGroups.iterator(); it.hasNext();) {
            group = (StatisticGroup) it.next();

            for (Iterator it2 = group.getChildren().iterator(); it2.hasNext();) {
                entry = (StatEntry) it2.next();
                statisticDialog.addSample(entry.getValue());
            }
        }

        statisticDialog.statisticAdapter = new StatisticAdapter(statisticDialog
                .getContext(), itemGroups);
        // Unlike the day and session views, the maximum is not rounded before it becomes the
        // scale.
        statisticDialog.statisticAdapter.setMaxValue(statisticDialog.maxMinutes);
        statisticDialog.statisticAdapter.enableSecondsMode(true);
        statisticDialog.statisticList
                .setAdapter(statisticDialog.statisticAdapter);
        statisticDialog.expandAllGroups();

        statisticDialog.averageLabel.setText(Digits.toHoursMinutes(statisticDialog.average)
                + " "
                + statisticDialog.getContext()
                        .getText(R.string.time_hour));
        // A maximum of 0 (no records, or all under a minute) shows "<0:01" instead of a formatted
        // time.
        statisticDialog.maxLabel.setText((statisticDialog.maxMinutes > 0 ? Digits.toHoursMinutes(statisticDialog.maxMinutes)
                : "<0:01")
                + " "
                + statisticDialog.getContext()
                        .getText(R.string.time_hour));
        statisticDialog.descriptionLabel.setText(R.string.time_hour);
        statisticDialog.numLabel.setText(R.string.time_month);

        // Index 3 is the month button, as wired in onCreate. The swap is skipped when the month
        // view is already selected so the button keeps its highlight.
        if (statisticDialog.selectedPeriod != 3) {
            statisticDialog.periodButtons[3]
                    .setBackgroundResource(statisticDialog.selectedBackground);
            statisticDialog.periodButtons[statisticDialog.selectedPeriod]
                    .setBackgroundResource(statisticDialog.normalBackground);
            statisticDialog.selectedPeriod = 3;
        }

    }
}
