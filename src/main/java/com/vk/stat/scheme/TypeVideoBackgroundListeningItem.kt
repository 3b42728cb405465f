/*
 * Records a background-listening video event as a TypeClick.Payload2 payload. It holds the event
 * kind, start or end, and the playback position in whole seconds, and both default to null.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

data class TypeVideoBackgroundListeningItem(

    /**
     * Тип события проигрывателя видео
     */
    @SerializedName("event_type")
    val eventType: VideoBackgroundEventType? = null,

    /**
     * Время события относительно начала видео (секунды)
     */
    @SerializedName("position_sec")
    val positionSec: Int? = null

) : TypeClick.Payload2 {

    enum class VideoBackgroundEventType {
        @SerializedName("start")
        START,

        @SerializedName("end")
        END
    }
}
