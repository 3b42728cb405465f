/*
 * An immutable value holding a user name, avatar URL, service icon bitmap and token that can be
 * written to and rebuilt from a Serializer stream. CREATOR reads the fields back in the order
 * serializeTo writes them. equals and hashCode cover all four fields, so two decoded copies of the
 * same data are equal as far as each field's own equality allows.
 */
package com.vk.auth.ui.odnoklassniki

import android.graphics.Bitmap
import com.vk.core.serialize.Serializer

internal class InitStructure(
    private val userName: String,
    private val avatarUrl: String,
    private val serviceIcon: Bitmap,
    private val supperAppToken: String,
) : Serializer.StreamParcelableAdapter() {

    /**
     * Fields are written in the same order createFromSerializer reads them. Changing one order without
     * the other corrupts the data.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(userName)
        s.writeString(avatarUrl)
        s.writeParcelable(serviceIcon)
        s.writeString(supperAppToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<InitStructure> {
            override fun createFromSerializer(s: Serializer): InitStructure {
                // Each read uses !!, so a stream holding a null string or a missing bitmap in any
                // slot fails here with a NullPointerException rather than producing a partial
                // object.
                return InitStructure(
                    userName = s.readString()!!,
                    avatarUrl = s.readString()!!,
                    serviceIcon = s.readParcelable<Bitmap>(Bitmap::class.java.classLoader)!!,
                    supperAppToken = s.readString()!!
                )
            }

            // Creates an array of the requested size with every slot null.
            override fun newArray(size: Int) = Array<InitStructure?>(size) { null }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitStructure) return false

        if (userName != other.userName) return false
        if (avatarUrl != other.avatarUrl) return false
        // Bitmap comparison relies on Bitmap.equals, so two separately decoded icons with the same
        // pixels may not compare equal.
        if (serviceIcon != other.serviceIcon) return false
        if (supperAppToken != other.supperAppToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals checks, using the 31-multiplier pattern, so
        // equal objects get equal hashes.
        var result = userName.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + serviceIcon.hashCode()
        result = 31 * result + supperAppToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "InitStructure(userName=$userName, avatarUrl=$avatarUrl, serviceIcon=$serviceIcon, supperAppToken=$supperAppToken)"
    }


}
