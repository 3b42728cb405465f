/*
 * Maps an ad type to the slot id list held in AdSlots: rewarded ads use the rewarded list, while
 * interstitial and preloader ads share the interstitial list.
 */
package ads2;

import com.vk.superapp.api.dto.ad.AdvertisementType;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AdIdResolver {
    public static final List<Integer> selectIds(AdSlots slots, AdvertisementType adType) {
        Intrinsics.checkNotNullParameter(slots, "<this>");
        Intrinsics.checkNotNullParameter(adType, "adType");
        List<Integer> list;
        switch (adType) {
            case REWARD:
                list = slots.getRewardedSlotIds();
                break;
            case INTERSTITIAL:
            case PRELOADER:
                list = slots.getInterstitialSlotIds();
                break;
            default:
                // Reached only for an enum constant not handled above, so the method throws rather
                // than returning null.
                throw new NoWhenBranchMatchedException();
        }
        return list;
    }
}
