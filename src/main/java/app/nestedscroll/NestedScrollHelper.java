/*
 * Handles the child side of nested scrolling for one target view, working with ancestors that
 * implement this package's NestedScrollParent. startNestedScroll walks up the parents until one
 * accepts, then remembers it. The dispatch methods forward scroll, pre-scroll and pre-fling events
 * to that parent through NestedScrollUtils, and stopNestedScroll notifies it and forgets it. Every
 * dispatch does nothing and returns false unless scrolling is enabled and a parent has been found,
 * so start must come before the rest.
 */
package app.nestedscroll;

import android.view.View;
import android.view.ViewParent;

import com.huawei.openalliance.ad.ppskit.views.linkscroll.LinkScrollWebView;

public class NestedScrollHelper {

    private final View targetView;
    /**
     * Starts false, so nothing nests until setNestedScrollingEnabled(true) is called.
     */
    private boolean nestedScrollingEnabled;
    /**
     * Ancestor that accepted the current nested scroll; it is non-null only between a successful
     * startNestedScroll and stopNestedScroll.
     */
    private ViewParent nestedScrollParent;
    /**
     * Scratch array for dispatchNestedPreScroll when the caller passes no consumed array; it is
     * allocated on first need and then reused.
     */
    private int[] nestedOffset;

    public NestedScrollHelper(final View view) {
        targetView = view;
    }

    public void resetLinkScroll(final View view) {
        if (view instanceof LinkScrollable) {
            ((LinkScrollWebView) view).h();
        }
    }

    public void setNestedScrollingEnabled(final boolean enabled) {
        // The link-scroll reset runs whenever the old state was enabled, whatever the new value
        // is.
        if (nestedScrollingEnabled) {
            resetLinkScroll(targetView);
        }
        nestedScrollingEnabled = enabled;
    }

    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    public boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        if (isNestedScrollingEnabled()) {
            ViewParent parent = nestedScrollParent;
            if (parent != null) {
                return NestedScrollUtils.dispatchNestedPreFling(parent, targetView, velocityX, velocityY);
            }
        }
        return false;
    }

    public boolean startNestedScroll(int axes) {
        // A scroll already in progress counts as started, and no new parent search is done.
        if (hasNestedScrollingParent()) {
            return true;
        }
        if (isNestedScrollingEnabled()) {
            ViewParent firstParent = targetView.getParent();
            View child = targetView;
            ViewParent parent = firstParent;
            // Walks the ancestors from the direct parent upward. child tracks the View just below
            // parent on the path to the target. Reaching a null parent means no ancestor accepted,
            // which leaves nestedScrollParent unset.
            for (; ; ) {
                if (parent == null) {
                    return false;
                }
                if (NestedScrollUtils.dispatchStartNestedScroll(parent, child, targetView, axes)) {
                    break;
                }
                if ((parent instanceof View)) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
            nestedScrollParent = parent;
            NestedScrollUtils.dispatchNestedScrollAccepted(parent, child, targetView, axes);

            return true;
        }
        return false;
    }

    public boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, int dyUnconsumed, final int[] offsetInWindow) {
        if (isNestedScrollingEnabled() && nestedScrollParent != null) {
            if ((dxConsumed != 0) || (dyConsumed != 0) || (dxUnconsumed != 0) || (dyUnconsumed != 0)) {
                int startX = 0;
                int startY = 0;
                // offsetInWindow ends up holding how far the target moved in the window while the
                // parent handled the scroll; for example, moving from y 300 to 280 gives
                // offsetInWindow[1] = -20. The result is true whenever any delta was non-zero,
                // whatever the parent did.
                if (offsetInWindow != null) {
                    targetView.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                NestedScrollUtils.dispatchNestedScroll(nestedScrollParent, targetView, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                if (offsetInWindow != null) {
                    targetView.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            }
            // All deltas zero: nothing is dispatched, the offset is reported as zero and the
            // method returns false.
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed, final int[] offset) {
        if (isNestedScrollingEnabled() && nestedScrollParent != null) {
            if ((dx != 0) || (dy != 0)) {
                int startX = 0;
                int startY = 0;
                if (offset != null) {
                    targetView.getLocationInWindow(offset);
                    startX = offset[0];
                    startY = offset[1];
                }
                // A null consumed array is replaced by the reused scratch array so the parent
                // always has somewhere to write. It is cleared before dispatch so leftover values
                // cannot count as consumption.
                int[] cons = consumed;
                if (consumed == null) {
                    if (nestedOffset == null) {
                        nestedOffset = new int[2];
                    }
                    cons = nestedOffset;
                }
                cons[0] = 0;
                cons[1] = 0;
                NestedScrollUtils.dispatchNestedPreScroll(nestedScrollParent, targetView, dx, dy, cons);

                if (offset != null) {
                    targetView.getLocationInWindow(offset);
                    offset[0] -= startX;
                    offset[1] -= startY;
                }
                // True only when the parent consumed some of dx or dy; for example, dy 30 with the
                // parent taking 10 leaves cons[1] = 10 and returns true.
                if ((cons[0] != 0) || (cons[1] != 0)) {
                    return true;
                }
            } else if (offset != null) {
                offset[0] = 0;
                offset[1] = 0;
            }
        }
        return false;
    }

    public boolean hasNestedScrollingParent() {
        return nestedScrollParent != null;
    }

    /**
     * With no parent this does nothing; otherwise the parent is told and the field is cleared, so
     * a later startNestedScroll searches again.
     */
    public void stopNestedScroll() {
        final ViewParent p = nestedScrollParent;
        if (p != null) {
            NestedScrollUtils.dispatchStopNestedScroll(p, targetView);
            nestedScrollParent = null;
        }
    }
}
