/*
 * Stand-in for the sticky-headers LinearLayoutManager that the app took from an outside widget
 * library no registry serves. Written from the app's callers: a vertical LinearLayoutManager that
 * keeps the header row of the current section pinned at the top of the list while its section
 * scrolls, and lets the next header push it up. The pinned copy is drawn over the list (it does
 * not take touches).
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter> extends LinearLayoutManager {

    /**
     * Implemented by the adapter: tells which positions are section headers.
     */
    public interface StickyHeaders {
        boolean isStickyHeader(int position);

        /**
         * Optional: lets the adapter style the row while it is pinned and undo that afterwards.
         */
        interface ViewSetup {
            void setupStickyHeaderView(View stickyHeader);

            void teardownStickyHeaderView(View stickyHeader);
        }
    }

    private final PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(decoration);
        decoration.release(view.getAdapter());
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        decoration.release(oldAdapter);
    }

    /**
     * Draws a bound copy of the current section's header row at the top of the list.
     */
    private final class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
        private RecyclerView.ViewHolder holder;
        private int holderType = -1;
        private int holderPosition = RecyclerView.NO_POSITION;
        private boolean setUp;

        void release(RecyclerView.Adapter adapter) {
            if (holder != null && setUp && adapter instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) adapter).teardownStickyHeaderView(holder.itemView);
            }
            holder = null;
            holderType = -1;
            holderPosition = RecyclerView.NO_POSITION;
            setUp = false;
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof StickyHeaders) || getOrientation() != VERTICAL || getChildCount() == 0) {
                return;
            }
            StickyHeaders headers = (StickyHeaders) adapter;
            int firstPosition = findFirstVisibleItemPosition();
            if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= adapter.getItemCount()) {
                return;
            }
            int headerPosition = RecyclerView.NO_POSITION;
            for (int p = firstPosition; p >= 0; p--) {
                if (headers.isStickyHeader(p)) {
                    headerPosition = p;
                    break;
                }
            }
            if (headerPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The row itself is fully in place at the top: nothing to pin.
            View headerRow = findViewByPosition(headerPosition);
            int top = parent.getPaddingTop();
            if (headerRow != null && headerRow.getTop() >= top) {
                return;
            }
            bindHeader(parent, adapter, headerPosition);
            View view = holder.itemView;
            int height = view.getMeasuredHeight();

            // The next header row pushes the pinned one up as it reaches it.
            int offset = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int position = getPosition(child);
                if (position > headerPosition && position < adapter.getItemCount() && headers.isStickyHeader(position)) {
                    int childTop = child.getTop();
                    if (childTop < top + height) {
                        offset = childTop - (top + height);
                    }
                    break;
                }
            }
            int save = canvas.save();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
            canvas.translate(parent.getPaddingLeft(), top + offset);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }

        @SuppressWarnings("unchecked")
        private void bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
            int type = adapter.getItemViewType(position);
            if (holder == null || holderType != type) {
                release(adapter);
                holder = adapter.createViewHolder(parent, type);
                holderType = type;
            }
            if (holderPosition != position) {
                adapter.bindViewHolder(holder, position);
                holderPosition = position;
                if (!setUp && adapter instanceof StickyHeaders.ViewSetup) {
                    ((StickyHeaders.ViewSetup) adapter).setupStickyHeaderView(holder.itemView);
                    setUp = true;
                }
            }
            View view = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }
}
