/*
 * Holds one product click for Gson: each property reads or writes the JSON key named in its
 * @SerializedName, and a key missing from the input leaves that property null.
 */
package solmerel

import app.stat.events2.ClassifiedsContentItem
import com.google.gson.annotations.SerializedName

data class TypeAliexpressProductClickItem (
    @SerializedName("product_id")
    val productId: String? = null,

    @SerializedName("product_url")
    val productUrl: String? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("owner_id")
    val ownerId: Long? = null,

    @SerializedName("content")
    val content: ClassifiedsContentItem? = null
)
