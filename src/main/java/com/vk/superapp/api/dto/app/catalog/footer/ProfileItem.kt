/*
 * Pairs a user id with a WebImage and can be built either from a Parcel or from a JSON object.
 * Parcelling writes the long id before the image, and the constructor reads them back in that
 * order.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import org.json.JSONObject

data class ProfileItem(
    val userId: Long,
    val photo: WebImage
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(WebImage::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileItem> = object : Parcelable.Creator<ProfileItem> {
            override fun createFromParcel(parcel: Parcel): ProfileItem {
                return ProfileItem(parcel)
            }

            override fun newArray(size: Int): Array<ProfileItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Takes the id from "object_id" and builds the photo from the "items" array through
         * WebImage.CREATOR.fromJsonArray. A missing key makes the JSONObject getters throw
         * JSONException.
         */
        fun fromJson(json: JSONObject) = ProfileItem(
            userId = json.getLong("object_id"),
            photo = WebImage.CREATOR.fromJsonArray(json.getJSONArray("items"))
        )
    }
}
