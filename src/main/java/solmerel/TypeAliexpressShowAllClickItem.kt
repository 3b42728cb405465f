package solmerel

import eb.c_2

/**
 * Single nullable field; a no-argument instance has a null targetUrl.
 */
data class TypeAliexpressShowAllClickItem (
    @c_2("target_url")
    val targetUrl: String? = null
)
