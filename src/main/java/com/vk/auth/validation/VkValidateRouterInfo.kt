/*
 * Carries the data a phone-validation router needs to open a screen, as a sealed hierarchy
 * restorable from a Serializer stream. The base serializeTo writes sid, canGoBack, canSkip and the
 * optional result in that order. EnterPhone uses it unchanged, while EnterSmsCode appends
 * phoneMask after it, and each CREATOR reads the values back in the same sequence.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

sealed class VkValidateRouterInfo(val sid: String, val canGoBack: Boolean, val canSkip: Boolean, val result: VkAuthValidatePhoneResult?) : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) {
        s.writeString(sid)
        s.writeBoolean(canGoBack)
        s.writeBoolean(canSkip)
        // result may be null; the reader passes the result class's class loader to restore it.
        s.writeParcelable(result)
    }

    class EnterPhone(sid: String, canGoBack: Boolean, canSkip: Boolean, result: VkAuthValidatePhoneResult? = null) : VkValidateRouterInfo(sid, canGoBack, canSkip, result) {
        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<EnterPhone> = object : Serializer.Creator<EnterPhone> {
                override fun createFromSerializer(s: Serializer): EnterPhone = EnterPhone(s.readString()!!, s.readBoolean(), s.readBoolean(), s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader))

                override fun newArray(i: Int): Array<EnterPhone?> = arrayOfNulls(i)
            }
        }
    }

    class EnterSmsCode(sid: String, canGoBack: Boolean, canSkip: Boolean, result: VkAuthValidatePhoneResult? = null, val phoneMask: String) : VkValidateRouterInfo(sid, canGoBack, canSkip, result) {
        override fun serializeTo(s: Serializer) {
            // The base fields must come first, since the CREATOR reads phoneMask only after the
            // result.
            super.serializeTo(s)
            s.writeString(phoneMask)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<EnterSmsCode> = object : Serializer.Creator<EnterSmsCode> {
                // readString()!! throws if sid or phoneMask was stored as null.
                override fun createFromSerializer(s: Serializer): EnterSmsCode = EnterSmsCode(s.readString()!!, s.readBoolean(), s.readBoolean(), s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader), s.readString()!!)

                override fun newArray(i: Int): Array<EnterSmsCode?> = arrayOfNulls(i)
            }
        }
    }
}
