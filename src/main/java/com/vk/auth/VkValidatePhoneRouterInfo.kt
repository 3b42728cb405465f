/*
 * Bundles what phone validation during sign-up needs: whether to kill the previous auth, the
 * sign-up validation screen data, a sid, optional libverify screen data and auth meta info.
 * serializeTo writes these five fields in declaration order, and CREATOR reads them back in the
 * same order, so the two must change together.
 */
package com.vk.auth

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.core.serialize.Serializer
import java.io.IOException

data class VkValidatePhoneRouterInfo(
    val killPreviousAuth: Boolean,
    val signUpValidationData: SignUpValidationScreenData,
    private val sid: String,
    val libverifyScreenData: LibverifyScreenData.SignUp?,
    val authMetaInfo: VkAuthMetaInfo
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkValidatePhoneRouterInfo> {
            override fun createFromSerializer(s: Serializer): VkValidatePhoneRouterInfo = VkValidatePhoneRouterInfo(
                killPreviousAuth = s.readBoolean(),
                signUpValidationData = s.readParcelable(SignUpValidationScreenData::class.java.classLoader)!!,
                sid = s.readString()!!,
                libverifyScreenData = s.readParcelable(LibverifyScreenData.SignUp::class.java.classLoader),
                authMetaInfo = s.readParcelable(VkAuthMetaInfo::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<VkValidatePhoneRouterInfo?> = arrayOfNulls(size)
        }
    }

    @Throws(IOException::class)
    override fun serializeTo(s: Serializer) {
        s.writeBoolean(killPreviousAuth)
        s.writeParcelable(signUpValidationData)
        s.writeString(sid)
        s.writeParcelable(libverifyScreenData)
        s.writeParcelable(authMetaInfo)
    }

}
