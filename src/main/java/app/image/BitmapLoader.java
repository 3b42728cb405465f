/*
 * Declares one asynchronous operation: load a Bitmap from a source string.
 */
package app.image;

import android.graphics.Bitmap;

import async.AsyncResult;

public interface BitmapLoader {
    AsyncResult<Bitmap> loadBitmap(String source);
}
