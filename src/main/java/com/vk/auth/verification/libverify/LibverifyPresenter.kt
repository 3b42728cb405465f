package com.vk.auth.verification.libverify

import android.os.Bundle
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState

/**
 * Checks the code that the libverify call gave, for the screen data's validation sid, and tells
 * the view whether it was accepted.
 */
class LibverifyPresenter(codeState: CodeState, savedState: Bundle?, private val screenData: LibverifyScreenData) :
    CheckPresenter<LibverifyContract.LibverifyCodeView>(codeState, savedState, infoOf(screenData)), LibverifyContract.LibverifyView {

    override fun useCode(code: String) = confirmPhoneCode(screenData.sid, code)

    private companion object {
        fun infoOf(screenData: LibverifyScreenData): CheckPresenterInfo =
            if (screenData is LibverifyScreenData.Auth) CheckPresenterInfo.Auth(screenData.authState)
            else CheckPresenterInfo.Validation(screenData.phone, true)
    }
}
