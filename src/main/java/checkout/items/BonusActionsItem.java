/*
 * List items for bonus choices at checkout: an outer wrapper holds a list of Item objects, and the
 * nested EarnActionItem and SpendActionItem are value items that implement Item, so they can sit
 * in that list. Every class compares field by field: nested items by their amounts, flag and info
 * text, and the wrapper by list equality. List equality calls each element's equals, so the
 * wrapper's equality rests on the nested items' equality. Constructors reject null references
 * through Intrinsics checks before any field is assigned.
 */
package checkout.items;

import listadapter.Item;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BonusActionsItem implements Item {
    /**
     * Actions are compared and hashed in list order. A wrapper holding the same actions in another
     * order is not equal.
     */
    @NotNull
    private final List<Item> actions;

    public BonusActionsItem(@NotNull List<? extends Item> actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        // The cast from List<? extends Item> to List<Item> only changes the static type. The same
        // list object passed in is stored, not a copy.
        this.actions = (List<Item>) actions;
    }

    @NotNull
    public final List<Item> getActions() {
        return this.actions;
    }

    @Override
    public int getItemId() {
        return Item.DefaultImpls.getItemId(this);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof BonusActionsItem)) return false;
        BonusActionsItem that = (BonusActionsItem) o;
        // Intrinsics.areEqual is a null-tolerant equals. Here it defers to List.equals, which
        // compares sizes and then elements pairwise in order.
        if (!Intrinsics.areEqual(actions, that.actions)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses List.hashCode, which folds the element hashes in order, so equal wrappers always
        // hash alike.
        return actions.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "BonusesActionSelectionItem(actions=" + actions + ")";
    }

    /**
     * Value item for an earn option: an integer amount and a non-null info string, both used in
     * equality.
     */
    public static final class EarnActionItem implements Item {
        private final int earnAmount;
        @NotNull
        private final String additionalInfo;

        public EarnActionItem(int earnAmount, @NotNull String additionalInfo) {
            // Throws before either field is assigned, so a constructed item never holds a null
            // info string.
            Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
            this.earnAmount = earnAmount;
            this.additionalInfo = additionalInfo;
        }

        public final int getEarnAmount() {
            return this.earnAmount;
        }

        @NotNull
        public final String getAdditionalInfo() {
            return this.additionalInfo;
        }

        @Override
        public int getItemId() {
            return Item.DefaultImpls.getItemId(this);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof EarnActionItem)) return false;
            EarnActionItem that = (EarnActionItem) o;
            if (earnAmount != that.earnAmount) return false;
            if (!Intrinsics.areEqual(additionalInfo, that.additionalInfo)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: earnAmount 5 and additionalInfo "ab" (hash 3105) give 31 * 5 + 3105 = 3260.
            int result = earnAmount;
            result = 31 * result + additionalInfo.hashCode();
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "EarnActionItem(earnAmount=" + earnAmount + ", additionalInfo=" + additionalInfo + ")";
        }
    }

    /**
     * Value item for a spend option: the amount to spend, the amount available, whether spending
     * is allowed, and an info string. All four fields take part in equality.
     */
    public static final class SpendActionItem implements Item {
        private final int spendAmount;
        private final int availableAmount;
        private final boolean isSpendingAvailable;
        @NotNull
        private final String additionalInfo;

        public SpendActionItem(int spendAmount, int availableAmount, boolean isSpendingAvailable, @NotNull String additionalInfo) {
            Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
            this.spendAmount = spendAmount;
            this.availableAmount = availableAmount;
            this.isSpendingAvailable = isSpendingAvailable;
            this.additionalInfo = additionalInfo;
        }

        public final int getSpendAmount() {
            return this.spendAmount;
        }

        public final int getAvailableAmount() {
            return this.availableAmount;
        }

        public final boolean isSpendingAvailable() {
            return this.isSpendingAvailable;
        }

        @NotNull
        public final String getAdditionalInfo() {
            return this.additionalInfo;
        }

        @Override
        public int getItemId() {
            return Item.DefaultImpls.getItemId(this);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof SpendActionItem)) return false;
            SpendActionItem that = (SpendActionItem) o;
            if (spendAmount != that.spendAmount) return false;
            if (availableAmount != that.availableAmount) return false;
            if (isSpendingAvailable != that.isSpendingAvailable) return false;
            if (!Intrinsics.areEqual(additionalInfo, that.additionalInfo)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Fields are folded in declaration order, the same order equals checks them. Example:
            // spend 2, available 3, flag true and info "ab" give 2, then 65, then 2016, then 31 *
            // 2016 + 3105 = 65601.
            int result = spendAmount;
            result = 31 * result + availableAmount;
            result = 31 * result + (isSpendingAvailable ? 1 : 0);
            result = 31 * result + additionalInfo.hashCode();
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            // Lists all four fields, so two unequal items always print differently.
            return "SpendActionItem(" +
                    "spendAmount=" + spendAmount +
                    ", availableAmount=" + availableAmount +
                    ", isSpendingAvailable=" + isSpendingAvailable +
                    ", additionalInfo=" + additionalInfo +
                    ")";
        }
    }
}
