package ads2

import com.google.gson.annotations.SerializedName
import com.vk.superapp.api.dto.ad.AdvertisementType

/**
 * Per-slot timeouts for each ad type; null means no timeout is recorded.
 */
internal class SlotState(
    @SerializedName("rewarded")
    var rewarded: SlotTimeout.RewardedTimeout? = null,
    @SerializedName("interstitial")
    var interstitial: SlotTimeout.InterstitialTimeout? = null,
) {
    /**
     * The timeout recorded for this ad type; PRELOADER shares the interstitial one.
     */
    fun getSlot(adType: AdvertisementType): SlotTimeout? = when (adType) {
        AdvertisementType.REWARD -> rewarded
        AdvertisementType.INTERSTITIAL, AdvertisementType.PRELOADER -> interstitial
    }

    /**
     * False when no timeout is recorded for the type.
     */
    fun isTimeoutExpired(adType: AdvertisementType): Boolean = getSlot(adType)?.isExpired ?: false
}
