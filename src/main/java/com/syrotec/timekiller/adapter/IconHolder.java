package com.syrotec.timekiller.adapter;

import android.widget.ImageView;

/**
 * Holder kept in a cell's tag.
 */
final class IconHolder {
    ImageView icon;
}
