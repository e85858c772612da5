/*
 * A field-only bag with no behaviour: whoever inflates a row fills these public fields and later
 * reads them back, so each one stays null until that code sets it.
 */
package com.syrotec.timekiller.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.timekiller.components.CheckableImageView;

/**
 * Caches a timekiller row's views, so findViewById runs once per inflated row.
 */
final class CellHolder {
    public CheckableImageView checkableImage;
    public ImageView shadow;
    public ImageView shadowBottom;
    public TextView timeLeft;
    public TextView timeDescLeft;
    public TextView timeRight;
    public TextView timeDescRight;
    public TextView caption;
    public TextView description;
    public LinearLayout time;
}
