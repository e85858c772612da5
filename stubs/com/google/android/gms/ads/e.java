// Stand-in for the ad service's banner view: an empty view that loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class e extends View {
    public e(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A banner's slot: the full width and 50dp high.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void a(String adUnitId) {
    }

    public void a(d size) {
    }

    public void a(Object request) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
