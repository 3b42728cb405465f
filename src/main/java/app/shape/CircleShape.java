/*
 * Draws a circle centred on a point, its radius half the larger side of a target's bounds, grown
 * by elevation when drawn.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.target.Target;

public class CircleShape implements Shape2 {
    private int radius = 200;
    private boolean autoUpdate = true;

    public static int halfLargerSide(Rect bounds) {
        // A 300 by 100 rect gives 150; integer division drops a half pixel on odd sizes.
        return Math.max(bounds.width(), bounds.height()) / 2;
    }

    public CircleShape() {
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int elevation) {
        // A zero or negative radius skips drawing even when elevation would make it positive.
        if (radius > 0)
            canvas.drawCircle(x, y, radius + elevation, paint);
    }

    @Override
    public void updateBounds(Target target) {
        if (autoUpdate)
            radius = halfLargerSide(target.getBounds());
    }

    @Override
    public int getHeight() {
        return radius * 2;
    }

    public CircleShape(int radius) {
        this.radius = radius;
    }

    public CircleShape(Rect bounds) {
        this(halfLargerSide(bounds));
    }

    public CircleShape(Target target) {
        this(target.getBounds());
    }
}
