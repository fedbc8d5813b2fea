package com.dalnovex.livescreenwallpaper;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * The start screen's interstitial: once it closes, MainActivity opens as after a plain swipe, and
 * the next interstitial is requested.
 */
final class TapToStartActivity$1 extends AdListener {
    final TapToStartActivity val$a;
    TapToStartActivity$1(TapToStartActivity activity) {
        val$a = activity;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(val$a, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        val$a.startActivity(intent);
        val$a.loadInterstitialAd();
    }
}
