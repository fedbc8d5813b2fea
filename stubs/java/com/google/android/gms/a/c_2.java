// Stand-in for the Google Play services object wrapper: just holds the object.
package com.google.android.gms.a;

public class c_2 {
    private final Object object;

    private c_2(Object object) {
        this.object = object;
    }

    public static c_2 a(Object object) {
        return new c_2(object);
    }
}
