package com.dalnovex.livescreenwallpaper;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Logs the answer to the first-install download-count report.
 */
final class TapToStartActivity$6 extends JsonHttpResponseHandler {
    final TapToStartActivity val$a;
    TapToStartActivity$6(TapToStartActivity activity) {
        val$a = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.e("Response : ", response.toString());
    }
}
