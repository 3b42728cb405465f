/*
 * Gson record of a promo view, carrying a position and an owner id, both nullable.
 */
package solmerel

import com.google.gson.annotations.SerializedName

data class TypeAliexpressPromoViewItem (
    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("owner_id")
    val ownerId: Long? = null
)
