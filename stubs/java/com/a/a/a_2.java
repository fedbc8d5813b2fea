// Stand-in for the cross-promotion exit ad: shows nothing and reports it closed at once.
package com.a.a;

import android.app.Activity;

public class a_2 {
    public a_3 c;

    public a_2(Activity activity) {
    }

    public void a() {
        if (c != null) {
            c.a();
        }
    }

    public interface a_3 {
        void a();
    }
}
