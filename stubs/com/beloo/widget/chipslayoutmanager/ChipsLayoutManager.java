package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for com.beloo.widget:ChipsLayoutManager (not served by any Maven registry here).
 * Lays items out left to right in rows that wrap at the available width (or after
 * maxViewsInRow items) and scrolls vertically. Every item is laid out, which suits the short
 * chip lists it is used for. Row strategy STRATEGY_CENTER centres each row's items; the child
 * gravity places an item vertically inside its row.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int STRATEGY_DEFAULT = 1;
    public static final int STRATEGY_CENTER = 2;

    private int childGravity = Gravity.TOP;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean strategyForLastRow;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        List<Integer> rowPositions = new ArrayList<>();
        int x = left;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            if (!row.isEmpty() && (x + width > right || row.size() >= maxViewsInRow)) {
                top = layoutRow(row, rowPositions, left, right, top, false);
                row.clear();
                rowPositions.clear();
                x = left;
            }
            row.add(child);
            rowPositions.add(i);
            x += width;
        }
        if (!row.isEmpty()) {
            top = layoutRow(row, rowPositions, left, right, top, true);
        }
        contentHeight = top + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private int layoutRow(List<View> row, List<Integer> positions, int left, int right, int top, boolean lastRow) {
        int rowWidth = 0;
        int rowHeight = 0;
        for (View child : row) {
            rowWidth += getDecoratedMeasuredWidth(child);
            rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(child));
        }
        int x = left;
        if (rowStrategy == STRATEGY_CENTER && (!lastRow || strategyForLastRow)) {
            x += Math.max(0, (right - left - rowWidth) / 2);
        }
        for (int i = 0; i < row.size(); i++) {
            View child = row.get(i);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(positions.get(i)) : childGravity;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int y = vertical == Gravity.BOTTOM ? top + rowHeight - height
                    : vertical == Gravity.CENTER_VERTICAL ? top + (rowHeight - height) / 2 : top;
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
        }
        return top + rowHeight;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int consumed = Math.max(-scrollOffset, Math.min(dy, max - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    public class Builder {

        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        /** Only VERTICAL (rows stacked downwards) is laid out. */
        public Builder setOrientation(int orientation) {
            // The orientation argument is ignored in this stub, unlike the library, whose
            // HORIZONTAL orientation lays chips out in columns.
            return this;
        }

        public StrategyBuilder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return new StrategyBuilder();
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    public class StrategyBuilder extends Builder {

        public Builder withLastRow(boolean withLastRow) {
            strategyForLastRow = withLastRow;
            return this;
        }
    }
}
