/*
 * Holds two queue flags, the first mutable, and parcels each as one byte, written as 1 or 0 and
 * read back as true for any non-zero byte, in the same order both ways.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable

data class QueueSettings(
    var isQueueHasPendingData: Boolean,
    val isUpdatedByQueue: Boolean
) : Parcelable {

    /**
     * Reads the pending-data flag first, then the updated-by-queue flag, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isQueueHasPendingData) 1 else 0)
        parcel.writeByte(if (isUpdatedByQueue) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueueSettings> {
        override fun createFromParcel(parcel: Parcel): QueueSettings {
            return QueueSettings(parcel)
        }

        override fun newArray(size: Int): Array<QueueSettings?> {
            return arrayOfNulls(size)
        }
    }
}
