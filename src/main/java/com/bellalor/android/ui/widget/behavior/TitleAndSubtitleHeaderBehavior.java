/*
 * Moves, fades and re-margins a header view as the AppBarLayout it depends on collapses. Each time
 * the bar moves, CoordinatorLayout calls onDependentViewChanged, which turns the bar's offset and
 * scroll range into a collapse fraction and sets the child's Y, alpha and left margin from it. The
 * four margin dimensions are read on the first such call and cached in fields, with zero meaning
 * not yet loaded.
 */
package com.bellalor.android.ui.widget.behavior;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.R;

/**
 * Behavior для заголовков title и subtitle
 */
public class TitleAndSubtitleHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    private int mStartMarginLeft;
    private int mEndMargintLeft;
    private int mMarginRight;
    private int mStartMarginBottom;
    private boolean isHide;
    private Context mContext;
    public TitleAndSubtitleHeaderBehavior(final Context context, final AttributeSet attrs) {
        super();
        mContext = context;
    }

    /**
     * A field still at zero is read again on every call, so a dimension that resolves to zero is
     * looked up each time.
     */
    private void shouldInitProperties(View child, View dependency) {
        if(mStartMarginLeft == 0) {
            mStartMarginLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_left);
        }
        if(mEndMargintLeft == 0) {
            mEndMargintLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_left);
        }
        if(mStartMarginBottom == 0) {
            mStartMarginBottom = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);
        }
        if(mMarginRight == 0) {
            mMarginRight = mContext.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof com.google.android.material.appbar.AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        shouldInitProperties(child, dependency);
        final int maxScroll = ((AppBarLayout) dependency).getTotalScrollRange();
        // Collapse fraction from 0 (expanded) to 1 (fully collapsed): with a scroll range of 200
        // and the bar at Y -100 it is 0.5.
        final float percentage = Math.abs(dependency.getY()) / (float) maxScroll;
        // Mixes integer and float halves: for a bar 300 high at Y -100, a child 40 high and
        // fraction 0.5 this is 150 + (-50) - 20 * 0.5 / 2 = 95, and a bottom margin of 16 then
        // takes off 16 * 0.5, giving 87.
        float tyFinal = (dependency.getHeight() / 2) + (dependency.getY() / 2) - (child.getHeight() / 2) * percentage / 2;
        tyFinal = tyFinal - mStartMarginBottom * (1 - percentage);
        // The cast holds because the child sits directly in the CoordinatorLayout.
        ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The left margin follows the collapse fraction; the params are applied again whenever a
        // margin changes.
        boolean marginsChanged = false;
        // With fraction 0.5, an end offset of 40 and a start margin of 16 this is 20 + 16 = 36.
        int leftMargin = (int)(percentage * mEndMargintLeft) + mStartMarginLeft;
        if(lp.leftMargin != leftMargin) {
            lp.leftMargin = leftMargin;
            marginsChanged = true;
        }
        // The right margin is filled in only while it is still zero, so a nonzero margin from the
        // layout is kept.
        if(lp.rightMargin == 0 && mMarginRight != 0) {
            lp.rightMargin = mMarginRight;
            marginsChanged = true;
        }
        // setLayoutParams requests a new layout, so it runs only when a margin actually changed.
        if(marginsChanged) {
            child.setLayoutParams(lp);
        }
        child.setY(tyFinal);
        child.setAlpha(1 - percentage);
        // Before Lollipop the child is also set GONE at full collapse; isHide limits each
        // visibility change to one call per transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isHide && percentage < 1) {
                child.setVisibility(View.VISIBLE);
                isHide = false;
            } else if (!isHide && percentage == 1) {
                child.setVisibility(View.GONE);
                isHide = true;
            }
        }
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }
}
