/*
 * Holds one ad slot as read from a JSON API: texts, colours, images, a link, an age-restriction
 * note and a list of Statistic entries that each pair a type with a url. Every property is a
 * nullable var with a default, so an adapter can build an empty instance and set only what the
 * JSON supplied.
 */
package com.bellalor.core.data.remote.model.jsonapi.rbslots

import com.bellalor.core.data.local.LocalRecord
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RbSlotResponse() : LocalRecord {
    @Json(name = "ad_header") var adHeader: String? = null
    @Json(name = "ad_header_color") var adHeaderColor: String? = null
    @Json(name = "ad_text") var adText: String? = null
    @Json(name = "ad_text_color") var adTextColor: String? = null
    /**
     * Starts as an empty string, not null, so a response without age_restrictions keeps "" while
     * an explicit JSON null still sets null.
     */
    @Json(name = "age_restrictions") var ageRestrictions: String? = ""
    var background: String? = null
    @Json(name = "button_bg") var buttonBg: String? = null
    @Json(name = "button_text") var buttonText: String? = null
    @Json(name = "button_text_color") var buttonTextColor: String? = null
    var categoryIdForAnl: String? = null
    var img: String? = null
    var logo: String? = null
    var slotId: String? = null
    @Json(name = "statistics") var statistics: List<Statistic>? = null
    var url: String? = null

    @JsonClass(generateAdapter = true)
    class Statistic {
        var type: String? = null
        var url: String? = null

        /**
         * These are values that type is compared against, but type stays a free string, so any
         * other value also parses.
         */
        companion object {
            const val TYPE_CLICK = "click"
            const val TYPE_SHOWN = "shown"
            const val TYPE_SHOWN_ON_SCROLL = "shownOnScroll"
        }
    }
}
