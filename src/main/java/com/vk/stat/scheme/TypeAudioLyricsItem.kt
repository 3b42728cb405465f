/*
 * Records a single lyrics event for statistics; as a data class its equality, hashing and copy
 * come from eventType alone, which may stay null, and Gson writes each constant under its
 * lowercase annotated name.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

/**
 * Lyrics stat
 */
data class TypeAudioLyricsItem constructor(
    @SerializedName("event_type")
    val eventType: EventType? = null
) : TypeAction.SchemeItem {
    /**
     * Action type
     */
    enum class EventType {
        /**
         * Open lyrics
         */
        @SerializedName("open")
        OPEN,

        /**
         * Close with button
         */
        @SerializedName("close_button")
        CLOSE_BUTTON,

        @SerializedName("close_player")
        CLOSE_PLAYER,

        @SerializedName("close_from_empty")
        CLOSE_FROM_EMPTY
    }

}
