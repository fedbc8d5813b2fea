// Stand-in for the Google Mobile Ads settings manager: holds the client, does nothing real.
package com.google.android.gms.internal;

public class btk {
    public static final Object a = new Object();
    private static final btk instance = new btk();

    public brd b;

    public static btk a() {
        return instance;
    }
}
