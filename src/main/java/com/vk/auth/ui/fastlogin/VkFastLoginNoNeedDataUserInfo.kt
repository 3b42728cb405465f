/*
 * Holds an optional name, phone and avatar address for the no-data fast login state and stores
 * them through the Serializer. The CREATOR reads the three strings back in the same order that
 * serializeTo writes them.
 */
package com.vk.auth.ui.fastlogin

import com.vk.core.serialize.Serializer

internal data class VkFastLoginNoNeedDataUserInfo(
        val fullName: String?,
        val phone: String?,
        val avatarUrl: String?
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkFastLoginNoNeedDataUserInfo> = object : Serializer.Creator<VkFastLoginNoNeedDataUserInfo> {
            override fun createFromSerializer(s: Serializer): VkFastLoginNoNeedDataUserInfo {
                // No !! is applied to these reads, so any of the three fields may come back null.
                // The read order must stay in step with serializeTo.
                return VkFastLoginNoNeedDataUserInfo(
                        s.readString(),
                        s.readString(),
                        s.readString()
                )
            }

            override fun newArray(size: Int): Array<VkFastLoginNoNeedDataUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeString(fullName)
        s.writeString(phone)
        s.writeString(avatarUrl)
    }

}
