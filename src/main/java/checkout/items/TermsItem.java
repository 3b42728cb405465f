/*
 * List item holding a terms description string. It does not override equals, so items compare by
 * identity, and its id comes from Item's default.
 */
package checkout.items;

import androidx.annotation.NonNull;

import listadapter.Item;

public final class TermsItem implements Item {
	private final String termsDescription;

	public TermsItem(@NonNull String url, @NonNull String termsDescription) {
		super();
		this.termsDescription = termsDescription;
	}

	@NonNull
	public final String getTermsDescription() {
		return termsDescription;
	}

	public int getItemId() {
		return Item.DefaultImpls.getItemId(this);
	}
}
