/*
 * Carries one nullable token through the app's Serializer. serializeTo writes the token and
 * CREATOR reads it back in the same order. Equality and the hash depend on that token alone.
 */
package com.vk.auth.verification.checkaccess

import com.vk.core.serialize.Serializer

internal class VkCheckAccessRequiredData(
    val satToken: String?
) : Serializer.StreamParcelable {

    override fun serializeTo(s: Serializer) {
        s.writeString(satToken)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkCheckAccessRequiredData) return false

        if (satToken != other.satToken) return false

        return true
    }

    override fun hashCode(): Int {
        // A null token hashes to 0, which matches equals, since equals treats two null tokens as
        // equal.
        return satToken?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VkCheckAccessRequiredData(satToken=$satToken)"
    }

    companion object{
        @JvmField
        val CREATOR: Serializer.Creator<VkCheckAccessRequiredData> = object : Serializer.Creator<VkCheckAccessRequiredData> {
            override fun createFromSerializer(s: Serializer): VkCheckAccessRequiredData {
                return VkCheckAccessRequiredData(s.readString())
            }

            override fun newArray(size: Int): Array<VkCheckAccessRequiredData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
