/*
 * Carries badge state (promo text, two flags, a counter and a favorite flag), defaulting to empty
 * text, false and zero. writeToParcel writes the five fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR lets the platform rebuild instances.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable
import app.ext.readBool
import app.ext.writeBool

data class BadgeInfo(
    val promo: String = "",
    val isNew: Boolean = false,
    val hasDot: Boolean = false,
    val counter: Int = 0,
    val isFavorite: Boolean = false
) : Parcelable {

    /**
     * The order must match writeToParcel exactly, or values land in the wrong fields; the !!
     * throws if a null string is read for promo.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readBool(),
        parcel.readBool(),
        parcel.readInt(),
        parcel.readBool()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promo)
        parcel.writeBool(isNew)
        parcel.writeBool(hasDot)
        parcel.writeInt(counter)
        parcel.writeBool(isFavorite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeInfo> {

        override fun createFromParcel(parcel: Parcel): BadgeInfo {
            return BadgeInfo(parcel)
        }

        override fun newArray(size: Int): Array<BadgeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
