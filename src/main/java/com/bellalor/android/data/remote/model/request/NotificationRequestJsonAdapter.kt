/*
 * Reads and writes a NotificationRequest as a JSON object with the keys delivery_type and
 * settings, delegating each value to an adapter that Moshi supplies at construction. fromJson
 * accepts both keys in any order, skips unknown keys, and throws if either key is null or absent.
 * toJson writes both fields in a fixed order and rejects a null request.
 */
package com.bellalor.android.data.remote.model.request

import com.bellalor.android.data.remote.model.jsonapi.notifications.NotificationRequestItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Top-level JSON adapter for [NotificationRequest].
 */
class NotificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationRequest>() {

    /**
     * Key table for selectName: index 0 is delivery_type and index 1 is settings, matching the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "delivery_type",
        "settings"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "delivery_type"
    )

    /**
     * Built from a parameterized type so that Moshi knows the element type of the list.
     */
    private val settingsListAdapter: JsonAdapter<List<NotificationRequestItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NotificationRequestItem::class.java),
        emptySet(),
        "settings"
    )

    override fun fromJson(reader: JsonReader): NotificationRequest {
        // These holders stay null until their key is read, which lets the checks after endObject
        // find a key that never appeared.
        var deliveryType: String? = null
        var settings: List<NotificationRequestItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deliveryType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("delivery_type", "delivery_type", reader)
                }
                1 -> {
                    settings = settingsListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("settings", "settings", reader)
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so the next hasNext and selectName start at the following name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that is present with a JSON null has already failed with unexpectedNull, while a
        // key that never appeared fails here with missingProperty.
        deliveryType ?: throw Util.missingProperty("delivery_type", "delivery_type", reader)
        settings ?: throw Util.missingProperty("settings", "settings", reader)

        return NotificationRequest(
            delivery_type = deliveryType,
            settings = settings
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_type")
        stringAdapter.toJson(writer, value_.delivery_type)
        writer.name("settings")
        settingsListAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("NotificationRequest")
            append(')')
        }
    }
}
