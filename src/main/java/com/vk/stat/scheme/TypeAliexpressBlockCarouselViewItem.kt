/*
 * Holds one AliExpress carousel view event as a record that Gson reads and writes under the
 * snake_case keys in each @SerializedName. type is written as product_view or promo_view, the same
 * keys as the two nullable payload fields, while type and trackCode are always required.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName
import app.stat.events2.AliexpressProductViewItem
import app.stat.events2.AliexpressPromoViewItem

data class TypeAliexpressBlockCarouselViewItem(

    /**
     * Type
     */
    @SerializedName("type")
    var type: AliexpressBlockType,

    /**
     * Track code
     */
    @SerializedName("track_code")
    var trackCode: String,

    /**
     * Item viewing data
     */
    @SerializedName("product_view")
    var productView: AliexpressProductViewItem?,

    /**
     * Promo item viewing data
     */
    @SerializedName("promo_view")
    var promoView: AliexpressPromoViewItem?
) {

    companion object {
    }

    enum class AliexpressBlockType {
        @SerializedName("product_view")
        PRODUCT_VIEW,

        @SerializedName("promo_view")
        PROMO_VIEW
    }
}
