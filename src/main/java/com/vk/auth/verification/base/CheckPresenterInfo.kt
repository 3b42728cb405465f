/*
 * Identifies which verification flow a check screen serves, as one of three variants that can be
 * written to a Serializer stream and rebuilt from it. Each variant's serializeTo writes its
 * fields, and its CREATOR reads them back in the same order. Both sides of a variant must
 * therefore change together, or the fields will be read into the wrong places.
 */
package com.vk.auth.verification.base

import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState

sealed class CheckPresenterInfo : Serializer.StreamParcelableAdapter() {

    class Auth(
        val authState: VkAuthState,
        val retryCount: Int = 0
    ) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) {
            // The value is read back with a cast to VkAuthState, so whatever is written here must
            // be of that type.
            s.writeSerializable(authState)
            s.writeInt(retryCount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Auth> {
                override fun newArray(size: Int): Array<Auth?> = arrayOfNulls(size)

                override fun createFromSerializer(s: Serializer): Auth {
                    // Fields are read in the order serializeTo wrote them: the auth state first,
                    // then the retry count.
                    return Auth(
                        authState = s.readSerializable() as VkAuthState,
                        retryCount = s.readInt()
                    )
                }
            }
        }
    }

    class SignUp(
        val validationData: SignUpValidationScreenData
    ) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) {
            s.writeParcelable(validationData)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<SignUp> {
                override fun newArray(size: Int): Array<SignUp?> = arrayOfNulls(size)

                override fun createFromSerializer(s: Serializer): SignUp {
                    // The read is cast to a non-null type, so a null value in the stream makes
                    // this throw instead of building a SignUp.
                    return SignUp(
                        validationData = s.readParcelable<SignUpValidationScreenData>(SignUpValidationScreenData::class.java.classLoader) as SignUpValidationScreenData
                    )
                }
            }
        }
    }

    class Validation(
        val primaryValue: String?,
        val enabled: Boolean,
        val secondaryValue: String? = null
    ) : CheckPresenterInfo() {

        override fun serializeTo(s: Serializer) {
            s.writeString(primaryValue)
            // The boolean is written as one byte, 1 for true and 0 for false. On reading, any
            // nonzero byte counts as true.
            s.writeByte(if (enabled) 1 else 0)
            s.writeString(secondaryValue)
        }

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<Validation> {
                override fun newArray(size: Int): Array<Validation?> = arrayOfNulls(size)

                override fun createFromSerializer(s: Serializer): Validation {
                    // Reads follow the write order: the primary string, the flag byte, then the
                    // secondary string. Either string may come back null.
                    return Validation(
                        primaryValue = s.readString(),
                        enabled = s.readByte().toInt() != 0,
                        secondaryValue = s.readString()
                    )
                }
            }
        }
    }
}
