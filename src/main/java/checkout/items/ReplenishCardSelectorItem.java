/*
 * List item wrapping a DataFlow of OrderedPaymentItem values. Equality and hash delegate entirely
 * to the DataFlow object, so two items match exactly when DataFlow.equals says their flows do.
 */
package checkout.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import data.DataFlow;
import kotlin.jvm.internal.Intrinsics;
import listadapter.Item;
import payment.card.OrderedPaymentItem;

public final class ReplenishCardSelectorItem implements Item {
	@NonNull
	private final DataFlow<? extends OrderedPaymentItem> cardData;

	public ReplenishCardSelectorItem(@NonNull DataFlow<? extends OrderedPaymentItem> cardData) {
		super();
		this.cardData = cardData;
	}

	@NonNull
	public final DataFlow<? extends OrderedPaymentItem> getCardData() {
		return cardData;
	}

	public int getItemId() {
		return Item.DefaultImpls.getItemId(this);
	}

	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ReplenishCardSelectorItem)) {
			return false;
		} else {
			ReplenishCardSelectorItem item = (ReplenishCardSelectorItem) other;
			// Intrinsics.areEqual tolerates null and otherwise calls cardData.equals.
			return Intrinsics.areEqual(cardData, item.cardData);
		}
	}

	public int hashCode() {
		return cardData.hashCode();
	}

	@NonNull
	public String toString() {
		DataFlow<? extends OrderedPaymentItem> cardData = this.cardData;
		return "ReplenishCardSelectorItem(cardData=" + cardData + ")";
	}
}
