/*
 * Fits the number of grid spans to the available space, recomputing it on the first layout pass
 * after setMinColumnWidth once more than one item is present.
 */
package com.bellalor.core.ui.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {
    private int minColumnWidth;
    private boolean needsRecalc;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With at most one item the grid is forced to a single column.
        if (getItemCount() <= 1) {
            setSpanCount(1);
        } else if (needsRecalc && minColumnWidth > 0) {
            // Measures the axis across the spans: width minus horizontal padding for a vertical
            // grid, height minus vertical padding otherwise.
            int totalSpace;
            if (getOrientation() == VERTICAL) {
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // Example: width 1080 with 16 px padding on each side gives 1048 / 300 = 3 spans; a
            // space narrower than one column still yields 1.
            int spanCount = Math.max(1, totalSpace / minColumnWidth);
            setSpanCount(spanCount);
            needsRecalc = false;
        }

        // Any exception from the base layout pass is printed and not rethrown.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected GridAutofitLayoutManager() {
        super(null, 1, HORIZONTAL, false);
    }

    /**
     * The span count is fitted to this width on the next layout.
     */
    public void setMinColumnWidth(int value) {
        minColumnWidth = value;
        needsRecalc = true;
    }
}
