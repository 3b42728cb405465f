package com.vk.stat.scheme

import serialization.SchemeField

data class TypeAliexpressView(
  @SchemeField("type")
  var type: ViewType? = null,
  @SchemeField("block_carousel_view")
  var blockCarouselView: TypeAliexpressBlockCarouselViewItem? = null
) {
  enum class ViewType {
    /**
     * This scheme name matches the blockCarouselView field's name, block_carousel_view.
     */
    @SchemeField("block_carousel_view")
    BLOCK_CAROUSEL_VIEW,
  }

  companion object
}
