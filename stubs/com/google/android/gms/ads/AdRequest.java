// Stand-in for the ad service's request and its builder; the request it builds carries nothing.
package com.google.android.gms.ads;

/**
 * Builds an empty request, carrying nothing.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
