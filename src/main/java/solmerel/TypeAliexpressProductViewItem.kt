/*
 * Carries the same five fields as the click record, for a product view; because every parameter
 * has a default, Kotlin emits a no-argument constructor that Gson can call.
 */
package solmerel

import app.stat.events2.ClassifiedsContentItem
import com.google.gson.annotations.SerializedName

data class TypeAliexpressProductViewItem (
    @SerializedName("product_id")
    val productId: String? = null,

    @SerializedName("product_url")
    val productUrl: String? = null,

    @SerializedName("owner_id")
    val ownerId: Long? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("content")
    val content: ClassifiedsContentItem? = null
)
