/*
 * Full-screen dialog that shows one timer's recorded time as an expandable list with average and
 * maximum labels, switchable between sessions, days, weeks and months. The constructor loads the
 * timer's records from Repository and resolves two theme backgrounds. onCreate binds the views,
 * wires the four period buttons to listener classes, and shows the session view. Those listeners
 * read and overwrite this dialog's package-private fields and call the shared helpers addSample
 * and expandAllGroups, so all of them depend on onCreate having run.
 */
package com.syrotec.timekiller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.syrotec.timekiller.adapter.StatisticAdapter;
import com.syrotec.timekiller.data.Repository;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.preferences.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class StatisticDialog extends Dialog {
    ExpandableListView statisticList;
    StatisticAdapter statisticAdapter;
    /**
     * The list of TimeRecord objects that every period view walks in order.
     */
    ArrayList records;
    TextView averageLabel;
    TextView maxLabel;
    TextView descriptionLabel;
    TextView numLabel;
    /**
     * One shared Calendar that each view reuses to turn record start times into date fields.
     */
    Calendar calendar;
    /**
     * Index 0 is session, 1 day, 2 week and 3 month, matching selectedPeriod.
     */
    TextView[] periodButtons;
    int selectedBackground, normalBackground;
    int selectedPeriod;
    /**
     * maxMinutes is the scale passed to the adapter, and average is the running mean kept by
     * addSample.
     */
    float maxMinutes, average;
    /**
     * The count of values already folded into average, which addSample uses as the divisor.
     */
    int sampleCount;

    public StatisticDialog(Context context, int position) {
        super(context);
        calendar = Calendar.getInstance();
        periodButtons = new TextView[4];
        selectedPeriod = 0;

        Repository instance = Repository.getInstance();
        // Records are fetched by the id of the timer at the given position in the Repository.
        records = Repository.getStatistics(instance.getTimer(position).id);

        // The two themed attributes are resolved against ThemeManager's theme. Index 0
        // (background_1) becomes the highlighted background and index 1 the normal one, with 0 as
        // the fallback if an attribute is missing.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                ThemeManager.getThemeResId(),
                new int[] { R.attr.background_1, R.attr.background_2 });
        selectedBackground = typedArray.getResourceId(0, 0);
        normalBackground = typedArray.getResourceId(1, 0);

        // A TypedArray must be recycled after use.
        typedArray.recycle();
    }

    /**
     * Builds one group per day labelled "dd.MM", with each record as its own numbered child.
     * Unlike the other views, the maximum and the average here are taken over single records
     * rather than totals.
     */
    final void loadSessions() {
        ArrayList itemGroups = new ArrayList();
        maxMinutes = 0;

        average = 0;
        sampleCount = 0;

        // recordNum is incremented before each add, so children are numbered from 1 within a day.
        int recordNum = 0;
        int currentDate = -1;
        int groupPosition = -1;
        StatisticGroup group = null;
        ArrayList children = null;
        float minutes;
        int date;
        for (Iterator it = records.iterator(); it.hasNext();) {
            TimeRecord record = (TimeRecord) it.next();
            calendar.setTimeInMillis(record.startTime);
            minutes = (record.endTime - record.startTime) / 60000;
            
            if (maxMinutes < minutes)
                maxMinutes = minutes;

            date = calendar.get(Calendar.DAY_OF_MONTH);

            // Only the day of month is compared with the previous record's, so a new group starts
            // whenever consecutive records fall on different day numbers.
            if (date != currentDate) {
                SimpleDateFormat df = new SimpleDateFormat("dd.MM");
                group = new StatisticGroup(df.format(calendar.getTime()));
                children = new ArrayList();
                group.setChildren(children);
                itemGroups.add(group);
                groupPosition++;
                recordNum = 0;
                currentDate = date;
            }

            recordNum++;

            children = ((StatisticGroup) itemGroups.get(groupPosition))
                    .getChildren();
            children.add(new StatEntry(recordNum, minutes));

            // One sample per record, so the average label is the mean session length.
            addSample(minutes);
        }

        int remainder;

        // round the scale maximum up to the next multiple of 5 or 10
        if (maxMinutes > 10)
            remainder = (int) maxMinutes % 10;
        else
            remainder = (int) maxMinutes;

        // For example, a longest session of 13 minutes has remainder 3 and gives a scale of 15,
        // while 17 has remainder 7 and gives 20.
        if (remainder > 5)
            maxMinutes = 10 - remainder + maxMinutes;
        else if (remainder > 0)
            maxMinutes = 5 - remainder + maxMinutes;

        statisticAdapter = new StatisticAdapter(getContext(), itemGroups);
        statisticAdapter.setMaxValue(maxMinutes);
        statisticList.setAdapter(statisticAdapter);
        expandAllGroups();

        averageLabel.setText(String.valueOf((int) average) + " "
                + getContext().getText(R.string.time_minute));
        maxLabel.setText((maxMinutes > 0 ? String.valueOf((int) maxMinutes)
                : "<1") + " " + getContext().getText(R.string.time_minute));
        descriptionLabel.setText(R.string.time_minute);
        // "#" heads the column because the children are numbered sessions.
        numLabel.setText("#");
    }

    /**
     * Callers must zero average and sampleCount before a new series. For example, samples 10, 20
     * and 30 give 10, then 10 + 10/2 = 15, then 15 + 15/3 = 20.
     */
    final void addSample(float value) {
        // moving average
        average = average + (value - average) / ((float) sampleCount + 1);
        sampleCount++;
    }

    /**
     * Expands every group, then selects the last flat row so the list opens at the newest entries.
     * With an empty list the selected index is -1. statisticAdapter must already be set.
     */
    final void expandAllGroups() {
        for (int i = 0; i < statisticAdapter.getGroupCount(); i++)
            statisticList.expandGroup(i);

        statisticList.setSelection(statisticList.getAdapter().getCount() - 1);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_timer_statistic);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.drawable.tile_sa03);

        statisticList = (ExpandableListView) findViewById(R.id.statistic_list);

        periodButtons[0] = (TextView) findViewById(R.id.btn_session);
        periodButtons[0]
                .setOnClickListener(new SessionButtonListener(this));
        // The session button starts highlighted to match selectedPeriod 0 set in the constructor.
        periodButtons[0].setBackgroundResource(selectedBackground);

        periodButtons[1] = (TextView) findViewById(R.id.btn_day);
        periodButtons[1].setOnClickListener(new DayButtonListener(this));

        periodButtons[2] = (TextView) findViewById(R.id.btn_week);
        periodButtons[2].setOnClickListener(new WeekButtonListener(this));

        periodButtons[3] = (TextView) findViewById(R.id.btn_month);
        periodButtons[3].setOnClickListener(new MonthButtonListener(this));

        averageLabel = (TextView) findViewById(R.id.statistic_average_description);
        maxLabel = (TextView) findViewById(R.id.statistic_max);
        descriptionLabel = (TextView) findViewById(R.id.statistic_description);
        numLabel = (TextView) findViewById(R.id.statistic_num);

        // This call comes last because loadSessions writes to the list and labels bound above.
        loadSessions();
    }
}
