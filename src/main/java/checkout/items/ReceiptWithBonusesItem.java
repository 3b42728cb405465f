/*
 * Immutable list item holding three integer amounts for a receipt. The values are stored as given,
 * so totalAmount is not derived from the other two and may disagree with them. Equality, hash and
 * text form all use the three values.
 */
package checkout.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listadapter.Item;

public final class ReceiptWithBonusesItem implements Item {
	private final int orderAmount;
	private final int spendBonusesAmount;
	private final int totalAmount;

	public ReceiptWithBonusesItem(int orderAmount, int spendBonusesAmount, int totalAmount) {
		super();
		this.orderAmount = orderAmount;
		this.spendBonusesAmount = spendBonusesAmount;
		this.totalAmount = totalAmount;
	}

	public final int getOrderAmount() {
		return orderAmount;
	}

	public final int getSpendBonusesAmount() {
		return spendBonusesAmount;
	}

	public final int getTotalAmount() {
		return totalAmount;
	}

	public int getItemId() {
		return Item.DefaultImpls.getItemId(this);
	}

	/**
	 * Two items are equal only when all three amounts match, compared in declaration order.
	 */
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ReceiptWithBonusesItem)) {
			return false;
		} else {
			ReceiptWithBonusesItem item = (ReceiptWithBonusesItem) other;
			if (orderAmount != item.orderAmount) {
				return false;
			} else if (spendBonusesAmount != item.spendBonusesAmount) {
				return false;
			} else {
				return totalAmount == item.totalAmount;
			}
		}
	}

	/**
	 * Folds the amounts as (order * 31 + spend) * 31 + total; e.g. amounts 1, 2 and 3 give (31 +
	 * 2) * 31 + 3 = 1026. Large amounts overflow and wrap silently, which still gives a consistent
	 * hash.
	 */
	public int hashCode() {
		int result = orderAmount;
		result = result * 31 + spendBonusesAmount;
		return result * 31 + totalAmount;
	}

	@NonNull
	public String toString() {
		int orderAmount = this.orderAmount;
		int spendBonusesAmount = this.spendBonusesAmount;
		int totalAmount = this.totalAmount;
		return "ReceiptWithBonusesItem(orderAmount=" + orderAmount + ", spendBonusesAmount=" + spendBonusesAmount + ", totalAmount=" + totalAmount + ")";
	}
}
