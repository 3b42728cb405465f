package app.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable divider under the rows the callback selects, each indented from the left by the
 * inset the callback gives for that row.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public interface Callback {
        /**
         * Left indent of the divider under the row at this adapter position, in pixels.
         */
        int getInset(int position);

        /**
         * Whether a divider goes under the row at this adapter position.
         */
        boolean shouldDraw(int position);
    }

    private final Drawable divider;
    private final Callback callback;

    public DividerDecoration(Drawable divider, Callback callback) {
        this.divider = divider;
        this.callback = callback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (divider != null && position != RecyclerView.NO_POSITION && callback.shouldDraw(position)) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !callback.shouldDraw(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int left = parent.getPaddingLeft() + callback.getInset(position);
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
