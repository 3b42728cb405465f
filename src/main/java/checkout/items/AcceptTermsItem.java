/*
 * Immutable list item holding a single checked flag. Equality, hash and string form all derive
 * from that one flag, so any two items built with the same value compare equal.
 */
package checkout.items;

import listadapter.Item;

import org.jetbrains.annotations.NotNull;

public final class AcceptTermsItem implements Item {
    private final boolean checked;

    public AcceptTermsItem(boolean checked) {
        this.checked = checked;
    }

    public final boolean checked() {
        return this.checked;
    }

    @Override
    public int getItemId() {
        // Delegates to the Item interface's default implementation, passing this item.
        return Item.DefaultImpls.getItemId(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AcceptTermsItem)) return false;
        AcceptTermsItem that = (AcceptTermsItem) o;
        return this.checked == that.checked;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which stays consistent with equals comparing only
        // checked.
        return checked ? 1 : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "AcceptTermsCardItem(checked=" + checked + ")";
    }
}
