// Stand-in for the ad service's banner sizes.
package com.google.android.gms.ads;

public final class d {
    public static final d g = new d();
}
