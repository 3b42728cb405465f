/*
 * Contract for shapes drawn at a point with elevation, resized from a target's bounds, and
 * reporting their height.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.target.Target;

public interface Shape2 {
    void draw(Canvas canvas, Paint paint, int x, int y, int elevation);

    void updateBounds(Target target);

    int getHeight();
}
