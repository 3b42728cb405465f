/*
 * Moves a bottom bar child of a CoordinatorLayout off and back on screen with nested vertical
 * scrolling, and keeps a Snackbar and a FloatingActionButton placed against the bar's visible
 * height. layoutDependsOn is where those two views are captured: each call inspects the candidate
 * dependency and stores it in a field before leaving the answer to the superclass. Scroll events
 * go from onNestedPreScroll to handleDirection, which flips mHidden and calls animateOffset;
 * hideView and resetOffset reach animateOffset directly with force set. animateOffset uses an
 * ObjectAnimator below API 19 and a ViewPropertyAnimatorCompat otherwise, and each path carries a
 * callback that rewrites the Snackbar and button bottom margins from a translationY.
 */
package com.bellalor.android.ui.widget.behavior;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.g.ad;
import android.support.v4.g.b.c;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public final class BottomNavigationViewBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    /**
     * Chosen when includingSnackBar is true; otherwise 0 is passed in its place, on both animation
     * paths.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final Interpolator INTERPOLATOR = new c();

    /**
     * True once the bar has been sent to a hidden offset; every show and hide path checks it
     * first, so a repeated request in the same direction does nothing.
     */
    private boolean mHidden = false;
    /**
     * Created on first use and then reused on API 19 and above, whereas the ObjectAnimator below
     * is rebuilt for every animation below API 19.
     */
    private ViewPropertyAnimatorCompat mTranslationAnimator;
    private ObjectAnimator mTranslationObjectAnimator;
    /**
     * -1 until the first Snackbar dependency is seen; after that it keeps that first Snackbar's
     * height.
     */
    private int mSnackBarHeight  = -1;
    /**
     * Last Snackbar bottom margin written: the child's height minus a translationY, i.e. the part
     * of the bar still in view.
     */
    private float mTargetOffset  = 0;
    private float mFabTargetOffset = 0;
    /**
     * Button bottom margin read once, the first time a FloatingActionButton with margin params is
     * seen; every later button margin is computed from this value, never from the shifted margins.
     */
    private float mFabDefaultBottomMargin = 0;
    private boolean mFabBottomMarginInitialized;
    private FloatingActionButton mFloatingActionButton;
    private Snackbar.SnackbarLayout mSnackBarLayout;
    /**
     * Kept so it can be removed from the previous Snackbar when a new one is captured.
     */
    private View.OnLayoutChangeListener mSnackBarLayoutListener;
    /**
     * Gate for scroll-driven movement only; hideView and resetOffset pass force and move the bar
     * regardless.
     */
    private boolean mBehaviorTranslationEnabled = true;

    public BottomNavigationViewBehavior() {
        super();
    }

    public BottomNavigationViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewBehavior(boolean enabled) {
        mBehaviorTranslationEnabled = enabled;
    }

    /**
     * Builds an animator taking view's translationY from its current value to translationY; API 14
     * and up use the View.TRANSLATION_Y property, lower levels name the property as a string.
     */
    private static ObjectAnimator objectAnimatorOfTranslationY(View view, int translationY) {
        if (Build.VERSION.SDK_INT >= 14) {
            return  ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY);
        } else {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator.setTarget(view);
            objectAnimator.setPropertyName("translationY");
            objectAnimator.setFloatValues(translationY);
            return objectAnimator;
        }
    }

    /**
     * Returns the behavior attached to v, throwing IllegalArgumentException when v's params are
     * not CoordinatorLayout params or its behavior is another class.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomNavigationViewBehavior<V> from(V v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException(
                    "The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomNavigationViewBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with NavigationTabBarBehavior");
        }
        return (BottomNavigationViewBehavior<V>) behavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
    }

    /**
     * Runs for each candidate dependency the CoordinatorLayout checks, so it doubles as the hook
     * that captures Snackbars and buttons, while whether a view is a dependency is still decided
     * by the superclass.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        updateSnackBar(child,dependency);
        updateFloatingActionButton(dependency);
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * These direction hooks do nothing here and the fling hook returns false; hiding and showing
     * are driven only from onNestedPreScroll.
     */
    @Override
    public void onNestedVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child, int direction, int currentOverScroll, int totalOverScroll) {

    }

    @Override
    public void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int scrollDirection) {
    }

    @Override
    protected boolean onNestedDirectionFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection) {
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // The flag ends up true if the target accepts or the bar is already hidden, so a rejecting
        // target still lets an upward scroll bring the bar back but never lets a downward scroll
        // hide it.
        if (target instanceof ViewPredicate) {
            boolean accept = ((ViewPredicate)target).accept(target);
            mBehaviorTranslationEnabled = accept || !accept && mHidden;
        }
        // Negative dy becomes direction -1 (show) and positive dy direction 1 (hide); a dy of 0
        // leaves the bar as it is.
        if (dy < 0) {
            handleDirection(child, -1);
        } else if (dy > 0) {
            handleDirection(child, 1);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Claims the scroll when the axes equal SCROLL_AXIS_VERTICAL exactly; a mask with both
        // axes set falls through to the superclass.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * Acts only when the gate is open and the state would change: -1 while hidden returns to
     * offset 0, 1 while shown moves down by the child's height, so a 56-pixel bar goes to
     * translationY 56.
     */
    private void handleDirection(V child, int scrollDirection) {
        if (mBehaviorTranslationEnabled) {
            if (scrollDirection == -1 && mHidden) {
                mHidden = false;
                animateOffset(child, 0, false, true);
            } else if (scrollDirection == 1 && !mHidden) {
                mHidden = true;
                animateOffset(child, child.getHeight(), false, true);
            }
        }
    }

    private void animateOffset(final V child, final int offset,final boolean force,final boolean includingSnackBar) {
        // force lets hideView and resetOffset move the bar even while scroll translation is
        // disabled.
        if (mBehaviorTranslationEnabled || force) {
            // Below API 19 the target offset is built into a fresh ObjectAnimator; otherwise the
            // shared compat animator is reused and handed the offset here.
            if (Build.VERSION.SDK_INT < 19) {
                ensureOrCancelObjectAnimation(child, offset,includingSnackBar);
                mTranslationObjectAnimator.start();
            } else {
                ensureOrCancelAnimator(child,includingSnackBar);
                mTranslationAnimator.b((float)offset).c();
            }
        }
    }

    /**
     * On first use, creates the compat animator for child and gives it 0 or ANIMATION_DURATION per
     * includingSnackBar, the margin callback and INTERPOLATOR; later calls pass the same
     * 0-or-duration value again and reuse the rest, including the child captured at creation.
     */
    private void ensureOrCancelAnimator(final V child,boolean includingSnackBar) {
        if (mTranslationAnimator == null) {
            mTranslationAnimator = ViewCompat.animate(child);
            mTranslationAnimator.a(!includingSnackBar ? 0L : ANIMATION_DURATION);
            mTranslationAnimator.a(new ad() {
                @Override
                public void a(View view) {
                    // The Snackbar bottom margin becomes the bar's visible height: a 56-pixel
                    // child at translationY 20 gives 36, and 0 when it is fully down, so the
                    // Snackbar rests on the bar's top edge.
                    if (mSnackBarLayout != null && mSnackBarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        mTargetOffset = child.getHeight() - view.getTranslationY();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSnackBarLayout.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) mTargetOffset);
                        mSnackBarLayout.requestLayout();
                    }
                    if (mFloatingActionButton != null && mFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFloatingActionButton.getLayoutParams();
                        // The button margin moves by the translation from its captured default: a
                        // default of 72 at translationY 56 gives 16.
                        mFabTargetOffset = mFabDefaultBottomMargin - view.getTranslationY();
                        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) mFabTargetOffset);
                        mFloatingActionButton.requestLayout();
                    }
                }
            });
            mTranslationAnimator.setInterpolator(INTERPOLATOR);
        } else {
            mTranslationAnimator.a(!includingSnackBar ? 0L : ANIMATION_DURATION);
            mTranslationAnimator.b();
        }
    }

    /**
     * Cancels the running ObjectAnimator before replacing it so the old one stops before a new one
     * targets the child; the new one gets the same margin updates as the compat path, read from
     * child itself.
     */
    private void ensureOrCancelObjectAnimation(final V child, final int offset,boolean includingSnackBar) {
        if (mTranslationObjectAnimator != null) {
            mTranslationObjectAnimator.cancel();
        }
        mTranslationObjectAnimator = objectAnimatorOfTranslationY(child, offset);
        // With duration 0 the move to the offset happens at once instead of over
        // ANIMATION_DURATION.
        mTranslationObjectAnimator.setDuration(!includingSnackBar ? 0 : ANIMATION_DURATION);
        mTranslationObjectAnimator.setInterpolator(INTERPOLATOR);
        mTranslationObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mSnackBarLayout != null && mSnackBarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    mTargetOffset = child.getHeight() - child.getTranslationY();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSnackBarLayout.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) mTargetOffset);
                    mSnackBarLayout.requestLayout();
                }
                if (mFloatingActionButton != null && mFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    mFabTargetOffset = mFabDefaultBottomMargin - child.getTranslationY();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFloatingActionButton.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) mFabTargetOffset);
                    mFloatingActionButton.requestLayout();
                }

            }
        });
    }

    /**
     * Enables/Disables behavior animation of the view by scroll
     * @param enable boolean value
     */
    public void setBehaviorTranslationEnabled(boolean enable) {
        // A ViewPredicate target in onNestedPreScroll can overwrite this value on its next scroll.
        mBehaviorTranslationEnabled = enable;
    }

    /**
     * Performs an animation that will hide the view.
     */
    public void hideView(V view, int offset,boolean includingSnackBar) {
        // offset is the translationY to reach, not necessarily the child's height; the guard makes
        // a second call before resetOffset a no-op even with a different offset.
        if (!mHidden) {
            mHidden = true;
            animateOffset(view, offset, true,includingSnackBar);
        }
    }

    /**
     * Performs an animation that will show the view.
     */
    public void resetOffset(V view,boolean includingSnackBar) {
        // Moves back to translationY 0 with force, so it works while scroll translation is
        // disabled, and only when the bar is marked hidden.
        if (mHidden) {
            mHidden = false;
            animateOffset(view, 0, true,includingSnackBar);
        }
    }

    /**
     * Implemented by scroll targets that decide whether their scrolling may hide the bar;
     * onNestedPreScroll consults it on each pre-scroll.
     */
    public interface ViewPredicate {
        boolean accept(View view);
    }

    /**
     * Captures a Snackbar dependency, replaces any earlier one, and sets its bottom margin to the
     * bar's visible height.
     */
    private void updateSnackBar(final V child, View dependency) {
        if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
            // Detaching from the previous Snackbar keeps its layout changes from moving the button
            // any more.
            if (mSnackBarLayout != null && mSnackBarLayoutListener != null) {
                mSnackBarLayout.removeOnLayoutChangeListener(mSnackBarLayoutListener);
            }
            mSnackBarLayout = (Snackbar.SnackbarLayout) dependency;

            if (Build.VERSION.SDK_INT >= 19) {
                // From API 19, each layout change of the Snackbar reapplies the button margin from
                // the bar's current translation.
                mSnackBarLayoutListener = new View.OnLayoutChangeListener(){
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (mFloatingActionButton != null && mFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            mFabTargetOffset = mFabDefaultBottomMargin - child.getTranslationY();
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFloatingActionButton.getLayoutParams();
                            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) mFabTargetOffset);
                            mFloatingActionButton.requestLayout();
                        }
                    }
                };
                mSnackBarLayout.addOnLayoutChangeListener(mSnackBarLayoutListener);
            }
            // Only the first Snackbar's height is recorded.
            if (mSnackBarHeight == -1) {
                mSnackBarHeight = dependency.getHeight();
            }

            // Visible height of the bar, e.g. 56 - 20 = 36, used as the Snackbar's bottom margin
            // below.
            int offset = (int) (child.getHeight()- child.getTranslationY());

            // Puts the bar last in its parent's child order so it draws over the Snackbar.
            child.bringToFront();

            // From API 21, clearing the Snackbar's elevation and state-list animator stops
            // elevation from drawing it above the bar anyway.
            if (Build.VERSION.SDK_INT >= 21) {
                dependency.setStateListAnimator(null);
                dependency.setElevation(0);
            }

            if (dependency.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, offset);
                dependency.requestLayout();
            }
        }
    }

    /**
     * Keeps the latest button seen but reads its bottom margin only once, the first time its
     * params are MarginLayoutParams, so shifted margins are not taken as the default.
     */
    private void updateFloatingActionButton(View dependency) {
        if (dependency != null && dependency instanceof FloatingActionButton) {
            mFloatingActionButton = (FloatingActionButton) dependency;
            if (!mFabBottomMarginInitialized && dependency.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                mFabBottomMarginInitialized = true;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                mFabDefaultBottomMargin = layoutParams.bottomMargin;
            }
        }
    }

}
