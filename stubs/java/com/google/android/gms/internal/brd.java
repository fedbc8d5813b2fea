// Stand-in for the Google Mobile Ads settings client: does nothing real.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

public class brd {
    public static brd a(Context context, boolean flag, bri creator) {
        return new brd();
    }

    public void a() throws RemoteException {
    }

    public void a(String appId, com.google.android.gms.a.c_2 wrappedContext) throws RemoteException {
    }
}
