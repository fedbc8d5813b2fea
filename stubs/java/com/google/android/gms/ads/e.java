// Stand-in for the Google Mobile Ads banner view under its short name: serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class e extends AdView {
    public e(Context context) {
        super(context);
    }

    public void a(c_2 request) {
        loadAd(request);
    }
}
