/*
 * List items for a carousel of promos: a wrapper holds a list of nested PromoItem values, each
 * made of a non-null icon URL and text. The wrapper's equality and hash come from the list, which
 * in turn uses each PromoItem's equality over both strings. Two carousels are therefore equal only
 * when they hold equal promos in the same order.
 */
package checkout.items;

import listadapter.Item;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CarouselPromosItem implements Item {
    @NotNull
    private final List<PromoItem> promos;

    public CarouselPromosItem(@NotNull List<PromoItem> promos) {
        Intrinsics.checkNotNullParameter(promos, "promos");
        // Stores the list object passed in. No copy is made here.
        this.promos = promos;
    }

    @NotNull
    public final List<PromoItem> getPromos() {
        return this.promos;
    }

    @Override
    public int getItemId() {
        return Item.DefaultImpls.getItemId(this);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof CarouselPromosItem)) return false;
        CarouselPromosItem that = (CarouselPromosItem) o;
        // List equality calls PromoItem.equals pairwise, so order and every promo's icon URL and
        // text all matter.
        if (!Intrinsics.areEqual(promos, that.promos)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // List.hashCode folds the element hashes in order, keeping the hash consistent with
        // equals.
        return promos.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "CarouselPromosListItem(promos=" + promos + ")";
    }

    /**
     * A single promo entry. Both strings are checked for null in the constructor, so equals and
     * hashCode can call them without guards.
     */
    public static final class PromoItem implements Item {
        @NotNull
        private final String iconUrl;
        @NotNull
        private final String text;

        public PromoItem(@NotNull String iconUrl, @NotNull String text) {
            Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
            Intrinsics.checkNotNullParameter(text, "text");
            this.iconUrl = iconUrl;
            this.text = text;
        }

        @NotNull
        public final String getIconUrl() {
            return this.iconUrl;
        }

        @NotNull
        public final String getText() {
            return this.text;
        }

        @Override
        public int getItemId() {
            return Item.DefaultImpls.getItemId(this);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof PromoItem)) return false;
            PromoItem that = (PromoItem) o;
            if (!Intrinsics.areEqual(iconUrl, that.iconUrl)) return false;
            if (!Intrinsics.areEqual(text, that.text)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: iconUrl "a" (hash 97) and text "b" (hash 98) give 97 * 31 + 98 = 3105.
            int result = iconUrl.hashCode();
            result = 31 * result + text.hashCode();
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            // Prints both fields, so the output differs whenever the items are unequal.
            return "PromoItem(iconUrl=" + iconUrl + ", text=" + text + ")";
        }
    }
}
