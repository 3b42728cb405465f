/*
 * Describes one track by its URL, an optional kwsSkip list of float lists and an optional
 * MarusiaTrackMeta. It moves through Serializer as a string, then nested float lists, then a
 * nested stream parcelable. MarusiaPlaylist reads and writes lists of these, so the field order
 * here is also part of the playlist's stream format.
 */
package com.vk.superapp.api.dto.assistant.playlist

import com.vk.core.serialize.Serializer

class MarusiaTrack(
    private val url: String,
    private val kwsSkip: List<List<Float>>?,
    private val meta: MarusiaTrackMeta?,
) : Serializer.StreamParcelableAdapter() {
    /**
     * Only url is forced non-null with !!. kwsSkip and meta are read as nullable and pass straight
     * into the nullable properties.
     */
    private constructor(s: Serializer) : this(
        s.readString()!!,
        s.readFloatLists(),
        s.readStreamParcelable(MarusiaTrackMeta::class.java.classLoader)
    )
    override fun serializeTo(s: Serializer) {
        s.writeString(url)
        s.writeFloatLists(kwsSkip)
        s.writeStreamParcelable(meta)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarusiaTrack) return false

        if (url != other.url) return false
        // List equality is structural, so kwsSkip values match when every inner list holds equal
        // floats in the same order. Two nulls also match.
        if (kwsSkip != other.kwsSkip) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Null fields add 0, so a track with neither kwsSkip nor meta hashes to 961 times
        // url.hashCode().
        result = 31 * result + (kwsSkip?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MarusiaTrack(url=$url, kwsSkip=$kwsSkip, meta=$meta)"
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<MarusiaTrack> = object : Serializer.Creator<MarusiaTrack> {
            override fun createFromSerializer(s: Serializer): MarusiaTrack {
                return MarusiaTrack(s)
            }

            override fun newArray(size: Int): Array<MarusiaTrack?> {
                return arrayOfNulls(size)
            }
        }
    }
}
