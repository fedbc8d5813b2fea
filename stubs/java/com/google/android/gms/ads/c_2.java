// Stand-in for the Google Mobile Ads ad request under its short name: carries nothing.
package com.google.android.gms.ads;

public class c_2 extends AdRequest {
    public static class a_2 extends AdRequest.Builder {
        @Override
        public a_2 a(String deviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
