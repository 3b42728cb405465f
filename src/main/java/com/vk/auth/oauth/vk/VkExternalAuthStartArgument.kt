/*
 * Two parcelable start arguments for external auth, each writing one string to a Serializer and
 * rebuilt by its CREATOR reading that string back in the same order.
 */
package com.vk.auth.oauth.vk

import com.vk.core.serialize.Serializer

sealed class VkExternalAuthStartArgument : Serializer.StreamParcelableAdapter() {
    /**
     * The url may be null, and null is written and read back as is.
     */
    class OpenWeb(val url: String?) : VkExternalAuthStartArgument() {
        override fun serializeTo(s: Serializer) {
            s.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<OpenWeb> {
                override fun createFromSerializer(s: Serializer): OpenWeb {
                    return OpenWeb(s.readString())
                }

                override fun newArray(i: Int): Array<OpenWeb?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }

    /**
     * Unlike OpenWeb, the package name is non-null, so a null read back fails on the !! with a
     * NullPointerException.
     */
    class OpenProvider(val packageName: String) : VkExternalAuthStartArgument() {
        override fun serializeTo(s: Serializer) {
            s.writeString(packageName)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<OpenProvider> {
                override fun createFromSerializer(s: Serializer): OpenProvider {
                    return OpenProvider(s.readString()!!)
                }

                override fun newArray(i: Int): Array<OpenProvider?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }
}
