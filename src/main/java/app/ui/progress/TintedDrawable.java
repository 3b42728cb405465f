/*
 * Base drawable that keeps alpha, an explicit color filter and a tint, and leaves drawing to
 * drawContent on a canvas translated to the top-left of the bounds. A tint list plus tint mode
 * become one PorterDuffColorFilter, rebuilt on each tint change and each state change. An explicit
 * color filter takes precedence over it in getCurrentColorFilter. Subclasses apply alpha and the
 * current filter themselves.
 */
package app.ui.progress;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

abstract class TintedDrawable extends Drawable implements TintableDrawable {

    protected int alpha = 255;
    protected ColorFilter colorFilter;
    protected ColorStateList tintList;
    protected PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    protected PorterDuffColorFilter tintColorFilter;

    private TintedDrawable.DrawableState constantState = new DrawableState();

    /**
     * Returns true whenever a filter is built, even with an unchanged color; when the filter is
     * cleared, it returns true only if one existed. The color is the tint list's entry for the
     * current state, or transparent if none matches.
     */
    private boolean updateTintColorFilter() {
        if (tintList == null || tintMode == null) {
            boolean changed = tintColorFilter != null;
            tintColorFilter = null;
            return changed;
        } else {
            int color = tintList.getColorForState(getState(), Color.TRANSPARENT);
            tintColorFilter = new PorterDuffColorFilter(color, tintMode);
            return true;
        }
    }

    protected ColorFilter getCurrentColorFilter() {
        return colorFilter != null ? colorFilter : tintColorFilter;
    }

    protected abstract void drawContent(Canvas canvas, int width, int height);

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        // Zero-width or zero-height bounds skip drawContent entirely.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }

        // Saving first means the translation, and any scaling done in drawContent, is undone by
        // restoreToCount.
        int restoreToCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);

        drawContent(canvas, bounds.width(), bounds.height());

        canvas.restoreToCount(restoreToCount);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Reports stateful only for a tint list that varies by state, which is when rebuilding the
     * filter in onStateChange matters.
     */
    @Override
    public boolean isStateful() {
        return tintList != null && tintList.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateTintColorFilter();
    }

    @Override
    public void setAlpha(int newAlpha) {
        if (this.alpha != newAlpha) {
            this.alpha = newAlpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTint(int color) {
        setTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
        if (updateTintColorFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (updateTintColorFilter()) {
            invalidateSelf();
        }
    }

    private class DrawableState extends ConstantState {
        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            // Returns this same instance, so drawables obtained from the constant state share all
            // alpha, tint and filter fields with it.
            return TintedDrawable.this;
        }
    }

}
