package app.verification.email

import android.os.Bundle
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.stat.sak.scheme.StatScreen

class EmailVerifyFragment : BaseCheckFragment<EmailCheckView>(), EmailCheckScreen {

    companion object {
        /**
         * Builds the arguments for this screen: confirmationSid is passed as given, the sign-up
         * data goes in both as its shown login (phoneMask) and wrapped in CheckPresenterInfo.SignUp, and the
         * code state starts as EmailWait.
         */
        fun createArgs(
            signUpValidationData: SignUpValidationScreenData,
            confirmationSid: String
        ): Bundle = BaseCheckFragment.createArgs(
            signUpValidationData.phoneMask,
            confirmationSid,
            CheckPresenterInfo.SignUp(signUpValidationData),
            CodeState.EmailWait()
        )
    }

    override fun createPresenter(savedInstanceState: Bundle?): EmailCheckView =
        EmailCheckPresenter(requireContext(), codeState, savedInstanceState, validationSid, presenterInfo)

    override fun bindPresenter() {
        presenter.attachView(this@EmailVerifyFragment)
    }

    override fun getStatScreen() = StatScreen.REGISTRATION_EMAIL_VERIFY
}
