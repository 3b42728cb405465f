/*
 * A row holder for CardItem models that inflates the shared item_pay_method layout and binds
 * through BaseItemHolder unchanged. Its only addition is a click action on the whole row, set once
 * at construction with setSafeClickAction.
 */
package app.checkout.holders;

import android.view.View;
import android.view.ViewGroup;

import auth.base.R;
import com.vk.core.extensions.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import payitems.CardItem;
import selection.PaymentSelectionContract.ItemSelectedListener;

public final class CardItemHolder extends BaseItemHolder<CardItem> {
    public CardItemHolder(ViewGroup parent, ItemSelectedListener itemSelectedListener) {
        super(R.layout.item_pay_method, parent, itemSelectedListener);
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // A tap only reports onAddNewClick. No item data or position is passed on.
        ViewExtensionsKt.setSafeClickAction(itemView, new CardClickListener(itemSelectedListener));
    }
}
