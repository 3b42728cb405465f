package solmerel

import eb.c_2

/**
 * ownerId comes before position here, the reverse of the click item.
 */
data class TypeAliexpressProductViewItem (
    @c_2("product_id")
    val productId: String? = null,

    @c_2("product_url")
    val productUrl: String? = null,

    @c_2("owner_id")
    val ownerId: Long? = null,

    @c_2("position")
    val position: Int? = null,

    @c_2("content")
    val content: ClassifiedsContentItem? = null
)
