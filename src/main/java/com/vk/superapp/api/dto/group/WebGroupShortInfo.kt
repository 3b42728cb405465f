/*
 * Describes a group as its base WebGroup plus screen name, type, membership, description, member
 * count and photo sizes, and converts to and from JSON and Parcel. fromJson reads the base fields
 * from the same object through WebGroup.fromJson, and toJson writes them back under the same keys.
 * Parcel writing and reading follow one fixed order that both sides must keep.
 */
package com.vk.superapp.api.dto.group

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import org.json.JSONObject

class WebGroupShortInfo(
    val info: WebGroup,
    private val screenName: String,
    val isClosed: Int,
    private val type: String,
    val isMember: Int,
    private val description: String,
    private val membersCount: Int,
    val photo: WebImage
) : Parcelable {

    /**
     * When includeMember is false the is_member key is left out, and fromJson then reads the value
     * as 0.
     */
    fun toJson(includeMember: Boolean): JSONObject {
        val json = JSONObject()

        json.put("id", info.id)
        json.put("name", info.name)
        json.put("screen_name", screenName)
        json.put("is_closed", isClosed)
        json.put("type", type)
        json.put("description", description)
        json.put("members_count", membersCount)
        if (includeMember) {
            json.put("is_member", isMember)
        }

        // Each image becomes a photo_<width> key, so width 100 gives photo_100, the key
        // WebGroup.fromJson reads for its photo.
        for (size in photo.images) {
            json.put("photo_" + size.width, size.url)
        }

        return json
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The nested parcelables receive the same flags and are read back with their own class
            // loaders.
            writeParcelable(info, flags)
            writeString(screenName)
            writeInt(isClosed)
            writeString(type)
            writeInt(isMember)
            writeString(description)
            writeInt(membersCount)
            writeParcelable(photo, flags)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each !! throws if a null comes
     * back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<WebGroup>(WebGroup::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebGroupShortInfo) return false

        // Compares every field, and info and photo are compared with their own equals.
        if (info != other.info) return false
        if (screenName != other.screenName) return false
        if (isClosed != other.isClosed) return false
        if (type != other.type) return false
        if (isMember != other.isMember) return false
        if (description != other.description) return false
        if (membersCount != other.membersCount) return false
        if (photo != other.photo) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals, multiplying by 31 at each step.
        var result = info.hashCode()
        result = 31 * result + screenName.hashCode()
        result = 31 * result + isClosed
        result = 31 * result + type.hashCode()
        result = 31 * result + isMember
        result = 31 * result + description.hashCode()
        result = 31 * result + membersCount
        result = 31 * result + photo.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebGroupShortInfo(info=$info, screenName=$screenName, isClosed=$isClosed, type=$type, isMember=$isMember, description=$description, membersCount=$membersCount, photo=$photo)"
    }

    companion object CREATOR : Parcelable.Creator<WebGroupShortInfo> {

        override fun createFromParcel(parcel: Parcel): WebGroupShortInfo {
            return WebGroupShortInfo(parcel)
        }

        override fun newArray(size: Int): Array<WebGroupShortInfo?> {
            return arrayOfNulls(size)
        }

        fun fromJson(json: JSONObject): WebGroupShortInfo {
            // The base group is parsed from the same top-level object, so id, name, photo_100 and
            // is_closed come from shared keys, and is_closed 1 gives both info.isClosed true and
            // isClosed 1.
            val info = WebGroup.CREATOR.fromJson(json)

            // screen_name, is_closed and type are required, so getString and getInt throw a
            // JSONException when they are missing. The remaining fields fall back to defaults
            // through opt calls.
            val screenName = json.getString("screen_name")
            val isClosed = json.getInt("is_closed")
            val type = json.getString("type")
            val isMember = json.optInt("is_member")
            val description = json.optString("description")
            val membersCount = json.optInt("members_count")
            // Reads photo sizes from keys with the photo_ prefix, which toJson writes once per
            // image width.
            val photo = WebImage.CREATOR.fromJsonWithPrefix("photo_", json)

            return WebGroupShortInfo(info, screenName, isClosed, type, isMember, description, membersCount, photo)
        }
    }
}
