// Stand-in for the Google Mobile Ads banner view: an empty view that serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Loads nothing, where the SDK's AdView requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }

    // It serves no ad, so it takes no room in its container.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
