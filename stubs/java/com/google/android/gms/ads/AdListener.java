// Stand-in for the Google Mobile Ads ad listener: callbacks for a stand-in that serves no real ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    // Called when the ad is closed.
    public void a() {
    }

    // Called when the ad fails to load.
    public void b() {
    }
}
