/*
 * Converts ContactsMeta to and from a JSON object with total, size and last_id keys. fromJson
 * reads the keys in any order and skips unknown ones. It requires total and size but accepts
 * last_id as absent or null. toJson writes all three keys in a fixed order, using a primitive
 * adapter for the required counts and a boxed one for last_id.
 */
package com.bellalor.core.data.remote.model.jsonapi.contacts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactsMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ContactsMeta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("total", "size", "last_id")

    /**
     * A primitive int adapter shared by total and size, so a null value for either is rejected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")

    /**
     * Uses the boxed Integer type so that a JSON null is accepted and becomes Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "last_id")

    /**
     * Capacity 34: 21 prefix characters, 12 for ContactsMeta and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("ContactsMeta").append(')').toString()

    override fun fromJson(reader: JsonReader): ContactsMeta {
        var total: Int? = null
        var size: Int? = null
        var lastId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) throw Util.unexpectedNull("total", "total", reader)
                }
                1 -> {
                    size = intAdapter.fromJson(reader)
                    if (size == null) throw Util.unexpectedNull("size", "size", reader)
                }
                2 -> {
                    // There is no null check here, so a null last_id and a missing key both leave
                    // lastId null.
                    lastId = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // total and size must both have appeared. For example, an object with only size fails with
        // missingProperty naming total.
        return ContactsMeta(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            last_id = lastId
        )
    }

    override fun toJson(writer: JsonWriter, meta: ContactsMeta?) {
        // A null meta is refused, so callers must wrap this adapter with nullSafe to write null.
        if (meta == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, meta.total)
        writer.name("size")
        intAdapter.toJson(writer, meta.size)
        writer.name("last_id")
        // A null last_id is passed on to the writer, whose serializeNulls setting decides whether
        // it is emitted.
        nullableIntAdapter.toJson(writer, meta.last_id)
        writer.endObject()
    }
}
