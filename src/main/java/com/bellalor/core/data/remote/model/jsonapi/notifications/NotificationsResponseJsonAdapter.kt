/*
 * Converts between NotificationsResponse and JSON, reading the "settings" and "errors" keys and
 * skipping all others. fromJson records in a bit mask which keys appeared. When both appeared, it
 * calls the primary constructor. Otherwise it calls the Kotlin defaults constructor, which it
 * looks up once by reflection and caches, so that missing properties take their declared defaults.
 * An explicit JSON null is kept as null rather than being replaced by a default. toJson writes
 * "settings" and then "errors".
 */
package com.bellalor.core.data.remote.model.jsonapi.notifications

import com.bellalor.core.data.remote.model.response.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "settings", "errors"
    )

    private val nullableListOfNotificationSettingsAdapter: JsonAdapter<List<NotificationSettings>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NotificationSettings::class.java
            ), emptySet(), "notificationSettings"
        )

    private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(
        Error::class.java,
        emptySet(), "errors"
    )

    /**
     * Volatile makes a cached constructor visible across threads; if two threads race, the lookup
     * just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationsResponse>? = null

    override fun fromJson(reader: JsonReader): NotificationsResponse {
        var notificationSettings: List<NotificationSettings>? = null
        var errors: Error? = null
        // Each property read clears its bit; all bits cleared means no defaults are needed
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    notificationSettings = nullableListOfNotificationSettingsAdapter.fromJson(reader)
                    // Bit 0 stands for notificationSettings; clearing it marks that property as
                    // supplied, even when the value read was null.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    errors = nullableErrorAdapter.fromJson(reader)
                    // Bit 1 stands for errors.
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
            }
        }
        reader.endObject()
        // Example: if both keys are read, -1 becomes 0xfffffffc and the direct call is used; if
        // only "settings" is read, the mask is 0xfffffffe, and the set bit 1 makes the defaults
        // constructor apply Error() to errors.
        return if (mask0 == 0xfffffffc.toInt()) {
            NotificationsResponse(
                notificationSettings = notificationSettings,
                errors = errors
            )
        } else {
            // Lookup signature: the two declared parameters, then an Int mask and the
            // default-constructor marker type.
            val localConstructor: Constructor<NotificationsResponse> =
                this.constructorRef ?: NotificationsResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Error::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The final null fills the marker parameter; the mask tells the constructor which
            // parameters take their defaults.
            localConstructor.newInstance(
                notificationSettings,
                errors,
                mask0,
                null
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

    override fun toString(): String = "GeneratedJsonAdapter(NotificationsResponse)"
}
