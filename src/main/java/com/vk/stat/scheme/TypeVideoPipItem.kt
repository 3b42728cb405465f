/*
 * Records a picture-in-picture video event as a TypeClick.Payload2 payload. The event is open,
 * close or restore, with the position in seconds from the start of the video, and both fields
 * default to null.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

data class TypeVideoPipItem(

    /**
     * Тип события проигрывателя видео
     */
    @SerializedName("event_type")
    val eventType: VideoPipEventType? = null,

    /**
     * Время события относительно начала видео (секунды)
     */
    @SerializedName("position_sec")
    val positionSec: Int? = null

) : TypeClick.Payload2 {
    enum class VideoPipEventType {
        @SerializedName("open")
        OPEN,

        @SerializedName("close")
        CLOSE,

        @SerializedName("restore")
        RESTORE
    }
}
