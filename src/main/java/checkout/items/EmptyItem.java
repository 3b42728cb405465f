/*
 * Stateless list item with no fields. The private constructor leaves INSTANCE as the only object
 * of this class.
 */
package checkout.items;

import listadapter.Item;

public final class EmptyItem implements Item {
    public static final EmptyItem INSTANCE = new EmptyItem();

    private EmptyItem() {}

    @Override
    public int getItemId() {
        return Item.DefaultImpls.getItemId(this);
    }
}
