/*
 * Adds separate outer spacing at the two ends of a list, on top of the offsets the parent
 * decoration sets. g lets SpacingItemDecoration fill the offsets first. It then sets the leading
 * offset of the first item to startSpacing and the trailing offset of the last item to endSpacing,
 * using left/right when horizontal and top/bottom otherwise.
 */
package list.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleCardItemDecoration extends SpacingItemDecoration {
    private int endSpacing;
    private int startSpacing;

    @Override
    public void g(Rect rect, View view, RecyclerView recyclerView, RecyclerView.z_2 state) {
        super.g(rect, view, recyclerView, state);
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        // Position 0 is checked first, so a single-item list gets only the start spacing. With 5
        // items, position 4 takes the end spacing.
        if (childLayoutPosition == 0) {
            if (super.isHorizontal) {
                rect.left = this.startSpacing;
            } else {
                rect.top = this.startSpacing;
            }
        } else if (childLayoutPosition == recyclerView.getAdapter().getItemCount() - 1) {
            if (super.isHorizontal) {
                rect.right = this.endSpacing;
            } else {
                rect.bottom = this.endSpacing;
            }
        }
    }

    /**
     * edgeSpacing is used for both ends.
     */
    public SimpleCardItemDecoration(int spacing, int edgeSpacing, boolean horizontal) {
        this(spacing, edgeSpacing, edgeSpacing, horizontal);
    }

    public SimpleCardItemDecoration(int spacing, int startSpacing, int endSpacing, boolean horizontal) {
        super(spacing, horizontal);
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
    }
}
