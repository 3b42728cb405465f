/*
 * Holds one slot object read from JSON: twelve nullable string fields and an optional list of
 * Statistic entries, each pairing a type string with a URL. Every field starts as null and stays
 * null when its key is missing, so any field may be null after parsing.
 */
package com.bellalor.android.data.remote.model.jsonapi.rbslots

import com.bellalor.android.data.local.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RbSlotResponse : Identifiable {

    @Json(name = "ad_header")
    var adHeader: String? = null
    @Json(name = "ad_header_color")
    var adHeaderColor: String? = null
    @Json(name = "ad_text")
    var adText: String? = null
    @Json(name = "ad_text_color")
    var adTextColor: String? = null
    var background: String? = null
    @Json(name = "button_bg")
    var buttonBg: String? = null
    @Json(name = "button_text")
    var buttonText: String? = null
    @Json(name = "button_text_color")
    var buttonTextColor: String? = null
    var categoryIdForAnl: String? = null
    var logo: String? = null
    var slotForAnl: String? = null
    @Json(name = "statistics")
    var statistics: List<Statistic>? = null
    var url: String? = null


    @JsonClass(generateAdapter = true)
    class Statistic {

        /**
         * These are the type values the code names, but type is a plain string, so any other value
         * is parsed and kept unchanged.
         */
        companion object {
            const val TYPE_SHOWN = "shown"
            const val TYPE_CLICK = "click"
            const val TYPE_SHOWN_ON_SCROLL = "shownOnScroll"
        }

        var type: String? = null
        var url: String? = null
    }
}
