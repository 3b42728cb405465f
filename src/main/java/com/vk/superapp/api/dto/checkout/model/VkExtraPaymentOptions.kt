package com.vk.superapp.api.dto.checkout.model

import android.os.Parcel
import com.vk.core.serialize.Serializer
import java.util.UUID

/**
 * Дополнительные параметры заказа
 *
 * @param needHold Задерживать ли оплату на авторизации. True - задержать, false - не задержать.
 * @param uiDescription Описание заказа для покупателя
 * @param extraJsonParameters Произвольные дополнительные параметры в формате JSON.
 * @param receiptDescription Описание чека
 */
data class VkExtraPaymentOptions(
    val needHold: Boolean = false,
    val uiDescription: VkOrderDescription = VkOrderDescription.NoDescription,
    val extraJsonParameters: String? = null,
    val receiptDescription: String? = null
) : Serializer.StreamParcelable {

    /** Уникальный идентификатор платежа, генерируется автоматически. */
    var uuid: String = UUID.randomUUID().toString()

    /**
     * Reads fields in the same order serializeTo writes them. uuid is not serialized, so a
     * restored copy gets a fresh random uuid. A null description in the stream throws.
     */
    constructor(s: Serializer) : this(
        needHold = s.readBoolean(),
        uiDescription = s.readStreamParcelable<VkOrderDescription>(VkOrderDescription::class.java.classLoader)!!,
        extraJsonParameters = s.readString(),
        receiptDescription = s.readString()
    )

    /**
     * The order must stay aligned with the Serializer constructor; changing one without the other
     * corrupts reading.
     */
    override fun serializeTo(s: Serializer) {
        s.writeBoolean(needHold)
        s.writeStreamParcelable(uiDescription)
        s.writeString(extraJsonParameters)
        s.writeString(receiptDescription)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        serializeTo(Serializer(dest))
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkExtraPaymentOptions> = object : Serializer.Creator<VkExtraPaymentOptions> {
            override fun createFromSerializer(s: Serializer) = VkExtraPaymentOptions(s)
            override fun newArray(size: Int) = arrayOfNulls<VkExtraPaymentOptions>(size)
        }
    }
}
