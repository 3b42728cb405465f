/*
 * Bundles a list of tracks with a media type and two seek values, and serializes them with
 * Serializer: the list goes first, then the three ints. The stream constructor is private, so
 * instances come either from the public constructor or from CREATOR reading a stream. Equality and
 * hashing compare the track list element by element through MarusiaTrack.equals, so playlists with
 * the same tracks in the same order match.
 */
package com.vk.superapp.api.dto.assistant.playlist

import com.vk.core.serialize.Serializer

class MarusiaPlaylist(
    private val tracks: List<MarusiaTrack>,
    private val mediaType: Int,
    private val seekTrack: Int,
    private val seekSeconds: Int,
) : Serializer.StreamParcelableAdapter() {
    /**
     * Reads must follow serializeTo exactly: the list, then mediaType, seekTrack and seekSeconds.
     * All three are Int, so swapping two of them would not fail and would silently mix up their
     * values.
     */
    private constructor(s: Serializer) : this(
        s.readStreamParcelableList(MarusiaTrack::class.java.classLoader),
        s.readInt(),
        s.readInt(),
        s.readInt()
    )
    override fun serializeTo(s: Serializer) {
        s.writeStreamParcelableList(tracks)
        s.writeInt(mediaType)
        s.writeInt(seekTrack)
        s.writeInt(seekSeconds)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarusiaPlaylist) return false

        if (tracks != other.tracks) return false
        if (mediaType != other.mediaType) return false
        if (seekTrack != other.seekTrack) return false
        if (seekSeconds != other.seekSeconds) return false

        return true
    }

    override fun hashCode(): Int {
        // An empty track list hashes to 1. With mediaType 2, seekTrack 0 and seekSeconds 5 the
        // steps give 33, then 1023, then 31718.
        var result = tracks.hashCode()
        result = 31 * result + mediaType
        result = 31 * result + seekTrack
        result = 31 * result + seekSeconds
        return result
    }

    override fun toString(): String {
        return "MarusiaPlaylist(tracks=$tracks, mediaType=$mediaType, seekTrack=$seekTrack, seekSeconds=$seekSeconds)"
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<MarusiaPlaylist> = object : Serializer.Creator<MarusiaPlaylist> {
            override fun createFromSerializer(s: Serializer): MarusiaPlaylist {
                return MarusiaPlaylist(s)
            }

            override fun newArray(size: Int): Array<MarusiaPlaylist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
