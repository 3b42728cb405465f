package solmerel

import eb.c_2

/**
 * Both ids are Strings, and every field defaults to null.
 */
data class TypeClassifiedsProfileReviewsClick (
    @c_2("youla_user_id")
    val youlaUserId: String? = null,

    @c_2("youla_author_id")
    val youlaAuthorId: String? = null
)
