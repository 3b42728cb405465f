/*
 * Bundles a queue id, base URL, key and a mutable timestamp, and moves them through a Parcel as
 * three strings then a long, read back by the Parcel constructor in that order.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable

internal data class QueueParams(
    val queueId: String,
    val baseUrl: String,
    val key: String,
    var timestamp: Long
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    /**
     * The parcel is nullable here, so a null parcel writes nothing instead of throwing.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(queueId)
        parcel?.writeString(baseUrl)
        parcel?.writeString(key)
        parcel?.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueueParams> {
        override fun createFromParcel(parcel: Parcel): QueueParams {
            return QueueParams(parcel)
        }

        override fun newArray(size: Int): Array<QueueParams?> {
            return arrayOfNulls(size)
        }
    }
}
