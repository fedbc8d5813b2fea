// Stand-in for the Google Mobile Ads settings client creator: does nothing real.
package com.google.android.gms.internal;

import android.content.Context;

public class bri {
    public bri(brd factory, Context context) {
    }
}
