// Stand-in for the image loader: hands on to Picasso 2.5.2.
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class t {
    private final Context context;
    private String url;

    private t(Context context) {
        this.context = context;
    }

    public static t a(Context context) {
        return new t(context);
    }

    public t a(String url) {
        this.url = url;
        return this;
    }

    public void a(ImageView target, Callback callback) {
        Picasso.with(context).load(url).into(target, callback);
    }
}
