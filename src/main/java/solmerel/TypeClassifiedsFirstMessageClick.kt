package solmerel

import com.vk.stat.scheme.Screen
import eb.c_2

/**
 * sourceScreen reuses the Screen type; every field may stay null.
 */
data class TypeClassifiedsFirstMessageClick (
    @c_2("classified_id")
    val classifiedId: String? = null,

    @c_2("classified_url")
    val classifiedUrl: String? = null,

    @c_2("track_code")
    val trackCode: String? = null,

    @c_2("source_screen")
    val sourceScreen: Screen? = null
)
