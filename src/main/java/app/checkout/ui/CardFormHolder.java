/*
 * Hosts a card entry form in a list row. Bind pushes the item's card data or state into the form
 * and forwards each user edit to a CardChangeCallback. The CVC icon opens a tooltip placed at the
 * icon's screen position; the click reaches the holder through CvcIconClickRef.
 */
package app.checkout.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;

import org.jetbrains.annotations.NotNull;

import checkout.items.CardFormItem;
import listadapter.ItemViewHolder;
import auth.base.ColorIds;
import resources.LayoutIds;
import auth.base.StringRes;
import resources.ViewIds;
import kotlin.Unit;
import app.ui.animation.TooltipPopup;

public final class CardFormHolder extends ItemViewHolder<CardFormItem> {

    private final VkCardForm cardForm;
    private final CardChangeCallback callback;

    public CardFormHolder(@NotNull ViewGroup parent, @NotNull CardChangeCallback callback) {
        super(LayoutIds.cardFormItem, parent);
        this.callback = callback;
        cardForm = itemView.findViewById(ViewIds.cardForm);
        // The icon listener is set once per holder; it keeps this holder as its receiver and calls
        // the static onCvcIconClicked with it.
        cardForm.setCvcIconClickListener(new CvcIconClickRef(this));
    }

    @Override
    public void bind(@NotNull CardFormItem item) {
        VkCardForm.CardInfo card = item.getCardState();
        // Data restores entered card fields and State applies a form state; any other CardInfo
        // leaves the form as it was.
        if (card instanceof VkCardForm.CardInfo.Data) {
            cardForm.setCardData(((VkCardForm.CardInfo.Data) card).getData());
        }
        else if (card instanceof VkCardForm.CardInfo.State) {
            cardForm.applyState(((VkCardForm.CardInfo.State) card).getState());
        }

        // Set again on every bind; the lambda must return Unit because the listener is a Kotlin
        // function type.
        cardForm.setCardInfoChangeListener(inputtedCard -> {
            callback.onCardChanged(inputtedCard);
            return Unit.INSTANCE;
        });
    }

    @NotNull
    public final CardChangeCallback getCallback() {
        return callback;
    }

    public static final void onCvcIconClicked(CardFormHolder holder, View view) {
        // The tapped icon's screen bounds serve both as the tooltip's anchor rectangle and as the
        // last rectangle argument of showAt.
        Rect rect = ViewExtensionsKt.getScreenBounds(view);

        String tooltipText = holder.getContext().getString(StringRes.cvcTooltip);

        new TooltipPopup(
                holder.getContext(),
                tooltipText,
                "",
                false,
                null,
                ContextCompat.getColor(holder.getContext(), ColorIds.accentColor),
                ColorIds.checkoutColor,
                null,
                0.72f)
                .showAt(holder.getContext(), new RectF(rect), true, true, false, true, false, new RectF(rect));
    }

    public interface CardChangeCallback {
        void onCardChanged(@NotNull VkCardForm.CardInfo card);
    }
}
