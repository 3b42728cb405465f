/*
 * Wraps the jalsaVelInfo of one account for display in the fast login list, together with optional
 * edited user data, a border colour and a bottom icon, and persists all four through the
 * Serializer. The name getters use the edited values when they are present, while phone always
 * comes from jalsaVelInfo.
 */
package com.vk.auth.ui.fastlogin

import android.graphics.Bitmap
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.core.serialize.Serializer
import com.vk.jalsavel.JalsaVelInfo

/**
 * Only jalsaVelInfo must be present on read; modifiedUser and bottomIcon may come back null.
 */
data class VkJalsaVelUiInfo(
        val jalsaVelInfo: JalsaVelInfo,
        val modifiedUser: VkFastLoginModifiedUser?,
        val borderSelectionColor: Int,
        val bottomIcon: Bitmap?
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkJalsaVelUiInfo> = object : Serializer.Creator<VkJalsaVelUiInfo> {
            override fun createFromSerializer(s: Serializer): VkJalsaVelUiInfo {
                // Fields are read by position, so this order must match serializeTo exactly. A
                // null jalsaVelInfo fails at the !!.
                return VkJalsaVelUiInfo(
                        s.readParcelable<JalsaVelInfo>(JalsaVelInfo::class.java.classLoader)!!,
                        s.readParcelable<VkFastLoginModifiedUser>(VkFastLoginModifiedUser::class.java.classLoader) as VkFastLoginModifiedUser?,
                        s.readInt(),
                        s.readParcelable<Bitmap>(Bitmap::class.java.classLoader) as Bitmap?
                )
            }

            override fun newArray(size: Int): Array<VkJalsaVelUiInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeParcelable(jalsaVelInfo)
        s.writeParcelable(modifiedUser)
        s.writeInt(borderSelectionColor)
        s.writeParcelable(bottomIcon)
    }

    // Modified values take precedence over the ones from the silent auth info
    val nickname: String
        get() = modifiedUser?.modifyInfo?.nickname ?: jalsaVelInfo.nickname

    /**
     * Each link of the chain can be null: a null modifiedUser, modifyInfo or firstName each fall
     * back to jalsaVelInfo.firstName.
     */
    val firstName: String
        get() = modifiedUser?.modifyInfo?.firstName ?: jalsaVelInfo.firstName

    val lastName: String
        get() = modifiedUser?.modifyInfo?.lastName ?: jalsaVelInfo.lastName

    /**
     * Unlike the name fields, phone has no override from modifiedUser.
     */
    val phone: String
        get() = jalsaVelInfo.phone

    val fullName: String
        get() {
            val first = firstName
            val last = lastName
            // A blank last name gives just the first name, so first "A" with last " " gives "A".
            // Otherwise the two are joined with one space, so first "A" with last "B" gives "A B".
            return if (last.isBlank())
                first
            else
                "$first $last"
        }

}
