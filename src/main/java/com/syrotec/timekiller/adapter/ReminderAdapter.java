/*
 * Binds Reminder objects to reminder rows on the listviewanimations ArrayAdapter base, which takes
 * only the list, so the context is kept separately for inflation and tile drawables. Each row
 * shows the description over a colour tile stretched to fill the row. The alarm time section
 * appears only when remind is set.
 */
package com.syrotec.timekiller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.timekiller.graphics.TileDrawables;
import com.syrotec.timekiller.data.Reminder;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.TimeCalendar;
import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.ArrayList;

public class ReminderAdapter extends ArrayAdapter {
    private final Context context;

    public ReminderAdapter(Context context, ArrayList arrayList) {
        super(arrayList);
        this.context = context;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Ids come from each reminder's hashCode, so they stay stable only as long as that hash stays
     * the same.
     */
    @Override
    public long getItemId(int i) {
        return ((Reminder) getItem(i)).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReminderHolder reminderHolder;
        Reminder reminder = (Reminder) getItem(i);
        if (view == null) {
            // Inflated against the parent without attaching it, so the row's layout params are
            // applied.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_reminder, viewGroup, false);
            reminderHolder = new ReminderHolder();
            // An assert has effect only when assertions are enabled.
            assert view != null;
            reminderHolder.description = (TextView) view.findViewById(R.id.description);
            reminderHolder.alarmLayout = (LinearLayout) view.findViewById(R.id.alarm);
            reminderHolder.alarmTime = (TextView) view.findViewById(R.id.alarm_time);
            reminderHolder.background = (ImageView) view.findViewById(R.id.background);
            view.setTag(reminderHolder);
        } else {
            reminderHolder = (ReminderHolder) view.getTag();
        }
        reminderHolder.description.setText(reminder.description);
        // The reminder's color selects the tile drawable used as the row background.
        reminderHolder.background.setImageDrawable(TileDrawables.getTileDrawable(this.context, reminder.color));
        // FIT_XY stretches the tile to the full bounds of the image view.
        reminderHolder.background.setScaleType(ImageView.ScaleType.FIT_XY);
        if (reminder.remind) {
            reminderHolder.alarmLayout.setVisibility(View.VISIBLE);
            reminderHolder.alarmTime.setText(new TimeCalendar(reminder.time).toDisplayString());
        } else {
            // GONE removes the alarm section from the layout, so a recycled row that showed an
            // alarm before shows none now.
            reminderHolder.alarmLayout.setVisibility(View.GONE);
        }
        return view;
    }
}
