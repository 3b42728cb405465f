/*
 * Fits the grid's span count to a fixed column width. setColumnWidth stores the width and marks a
 * recount as pending. The next d1 call then divides the available size by that width before
 * passing control on to the superclass.
 */
package com.bellalor.android.ui.widget;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {

    private int columnWidth;
    private boolean spanRecalcPending;

    protected GridAutofitLayoutManager() {
        // Starts with one span, orientation value 0 and no reversed layout.
        super(null, 1, 0, false);
    }

    /**
     * The span count is fitted to this width on the next layout.
     */
    public void setColumnWidth(int value) {
        columnWidth = value;
        spanRecalcPending = true;
    }

    @Override
    public void d1(RecyclerView.v recycler, RecyclerView.a0 state) {
        // When b0() is at most 1, the span count is forced to 1 and any pending recount waits.
        if (b0() <= 1) {
            t3(1);
        } else if (spanRecalcPending) {
            if (columnWidth > 0) {
                final int widthSize;
                final int paddings;

                if (B2() == LinearLayout.VERTICAL) {
                    widthSize = s0() - j0();
                    paddings = i0();
                } else {
                    widthSize = Z() - k0();
                    paddings = h0();
                }
                // At least one column. For example, with s0() 1080, j0() 20, i0() 20 and
                // columnWidth 200, the count is (1060 − 20) / 200 = 5.
                final int columnCount = Math.max(1, (widthSize - paddings) / columnWidth);

                t3(columnCount);

                // Cleared only after a count is applied, so a zero column width leaves the recount
                // pending.
                spanRecalcPending = false;
            }
        }

        // Any exception from the superclass layout is printed and swallowed.
        try {
            super.d1(recycler, state);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
