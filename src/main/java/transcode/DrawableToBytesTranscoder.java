/*
 * Turns a Glide drawable resource into bytes by delegating on the drawable's runtime type. A
 * BitmapDrawable's bitmap is wrapped in a pooled BitmapResource for the bitmap transcoder, and a
 * GifDrawable resource goes to the GIF transcoder unchanged. Any other drawable type yields null.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // A new BitmapResource around the drawable's bitmap and the pool gives the bitmap
            // transcoder the Resource<Bitmap> it expects.
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            return this.gifTranscoder.transcode(castToGif(toTranscode), options);
        }
        return null;
    }

    /**
     * The cast only changes the generic type, and the instanceof check before the call is what
     * ensures the held object is a GifDrawable.
     */
    private static Resource<GifDrawable> castToGif(Resource<Drawable> toCast) {
        return (Resource<GifDrawable>) (Resource) toCast;
    }
}
