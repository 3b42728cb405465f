/*
 * Hooks scrolling and the adapter's load-more signal up to a PaginationCallback. The scroll
 * listener only sets the loading flag, once the last visible row reaches five from the end or the
 * very end. onLoadMore is called only when the adapter reports that more data exists. The
 * RecyclerView must use a LinearLayoutManager, because it is cast to one.
 */
package com.bellalor.core.util;

import adapters.BaseListAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Hooks a RecyclerView and its adapter up to a {@link PaginationCallback}
 */
public class RecyclerViewPaginator {

    public interface PaginationCallback {
        void onLoadMore();
        void setLoading(boolean value);
    }

    public static void attachPagination(RecyclerView recyclerView, BaseListAdapter adapter, final PaginationCallback callback) {
        if(recyclerView == null) {
            return;
        }
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Nothing happens before a layout manager, adapter data, or any visible row is
                // present.
                if (layoutManager == null || adapter == null || adapter.getDataSize() == 0 || layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                int itemCount = layoutManager.findLastVisibleItemPosition();

                // The rows are matched exactly. With 20 items, only last visible positions 15 and
                // 19 mark loading, so a fling that skips past both does not trigger it.
                if ((layoutManager.getItemCount() - 5) == itemCount || (layoutManager.getItemCount() - 1) == itemCount) {
                    // The update is posted so that setLoading runs after the current scroll
                    // callback, not in the middle of it.
                    recyclerView.post(() -> startLoading(callback));
                }
            }
        });

        if(adapter != null) {
            // The adapter calls this listener with its item count and whether more pages exist.
            adapter.setLoadMoreListener((itemCount, hasMore) ->
                    loadMoreIfNeeded(layoutManager, recyclerView, callback, itemCount, hasMore));
        }
    }

    private static void loadMoreIfNeeded(LinearLayoutManager layoutManager, RecyclerView recyclerView, PaginationCallback callback, int itemCount, boolean hasMore) {
        if (layoutManager == null || layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        // When the rows fit without scrolling, no scroll event will ever clear the flag, so
        // loading is cleared on the next frame.
        if (!ViewUtils.isScrollable(recyclerView)) {
            // stop loading after next frame
            recyclerView.post(() -> clearLoading(callback));
        }

        // The callback must not be null here, since onLoadMore is called on it directly.
        if (hasMore) {
            callback.onLoadMore();
        }
    }

    /**
     * Marks the list as loading
     */
    private static void startLoading(final PaginationCallback callback) {
        callback.setLoading(true);
    }

    private static void clearLoading(final PaginationCallback callback) {
        callback.setLoading(false);
    }
}
