package solmerel

import eb.c_2

/**
 * Position comes before ownerId here, unlike the view item, so positional arguments differ.
 */
data class TypeAliexpressProductClickItem (
    @c_2("product_id")
    val productId: String? = null,

    @c_2("product_url")
    val productUrl: String? = null,

    @c_2("position")
    val position: Int? = null,

    @c_2("owner_id")
    val ownerId: Long? = null,

    @c_2("content")
    val content: ClassifiedsContentItem? = null
)
