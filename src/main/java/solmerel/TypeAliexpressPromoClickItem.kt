package solmerel

import eb.c_2

/**
 * Unlike the promo view item, this carries targetUrl instead of ownerId.
 */
data class TypeAliexpressPromoClickItem (
    @c_2("position")
    val position: Int? = null,

    @c_2("target_url")
    val targetUrl: String? = null
)
