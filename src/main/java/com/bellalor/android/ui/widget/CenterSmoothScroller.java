/*
 * Smooth scroller that brings a target item to the vertical middle of the list. While the target
 * is off screen, each progress callback subtracts the scrolled distance from the pending dx and
 * dy. Once both reach zero it starts a new 10000-pixel linear run toward the target. When the
 * target view is found, it is moved by the offset from calculateDyToCenter with a decelerating
 * interpolator lasting at least 400 ms. All durations come from millisPerPixel, which depends on
 * screen density.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class CenterSmoothScroller extends RecyclerView.t {

    protected PointF targetVector;
    protected final LinearInterpolator linearInterpolator = new LinearInterpolator();
    protected final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);

    /**
     * Milliseconds it takes to scroll 1 pixel.
     */
    private final float millisPerPixel;

    protected int dx = 0;
    protected int dy = 0;

    public CenterSmoothScroller(Context context) {
        // This gives 25 ms per inch of travel; at 400 dpi one pixel takes 0.0625 ms.
        millisPerPixel = 25.0f / context.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    protected void a() {
    }

    @Override
    protected void a(View targetView, RecyclerView.u state, a_2 action) {
        final int dyToCenter = calculateDyToCenter(targetView);
        // Example: at 0.0625 ms per pixel, 450 px gives 29 ms, and dividing by 0.3356 gives 87 ms,
        // so the 400 ms floor applies. A zero offset gives 0 ms, and no action is set.
        final int time = calculateTimeForDeceleration(dyToCenter);
        if (time > 0) {
            action.a(0, -dyToCenter, Math.max(400, time), decelerateInterpolator);
        }
    }

    @Override
    protected void a(int dx, int dy, RecyclerView.u state, a_2 action) {
        if (j() == 0) {
            f();
            return;
        }
        this.dx = computeRemainingDelta(this.dx, dx);
        this.dy = computeRemainingDelta(this.dy, dy);
        if (this.dx == 0 && this.dy == 0) {
            updateAction(action);
        }
    }

    @Override
    protected void b() {
        dx = dy = 0;
        targetVector = null;
    }

    protected int calculateTimeForDeceleration(int dx) {
        return (int) Math.ceil(calculateTimeForScrolling(dx) / 0.3356);
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * millisPerPixel);
    }

    protected void updateAction(a_2 action) {
        final PointF scrollVector = computeScrollVectorForPosition(i());

        if (scrollVector != null && (scrollVector.x != 0 || scrollVector.y != 0)) {
            a(scrollVector);
            targetVector = scrollVector;

            dx = (int) (scrollVector.x * 10000);
            dy = (int) (scrollVector.y * 10000);

            // The direction vector is multiplied by 10000. That distance and the duration for
            // 10000 px are each passed with 20 percent added.
            final int time = calculateTimeForScrolling(10000);
            action.a((int) (dx * 1.2f), (int) (dy * 1.2f), (int) (time * 1.2f), linearInterpolator);
        } else {
            action.a(i());
            f();
        }
    }

    /**
     * This returns 0 once the scroll reaches or passes the total. A total of 100 with 30 scrolled
     * leaves 70, while 120 scrolled flips the sign and gives 0. A total of 0 stays 0.
     */
    private int computeRemainingDelta(int total, int didScroll) {
        final int newTotal = total - didScroll;
        return total * newTotal <= 0 ? 0 : newTotal;
    }

    public int calculateDyToCenter(View childView) {
        int dy = 0;
        RecyclerView.i lm = e();
        if (lm != null && lm.g()) {
            final RecyclerView.j lp = (RecyclerView.j) childView.getLayoutParams();
            int top = lm.k(childView) - lp.topMargin;
            int bottom = lm.m(childView) + lp.bottomMargin;

            final int start = lm.F();
            final int end = lm.D() - lm.H();

            // A child lying strictly inside the padded area is left where it is.
            if (top > start && bottom < end) {
                return 0;
            }

            int childHeight = bottom - top;
            int listHeight = end - start - childHeight;

            // The target top is start plus half the free space. For example, start 0, end 1000
            // and a 200 px child at -50 give newTop 400 and dy 450.
            int newTop = start + listHeight / 2;
            int newBottom = newTop + childHeight;

            int startDy = newTop - top;
            int endDy = newBottom - bottom;

            // A child below the middle takes the negative endDy instead. With start 0 and end
            // 1000, a child spanning 900 to 1100 gives newTop 400, startDy -500 and endDy -500.
            if (startDy > 0) {
                dy = startDy;
            } else if (endDy < 0) {
                dy = endDy;
            }
        }
        return dy;
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        RecyclerView.i layoutManager = e();
        if (layoutManager instanceof RecyclerView.t.b) {
            return ((RecyclerView.t.b) layoutManager).d(targetPosition);
        }
        return null;
    }
}
