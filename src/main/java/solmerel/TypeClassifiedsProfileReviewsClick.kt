/*
 * Gson record holding two user ids, both as strings, for a profile-reviews click.
 */
package solmerel

import com.google.gson.annotations.SerializedName

data class TypeClassifiedsProfileReviewsClick (
    @SerializedName("youla_user_id")
    val youlaUserId: String? = null,

    @SerializedName("youla_author_id")
    val youlaAuthorId: String? = null
)
