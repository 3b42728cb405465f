/*
 * Loads a bitmap from a URL and delivers it through an AsyncResult. loadBitmap wraps loadImage in
 * AsyncResult.create, and loadImage passes the URL and a SizedTarget to the image request chain.
 * The target's callbacks then complete the emitter: the ready bitmap becomes onSuccess and a
 * failed load becomes onError.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.selvalix.SelvaLixCore;

import reactive.AsyncResult;
import reactive.Emitter;

import target.SizedTarget;

import transition.ResourceTransition;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoader implements app.image.BitmapLoader {
    public static final BitmapLoader INSTANCE = new BitmapLoader();

    private BitmapLoader() {
    }

    private static final void loadImage(int width, int height, final String url, final Emitter emitter) {
        Intrinsics.f(url, "$url");

        // Any non-positive size becomes Integer.MIN_VALUE before it reaches SizedTarget. For
        // example, the one-argument loadBitmap passes 0 and 0, so both sides become
        // Integer.MIN_VALUE, while a width of 48 is passed as 48.
        final int internalWidth = width > 0 ? width : Integer.MIN_VALUE;
        final int internalHeight = height > 0 ? height : Integer.MIN_VALUE;
        com.bumptech.glide.b_2.u(SelvaLixCore.INSTANCE.getConfig().getContext())
                .j()
                .M0(url)
                .B0(new SizedTarget<Bitmap>(internalWidth, internalHeight) {
                    @Override
                    public void onResourceReady(Bitmap resource, ResourceTransition<? super Bitmap> transition) {
                        Intrinsics.f(resource, "resource");
                        emitter.onSuccess(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The URL is put in the message so a failure can be traced back to its
                        // image.
                        emitter.onError(new IllegalStateException("Failed to load " + url));
                    }
                });
    }

    @Override
    public AsyncResult<Bitmap> loadBitmap(String url) {
        Intrinsics.f(url, "url");
        // Zero for both sizes takes the Integer.MIN_VALUE path in loadImage.
        return loadBitmap(url, 0, 0);
    }

    public AsyncResult<Bitmap> loadBitmap(final String url, final int width, final int height) {
        Intrinsics.f(url, "url");
        AsyncResult<Bitmap> result = AsyncResult.create(emitter -> loadImage(width, height, url, emitter));
        Intrinsics.e(result, "create { emitter ->\n    \u2026    }\n            )\n    }");
        return result;
    }
}
