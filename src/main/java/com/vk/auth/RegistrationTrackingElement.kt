/*
 * Pairs a tracking element name with a string value and passes both through a Serializer, with
 * CREATOR reading them back in the same order serializeTo writes them.
 */
package com.vk.auth

import com.vk.core.serialize.Serializer
import com.vk.registration.funnels.tracking.TrackingElementName

data class RegistrationTrackingElement(
    val name: TrackingElementName,
    val value: String
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<RegistrationTrackingElement> {
            override fun createFromSerializer(s: Serializer) = RegistrationTrackingElement(
                name = TrackingElementName.values()[s.readInt()],
                value = s.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<RegistrationTrackingElement>(size)
        }
    }

    override fun serializeTo(s: Serializer) {
        // The name is stored by ordinal, so reordering TrackingElementName constants changes which
        // name existing data decodes to.
        s.writeInt(name.ordinal)
        s.writeString(value)
    }
}
