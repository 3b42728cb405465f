package com.vk.superapp.api.dto.checkout.model

import com.vk.core.serialize.Serializer

/**
 * Описание заказа.
 *
 * @property NoDescription Без описания.
 * @property Description Основное описание заказа.
 */
sealed class VkOrderDescription : Serializer.StreamParcelable {

    /**
     * Основное описание заказа.
     *
     * @param title Основное описание заказа
     * @param subtitle Дополнительное описание заказа
     */
    data class Description(val title: String, val subtitle: String? = null) : VkOrderDescription() {

        /**
         * Must read title then subtitle, matching serializeTo. A null title in the stream
         * throws.
         */
        constructor(s: Serializer): this(
            title = s.readString()!!,
            subtitle = s.readString()
        )

        override fun serializeTo(s: Serializer) {
            s.writeString(title)
            s.writeString(subtitle)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Description> =
                object : Serializer.Creator<Description> {
                    override fun newArray(size: Int) = arrayOfNulls<Description>(size)

                    override fun createFromSerializer(s: Serializer) = Description(s)
                }
        }
    }

    object NoDescription : VkOrderDescription() {
        /**
         * Writes nothing: the singleton carries no state.
         */
        override fun serializeTo(s: Serializer) {}

        @JvmField
        val CREATOR: Serializer.Creator<NoDescription> =
            object : Serializer.Creator<NoDescription> {
                override fun newArray(size: Int) = arrayOfNulls<NoDescription>(size)

                // Returns the same instance, so restored values still compare equal by identity to
                // NoDescription.
                override fun createFromSerializer(s: Serializer) = NoDescription
            }
    }
}
