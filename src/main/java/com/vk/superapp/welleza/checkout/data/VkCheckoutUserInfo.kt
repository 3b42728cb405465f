/*
 * Holds a user's id and phone number as the checkout's user info, and can be written to and read
 * back from a Serializer stream.
 */
package com.vk.superapp.welleza.checkout.data

import com.vk.core.serialize.Serializer
import com.vk.dto.common.id.UserId
import com.vk.superapp.welleza.checkout.config.UserInfoProvider

data class VkCheckoutUserInfo(
    val vkId: UserId,
    val phoneNumber: String
) : Serializer.StreamParcelable, UserInfoProvider {

    override fun getUserId(): UserId = vkId

    /** The payer goes by the phone number. */
    override fun getUserName(): String = phoneNumber

    /**
     * Reads fields in the order serializeTo writes them, id then phone; a missing value throws
     * through the !! checks.
     */
    constructor(s: Serializer) : this(
        vkId = s.readParcelable<UserId>(UserId::class.java.classLoader)!!,
        phoneNumber = s.readString()!!
    )

    override fun serializeTo(s: Serializer) {
        s.writeParcelable(vkId)
        s.writeString(phoneNumber)
    }

    companion object {
        /**
         * Exposed as a static field so the Serializer can find this Creator and rebuild instances.
         */
        @JvmField
        val CREATOR: Serializer.Creator<VkCheckoutUserInfo> = object : Serializer.Creator<VkCheckoutUserInfo> {
            override fun newArray(size: Int): Array<VkCheckoutUserInfo?> = arrayOfNulls(size)
            override fun createFromSerializer(s: Serializer): VkCheckoutUserInfo = VkCheckoutUserInfo(s)
        }
    }
}
