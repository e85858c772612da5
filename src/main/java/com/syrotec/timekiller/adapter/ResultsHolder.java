package com.syrotec.timekiller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder stored in a results row's tag.
 */
final class ResultsHolder {
    public ImageView icon;
    public TextView caption;
    public ImageView shadow;
    public ImageView shadowBottom;
    public View deleteButton;
}
