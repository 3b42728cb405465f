/*
 * Shows ListItem.DetailItem entries as a title-and-subtitle row in a delegate-based RecyclerView
 * adapter, and reports taps on the row content to the EditModeListener together with the bound
 * item. The adapter calls isForViewType to match the entry type. It then calls onCreateViewHolder,
 * which inflates an ItemSimpleBinding, stores it through setBinding and reads it back through
 * getBinding. Finally, onBindViewHolder casts the holder and the item and calls bind.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemSimpleBinding;
import app.editor.EditModeListener;
import app.model.ListItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Delegate for ListItem.DetailItem rows. Taps on the row content are forwarded to the
 * EditModeListener.
 */
public final class ContactItemDelegate extends AdapterDelegate<List<? extends ListItem>> {
    public ContactItemDelegate(@NonNull EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NotNull List<? extends ListItem> items, int position) {
        
        Intrinsics.checkNotNullParameter(items, "items");
        // The casts in onBindViewHolder depend on this check having matched the same position.
        return items.get(position) instanceof ListItem.DetailItem;
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, @NotNull final RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ContactViewHolder) holder).bind((ListItem.DetailItem) items.get(position));

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The delegate field is overwritten on every onCreateViewHolder call. Holders use the
        // binding passed to their constructor, not this field.
        setBinding(ItemSimpleBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        ));

        return new ContactViewHolder(getBinding());
    }

    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        private final ItemSimpleBinding binding;

        public ContactViewHolder(ItemSimpleBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }

        public final void bind(@NotNull ListItem.DetailItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.subtitleView.setText(item.getInfo());
            binding.titleView.setText(item.getTitle());
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows rather than the one it first displayed. The lambda captures the item
            // passed to this call.
            binding.contentLayout.setOnClickListener(v -> listener.onItemClicked(item));
        }


    }

    private final EditModeListener listener;
    /**
     * Holds only the latest inflated binding, and stays null until the first onCreateViewHolder.
     */
    public ItemSimpleBinding binding;

    /**
     * Reads before the first onCreateViewHolder call find a null field and go to
     * throwUninitializedPropertyAccessException.
     */
    public final ItemSimpleBinding getBinding() {
        ItemSimpleBinding itemSimpleBinding = binding;
        if (itemSimpleBinding != null) {
            return itemSimpleBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Kotlin's throwUninitializedPropertyAccessException always throws, so this return is
        // never reached.
        return null;
    }

    /**
     * checkNotNullParameter rejects a null argument before the field is replaced.
     */
    public final void setBinding(@NotNull ItemSimpleBinding itemSimpleBinding) {
        Intrinsics.checkNotNullParameter(itemSimpleBinding, "<set-?>");
        binding = itemSimpleBinding;
    }
}
