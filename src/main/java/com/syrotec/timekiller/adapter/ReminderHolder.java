package com.syrotec.timekiller.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder stored in a reminder row's tag.
 */
final class ReminderHolder {
    public TextView description;
    public LinearLayout alarmLayout;
    public TextView alarmTime;
    public ImageView background;
}
