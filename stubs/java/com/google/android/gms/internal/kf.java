// Stand-in for the Google Mobile Ads logger: writes to the Android log.
package com.google.android.gms.internal;

import android.util.Log;

public class kf {
    public static void c(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
