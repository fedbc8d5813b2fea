// Stand-in for the StartApp native ad loader: serves no real ads.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    // Fill to hand loads these ads; while empty, loads fail.
    public static ArrayList<NativeAdDetails> ads = new ArrayList<>();

    private ArrayList<NativeAdDetails> loaded = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        loaded = new ArrayList<>(ads);
        // The listener runs synchronously inside loadAd, whereas StartApp calls back after its
        // request finishes.
        if (loaded.isEmpty()) {
            listener.onFailedToReceiveAd(this);
        } else {
            listener.onReceiveAd(this);
        }
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return loaded;
    }
}
