/*
 * Draws a drawable resource, optionally tinted, into a new square ARGB_8888 bitmap. It returns
 * null when the resource does not resolve or the drawable has no positive intrinsic size.
 */
package app.shortcut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.vk.core.util.d_2;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableBitmapRenderer {
    public static final DrawableBitmapRenderer INSTANCE = new DrawableBitmapRenderer();

    private DrawableBitmapRenderer() {
    }

    public final Bitmap renderIcon(Context context, int drawableRes, int color) {
        Bitmap result;
        Intrinsics.f(context, "context");
        Drawable drawable = com.vk.core.extensions.i_2.e(context, drawableRes);
        if (drawable != null) {
            // A color of 0 means no tint, so fully transparent black cannot be used as a tint
            // color.
            if (color != 0) {
                DrawableBitmapRenderer drawableBitmapRenderer = INSTANCE;
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                drawableBitmapRenderer.getClass();
                // mutate is called before the color filter so the tint applies to this drawable
                // alone and not to others sharing its constant state.
                drawable.mutate();
                drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
            }
            // Drawables with no intrinsic size report a non-positive width or height and produce
            // no bitmap.
            if (drawable.getIntrinsicHeight() <= 0 || drawable.getIntrinsicWidth() <= 0) {
                result = null;
            } else {
                int c = d_2.c(24);
                // The bitmap is square, with its side taken from d_2.c(24), whatever the
                // drawable's intrinsic proportions.
                Bitmap bitmap = Bitmap.createBitmap(c, c, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Rect bounds = drawable.getBounds();
                Intrinsics.e(bounds, "drawable.bounds");
                // The drawable is stretched to fill the canvas. Its original bounds are restored
                // in finally, so it keeps its bounds even if draw throws.
                try {
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } finally {
                    drawable.setBounds(bounds);
                }
                result = bitmap;
            }
            return result;
        }
        return null;
    }
}
