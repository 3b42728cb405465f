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
        // Only the label's enabled state changes; the row listener set in ActionHolder is left as
        // it is.
        labelView.setEnabled(item.isEnabled());
    }
}
