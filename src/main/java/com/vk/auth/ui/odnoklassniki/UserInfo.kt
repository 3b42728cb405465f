/*
 * A serializable data class for a user entry holding a full name, phone, avatar URL, a chosen flag
 * and an optional JalsaVelInfo. serializeTo writes the five fields in order and CREATOR reads them
 * back in the same order. The three strings must be non-null on read, while silentUser may be
 * null.
 */
package com.vk.auth.ui.odnoklassniki

import com.vk.core.serialize.Serializer
import com.vk.jalsavel.JalsaVelInfo

data class UserInfo(
    private val fullName: String,
    private val phone: String,
    private val avatarUrl: String,
    private val chosen: Boolean,
    private val silentUser: JalsaVelInfo?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(fullName)
        s.writeString(phone)
        s.writeString(avatarUrl)
        s.writeBoolean(chosen)
        // silentUser is written last and read last. It may be null here, and the reader accepts
        // null for this slot only.
        s.writeParcelable(silentUser)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<UserInfo> {
            override fun createFromSerializer(s: Serializer): UserInfo {
                return UserInfo(
                    fullName = s.readString()!!,
                    phone = s.readString()!!,
                    avatarUrl = s.readString()!!,
                    chosen = s.readBoolean(),
                    silentUser = s.readParcelable<JalsaVelInfo>(JalsaVelInfo::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = Array<UserInfo?>(size) { null }
        }
    }

}
