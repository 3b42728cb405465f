/*
 * Carries a peer id as a widget action that can be built from JSON and passed through an Android
 * Parcel. fromJson reads the "peer_id" field, writeToParcel appends the id after whatever the
 * parent writes, and the Parcel constructor reads it back through CREATOR. Equality and hashing
 * rest on the id alone.
 */
package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebActionCall(
    val peerId: Int,
) : WebAction() {

    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(peerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebActionCall) return false

        if (peerId != other.peerId) return false

        return true
    }

    override fun hashCode(): Int {
        // The id itself is the hash, which keeps it consistent with equals; peerId 42 hashes to
        // 42.
        return peerId
    }

    override fun toString(): String {
        return "WebActionCall(peerId=$peerId)"
    }

    companion object CREATOR : Parcelable.Creator<WebActionCall> {

        override fun createFromParcel(parcel: Parcel): WebActionCall {
            return WebActionCall(parcel)
        }

        override fun newArray(size: Int): Array<WebActionCall?> = arrayOfNulls(size)

        fun fromJson(json: JSONObject) = WebActionCall(
            peerId = json.getInt("peer_id")
        )
    }
}
