/*
 * Snaps RecyclerView children to a line chosen by gravity: the start or end edge, the top or
 * bottom, or the center. attachToRecyclerView records the view. findSnapView then picks the child
 * nearest that line through findClosestView, and calculateDistanceToFinalSnap turns that child
 * into an x or y offset. The scroller built by e replays the offset with the 1.7 decelerate
 * interpolator once its target is found. The two OrientationHelper fields are cached and rebuilt
 * when they are bound to a different layout manager; d bounds fling distance only when
 * fixedDistance or distanceFraction is set, and setGravity re-snaps at once.
 */
package ad.core;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

// Gravity values: 17 center, 48 top, 80 bottom, 8388611 start, 8388613 end.
public class GravitySnapHelper extends n_2 {
    /**
     * Passed to action.update in the smooth scroller's onTargetFound, so every smooth snap
     * decelerates with factor 1.7.
     */
    public final DecelerateInterpolator interpolator;
    public RecyclerView recyclerView;
    public int gravity;
    /**
     * Reverse changes the measurements in distanceToEnd, distanceToStart and findClosestView.
     */
    public boolean reverse = false;
    /**
     * Divided by the screen's densityDpi in calculateSpeedPerPixel, so a larger value gives a
     * slower smooth scroll.
     */
    public float flingVelocity = 60.0f;
    /**
     * The value -1 here and -1.0f below both mean unset; while both are unset, d defers to the
     * superclass.
     */
    public int fixedDistance = -1;
    public float distanceFraction = -1.0f;
    /**
     * Caches filled lazily by getHorizontalHelper and getVerticalHelper. getMaxFlingDistance and d
     * also test whether they are null.
     */
    public OrientationHelper horizontalHelper;
    public OrientationHelper verticalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
        this.interpolator = new DecelerateInterpolator(1.7f);
    }

    /**
     * Static accessors let the anonymous scroller in e read this helper's state.
     */
    public static DecelerateInterpolator getInterpolator(GravitySnapHelper helper) {
        return helper.interpolator;
    }

    public static float getFlingVelocity(GravitySnapHelper helper) {
        return helper.flingVelocity;
    }

    public static RecyclerView getRecyclerView(GravitySnapHelper helper) {
        return helper.recyclerView;
    }

    /**
     * For start gravity with F2() false, end with F2() true, top with F2() false, or bottom with
     * F2() true, the test is r2() == l0() - 1. Center gravity accepts either that or m2() == 0,
     * and every other case checks m2() == 0 alone. findClosestView returns null when this holds
     * and ignoreEdgeState is true.
     */
    public final boolean isAtEdge(LinearLayoutManager layoutManager) {
        if (!layoutManager.F2() && this.gravity == 8388611 || layoutManager.F2() && this.gravity == 8388613
                || !layoutManager.F2() && this.gravity == 48 || layoutManager.F2() && this.gravity == 80) {
            return layoutManager.r2() == layoutManager.l0() - 1;
        }
        if (this.gravity == 17) {
            return layoutManager.m2() == 0 || layoutManager.r2() == layoutManager.l0() - 1;
        }
        return layoutManager.m2() == 0;
    }

    /**
     * Returns g(target), unless reverse is set or g(target) is at least half of n(); then it
     * returns g(target) - n(). Example with n() = 100: g = 30 gives 30, and g = 70 gives -30.
     */
    public final int distanceToEnd(View targetView, OrientationHelper helper) {
        int distanceToStart = helper.g(targetView);
        if (this.reverse || distanceToStart >= helper.n() / 2) {
            return distanceToStart - helper.n();
        }
        return distanceToStart;
    }

    /**
     * Does nothing for index -1, for a detached helper, or when e returns null because the layout
     * manager provides no scroll vector.
     */
    public void smoothScrollToPosition(int index) {
        if (index != -1 && this.recyclerView != null && this.recyclerView.getLayoutManager() != null) {
            RecyclerView.SmoothScroller smoothScroller = e(this.recyclerView.getLayoutManager());
            if (smoothScroller != null) {
                smoothScroller.p(index);
                this.recyclerView.getLayoutManager().Z1(smoothScroller);
            }
        }
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView2) {
        if (recyclerView2 != null) {
            // Removes any fling listener already installed on the view before the superclass
            // attaches to it.
            recyclerView2.setOnFlingListener(null);
            this.recyclerView = recyclerView2;
        } else {
            // A null view detaches the helper. After that, smoothScrollToPosition and snapToView
            // do nothing, d defers to the superclass and e returns null.
            this.recyclerView = null;
        }
        try {
            super.attachToRecyclerView(recyclerView2);
        } catch (Throwable e) {
            // failures while attaching are ignored
        }
    }

    /**
     * For every gravity except center, only one distance is filled in. Gravities 48 and 80 fill the
     * y distance from the horizontal-helper slot, and the others fill the x distance from the
     * vertical-helper slot. The other distance stays 0. A layout manager that is not a
     * LinearLayoutManager gets {0, 0}.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (this.gravity != 17) {
            int[] out = new int[2];
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return out;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            boolean verticalGravity = this.gravity == 48 || this.gravity == 80;
            OrientationHelper helper = verticalGravity ? getHorizontalHelper(linearLayoutManager) : getVerticalHelper(linearLayoutManager);
            int axis = verticalGravity ? 1 : 0;
            // Start and top gravity use distanceToEnd, while end and bottom gravity use
            // distanceToStart. The index comes from axis, so the result goes to out[0] or out[1].
            if (this.gravity == 8388611 || this.gravity == 48) {
                out[axis] = distanceToEnd(targetView, helper);
            } else {
                out[axis] = distanceToStart(targetView, helper);
            }
            return out;
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public int[] d(int velocityX, int velocityY) {
        // Falls back to the superclass when detached or before either helper has been cached.
        if (this.recyclerView == null || (this.horizontalHelper == null && this.verticalHelper == null)) {
            return super.d(velocityX, velocityY);
        }
        if (this.fixedDistance == -1 && this.distanceFraction == -1.0f) {
            return super.d(velocityX, velocityY);
        }
        // Runs a Scroller fling from the origin, bounded to ±getMaxFlingDistance on both axes.
        // Example: with fixedDistance 500, a hard fling ends at x = 500 at most.
        int[] out = new int[2];
        Scroller scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
        int maxDistance = getMaxFlingDistance();
        scroller.fling(0, 0, velocityX, velocityY, -maxDistance, maxDistance, -maxDistance, maxDistance);
        out[0] = scroller.getFinalX();
        out[1] = scroller.getFinalY();
        return out;
    }

    @Override
    public RecyclerView.SmoothScroller e(RecyclerView.LayoutManager layoutManager) {
        // Returns null unless the layout manager implements ScrollVectorProvider and a
        // RecyclerView is attached.
        if ((layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) && this.recyclerView != null) {
            return new LinearSmoothScroller(this.recyclerView.getContext()) {
                @Override
                public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                    if (getRecyclerView(GravitySnapHelper.this) != null && getRecyclerView(GravitySnapHelper.this).getLayoutManager() != null) {
                        // The offset is recomputed for the view actually found, and the duration
                        // comes from w over the larger of |dx| and |dy|. A duration of 0 or less
                        // skips the update, so a child that is already aligned gets no extra
                        // motion.
                        int[] snapDistances = GravitySnapHelper.this.calculateDistanceToFinalSnap(getRecyclerView(GravitySnapHelper.this).getLayoutManager(), targetView);
                        int dx = snapDistances[0];
                        int dy = snapDistances[1];
                        int time = w(Math.max(Math.abs(dx), Math.abs(dy)));
                        if (time > 0) {
                            action.update(dx, dy, time, getInterpolator(GravitySnapHelper.this));
                        }
                    }
                }

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Example: the default 60 at 480 dpi gives 0.125 per pixel.
                    return getFlingVelocity(GravitySnapHelper.this) / ((float) displayMetrics.densityDpi);
                }

                @Override
                public int w(int dx) {
                    // Scales x(dx) up by dividing by 0.3 and rounds up; if x returns 30, this
                    // returns 100.
                    return (int) Math.ceil(((double) x(dx)) / 0.3d);
                }
            };
        }
        return null;
    }

    @Override
    public View h(RecyclerView.LayoutManager layoutManager) {
        // Passes ignoreEdgeState as true, so a list at the edge that isAtEdge reports yields no
        // snap view.
        return findSnapView(layoutManager, true);
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilds the helper when none exists or when k() shows it is bound to another layout
        // manager.
        if (this.verticalHelper == null || this.verticalHelper.k() != layoutManager) {
            this.verticalHelper = OrientationHelper.a(layoutManager);
        }
        return this.verticalHelper;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.horizontalHelper == null || this.horizontalHelper.k() != layoutManager) {
            this.horizontalHelper = OrientationHelper.c(layoutManager);
        }
        return this.horizontalHelper;
    }

    /**
     * distanceFraction takes priority over fixedDistance. The fraction multiplies the view height
     * when horizontalHelper is cached, otherwise the width when verticalHelper is cached.
     * Integer.MAX_VALUE means there is no bound. Example: height 800 with fraction 0.5 gives 400,
     * and the cast truncates the result.
     */
    public final int getMaxFlingDistance() {
        if (this.recyclerView == null) {
            return Integer.MAX_VALUE;
        }
        if (this.distanceFraction != -1.0f) {
            int d = 0;
            if (this.horizontalHelper != null) {
                d = this.recyclerView.getHeight();
            } else if (this.verticalHelper != null) {
                d = this.recyclerView.getWidth();
            } else {
                return Integer.MAX_VALUE;
            }
            return (int) (((float) d) * this.distanceFraction);
        } else if (this.fixedDistance != -1) {
            return this.fixedDistance;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Without reverse, the result is d(target) - i() when d(target) is below h() - (h() - i())/2,
     * and d(target) - h() otherwise. With reverse, it is always d(target) - i(). Example: h = 1000
     * and i = 900 give a threshold of 950, so d = 920 returns 20 and d = 980 returns -20.
     */
    public final int distanceToStart(View targetView, OrientationHelper helper) {
        if (!this.reverse) {
            int distanceFromEnd = helper.d(targetView);
            if (distanceFromEnd < helper.h() - ((helper.h() - helper.i()) / 2)) {
                return distanceFromEnd - helper.i();
            }
            return helper.d(targetView) - helper.h();
        }
        return helper.d(targetView) - helper.i();
    }

    public final View findClosestView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int gravity2, boolean ignoreEdgeState) {
        int distance;
        // Returns null when there are no children or the manager is not a LinearLayoutManager.
        if (layoutManager.W() == 0 || !(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (!ignoreEdgeState || !isAtEdge(linearLayoutManager)) {
            int closestDistance = Integer.MAX_VALUE;
            View closestView = null;
            // The center line is n() + o()/2 when Z() is true, otherwise h()/2.
            int center = layoutManager.Z() ? helper.n() + (helper.o() / 2) : helper.h() / 2;
            boolean leftGravity = gravity2 == 8388611;
            boolean rightGravity = gravity2 == 8388613;
            for (int i = 0; i < linearLayoutManager.W(); i++) {
                View view = linearLayoutManager.V(i);
                if (leftGravity) {
                    if (this.reverse) {
                        distance = helper.n() - helper.g(view);
                    } else {
                        distance = helper.g(view);
                    }
                } else if (rightGravity) {
                    if (this.reverse) {
                        distance = helper.i() - helper.d(view);
                    } else {
                        distance = helper.d(view) - helper.h();
                    }
                } else {
                    // For center gravity, each child is measured by its midpoint g + e/2 against
                    // the center line.
                    distance = (helper.g(view) + (helper.e(view) / 2)) - center;
                }
                int absDistance = Math.abs(distance);
                // The strict less-than keeps the earlier child when two children are equally
                // close.
                if (absDistance < closestDistance) {
                    closestDistance = absDistance;
                    closestView = view;
                }
            }
            return closestView;
        }
        return null;
    }

    public final View findSnapView(RecyclerView.LayoutManager layoutManager, boolean ignoreEdgeState) {
        // Center, start and end gravity measure with the vertical-helper slot. Top and bottom
        // gravity use the horizontal-helper slot with start and end measuring, and any other
        // gravity gives null.
        if (this.gravity == 17) {
            return findClosestView(layoutManager, getVerticalHelper(layoutManager), 17, ignoreEdgeState);
        }
        if (this.gravity == 48) {
            return findClosestView(layoutManager, getHorizontalHelper(layoutManager), 8388611, ignoreEdgeState);
        }
        if (this.gravity == 80) {
            return findClosestView(layoutManager, getHorizontalHelper(layoutManager), 8388613, ignoreEdgeState);
        }
        if (this.gravity == 8388611) {
            return findClosestView(layoutManager, getVerticalHelper(layoutManager), 8388611, ignoreEdgeState);
        }
        if (this.gravity == 8388613) {
            return findClosestView(layoutManager, getVerticalHelper(layoutManager), 8388613, ignoreEdgeState);
        }
        return null;
    }

    public void setGravitySmooth(int gravity2) {
        setGravity(gravity2, true);
    }

    /**
     * A gravity equal to the current one does nothing. smoothScroll must not be null, because
     * snapToView unboxes it.
     */
    public void setGravity(int gravity2, Boolean smoothScroll) {
        if (this.gravity != gravity2) {
            this.gravity = gravity2;
            snapToView(smoothScroll);
        }
    }

    public final void snapToView(Boolean smoothScroll) {
        if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            // Passes ignoreEdgeState as false, so the snap runs even when the list is at an edge.
            View snapView = findSnapView(layoutManager, false);
            if (snapView != null) {
                int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
                if (smoothScroll.booleanValue()) {
                    this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
                } else {
                    this.recyclerView.scrollBy(snapDistance[0], snapDistance[1]);
                }
            }
        }
    }
}
