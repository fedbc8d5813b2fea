// Stand-in for the Google Mobile Ads interstitial: serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    // Set true to hand every interstitial an ad: loads succeed and showing closes it at once.
    public static boolean adAvailable = false;

    public final Slot a = new Slot();
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        a.loaded = adAvailable;
        if (!adAvailable && listener != null) {
            listener.b();
        }
    }

    public final class Slot {
        private boolean loaded;

        // Whether an ad is loaded.
        public boolean a() {
            return loaded;
        }

        // Shows the loaded ad, which is closed at once.
        public void b() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
