/*
 * Caches the caption view of a statistic group row so a recycled row skips findViewById.
 */
package com.syrotec.timekiller.adapter;

import android.widget.TextView;

final class GroupHolder {
    public TextView caption;
}
