/*
 * Lets a view be dragged downward from its start translation to dismiss it and keeps it from
 * rising above that start. All positions are measured relative to getStartTranslationY. onUp adds
 * each event to the velocity tracker, and once total travel leaves the touch-slop circle it queues
 * a SwipeUpTranslateAction. onMove picks a downward fling, a dismiss past a height-based distance,
 * or a queued reset to the start translation. It then recycles the tracker, lets the parent
 * intercept again and calls onRelease. Both dismiss paths need ActionGate to allow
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

public final class SwipeUpTouchListener extends VerticalSwipeDismiss {
    public SwipeUpTouchListener(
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
        int height = view.getMeasuredHeight();
        // isDriver becomes true only for a downward velocity, and it is read only when a tracker
        // exists.
        boolean isDriver = false;

        VelocityTracker velocityTracker = getVelocityTracker();
        if (velocityTracker != null) {
            // Velocity is computed in pixels per second, matching the 500 limit below.
            velocityTracker.computeCurrentVelocity(1000);
            // Relative to the start translation: a view that starts at 100 and now sits at 400 has
            // offset 300.
            float offset = getRelativeTranslationY(view);
            // With height 1000 and swipeThreshold 0.3 the view must be more than 300 px below its
            // start to dismiss by distance.
            float threshold = height * getSwipeThreshold();

            if (velocityTracker.getYVelocity() > 0) {
                isDriver = true;
            }

            // A downward fling faster than 500 px/s dismisses whatever the offset. If ActionGate
            // refuses, control falls through to the distance test.
            if (isDriver
                    && Math.abs(velocityTracker.getYVelocity()) > 500
                    && ActionGate.isAllowed(getDispatcher(), ContainerPermissionGroup.instance, null, 2, null)) {
                // The target is start + 2.5 × height, for example 100 + 2500 = 2600 for start 100
                // and height 1000.
                reset(view,
                        getStartTranslationY() + Math.abs(height * 2.5f),
                        true);
            } else if (offset > threshold
                    && ActionGate.isAllowed(getDispatcher(), ContainerPermissionGroup.instance, null, 2, null)) {
                reset(view,
                        getStartTranslationY() + Math.abs(height * 2.5f),
                        true);
                getOnRelease().a(e);
            } else {
                // Neither dismiss condition held, so a reset to the start translation is queued
                // under StoragePermissionGroup instead of run here.
                Function0<Unit> resetAction = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Mask 4: the boolean argument falls back to its default value.
                        SwipeDismissTouchListener.resetWithDefaults(SwipeUpTouchListener.this, view,
                                getRestingTranslationY(SwipeUpTouchListener.this), false, 4, null);
                        return Unit.INSTANCE;
                    }
                };
                getDispatcher().perform(StoragePermissionGroup.instance, resetAction);
            }

            // Recycled inside the null check, after the last velocity read.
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
        // Measured from the down point, so dy is the total vertical travel since the gesture
        // began.
        float dx = e.getX() - getDownPoint().x;
        float dy = e.getY() - getDownPoint().y;

        VelocityTracker velocityTracker = getVelocityTracker();
        if (velocityTracker != null) {
            velocityTracker.addMovement(e);
        }

        // Upward travel while the view is at or above its start snaps it back to the start, so it
        // never rises past rest and the slop test is skipped.
        if (dy < 0.0f && getRelativeTranslationY(view) <= 0.0f) {
            view.setTranslationY(getStartTranslationY());
            return;
        }

        // Squared lengths are compared against a radius of touch slop × dismissDistance. With slop
        // 8 and dismissDistance 2, dx 5, dy 20 gives 425 > 256 and moves the view.
        float slop = getViewConfiguration(view).getScaledTouchSlop() * getDismissDistance();
        if (dx * dx + dy * dy > slop * slop) {
            // This listener is passed along so the action can read the start translation and
            // offset through the static accessors below.
            Function0<Unit> translateAction = new SwipeUpTranslateAction(view, this, dy);
            getDispatcher().perform(AllPermissionGroups.instance, translateAction);
        }
    }

    /**
     * Positive when the view sits below its start translation, negative above it.
     */
    private float getRelativeTranslationY(View view) {
        return view.getTranslationY() - getStartTranslationY();
    }

    /**
     * These static accessors let SwipeUpTranslateAction and the anonymous reset action reach the
     * start translation and the private relative offset.
     */
    public static final float getRestingTranslationY(SwipeUpTouchListener listener) {
        return listener.getStartTranslationY();
    }

    public static final float getViewOffset(SwipeUpTouchListener listener, View view) {
        return listener.getRelativeTranslationY(view);
    }
}
