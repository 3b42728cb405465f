/*
 * Forwards each nested-scroll event to a parent only when it implements this package's
 * NestedScrollParent; any other ViewParent is skipped, with void calls doing nothing and boolean
 * ones returning false.
 */
package app.nestedscroll;

import android.view.View;
import android.view.ViewParent;

public class NestedScrollUtils {

    public static void dispatchStopNestedScroll(ViewParent parent, final View child) {
        if ((parent instanceof NestedScrollParent)) {
            ((NestedScrollParent) parent).onStopNestedScroll(child);
        }
    }

    public static void dispatchNestedScroll(final ViewParent parent, final View child, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
        if ((parent instanceof NestedScrollParent)) {
            ((NestedScrollParent) parent).onNestedScroll(child, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    /**
     * The parent reports what it used by writing into consumed; NestedScrollHelper reads
     * consumed[0] and consumed[1] afterwards to decide its result.
     */
    public static void dispatchNestedPreScroll(final ViewParent parent, final View child, final int dx, final int dy, final int[] consumed) {
        if ((parent instanceof NestedScrollParent)) {
            ((NestedScrollParent) parent).onNestedPreScroll(child, dx, dy, consumed);
        }
    }

    /**
     * A non-implementing parent yields false, the same result as a parent that declines the fling.
     */
    public static boolean dispatchNestedPreFling(final ViewParent parent, final View child, final float velocityX, final float velocityY) {
        if ((parent instanceof NestedScrollParent)) {
            return ((NestedScrollParent) parent).onNestedPreFling(child, velocityX, velocityY);
        }
        return false;
    }

    /**
     * Returning false for a non-implementing parent is what lets
     * NestedScrollHelper.startNestedScroll keep climbing past ordinary layouts to an ancestor that
     * can accept.
     */
    public static boolean dispatchStartNestedScroll(final ViewParent parent, final View child, final View target, final int nestedScrollAxes) {
        if ((parent instanceof NestedScrollParent)) {
            return ((NestedScrollParent) parent).onStartNestedScroll(child, target, nestedScrollAxes);
        }
        return false;
    }

    public static void dispatchNestedScrollAccepted(final ViewParent parent, final View child, final View target, final int nestedScrollAxes) {
        if ((parent instanceof NestedScrollParent)) {
            ((NestedScrollParent) parent).onNestedScrollAccepted(child, target, nestedScrollAxes);
        }
    }
}
