/*
 * Holds three attribute-id arrays that are built once in a static initializer. Each array can be
 * passed to obtainStyledAttributes, where an attribute's position in the array is the index used
 * to read it back.
 */
package com.syrotec.timekiller;

import com.syrotec.timekiller.free.R;

// Styleable attribute arrays.
public final class Styleables {
    public static final int[] singleAttr;
    public static final int[] quadAttr;
    public static final int[] pairAttr;

    static {
        singleAttr = new int[]{R.attr.cellBackground};
        quadAttr = new int[]{2130772102, 2130772103, 2130772104, 2130772105};
        pairAttr = new int[]{R.attr.numDescription, R.attr.numBackground};
    }
}
