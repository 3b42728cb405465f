/*
 * Carries a menu key and a mutable new flag across Android components as a Parcelable, with the
 * flag stored as a single byte. Because new is a var inside a data class, flipping it changes
 * equals and hashCode.
 */
package com.vk.superapp.api.dto.menu

import android.os.Parcel
import android.os.Parcelable

/**
 * Информация о пункте меню: ключ пункта и признак того, что он новый.
 */
data class WebMenuInfo(val key: String, var `new`: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeByte(if (`new`) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebMenuInfo> {
        override fun createFromParcel(parcel: Parcel): WebMenuInfo {
            return WebMenuInfo(parcel)
        }

        override fun newArray(size: Int): Array<WebMenuInfo?> {
            return arrayOfNulls(size)
        }
    }
}
