/*
 * Draws a rectangle centred on a given point, sized from a target's bounds or stretched to full
 * width, and enlarged on every side by elevation.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.target.Target;

public class RectShape2 implements Shape2 {
    private Rect rect;
    private boolean fullWidth = false;
    private int width = 0;
    private int height = 0;
    private boolean autoUpdate = true;

    public RectShape2(Rect bounds, boolean fullWidth) {
        this.fullWidth = fullWidth;
        height = bounds.height();
        if (fullWidth) {
            // Integer.MAX_VALUE halves to 1073741823 each side, so the drawn rect spans any canvas
            // width.
            width = Integer.MAX_VALUE;
        } else {
            width = bounds.width();
        }
        updateRect();
    }

    private void updateRect() {
        // Integer halving centres the rect on the origin but loses a pixel on odd sizes: width 101
        // gives -50 to 50.
        rect = new Rect(-width/2, -height/2, width/2, height/2);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int elevation) {
        // Empty rects are skipped; x and y shift the origin-centred rect, and elevation pushes
        // each edge outward.
        if (!rect.isEmpty())
            canvas.drawRect(rect.left + x - elevation, rect.top + y - elevation, rect.right + x + elevation, rect.bottom + y + elevation, paint);
    }

    @Override
    public void updateBounds(Target target) {
        if (autoUpdate) {
            Rect bounds = target.getBounds();
            height = bounds.height();
            if (fullWidth) {
                width = Integer.MAX_VALUE;
            } else {
                width = bounds.width();
            }
            updateRect();
        }
    }

    @Override
    public int getHeight() {
        return height;
    }
}
