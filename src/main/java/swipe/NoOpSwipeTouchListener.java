/*
 * A SwipeDismissTouchListener variant that never moves its view. onMove only forwards the event to
 * onRelease, and onUp does nothing beyond null checks. The animation hooks report a zero duration
 * and a zero start value, and updateView leaves the view untouched. The callbacks and distances
 * are still passed to the base class.
 */
package swipe;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.swipedismiss.SwipeDismissTouchListener;

public final class NoOpSwipeTouchListener extends SwipeDismissTouchListener {
    public NoOpSwipeTouchListener(Function1<? super MotionEvent, Unit> onTouch, Function1<? super MotionEvent, Unit> onRelease, Function1<? super View, Unit> onSwiped, Function1<? super View, Unit> onDismiss, float swipeThreshold, float dismissDistance) {
        super(onTouch, onRelease, onSwiped, onDismiss, swipeThreshold, dismissDistance);
        Intrinsics.checkNotNullParameter(onTouch, "onTouch");
        Intrinsics.checkNotNullParameter(onRelease, "onRelease");
        Intrinsics.checkNotNullParameter(onSwiped, "onSwiped");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
    }

    @Override
    public void onMove(View view, MotionEvent e) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(e, "e");
        // No threshold, velocity or translation check happens here, so the view stays where it is
        // while the event still reaches onRelease.
        getOnRelease().invoke(e);
    }

    @Override
    public void onUp(View view, MotionEvent e) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public long getAnimationDuration() {
        // Combined with getStartValue returning 0 and the empty updateView, any animation the base
        // runs has nothing to apply to the view.
        return 0L;
    }

    @Override
    public float getStartValue(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return 0.0f;
    }

    @Override
    public void updateView(View view, ValueAnimator animator) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
