/*
 * Base RecyclerView adapter that places an optional header row and an optional footer row around
 * the data items, plus one status row. The status row shows a loader, an error with a retry
 * button, an empty message or a footer spinner. The flags loading (set true only by showError),
 * footerLoading and showCustomEmpty decide whether that row exists and how LoaderViewHolder draws
 * it. getItemCount, getItemViewType and getItem all map adapter positions to list indices from the
 * same flags, so any change to one must be matched in the others. Subclasses supply item holders
 * and may supply header and footer holders; null list entries are drawn as loader rows.
 */
package com.bellalor.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.util.Logger;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadingListAdapter<T, VH extends LoadingListAdapter.BaseViewHolder<T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View headerView;
    /**
     * Held by reference as passed to setItems, and the add and insert methods change that same
     * list in place.
     */
    private List<T> items;
    /**
     * True while a spinner row follows the items; it adds one row to getItemCount.
     */
    private boolean footerLoading;
    /**
     * True only in the error state, where the status row shows the error text and a retry button.
     */
    private boolean loading;
    private String errorMessage;

    /**
     * Requests the empty message or customEmptyView in the status row; the data observer clears it
     * whenever the list holds items.
     */
    private boolean showCustomEmpty;
    private boolean hasHeader;
    private boolean hasFooter;
    private boolean footerEnabled = true;
    private String notFoundText = App.getInstance().getString(R.string.not_found);
    /**
     * When true the status row always fills the parent; otherwise it does so only when the list
     * has at most one entry.
     */
    public boolean fillParent;
    private OnItemClickListener<T> itemClickListener;
    private OnRetryListener retryListener;
    private View customEmptyView;
    /**
     * Extra space added to the status row's bottom padding before the doubling in
     * setFillParentLayout.
     */
    private int headerHeight;

    public LoadingListAdapter() {
        // The adapter observes its own notifications, so any notified change made while the list
        // is non-empty drops the empty state.
        registerAdapterDataObserver(dataObserver);
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
        notifyDataSetChanged();
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setNotFoundText(String notFoundText) {
        this.notFoundText = notFoundText;
    }

    private void hideCustomEmpty() {
        if(items != null && !items.isEmpty()) {
            showCustomEmpty = false;
        }
    }

    /**
     * Each callback first clears the empty state if items exist, then falls through to the default
     * behaviour.
     */
    RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        public void onChanged() {
            hideCustomEmpty();
            super.onChanged();
        }

        public void a_(int i, int i1) {
            hideCustomEmpty();
            super.a_(i, i1);
        }

        public void onItemRangeChanged(int i, int i1, Object o) {
            hideCustomEmpty();
            super.onItemRangeChanged(i, i1, o);
        }

        public void b(int i, int i1) {
            hideCustomEmpty();
            super.b(i, i1);
        }

        public void c(int i, int i1) {
            hideCustomEmpty();
            super.c(i, i1);
        }

        public void onItemRangeMoved(int i, int i1, int i2) {
            hideCustomEmpty();
            super.onItemRangeMoved(i, i1, i2);
        }

    };

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        int prevPos = items.size();
        items.add(item);
        // The list index is shifted past the header row; for example, with a header and 3 items
        // the new item is reported at adapter position 4.
        notifyItemRangeInserted(hasHeader ? prevPos + 1 : prevPos, 1);
    }

    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Changes the list without notifying, here and in appendItem; callers must notify the
     * RecyclerView themselves.
     */
    public void insertItem(T item, int position) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(position, item);
    }

    public void appendItem(T item) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.add(item);
    }

    public void clearItems() {
        this.loading = false;
        if (this.items != null) {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public void setFooterEnabled(boolean value) {
        footerEnabled = value;
        notifyDataSetChanged();
    }

    /**
     * Puts one null entry at index 0, which getItemViewType draws as a loader row; repeated calls
     * add nothing and no notification is sent. The list must already be set, since getItems() is
     * used directly.
     */
    public void showHeaderLoading() {
        loading = false;
        showCustomEmpty = false;
        if(!getItems().contains(null)) {
            getItems().add(0, null);
        }
    }

    public void hideHeaderLoading() {
        loading = false;
        showCustomEmpty = false;
        // Assumes the null entry sits at index 0, where showHeaderLoading puts it; with a header
        // row that entry is at adapter position 1. When the count stays (it was the only entry),
        // the row remains as the empty loader row.
        if(getItems().contains(null)) {
            int prevCount = getItemCount();
            getItems().remove(0);
            if(getItemCount() < prevCount) notifyItemRemoved(hasHeader ? 1 : 0);
            else notifyItemChanged(hasHeader ? 1 : 0);
        }
    }

    /**
     * Notifies only when the state flips: the loader row (last, or just above the footer row) is
     * reported inserted or removed when the item count changes, else changed.
     */
    public void showFooterLoading() {
        int prevCount = getItemCount();
        // This local shadows the field and holds the previous footerLoading state; the
        // header/footer field is read as this.hasFooter below. Example with no header or footer: 5
        // items goes from 5 to 6 rows, and position 5 is reported inserted. With 0 items the count
        // stays 1, so position 0 is reported changed.
        boolean hasFooter = footerLoading;
        footerLoading = true;
        loading = false;
        showCustomEmpty = false;
        if(!hasFooter) {
            int position = getItemCount() - (this.hasFooter ? 2 : 1);
            if(getItemCount() > prevCount) notifyItemInserted(position);
            else notifyItemChanged(position);
        }
    }

    public void hideFooterLoading() {
        int prevCount = getItemCount();
        boolean hasFooter = footerLoading;
        footerLoading = false;
        loading = false;
        showCustomEmpty = false;
        if(hasFooter) {
            // Computed from the count before hiding, when the spinner was the last row or the row
            // just above the footer row.
            int position = prevCount - (this.hasFooter ? 2 : 1);
            if(getItemCount() < prevCount) notifyItemRemoved(position);
            else notifyItemChanged(position);
        }
    }

    public void showError(String error) {
        // The error state replaces the footer spinner and the empty view; the status row shows
        // errorMessage, or the default error text when it is empty.
        loading = true;
        showCustomEmpty = false;
        footerLoading = false;
        errorMessage = error;
        notifyDataSetChanged();
    }

    public void showEmptyView(View view) {
        loading = false;
        footerLoading = false;
        customEmptyView = view;
        // This state lasts until the observer sees a non-empty list or another state method resets
        // the flag.
        showCustomEmpty = true;
        notifyDataSetChanged();
    }

    public void showEmptyState() {
        loading = false;
        footerLoading = false;
        showCustomEmpty = true;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }



    @Override
    public int getItemViewType(int position) {
        // View types: -2 is the header, 0 a loader or status row, 1 the footer and -1 a regular
        // item. With a header, position 1 becomes a loader row when the first entry is null or the
        // list is empty, because getItem then returns null.
        if(hasHeader) {
            if(position == 0) return -2;
            if(getItem(1) == null && position == 1) return 0;
        }
        if(hasFooter && position == getItemCount()-1) return 1;
        // Any position where getItem returns null is drawn as a loader row, including the appended
        // status row.
        if(getItem(position) == null) return 0;
        return -1;
    }
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Returning true tells RecyclerView to recycle the holder even though its view still has
        // transient state.
        return true;
    }

    private RecyclerView.ViewHolder createLoaderViewHolder(ViewGroup parent) {
        return new LoaderViewHolder(ViewUtils.inflateView(parent, R.layout.item_loader));
    }

    /**
     * Returns null by default, so a subclass that enables the header or footer row must override
     * the matching factory.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    public void onHeaderBound(RecyclerView.ViewHolder holder) {

    }

    public void onFooterBound(RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = createLoaderViewHolder(parent);
        }
        else if(viewType == -2) {
            holder = createHeaderViewHolder(parent);
        } else if(viewType == 1) {
            holder = createFooterViewHolder(parent);
        } else {
            // The click listener reads the item from the row's tag, which onBindViewHolder sets on
            // each bind of a non-null item.
            VH viewHolder = createItemViewHolder(parent, viewType);
            holder = viewHolder;
            // Holders created before a listener is set get no click handler.
            if(itemClickListener != null) {
                viewHolder.itemView.setClickable(true);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onClick(View view) {
                        itemClickListener.onItemClick((T) view.getTag());
                    }
                });
            }
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ((BaseViewHolder<T>) holder).bind(null, position);
        } else if(viewType == -2) {
            // Kept so setFillParentLayout can add the header's measured height to the status row's
            // padding.
            headerView = holder.itemView;
            onHeaderBound(holder);
        } else if(viewType == 1) {
            onFooterBound(holder);
        } else {
            BaseViewHolder<T> baseViewHolder = (BaseViewHolder<T>) holder;
            T item = getItem(position);
            if(item != null) {
                baseViewHolder.itemView.setTag(item);
                baseViewHolder.bind(item, position);
            }
        }
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    public void setRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        T result = null;
        // Returns null for the last adapter position while an error or spinner is shown, and for
        // an unset or empty list.
        if(items != null && ((!loading && !footerLoading) || position != getItemCount()-1) && items.size() != 0) {
            // Positions above 0 move back one index for the header row, and position 0 is left
            // unchanged. Example: header with items [a, b] and no footer gives 3 rows, and
            // position 2 maps to index 1, which is b.
            if(hasHeader && hasFooter && position > 0) position--;
            else if(hasHeader && position > 0) position--;
            // Positions past the list, such as the footer row, yield null.
            if(position < items.size()) {
                result = items.get(position);
            }

        }
        return result;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if(items != null) {
            count = items.size();
        }
        if (loading || footerLoading){
            // The status row is counted once for either the error or the spinner.
            count = count > 0 ? count + 1 : 1;
        }
        // An empty list still gives one row so the empty or loader view can appear. Example:
        // header, footer, 3 items and footerLoading give 3 + 1 + 1 + 1 = 6.
        if(count == 0) count = 1;
        if(hasHeader) count++;
        if(hasFooter) count++;
        return count;
    }

    public int getDataCount() {
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        protected BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called both when a view detaches from the window and when it is recycled; it does
         * nothing by default.
         */
        public void recycle() {

        }

        public abstract void bind(T item, int position);
    }



    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Every holder is cast to BaseViewHolder here, so header and footer holders supplied by
        // subclasses must extend it.
        super.onViewDetachedFromWindow(holder);
        ((BaseViewHolder) holder).recycle();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((BaseViewHolder) holder).recycle();
    }


    private class LoaderViewHolder extends BaseViewHolder<T> {
        ViewGroup container;
        TextView textView;
        View progressBar;
        Button retryButton;

        LoaderViewHolder(View view) {
            super(view);
            container = (ViewGroup) view.findViewById(R.id.empty_view);
            textView = (TextView)view.findViewById(R.id.textView);
            retryButton = (Button)view.findViewById(R.id.buttonRetry);
            progressBar = view.findViewById(R.id.progressBar);
        }

        @Override
        public void bind(T item, int position) {
            // Everything is hidden first because the holder is reused across states. The blocks
            // below run in order and later ones win: the footer spinner overrides the error or
            // empty display, and a disabled footer hides the spinner.
            textView.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            updateLayoutParams();
            if (loading) {
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(errorMessage)) {
                    textView.setText(R.string.error_data_while_loading);
                }else{
                    textView.setText(errorMessage);
                }
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loading = false;
                        if (retryListener != null) {
                            // Clears the error state and lets the listener restart loading; the
                            // redraw then drops or redraws the error row.
                            retryListener.onRetry(getAdapterPosition(), true);
                        }
                        notifyDataSetChanged();
                    }
                });
                container.setVisibility(View.GONE);
            }
            if(showCustomEmpty) {

                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                if(customEmptyView == null) {
                    textView.setText(notFoundText);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                    // The container is emptied before re-adding, and the custom view is added only
                    // when it has no parent, since a view can belong to one parent at a time.
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    if(customEmptyView.getParent() == null) {
                        container.addView(customEmptyView);
                    }
                }
            } else {
                // Outside the empty state the container is emptied, so a previously added custom
                // view is detached.
                container.removeAllViews();
            }

            if(footerEnabled && footerLoading) {
                progressBar.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
            if(!footerEnabled) {
                progressBar.setVisibility(View.GONE);
            }
            Logger.error("onBindFooterViewHolder " + footerLoading + " " + showCustomEmpty + " " + loading + " " + notFoundText);
        }

        private void updateLayoutParams() {
            if (fillParent) {
                setFillParentLayout();
            } else {
                // A list with at most one entry, such as only the header-loading null, stretches
                // the row to fill the parent. Longer lists get a wrap-content row with no padding.
                if (getItems() == null || getItems().size() <= 1) {
                    setFillParentLayout();
                } else {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    itemView.setPadding(0, 0, 0, 0);
                }
            }

        }

        private void setFillParentLayout() {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(params);
            int paddingHeight = headerHeight;
            if(hasHeader && headerView != null) {
                paddingHeight += headerView.getHeight();
            }
            // The bottom padding is twice the header space; for example, a headerHeight of 50 plus
            // a 100 px header view gives 300.
            itemView.setPadding(0, 0, 0, paddingHeight*2);
        }

    }

    public interface OnRetryListener {
        /**
         * The position passed is the status row's adapter position, and the retry button always
         * passes true for fromError.
         */
        void onRetry(int position, boolean fromError);
    }


    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
