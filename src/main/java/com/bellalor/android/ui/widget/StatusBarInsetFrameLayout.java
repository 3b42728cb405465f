/*
 * A FrameLayout whose height tracks the status bar. The height comes from the top system window
 * inset, with android's status_bar_height dimension as a fallback until insets arrive. The width
 * always comes from the parent's spec.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class StatusBarInsetFrameLayout extends FrameLayout {

    private Integer statusBarHeight = null;

    public StatusBarInsetFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            // Each new inset overwrites the fallback value, triggers a redraw, and returns the
            // insets with the system window insets consumed.
            statusBarHeight = insets.getSystemWindowInsetTop();
            ViewCompat.postInvalidateOnAnimation(StatusBarInsetFrameLayout.this);
            return insets.consumeSystemWindowInsets();
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to the resource only while no inset has arrived; if getIdentifier returns 0,
        // statusBarHeight stays null.
        if (statusBarHeight == null) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        // resolveSize applies the parent's limit: a 63 px status bar under AT_MOST 100 gives 63,
        // while EXACTLY 40 gives 40. With no known height, the spec size is used.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight != null ? resolveSize(statusBarHeight, heightMeasureSpec) :MeasureSpec.getSize(heightMeasureSpec) );
    }
}
