// Stand-in for the Google Mobile Ads banner size under its short name: only marker values.
package com.google.android.gms.ads;

public class d_2 extends AdSize {
    public static final d_2 a = new d_2();
    public static final d_2 c = new d_2();
}
