/*
 * Lets a view be dragged upward to dismiss it and keeps it from moving below translation 0. onUp
 * adds each event to the velocity tracker. Once total travel leaves the touch-slop circle, it
 * queues a SwipeDownTranslateAction through the dispatcher. onMove reads the tracker's velocity
 * and picks one of three outcomes: fling the view off upward, dismiss it past a height-based
 * distance, or queue a reset to 0. It then recycles the tracker, lets the parent intercept again
 * and calls onRelease. Both dismiss paths run only when ActionGate allows
 * ContainerPermissionGroup.
 */
package swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.permission.group.ActionGate;
import app.permission.group.AllPermissionGroups;
import app.permission.group.ContainerPermissionGroup;
import app.permission.group.StoragePermissionGroup;

import kotlin.Unit;

import app.swipedismiss.SwipeDismissTouchListener;

public final class SwipeDownTouchListener extends VerticalSwipeDismiss {
    public SwipeDownTouchListener(
            Function1<? super MotionEvent, Unit> onTouch,
            Function1<? super MotionEvent, Unit> onRelease,
            Function1<? super View, Unit> onSwiped,
            Function1<? super View, Unit> onDismiss,
            float swipeThreshold,
            float dismissDistance
    ) {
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

        int height = view.getMeasuredHeight();
        VelocityTracker velocityTracker = getVelocityTracker();

        if (velocityTracker != null) {
            // A unit of 1000 makes getYVelocity report pixels per second, the scale the 500 limit
            // below uses.
            velocityTracker.computeCurrentVelocity(1000);
            // Negative because dismissal here is upward. With height 1000 and swipeThreshold 0.3
            // the view must sit above -300 to pass the distance test.
            float offset = -height * getSwipeThreshold();

            // A fast upward fling dismisses however little the view has moved: -800 px/s
            // qualifies, while -400 or any downward speed does not. If ActionGate refuses, control
            // falls through to the next test.
            if (velocityTracker.getYVelocity() < 0
                    && Math.abs(velocityTracker.getYVelocity()) > 500
                    && ActionGate.isAllowed(getDispatcher(), ContainerPermissionGroup.instance, null, 2, null)) {
                // The target passed is -2.5 × height, for example -2500 for a height of 1000.
                reset(view, -Math.abs(height * 2.5f), true);
            } else if (view.getTranslationY() < offset
                    && ActionGate.isAllowed(getDispatcher(), ContainerPermissionGroup.instance, null, 2, null)) {
                reset(view, -Math.abs(height * 2.5f), true);
                getOnRelease().a(e);
            } else {
                // Neither dismiss condition held, so a reset toward translation 0 is handed to the
                // dispatcher under StoragePermissionGroup rather than run here.
                Function0<Unit> resetAction = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Mask 6: the position and boolean arguments fall back to their default values.
                        SwipeDismissTouchListener.resetWithDefaults(SwipeDownTouchListener.this, view, 0.0f, false, 6, null);
                        return Unit.INSTANCE;
                    }
                };
                getDispatcher().perform(StoragePermissionGroup.instance, resetAction);
            }
        }

        // Recycling comes after every velocity read in this method, so the tracker is not touched
        // again below.
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Allows the parent to intercept touch events again.
            parent.requestDisallowInterceptTouchEvent(false);
        }
        getOnRelease().a(e);
    }

    @Override
    public void onUp(View view, MotionEvent e) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(e, "e");

        // Measured from the down point, not from the previous event, so dx and dy are the total
        // travel of the gesture.
        float dx = e.getX() - getDownPoint().x;
        float dy = e.getY() - getDownPoint().y;

        VelocityTracker tracker = getVelocityTracker();
        if (tracker != null) {
            tracker.addMovement(e);
        }

        // Downward travel while the view is at or below 0 pins it at 0. For example, dy 30 with
        // translationY 0 leaves it at 0 and skips the slop test.
        if (dy > 0.0f && view.getTranslationY() >= 0.0f) {
            view.setTranslationY(0.0f);
            return;
        }

        // Movement counts only outside a circle of radius touch slop × dismissDistance, compared
        // as squared lengths. With slop 8 and dismissDistance 2 the radius is 16, so dx 5, dy -20
        // gives 25 + 400 = 425 > 256 and moves the view.
        float threshold = getViewConfiguration(view).getScaledTouchSlop() * getDismissDistance();
        if (dx * dx + dy * dy > threshold * threshold) {
            // The move is run by the dispatcher under AllPermissionGroups rather than applied
            // directly.
            Function0<Unit> translateAction = new SwipeDownTranslateAction(view, dy);
            getDispatcher().perform(AllPermissionGroups.instance, translateAction);
        }
    }
}
