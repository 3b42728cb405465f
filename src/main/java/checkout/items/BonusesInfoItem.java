/*
 * Value item for a bonus summary holding an amount and an expanded flag. It implements
 * IndexedSource: the position mapping and item id come from that interface's default
 * implementations, while mapIndex is fixed. Equality and hash cover both fields, so toggling
 * expansion produces an unequal item.
 */
package checkout.items;

import app.recycler.IndexedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BonusesInfoItem implements IndexedSource {
    private final int amount;
    private final boolean isExpanded;

    public BonusesInfoItem(int amount, boolean isExpanded) {
        this.amount = amount;
        this.isExpanded = isExpanded;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    @Override
    public int mapCode(int position) {
        // Forwards to the interface's default position mapping, passing this item along with the
        // position.
        return IndexedSource.DefaultImpls.mapPosition(this, position);
    }

    @Override
    public int getItemId() {
        return IndexedSource.DefaultImpls.getItemId(this);
    }

    @Override
    public int mapIndex(int code) {
        // Returns 2 for every code. The argument has no effect on the result.
        return 2;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof BonusesInfoItem)) return false;
        BonusesInfoItem that = (BonusesInfoItem) o;
        if (amount != that.amount) return false;
        if (isExpanded != that.isExpanded) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: amount 10 and expanded true give 31 * 10 + 1 = 311, while collapsed gives 310.
        int result = amount;
        result = 31 * result + (isExpanded ? 1 : 0);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "BonusesInfoItem(amount=" + amount + ", isExpanded=" + isExpanded + ")";
    }
}
