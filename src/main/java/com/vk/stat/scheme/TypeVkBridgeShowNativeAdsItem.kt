package com.vk.stat.scheme

import serialization.SchemeField

/**
 * Every field is a val defaulting to null, so any subset may be set. AdFormat and ActualAdFormat
 * are separate enums with the same three scheme names.
 */
data class TypeVkBridgeShowNativeAdsItem(
  @SchemeField("ad_format")
  val adFormat: AdFormat? = null,
  @SchemeField("has_my_target_ad")
  val hasMyTargetAd: Boolean? = null,
  @SchemeField("skipped_slots")
  val skippedSlots: List<Int>? = null,
  @SchemeField("actual_slot_id")
  val actualSlotId: Int? = null,
  @SchemeField("actual_ad_format")
  val actualAdFormat: ActualAdFormat? = null,
  @SchemeField("skipped_reasons")
  val skippedReasons: List<SkippedReason>? = null
) : TypeVkBridge.SchemeEventItem {
  enum class AdFormat {
    @SchemeField("reward")
    REWARD,

    @SchemeField("interstitial")
    INTERSTITIAL,

    @SchemeField("preloader")
    PRELOADER,
  }

  enum class ActualAdFormat {
    @SchemeField("reward")
    REWARD,

    @SchemeField("interstitial")
    INTERSTITIAL,

    @SchemeField("preloader")
    PRELOADER,
  }
}
