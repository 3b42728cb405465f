/*
 * Describes an Aliexpress click event for Gson, pairing a click type tag with its carousel click
 * payload.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

data class TypeAliexpressClick(
  @SerializedName("type")
  var type: ClickType? = null,
  @SerializedName("block_carousel_click")
  var blockCarouselClick: AnalyticsEventManager? = null
) : TypeClick.Payload2 {
  enum class ClickType {
    /**
     * Gson writes this constant as block_carousel_click, not its Kotlin name.
     */
    @SerializedName("block_carousel_click")
    BLOCK_CAROUSEL_CLICK,
  }

  companion object
}
