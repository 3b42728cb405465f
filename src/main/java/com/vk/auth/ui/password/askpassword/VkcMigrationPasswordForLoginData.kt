/*
 * Holds a session id and an optional user for the password prompt, and writes them to a Serializer
 * and reads them back through CREATOR in one fixed order.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer
import java.io.IOException

class VkcMigrationPasswordForLoginData(
    val sid: String,
    val user: VkAskPasswordData.User?
) : VkAskPasswordData() {

    @Throws(IOException::class)
    override fun serializeTo(s: Serializer) {
        // The sid is written first and the user second, and createFromSerializer reads them in
        // that same order, so any change to one side must be made on the other.
        s.writeString(sid)
        s.writeParcelable(user)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkcMigrationPasswordForLoginData> = object :
            Serializer.Creator<VkcMigrationPasswordForLoginData> {
            override fun createFromSerializer(s: Serializer): VkcMigrationPasswordForLoginData {
                return VkcMigrationPasswordForLoginData(
                    s.readString()!!,
                    s.readParcelable<VkAskPasswordData.User>(VkAskPasswordData.User::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<VkcMigrationPasswordForLoginData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
