/*
 * Item decoration that reserves room above each section header except the one at position 0, and
 * paints the divider into that room. hasDivider decides both the offset and the drawing, so the
 * space left and the line drawn always agree.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import decoration.HeaderDecoration;

/**
 * Draws a drawable divider above every section header but the first row, so sections of the list
 * are set apart.
 */
public class SectionDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final HeaderDecoration.Callback callback;

    public SectionDividerDecoration(Drawable divider, HeaderDecoration.Callback callback) {
        this.divider = divider;
        this.callback = callback;
    }

    /**
     * False for a missing drawable, for NO_POSITION (-1) and for position 0. For example, a header
     * at position 5 gets a divider, but a header at position 0 does not.
     */
    private boolean hasDivider(int position) {
        return divider != null && position > 0 && callback.isHeader(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view))) {
            // The room above the row equals the drawable's intrinsic height.
            outRect.set(0, divider.getIntrinsicHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // All dividers span the full width inside the list's padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider ends where the row's top margin begins and follows its translation, so
            // it moves with rows during animations.
            int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(canvas);
        }
    }
}
