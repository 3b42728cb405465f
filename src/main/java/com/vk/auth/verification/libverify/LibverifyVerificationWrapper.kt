/*
 * Adapts the AuthScreenView interface onto a libverify VerificationController by forwarding each
 * call to one controller method. Callbacks are wrapped in a LibverifyListener, which is registered
 * with the controller and replaced or removed through setListener.
 */
package com.vk.auth.verification.libverify

import android.content.Context
import app.auth2.AuthScreenView
import app.auth2.LoginCallbacks
import ru.pelraro.libverify.api.VerificationParameters
import ru.pelraro.libverify.controls.VerificationController

/**
 * Обертка над контроллером верификации libverify
 * @see LibverifyController
 */
open class LibverifyVerificationWrapper(
    protected val controller: VerificationController,
    protected val useCallMode: Boolean = true
) : AuthScreenView {

    /**
     * Subclasses can read this but not set it; only setListener assigns it.
     */
    protected var listener: LibverifyListener? = null
        private set

    override fun setCredentials(phoneWithCode: String, externalId: String?) {
        // Both paths pass the phone and these parameters, with the call UI enabled and externalId
        // attached. useCallMode chooses controller.a0, which also receives an empty string,
        // instead of controller.W.
        val parameters = VerificationParameters()
            .setIsCallUIEnabled(true)
            .setExternalId(externalId)
        if (useCallMode) {
            controller.a0(phoneWithCode, "", parameters)
        } else {
            controller.W(phoneWithCode, parameters)
        }
    }

    override fun setLogin(code: String) {
        controller.Q(code)
    }

    override fun isValid(code: String): Boolean {
        return controller.J(code)
    }

    override fun showKeyboard() {
        controller.S("")
    }

    override fun hideKeyboard() {
        controller.U()
    }

    override fun getRetryCount(): Int = controller.z()

    override fun onCancel() {
        controller.N(ru.pelraro.libverify.api.VerificationApi.CancelReason.CANCELLED_BY_USER)
    }

    override fun showSupportDialog(context: Context, includeLogs: Boolean) {
        ru.pelraro.libverify.api.VerifyInitializer.showSupportDialog(context, includeLogs)
    }

    override fun setListener(callbacks: LoginCallbacks?) {
        // Passing the same callbacks again, or null when none are set, returns at once. Otherwise
        // the old wrapper is passed to x0 and q0 receives null. Then any new wrapper is handed to
        // q0 and w0 and stored, so at most one wrapper is held at a time.
        val sdkListener = this.listener

        if (callbacks == sdkListener?.listener) {
            return
        }

        if (sdkListener != null) {
            controller.x0(sdkListener)
            controller.q0(null)
        }

        this.listener = null

        if (callbacks != null) {
            LibverifyListener(callbacks).apply {
                controller.q0(this)
                controller.w0(this)
                this@LibverifyVerificationWrapper.listener = this
            }
        }
    }

    open fun resendCode() {
        controller.T()
    }

    override fun clearInput() {
        controller.P()
    }

    override fun hideProgress() {
        controller.t0()
    }
}
