/*
 * Converts NotificationsResponse to and from JSON with Moshi, handing "settings" and "errors" to
 * nested adapters built once from the Moshi instance. fromJson accepts the keys in any order,
 * skips unknown ones and records in a bit mask which properties appeared, so missing ones get
 * their Kotlin defaults through the default-argument constructor.
 */
package com.bellalor.android.data.remote.model.jsonapi.notifications

import com.bellalor.android.data.remote.model.response.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationsResponse>() {
    /**
     * selectName returns 0 for "settings" and 1 for "errors", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settings", "errors")

    private val nullableListOfNotificationSettingsAdapter:
            JsonAdapter<List<NotificationSettings>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NotificationSettings::class.java,
            ),
            emptySet(),
            "notificationSettings",
        )

    private val nullableErrorAdapter: JsonAdapter<Error?> =
        moshi.adapter(
            Error::class.java,
            emptySet(),
            "errors",
        )

    /**
     * Reflective constructor, cached after first use; a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationsResponse>? = null

    override fun fromJson(reader: JsonReader): NotificationsResponse {
        reader.beginObject()
        var notificationSettings: List<NotificationSettings>? = null
        var errors: Error? = null
        // All bits start set; each key found clears its bit, so a set bit means that property
        // keeps its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    notificationSettings = nullableListOfNotificationSettingsAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null overrides emptyList(); a
                    // repeated key overwrites the earlier value.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    errors = nullableErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()

        // Both low bits cleared means both keys appeared. Example: only "settings" gives
        // 0xfffffffe, bit 1 still set, so the else branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            NotificationsResponse(
                notificationSettings = notificationSettings,
                errors = errors,
            )
        } else {
            val constructor = constructorRef ?: NotificationsResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Error::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // In that example the mask makes errors become Error() while the parsed settings stay.
            constructor.newInstance(
                notificationSettings,
                errors,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        nullableListOfNotificationSettingsAdapter.toJson(writer, value_.notificationSettings)
        writer.name("errors")
        nullableErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("NotificationsResponse").append(')')
        }
}
