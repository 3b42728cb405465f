/*
 * Models the fast login screen as a closed set of states, each tagged with a FastLoginStates.State
 * value passed to the base constructor, and makes every one storable through the Serializer. Each
 * subclass writes its fields in serializeTo, and its CREATOR reads them back in that exact order,
 * so adding or reordering a field needs both sides changed together. UsersLoading carries no data
 * and restores as the same singleton.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.utils.VkAuthPhone
import com.vk.core.serialize.Serializer

/**
 * The tag is fixed by each subclass at construction and is never read back by a CREATOR here,
 * because rebuilding the subclass supplies the tag again.
 */
internal sealed class VkFastLoginState(val state: FastLoginStates.State) : Serializer.StreamParcelableAdapter() {

    object UsersLoading : VkFastLoginState(
            state = FastLoginStates.State.LOADING
    ) {
        @JvmField
        val CREATOR: Serializer.Creator<UsersLoading> = object : Serializer.Creator<UsersLoading> {
            override fun createFromSerializer(s: Serializer): UsersLoading {
                // Nothing is read because the inherited empty serializeTo writes nothing, and
                // returning the object keeps one shared instance after a restore.
                return UsersLoading
            }

            override fun newArray(size: Int): Array<UsersLoading?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * selectedIndex is a var, so the chosen account can be changed in place without building a new
     * state. It must stay within the bounds of users for selectedUser to work.
     */
    class LoadedUsers(
            val users: List<VkJalsaVelUiInfo>,
            var selectedIndex: Int,
            val autoSelect: Boolean = false
    ) : VkFastLoginState(
            state = FastLoginStates.State.LOADED_USERS
    ) {

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<LoadedUsers> = object : Serializer.Creator<LoadedUsers> {
                override fun createFromSerializer(s: Serializer): LoadedUsers {
                    // Fields are read as users, then selectedIndex, then autoSelect, matching the
                    // write order in serializeTo.
                    return LoadedUsers(
                            users = s.readParcelableList(VkJalsaVelUiInfo::class.java.classLoader),
                            selectedIndex = s.readInt(),
                            autoSelect = s.readBoolean()
                    )
                }

                override fun newArray(size: Int): Array<LoadedUsers?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Indexes straight into users, so an empty list, or an index of 3 on a two-item list,
         * throws IndexOutOfBoundsException rather than returning null.
         */
        val selectedUser: VkJalsaVelUiInfo
            get() = users[selectedIndex]

        override fun serializeTo(s: Serializer) {
            super.writeToParcel(s)
            s.writeParcelableList(users)
            s.writeInt(selectedIndex)
            s.writeBoolean(autoSelect)
        }

    }

    class ProvidedUser(
            val phone: String,
            val fullName: String?,
            val token: String?
    ) : VkFastLoginState(
            state = FastLoginStates.State.PROVIDED_USER
    ) {
        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<ProvidedUser> = object : Serializer.Creator<ProvidedUser> {
                override fun createFromSerializer(s: Serializer): ProvidedUser {
                    // phone is required: the !! turns a null first string into a
                    // NullPointerException, while fullName and token stay nullable.
                    return ProvidedUser(
                            s.readString()!!,
                            s.readString(),
                            s.readString()
                    )
                }

                override fun newArray(size: Int): Array<ProvidedUser?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun serializeTo(s: Serializer) {
            super.writeToParcel(s)
            s.writeString(phone)
            s.writeString(fullName)
            s.writeString(token)
        }

    }

    data class EnterLogin(
            val phone: VkAuthPhone,
            val force: Boolean,
            val disableTrackState: Boolean = false,
            val isEmailAvailable: Boolean = false,
            val login: String = ""
    ) : VkFastLoginState(
            // The login screen is used when e-mail input is available, the phone screen otherwise
            if (isEmailAvailable) FastLoginStates.State.ENTER_LOGIN else FastLoginStates.State.ENTER_PHONE
    ) {
        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<EnterLogin> = object : Serializer.Creator<EnterLogin> {
                override fun createFromSerializer(s: Serializer): EnterLogin {
                    // phone and login are required on read, so both use !!. The three booleans
                    // come back as force, disableTrackState and isEmailAvailable, and swapping any
                    // of them in serializeTo would silently mix up the flags.
                    return EnterLogin(
                            s.readParcelable<VkAuthPhone>(VkAuthPhone::class.java.classLoader)!!,
                            s.readBoolean(),
                            s.readBoolean(),
                            s.readBoolean(),
                            s.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<EnterLogin?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun serializeTo(s: Serializer) {
            super.writeToParcel(s)
            s.writeParcelable(phone)
            s.writeBoolean(force)
            s.writeBoolean(disableTrackState)
            s.writeBoolean(isEmailAvailable)
            s.writeString(login)
        }

    }

    data class NoNeedData(
            val userInfo: VkFastLoginNoNeedDataUserInfo?
    ) : VkFastLoginState(
            state = FastLoginStates.State.NO_DATA
    ) {
        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<NoNeedData> = object : Serializer.Creator<NoNeedData> {
                override fun createFromSerializer(s: Serializer): NoNeedData {
                    // The cast keeps a missing userInfo as null, so NoNeedData can be restored
                    // without any user details.
                    return NoNeedData(
                            s.readParcelable<VkFastLoginNoNeedDataUserInfo>(VkFastLoginNoNeedDataUserInfo::class.java.classLoader) as VkFastLoginNoNeedDataUserInfo?
                    )
                }

                override fun newArray(size: Int): Array<NoNeedData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun serializeTo(s: Serializer) {
            super.writeToParcel(s)
            s.writeParcelable(userInfo)
        }

    }

    /**
     * This is the base default and writes nothing, which is all UsersLoading needs.
     */
    override fun serializeTo(s: Serializer) {}

}
