// Stand-in for the ad service's request builder; the request it builds carries nothing.
package com.google.android.gms.ads;

public final class c_2 {
    public Object a() {
        return new Object();
    }
}
