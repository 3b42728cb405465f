/*
 * Wraps a payload string as a widget action, parsed from the "payload" JSON field and written to
 * or read from a Parcel through CREATOR. No equals or hashCode are defined here.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

open class WebActionCallback(
    val payload: String
) : WebAction() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(payload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebActionCallback> {

        override fun createFromParcel(parcel: Parcel): WebActionCallback {
            return WebActionCallback(parcel)
        }

        override fun newArray(size: Int): Array<WebActionCallback?> = arrayOfNulls(size)

        fun fromJson(json: JSONObject) = WebActionCallback(
            payload = json.getString("payload")
        )
    }

    /**
     * Reads the one string written after the parent's data; the !! throws if a null string was
     * stored.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)
}
