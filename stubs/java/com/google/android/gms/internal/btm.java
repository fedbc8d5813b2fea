// Stand-in for the Google Mobile Ads settings initialisation task: does nothing real.
package com.google.android.gms.internal;

import android.content.Context;

public class btm {
    public btm(btk manager, Context context) {
    }
}
