/*
 * Shows ListItem.InfoHeader entries as a single text row. isForViewType matches the entry type,
 * and onCreateViewHolder inflates a SingleTextBinding2, stores it through setBinding and reads it
 * back with getBinding to build a TextViewHolder. bind copies the item's title into textView.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleTextBinding2;
import app.model.ListItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Delegate for ListItem.InfoHeader rows, showing a single line of text with no click handling.
 */
public final class TextItemDelegate extends AdapterDelegate<List<? extends ListItem>> {

    @Override
    public boolean isForViewType(@NotNull List<? extends ListItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Matching by type here is what lets the casts in onBindViewHolder succeed for this
        // position.
        return items.get(position) instanceof ListItem.InfoHeader;
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, @NotNull final RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((TextViewHolder) holder).bind((ListItem.InfoHeader) items.get(position));

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each call replaces the delegate's field, so it refers only to the newest row. The holder
        // keeps the binding it was constructed with.
        setBinding(SingleTextBinding2.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        ));

        return new TextViewHolder(getBinding());
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        private final SingleTextBinding2 binding;

        public TextViewHolder(SingleTextBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }

        public final void bind(@NotNull ListItem.InfoHeader item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The text is set on every bind because a recycled holder still shows the previous
            // item's title.
            binding.textView.setText(item.getTitle());
        }


    }

    /**
     * Null until the first onCreateViewHolder, and getBinding throws if it is read before then.
     */
    public SingleTextBinding2 binding;

    public final SingleTextBinding2 getBinding() {
        SingleTextBinding2 singleTextBinding = binding;
        if (singleTextBinding != null) {
            return singleTextBinding;
        }
        // Kotlin's throwUninitializedPropertyAccessException always throws, so the return null
        // below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(@NotNull SingleTextBinding2 singleTextBinding) {
        Intrinsics.checkNotNullParameter(singleTextBinding, "<set-?>");
        binding = singleTextBinding;
    }
}
