/*
 * Gson record of a promo click, holding its list position and destination URL; both are optional.
 */
package solmerel

import com.google.gson.annotations.SerializedName

data class TypeAliexpressPromoClickItem (
    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("target_url")
    val targetUrl: String? = null
)
