/*
 * Placeholder row that only inflates the empty-item layout and shows no item data.
 */
package app.checkout.ui;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import checkout.items.EmptyItem;
import listadapter.ItemViewHolder;
import resources.LayoutIds;

public final class EmptyHolder extends ItemViewHolder<EmptyItem> {

    public EmptyHolder(@NotNull ViewGroup parent) {
        // The layout is the row's whole content, so bind has nothing to update.
        super(LayoutIds.emptyItem, parent);
    }

    @Override
    public void bind(@NotNull EmptyItem item) {
        // nothing to bind
    }
}
