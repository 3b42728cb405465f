/*
 * Lays out dialog-style buttons in a row and switches to a vertical stack when they do not fit.
 * onMeasure first measures the row with the width as a ceiling and stacks if the result is
 * reported too small, then measures again with the real spec. A wider width on a later pass
 * unstacks to retry the row. Each pass ends by setting a minimum height derived from the first
 * visible button.
 */
package com.bellalor.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;


public class MyButtonBarLayout extends LinearLayout {

    /**
     * Starts at -1 so the first measure always counts as wider.
     */
    private boolean allowStacking;
    private int lastWidth = -1;

    public MyButtonBarLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                androidx.appcompat.R.styleable.ButtonBarLayout);
        allowStacking = ta.getBoolean(androidx.appcompat.R.styleable.ButtonBarLayout_allowStacking, true);
        ta.recycle();
    }

    /**
     * Returns the index of the first visible child at or after start, or -1.
     */
    private int findFirstVisibleChild(final int start) {
        final int childCount = getChildCount();

        for (int i = start; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    private boolean isStacked() {
        return getOrientation() == VERTICAL;
    }

    private void setStacked(final boolean stacked) {
        setOrientation(stacked ? VERTICAL : HORIZONTAL);
        // Hides the spacer view: gone when stacked, invisible otherwise so that it still takes
        // space in the row.
        setGravity(stacked ? Gravity.RIGHT : Gravity.BOTTOM);
        final View divider = findViewById(androidx.appcompat.R.id.spacer);
        if (divider != null) {
            divider.setVisibility(stacked ? GONE : INVISIBLE);
        }
        // Reverse the order of all children but the last one.
        for (int i = getChildCount() - 2; i >= 0; i--) {
            // For children A, B, C this moves B and then A to the end, giving C, B, A; a second
            // call restores A, B, C.
            bringChildToFront(getChildAt(i));
        }
    }

    @Override
    public int getMinimumHeight() {
        return Math.max(0, super.getMinimumHeight());
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int heightSize = 0;

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (allowStacking) {
            // Only a growth in width unstacks; a shrink leaves the orientation to the too-small
            // check below.
            if (widthSize > lastWidth && isStacked()) {
                setStacked(false);
            }

            lastWidth = widthSize;
        }

        boolean needsRemeasure = false;

        int initialWidthMeasureSpec = widthMeasureSpec;

        if (!isStacked() && MeasureSpec.getMode(initialWidthMeasureSpec) == MeasureSpec.EXACTLY) {
            // Measure with AT_MOST first so that too wide children are reported, then remeasure.
            initialWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
            needsRemeasure = true;
        }

        super.onMeasure(initialWidthMeasureSpec, heightMeasureSpec);

        if (allowStacking && !isStacked()) {
            // LinearLayout's measure sets MEASURED_STATE_TOO_SMALL when the children exceeded the
            // AT_MOST width.
            final boolean needsStacking =
                    (getMeasuredWidthAndState() & MEASURED_STATE_MASK) == MEASURED_STATE_TOO_SMALL;

            if (needsStacking) {
                setStacked(true);
                needsRemeasure = true;
            }
        }

        if (needsRemeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


        final int firstVisible = findFirstVisibleChild(0);
        if (firstVisible >= 0) {
            final View firstButton = getChildAt(firstVisible);
            final LayoutParams firstParams =
                    (LayoutParams) firstButton.getLayoutParams();
            // The height is the top padding plus the first visible button with its margins; a
            // stack adds the second visible button's top padding and 16 dp (44 px at density
            // 2.75), and a row adds the bottom padding instead.
            heightSize += getPaddingTop() + firstButton.getMeasuredHeight()
                    + firstParams.topMargin + firstParams.bottomMargin;

            if (isStacked()) {
                final int secondVisible = findFirstVisibleChild(firstVisible + 1);
                if (secondVisible >= 0) {
                    heightSize += getChildAt(secondVisible).getPaddingTop()
                            + (int) (getResources().getDisplayMetrics().density * 16);
                }
            } else {
                heightSize += getPaddingBottom();
            }
        }

        // Set only on change, because setMinimumHeight requests another layout.
        if (ViewCompat.getMinimumHeight(this) != heightSize) {
            setMinimumHeight(heightSize);
        }
    }

    public void setAllowStacking(final boolean allowStacking) {
        if (this.allowStacking != allowStacking) {
            this.allowStacking = allowStacking;
            // Turning stacking off while stacked returns the buttons to a row; requestLayout then
            // re-measures under the new rule.
            if (!this.allowStacking && getOrientation() == LinearLayout.VERTICAL) {
                setStacked(false);
            }
            requestLayout();
        }
    }
}
