/*
 * Carries a group's id, name, photo URL and closed flag, built from a JSON object or from a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order for a round trip
 * to work.
 */
package com.vk.superapp.api.dto.group

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class WebGroup(
    val id: Long,
    val name: String,
    val photo: String,
    private val closed: Int
) : Parcelable {

    /**
     * Any positive value counts as closed, and 0 or a negative value counts as open.
     */
    val isClosed: Boolean get() = closed > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(name)
            writeString(photo)
            writeInt(closed)
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them. Each !! throws if a null string comes
     * back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebGroup> {

        override fun createFromParcel(parcel: Parcel): WebGroup {
            return WebGroup(parcel)
        }

        override fun newArray(size: Int): Array<WebGroup?> {
            return arrayOfNulls(size)
        }

        fun fromJson(gr: JSONObject): WebGroup {
            // Missing keys fall back to the opt defaults instead of throwing, and the photo comes
            // from the photo_100 key.
            return WebGroup(
                gr.optLong("id"),
                gr.optString("name"),
                gr.optString("photo_100"),
                gr.optInt("is_closed")
            )
        }
    }
}
