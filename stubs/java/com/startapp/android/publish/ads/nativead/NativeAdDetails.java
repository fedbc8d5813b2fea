// Stand-in for one StartApp native ad: reports nothing anywhere.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds a fixed title and bitmap for one native ad; sendImpression and sendClick do nothing.
 */
public class NativeAdDetails {
    private final String title;
    private final Bitmap image;

    public NativeAdDetails(String title, Bitmap image) {
        this.title = title;
        this.image = image;
    }

    public void sendImpression(Context context) {
    }

    public void sendClick(Context context) {
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
