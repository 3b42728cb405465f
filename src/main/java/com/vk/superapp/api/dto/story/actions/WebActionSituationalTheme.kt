/*
 * Stands for a situational-theme sticker action that carries no data. writeToStream writes nothing
 * and CREATOR builds a fresh instance without reading, so the stream holds no bytes for it.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.StoryActionType

class WebActionSituationalTheme: StickerAction() {

    override val actionType = StoryActionType.SITUATIONAL_THEME

    override fun writeToStream(s: Serializer) { }

    companion object Factory {

        @JvmField
        val CREATOR: Serializer.Creator<WebActionSituationalTheme> = object : Serializer.Creator<WebActionSituationalTheme> {

            override fun createFromSerializer(s: Serializer) = WebActionSituationalTheme()

            override fun newArray(size: Int): Array<WebActionSituationalTheme?> = arrayOfNulls(size)

        }

    }

}
