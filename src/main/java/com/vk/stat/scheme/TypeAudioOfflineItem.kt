/*
 * Reports a download or removal of an audio or playlist for statistics; every field defaults to
 * null, and Gson maps each enum constant to the lowercase string in its @SerializedName.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

data class TypeAudioOfflineItem(
    @SerializedName("event_type")
    val eventType: EventType? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: ItemType? = null,
) : TypeAction.SchemeItem {
    enum class EventType {
        @SerializedName("download")
        DOWNLOAD,
        @SerializedName("remove")
        REMOVE
    }

    enum class ItemType {
        @SerializedName("audio")
        AUDIO,
        @SerializedName("playlist")
        PLAYLIST
    }
}
