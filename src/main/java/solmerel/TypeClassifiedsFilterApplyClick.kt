package solmerel

import eb.c_2

/**
 * All fields are nullable with null defaults, so a no-argument instance is valid.
 */
data class TypeClassifiedsFilterApplyClick (
    @c_2("search_id")
    val searchId: String? = null,

    @c_2("track_code")
    val trackCode: String? = null
)
