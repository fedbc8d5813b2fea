// Stand-in for the cross-promotion click report's response handler: logs the response.
package com.a.a;

import android.util.Log;

import org.json.JSONObject;

public class b_2$3 extends com.b.a.a.g {
    public b_2$3(b_2 loader) {
    }

    @Override
    public void a(JSONObject response) {
        Log.d("b_2", "click report: " + response);
    }
}
