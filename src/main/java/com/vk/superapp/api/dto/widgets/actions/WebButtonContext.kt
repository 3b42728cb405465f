/*
 * Holds the context a widget button passes along: an object id and two optional URLs.
 * Creator.fromJson fills it from JSON. writeToParcel and the Parcel constructor carry the three
 * fields in the same order, and equals and hashCode both use all of them.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebButtonContext(
    private val objectId: Long,
    private val originalUrl: String?,
    private val viewUrl: String?
) : Parcelable {

    /**
     * Reads objectId and then both URLs, in the order writeToParcel writes them. The URL reads may
     * return null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(objectId)
        parcel.writeString(originalUrl)
        parcel.writeString(viewUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WebButtonContext) return false

        if (objectId != o.objectId) return false
        if (originalUrl != o.originalUrl) return false
        if (viewUrl != o.viewUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = objectId.hashCode()
        // A null URL adds 0, which keeps the hash consistent with equals, since equals treats two
        // nulls as equal.
        result = 31 * result + (originalUrl?.hashCode() ?: 0)
        result = 31 * result + (viewUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebButtonContext(objectId=$objectId, originalUrl=$originalUrl, viewUrl=$viewUrl)"
    }

    class Creator : Parcelable.Creator<WebButtonContext> {
        override fun createFromParcel(parcel: Parcel): WebButtonContext {
            return WebButtonContext(parcel)
        }

        override fun newArray(size: Int): Array<WebButtonContext?> {
            return arrayOfNulls(size)
        }

        /**
         * Missing keys give defaults instead of errors: object_id becomes 0, and optString turns
         * each absent URL into an empty string, so a missing key never leaves a null URL here.
         */
        fun fromJson(json: JSONObject) = WebButtonContext(
            objectId = json.optLong("object_id"),
            originalUrl = json.optString("original_url"),
            viewUrl = json.optString("view_url")
        )
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }
}
