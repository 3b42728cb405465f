/*
 * A foreground-capable linear layout that clips its children to a rounded rectangle with
 * per-corner radii.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bellalor.core.ui.widget.foreground.ForegroundLinearLayout;

public class RoundedCornerLayout extends ForegroundLinearLayout {

    Path clipPath = new Path();
    /**
     * Passed to Path.addRoundRect, which needs eight values: an x and a y radius for each corner.
     * There is no default, so set it before the first draw.
     */
    float[] radii;

    public RoundedCornerLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip covers only child drawing, and the saved count restores the canvas afterwards.
        int count = canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }

    public void setRadii(float[] r) {
        radii = r;
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
