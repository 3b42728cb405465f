/*
 * Reads and writes RbSlotResponse through Moshi's streaming reader and writer. fromJson matches
 * each key to an index in the options table and stores the decoded value in a local variable with
 * its own isSet flag. It skips keys it does not know, and only after the whole object is read does
 * it build the result, copying a value only where its key was seen. toJson writes all thirteen
 * keys in a fixed order and rejects a null object. All string fields share one nullable adapter,
 * while statistics goes through a list adapter built for Statistic.
 */
package com.bellalor.android.data.remote.model.jsonapi.rbslots

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RbSlotResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RbSlotResponse>() {

    /**
     * Option order fixes the index that selectName returns, from 0 for ad_header to 12 for url.
     * The when branches in fromJson rely on this order, so adding or reordering a key means
     * changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_header", "ad_header_color",
            "ad_text", "ad_text_color", "background", "button_bg", "button_text", "button_text_color",
            "categoryIdForAnl", "logo", "slotForAnl", "statistics", "url")

    /**
     * One adapter serves all twelve string fields, and a JSON null decodes to null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "adHeader")

    /**
     * Builds the List<Statistic> type at runtime so that Moshi can supply a list adapter, which
     * decodes each element as a Statistic.
     */
    private val nullableListOfStatisticAdapter:
            JsonAdapter<List<RbSlotResponse.Statistic>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    RbSlotResponse.Statistic::class.java), emptySet(), "statistics")

    override fun fromJson(reader: JsonReader): RbSlotResponse {
        // Each value has its own isSet flag because a key present with a JSON null must still be
        // assigned, while a missing key keeps the default, and null alone cannot tell these two
        // cases apart.
        var stringValue0: String? = null
        var isSet0 = false
        var stringValue1: String? = null
        var isSet1 = false
        var stringValue2: String? = null
        var isSet2 = false
        var stringValue3: String? = null
        var isSet3 = false
        var stringValue4: String? = null
        var isSet4 = false
        var stringValue5: String? = null
        var isSet5 = false
        var stringValue6: String? = null
        var isSet6 = false
        var stringValue7: String? = null
        var isSet7 = false
        var stringValue8: String? = null
        var isSet8 = false
        var stringValue9: String? = null
        var isSet9 = false
        var stringValue10: String? = null
        var isSet10 = false
        // The numbering shifts from here on: statistics is option 11 and flagged by isSet11, so
        // url is read into stringValue11 but flagged by isSet12.
        var listOfStatisticValue: List<RbSlotResponse.Statistic>? =
                null
        var isSet11 = false
        var stringValue11: String? = null
        var isSet12 = false
        reader.beginObject()
        // If a key appears twice, the later read overwrites the local variable, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            // selectName gives the option index of the next key, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    stringValue0 = nullableStringAdapter.fromJson(reader)
                    isSet0 = true
                }
                1 -> {
                    stringValue1 = nullableStringAdapter.fromJson(reader)
                    isSet1 = true
                }
                2 -> {
                    stringValue2 = nullableStringAdapter.fromJson(reader)
                    isSet2 = true
                }
                3 -> {
                    stringValue3 = nullableStringAdapter.fromJson(reader)
                    isSet3 = true
                }
                4 -> {
                    stringValue4 = nullableStringAdapter.fromJson(reader)
                    isSet4 = true
                }
                5 -> {
                    stringValue5 = nullableStringAdapter.fromJson(reader)
                    isSet5 = true
                }
                6 -> {
                    stringValue6 = nullableStringAdapter.fromJson(reader)
                    isSet6 = true
                }
                7 -> {
                    stringValue7 = nullableStringAdapter.fromJson(reader)
                    isSet7 = true
                }
                8 -> {
                    stringValue8 = nullableStringAdapter.fromJson(reader)
                    isSet8 = true
                }
                9 -> {
                    stringValue9 = nullableStringAdapter.fromJson(reader)
                    isSet9 = true
                }
                10 -> {
                    stringValue10 = nullableStringAdapter.fromJson(reader)
                    isSet10 = true
                }
                11 -> {
                    listOfStatisticValue = nullableListOfStatisticAdapter.fromJson(reader)
                    isSet11 = true
                }
                12 -> {
                    stringValue11 = nullableStringAdapter.fromJson(reader)
                    isSet12 = true
                }
                -1 -> {
                    // Both the name and its value are consumed, so an unknown field is ignored.
                    // For example, {"id":5,"logo":"a"} sets only logo.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Builds a fresh object. Because every default is null, the else branches keep null, so
        // JSON holding only url leaves every other field null.
        return RbSlotResponse().apply {
            adHeader = if (isSet0) stringValue0 else adHeader
            adHeaderColor = if (isSet1) stringValue1 else adHeaderColor
            adText = if (isSet2) stringValue2 else adText
            adTextColor = if (isSet3) stringValue3 else adTextColor
            background = if (isSet4) stringValue4 else background
            buttonBg = if (isSet5) stringValue5 else buttonBg
            buttonText = if (isSet6) stringValue6 else buttonText
            buttonTextColor = if (isSet7) stringValue7 else buttonTextColor
            categoryIdForAnl = if (isSet8) stringValue8 else categoryIdForAnl
            logo = if (isSet9) stringValue9 else logo
            slotForAnl = if (isSet10) stringValue10 else slotForAnl
            statistics = if (isSet11) listOfStatisticValue else statistics
            url = if (isSet12) stringValue11 else url
        }
    }

    /**
     * Writes every key even when its value is null. Whether null members appear in the output is
     * decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RbSlotResponse?) {
                // Only a non-null object can be written, and a nullSafe() wrapper must deal with
                // null before this point.
                if (value == null) {
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("ad_header")
                nullableStringAdapter.toJson(writer, value.adHeader)
                writer.name("ad_header_color")
                nullableStringAdapter.toJson(writer, value.adHeaderColor)
                writer.name("ad_text")
                nullableStringAdapter.toJson(writer, value.adText)
                writer.name("ad_text_color")
                nullableStringAdapter.toJson(writer, value.adTextColor)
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
                writer.name("logo")
                nullableStringAdapter.toJson(writer, value.logo)
                writer.name("slotForAnl")
                nullableStringAdapter.toJson(writer, value.slotForAnl)
                writer.name("statistics")
                nullableListOfStatisticAdapter.toJson(writer, value.statistics)
                writer.name("url")
                nullableStringAdapter.toJson(writer, value.url)
                writer.endObject()
            }

                /**
                 * Names the adapter by its target type, which shows up in debugging output.
                 */
                override fun toString(): String {
        return("GeneratedJsonAdapter(" + "RbSlotResponse" + ")")
            }
}
