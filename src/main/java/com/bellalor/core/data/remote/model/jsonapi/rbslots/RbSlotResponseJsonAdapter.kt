/*
 * Reads and writes RbSlotResponse for Moshi. fromJson walks the object key by key and matches each
 * key against a fixed table of names. It parses each value with a String or List<Statistic>
 * adapter and records the value plus a flag saying the key was seen. Only after the whole object
 * is read does it create RbSlotResponse and copy in the flagged values. toJson writes all fifteen
 * names in table order, and both delegate adapters are fetched once from the Moshi passed in and
 * reused on every call.
 */
package com.bellalor.core.data.remote.model.jsonapi.rbslots

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RbSlotResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RbSlotResponse>() {
    /**
     * Index order is the contract with fromJson: selectName returns 0 for ad_header through 14 for
     * url, so adding or moving a name means renumbering the when branches. Matching is exact, so a
     * camelCase key such as "adHeader" counts as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_header", "ad_header_color",
            "ad_text", "ad_text_color", "age_restrictions", "background", "button_bg", "button_text",
            "button_text_color", "categoryIdForAnl", "img", "logo", "slotId", "statistics", "url")

    /**
     * One adapter serves all fourteen string properties; the last argument only names a property
     * in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "adHeader")

    /**
     * Builds the type List<RbSlotResponse.Statistic> so Moshi can find an element adapter for
     * Statistic; a JSON null here yields a null list, not an empty one.
     */
    private val nullableListOfStatisticAdapter: JsonAdapter<List<RbSlotResponse.Statistic>?> =
            moshi.adapter<List<RbSlotResponse.Statistic>?>(Types.newParameterizedType(List::class.java,
            RbSlotResponse.Statistic::class.java), emptySet(), "statistics")

    override fun fromJson(reader: JsonReader): RbSlotResponse {
        var adHeader: String? = null
        // Each _set flag tells "key absent" apart from "key present with null", which the local
        // value can't do alone because both cases leave it null.
        var adHeader_set = false
        var adHeaderColor: String? = null
        var adHeaderColor_set = false
        var adText: String? = null
        var adText_set = false
        var adTextColor: String? = null
        var adTextColor_set = false
        var ageRestrictions: String? = null
        var ageRestrictions_set = false
        var background: String? = null
        var background_set = false
        var buttonBg: String? = null
        var buttonBg_set = false
        var buttonText: String? = null
        var buttonText_set = false
        var buttonTextColor: String? = null
        var buttonTextColor_set = false
        var categoryIdForAnl: String? = null
        var categoryIdForAnl_set = false
        var img: String? = null
        var img_set = false
        var logo: String? = null
        var logo_set = false
        var slotId: String? = null
        var slotId_set = false
        var statistics: List<RbSlotResponse.Statistic>? = null
        var statistics_set = false
        var url: String? = null
        var url_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the JSON runs its branch again, so the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    adHeader = nullableStringAdapter.fromJson(reader)
                    adHeader_set = true
                }
                1 -> {
                    adHeaderColor = nullableStringAdapter.fromJson(reader)
                    adHeaderColor_set = true
                }
                2 -> {
                    adText = nullableStringAdapter.fromJson(reader)
                    adText_set = true
                }
                3 -> {
                    adTextColor = nullableStringAdapter.fromJson(reader)
                    adTextColor_set = true
                }
                4 -> {
                    ageRestrictions = nullableStringAdapter.fromJson(reader)
                    ageRestrictions_set = true
                }
                5 -> {
                    background = nullableStringAdapter.fromJson(reader)
                    background_set = true
                }
                6 -> {
                    buttonBg = nullableStringAdapter.fromJson(reader)
                    buttonBg_set = true
                }
                7 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    buttonText_set = true
                }
                8 -> {
                    buttonTextColor = nullableStringAdapter.fromJson(reader)
                    buttonTextColor_set = true
                }
                9 -> {
                    categoryIdForAnl = nullableStringAdapter.fromJson(reader)
                    categoryIdForAnl_set = true
                }
                10 -> {
                    img = nullableStringAdapter.fromJson(reader)
                    img_set = true
                }
                11 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    logo_set = true
                }
                12 -> {
                    slotId = nullableStringAdapter.fromJson(reader)
                    slotId_set = true
                }
                13 -> {
                    statistics = nullableListOfStatisticAdapter.fromJson(reader)
                    statistics_set = true
                }
                14 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    url_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the unknown key's value, however deeply
                    // nested, as the next token.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after reading so class defaults survive: with
        // {"age_restrictions": null} ageRestrictions becomes null, while with {} it stays "".
        val result = RbSlotResponse()
        if (adHeader_set) {
            result.adHeader = adHeader
        }
        if (adHeaderColor_set) {
            result.adHeaderColor = adHeaderColor
        }
        if (adText_set) {
            result.adText = adText
        }
        if (adTextColor_set) {
            result.adTextColor = adTextColor
        }
        if (ageRestrictions_set) {
            result.ageRestrictions = ageRestrictions
        }
        if (background_set) {
            result.background = background
        }
        if (buttonBg_set) {
            result.buttonBg = buttonBg
        }
        if (buttonText_set) {
            result.buttonText = buttonText
        }
        if (buttonTextColor_set) {
            result.buttonTextColor = buttonTextColor
        }
        if (categoryIdForAnl_set) {
            result.categoryIdForAnl = categoryIdForAnl
        }
        if (img_set) {
            result.img = img
        }
        if (logo_set) {
            result.logo = logo
        }
        if (slotId_set) {
            result.slotId = slotId
        }
        if (statistics_set) {
            result.statistics = statistics
        }
        if (url_set) {
            result.url = url
        }
        return result
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need nulls wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RbSlotResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; whether such a pair reaches the
        // output depends on the writer's serializeNulls setting, which drops null pairs by
        // default.
        writer.beginObject()
        writer.name("ad_header")
        nullableStringAdapter.toJson(writer, value.adHeader)
        writer.name("ad_header_color")
        nullableStringAdapter.toJson(writer, value.adHeaderColor)
        writer.name("ad_text")
        nullableStringAdapter.toJson(writer, value.adText)
        writer.name("ad_text_color")
        nullableStringAdapter.toJson(writer, value.adTextColor)
        writer.name("age_restrictions")
        nullableStringAdapter.toJson(writer, value.ageRestrictions)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value.background)
        writer.name("button_bg")
        nullableStringAdapter.toJson(writer, value.buttonBg)
        writer.name("button_text")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("button_text_color")
        nullableStringAdapter.toJson(writer, value.buttonTextColor)
        writer.name("categoryIdForAnl")
        nullableStringAdapter.toJson(writer, value.categoryIdForAnl)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("slotId")
        nullableStringAdapter.toJson(writer, value.slotId)
        writer.name("statistics")
        nullableListOfStatisticAdapter.toJson(writer, value.statistics)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 14
        // for "RbSlotResponse" and 1 for ")".
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("RbSlotResponse").append(')')
        }
    }
}
