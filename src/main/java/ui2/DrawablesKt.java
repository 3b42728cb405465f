/*
 * Drawable helpers. tintDrawable wraps and mutates the drawable before tinting, so the tint does
 * not spread to other drawables sharing its constant state. scaleDrawable renders a drawable to a
 * bitmap of the requested size and wraps it in a new BitmapDrawable. toBitmap reuses or rescales
 * the existing bitmap of a BitmapDrawable whose config matches. Any other drawable is drawn into a
 * fresh bitmap.
 */
package ui2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DrawablesKt {
    public static final Drawable tintDrawable(Drawable drawable, int color) {
        Intrinsics.checkNotNullParameter(drawable, "$this$tint");
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        Intrinsics.checkNotNullExpressionValue(wrappedDrawable, "wrappedDrawable.mutate()");
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    public static final BitmapDrawable scaleDrawable(Drawable drawable, Resources res, int width, int height) {
        Intrinsics.checkNotNullParameter(drawable, "$this$scale");
        Intrinsics.checkNotNullParameter(res, "res");
        // With a null config, a BitmapDrawable's bitmap is reused or rescaled, and any other
        // drawable is drawn into an ARGB_8888 bitmap.
        Bitmap bitmap = toBitmap(drawable, width, height, null);
        return new BitmapDrawable(res, bitmap);
    }

    private static final Bitmap toBitmap(Drawable drawable, int width, int height, Bitmap.Config config) {
        if (drawable instanceof BitmapDrawable) {
            boolean sameConfig = true;
            if (config != null) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                sameConfig = bitmap.getConfig() == config;
            }
            // A bitmap with another config is redrawn below instead of being reused or scaled
            if (sameConfig) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                // An exact size match returns the drawable's own bitmap, not a copy. The resulting
                // BitmapDrawable then shares its pixels.
                if (width == bitmapDrawable.getIntrinsicWidth() && height == bitmapDrawable.getIntrinsicHeight()) {
                    Bitmap bitmap3 = bitmapDrawable.getBitmap();
                    Intrinsics.checkNotNullExpressionValue(bitmap3, "bitmap");
                    return bitmap3;
                }
                // Any size mismatch makes a new filtered bitmap; for example, a 48x48 bitmap
                // requested at 96x96 is scaled up.
                Bitmap bitmap4 = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                Intrinsics.checkNotNullExpressionValue(bitmap4, "Bitmap.createScaledBitma…map, width, height, true)");
                return bitmap4;
            }
        }
        // Bounds are saved because drawing requires the target size, and they are restored
        // afterwards so the caller's layout of this drawable is unchanged.
        Rect rect = drawable.getBounds();
        int oldLeft = rect.left;
        int oldTop = rect.top;
        int oldRight = rect.right;
        int oldBottom = rect.bottom;
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // width and height must be positive, or createBitmap throws.
        Bitmap bitmap2 = Bitmap.createBitmap(width, height, config);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap2));
        drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "bitmap");
        return bitmap2;
    }
}
