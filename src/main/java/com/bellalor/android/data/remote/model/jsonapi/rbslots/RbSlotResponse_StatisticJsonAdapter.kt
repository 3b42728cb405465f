/*
 * Reads and writes a single Statistic object with two string keys, type and url, following the
 * same pattern as the slot adapter. Keys are matched by index, each field has its own set flag,
 * and unknown keys are skipped. On output, both keys are written in a fixed order.
 */
package com.bellalor.android.data.remote.model.jsonapi.rbslots

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RbSlotResponse_StatisticJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RbSlotResponse.Statistic>() {

    /**
     * Index 0 is type and index 1 is url, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): RbSlotResponse.Statistic {
        var stringValue0: String? = null
        var isSet0 = false
        var stringValue1: String? = null
        var isSet1 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stringValue0 = nullableStringAdapter.fromJson(reader)
                    isSet0 = true
                }
                1 -> {
                    stringValue1 = nullableStringAdapter.fromJson(reader)
                    isSet1 = true
                }
                -1 -> {
                    // Drops the name and value of any other key, so a value such as
                    // {"type":"click","extra":1} keeps only type.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key given as JSON null and a missing key both end as null here, because the defaults
        // are null. The flags only matter if a default changes.
        return RbSlotResponse.Statistic().apply {
            type = if (isSet0) stringValue0 else type
            url = if (isSet1) stringValue1 else url
        }
    }

    /**
     * Always writes both keys. A null object throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RbSlotResponse.Statistic?) {
                if (value == null) {
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("type")
                nullableStringAdapter.toJson(writer, value.type)
                writer.name("url")
                nullableStringAdapter.toJson(writer, value.url)
                writer.endObject()
            }

                override fun toString(): String {
        return("GeneratedJsonAdapter(" + "RbSlotResponse.Statistic" + ")")
            }
}
