/*
 * Feeds an expandable list with groups of statistic rows, each child showing a name, a value text
 * and a progress bar scaled against one shared maximum. Groups and their children are read
 * straight from the list passed in, so changes to it show on the next redraw. Callers set the
 * maximum and, optionally, seconds mode before the list draws, since getChildView reads both on
 * every bind. Row views are recycled through holder objects stored as view tags.
 */
package com.syrotec.timekiller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrotec.timekiller.dialog.StatEntry;
import com.syrotec.timekiller.dialog.StatisticGroup;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.Digits;

import java.util.ArrayList;

public class StatisticAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Holds StatisticGroup elements; every accessor casts to that type.
     */
    private ArrayList groups;

    /**
     * Shared upper bound for every progress bar, truncated to int when applied.
     */
    private float maxValue;

    /**
     * When true, positive values are formatted as hours and minutes instead of plain integers.
     */
    private boolean secondsMode = false;

    public StatisticAdapter(Context context, ArrayList groups) {
        this.groups = groups;
        this.context = context;
    }

    public final void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    // Always switches seconds mode on; the argument is ignored.
    public final void enableSecondsMode(boolean secondsMode) {
        this.secondsMode = true;
    }

    public Object getChild(int groupPosition, int childPosition) {
        ArrayList chList = ((StatisticGroup) groups.get(groupPosition)).getChildren();
        return chList.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        // A new row is inflated and its child views cached in a holder only when there is no
        // convertView to reuse; otherwise the holder comes from the view's tag.
        StatisticHolder holder = null;
        View rowView = null;

        if (convertView == null) {
            holder = new StatisticHolder();
            LayoutInflater inf = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inf.inflate(R.layout.cell_statistic, null);
            assert rowView != null;

            holder.statNum = (TextView) rowView.findViewById(R.id.statistic_num);
            holder.timeText = (TextView) rowView.findViewById(R.id.statistic_time);
            holder.progress = (ProgressBar) rowView.findViewById(R.id.progress);
            holder.shadowTop = (ImageView) rowView.findViewById(R.id.shadow);
            holder.shadowBottom = (ImageView) rowView.findViewById(R.id.shadow_bottom);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (StatisticHolder)convertView.getTag();
        }

        StatEntry entry = (StatEntry) ((StatisticGroup) groups.get(groupPosition)).getChildren()
                .get(childPosition);

        holder.statNum.setText(entry.getName());

        // Positive values are shown, truncated in plain mode (3.7 shows "3"); zero or negative
        // values show a "less than" marker instead.
        if (entry.getValue() > 0) {
            holder.timeText.setText(secondsMode ?
                    Digits.toHoursMinutes(entry.getValue()):String.valueOf((int) entry.getValue()));
        } else {
            holder.timeText.setText(secondsMode ? "<0:01" : "<1");
        }

        // Set on every bind because a recycled bar may carry an older maximum; e.g. maxValue 120.9
        // gives max 120.
        holder.progress.setMax((int) maxValue);

        // Nonpositive values draw as progress 1, so the bar is never completely empty.
        holder.progress.setProgress(entry.getValue() > 0 ? (int) entry.getValue() : 1);

        // Only the last child of a group shows the bottom shadow, while every child shows the top
        // one; both are set on each bind so a recycled row does not keep another row's look.
        if (childPosition == ((StatisticGroup) groups.get(groupPosition)).getChildren().size() - 1) {
            holder.shadowTop.setVisibility(View.VISIBLE);
            holder.shadowBottom.setVisibility(View.VISIBLE);
        } else {
            holder.shadowTop.setVisibility(View.VISIBLE);
            holder.shadowBottom.setVisibility(View.GONE);
        }

        return rowView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only.
        return false;
    }

    public int getChildrenCount(int groupPosition) {
        return ((StatisticGroup) groups.get(groupPosition)).getChildren().size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Group and child ids are just positions.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // Same recycling pattern as getChildView, with only the caption cached.
        GroupHolder holder = null;
        View rowView = null;

        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inf.inflate(R.layout.cell_group, null);
            assert rowView != null;

            holder.caption = (TextView) rowView.findViewById(R.id.caption);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (GroupHolder)convertView.getTag();
        }

        StatisticGroup entry = (StatisticGroup) groups.get(groupPosition);
        holder.caption.setText(entry.getName());

        return rowView;
    }

    public boolean hasStableIds() {
        return true;
    }
};
