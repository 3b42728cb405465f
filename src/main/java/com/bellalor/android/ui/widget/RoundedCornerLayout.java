/*
 * Linear layout whose children are clipped to a rounded rectangle whose corner radii are set from
 * outside. The clip is built from the canvas size on each draw and applies only while children are
 * drawn. It is removed again afterwards.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bellalor.android.ui.widget.foreground.ForegroundLinearLayout;

public class RoundedCornerLayout extends ForegroundLinearLayout {

    /**
     * Passed to Path.addRoundRect, which takes eight values, an x and y radius for each of the
     * four corners.
     */
    float[] radii;
    /**
     * Reused and reset on each draw so no new path is allocated per frame.
     */
    Path path = new Path();

    public RoundedCornerLayout(Context context) {
        super(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The save count lets restoreToCount remove the clip after the children are drawn.
        int count = canvas.save();
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);

        // Only dispatchDraw is wrapped, so the children are clipped but the layout's own
        // background is not.
        super.dispatchDraw(canvas);

        canvas.restoreToCount(count);
    }

    public void setRadii(float[] radii) {
        // Does not invalidate; the new radii apply from the next draw.
        this.radii = radii;
    }
}
