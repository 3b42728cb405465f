/*
 * Holds a message for a widget to send: optional text and payload, plus a flag for showing a
 * confirmation. Creator.fromJson fills it from JSON. writeToParcel and the Parcel constructor
 * carry text, then payload, then the flag, which is stored as an int.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import com.vk.core.extensions.MiscExtKt
import org.json.JSONObject

class WebMessage(
    private val text: String?,
    private val payload: String?,
    private val showConfirmation: Boolean
) : Parcelable {

    /**
     * The read order matches writeToParcel. The flag reads back as true only when the stored int
     * is exactly 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(payload)
        parcel.writeInt(MiscExtKt.boolToInt(showConfirmation))
    }

    override fun describeContents(): Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WebMessage) return false

        if (text != o.text) return false
        if (payload != o.payload) return false
        if (showConfirmation != o.showConfirmation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (payload?.hashCode() ?: 0)
        // The flag adds 1 or 0, so the hash covers the same three fields that equals compares.
        result = 31 * result + (if (showConfirmation) 1 else 0)
        return result
    }

    override fun toString(): String =
        "WebMessage(text=$text, payload=$payload, showConfirmation=$showConfirmation)"

    class Creator : Parcelable.Creator<WebMessage> {
        override fun createFromParcel(parcel: Parcel): WebMessage {
            return WebMessage(parcel)
        }

        override fun newArray(size: Int): Array<WebMessage?> {
            return arrayOfNulls(size)
        }

        /**
         * Missing keys give defaults: optString returns an empty string for absent text or
         * payload, and show_confirmation defaults to false.
         */
        fun fromJson(json: JSONObject): WebMessage = WebMessage(
            json.optString("text"),
            json.optString("payload"),
            json.optBoolean("show_confirmation", false)
        )
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
