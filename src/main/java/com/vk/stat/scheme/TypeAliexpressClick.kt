package com.vk.stat.scheme

import serialization.SchemeField

data class TypeAliexpressClick(
  @SchemeField("type")
  var type: ClickType? = null,
  @SchemeField("block_carousel_click")
  var blockCarouselClick: AnalyticsEventManager? = null
) : TypeClick.Payload2 {
  enum class ClickType {
    /**
     * This scheme name matches the blockCarouselClick field's name, block_carousel_click.
     */
    @SchemeField("block_carousel_click")
    BLOCK_CAROUSEL_CLICK,
  }

  companion object
}
