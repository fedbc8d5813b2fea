// Stand-in for the Google Mobile Ads banner size: only marker values.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Unlike the SDK's sizes, these carry no width or height.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
}
