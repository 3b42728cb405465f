/*
 * Provides small view animations: an Animator start that swallows errors, a one-off horizontal
 * nudge that slides left and back, and ScrollHideAnimator. ScrollHideAnimator moves a view
 * vertically when the scroll direction changes. It delays each move through a main-looper Handler
 * and reuses one ViewPropertyAnimatorCompat.
 */
package com.bellalor.core.util;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class ViewAnimationHelper {


    /**
     * Any throwable from start is printed and swallowed, so the caller carries on.
     */
    public static void start(Animator animator) {
        try {
            animator.start();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Skipped for a null view or one whose translationX is non-zero. After 1000 ms the view slides
     * left by dx over 350 ms, then waits another 1000 ms and slides back over 350 ms. For example,
     * dx 40 moves it to -40 px and back.
     */
    public static void nudgeView(final View view, final float dx) {
        if (view == null) return;
        // TranslateAnimation moves only what is drawn and leaves translationX unchanged, so this
        // check looks at the property, not at a running nudge.
        if (view.getTranslationX() != 0) return;
        android.view.animation.TranslateAnimation translateRight = new android.view.animation.TranslateAnimation(
                0, -dx,
                0, 0);
        translateRight.setStartOffset(1000);
        translateRight.setDuration(350);
        translateRight.setFillAfter(true);
        translateRight.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }
            public void onAnimationRepeat(Animation a) {
            }
            public void onAnimationEnd(Animation a) {
                android.view.animation.TranslateAnimation translateBack = new android.view.animation.TranslateAnimation(
                        -dx, 0,
                        0, 0);
                translateBack.setStartOffset(1000);
                translateBack.setDuration(350);
                translateBack.setFillAfter(true);
                view.startAnimation(translateBack);
            }
        });
        view.startAnimation(translateRight);
    }

    /**
     * Moves a view vertically to hide or show it as the scroll direction flips. reverse and
     * invertOffset pick the targets: with both false and dy 120, hide goes to 0 and show to 120;
     * with only invertOffset true, hide goes to -120 and show to 0.
     */
    public static final class ScrollHideAnimator {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final boolean reverse;
        private final long showDelay;
        private final long hideDelay;
        private final boolean invertOffset;

        private static final Interpolator interpolator = new LinearOutSlowInInterpolator();

        /**
         * Created for the first view passed in and reused afterwards, so later calls animate that
         * first view.
         */
        private ViewPropertyAnimatorCompat animator;
        /**
         * Starts false, so a direction of -1 is ignored until a direction of 1 has set it true.
         */
        private boolean visible;

        public ScrollHideAnimator(boolean reverse, long showDelay, long hideDelay, boolean invertOffset) {
            this.reverse = reverse;
            this.showDelay = showDelay;
            this.hideDelay = hideDelay;
            this.invertOffset = invertOffset;
        }

        /**
         * Sets up or cancels the shared animator, then animates translationY to offset.
         */
        private void translateChild(final View view, final int offset, boolean instantly, boolean withAnimation) {
            animateChild(view, withAnimation);

            animator.translationY(offset).start();
        }

        /**
         * The duration is 0 without animation and 300 ms with it. Cancelling the previous move
         * lets the new target start from the current position.
         */
        private void animateChild(final View view, boolean withAnimation) {
            if (animator == null) {
                animator = ViewCompat.animate(view);
                animator.setDuration(!withAnimation ? 0 : 300L);
                animator.setUpdateListener(animatedView -> ignoreView(animatedView));
                animator.setInterpolator(interpolator);
            } else {
                animator.setDuration(!withAnimation ? 0 : 300L);
                animator.cancel();
            }
        }

        private static void ignoreView(View view) {
            // nothing to do
        }

        private void hideChild(View v, int offset) {
            if (reverse) {
                translateChild(v, offset, false, true);
            } else {
                translateChild(v, invertOffset ? -offset : 0, false, true);
            }
        }

        private void showChild(View v, int offset) {
            if (reverse) {
                translateChild(v, 0, false, true);
            } else {
                translateChild(v, invertOffset ? 0 : offset, false, true);
            }
        }

        /**
         * A direction of -1 hides and 1 shows; other values do nothing. Only a change of state
         * schedules a move. Clearing the handler first drops a move that is still waiting, so a
         * quick reversal wins. The dy at the moment of the flip is used as the offset.
         */
        public void onScrolled(View child, int dy, int direction) {
            if (direction == -1 && visible) {
                visible = false;

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> hideChild(child, dy), hideDelay);
            } else if (direction == 1 && !visible) {
                visible = true;

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> showChild(child, dy), showDelay);
            }
        }

    }

}
