/*
 * Single-field Gson record holding the URL that a show-all click leads to.
 */
package solmerel

import com.google.gson.annotations.SerializedName

data class TypeAliexpressShowAllClickItem (
    @SerializedName("target_url")
    val targetUrl: String? = null
)
