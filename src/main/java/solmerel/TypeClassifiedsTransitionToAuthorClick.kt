/*
 * Gson record of a jump to an author: numeric item and community ids, plus a string user id.
 */
package solmerel

import com.google.gson.annotations.SerializedName

data class TypeClassifiedsTransitionToAuthorClick (
    @SerializedName("item_id")
    val itemId: Long? = null,

    @SerializedName("community_id")
    val communityId: Long? = null,

    @SerializedName("youla_user_id")
    val youlaUserId: String? = null
)
