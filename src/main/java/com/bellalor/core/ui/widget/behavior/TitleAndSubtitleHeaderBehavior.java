/*
 * Makes a child view of a CoordinatorLayout follow any AppBarLayout sibling. Each time the app bar
 * moves, onDependentViewChanged turns the bar's offset into a collapse ratio and uses it to move
 * the child up, push its left margin right and fade it out. The margin sizes are read from
 * dimension resources on the first change and then kept in fields.
 */
package com.bellalor.core.ui.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import resources.EventManager;

public class TitleAndSubtitleHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    private final Context mContext;
    private boolean isHide;
    private int mStartMarginLeft;
    private int mEndMargintLeft;
    private int mStartMarginBottom;
    private int mMarginRight;

    public TitleAndSubtitleHeaderBehavior(Context context, AttributeSet attributeSet) {
        this.mContext = context;
    }

    /**
     * Loads each margin once. A field that still holds zero is read again, so a dimension that
     * resolves to 0 is fetched on every call.
     */
    private void shouldInitProperties(View child, View dependency) {
        if (this.mStartMarginLeft == 0) {
            this.mStartMarginLeft = mContext.getResources().getDimensionPixelOffset(EventManager.startMarginLeft);
        }

        if (this.mEndMargintLeft == 0) {
            this.mEndMargintLeft = mContext.getResources().getDimensionPixelOffset(EventManager.endMarginLeft);
        }

        if (this.mStartMarginBottom == 0) {
            this.mStartMarginBottom = mContext.getResources().getDimensionPixelOffset(EventManager.startMarginBottom);
        }

        if (this.mMarginRight == 0) {
            this.mMarginRight = mContext.getResources().getDimensionPixelOffset(EventManager.marginRight);
        }

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, View dependency) {
        this.shouldInitProperties(child, dependency);
        // The total scroll range is how far the bar can move up, so the offset divided by it gives
        // the collapse ratio.
        int totalScrollRange = ((AppBarLayout)dependency).getTotalScrollRange();
        float scrollYRatio = Math.abs(dependency.getY()) / totalScrollRange; // изменяющееся значение от 0 - до 1 включительно, показывающую степень сдвига панели вверх при скроллинге вверх
        // The halvings of getHeight() are integer divisions. Example: bar height 400, bar y -150,
        // child height 60, ratio 0.5 gives 200 - 75 - 7.5 = 117.5.
        float y = dependency.getHeight() / 2 + dependency.getY() / 2 - (child.getHeight() / 2 * scrollYRatio / 2); // начальный y панели + смещения вверх в зависимости от степени сдвига панели вверх
        // The bottom margin lifts the child fully when expanded and not at all when collapsed.
        // With margin 20 and ratio 0.5, y drops by 10 to 107.5.
        y -= this.mStartMarginBottom * (1 - scrollYRatio);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Example: start 16, end 40, ratio 0.5 gives 16 + 20 = 36.
        int leftMargin = mStartMarginLeft + (int) (this.mEndMargintLeft * scrollYRatio); // при скроллинге подзаголовок будет сдвигаться вправо
        // The params are reassigned only when the value differs, because setLayoutParams requests
        // a new layout.
        if (layoutParams.leftMargin != leftMargin) {
            layoutParams.leftMargin = leftMargin;
            child.setLayoutParams(layoutParams);
        }
        if (layoutParams.rightMargin == 0) {
            layoutParams.rightMargin = 0;
        }
        if (layoutParams.leftMargin == 0 && layoutParams.rightMargin == 0) {
            child.setLayoutParams(layoutParams);
        }


        // Position and alpha are set directly on each call, with no layout pass. A ratio of 0
        // leaves the child fully opaque and a ratio of 1 leaves it transparent.
        child.setY(y);
        child.setAlpha(1 - scrollYRatio);
        // Returning true tells CoordinatorLayout that the child's placement changed.
        return true;
    }
}
