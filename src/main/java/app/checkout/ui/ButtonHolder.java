package app.checkout.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import checkout.items.PayItem;
import resources.LayoutIds;
import resources.ViewIds;

/**
 * Pay button row; the click comes from ActionHolder's row listener.
 */
public final class ButtonHolder extends ActionHolder<PayItem> {

    private final TextView labelView;

    public ButtonHolder(@NotNull ViewGroup parent, @NotNull ActionHolder.ActionCallback callback) {
        super(LayoutIds.payButtonItem, parent, callback);
        labelView = itemView.findViewById(ViewIds.buttonLabel);
    }

    @Override
    public void bind(@NotNull PayItem item) {
        labelView.setText(item.getLabel());
        // The label and the row follow the item's enabled state, so a disabled row does not fire
        // the row listener set in ActionHolder.
        labelView.setEnabled(item.isEnabled());
        itemView.setEnabled(item.isEnabled());
    }
}
