package helpers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.notify.image.BitmapCallback;

/**
 * Hands a downloaded bitmap to the wrapped callback on the main thread, so the callback may touch
 * views; the image loader calls back on its own thread.
 */
public final class CallbackWrapper implements BitmapCallback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BitmapCallback callback;

    public CallbackWrapper(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBitmapReady(bitmap);
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(bitmap);
            }
        });
    }
}
