package com.bellalor.core.ui.widget.behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;

/**
 * Slides its child (the bottom navigation, or a floating view set with setFloatingView) out
 * below the screen on an upward content scroll and back on a downward one. A Snackbar above the
 * child keeps its bottom margin in step with the visible part of the child.
 */
public final class BottomNavigationViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private static final long DEFAULT_DURATION = 300L;

    private boolean behaviorTranslationEnabled = true;
    private boolean hideOnScroll = true;
    private boolean showOnScroll = true;
    private long duration = DEFAULT_DURATION;
    private long startDelay;

    private boolean hidden;
    private ViewPropertyAnimatorCompat translationAnimator;
    private View floatingView;
    private BottomNavigationScrollListener scrollListener;
    private Snackbar.SnackbarLayout snackBarLayout;

    public BottomNavigationViewBehavior() {
    }

    /**
     * @param behaviorTranslationEnabled whether scrolling moves the child at all
     * @param hideOnScroll whether scrolling the content up hides the child
     * @param showOnScroll whether scrolling the content down shows it again
     * @param duration animation length in milliseconds
     * @param startDelay delay before each animation starts, in milliseconds
     */
    public BottomNavigationViewBehavior(boolean behaviorTranslationEnabled, boolean hideOnScroll, boolean showOnScroll, long duration, long startDelay) {
        this.behaviorTranslationEnabled = behaviorTranslationEnabled;
        this.hideOnScroll = hideOnScroll;
        this.showOnScroll = showOnScroll;
        this.duration = duration;
        this.startDelay = startDelay;
    }

    /**
     * Marks the child as a floating view: when hidden it moves down by its height plus its bottom
     * margin, so it leaves the screen completely.
     */
    public BottomNavigationViewBehavior<V> setFloatingView(View floatingView) {
        this.floatingView = floatingView;
        return this;
    }

    /**
     * The listener decides on each scroll whether the content can scroll at all; a page that
     * fits on the screen keeps the child shown.
     */
    public void setOnScrollListener(BottomNavigationScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Turns scroll translation on or off. Turning it off brings the child back into view.
     */
    public void setBehaviorTranslationEnabled(V child, boolean enabled) {
        behaviorTranslationEnabled = enabled;
        if (!enabled && hidden) {
            hidden = false;
            animateOffset(child, 0);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            snackBarLayout = (Snackbar.SnackbarLayout) dependency;
            updateSnackBarMargin(child);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (!behaviorTranslationEnabled) {
            return;
        }
        // Content that fits on the screen never hides the child; once hidden it can still come
        // back.
        if (scrollListener != null && !scrollListener.canScroll(coordinatorLayout) && !hidden) {
            return;
        }
        if (dy > 0 && hideOnScroll && !hidden) {
            hidden = true;
            animateOffset(child, getHiddenOffset(child));
        } else if (dy < 0 && showOnScroll && hidden) {
            hidden = false;
            animateOffset(child, 0);
        }
    }

    private int getHiddenOffset(V child) {
        int offset = child.getHeight();
        if (floatingView != null && child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            offset += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
        }
        return offset;
    }

    private void animateOffset(final V child, int offset) {
        if (translationAnimator == null) {
            translationAnimator = ViewCompat.animate(child);
            translationAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            translationAnimator.setUpdateListener(view -> updateSnackBarMargin(child));
        } else {
            translationAnimator.cancel();
        }
        translationAnimator.setDuration(duration).setStartDelay(startDelay).translationY(offset).start();
    }

    private void updateSnackBarMargin(V child) {
        if (snackBarLayout != null && floatingView == null && snackBarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) snackBarLayout.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, (int) (child.getHeight() - child.getTranslationY()));
            snackBarLayout.requestLayout();
        }
    }

    /**
     * Implemented by pages whose content drives the behavior.
     */
    public interface BottomNavigationScrollListener {
        /**
         * Whether the page's content is taller than the space it has in view.
         */
        boolean canScroll(View view);
    }
}
