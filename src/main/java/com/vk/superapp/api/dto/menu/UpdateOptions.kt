/*
 * Holds a timeout in milliseconds, a count and a force flag, parceled as a long, an int and one
 * byte in that fixed order.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable

/**
 * A plain class rather than a data class, so equality is by reference and there is no generated
 * copy or toString.
 */
class UpdateOptions(
    val timeoutMillis: Long,
    val count: Int,
    val forceUpdate: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timeoutMillis)
        parcel.writeInt(count)
        parcel.writeByte(if (forceUpdate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateOptions> {
        override fun createFromParcel(parcel: Parcel): UpdateOptions {
            return UpdateOptions(parcel)
        }

        override fun newArray(size: Int): Array<UpdateOptions?> {
            return arrayOfNulls(size)
        }
    }
}
