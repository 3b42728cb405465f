/*
 * Models a share action whose payload is kept as raw JSON text and passed through a Parcel as a
 * single string.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebActionShareMe(private val payload: String) : WebAction() {

    /**
     * A null string read from the Parcel fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(payload)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<WebActionShareMe> {
        override fun createFromParcel(parcel: Parcel): WebActionShareMe {
            return WebActionShareMe(parcel)
        }

        override fun newArray(size: Int): Array<WebActionShareMe?> {
            return arrayOfNulls(size)
        }

        /**
         * Stores the whole object's JSON text as the payload. A null object gives an empty payload
         * instead of an error.
         */
        fun fromJson(json: JSONObject?) =
            WebActionShareMe(json?.toString().orEmpty())
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
