package solmerel

import eb.c_2

/**
 * Unlike the promo click item, this carries ownerId instead of targetUrl.
 */
data class TypeAliexpressPromoViewItem (
    @c_2("position")
    val position: Int? = null,

    @c_2("owner_id")
    val ownerId: Long? = null
)
