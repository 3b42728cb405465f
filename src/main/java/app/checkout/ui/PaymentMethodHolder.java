/*
 * Row showing the current payment method's title with a change control; a tap on that control, not
 * on the row, goes to PaymentMethodCallback.onChangeClicked.
 */
package app.checkout.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.core.extensions.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

import checkout.items.ChangePayMethodItem;
import listadapter.ItemViewHolder;
import payment.card.PayMethodData;
import com.bellalor.android.R;
import resources.LayoutIds;
import resources.ViewIds;

public final class PaymentMethodHolder extends ItemViewHolder<ChangePayMethodItem> {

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
        // Only the change control gets a click listener, so a tap elsewhere on the row does not
        // reach the callback.
        changeView.setOnClickListener(v -> this.callback.onChangeClicked());
    }

    @Override
    public void bind(@NotNull ChangePayMethodItem item) {
        // Named as the pay-method list names it (the kept-out PayMethodResources/ItemTextFormatter rest on pay-method kinds the tree lacks).
        titleView.setText(item.getPayMethod().getValue() instanceof PayMethodData
                ? itemView.getContext().getString(R.string.new_card) : item.getPayMethod().getValue().getName());
        // Once the item reports the method as changed, the change control is hidden; otherwise it
        // is made visible explicitly, since a recycled holder may still have it hidden from an
        // earlier item.
        if (item.getChanged()) {
            ViewExtensionsKt.hide(changeView);
        } else {
            changeView.setVisibility(View.VISIBLE);
        }
    }

    public interface PaymentMethodCallback {
        void onChangeClicked();
    }
}
