package checkout.items;

import listadapter.Item;

/** The pay button row: its label (the amount to pay) and whether it can be pressed. */
public final class PayItem implements Item {
    private final String label;
    private final boolean isEnabled;

    public PayItem(String label, boolean isEnabled) {
        this.label = label;
        this.isEnabled = isEnabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public int getItemId() {
        return Item.DefaultImpls.getItemId(this);
    }
}
