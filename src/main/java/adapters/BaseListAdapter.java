/*
 * Drives a RecyclerView list whose adapter positions run in this order: an optional main header,
 * any extra headers, the data items, one bottom status row, and an optional load-more footer. The
 * status row shows an empty, retry or progress state. Boolean flags decide whether that row
 * exists, so getItemCount, getItemViewType, getItem and toAdapterPosition must all agree on this
 * order. Each mutator updates the list or the flags first and then sends the matching notify call.
 * Null data entries and the status row both bind through one loader holder that reads the shared
 * flags. An observer registered in the constructor runs after every notification to clear the
 * empty flag and forward the change.
 */
package adapters;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.ItemLoaderView;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Subclasses must implement createItemViewHolder. The header and footer holder factories and the
 * bind hooks are optional overrides with empty or null defaults.
 */
public abstract class BaseListAdapter<T, VH extends BaseListAdapter.BaseViewHolder<T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * All built-in view types are negative. getItemViewType returns NORMAL for every non-null data
     * item, so createItemViewHolder receives -3 unless a subclass overrides getItemViewType.
     */
    public static final int ITEM_VIEW_TYPE_NORMAL = -3;
    public static final int ITEM_VIEW_TYPE_LOADER = -2;
    public static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
    /**
     * Also the base for extra header view types, which are keyed -4 minus their adapter position,
     * e.g. -5 for position 1.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = -4;
    /**
     * Maps each extra header's view type to its provider. Its size is the extra-header count used
     * in every position calculation.
     */
    private final SparseArray<HeaderProvider> headerViewTypes = new SparseArray<>();
    /**
     * When false the loader row never shows its spinner, though the status row still takes a
     * position.
     */
    private boolean canShowProgressBar = true;
    private List<T> items;
    private LoadMoreListener loadMoreListener;
    private ItemClickListener<T> itemClickListener;
    /**
     * Bottom status flags: if this, showRetry or showEmpty is true, getItemCount adds exactly one
     * row after the data.
     */
    private boolean showProgressBar;
    /**
     * The top flags add no row themselves; the top loader row is a null entry inserted at data
     * index 0.
     */
    private boolean showTopProgressBar;
    private boolean hasFooter;
    private boolean showRetry;
    private boolean showTopRetry;
    private boolean showEmpty;
    private CharSequence emptyText = App.getInstance().getString(StringRes.default_empty_text);
    private DataChangeListener dataChangedListener;
    private String retryMessage;
    private HeaderProvider headerProvider;
    /**
     * Tri-state: null means setHasHeader was never called, which makes its first call notify an
     * insertion. Only TRUE shifts positions.
     */
    private Boolean hasHeader;
    /**
     * When true the loader row always fills the parent instead of wrapping its content.
     */
    public boolean fullScreen;
    private int bottomPaddingForBottomView;
    /**
     * Forces the wrap-content, bottom-padded loader layout even when the list has zero or one
     * item.
     */
    public boolean alwaysPadBottom;
    /**
     * Last bound main header view; its height is added to the loader row's bottom padding.
     */
    private View headerView;
    private int bottomPadding;
    public boolean throttleClicks = true;
    /**
     * elapsedRealtime of the last accepted click, used for the one-second throttle.
     */
    private long lastClickTime;
    private Drawable emptyBackground;
    private int emptyBackgroundColor;
    /**
     * Custom view the loader row shows in the empty state instead of the text; set by
     * showLoadingWithView.
     */
    private View emptyView;

    public BaseListAdapter() {
        // Each callback runs dispatchDataChanged before the default handling, so the listener
        // hears about every notify call, full refreshes included.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dispatchDataChanged();
                super.onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dispatchDataChanged();
                super.onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                dispatchDataChanged();
                super.onItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dispatchDataChanged();
                super.onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                dispatchDataChanged();
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dispatchDataChanged();
                super.onItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    /**
     * Clears the empty flag once data exists, so an empty state set earlier stops showing after
     * items arrive. Then informs the listener.
     */
    private void dispatchDataChanged() {
        if (items != null && !items.isEmpty()) {
            showEmpty = false;
        }
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    /**
     * elapsedRealtime is monotonic, so a wall-clock change can't block clicks. With throttling on,
     * a click less than 1000 ms after the last accepted one is dropped. The item comes from the
     * tag set in onBindViewHolder, and this handler is attached only when a listener existed when
     * the holder was created.
     */
    private void onItemClick(View view) {
        if (throttleClicks && SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        itemClickListener.onItemClick(view, (T) view.getTag());
    }

    private BaseViewHolder createLoaderViewHolder(ViewGroup parent) {
        return new LoaderViewHolder(new ItemLoaderView(parent.getContext()));
    }

    /**
     * The flag changes before notifying, so getItemCount already reflects the new state. When
     * adding, the footer is the last position (count - 1). When removing, the old footer sat at
     * the new count: e.g. 5 rows plus a footer become a count of 5, and position 5 is removed. A
     * footer that stays on is just refreshed.
     */
    public void setHasFooter(boolean value, boolean dispatch) {
        boolean hadFooter = hasFooter;
        hasFooter = value;
        if (dispatch) {
            if (!hadFooter && value) {
                notifyItemInserted(getItemCount() - 1);
            } else if (hadFooter && !value) {
                notifyItemRemoved(getItemCount());
            } else if (value) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /**
     * The first call, coming from null, always notifies an insertion at 0, even for false. Later
     * calls only refresh position 0.
     */
    public void setHasHeader(boolean value) {
        Boolean hasHeaderOld = hasHeader;
        hasHeader = value;
        if (hasHeaderOld == null) {
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }

    /**
     * A non-null provider turns the main header on and supplies its holder in onCreateViewHolder;
     * null turns the header off.
     */
    public void setHeaderProvider(HeaderProvider key) {
        headerProvider = key;
        setHasHeader(key != null);
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreRequestListener) {
        this.loadMoreListener = loadMoreRequestListener;
    }

    /**
     * Stores the reference without notifying. Holders created afterwards receive this same list,
     * and the caller must refresh the adapter itself.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void showLoading() {
        showLoadingWithView(null);
    }

    /**
     * Shows the empty state, not a spinner. All other status flags are cleared, and the loader row
     * binds the given view, or the empty text when view is null. hadStatusRow records whether the
     * bottom row already existed, using the three flags that count it. With one row or fewer the
     * whole range is refreshed. Otherwise the last position is inserted if the row is new, or
     * refreshed if not. E.g. 4 items and no prior flags: the count becomes 5 and position 4 is
     * inserted.
     */
    public void showLoadingWithView(View view) {
        boolean atLeastOneChanged;
        atLeastOneChanged = showRetry;
        atLeastOneChanged |= showEmpty;
        atLeastOneChanged |= showProgressBar;
        boolean hadStatusRow = atLeastOneChanged;
        atLeastOneChanged |= showTopProgressBar;
        showTopRetry = false;
        showRetry = false;
        showTopProgressBar = false;
        showProgressBar = false;
        emptyView = view;
        showEmpty = true;
        if (getItemCount() <= 1) {
            notifyItemRangeChanged(0, getItemCount());
        } else {
            if (!hadStatusRow) {
                notifyItemInserted(Math.max(0, getItemCount() - 1));
            } else {
                notifyItemChanged(Math.max(0, getItemCount() - 1));
            }
        }
    }

    public void finishLoading() {
        finishLoadingWithNotify(true);
    }

    /**
     * Turns the bottom progress row on and clears retry and empty. It notifies only when the
     * spinner wasn't already showing. If a retry or empty row already held the last position, that
     * position is refreshed; otherwise it is inserted. E.g. 3 items and no flags: the count
     * becomes 4 and position 3 is inserted.
     */
    public void finishLoadingWithNotify(boolean dispatch) {
        final boolean progressBarWasShowing = showProgressBar;
        boolean atLeastOneChanged;
        atLeastOneChanged = showRetry;
        atLeastOneChanged |= showEmpty;
        atLeastOneChanged |= showProgressBar;
        showProgressBar = true;
        showRetry = false;
        showEmpty = false;
        if (dispatch && !progressBarWasShowing) {
            if (atLeastOneChanged) {
                notifyItemChanged(Math.max(0, getItemCount() - 1));
            } else {
                notifyItemInserted(Math.max(0, getItemCount() - 1));
            }
        }
    }

    /**
     * Creates the list on first use. index is a data index, shifted past the headers for the
     * notification.
     */
    public void insertItem(int index, T item, boolean dispatch) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(index, item);
        if (dispatch) {
            notifyItemInserted(toAdapterPosition(index, false));
        }
    }

    /**
     * Shows the retry state in the bottom row; the message is read at bind time. If any bottom
     * flag was set, the row already existed and is refreshed; otherwise it is inserted at the new
     * last position.
     */
    public void showRetry(String message) {
        boolean hadRetry = showRetry;
        hadRetry |= showEmpty;
        hadRetry |= showProgressBar;
        showRetry = true;
        showEmpty = false;
        showProgressBar = false;
        this.retryMessage = message;
        if (hadRetry) {
            notifyItemChanged(Math.max(0, getItemCount() - 1));
        } else {
            notifyItemInserted(Math.max(0, getItemCount() - 1));
        }
    }

    /**
     * Adds at the end of the data, so the notified position sits just before the status row and
     * footer.
     */
    public void appendItem(T item, boolean notify) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(item);
        if (notify) {
            notifyItemInserted(toAdapterPosition(items.size() - 1, false));
        }
    }

    /**
     * The top spinner is a null data entry, which getItemViewType maps to the loader type. A null
     * is inserted at index 0 only when the list holds none; otherwise the position of data index 0
     * is refreshed. The list must already be set, since contains is called on it.
     */
    public void showTopLoading() {
        showTopRetry = false;
        showEmpty = false;
        showTopProgressBar = true;
        if (!getItems().contains(null)) {
            insertItem(0, null, true);
        } else {
            notifyItemChanged(toAdapterPosition(0, false));
        }
    }

    /**
     * Notifies one range that starts at the adapter position of the first added item and spans the
     * number actually added.
     */
    public void appendItems(List<T> newItems) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        int lastCount = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(toAdapterPosition(lastCount, false), items.size() - lastCount);
    }

    /**
     * Handles the top placeholder the same way as showTopLoading, but the loader row binds the
     * retry view with this message.
     */
    public void showTopRetry(String message) {
        boolean hadRetry = showTopRetry;
        hadRetry |= showEmpty;
        hadRetry |= showTopProgressBar;
        showTopRetry = true;
        showEmpty = false;
        showTopProgressBar = false;
        this.retryMessage = message;
        if (!getItems().contains(null)) {
            insertItem(0, null, true);
        } else {
            notifyItemChanged(toAdapterPosition(0, false));
        }
    }

    /**
     * Places the provider after the existing extra headers and returns its adapter position.
     */
    public int addHeader(HeaderProvider listener) {
        return addHeaderAt(listener, getHeaderCount());
    }

    /**
     * Calls onRecycled on every holder still attached, since holders on screen when the adapter
     * detaches never pass through onViewRecycled.
     */
    public void detachViewHolders(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            if (viewHolder instanceof BaseViewHolder) {
                ((BaseViewHolder) viewHolder).onRecycled();
            }
        }
    }

    /**
     * pos counts among the extra headers and is shifted past the main header when that header is
     * on. A provider that is already registered isn't added again: its SparseArray index plus that
     * shift is refreshed and returned. E.g. main header on, no extra headers, pos 0: the provider
     * is stored under view type -5 and inserted at position 1. The key ties view type to position,
     * which is how getItemViewType and getHeaderAt find it.
     */
    public int addHeaderAt(HeaderProvider listener, int pos) {
        boolean alreadyExists = headerViewTypes.indexOfValue(listener) != -1;
        if (alreadyExists) {
            int position = headerViewTypes.indexOfValue(listener);
            int i = position + ((hasHeader != null && hasHeader) ? 1 : 0);
            notifyItemChanged(i);
            return i;
        } else {
            pos += (hasHeader != null && hasHeader) ? 1 : 0;
            // Extra headers are keyed by view types below the main header type
            headerViewTypes.put(-4 - pos, listener);
            notifyItemInserted(pos);
            return pos;
        }
    }

    /**
     * index is a data index. Empty data or an index past the end is ignored with no notification.
     */
    public <O extends T> void replaceItemAt(O t, int index) {
        if (isDataEmpty() || index >= getItems().size())
            return;
        getItems().set(index, t);
        notifyItemChanged(toAdapterPosition(index, false));
    }

    /**
     * Null is ignored. indexOfItem matches by hashCode, so an item with an equal hash replaces the
     * stored one in place; any other item is appended with a notification.
     */
    public <O extends T> void upsertItem(O item) {
        if (item == null) return;
        int i = indexOfItem(item);
        if (i != -1) {
            replaceItemAt(item, i);
        } else {
            appendItem(item, true);
        }
    }

    /**
     * Returns true when a hash match was found and removed or replaced. Returns false for null
     * input, an unset list or no match.
     */
    public <O extends T> boolean updateOrRemove(O item, boolean removeIfNeeded) {
        if (item == null)
            return false;
        final List<T> itemList = getItems();
        if (itemList == null)
            return false;
        int i = indexOfItem(item);
        if (i != -1) {
            if (removeIfNeeded) {
                removeItemAt(i);
            } else {
                replaceItemAt(item, i);
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike upsertItem, a new item goes to the top, at data index 0. Returns true only when
     * inserted, and false when replaced or null.
     */
    public <O extends T> boolean addOrUpdate(O item) {
        if (item == null) return false;
        int index = indexOfItem(item);
        if (index != -1) {
            replaceItemAt(item, index);
            return false;
        } else {
            insertItem(0, item, true);
            return true;
        }
    }

    /**
     * Identity here is hashCode equality, not equals, so distinct objects with equal hashes match.
     * A null argument finds the first null entry, which is how the top loader placeholder is
     * located. Returns -1 when the list isn't set.
     */
    public int indexOfItem(T item) {
        final List<T> itemList = getItems();
        if (itemList == null)
            return -1;
        if (item == null) {
            for (int i = 0, size = itemList.size(); i < size; i++) {
                if (itemList.get(i) == null) {
                    return i;
                }
            }
        } else {
            for (int i = 0, size = itemList.size(); i < size; i++) {
                final T listItem = itemList.get(i);
                if (listItem != null && listItem.hashCode() == item.hashCode()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Takes a data index, not an adapter position; the list must already be set.
     */
    public T getItemAt(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public List<T> getItems() {
        return items;
    }

    public ItemClickListener<T> getItemClickListener() {
        return itemClickListener;
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * With the main header on and checkHeader false, a data index becomes an adapter position by
     * skipping the main header and all extra headers: index 2 with two extra headers gives 5. With
     * checkHeader true it only subtracts one. Without the main header the value comes back
     * unchanged, even when extra headers exist.
     */
    public int toAdapterPosition(int pointedPosition, boolean checkHeader) {
        return hasHeader != null && hasHeader ? pointedPosition + (checkHeader ? -1 : getHeaderCount() + 1) : pointedPosition;
    }

    /**
     * Takes an adapter position, matching the key scheme of addHeaderAt.
     */
    public HeaderProvider getHeaderAt(int position) {
        return headerViewTypes.get(-4 - position);
    }

    public int getHeaderCount() {
        return headerViewTypes.size();
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    public void removeLoading() {
        removeLoadingWithNotify(true);
    }

    /**
     * The count is read before the flags are cleared, so count - 1 is where the bottom row was.
     * Only a showing spinner produces a removal notification; a retry or empty state is cleared
     * here without one.
     */
    public void removeLoadingWithNotify(boolean dispatch) {
        int pos = getItemCount();
        final boolean progressBarWasShowing = showProgressBar;
        showProgressBar = false;
        showRetry = false;
        showEmpty = false;
        if (dispatch && progressBarWasShowing) {
            pos--;
            notifyItemRemoved(Math.max(0, pos));
        }
    }

    /**
     * Clears the top state and removes data index 0 whenever any null entry exists, relying on the
     * placeholder having been put there.
     */
    public void removeTopLoading() {
        showTopRetry = false;
        showEmpty = false;
        showTopProgressBar = false;
        if (getItems() != null && getItems().contains(null)) {
            removeItemAt(0);
        }
    }

    /**
     * Empties the data but keeps showProgressBar and showEmpty, so a bottom status row can remain
     * after the full refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        showTopRetry = false;
        showRetry = false;
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isDataEmpty() {
        return items == null || items.size() == 0;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    /**
     * Position 0 is the main header whenever one is shown.
     */
    public void refreshHeader() {
        notifyItemChanged(0);
    }

    /**
     * Maps an adapter position back to a data item. One is taken off for the main header when it
     * is on, then the extra-header count is always subtracted. E.g. main header on, two extra
     * headers, position 3: 3 - 1 - 2 = 0, the first item. Header positions, positions past the
     * data such as the status row, and empty data all give null.
     */
    public T getItem(int i) {
        if (getDataSize() == 0)
            return null;

        if (hasHeader != null && hasHeader && hasFooter && i >= 0)
            i--;
        else if (hasHeader != null && hasHeader && i >= 0)
            i--;

        i -= getHeaderCount();

        if (i < 0 || i >= items.size())
            return null;
        return items.get(i);
    }

    /**
     * Sums the main header, extra headers, data items, one status row if any bottom flag is set,
     * and the footer. E.g. header on, two extra headers, five items, spinner and footer: 1 + 2 + 5
     * + 1 + 1 = 10.
     */
    @Override
    public int getItemCount() {
        int size = (hasHeader != null && hasHeader ? 1 : 0) + getHeaderCount();
        if (items != null)
            size += items.size();
        if (showEmpty || showRetry || showProgressBar) {
            size++;
        }
        return hasFooter ? size + 1 : size;
    }

    /**
     * Checked in order: the main header at 0, then extra headers by their position key (looked up
     * only while the main header is on), then the footer at the last position. After that any null
     * item is a loader, which covers the status row and the top placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        final boolean hasHeader = this.hasHeader != null && this.hasHeader;
        if (hasHeader) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_HEADER;
            }
            if (headerViewTypes.get(-4 - position) != null) {
                return -4 - position;
            }
        }
        if (hasFooter && position == getItemCount() - 1)
            return ITEM_VIEW_TYPE_LOAD_MORE;
        final T item = getItem(position);
        if (item == null)
            return ITEM_VIEW_TYPE_LOADER;
        return ITEM_VIEW_TYPE_NORMAL;
    }

    /**
     * Empty hooks for subclasses to bind the footer, and the main header when no provider is set.
     */
    public void onBindLoadMore(BaseViewHolder viewHolder) { }

    public void onBindHeaderDefault(BaseViewHolder viewHolder) { }

    /**
     * Passes the data item, or null for non-data rows, to the holder's payload handler.
     */
    public void bindPayloads(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        ((BaseViewHolder) holder).bindPayloads(getItem(position), position, payloads);
    }

    /**
     * Runs just before holder.bind for every non-null data item.
     */
    public void onBindItem(VH viewHolder, int viewType, T item, int position) { }

    /**
     * The default overload calls the two-argument onBindViewHolder, so a full bind always happens
     * and payloads are applied on top of it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (!payloads.isEmpty()) {
            bindPayloads(holder, position, payloads);
        }
    }

    /**
     * Builds holders by view type, in the same order getItemViewType assigns types. Data holders
     * get the adapter's current list, and a click handler only if a listener is set at this
     * moment.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_LOADER) {
            return createLoaderViewHolder(parent);
        }
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            if (headerProvider != null) {
                return headerProvider.createPlaceholder(parent);
            }
            return createHeaderViewHolder(parent);
        }

        if (headerViewTypes.get(viewType) != null) {
            return headerViewTypes.get(viewType).createPlaceholder(parent);
        }
        // A subclass that turns the footer on must override createLoadMoreViewHolder, because the
        // returned holder is used without a null check.
        if (viewType == ITEM_VIEW_TYPE_LOAD_MORE) {
            BaseViewHolder loadMoreViewHolder = createLoadMoreViewHolder(parent);
            loadMoreViewHolder.setItems(getItems());
            return loadMoreViewHolder;
        }

        VH viewHolder = createItemViewHolder(parent, viewType);
        viewHolder.setItems(getItems());
        if (itemClickListener != null) {
            viewHolder.itemView.setClickable(true);
            viewHolder.itemView.setOnClickListener(this::onItemClick);
        }

        return viewHolder;
    }

    public BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Used for the main header only when no HeaderProvider is set.
     */
    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        detachViewHolders(recyclerView);
    }

    /**
     * Every holder this adapter creates extends BaseViewHolder, which the cast relies on.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((BaseViewHolder) holder).onRecycled();
    }

    /**
     * Hash matches are replaced in place without any notification; only appended items are
     * announced.
     */
    public <O extends T> void upsertItems(Collection<O> itemValues) {
        for (O item : itemValues) {
            int i = indexOfItem(item);
            if (i != -1) {
                getItems().set(i, item);
            } else {
                appendItem(item, true);
            }
        }
    }

    /**
     * Ignores empty data or an index past the end, and announces the removal at the item's adapter
     * position.
     */
    public void removeItemAt(int index) {
        if (isDataEmpty() || index >= getItems().size())
            return;
        getItems().remove(index);
        notifyItemRemoved(toAdapterPosition(index, false));
    }

    /**
     * Matches by hashCode and returns whether something was removed.
     */
    public <O extends T> boolean removeItem(O item) {
        if (item == null || isDataEmpty())
            return false;
        int i = indexOfItem(item);
        if (i != -1) {
            removeItemAt(i);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Syncs the list with a new collection using equals. The first pass removes stored items that
     * are absent from it, stepping i and size back after each removal so the next element isn't
     * skipped. The second pass puts each new item not yet stored at the top, notifying at every
     * step, so new items end up in reverse collection order. E.g. [A, B, C] with {B, D, E}: A and
     * C go, giving [B], then [D, B], then [E, D, B]. Null or empty input clears instead; an unset
     * list makes this do nothing.
     */
    public <O extends T> void replaceItems(Collection<O> itemValues) {
        if (itemValues == null || itemValues.isEmpty()) {
            clear();
            return;
        }
        final List<T> itemList = getItems();
        if (itemList == null)
            return;

        for (int i = 0, size = itemList.size(); i < size; i++) {
            boolean found = false;
            T item = itemList.get(i);
            for (O newItem : itemValues) {
                if (newItem.equals(item)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                itemList.remove(i);
                notifyItemRemoved(toAdapterPosition(i, false));
                i--;
                size--;
            }
        }

        for (O newItem : itemValues) {
            boolean found = false;
            for (int i = 0, size = itemList.size(); i < size; i++) {
                T item = itemList.get(i);
                if (newItem.equals(item)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                itemList.add(0, newItem);
                notifyItemInserted(toAdapterPosition(0, false));
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceAll(List<T> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row makes the loader row pick up the new padding; the two setters below do
     * the same.
     */
    public void setBottomPaddingForBottomView(int bottomPaddingForBottomView) {
        this.bottomPaddingForBottomView = bottomPaddingForBottomView;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setCanShowProgressBar(boolean canShowProgressBar) {
        this.canShowProgressBar = canShowProgressBar;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * This and the next two setters take effect at the loader row's next bind; nothing is
     * notified.
     */
    public void setEmptyBackgroundColor(int emptyBackgroundColor) {
        this.emptyBackgroundColor = emptyBackgroundColor;
    }

    public void setEmptyBackground(Drawable emptyBackground) {
        this.emptyBackground = emptyBackground;
    }

    public void setEmptyText(CharSequence emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * Every bind calls the load-more listener with forceReload false, leaving it to decide from
     * the position whether to fetch more.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(holder2.getBindingAdapterPosition(), false);
        }
        int viewType = getItemViewType(position);
        if (viewType == ITEM_VIEW_TYPE_LOADER) {
            ((BaseViewHolder<T>) holder2).bind(null, position);
            return;
        }
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            // Kept so the loader row can add the header's height to its padding.
            headerView = holder2.itemView;
            if (headerProvider != null) {
                ((PlaceholderViewHolder) holder2).bind(null, position);
            } else {
                onBindHeaderDefault(((BaseViewHolder<T>) holder2));
            }
            return;
        }
        if (headerViewTypes.get(viewType) != null) {
            ((PlaceholderViewHolder) holder2).bind(null, position);
            return;
        }
        if (viewType == ITEM_VIEW_TYPE_LOAD_MORE) {
            onBindLoadMore(((BaseViewHolder<T>) holder2));
            return;
        }

        // For data rows, the tag feeds onItemClick, and the subclass hook runs before the holder's
        // own bind.
        final BaseViewHolder<T> holder = (BaseViewHolder<T>) holder2;
        final T item = getItem(position);
        if (item == null)
            return;
        holder.itemView.setTag(item);
        onBindItem((VH) holder, viewType, item, position);
        holder.bind(item, position);
    }

    /**
     * Keeps the list reference handed over at creation and can reach the hosting activity.
     */
    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        List<T> items;

        protected BaseViewHolder(View v) {
            super(v);
        }

        /**
         * The context's activity must be a BaseActivity, or the cast fails.
         */
        public BaseActivity getActivity() {
            return (BaseActivity) ViewUtils.getActivity(itemView.getContext());
        }

        public abstract void bind(T item, int position);

        /**
         * Optional hooks for partial rebinding, and for releasing resources when the holder is
         * recycled or detached.
         */
        public void bindPayloads(T item, int position, List<Object> payloads) { }

        public void onRecycled() { }

        public List<T> getItems() {
            return items;
        }

        public void setItems(List<T> items) {
            this.items = items;
        }
    }

    /**
     * Its content comes entirely from the provider that created it, so bind does nothing.
     */
    public static class PlaceholderViewHolder extends BaseListAdapter.BaseViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void bind(Object item, int position) { }
    }

    /**
     * Supplies the holder for the main header or for an extra header. The default checks delegate
     * to HeaderUtils.
     */
    public interface HeaderProvider {
        PlaceholderViewHolder createPlaceholder(ViewGroup parent);
        default boolean isStickyHeader() {
            return HeaderUtils.isStickyHeader(this);
        }
        default boolean isHeaderVisible() {
            return HeaderUtils.isHeaderVisible(this);
        }
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * forceReload is true only when it comes from the retry click.
     */
    public interface LoadMoreListener {
        void onLoadMore(int position, boolean forceReload);
    }

    public interface ItemClickListener<T> {
        void onItemClick(View view, T item);
    }

    /**
     * Shared by the bottom status row and by null data entries. It reads the adapter's flags at
     * bind time, so the flag setters only need to refresh its position.
     */
    private class LoaderViewHolder extends BaseViewHolder<T> {

        ItemLoaderView loaderView;
        /**
         * Created once per holder and reused across binds.
         */
        View.OnClickListener retryClickListener = this::onRetryClick;

        LoaderViewHolder(View v) {
            super(v);
            loaderView = (ItemLoaderView) v;
        }

        private void onRetryClick(View view) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(getBindingAdapterPosition(), true);
            }
        }

        /**
         * Applies retry, empty and progress in that order, so when several flags are set the
         * progress call runs last. A null or empty retry message falls back to the default string.
         * The full state is logged on each bind.
         */
        @Override
        public void bind(T item, int position) {
            updateBottomPadding();

            if (showRetry || showTopRetry) {
                loaderView.showRetry(
                        TextUtils.isEmpty(retryMessage)
                                ? App.getInstance().getString(StringRes.default_retry_message)
                                : retryMessage,
                        retryClickListener);
            }

            if (showEmpty) {
                if (emptyView == null) {
                    if (emptyBackground == null) {
                        loaderView.showText(emptyText).setBackgroundColor(emptyBackgroundColor);
                    } else {
                        loaderView.showTextWithDrawable(emptyText, emptyBackground).setBackgroundColor(emptyBackgroundColor);
                    }
                } else {
                    loaderView.showView(emptyView);
                }
            }
            if (canShowProgressBar && (showProgressBar || showTopProgressBar)) {
                loaderView.showProgress();
            }
            Logger2.logToCrashlytics(BaseListAdapter.this.getClass().getSimpleName(), "onBindFooterViewHolder showProgressBar=" + showProgressBar + " showTopProgressBar=" + showTopProgressBar + " showEmpty=" + showEmpty + " showRetry=" + showRetry + " showTopRetry=" + showTopRetry + " emptyText=" + emptyText + " canShowProgressBar=" + canShowProgressBar + " emptyView=" + (emptyView != null) + " size=" + (BaseListAdapter.this.getItems() != null ? BaseListAdapter.this.getItems().size() : -1));
        }

        /**
         * Full-screen mode always fills the parent. Otherwise a list with more than one item, or
         * alwaysPadBottom, makes the row wrap its content with bottomPaddingForBottomView below
         * it. An unset, empty or one-item list fills the parent instead. Layout params are
         * replaced only when the height differs.
         */
        private void updateBottomPadding() {
            if (fullScreen) {
                applyEmptyPadding();
            } else {
                if (BaseListAdapter.this.getItems() != null && BaseListAdapter.this.getItems().size() > 1 || alwaysPadBottom) {
                    if (itemView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    itemView.setPadding(0, 0, 0, bottomPaddingForBottomView);
                } else {
                    applyEmptyPadding();
                }
            }
        }

        /**
         * Fills the parent and pads the bottom by bottomPadding, plus the bound header's height
         * when the main header is on, shrinking the content area by what the header takes. E.g. 16
         * px of padding and a 200 px header give 216.
         */
        private void applyEmptyPadding() {
            if (itemView.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                itemView.setLayoutParams(layoutParams);
            }
            int b = bottomPadding;
            if (hasHeader != null && hasHeader && headerView != null) {
                b += headerView.getHeight();
            }
            itemView.setPadding(0, 0, 0, b);
        }
    }

}
