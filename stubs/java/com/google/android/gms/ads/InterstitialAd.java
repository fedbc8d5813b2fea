// Stand-in for the Google Mobile Ads interstitial: serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    // Set true to hand every interstitial an ad: loads succeed and showing closes it at once.
    public static boolean adAvailable = false;

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = adAvailable;
        // Reported synchronously inside loadAd, while the SDK reports failure later, once its
        // request ends.
        if (!adAvailable && listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Shows the loaded ad, which is closed at once.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
