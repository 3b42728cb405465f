/*
 * Callbacks an ancestor implements to take part in nested scrolling from NestedScrollHelper:
 * onStartNestedScroll decides acceptance, followed by onNestedScrollAccepted, then pre-scroll,
 * scroll and pre-fling, and onStopNestedScroll at the end.
 */
package app.nestedscroll;

import android.view.View;

public interface NestedScrollParent {
    void onNestedScrollAccepted(View child, View target, int nestedScrollAxes);

    boolean onNestedPreFling(View target, float velocityX, float velocityY);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);

    void onStopNestedScroll(View child);

    boolean onStartNestedScroll(View child, View target, int nestedScrollAxes);
}
