package com.vk.auth.verification.sms

import android.content.Intent
import android.os.Bundle
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import verification.sms.CheckView
import com.vk.auth.verification.base.CheckPresenter as BaseCheckPresenter
import verification.sms.CheckPresenter as SmsCheckContract

/**
 * Checks the code of an SMS sent for the validation sid, and tells the view whether it was
 * accepted. startForResult is the screen's way to start an activity for a result; the check
 * itself starts none.
 */
class SmsCheckPresenter(
    codeState: CodeState,
    savedState: Bundle?,
    private val validationSid: String,
    info: CheckPresenterInfo,
    private val startForResult: (Intent, Int) -> Unit
) : BaseCheckPresenter<CheckView>(codeState, savedState, info), SmsCheckContract {

    override fun useCode(code: String) = confirmPhoneCode(validationSid, code)
}
