/*
 * Holds the state handed to the phone-entry screen in one of three forms, each carrying an
 * optional phone: Auth with a VkAuthState, SignUp with a country and number, and Validate with a
 * flag. Each serializeTo writes phone first and then its own fields. Each CREATOR rebuilds the
 * object by reading a Parcel in that same order, so a field added on one side must be added at the
 * same position on the other.
 */
package com.vk.auth.enterphone

import android.os.Parcel
import android.os.Parcelable
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState

sealed class EnterPhonePresenterInfo(
    val phone: String?
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(phone)
    }

    class Auth(
        phone: String?,
        val authState: VkAuthState
    ) : EnterPhonePresenterInfo(phone) {
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeSerializable(authState)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Auth> {
                override fun newArray(size: Int): Array<Auth?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): Auth {
                    // The cast to a non-null VkAuthState throws if the Parcel holds null in that
                    // slot.
                    return Auth(
                        parcel.readString(),
                        parcel.readSerializable() as VkAuthState
                    )
                }
            }
        }
    }

    class SignUp(
        phone: String?,
        val country: Country?,
        val number: String?
    ) : EnterPhonePresenterInfo(phone) {
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeParcelable(country)
            s.writeString(number)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SignUp> {
                override fun newArray(size: Int): Array<SignUp?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): SignUp {
                    // Country is read with Country's class loader so that its class can be
                    // resolved while unparceling.
                    return SignUp(
                        parcel.readString(),
                        parcel.readParcelable(Country::class.java.classLoader),
                        parcel.readString()
                    )
                }
            }
        }
    }

    class Validate(
        phone: String?,
        val needValidation: Boolean
    ) : EnterPhonePresenterInfo(phone) {
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            // The flag is written as one byte, 1 or 0; createFromParcel treats any non-zero byte
            // as true.
            s.writeByte(if (needValidation) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Validate> {
                override fun newArray(size: Int): Array<Validate?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): Validate {
                    return Validate(
                        parcel.readString(),
                        parcel.readByte() != 0.toByte()
                    )
                }
            }
        }
    }
}
