// Stand-in for the cross-promotion click report's response handler: logs the response.
package com.a.a;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ClickReportHandler extends JsonHttpResponseHandler {
    public ClickReportHandler(b_2 loader) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Log.d("ClickReportHandler", "click report: " + response);
    }
}
