/*
 * Drawable that fills its bounds with one color, drawn as a rounded rectangle when a corner radius
 * is set. The paint color is derived lazily: setColor and setAlpha only mark it dirty, and draw
 * recomputes it once before painting.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public class RoundRectDrawable extends Drawable {
    private int alpha;
    private float cornerRadius;
    private int color;
    /**
     * When true, the paint color no longer matches color and alpha and must be rebuilt on the next
     * draw.
     */
    private boolean dirty;
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint();

    public RoundRectDrawable() {
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.dirty = true;
        // -16777216 is 0xFF000000, opaque black. This makes the default color fully opaque before
        // any alpha is applied.
        setColor(-16777216);
        setAlpha(255);
        setCornerRadius(0);
    }

    public final void setColor(int color) {
        this.color = color;
        this.dirty = true;
        invalidateSelf();
    }

    public final void setCornerRadius(int cornerRadiusInPixels) {
        // The radius is read directly in draw and is not baked into the paint, so dirty does not
        // need to be set here.
        this.cornerRadius = (float) cornerRadiusInPixels;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.bounds.set(getBounds());
        RectF rect = this.bounds;
        float right = rect.right;
        float left = rect.left;
        // Nothing is drawn when the width or height is zero or negative.
        if (right > left) {
            float bottom = rect.bottom;
            float top = rect.top;
            if (bottom > top) {
                if (this.dirty) {
                    // The effective alpha is the color's alpha scaled by alpha/255. For example,
                    // color alpha 128 with setAlpha(128) gives (int)(128*0.502) = 64.
                    this.paint.setColor(Color.argb((int) (((float) Color.alpha(this.color)) * (((float) this.alpha) / 255.0f)), Color.red(this.color), Color.green(this.color), Color.blue(this.color)));
                    this.dirty = false;
                }
                float radius = this.cornerRadius;
                boolean sharpCorners = false;
                // An exactly zero radius uses drawRect instead of drawRoundRect.
                if (radius == 0.0f) {
                    sharpCorners = true;
                }
                if (sharpCorners) {
                    canvas.drawRect(this.bounds, this.paint);
                } else {
                    canvas.drawRoundRect(this.bounds, radius, radius, this.paint);
                }
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        this.dirty = true;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter goes straight onto the paint, so it takes effect without the dirty rebuild.
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // -1 is PixelFormat.OPAQUE and applies only to a fully opaque color with no rounding. This
        // reads both the color's alpha and the setAlpha value.
        if (Color.alpha(this.color) == 255 && this.alpha == 255 && this.cornerRadius <= 0.0f) {
            return -1;
        }
        // 0 is PixelFormat.UNKNOWN and is reported for any translucent color, any alpha below 255,
        // or any rounding.
        return 0;
    }

    /**
     * Delegates to the default constructor for the paint setup, then overrides the black color and
     * zero radius.
     */
    public RoundRectDrawable(int color, int cornerRadiusInPixels) {
        this();
        setColor(color);
        setCornerRadius(cornerRadiusInPixels);
    }
}
