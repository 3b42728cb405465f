/*
 * Carries a backend command made of a type string and an integer media type, and moves it through
 * the Serializer stream. serializeTo writes type and then mediaType, the Serializer constructor
 * reads them back in that order, and CREATOR rebuilds instances by calling that constructor.
 * Equality and hashing use both fields.
 */
package com.vk.superapp.api.dto.assistant

import com.vk.core.serialize.Serializer

class MarusiaBackendCommand(
    private val type: String,
    private val mediaType: Int
) : Serializer.StreamParcelableAdapter() {
    /**
     * Reads must mirror serializeTo's order. A null string read here throws through !!, so type is
     * never null.
     */
    constructor(s: Serializer) : this(
        s.readString()!!,
        s.readInt()
    )

    override fun serializeTo(s: Serializer) {
        s.writeString(type)
        s.writeInt(mediaType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarusiaBackendCommand) return false

        if (type != other.type) return false
        if (mediaType != other.mediaType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + mediaType
        return result
    }

    override fun toString(): String {
        return "MarusiaBackendCommand(type=$type, mediaType=$mediaType)"
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<MarusiaBackendCommand> = object : Serializer.Creator<MarusiaBackendCommand> {
            override fun createFromSerializer(s: Serializer): MarusiaBackendCommand {
                return MarusiaBackendCommand(s)
            }

            override fun newArray(size: Int): Array<MarusiaBackendCommand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
