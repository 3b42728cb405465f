/*
 * Holds an enabled flag and an unremovable flag and parcels each as one byte, 1 for true and 0 for
 * false, read back as true for any non-zero byte.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable

data class WidgetSettings(
    val isEnabled: Boolean,
    val isUnremovable: Boolean
) : Parcelable {

    /**
     * Reads isEnabled before isUnremovable, the order writeToParcel uses; swapping either side
     * swaps the flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isEnabled) 1 else 0)
        parcel.writeByte(if (isUnremovable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetSettings> {
        override fun createFromParcel(parcel: Parcel): WidgetSettings {
            return WidgetSettings(parcel)
        }

        override fun newArray(size: Int): Array<WidgetSettings?> {
            return arrayOfNulls(size)
        }
    }
}
