/*
 * Gson record of a first-message click on a classified: its id, URL, track code and the Screen it
 * started from.
 */
package solmerel

import com.vk.stat.scheme.Screen
import com.google.gson.annotations.SerializedName

data class TypeClassifiedsFirstMessageClick (
    @SerializedName("classified_id")
    val classifiedId: String? = null,

    @SerializedName("classified_url")
    val classifiedUrl: String? = null,

    @SerializedName("track_code")
    val trackCode: String? = null,

    @SerializedName("source_screen")
    val sourceScreen: Screen? = null
)
