package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by any Maven registry
 * here). The crop screen does not show an editor: it crops the largest centred area of the
 * requested aspect ratio (the whole image when none is set), applies the requested flips and
 * returns the result as the library does.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap turned by degrees and mirrored as asked; the same bitmap when nothing changes.
     */
    public static Bitmap rotateAndFlipBitmap(Bitmap bitmap, int degrees, boolean flipHorizontally, boolean flipVertically) {
        if (bitmap == null || (degrees == 0 && !flipHorizontally && !flipVertically)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws FileNotFoundException {
        OutputStream os = context.getContentResolver().openOutputStream(uri);
        if (os == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            bitmap.compress(format, quality, os);
        } finally {
            try {
                os.close();
            } catch (IOException ignored) {
                // The data is written; a failing close has nothing left to lose.
            }
        }
    }
}
