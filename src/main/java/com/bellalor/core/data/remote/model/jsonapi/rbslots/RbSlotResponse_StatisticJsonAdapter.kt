/*
 * Reads and writes the Statistic entries nested in RbSlotResponse, in the same way as the outer
 * adapter. The keys type and url are matched by index, and each present key sets a flag. After the
 * object ends, only the flagged values are copied onto a fresh Statistic. Unknown keys are
 * skipped, and toJson rejects a null value.
 */
package com.bellalor.core.data.remote.model.jsonapi.rbslots

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RbSlotResponse_StatisticJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RbSlotResponse.Statistic>() {
    /**
     * selectName returns 0 for type and 1 for url, and the when branches below depend on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "type")

    override fun fromJson(reader: JsonReader): RbSlotResponse.Statistic {
        var type: String? = null
        var type_set = false
        var url: String? = null
        var url_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    type_set = true
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    url_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its property at the class default, null for both here,
        // so the flags change the result only if those defaults change.
        val result = RbSlotResponse.Statistic()
        if (type_set) {
            result.type = type
        }
        if (url_set) {
            result.url = url
        }
        return result
    }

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
        // 46 is 21 for "GeneratedJsonAdapter(" plus 24 for "RbSlotResponse.Statistic" plus 1 for
        // ")".
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("RbSlotResponse.Statistic").append(
                    ')')
        }
    }
}
