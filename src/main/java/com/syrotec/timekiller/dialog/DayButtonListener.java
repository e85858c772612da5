/*
 * Rebuilds the statistics list as per-day totals grouped under month names when the day period
 * button is clicked. It walks the dialog's records in list order and compares each record only
 * with the one before it. A change of month opens a new group, a change of day opens a new child
 * entry, and any other record is added onto the last child. It then refills the dialog's running
 * average from the daily totals, rounds the maximum for the chart scale, installs a new adapter,
 * and moves the button highlight. It works entirely through StatisticDialog's shared fields, so
 * onCreate must already have bound the views.
 */
package com.syrotec.timekiller.dialog;

import android.view.View;

import com.syrotec.timekiller.adapter.StatisticAdapter;
import com.syrotec.timekiller.free.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

final class DayButtonListener implements View.OnClickListener {
    private StatisticDialog statisticDialog;

    DayButtonListener(StatisticDialog statisticDialog) {
        this.statisticDialog = statisticDialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList itemGroups = new ArrayList();
        // These three fields are cleared because addSample folds each new value into the existing
        // average and sampleCount, so values left over from a previous view would skew the result.
        statisticDialog.maxMinutes = 0;
        statisticDialog.average = 0;
        statisticDialog.sampleCount = 0;

        int recordNum = -1;
        int currentDate = -1;
        int currentMonth = -1;
        int groupPosition = -1;
        int date, month;
        float minutes;
        StatisticGroup group = null;
        ArrayList children = null;
        StatEntry entry = null;
        for (Iterator it = statisticDialog.records.iterator(); it.hasNext();) {
            TimeRecord record = (TimeRecord) it.next();
            statisticDialog.calendar.setTimeInMillis(record.startTime);
            // The long division truncates to whole minutes before the conversion to float, so
            // 119999 ms becomes 1 minute and a run under 60 seconds counts as 0.
            minutes = (record.endTime - record.startTime) / 60000;
            month = statisticDialog.calendar.get(Calendar.MONTH);

            // A new group is labelled with the standalone full month name ("LLLL"). Resetting
            // currentDate to -1 makes the first record of the month always open a new child, even
            // when its day number matches the last record's day.
            if (month != currentMonth) {
                SimpleDateFormat df = new SimpleDateFormat("LLLL");
                group = new StatisticGroup(df
                        .format(statisticDialog.calendar.getTime()));
                children = new ArrayList();
                group.setChildren(children);
                itemGroups.add(group);
                groupPosition++;
                // recordNum starts at -1 so the increment in the new-day branch makes it 0, the
                // index of the group's first child.
                recordNum = -1;
                currentDate = -1;
            }

            date = statisticDialog.calendar.get(Calendar.DAY_OF_MONTH);

            if (date != currentDate) {
                children = ((StatisticGroup) itemGroups.get(groupPosition))
                        .getChildren();
                children.add(new StatEntry(date, minutes));

                // The maximum is tracked over day totals rather than single records, so it is
                // checked here and again after each addValue.
                if (statisticDialog.maxMinutes < minutes)
                    statisticDialog.maxMinutes = minutes;

                // currentMonth is updated only in this branch. The branch is always reached on a
                // month change, because that change forces currentDate to -1.
                currentMonth = month;
                currentDate = date;
                recordNum++;
            } else {
                // recordNum is always the index of the last child in the current group, so the
                // record's minutes are merged into today's entry. The value addValue returns is
                // what gets compared against the maximum.
                float value = ((StatEntry) ((StatisticGroup) itemGroups
                        .get(groupPosition)).getChildren().get(recordNum))
                        .addValue(minutes);

                if (statisticDialog.maxMinutes < value)
                    statisticDialog.maxMinutes = value;
            }
        }

        // This second pass feeds one value per day entry into addSample, so the average label
        // shows the mean per day, not per record.
        for (Iterator it = itemGroups.iterator(); it.hasNext();) {
            group = (StatisticGroup) it.next();

            for (Iterator it2 = group.getChildren().iterator(); it2.hasNext();) {
                entry = (StatEntry) it2.next();
                statisticDialog.addSample(entry.getValue());
            }
        }

        int remainder;

        // round the scale maximum up to the next multiple of 5 or 10
        if (statisticDialog.maxMinutes > 10)
            remainder = (int) statisticDialog.maxMinutes % 10;
        else
            remainder = (int) statisticDialog.maxMinutes;

        // For example, a maximum of 23 has remainder 3 and becomes 25, and 27 has remainder 7 and
        // becomes 30. A maximum of 8 becomes 10 and 4 becomes 5. Exactly 20 has remainder 0 and
        // stays 20, and exactly 10 takes the else branch, giving remainder 10, and stays 10.
        if (remainder > 5)
            statisticDialog.maxMinutes = 10 - remainder
                    + statisticDialog.maxMinutes;
        else if (remainder > 0)
            statisticDialog.maxMinutes = 5 - remainder
                    + statisticDialog.maxMinutes;

        // A fresh adapter replaces the previous one on each click, and the rounded maximum becomes
        // its scale.
        statisticDialog.statisticAdapter = new StatisticAdapter(statisticDialog
                .getContext(), itemGroups);
        statisticDialog.statisticAdapter.setMaxValue(statisticDialog.maxMinutes);
        statisticDialog.statisticList
                .setAdapter(statisticDialog.statisticAdapter);
        // expandAllGroups reads statisticAdapter, so it must run after the adapter is assigned and
        // set.
        statisticDialog.expandAllGroups();

        statisticDialog.averageLabel.setText(String
                .valueOf((int) statisticDialog.average)
                + " "
                + statisticDialog.getContext()
                        .getText(R.string.time_minute));

        // A maximum of 0 happens when there are no records or all are under a minute, and then
        // "<1" is shown.
        statisticDialog.maxLabel.setText((statisticDialog.maxMinutes > 0 ? String
                .valueOf((int) statisticDialog.maxMinutes) : "<1")
                + " "
                + statisticDialog.getContext()
                        .getText(R.string.time_minute));
        statisticDialog.descriptionLabel.setText(R.string.time_minute);
        statisticDialog.numLabel.setText(R.string.time_day);

        // Index 1 is the day button, as wired in onCreate. The highlight is swapped only when
        // another period is selected, because otherwise the second call would reset this same
        // button to the normal background.
        if (statisticDialog.selectedPeriod != 1) {
            statisticDialog.periodButtons[1]
                    .setBackgroundResource(statisticDialog.selectedBackground);
            statisticDialog.periodButtons[statisticDialog.selectedPeriod]
                    .setBackgroundResource(statisticDialog.normalBackground);
            statisticDialog.selectedPeriod = 1;
        }

    }
}
