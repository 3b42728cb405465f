/*
 * Describes a server by type, URL and an optional skill server, and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same order of
 * three strings, and only skillServer may come back null.
 */
package com.vk.superapp.api.dto.assistant

import android.os.Parcel
import android.os.Parcelable

class MarusiaServerType(
    private val serverType: String,
    private val serverUrl: String,
    private val skillServer: String?,
) : Parcelable {
    /**
     * The first two reads use !!, so a parcel holding null for serverType or serverUrl fails here
     * with an exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverType)
        parcel.writeString(serverUrl)
        parcel.writeString(skillServer)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarusiaServerType) return false

        if (serverType != other.serverType) return false
        if (serverUrl != other.serverUrl) return false
        if (skillServer != other.skillServer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverType.hashCode()
        result = 31 * result + serverUrl.hashCode()
        // A null skillServer adds 0. This matches equals, which treats two null skill servers as
        // equal.
        result = 31 * result + (skillServer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MarusiaServerType(serverType=$serverType, serverUrl=$serverUrl, skillServer=$skillServer)"
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<MarusiaServerType> {
        override fun createFromParcel(parcel: Parcel): MarusiaServerType {
            return MarusiaServerType(parcel)
        }

        override fun newArray(size: Int): Array<MarusiaServerType?> {
            return arrayOfNulls(size)
        }
    }
}
