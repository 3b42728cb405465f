/*
 * Row showing the card chosen for replenishment, with its icon and title; a tap anywhere on the
 * row is reported to CardSelectorCallback.
 */
package app.checkout.ui;

import android.view.ViewGroup;

import com.vk.superapp.ui.VkTextFieldView;

import org.jetbrains.annotations.NotNull;

import ui.format2.ItemTextFormatter;
import checkout.items.ReplenishCardSelectorItem;
import listadapter.ItemViewHolder;
import payment.card.PayMethodData;
import payments.DataFlow;
import miretro.PayMethodResources;
import resources.LayoutIds;
import resources.ViewIds;

public final class CardSelectorHolder extends ItemViewHolder<ReplenishCardSelectorItem> {

    /**
     * Field initializers run after super(...) returns, so itemView is already set when this lookup
     * happens.
     */
    private final VkTextFieldView cardSelectorView = itemView.findViewById(ViewIds.cardSelectorField);

    public CardSelectorHolder(@NotNull ViewGroup parent, @NotNull CardSelectorHolder.CardSelectorCallback callback) {
        super(LayoutIds.cardSelectorItem, parent);
        // The callback is captured only by this listener and is not stored in a field.
        itemView.setOnClickListener(v -> callback.onCardSelectorClick());
    }

    @Override
    public void bind(@NotNull ReplenishCardSelectorItem item) {
        CharSequence cardTitle;
        DataFlow data = item.getCardData();
        Object method = data.getPaymentMethod();

        // A PayMethodData method is titled by PayMethodResources; every other method kind falls
        // back to the default item text formatter.
        if (method instanceof PayMethodData) {
            cardTitle = PayMethodResources.INSTANCE.getPayMethodTitle(getContext(), data);
        }
        else {
            cardTitle = ItemTextFormatter.formatItemDefault(ItemTextFormatter.INSTANCE, getContext(), data, 0, 4, null);
        }

        // The icon comes from PayMethodResources in both branches, whatever the method kind.
        VkTextFieldView.setIconDefault(cardSelectorView, PayMethodResources.INSTANCE.getPayMethodIcon(getContext(), data), null, 2, null);
        cardSelectorView.setValue(cardTitle);
    }

    public interface CardSelectorCallback {
        void onCardSelectorClick();
    }
}
