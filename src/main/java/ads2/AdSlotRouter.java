/*
 * Picks the SlotTimeout tracked in a SlotState for an ad type, with interstitial and preloader ads
 * sharing one slot. It also reports whether that slot is free.
 */
package ads2;

import com.vk.superapp.api.dto.ad.AdvertisementType;

import kotlin.NoWhenBranchMatchedException;

public final class AdSlotRouter {
    private static final SlotTimeout resolveSlot(SlotState state, AdvertisementType type) {
        SlotTimeout slot;
        switch (type) {
            case REWARD:
                slot = state.getRewarded();
                break;
            case INTERSTITIAL:
            case PRELOADER:
                slot = state.getInterstitial();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return slot;
    }

    public static final SlotTimeout getSlot(SlotState state, AdvertisementType type) {
        return resolveSlot(state, type);
    }

    public static final boolean isSlotEmpty(SlotState state, AdvertisementType type) {
        SlotTimeout slot = resolveSlot(state, type);
        // A missing slot counts as empty, so a type with no recorded timeout is treated like one
        // whose timeout has expired.
        return slot != null ? slot.isExpired() : true;
    }
}
