package app.checkout.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.core.extensions.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

import ui.format2.ItemTextFormatter;
import items.PaymentMethodItem;
import listadapter.ItemViewHolder;
import miretro.PayMethodResources;
import resources.LayoutIds;
import resources.ViewIds;

/**
 * Shows the chosen payment method's icon and title, with a separate control to change it.
 */
public final class PaymentMethodHolder extends ItemViewHolder<PaymentMethodItem> {

    private final PaymentMethodHolder.PaymentMethodCallback callback;
    private final ImageView iconView;
    private final TextView titleView;
    private final View changeView;

    public PaymentMethodHolder(@NotNull ViewGroup parent, @NotNull PaymentMethodHolder.PaymentMethodCallback callback) {
        super(LayoutIds.paymentMethodItem, parent);
        this.callback = callback;
        iconView = itemView.findViewById(ViewIds.methodIcon);
        titleView = itemView.findViewById(ViewIds.methodTitle);
        changeView = itemView.findViewById(ViewIds.changeMethod);
        // Only the change control is clickable; the row itself gets no listener.
        changeView.setOnClickListener(v -> this.callback.onChangeClicked());
    }

    @Override
    public void bind(@NotNull PaymentMethodItem item) {
        iconView.setImageDrawable(
                PayMethodResources.INSTANCE.getPayMethodIcon(itemView.getContext(), item.getPaymentData())
        );
        titleView.setText(
                ItemTextFormatter.INSTANCE.formatItem(itemView.getContext(), item.getPaymentData(), item.getIndex())
        );
        if (item.isChangeable()) {
            ViewExtensionsKt.hide(changeView);
        }
    }

    public interface PaymentMethodCallback {
        void onChangeClicked();
    }
}
