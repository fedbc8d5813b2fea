// Stand-in for the StartApp full-screen ad: serves no real ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    // Set true to hand it an ad: showAd reports displayed, then hidden at once.
    public static boolean adAvailable = false;

    public StartAppAd(Context context) {
    }

    /**
     * Does nothing, where StartApp's static showAd shows a full-screen ad.
     */
    public static void showAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        if (adAvailable) {
            listener.adDisplayed(this);
            listener.adHidden(this);
        } else {
            listener.adNotDisplayed(this);
        }
    }
}
