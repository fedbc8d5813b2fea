/*
 * Copies an image from a content URI into the app's private files as a PNG, decoding the whole
 * stream into a bitmap first and opening the output file only after decoding worked.
 */
package com.dalnovex.livescreenwallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves a picked image as bg.png in the app's files folder, where MainSettingsActivity looks for
 * it and the wallpaper reads it.
 */
final class ImageSaver {

    /**
     * Throws when the image can't be read or decoded; bg.png is then left as it was.
     */
    static void saveImage(Uri uri, Context context) throws IOException {
        Bitmap bitmap;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            // decodeStream returns null rather than throwing for bytes that aren't an image; the
            // null is checked after the finally, so the input is closed either way.
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "bg.png"));
        try {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
