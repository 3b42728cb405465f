/*
 * Immutable list item pairing an order description with its transaction info. It compares by
 * value, so two items built from equal description and transaction objects count as the same
 * content even when they are distinct instances.
 */
package checkout.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import kotlin.jvm.internal.Intrinsics;
import listadapter.Item;

public final class OrderInfoItem implements Item {
	@NonNull
	private final VkOrderDescription description;
	@NonNull
	private final VkTransactionInfo transactionInfo;

	public OrderInfoItem(@NonNull VkOrderDescription description, @NonNull VkTransactionInfo transactionInfo) {
		super();
		this.description = description;
		this.transactionInfo = transactionInfo;
	}

	@NonNull
	public final VkOrderDescription getDescription() {
		return description;
	}

	@NonNull
	public final VkTransactionInfo getTransactionInfo() {
		return transactionInfo;
	}

	/**
	 * The id comes from Item's default implementation, not from the two fields.
	 */
	public int getItemId() {
		return Item.DefaultImpls.getItemId(this);
	}

	/**
	 * The reference check short-circuits the common same-instance case before comparing
	 * description and then transactionInfo.
	 */
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof OrderInfoItem)) {
			return false;
		} else {
			OrderInfoItem item = (OrderInfoItem) other;
			if (!Intrinsics.areEqual(description, item.description)) {
				return false;
			} else {
				return Intrinsics.areEqual(transactionInfo, item.transactionInfo);
			}
		}
	}

	/**
	 * Computes 31 * hash(description) + hash(transactionInfo), matching equals; e.g. field hashes
	 * 2 and 5 give 67. Both fields are non-null by contract, so they are called directly.
	 */
	public int hashCode() {
		int result = description.hashCode();
		return result * 31 + transactionInfo.hashCode();
	}

	@NonNull
	public String toString() {
		VkOrderDescription description = this.description;
		VkTransactionInfo transactionInfo = this.transactionInfo;
		return "OrderInfoItem(description=" + description + ", transactionInfo=" + transactionInfo + ")";
	}
}
