/*
 * Describes an Aliexpress view event for Gson, pairing a view type tag with the carousel view
 * item.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

data class TypeAliexpressView(
  @SerializedName("type")
  var type: ViewType? = null,
  @SerializedName("block_carousel_view")
  var blockCarouselView: TypeAliexpressBlockCarouselViewItem? = null
) {
  enum class ViewType {
    /**
     * Serialized as block_carousel_view, not the constant name.
     */
    @SerializedName("block_carousel_view")
    BLOCK_CAROUSEL_VIEW,
  }

  companion object
}
