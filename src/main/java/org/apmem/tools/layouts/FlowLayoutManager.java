/*
 * Arranges RecyclerView children in wrapping rows. On each pass in k1, every child view is
 * measured and wrapped in a FlowItem that carries its size, margins and the newLine, gravity and
 * weight values from its LayoutParams. FlowAlgorithm then groups the items into FlowLine rows,
 * measures them and positions them within the area inside the padding. layoutLine finally places
 * each item at padding plus line offset plus margin. Children must carry this class's
 * LayoutParams, which R and S create.
 */
package org.apmem.tools.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import flowres.FlowStyleables;
import flow.FlowAlgorithm;
import flow.FlowItem;
import flow.FlowLine;
import flow.FlowParams;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.p_2 {

    /**
     * Per-child newLine, gravity and weight options, read from XML attributes through
     * FlowStyleables, with defaults false, 0 and -1.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        @ViewDebug.ExportedProperty(mapping = {
                @ViewDebug.IntToString(from = 0, to = "NONE"),
                @ViewDebug.IntToString(from = 48, to = "TOP"),
                @ViewDebug.IntToString(from = 80, to = "BOTTOM"),
                @ViewDebug.IntToString(from = 3, to = "LEFT"),
                @ViewDebug.IntToString(from = 5, to = "RIGHT"),
                @ViewDebug.IntToString(from = 16, to = "CENTER_VERTICAL"),
                @ViewDebug.IntToString(from = 112, to = "FILL_VERTICAL"),
                @ViewDebug.IntToString(from = 1, to = "CENTER_HORIZONTAL"),
                @ViewDebug.IntToString(from = 7, to = "FILL_HORIZONTAL"),
                @ViewDebug.IntToString(from = 17, to = "CENTER"),
                @ViewDebug.IntToString(from = 119, to = "FILL")
        })
        private boolean newLine = false;

        private int gravity = 0;

        private float weight = -1f;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            readAttributes(c, attrs);
        }

        /**
         * Attributes that are not set keep their defaults; recycling in finally returns the
         * TypedArray even if a read throws.
         */
        private void readAttributes(Context context, AttributeSet attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, FlowStyleables.attrs);
            try {
                this.newLine = a.getBoolean(FlowStyleables.newLine, false);
                this.gravity = a.getInt(FlowStyleables.gravity, 0);
                this.weight = a.getFloat(FlowStyleables.weight, -1f);
            } finally {
                a.recycle();
            }
        }

        public int getGravity() {
            return gravity;
        }

        public float getWeight() {
            return weight;
        }

        public boolean isNewLine() {
            return newLine;
        }

        /**
         * Copies only what the base class takes from the source; newLine, gravity and weight keep
         * their defaults.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public RecyclerView.LayoutParams R(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams S(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public RecyclerView.LayoutParams Q() {
        return null;
    }

    @Override
    public boolean y(RecyclerView.LayoutParams lp) {
        return super.y(lp);
    }

    /**
     * Both are rebuilt from scratch on every pass; lines holds the rows FlowAlgorithm builds from
     * items.
     */
    List<FlowLine> lines = new ArrayList<FlowLine>();
    List<FlowItem> items = new ArrayList<FlowItem>();

    /**
     * Shared across passes; its sizes, modes and wrapping flag are overwritten on each pass before
     * FlowAlgorithm reads them.
     */
    private final FlowParams flowParams = new FlowParams();

    /**
     * Lays out every index below l0() on each pass, not just a visible range, and rebuilds items
     * and lines from nothing each time.
     */
    @Override
    public void k1(RecyclerView.v_2 recycler, RecyclerView.z_2 state) {
        I(recycler);

        final int itemCount = l0();
        items.clear();
        lines.clear();

        for (int i = 0; i < itemCount; i++) {
            final View view = recycler.p(i);
            o(view);
            // The measured width and height read below are whatever the view holds after this
            // call.
            N0(view, 0, 0);

            // The cast requires every child to carry this class's LayoutParams; any other kind
            // throws ClassCastException.
            final LayoutParams lp = (LayoutParams) view.getLayoutParams();

            final FlowItem item = new FlowItem(flowParams, view);
            item.setWidth(view.getMeasuredWidth());
            item.setHeight(view.getMeasuredHeight());
            item.setNewLine(lp.isNewLine());
            item.setGravity(lp.getGravity());
            item.setWeight(lp.getWeight());
            item.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            items.add(item);
        }

        // the space inside the padding is always taken as an exact size
        flowParams.setWidth(y0() - getPaddingRight() - getPaddingLeft());
        flowParams.setHeight(j0() - getPaddingTop() - getPaddingBottom());
        flowParams.setWidthMode(View.MeasureSpec.EXACTLY);
        flowParams.setHeightMode(View.MeasureSpec.EXACTLY);
        flowParams.setWrapping(true);

        // flowParams must be fully set before createLines reads it, and measureLines must run
        // before the line widths and heights are read below.
        FlowAlgorithm.createLines(items, lines, flowParams);
        FlowAlgorithm.measureLines(lines);

        int maxWidth = 0;
        int maxHeight = 0;
        int linesCount = lines.size();
        // maxWidth is the widest line, while maxHeight is taken from the last line alone, as its
        // top plus its height.
        for (int i = 0; i < linesCount; i++) {
            final FlowLine line = lines.get(i);
            maxWidth = Math.max(maxWidth, line.getWidth());
        }
        {
            final FlowLine line = lines.get(lines.size() - 1);
            maxHeight = line.getTop() + line.getHeight();
        }

        int width;
        int height;
        // measurements of the layout itself
        {
            // Both modes were just set to EXACTLY, so resolveSize receives the padded container
            // size along with the content extent.
            width = FlowAlgorithm.resolveSize(flowParams.getWidthMode(),
                    flowParams.getWidth(), maxWidth);
            height = FlowAlgorithm.resolveSize(flowParams.getHeightMode(),
                    flowParams.getHeight(), maxHeight);
        }
        // The lines are positioned within the resolved size of the padded area, and layoutLine
        // adds the padding back when placing items.
        FlowAlgorithm.positionLines(lines, width, height, flowParams);

        int childCount = linesCount;
        {
            for (int i = 0; i < childCount; i++) {
                FlowLine line = lines.get(i);
                layoutLine(line);
            }
        }
    }

    /**
     * Bounds start at padding plus line offset plus the item's leading margin and extend by the
     * item's width and height, so the trailing margins never affect them. For example, left
     * padding 8, line left 0, left margin 4 and width 100 give left 12 and right 112.
     */
    private void layoutLine(FlowLine line) {
        final List<FlowItem> items = line.getItems();

        for (int i = 0, size = items.size(); i < size; i++) {
            FlowItem item = items.get(i);
            final View view = item.getView();
            // N0 gets the item's width and height from its FlowItem here, where the measuring pass
            // passed 0 and 0.
            N0(view, item.getWidth(), item.getHeight());

            int left, top, right, bottom;
            left = getPaddingLeft() + line.getLeft() + item.getLeftMargin();
            top = getPaddingTop() + line.getTop() + item.getTopMargin();
            right = getPaddingLeft() + line.getLeft() + item.getLeftMargin() + item.getWidth();
            bottom = getPaddingTop() + line.getTop() + item.getTopMargin() + item.getHeight();

            L0(view, left, top, right, bottom);
        }
    }

}
