/*
 * Snaps a ButtonsSwipeView open or shut when a swipe ends. A listener attached through
 * setSwipeView records whether the row moved and the sign of its last scroll step. On swipe end
 * the snapper measures how much of the start or end buttons is revealed. Depending on that
 * fraction, the direction and snapThreshold, it smooth-scrolls to that side's full offset or back
 * to the resting offset.
 */
package ui.swipes;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;

import com.vk.superapp.welleza.checkout.core.ui.swipes.ButtonsSwipeView;

import kotlin.math.MathKt;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonsSwipeSnapper {
    private ButtonsSwipeView swipeView;
    private final float touchSlop;
    /**
     * Fraction of a side's width that a swipe still moving outward must reveal to open. A swipe
     * moving back must still reveal 1 - snapThreshold, which is 75% by default.
     */
    private float snapThreshold = 0.25f;

    private final ButtonsSwipeView.SwipeListener snapCallback = new ButtonsSwipeView.SwipeListener() {
        private int direction;
        private boolean moved;

        @Override
        public void onSwipeEnd() {
            if (this.moved) {
                this.moved = false;
                ButtonsSwipeSnapper.onSnapRequested(ButtonsSwipeSnapper.this, this.direction);
            }
        }

        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            Intrinsics.checkNotNullParameter(v, "v");
            // direction is the sign of oldScrollX - scrollX: positive when scrollX fell, and 0
            // after a step with no movement. moved stays true until onSwipeEnd consumes it, so a
            // swipe end with no movement does not snap.
            int delta = oldScrollX - scrollX;
            if (delta != 0) {
                this.moved = true;
            }
            this.direction = MathKt.getSign(delta);
        }
    };

    public ButtonsSwipeSnapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private final void snapToNearest(int direction) {
        ButtonsSwipeView buttonsSwipeView = this.swipeView;
        // Nothing to do without a view or before it is measured, since the widths feed the
        // fraction below.
        if (buttonsSwipeView == null || buttonsSwipeView.getMeasuredWidth() == 0) {
            return;
        }
        int initialScrollOffset = buttonsSwipeView.getInitialScrollOffset();
        // Positive scrollX means the start buttons are showing, negative means the end buttons,
        // and zero is the resting position. The width of the showing side is used.
        int scrollX = initialScrollOffset - buttonsSwipeView.getScrollX();
        int startMeasuredWidth = scrollX > 0 ? buttonsSwipeView.getStartMeasuredWidth() : scrollX < 0 ? buttonsSwipeView.getEndMeasuredWidth() : 0;
        float fMin = 0.0f;
        if (startMeasuredWidth != 0) {
            // The first touchSlop pixels do not count, and the fraction is capped at 1. With a 200
            // px side, an 8 px slop and scrollX 70, it is (70 - 8) / 200 = 0.31.
            fMin = Math.min(Math.max(0.0f, Math.abs(scrollX) - this.touchSlop), startMeasuredWidth) / startMeasuredWidth;
        }
        // Open the buttons once the swiped fraction reaches the threshold for the current swipe direction
        int f2 = (scrollX <= 0 ? direction >= 0 ? 1 - this.snapThreshold : this.snapThreshold : direction >= 0 ? this.snapThreshold : 1 - this.snapThreshold) <= fMin ? scrollX > 0 ? buttonsSwipeView.getMaxStartScrollOffset() : scrollX < 0 ? buttonsSwipeView.getMaxEndScrollOffset() : initialScrollOffset : initialScrollOffset;
        // In that example, a swipe still opening needs 0.25 and snaps to getMaxStartScrollOffset.
        // A swipe moving back needs 0.75 and returns to initialScrollOffset. The scroll itself is
        // posted to the next animation frame.
        final int f3 = f2;
        ViewCompat.postOnAnimation(buttonsSwipeView, new Runnable() {
            @Override
            public final void run() {
                smoothScrollSwipeView(buttonsSwipeView, f3);
            }
        });
    }

    private static final void smoothScrollSwipeView(ButtonsSwipeView buttonsSwipeView, int scrollX) {
        Intrinsics.checkNotNullParameter(buttonsSwipeView, "$swipeView");
        buttonsSwipeView.smoothScrollTo(scrollX, 0);
    }

    public static final void onSnapRequested(ButtonsSwipeSnapper buttonsSwipeSnapper, int direction) {
        buttonsSwipeSnapper.snapToNearest(direction);
    }

    /**
     * Moves the snap listener from the previous view to the new one. Passing the same view does
     * nothing, and passing null only detaches.
     */
    public final void setSwipeView(ButtonsSwipeView buttonsSwipeView) {
        ButtonsSwipeView buttonsSwipeView2 = this.swipeView;
        if (buttonsSwipeView2 == buttonsSwipeView) {
            return;
        }
        if (buttonsSwipeView2 != null) {
            buttonsSwipeView2.removeSwipeListener(this.snapCallback);
        }
        this.swipeView = buttonsSwipeView;
        if (buttonsSwipeView != null) {
            buttonsSwipeView.addSwipeListener(this.snapCallback);
        }
    }
}
