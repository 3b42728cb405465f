/*
 * Reports a VK Bridge request to show native ads for Gson: the requested format, hasMyTargetAd,
 * skipped slots and reasons, and the slot and format actually used.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

data class TypeVkBridgeShowNativeAdsItem(
  @SerializedName("ad_format")
  val adFormat: AdFormat? = null,
  @SerializedName("has_my_target_ad")
  val hasMyTargetAd: Boolean? = null,
  @SerializedName("skipped_slots")
  val skippedSlots: List<Int>? = null,
  @SerializedName("actual_slot_id")
  val actualSlotId: Int? = null,
  @SerializedName("actual_ad_format")
  val actualAdFormat: ActualAdFormat? = null,
  @SerializedName("skipped_reasons")
  val skippedReasons: List<SkippedReason>? = null
) : TypeVkBridge.SchemeEventItem {
  enum class AdFormat {
    @SerializedName("reward")
    REWARD,

    @SerializedName("interstitial")
    INTERSTITIAL,

    @SerializedName("preloader")
    PRELOADER,
  }

  /**
   * Holds the same three values as AdFormat but is a separate type, so the two fields cannot be
   * assigned to each other without a conversion.
   */
  enum class ActualAdFormat {
    @SerializedName("reward")
    REWARD,

    @SerializedName("interstitial")
    INTERSTITIAL,

    @SerializedName("preloader")
    PRELOADER,
  }
}
