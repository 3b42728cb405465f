/*
 * Glide's roundedCorners rounds the source by radius. When color is not 0, the result is copied
 * onto a new pooled bitmap filled with that color. The identity methods cover both radius and
 * color, so each pair is cached separately. outWidth and outHeight are not used; the size follows
 * the rounded bitmap.
 */
package transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners by radius pixels. The area cut off at the corners is filled with color
 * (0 leaves it transparent).
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "transformations.RoundedCornersTransformation.1";

    private final int radius;
    private final int color;

    public RoundedCornersTransformation(int radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, radius);
        if (color == 0) {
            return rounded;
        }
        // The color fill goes under the rounded image, so it shows only where the corners are
        // transparent.
        Bitmap result = pool.get(rounded.getWidth(), rounded.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(rounded, 0, 0, null);
        // The intermediate bitmap goes back to the pool once copied, unless it is the input
        // itself, which this method does not own.
        if (rounded != toTransform) {
            pool.put(rounded);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31 + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Radius and color are written as two 4-byte ints after the ID.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(color).array());
    }
}
