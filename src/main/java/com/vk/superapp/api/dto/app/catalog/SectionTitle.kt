/*
 * Holds a section title string with an optional list of color integers and moves it through a
 * Parcel, turning the list into an int array on write and back into a list on read.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable

data class SectionTitle(
    val title: String,
    val colors: List<Int>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createIntArray()?.toList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null colors list is written as a null array, which createIntArray in the constructor
        // returns as null again.
        parcel.writeIntArray(colors?.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTitle> = object : Parcelable.Creator<SectionTitle> {
            override fun createFromParcel(parcel: Parcel): SectionTitle {
                return SectionTitle(parcel)
            }

            override fun newArray(size: Int): Array<SectionTitle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
