package com.google.a.a;

import com.google.android.gms.internal.aq;

public class d implements android.support.v4.a.b {

    /**
     * The constructor keeps nothing from its argument.
     */
    public d(aq nativeAd) {
    }
}
