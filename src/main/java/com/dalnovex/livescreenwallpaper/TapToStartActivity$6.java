package com.dalnovex.livescreenwallpaper;

import android.util.Log;

import com.b.a.a.g;

import org.json.JSONObject;

/**
 * Logs the answer to the first-install download-count report.
 */
final class TapToStartActivity$6 extends g {
    final TapToStartActivity val$a;
    TapToStartActivity$6(TapToStartActivity activity) {
        val$a = activity;
    }

    @Override
    public final void a(JSONObject response) {
        Log.e("Response : ", response.toString());
    }
}
