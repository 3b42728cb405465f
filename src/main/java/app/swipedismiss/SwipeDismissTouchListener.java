/*
 * Base for swipe-to-dismiss gestures on a view. onDown captures the touch point, the view's
 * vertical translation and a fresh VelocityTracker, and stops the parent from intercepting.
 * Subclasses implement onMove and onUp using these values through the protected getters. reset
 * animates from getStartValue to a target, sending each frame to the subclass's updateView. When
 * that animation ends, reset goes through the ActionGate dispatcher and then optionally calls
 * onDismiss.
 */
package app.swipedismiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import app.permission.group.ActionGate;
import app.permission.group.ContactsPermissionGroup;
import app.permission.group.ContainerPermissionGroup;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import interpolators.DismissInterpolator;

public abstract class SwipeDismissTouchListener implements SwipeDismissCallback {
    private final Function1<MotionEvent, Unit> onTouch;
    private final Function1<MotionEvent, Unit> onRelease;
    private final Function1<View, Unit> onSwiped;
    private final Function1<View, Unit> onDismiss;
    /**
     * Both distances are stored as given and exposed to subclasses through getters, and nothing in
     * this class reads them.
     */
    private final float swipeThreshold;
    private final float dismissDistance;
    private final ActionGate dispatcher;
    /**
     * Reused across gestures: onDown overwrites its coordinates in place instead of allocating a
     * new point.
     */
    private PointF downPoint;
    /**
     * Null before the first down event, then replaced with a newly obtained tracker on every
     * onDown, so an earlier swipe's samples do not carry over.
     */
    private VelocityTracker velocityTracker;
    private float startTranslationY;
    private ViewConfiguration viewConfiguration;

    /**
     * Static bridge that the animator's update listener calls on each frame, forwarding the
     * animator to the subclass's updateView.
     */
    private static final void forwardAnimationUpdate(SwipeDismissTouchListener listener, View view, ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(listener, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
        listener.updateView(view, valueAnimator);
    }

    public abstract long getAnimationDuration();

    public abstract float getStartValue(View view);

    @Override
    public void onDown(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.velocityTracker = VelocityTracker.obtain();
        PointF pointF = this.downPoint;
        pointF.x = motionEvent.getX();
        pointF.y = motionEvent.getY();
        // Exposed through getStartTranslationY, so subclasses can relate later movement to where
        // the view sat at touch start.
        this.startTranslationY = view.getTranslationY();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Asks ancestors not to intercept the rest of this gesture, so a scrolling parent
            // cannot take over the move and up events.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        this.onTouch.invoke(motionEvent);
    }

    protected final ViewConfiguration getViewConfiguration(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Created once from the first view's context and cached, so later calls return that
        // instance even when given a different view.
        if (this.viewConfiguration == null) {
            this.viewConfiguration = ViewConfiguration.get(view.getContext());
        }
        ViewConfiguration configuration = this.viewConfiguration;
        Intrinsics.checkNotNull(configuration);
        return configuration;
    }

    protected final float getSwipeThreshold() {
        return this.swipeThreshold;
    }

    protected final PointF getDownPoint() {
        return this.downPoint;
    }

    protected final float getStartTranslationY() {
        return this.startTranslationY;
    }

    protected final ActionGate getDispatcher() {
        return this.dispatcher;
    }

    protected final Function1<View, Unit> getOnDismiss() {
        return this.onDismiss;
    }

    protected final Function1<MotionEvent, Unit> getOnRelease() {
        return this.onRelease;
    }

    protected final Function1<View, Unit> getOnSwiped() {
        return this.onSwiped;
    }

    protected final float getDismissDistance() {
        return this.dismissDistance;
    }

    protected final VelocityTracker getVelocityTracker() {
        return this.velocityTracker;
    }

    // Applies Kotlin default arguments: bit 2 selects the default target value, bit 4 the default dismiss flag.
    public static void reset$default(SwipeDismissTouchListener swipeDismissTouchListener, View view, float targetValue, boolean notifyDismiss, int defaultsMask, Object marker) {
        // A non-null marker means a super call with defaults, which is rejected. Otherwise, for
        // example, mask 6 yields reset(view, 0f, false), and mask 2 yields target 0f with the
        // passed flag.
        if (marker == null) {
            if ((defaultsMask & 2) != 0) {
                targetValue = 0.0f;
            }
            if ((defaultsMask & 4) != 0) {
                notifyDismiss = false;
            }
            swipeDismissTouchListener.reset(view, targetValue, notifyDismiss);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reset");
    }

    public abstract void updateView(View view, ValueAnimator valueAnimator);

    @SuppressWarnings("unchecked")
    public SwipeDismissTouchListener(Function1<? super MotionEvent, Unit> onTouch, Function1<? super MotionEvent, Unit> onRelease, Function1<? super View, Unit> onSwiped, Function1<? super View, Unit> onDismiss, float swipeThreshold, float dismissDistance) {
        Intrinsics.checkNotNullParameter(onTouch, "onTouch");
        Intrinsics.checkNotNullParameter(onRelease, "onRelease");
        Intrinsics.checkNotNullParameter(onSwiped, "onSwiped");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        // The unchecked casts narrow the wildcard parameter types to the field types, and the
        // fields are only invoked with MotionEvent or View arguments.
        this.onTouch = (Function1<MotionEvent, Unit>) onTouch;
        this.onRelease = (Function1<MotionEvent, Unit>) onRelease;
        this.onSwiped = (Function1<View, Unit>) onSwiped;
        this.onDismiss = (Function1<View, Unit>) onDismiss;
        this.swipeThreshold = swipeThreshold;
        this.dismissDistance = dismissDistance;
        // Each listener owns its own dispatcher, used when reset's animation ends.
        this.dispatcher = new ActionGate();
        this.downPoint = new PointF(0.0f, 0.0f);
    }

    public final void reset(View view, float targetValue, boolean notifyDismiss) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Animates from the subclass's current value for the view to targetValue, so through
        // reset$default with mask 2 the view animates back to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{getStartValue(view), targetValue});
        animator.setDuration(getAnimationDuration());
        animator.addUpdateListener(updatedAnimator -> forwardAnimationUpdate(this, view, updatedAnimator));
        animator.setInterpolator(new DismissInterpolator());
        // The end listener runs on both normal completion and cancellation, since Android calls
        // onAnimationEnd after onAnimationCancel.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator endedAnimator) {
                // The swipe action is registered under ContactsPermissionGroup before
                // ContainerPermissionGroup is fired on the same dispatcher, and onDismiss, when
                // requested, comes after both.
                getDispatcher().register(ContactsPermissionGroup.INSTANCE, new SwipeDismissAnimationEndAction(SwipeDismissTouchListener.this, view));
                ActionGate.fire$default(getDispatcher(), ContainerPermissionGroup.INSTANCE, null, 2, null);
                if (notifyDismiss) {
                    getOnDismiss().invoke(view);
                }
            }
        });
        // Each call builds and starts a new animator and keeps no reference to it.
        animator.start();
    }
}
