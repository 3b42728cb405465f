/*
 * Adds a fixed top gap above RecyclerView rows whose view holder is an ActionHolder and leaves
 * every other offset at what the caller passed in. The gap is computed once from dp(16) when the
 * decoration is created.
 */
package listing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.ui.ActionHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int topSpacing = com.vk.core.util.DensityUtils.dp(16);

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        // Other holder types leave rect untouched, so only ActionHolder rows get the gap, and only
        // on their top edge.
        if (viewHolder instanceof ActionHolder) {
            rect.top = this.topSpacing;
        }
    }
}
