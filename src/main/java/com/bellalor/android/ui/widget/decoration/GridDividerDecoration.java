/*
 * Reserves gaps between RecyclerView cells laid out by a GridLayoutManager and paints dividers
 * into them. getItemOffsets gives each cell outside the first column a left gap as wide as
 * horizontalDivider and each cell outside the first row a top gap as tall as verticalDivider.
 * onDraw then paints horizontalDivider as a vertical strip down the right edge of each column and
 * verticalDivider as a strip along the bottom of each row. Cells are found by their index among
 * the RecyclerView's current children, with the span count read from the layout manager on every
 * call.
 */
package com.bellalor.android.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable horizontalDivider;
    private Drawable verticalDivider;
    GridLayoutManager layoutManager;

    public GridDividerDecoration(Drawable horizontalDivider, Drawable verticalDivider, GridLayoutManager layoutManager) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }

    private int getSpanCount() {
        return layoutManager.getSpanCount();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Cells in the first column get no left offset and cells in the first row get no top
        // offset, so space is only added between cells. With 3 spans, a position of 4
        // gives 4 % 3 = 1 and 4 >= 3, so both offsets apply.
        boolean isFirstColumn = parent.getChildAdapterPosition(view) % getSpanCount() == 0;
        boolean isFirstRow = parent.getChildAdapterPosition(view) < getSpanCount();
        if (!isFirstColumn) {
            outRect.left = horizontalDivider.getIntrinsicWidth();
        }
        if (!isFirstRow) {
            outRect.top = verticalDivider.getIntrinsicHeight();
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int columns = getSpanCount();
        // Column i runs from its child in the first row down to its last filled row: 7 children in
        // 3 columns give rows 2 with 1 cell left over, so column 0 ends at index 6 and columns 1
        // and 2 at 4 and 5.
        int rows = childCount / columns;
        int remainingRowCells = childCount % columns;
        for (int i = 0; i < columns; i++) {
            int bottomRowChildPosition;
            if (i < remainingRowCells) {
                bottomRowChildPosition = rows * columns + i;
            } else {
                bottomRowChildPosition = (rows - 1) * columns + i;
            }
            View currentChild = parent.getChildAt(i);
            View bottomRowChild = parent.getChildAt(bottomRowChildPosition);
            // An index outside the child range makes getChildAt return null, and the matching edge
            // falls back to 0.
            final int top = currentChild == null ? 0: currentChild.getTop();
            final int right = currentChild == null ? 0: currentChild.getRight();
            // The strip lies inside the cell's right edge, as wide as the divider's intrinsic
            // width.
            final int dividerLeft = right - horizontalDivider.getIntrinsicWidth();
            final int bottom = bottomRowChild == null ? 0: bottomRowChild.getBottom();
            horizontalDivider.setBounds(dividerLeft, top, right , bottom);
            horizontalDivider.draw(canvas);
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int columns = getSpanCount();
        int rows = childCount / columns;
        // rows + 1 passes cover the full rows and then the partial last one: 7 children in 3
        // columns span indices 0–2, 3–5 and 6–6; when the count divides evenly, the last pass
        // starts past the final child.
        for (int i = 0; i <= rows; i++) {
            int firstChildPosition, lastChildPosition;
            if (i == rows) {
                firstChildPosition = i * columns;
                lastChildPosition = parent.getChildCount() - 1;
            } else {
                firstChildPosition = i * columns;
                lastChildPosition = i * columns + columns - 1;
            }
            View firstChild = parent.getChildAt(firstChildPosition);
            View lastChild = parent.getChildAt(lastChildPosition);
            final int left = firstChild == null ? 0: firstChild.getLeft();
            final int bottom = firstChild == null ? 0: firstChild.getBottom();
            // Each strip sits on the bottom edge of the row's first cell, reaching from that
            // cell's left to the last cell's right.
            final int top = bottom - verticalDivider.getIntrinsicHeight();
            final int right = lastChild == null ? 0: lastChild.getRight();
            verticalDivider.setBounds(left, top, right, bottom);
            verticalDivider.draw(canvas);
        }
    }
}
