/*
 * Provides the row for Placeholder items in a delegate-based list. isForViewType matches the item
 * class, and onCreateViewHolder inflates a BlogFeedBinding and wraps it in a holder.
 * onBindViewHolder casts the holder and calls a bind that does nothing, so every placeholder row
 * looks the same. The inflated binding is also stored on the adapter and replaced with each new
 * row.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BlogFeedBinding;
import app.model.ListItem;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Row delegate for ListItem.Placeholder items. The row shows the inflated layout as it is, with no
 * data and no click handling.
 */
public final class EmptyStateAdapter extends AdapterDelegate<List<? extends ListItem>> {
    public BlogFeedBinding binding;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToParent false, since RecyclerView attaches the view itself.
        BlogFeedBinding c = BlogFeedBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup,
                false);
        Intrinsics.checkNotNullExpressionValue(c, "inflate(LayoutInflater.f….context), parent, false)");
        setBinding(c);
        return new EmptyStateViewHolder(getBinding());
    }

    public final BlogFeedBinding getBinding() {
        BlogFeedBinding blogFeedBinding = this.binding;
        if (blogFeedBinding != null) {
            return blogFeedBinding;
        }
        // Thrown when getBinding is called before any row has been created.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> list, int position) {
        Intrinsics.checkNotNullParameter(list, "items");
        return list.get(position) instanceof ListItem.Placeholder;
    }

    public final void setBinding(BlogFeedBinding blogFeedBinding) {
        Intrinsics.checkNotNullParameter(blogFeedBinding, "<set-?>");
        this.binding = blogFeedBinding;
    }

    /**
     * The holder keeps no reference to its binding; after construction it holds only the root
     * view, through the base class.
     */
    public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
        public EmptyStateViewHolder(BlogFeedBinding blogFeedBinding) {
            super(blogFeedBinding.getRoot());
            Intrinsics.checkNotNullParameter(blogFeedBinding, "binding");
        }

        /**
         * Empty because a placeholder row has no item data to show and nothing to reset when the
         * holder is reused.
         */
        public final void bind() {
        }
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((EmptyStateViewHolder) holder).bind();
    }

}
