/*
 * Value item for an extra amount in a currency, used at checkout. It implements IndexedSource,
 * with position mapping and item id taken from the interface defaults and mapIndex fixed at 2.
 * Equality and hash cover both the amount and the currency.
 */
package checkout.items;

import app.recycler.IndexedSource;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ReplenishItem implements IndexedSource {
    private final int extraAmount;
    @NotNull
    private final VkTransactionInfo.Currency currency;

    public ReplenishItem(int extraAmount, @NotNull VkTransactionInfo.Currency currency) {
        // Throws on a null currency, so equals and hashCode can use it without null checks.
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.extraAmount = extraAmount;
        this.currency = currency;
    }

    public final int getExtraAmount() {
        return this.extraAmount;
    }

    @NotNull
    public final VkTransactionInfo.Currency getCurrency() {
        return this.currency;
    }

    @Override
    public int mapPosition(int position) {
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
        // Returns 2 for any code. The argument has no effect on the result.
        return 2;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ReplenishItem)) return false;
        ReplenishItem that = (ReplenishItem) o;
        if (extraAmount != that.extraAmount) return false;
        // Currency is compared with ==, meaning by reference rather than through equals.
        return currency == that.currency;
    }

    @Override
    public int hashCode() {
        // result is 31 * extraAmount plus the currency's hash. For example, extraAmount 3
        // contributes 93.
        int result = extraAmount;
        result = 31 * result + currency.hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "AmountToReplenishItem(extraAmount=" + extraAmount + ", currency=" + currency + ")";
    }
}
