/*
 * Groups four identifiers and moves them through a Parcel as a string, an int and two strings,
 * with the Parcel constructor reading in the same order writeToParcel writes.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable

data class WidgetIds(
    val uid: String,
    val id: Int,
    val peerId: String,
    val ownerId: String
) : Parcelable {

    /**
     * Each !! throws if a null string is read at that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeInt(id)
        parcel.writeString(peerId)
        parcel.writeString(ownerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetIds> {
        override fun createFromParcel(parcel: Parcel): WidgetIds {
            return WidgetIds(parcel)
        }

        override fun newArray(size: Int): Array<WidgetIds?> {
            return arrayOfNulls(size)
        }
    }
}
