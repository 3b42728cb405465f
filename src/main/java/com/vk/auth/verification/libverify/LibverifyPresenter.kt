package com.vk.auth.verification.libverify

import android.os.Bundle
import app.auth2.AnalyticsKt
import app.auth2.AuthScreenView
import app.auth2.LoginCallbacks
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState

/**
 * Checks the code that the libverify call gave, for the screen data's validation sid, and tells
 * the view whether it was accepted. While the screen is shown it waits on the phone's libverify
 * verification (the SDK's AuthConfig.verificationHandler makes it): a code read from the SMS is
 * shown and checked.
 */
class LibverifyPresenter(codeState: CodeState, savedState: Bundle?, private val screenData: LibverifyScreenData) :
    CheckPresenter<LibverifyContract.LibverifyCodeView>(codeState, savedState, infoOf(screenData)), LibverifyContract.LibverifyView {

    private var verification: AuthScreenView? = null

    override fun attachView(view: LibverifyContract.LibverifyCodeView) {
        super.attachView(view)
        if (verification == null) {
            verification = AnalyticsKt.INSTANCE.verificationHandler?.createScreen(context, VERIFICATION_SERVICE)?.apply {
                setListener(SmsCodeCallbacks())
                setCredentials(screenData.phone, null)
            }
        }
    }

    override fun onDestroy() {
        verification?.run {
            setListener(null)
            onCancel()
        }
        super.onDestroy()
    }

    override fun useCode(code: String) = confirmPhoneCode(screenData.sid, code)

    /** The verification's answers: LibverifyListener hands the SMS code on as onError; the rest change nothing here. */
    private inner class SmsCodeCallbacks : LoginCallbacks {
        override fun onError(message: String) {
            view?.showCode(message)
            onCodeEntered(message)
        }

        override fun onInput(login: String) = Unit
        override fun onSubmit(login: String, password: String, code: String) = Unit
        override fun onCancel() = Unit
        override fun onBack() = Unit
        override fun onResult(code: Int?, message: String?) = Unit
        override fun onDone() = Unit
        override fun onRetry() = Unit
        override fun onLoadingChanged(loading: Boolean) = Unit
        override fun onSkip() = Unit
    }

    private companion object {
        const val VERIFICATION_SERVICE = "vk_otp_auth"

        fun infoOf(screenData: LibverifyScreenData): CheckPresenterInfo =
            if (screenData is LibverifyScreenData.Auth) CheckPresenterInfo.Auth(screenData.authState)
            else CheckPresenterInfo.Validation(screenData.phone, true)
    }
}
