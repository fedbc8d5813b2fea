// Stand-in for the Google Mobile Ads interstitial under its short name: serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class h extends InterstitialAd {
    public h(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public void a(c_2 request) {
        loadAd(request);
    }
}
