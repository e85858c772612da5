/*
 * Caches the views of one statistic child row so getChildView can rebind without lookups.
 */
package com.syrotec.timekiller.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class StatisticHolder {
    public TextView statNum;
    public TextView timeText;
    public ProgressBar progress; 
    public ImageView shadowTop;
    public ImageView shadowBottom;
};
