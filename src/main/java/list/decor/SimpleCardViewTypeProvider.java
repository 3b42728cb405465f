/*
 * Maps a list position to a card type number, based on whether that item and the one before it are
 * cards, as reported by the given SimpleCardProvider. Positions outside 0 to itemCount - 1 get 1.
 */
package list.decor;

import com.vk.lists.CardTypeProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleCardViewTypeProvider implements CardTypeProvider {
    private final SimpleCardProvider provider;

    public interface SimpleCardProvider {
        int getItemCount();

        boolean isCardAt(int position);
    }

    public SimpleCardViewTypeProvider(SimpleCardProvider simpleCardProvider) {
        Intrinsics.checkNotNullParameter(simpleCardProvider, "simpleCardProvider");
        this.provider = simpleCardProvider;
    }

    @Override
    public int getCardType(int position) {
        int itemCount = this.provider.getItemCount();
        if (position >= 0 && position < itemCount) {
            // Position 0 has no item before it, so it counts as not following a card.
            boolean previousIsCard = position > 0 && this.provider.isCardAt(position - 1);
            boolean isCard = this.provider.isCardAt(position);
            // the next item is queried, its result does not affect the type
            if (position < itemCount - 1) {
                this.provider.isCardAt(position + 1);
            }
            // Previous and current both cards gives 6, only the previous gives 2, only the current
            // gives 4, and neither falls through to 1. For example, with cards at positions 0 and
            // 1 and none at 2, position 1 gives 6 and position 2 gives 2.
            if (previousIsCard && isCard) {
                return 6;
            }
            if (previousIsCard) {
                return 2;
            }
            if (isCard) {
                return 4;
            }
        }
        return 1;
    }
}
