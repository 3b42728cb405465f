/*
 * Lays out a row of buttons side by side and switches to a vertical stack when they no longer fit
 * the width. Each measure pass first tries to unstack if the width grew, measures horizontally
 * with an AT_MOST width, and stacks when the layout reports it is too small. Stacking reverses the
 * child order, changes gravity and hides an optional spacer child. After measuring, it derives a
 * minimum height from the first visible button. The stacking flag comes from an XML attribute and
 * can be changed later.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.bellalor.android.R;

public class MyButtonBarLayout extends LinearLayout {

    /**
     * Read from the ButtonBarLayout allowStacking attribute, defaulting to true; when false the
     * layout never changes orientation by itself.
     */
    private boolean allowStacking;
    /**
     * Starts at -1, so the first measure with any width counts as wider and unstacks a layout that
     * starts out vertical.
     */
    private int lastWidth = -1;
    private int minHeight = 0;

    public MyButtonBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray theme = context.obtainStyledAttributes(attrs, R.styleable.ButtonBarLayout);
        // The typed array must be recycled after reading, which the next line does.
        allowStacking = theme.getBoolean(R.styleable.ButtonBarLayout_allowStacking, true);
        theme.recycle();
    }

    /**
     * Returns the index of the first child at or after start that is VISIBLE; INVISIBLE and GONE
     * children are skipped, and -1 means none.
     */
    private int indexOfFirstVisibleChild(int start) {
        int childCount = getChildCount();
        for (int i = start; i < childCount; ++i) {
            View v = getChildAt(i);
            if (v.getVisibility() == VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return Whether the current layout state is in the stacked state.
     */
    private boolean isStacked() {
        return getOrientation() == LinearLayout.VERTICAL;
    }

    /**
     * Stack or unstack the buttons. If the layout is changed, a layout pass will be requested.
     *
     * @param stacked Whether the buttons should be stacked or not.
     */
    private void setStacked(boolean stacked) {
        // Stacked buttons align to the right; side-by-side buttons align to the bottom.
        setOrientation(stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setGravity(stacked ? Gravity.RIGHT : Gravity.BOTTOM);

        View spacer = findViewById(R.id.spacer);
        if (spacer != null) {
            // The spacer takes no room when stacked (GONE) but keeps its room side by side
            // (INVISIBLE).
            spacer.setVisibility(stacked ? View.GONE : View.INVISIBLE);
        }

        // Moving each child from the second-to-last down to the first to the front reverses the
        // order; for A,B,C, i=1 gives A,C,B and i=0 gives C,B,A. Calling it again restores the
        // order.
        for (int i = getChildCount() - 2; i >= 0; --i) {
            bringChildToFront(getChildAt(i));
        }
    }

    @Override
    public int getMinimumHeight() {
        // Returns the larger of the field and the view's own minimum height.
        return Math.max(minHeight, super.getMinimumHeight());
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (allowStacking) {
            // Only a wider measure triggers unstacking, so repeated measures at the same width do
            // not toggle back and forth.
            if (measuredWidth > lastWidth && isStacked()) {
                // We're being measured wider this time, try un-stacking.
                setStacked(false);
            }
            lastWidth = measuredWidth;
        }

        boolean needsRemeasure = false;

        // If we're not stacked, make sure the measure spec is AT_MOST rather than EXACTLY. This
        // ensures that we'll still get TOO_SMALL so that we can transition to stacked.
        int widthSpec = widthMeasureSpec;
        if (!isStacked() && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST);
            needsRemeasure = true;
        }

        super.onMeasure(widthSpec, heightMeasureSpec);

        if (allowStacking && !isStacked()) {
            // The horizontal pass failed to fit when the width's measured state carries
            // MEASURED_STATE_TOO_SMALL.
            final boolean stack = (getMeasuredWidthAndState() & MEASURED_STATE_MASK) == MEASURED_STATE_TOO_SMALL;

            if (stack) {
                setStacked(true);
                needsRemeasure = true;
            }
        }

        if (needsRemeasure) {
            // The second pass uses the caller's original width spec, so an EXACTLY width is
            // honoured in the final size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        int minHeight = 0;

        final int firstVisible = indexOfFirstVisibleChild(0);
        if (firstVisible >= 0) {
            final View firstButton = getChildAt(firstVisible);
            final LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams)
                    firstButton.getLayoutParams();
            // For example, a paddingTop of 8, a button 96 tall and no margins give 104 before the
            // next step.
            minHeight += getPaddingTop() + firstButton.getMeasuredHeight() + firstParams.topMargin
                    + firstParams.bottomMargin;
            if (isStacked()) {
                final int secondVisible = indexOfFirstVisibleChild(firstVisible + 1);
                if (secondVisible >= 0) {
                    // When stacked, the second visible button's top padding and 16dp are added; at
                    // density 2.0 that is 32px.
                    minHeight += getChildAt(secondVisible).getPaddingTop()
                            + (int) (getResources().getDisplayMetrics().density * 16);
                }
            }
            else {
                minHeight += getPaddingBottom();
            }
        }

        // Setting the minimum height requests a new layout, so it is only set when the value
        // changed, which avoids a layout on every measure.
        if (ViewCompat.getMinimumHeight(this) != minHeight) {
            setMinimumHeight(minHeight);
        }
    }

    public void setAllowStacking(boolean allowStacking) {
        if (this.allowStacking != allowStacking) {
            this.allowStacking = allowStacking;
            // Turning stacking off while stacked restores the horizontal order at once; a layout
            // is requested on any change.
            if (!this.allowStacking && getOrientation() == LinearLayout.VERTICAL) {
                setStacked(false);
            }
            requestLayout();
        }
    }

}
