/*
 * Lists the advertisement kinds and lets them cross a Parcel as their ordinal or be parsed from a
 * name in any letter case.
 */
package com.vk.superapp.api.dto.ad

import android.os.Parcel
import android.os.Parcelable

enum class AdvertisementType : Parcelable {
    PRELOADER,
    REWARD,
    INTERSTITIAL;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvertisementType> {

            override fun createFromParcel(parcel: Parcel): AdvertisementType {
                // Relies on the writer using the same constant order; an ordinal outside 0..2
                // throws ArrayIndexOutOfBoundsException.
                return values()[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<AdvertisementType?> {
                return arrayOfNulls(size)
            }
        }

        fun fromString(value: String): AdvertisementType {
            // Unknown names make valueOf throw IllegalArgumentException.
            return valueOf(value.uppercase())
        }
    }
}
