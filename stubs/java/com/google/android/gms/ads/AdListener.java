// Stand-in for the Google Mobile Ads ad listener: callbacks for a stand-in that serves no real ads.
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdLoaded and onAdOpened; this one lacks them.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
