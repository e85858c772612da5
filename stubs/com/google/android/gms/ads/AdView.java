// Stand-in for the ad service's banner view: an empty view that loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A blank view, always full width and 50dp high, that never loads ads.
 */
public final class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A banner's slot: the full width and 50dp high.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
