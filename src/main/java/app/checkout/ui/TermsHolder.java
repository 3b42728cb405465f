package app.checkout.ui;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import app.layout.LayoutIds;
import checkout.items.CheckoutAdapter;
import checkout.items.DividerItem;
import listadapter.ItemViewHolder;

/**
 * The divider row between the order and the bonus rows; it shows no data.
 */
public final class TermsHolder extends ItemViewHolder<DividerItem> {

    public TermsHolder(@NotNull ViewGroup parent, @NotNull CheckoutAdapter.Callback callback) {
        super(LayoutIds.divider, parent);
    }

    @Override
    public void bind(@NotNull DividerItem item) {
    }
}
