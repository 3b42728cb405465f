/*
 * Draws one wrapped image scaled to the height of the bounds and repeated across the width. It
 * either tiles edge to edge or draws a fixed number of evenly spaced copies. TintedDrawable
 * supplies the alpha, the tint and the translated canvas.
 */
package app.ui.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class RepeatedDrawable extends TintedDrawable {

    /**
     * A negative value tiles edge to edge, zero draws nothing, and a positive value draws that
     * many copies.
     */
    private int repeatCount = -1;
    private Drawable drawable;

    public RepeatedDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void drawContent(Canvas canvas, int w, int h) {
        drawable.setAlpha(alpha);
        final ColorFilter currentColorFilter = getCurrentColorFilter();
        if (currentColorFilter != null) {
            drawable.setColorFilter(currentColorFilter);
        }

        // Example: a 20 by 10 image in 300 by 30 bounds gives scale 3 and scaledWidth 100. Tiling
        // then draws at x 0, 20, 40, 60 and 80. A repeatCount of 4 gives slots 25 wide, with the
        // first copy spanning 3 to 23 after rounding.
        int height = drawable.getIntrinsicHeight();
        float scale = h / (float) height;
        canvas.scale(scale, scale);

        float scaledWidth = w / scale;

        if (repeatCount < 0) {
            int width = drawable.getIntrinsicWidth();
            for (int x = 0; x < scaledWidth; x += width) {
                drawable.setBounds(x, 0, x + width, height);
                drawable.draw(canvas);
            }
        } else {
            float dx = scaledWidth / repeatCount;
            for (int i = 0; i < repeatCount; i++) {
                int width = drawable.getIntrinsicWidth();
                float cx = dx * (i + 0.5f);
                int left = Math.round(cx - width / 2f);
                int right = Math.round(cx + width / 2f);
                drawable.setBounds(left, 0, right, height);
                drawable.draw(canvas);
            }
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        invalidateSelf();
    }

    @Override
    public Drawable mutate() {
        // Replaces the inner drawable with its mutated form and returns this wrapper, so callers
        // keep the RepeatedDrawable.
        drawable = drawable.mutate();
        return this;
    }

}
