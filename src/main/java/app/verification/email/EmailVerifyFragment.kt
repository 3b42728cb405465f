package app.verification.email

import android.os.Bundle
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.auth.verification.base.e_2
import com.vk.stat.sak.scheme.StatScreen

class EmailVerifyFragment : e_2<EmailCheckView>(), EmailCheckScreen {

    companion object {
        /**
         * Builds the arguments for this screen: confirmationSid is passed as given, the sign-up
         * data goes in both as its e() value and wrapped in CheckPresenterInfo.SignUp, and the
         * code state starts as EmailWait.
         */
        fun createArgs(
            signUpValidationData: SignUpValidationScreenData,
            confirmationSid: String
        ): Bundle = e_2.b(
            signUpValidationData.e(),
            confirmationSid,
            CheckPresenterInfo.SignUp(signUpValidationData),
            CodeState.EmailWait()
        )
    }

    override fun V2(savedInstanceState: Bundle?): EmailCheckView =
        EmailCheckPresenter(requireContext(), F3(), savedInstanceState, L3(), I3())

    override fun x3() {
        b3().j(this@EmailVerifyFragment)
    }

    override fun k1() = StatScreen.REGISTRATION_EMAIL_VERIFY
}
