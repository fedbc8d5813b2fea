// Stand-in for the Google Mobile Ads client factory lookup: does nothing real.
package com.google.android.gms.internal;

public class brm {
    public static brd b() {
        return new brd();
    }
}
