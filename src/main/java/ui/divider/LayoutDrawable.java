/*
 * Drawable that paints one filled rectangle, a divider line, placed by a MarginLayout for the
 * current canvas size. The rectangle is cached along with the size it was computed for. It is
 * recomputed when the canvas size changes or when invalidateLayout clears it. Colour, alpha and
 * colour filter all go to one Paint.
 */
package ui.divider;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class LayoutDrawable extends Drawable {

    /**
     * Left, top, right and bottom of the line as returned by computeRect; null means recompute on
     * the next draw.
     */
    private int[] cachedRect;
    /**
     * Line thickness in pixels, default 1, handed to computeRect.
     */
    private int strokeWidth = 1;
    private int[] cachedSize = new int[2];

    final private Paint paint = new Paint();

    private MarginLayout layout;

    public LayoutDrawable(){
        this(null);
    }

    public LayoutDrawable(MarginLayout layout) {
        paint.setColor(0xFFCCCCCC);
        // A null layout is replaced with a default MarginLayout, so draw never sees a null layout.
        this.layout = layout != null ? layout : new MarginLayout();
    }

    public MarginLayout getLayout(){
        return layout;
    }

    public void invalidateLayout() {
        // Clearing the cache forces draw to call computeRect again, which picks up layout changes
        // made through getLayout.
        cachedRect = null;
        invalidateSelf();
    }

    public LayoutDrawable setColor(int color) {
        this.paint.setColor(color);
        return this;
    }

    public LayoutDrawable setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {

        // The size comes from the canvas, not from getBounds, so the line is laid out across the
        // whole canvas.
        int w = canvas.getWidth();
        int h = canvas.getHeight();

        if (cachedRect == null || cachedSize[0] != w || cachedSize[1] != h) {
            cachedRect = layout.computeRect(w, h, strokeWidth);
            cachedSize[0] = w;
            cachedSize[1] = h;
        }

        canvas.drawRect(cachedRect[0], cachedRect[1], cachedRect[2], cachedRect[3], this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getOpacity() {
        // Reported as translucent because the paint colour or alpha may not be opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
