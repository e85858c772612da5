package com.syrotec.timekiller.adapter;

import android.widget.ImageView;

/**
 * Holder kept in a cell's tag; the byte constructor only forwards to the private one.
 */
final class IconHolder {
    ImageView icon;

    private IconHolder() {
    }

    IconHolder(byte b) {
        this();
    }
}
