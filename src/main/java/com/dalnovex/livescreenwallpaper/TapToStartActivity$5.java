package com.dalnovex.livescreenwallpaper;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the static trendingApps list from the trending response and shows its row.
 */
final class TapToStartActivity$5 extends JsonHttpResponseHandler {
    final TapToStartActivity val$a;
    TapToStartActivity$5(TapToStartActivity activity) {
        val$a = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.e("Response : ", response.toString());
        try {
            JSONArray data = response.getJSONArray("data");
            TapToStartActivity.trendingApps.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                TapToStartActivity.AppItem appItem = new TapToStartActivity.AppItem();
                appItem.title = item.getString("app_name");
                appItem.packageName = item.getString("package_name");
                appItem.imageUrl = item.getString("app_icon");
                TapToStartActivity.trendingApps.add(appItem);
            }
            TapToStartActivity.showTrendingApps(val$a);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
