/*
 * Describes an action that opens an internal VK UI page by URL, built from JSON or restored from a
 * Parcel via CREATOR. The URL is the only field, so writeToParcel, equals, hashCode and toString
 * all depend on it alone.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebActionOpenInternalVkUi(
    val url: String
) : WebAction() {

    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionOpenInternalVkUi) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "WebActionOpenInternalVkUi(url=$url)"
    }

    companion object CREATOR : Parcelable.Creator<WebActionOpenInternalVkUi> {

        override fun createFromParcel(parcel: Parcel): WebActionOpenInternalVkUi {
            return WebActionOpenInternalVkUi(parcel)
        }

        override fun newArray(size: Int): Array<WebActionOpenInternalVkUi?> = arrayOfNulls(size)

        /**
         * Returns null instead of an action when "url" is absent or empty, since optString yields
         * an empty string for a missing key; both {"url":""} and {} give null.
         */
        fun fromJson(json: JSONObject): WebActionOpenInternalVkUi? {
            val url = json.optString("url")
            return if (url.isNullOrEmpty()) null else WebActionOpenInternalVkUi(url)
        }
    }
}
