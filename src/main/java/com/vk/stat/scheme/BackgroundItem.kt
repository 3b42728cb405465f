/*
 * Holds the background-playback state of content as a Gson-mapped stat item: a flag, the content
 * type and an optional listening-item payload, each bound to its JSON key by @SerializedName.
 * Equality and hashing are written by hand over the same three properties, so two items that agree
 * on all of them compare equal and hash alike.
 */
package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

/**
 * Playing content Background Information
 */
class BackgroundItem : IndexedItem {
    /**
     * Is playing content in background [true/false]
     */
    @SerializedName("is_in_background")
    var isInBackground: Boolean = false
    /**
     * Playing content type in background
     */
    @SerializedName("type")
    var type: BackgroundType? = null
    /**
     * Background listening item
     */
    @SerializedName("type_video_background_listening_item")
    var typeVideoBackgroundListeningItem: TypeVideoBackgroundListeningItem? = null

    /**
     * Playing content type in background
     */
    enum class BackgroundType {
        /**
         * Background listening item
         */
        @SerializedName("type_video_background_listening_item")
        TYPE_VIDEO_BACKGROUND_LISTENING_ITEM
    }

    companion object {
    }

    /**
     * Compares all three properties in the order hashCode folds them, so a field added to one of
     * the two methods must be added to the other too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundItem) return false

        if (isInBackground != other.isInBackground) return false
        if (type != other.type) return false
        if (typeVideoBackgroundListeningItem != other.typeVideoBackgroundListeningItem) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for the flag and folds in each nullable field with factor 31, null
        // counting as 0; e.g. true with both fields null gives 31*(31*1+0)+0 = 961.
        var result = if (isInBackground) 1 else 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (typeVideoBackgroundListeningItem?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypeBackgroundItem(isInBackground=$isInBackground, type=$type, typeVideoBackgroundListeningItem=$typeVideoBackgroundListeningItem)"
    }

}
