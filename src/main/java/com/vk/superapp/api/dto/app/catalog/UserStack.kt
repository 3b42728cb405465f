/*
 * Parcels a description string together with a list of ProfileItem entries. writeToParcel writes
 * the string and then the typed list, and the secondary constructor reads them back in that order
 * using ProfileItem.CREATOR.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem

class UserStack(
        val description: String,
        val profiles: List<ProfileItem>
) : Parcelable {
    /**
     * Both reads are asserted non-null, so a parcel holding a null string or a null list throws
     * here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createTypedArrayList(ProfileItem.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(description)
        parcel?.writeTypedList(profiles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStack> = object : Parcelable.Creator<UserStack> {
            override fun createFromParcel(parcel: Parcel): UserStack {
                return UserStack(parcel)
            }

            override fun newArray(size: Int): Array<UserStack?> {
                return arrayOfNulls(size)
            }
        }
    }

}
