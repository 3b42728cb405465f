/*
 * Represents one of two token-extension cases, login-password entry or sign-up, as singleton
 * objects under a sealed type that the Serializer framework can persist.
 */
package com.vk.auth

import com.vk.core.serialize.Serializer

sealed class VkExtendTokenData : Serializer.StreamParcelable {

    object EnterByLoginPassword : VkExtendTokenData() {

        @JvmField
        val CREATOR: Serializer.Creator<EnterByLoginPassword> = object : Serializer.Creator<EnterByLoginPassword> {

            override fun createFromSerializer(s: Serializer): EnterByLoginPassword = EnterByLoginPassword

            override fun newArray(size: Int): Array<EnterByLoginPassword?> = arrayOfNulls(size)

        }

    }

    object SignUp : VkExtendTokenData() {

        @JvmField
        val CREATOR: Serializer.Creator<SignUp> = object : Serializer.Creator<SignUp> {

            override fun createFromSerializer(s: Serializer): SignUp = SignUp

            override fun newArray(size: Int): Array<SignUp?> = arrayOfNulls(size)

        }

    }

    /**
     * Writes no bytes because neither case carries state, and each case's CREATOR hands back the
     * same singleton object without reading the stream.
     */
    override fun serializeTo(s: Serializer) = Unit

}
