/*
 * Holds the same views as CellHolder except the caption and the time container. It is a field-only
 * bag, so every field is null until the code that builds the row assigns it.
 */
package com.syrotec.timekiller.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.timekiller.components.CheckableImageView;

/**
 * Holder stored in a countdown row's tag.
 */
final class CountdownHolder {
    public CheckableImageView checkableImage;
    public ImageView shadow;
    public ImageView shadowBottom;
    public TextView timeLeft;
    public TextView timeDescLeft;
    public TextView timeRight;
    public TextView timeDescRight;
    public TextView description;
}
