package solmerel

import eb.c_2

/**
 * Mixes Long ids with a String youlaUserId, and all default to null.
 */
data class TypeClassifiedsTransitionToAuthorClick (
    @c_2("item_id")
    val itemId: Long? = null,

    @c_2("community_id")
    val communityId: Long? = null,

    @c_2("youla_user_id")
    val youlaUserId: String? = null
)
