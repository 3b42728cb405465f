/*
 * An immutable notice row holding two nullable texts; the row is still built when either text or
 * both are null.
 */
package checkout.items;

import androidx.annotation.Nullable;

import listadapter.Item;

/** A notice row: an optional title and an optional subtitle. */
public final class AlertItem implements Item {
	@Nullable
	private final String title;
	@Nullable
	private final String subtitle;

	public AlertItem(@Nullable String title, @Nullable String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	@Nullable
	public final String getTitle() {
		return title;
	}

	@Nullable
	public final String getSubtitle() {
		return subtitle;
	}

	/**
	 * The id comes from Item's shared default, not from the title or subtitle.
	 */
	public int getItemId() {
		return Item.DefaultImpls.getItemId(this);
	}
}
