// Stand-in for the Google Mobile Ads banner size: only a marker value.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize a = new AdSize();
}
