/*
 * Carries a catalog section's header (a required title, an optional subtitle and an optional
 * button) across Android Parcels. The secondary constructor reads the three fields in the same
 * order that writeToParcel writes them, and CREATOR routes unparcelling through that constructor.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable

data class SectionHeader(
        val title: SectionTitle,
        val subtitle: SectionTitle?,
        val button: SectionButton?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order. A null title in the parcel fails on !!, while
     * subtitle and button may come back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(SectionTitle::class.java.classLoader)!!,
            parcel.readParcelable(SectionTitle::class.java.classLoader),
            parcel.readParcelable(SectionButton::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(subtitle, flags)
        parcel.writeParcelable(button, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionHeader> = object : Parcelable.Creator<SectionHeader> {
            override fun createFromParcel(parcel: Parcel): SectionHeader {
                return SectionHeader(parcel)
            }

            override fun newArray(size: Int): Array<SectionHeader?> {
                return arrayOfNulls(size)
            }
        }
    }

}
