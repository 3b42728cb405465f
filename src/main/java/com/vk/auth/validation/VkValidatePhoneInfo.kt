/*
 * Describes which phone-validation step to show, as a sealed hierarchy that can be written to and
 * restored from a Serializer stream. Each subclass writes its own fields, then calls the base
 * serializeTo, which appends the skippable flag last. Every CREATOR therefore reads the subclass
 * fields first and the flag at the end. The Factory companion builds an instance either from a
 * PhoneValidationRequiredException or from a check response's numeric validation type.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.exceptions.AuthExceptions.PhoneValidationRequiredException

/**
 * skippable is the last value in every serialized form, so reordering it in serializeTo breaks all
 * CREATORs at once.
 */
sealed class VkValidatePhoneInfo(val skippable: Boolean = false) : Serializer.StreamParcelableAdapter() {
    class PhoneRequired(val sid: String, skippable: Boolean = false) : VkValidatePhoneInfo(skippable) {
        override fun serializeTo(s: Serializer) {
            // sid is written before the base flag, matching the read order in createFromSerializer
            // below.
            s.writeString(sid)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<PhoneRequired> = object : Serializer.Creator<PhoneRequired> {
                // readString()!! throws if the stream holds a null where sid is expected.
                override fun createFromSerializer(s: Serializer): PhoneRequired = PhoneRequired(s.readString()!!, s.readBoolean())

                override fun newArray(i: Int): Array<PhoneRequired?> = arrayOfNulls(i)
            }
        }
    }

    class Instant(val phoneMask: String, val sid: String, skippable: Boolean = false) : VkValidatePhoneInfo(skippable) {
        override fun serializeTo(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Instant> = object : Serializer.Creator<Instant> {
                override fun createFromSerializer(s: Serializer): Instant = Instant(s.readString()!!, s.readString()!!, s.readBoolean())

                override fun newArray(i: Int): Array<Instant?> = arrayOfNulls(i)
            }
        }
    }

    class ConfirmPhone(val phoneMask: String, val sid: String, val confirmRequired: Boolean, skippable: Boolean = false) : VkValidatePhoneInfo(skippable) {
        override fun serializeTo(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            s.writeBoolean(confirmRequired)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<ConfirmPhone> = object : Serializer.Creator<ConfirmPhone> {
                // Reads phoneMask, sid, confirmRequired, then skippable; the two booleans are told
                // apart only by their position.
                override fun createFromSerializer(s: Serializer): ConfirmPhone = ConfirmPhone(s.readString()!!, s.readString()!!, s.readBoolean(), s.readBoolean())

                override fun newArray(i: Int): Array<ConfirmPhone?> = arrayOfNulls(i)
            }
        }
    }

    /**
     * Skip has no fields of its own, so the inherited serializeTo writes just the skippable flag.
     */
    class Skip(skippable: Boolean = false) : VkValidatePhoneInfo(skippable) {
        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Skip> = object : Serializer.Creator<Skip> {
                override fun createFromSerializer(s: Serializer): Skip = Skip(s.readBoolean())

                override fun newArray(i: Int): Array<Skip?> = arrayOfNulls(i)
            }
        }
    }

    /**
     * The private constructor leaves one shared instance, and its skippable is always false.
     */
    class Unknown private constructor() : VkValidatePhoneInfo() {
        companion object {
            @JvmField
            val instance = Unknown()

            @JvmField
            val CREATOR: Serializer.Creator<Unknown> = object : Serializer.Creator<Unknown> {
                override fun createFromSerializer(s: Serializer): Unknown {
                    // The flag written by the base serializeTo is read and discarded so the stream
                    // position stays aligned; the shared instance is returned whatever the flag
                    // held.
                    s.readBoolean()
                    return instance
                }

                override fun newArray(i: Int): Array<Unknown?> = arrayOfNulls(i)
            }
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeBoolean(skippable)
    }

    companion object Factory {
        /**
         * Checks run in order: canResend wins even with a blank phone, then a blank phone asks for
         * a number, and otherwise the masked phone must be confirmed. Every result built here is
         * skippable.
         */
        fun fromException(exception: PhoneValidationRequiredException): VkValidatePhoneInfo = when {
            exception.canResend -> Instant(exception.phone, exception.sid, skippable = true)
            exception.phone.isBlank() -> PhoneRequired(exception.sid, skippable = true)
            else -> ConfirmPhone(exception.phone, exception.sid, true, skippable = true)
        }

        // Maps the validation type code of the check response to the matching screen info
        fun fromResponse(response: VkAuthValidatePhoneCheckResponse): VkValidatePhoneInfo = when (response.validationType) {
            // Instances built from a response are never skippable. For example, type 3 gives
            // ConfirmPhone with confirmRequired true, while type 7 falls through to the shared
            // Unknown.
            0 -> PhoneRequired(response.sid, false)
            1 -> Instant(response.phoneMask, response.sid, false)
            2 -> ConfirmPhone(response.phoneMask, response.sid, confirmRequired = false, false)
            3 -> ConfirmPhone(response.phoneMask, response.sid, confirmRequired = true, false)
            4 -> Skip(false)
            else -> Unknown.instance
        }
    }
}
