package ads2

import com.google.gson.annotations.SerializedName

/**
 * Per-slot timeouts for each ad type; null means no timeout is recorded.
 */
internal class SlotState(
    @SerializedName("rewarded")
    var rewarded: SlotTimeout.RewardedTimeout? = null,
    @SerializedName("interstitial")
    var interstitial: SlotTimeout.InterstitialTimeout? = null,
)
