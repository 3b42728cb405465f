/*
 * Stateless list item with a single shared instance, since its constructor is private; its id
 * comes from Item's default getItemId.
 */
package checkout.items;

import listadapter.Item;

public final class ProgressItem implements Item {
	public static final ProgressItem instance = new ProgressItem();

	private ProgressItem() {}

	public int getItemId() {
		return Item.DefaultImpls.getItemId(this);
	}
}
