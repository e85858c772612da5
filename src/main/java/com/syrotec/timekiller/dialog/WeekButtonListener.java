/*
 * Rebuilds the list as per-week totals grouped under month names when the week period button is
 * clicked. A new month group opens only when both the month and the week differ from the current
 * ones. So a week that crosses a month boundary stays in the group where it started: records on
 * January 30 and February 1 in week 5 share one January entry, and a February 7 record in week 6
 * then opens the February group. Weekly totals feed the average, the unrounded maximum becomes the
 * adapter's scale, and the labels are shown in hours with the highlight on button 2.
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

final class WeekButtonListener implements View.OnClickListener {
    private StatisticDialog statisticDialog;

    WeekButtonListener(StatisticDialog statisticDialog) {
        this.statisticDialog = statisticDialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList itemGroups = new ArrayList();
        statisticDialog.maxMinutes = 0;
        statisticDialog.average = 0;
        statisticDialog.sampleCount = 0;

        int recordNum = -1;
        int currentWeek = -1;
        int currentMonth = -1;
        int groupPosition = -1;
        int month, week;
        float minutes;
        StatisticGroup group = null;
        ArrayList children = null;
        StatEntry entry = null;
        for (Iterator it = statisticDialog.records.iterator(); it.hasNext();) {
            TimeRecord record = (TimeRecord) it.next();
            statisticDialog.calendar.setTimeInMillis(record.startTime);
            minutes = (record.endTime - record.startTime) / 60000;
            month = statisticDialog.calendar.get(Calendar.MONTH);
            // WEEK_OF_YEAR follows the Calendar's locale rules for the first day of the week.
            week = statisticDialog.calendar.get(Calendar.WEEK_OF_YEAR);

            if (month != currentMonth && week != currentWeek) {
                SimpleDateFormat df = new SimpleDateFormat("LLLL");
                group = new StatisticGroup(df
                        .format(statisticDialog.calendar.getTime()));
                children = new ArrayList();
                group.setChildren(children);
                itemGroups.add(group);
                groupPosition++;
                recordNum = -1;
                // Resetting currentWeek to -1 makes the group's first record always open a new
                // child. currentMonth is updated only here, not on every record.
                currentWeek = -1;
                currentMonth = month;
            }

            if (week != currentWeek) {
                children = ((StatisticGroup) itemGroups.get(groupPosition))
                        .getChildren();
                // The child is labelled by week number, which is why numLabel shows "#".
                children.add(new StatEntry(week, minutes));

                if (statisticDialog.maxMinutes < minutes)
                    statisticDialog.maxMinutes = minutes;

                currentWeek = week;
                recordNum++;
            } else {
                // recordNum indexes the current week's entry, and the value addValue returns is
                // checked against the maximum.
                float value = ((StatEntry) ((StatisticGroup) itemGroups
                        .get(groupPosition)).getChildren().get(recordNum))
                        .addValue(minutes);

                if (statisticDialog.maxMinutes < value)
                    statisticDialog.maxMinutes = value;
            }
        }

        // One sample per week entry, so the average is per week.
        for (Iterator it = itemGroups.iterator(); it.hasNext();) {
            group = (StatisticGroup) it.next();

            for (Iterator it2 = group.getChildren().iterator(); it2.hasNext();) {
                entry = (StatEntry) it2.next();
                statisticDialog.addSample(entry.getValue());
            }
        }

        statisticDialog.statisticAdapter = new StatisticAdapter(statisticDialog
                .getContext(), itemGroups);
        statisticDialog.statisticAdapter.setMaxValue(statisticDialog.maxMinutes);
        statisticDialog.statisticAdapter.enableSecondsMode(true);
        statisticDialog.statisticList
                .setAdapter(statisticDialog.statisticAdapter);
        statisticDialog.expandAllGroups();

        statisticDialog.averageLabel.setText(Digits.toHoursMinutes(statisticDialog.average)
                + " "
                + statisticDialog.getContext()
                        .getText(R.string.time_hour));
        statisticDialog.maxLabel.setText((statisticDialog.maxMinutes > 0 ? Digits.toHoursMinutes(statisticDialog.maxMinutes)
                : "<0:01")
                + " "
                + statisticDialog.getContext()
                        .getText(R.string.time_hour));
        statisticDialog.descriptionLabel.setText(R.string.time_hour);
        statisticDialog.numLabel.setText("#");

        // Index 2 is the week button, and the swap is skipped when it is already highlighted.
        if (statisticDialog.selectedPeriod != 2) {
            statisticDialog.periodButtons[2]
                    .setBackgroundResource(statisticDialog.selectedBackground);
            statisticDialog.periodButtons[statisticDialog.selectedPeriod]
                    .setBackgroundResource(statisticDialog.normalBackground);
            statisticDialog.selectedPeriod = 2;
        }

    }
}
