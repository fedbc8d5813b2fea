/*
 * Parses the app-list JSON from an async HTTP request into MyApplication's static appList and
 * AdConfig's ad unit IDs, then reports the outcome to the application's listener. When "success"
 * is 1, the list is cleared and refilled in response order. Only the first entry supplies ad IDs,
 * and adIdsLoaded is then set so that activities can build banners. JSON errors, HTTP failures and
 * each retry call onLoadFailed when a listener is set. A "success" other than 1 calls neither
 * listener method.
 */
package com.dalnovex.livescreenwallpaper;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppListHandler extends JsonHttpResponseHandler {
    /**
     * Application whose success flag and listener this handler updates; static state goes to
     * MyApplication.appList and AdConfig.
     */
    final MyApplication application;
    AppListHandler(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.e("Response : ", response.toString());
        try {
            String responseText = String.valueOf(response);
            // Re-parsing the string form yields an equal object, so any later getter behaves as it
            // would on the original response.
            response = new JSONObject(responseText);

            // Stored even when it is not 1; for example, 0 is saved, the list stays as it was and
            // the listener hears nothing.
            this.application.success = response.getInt("success");

            if (this.application.success == 1) {
                JSONArray data = response.getJSONArray("data");
                // The list holds the latest response's entries only.
                MyApplication.appList.clear();
                for (int i = 0; i < data.length(); i++) {

                    JSONObject item = data.getJSONObject(i);

                    // getString throws JSONException for any missing key, which ends the loop;
                    // entries added before it stay in appList and onLoadFailed is called.
                    String app_name = item.getString("app_name");
                    String package_name = item.getString("package_name");
                    String app_icon = item.getString("app_icon");
                    String privacypolicy = item.getString("privacypolicy");
                    String moreapps = item.getString("moreapps");

                    String admob_inter_id = item.getString("admob_inter");
                    String admob_banner_id = item.getString("admob_banner");
                    String admob_native_id = item.getString("admob_native");
                    String admob_app_id = item.getString("admob_appid");

                    MyApplication.AppEntry appEntry = new MyApplication.AppEntry();
                    appEntry.appName = app_name;
                    appEntry.packageName = package_name;
                    appEntry.appIcon = app_icon;
                    appEntry.privacyPolicy = privacypolicy;
                    appEntry.moreApps = moreapps;

                    // Only entry 0 sets the ad IDs; with a two-entry array, AdConfig gets
                    // data[0]'s values and data[1]'s admob fields are read but not stored.
                    if (i == 0){
                        AdConfig.interstitialAdId = admob_inter_id;
                        AdConfig.bannerAdId = admob_banner_id;
                        AdConfig.nativeAdId = admob_native_id;
                        AdConfig.appId = admob_app_id;

                        // Set after all four IDs are assigned, so a reader that sees true also
                        // finds the IDs filled in.
                        AdConfig.adIdsLoaded = true;
                    }
                    MyApplication.appList.add(appEntry);
                }

                // Runs once after the whole array is read; an empty "data" array still counts as
                // success and leaves appList empty.
                if (this.application.listener != null) {
                    this.application.listener.onLoadSuccess();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (this.application.listener != null) {
                this.application.listener.onLoadFailed();
            }
        }

    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String message, Throwable throwable) {
        // Reached when the body is not a JSON object; the raw message is logged before the
        // listener is told.
        Log.e("Response : ", message);
        if (this.application.listener != null) {
            this.application.listener.onLoadFailed();
        }
    }

    @Override
    public final void onRetry(int retryNo) {
        // Each retry reports failure too, so one request can call onLoadFailed several times
        // before it succeeds or fails for good.
        super.onRetry(retryNo);
        if (this.application.listener != null) {
            this.application.listener.onLoadFailed();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // Failure with a JSON body; the body is not read here.
        super.onFailure(statusCode, headers, throwable, response);
        if (this.application.listener != null) {
            this.application.listener.onLoadFailed();
        }
    }
}
