/*
 * Row bound to a ProgressItem that shows only its layout and reports any tap on the whole row to
 * SimpleClickCallback.
 */
package app.checkout.ui;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import checkout.items.ProgressItem;
import listadapter.ItemViewHolder;
import resources.LayoutIds;

public final class SimpleClickHolder extends ItemViewHolder<ProgressItem> {

    private final SimpleClickHolder.SimpleClickCallback callback;

    public SimpleClickHolder(@NotNull ViewGroup parent, @NotNull SimpleClickHolder.SimpleClickCallback callback) {
        super(LayoutIds.progressItem, parent);
        this.callback = callback;
        // Installed once in the constructor; the callback receives no item, so every row of this
        // kind reports the same event.
        itemView.setOnClickListener(v -> this.callback.onSimpleClick());
    }

    @Override
    public void bind(@NotNull ProgressItem item) {
        // nothing to bind
    }

    public interface SimpleClickCallback {
        void onSimpleClick();
    }
}
