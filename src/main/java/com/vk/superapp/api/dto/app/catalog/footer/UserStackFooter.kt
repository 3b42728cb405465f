/*
 * A footer of type user_stack that carries a description and a list of profiles. Its parcel layout
 * is the base type string, then the description, then the profiles, and CREATOR consumes the type
 * string before handing off to the secondary constructor.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable

data class UserStackFooter(
        val description: String,
        val profiles: List<ProfileItem>
) : SectionFooter(SectionFooter.TYPE_USER_STACK) {

    /**
     * Expects the parcel to be positioned after the type string. Called on an unread parcel, it
     * would read the type as the description and the description where the profile list belongs.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createTypedArrayList(ProfileItem.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(description)
        parcel.writeTypedList(profiles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStackFooter> = object : Parcelable.Creator<UserStackFooter> {
            override fun createFromParcel(parcel: Parcel): UserStackFooter {
                // Skip the type string that super.writeToParcel writes first.
                parcel.readString()
                return UserStackFooter(parcel)
            }

            override fun newArray(size: Int): Array<UserStackFooter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
