/*
 * Gson record pairing a search id with a track code for a filter-apply click.
 */
package solmerel

import com.google.gson.annotations.SerializedName

data class TypeClassifiedsFilterApplyClick (
    @SerializedName("search_id")
    val searchId: String? = null,

    @SerializedName("track_code")
    val trackCode: String? = null
)
