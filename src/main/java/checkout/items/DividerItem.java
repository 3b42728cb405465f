/*
 * Stateless list item with a single shared instance; its id comes from Item's default getItemId.
 */
package checkout.items;

import listadapter.Item;

public final class DividerItem implements Item {
	public static final DividerItem instance = new DividerItem();

	private DividerItem() {}

	public int getItemId() {
		return Item.DefaultImpls.getItemId(this);
	}
}
