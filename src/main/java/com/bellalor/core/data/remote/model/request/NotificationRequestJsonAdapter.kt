/*
 * Converts NotificationRequest to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks one JSON object, matches each key against the options table and hands the value to the
 * string or list adapter built once in the constructor. Unknown keys are skipped, and both
 * properties must be non-null before the object is built. toJson writes the two properties in a
 * fixed order through the same adapters.
 */
package com.bellalor.core.data.remote.model.request

import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationRequestItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class NotificationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_type", "settings")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "delivery_type")
    /**
     * The adapter is looked up for the parameterized type List<NotificationRequestItem>, so each
     * element goes through whatever adapter Moshi holds for NotificationRequestItem.
     */
    private val settingsAdapter: JsonAdapter<List<NotificationRequestItem>> = Types.newParameterizedType(List::class.java, NotificationRequestItem::class.java).let { type -> moshi.adapter(type, emptySet(), "settings") }

    override fun fromJson(reader: JsonReader): NotificationRequest {
        var deliveryType: String? = null
        var settings: List<NotificationRequestItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for delivery_type, 1 for settings)
            // or -1; a repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key is
                // only caught after the loop.
                0 -> deliveryType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("delivery_type", "delivery_type", reader)
                1 -> settings = settingsAdapter.fromJson(reader) ?: throw unexpectedNull("settings", "settings", reader)
                -1 -> {
                    // Both the unmatched name and its value must be consumed so the reader lands
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"delivery_type":"x"} reaches this point with settings still null, so
        // missingProperty is thrown for settings.
        return NotificationRequest(
                delivery_type = deliveryType ?: throw missingProperty("delivery_type", "delivery_type", reader),
                settings = settings ?: throw missingProperty("settings", "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationRequest?) {
        // A null request is rejected; callers who want JSON null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_type")
        stringAdapter.toJson(writer, value_.delivery_type)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("NotificationRequest")
        append(')')
    }
}
