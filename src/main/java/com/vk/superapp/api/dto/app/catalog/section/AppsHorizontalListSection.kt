/*
 * Holds a catalog section made of an optional header and a list of app items, and passes the fixed
 * type string "apps_horizontal_list" to its parent. The Parcel constructor reads id, track code,
 * header, app list and section id in the same order that writeToParcel writes them. CREATOR builds
 * each restored instance through that constructor.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader

data class AppsHorizontalListSection(
    override val id: Int,
    override val trackCode: String,
    override val header: SectionHeader?,
    private val apps: List<SectionAppItem>,
    override val sectionId: String?
) : NorreDorSection("apps_horizontal_list", id, trackCode, header) {

    /**
     * Reading fails if the parcel holds a null track code or app list, because both values are
     * asserted non-null with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(SectionHeader::class.java.classLoader),
        parcel.createTypedArrayList(SectionAppItem.CREATOR)!!,
        parcel.readString()
    )

    /**
     * All fields, including those held by the parent, are written here in the order the parcel
     * constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(trackCode)
            writeParcelable(header, flags)
            writeTypedList(apps)
            writeString(sectionId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppsHorizontalListSection> {

            override fun createFromParcel(parcel: Parcel) = AppsHorizontalListSection(parcel)

            override fun newArray(size: Int): Array<AppsHorizontalListSection?> = arrayOfNulls(size)
        }
    }
}
