package swipe;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import c20.l_2;

import d20.h_2;

import s10.s_2;

import app.swipedismiss.SwipeDismissTouchListener;

/**
 * Swipe listener that never moves the view: the animation lasts zero time, starts at 0 and updates
 * nothing.
 */
public final class NoOpSwipeTouchListener extends SwipeDismissTouchListener {
    public NoOpSwipeTouchListener(l_2<? super MotionEvent, s_2> onTouch, l_2<? super MotionEvent, s_2> onRelease, l_2<? super View, s_2> onSwiped, l_2<? super View, s_2> onDismiss, float swipeThreshold, float dismissDistance) {
        super(onTouch, onRelease, onSwiped, onDismiss, swipeThreshold, dismissDistance);
        h_2.f(onTouch, "onTouch");
        h_2.f(onRelease, "onRelease");
        h_2.f(onSwiped, "onSwiped");
        h_2.f(onDismiss, "onDismiss");
    }

    @Override
    public void onMove(View view, MotionEvent e) {
        h_2.f(view, "view");
        h_2.f(e, "e");
        // The only effect is passing the event to the release callback.
        getOnRelease().a(e);
    }

    @Override
    public void onUp(View view, MotionEvent e) {
        // Intentionally does nothing beyond the argument checks.
        h_2.f(view, "view");
        h_2.f(e, "e");
    }

    @Override
    public long getAnimationDuration() {
        return 0L;
    }

    @Override
    public float getStartValue(View view) {
        h_2.f(view, "view");
        return 0.0f;
    }

    @Override
    public void updateView(View view, ValueAnimator animator) {
        h_2.f(view, "view");
        h_2.f(animator, "animator");
    }
}
