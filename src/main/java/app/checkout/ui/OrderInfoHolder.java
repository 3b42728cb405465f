/*
 * Order summary row: bind writes the order description, or a localized no-description text, and
 * the transaction amount formatted with its currency.
 */
package app.checkout.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import org.jetbrains.annotations.NotNull;

import ui.format2.CurrencyFormatter;
import ui.format2.DescriptionFormatter;
import checkout.items.OrderInfoItem;
import listadapter.ItemViewHolder;
import resources.LayoutIds;
import auth.base.StringRes;
import resources.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class OrderInfoHolder extends ItemViewHolder<OrderInfoItem> {

    /**
     * Both lookups run as field initializers after super(...) has returned, so they see the
     * itemView set by the superclass constructor.
     */
    private final TextView descriptionView = itemView.findViewById(ViewIds.orderDescription);
    private final TextView transactionView = itemView.findViewById(ViewIds.orderAmount);

    public OrderInfoHolder(@NotNull ViewGroup parent) {
        super(LayoutIds.orderInfoItem, parent);
    }

    @Override
    public void bind(@NotNull OrderInfoItem item) {
        VkOrderDescription description = item.getDescription();
        // A Description is formatted by DescriptionFormatter, and NoDescription is matched by
        // null-safe equality with its singleton; any other kind leaves the text view as an earlier
        // binding left it.
        if (description instanceof VkOrderDescription.Description) {
            VkOrderDescription.Description descriptionData = (VkOrderDescription.Description) description;
            TextView textView = descriptionView;
            DescriptionFormatter formatter = DescriptionFormatter.instance;
            Context context = itemView.getContext();
            textView.setText(formatter.formatDescription(context, descriptionData));
        }
        else if (Intrinsics.areEqual(description, VkOrderDescription.NoDescription.INSTANCE)) {
            descriptionView.setText(itemView.getContext().getString(StringRes.noDescription));
        }

        // The amount line is set on every bind, whichever description branch ran.
        VkTransactionInfo transactionInfo = item.getTransactionInfo();
        transactionView.setText(
                CurrencyFormatter.instance.formatAmount(transactionInfo.getAmount(), transactionInfo.getCurrency())
        );
    }
}
