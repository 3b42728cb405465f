/*
 * Runs the SMS code check screen by building an SmsCheckPresenter from inherited state and
 * attaching itself as its view. It also reports a stat screen picked by the current flow. The
 * companion builds argument bundles for the validation, auth and sign-up flows, and each bundle
 * wraps its data in the matching CheckPresenterInfo that the fragment later branches on.
 */
package verification.sms

import android.os.Bundle
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.auth.verification.sms.SmsCheckPresenter
import com.vk.stat.sak.scheme.StatScreen
import com.vk.superapp.api.states.VkAuthState

internal class SmsCheckFragment : BaseCheckFragment<CheckPresenter>(), CheckView {

    override fun createPresenter(savedInstanceState: Bundle?): CheckPresenter {
        // The startActivityForResult reference lets the presenter launch activities through this
        // fragment.
        return SmsCheckPresenter(codeState, savedInstanceState, validationSid, presenterInfo, ::startActivityForResult)
    }

    override fun getStatScreen(): StatScreen {
        // There is no else branch, so adding a CheckPresenterInfo subtype fails compilation until
        // it gets a screen here.
        return when (presenterInfo) {
            is CheckPresenterInfo.Validation -> StatScreen.VERIFICATION_PHONE_VERIFY
            is CheckPresenterInfo.Auth -> StatScreen.PHONE_2FA_VERIFY
            is CheckPresenterInfo.SignUp -> StatScreen.REGISTRATION_PHONE_VERIFY
        }
    }

    /**
     * attach this view to the presenter
     */
    override fun bindPresenter() {
        presenter.attachView(this)
    }

    // FACTORY
    companion object {

        /**
         * primaryValue and isCalling reach the presenter only inside
         * CheckPresenterInfo.Validation.
         */
        fun createValidationArgs(
            primaryValue: String?,
            phoneMask: String,
            validationSid: String,
            isCalling: Boolean,
            codeState: CodeState?
        ) =
            BaseCheckFragment.createArgs(
                phoneMask,
                validationSid,
                CheckPresenterInfo.Validation(primaryValue, isCalling),
                codeState
            )

        fun createAuthArgs(
            phoneMask: String,
            authState: VkAuthState,
            validationSid: String,
            codeState: CodeState?,
            phoneFromRequest: Boolean,
            calledReset: Int
        ): Bundle {
            // The credentials' login is passed only when phoneFromRequest is true, and it stays
            // null if the credentials are missing.
            val phoneForChangeRequest = if (phoneFromRequest) {
                authState.credentials?.login
            } else {
                null
            }
            // calledReset goes only into CheckPresenterInfo.Auth, while the last positional
            // argument here is a fixed 0.
            return BaseCheckFragment.createArgs(
                phoneMask,
                validationSid,
                CheckPresenterInfo.Auth(authState, calledReset),
                codeState,
                phoneForChangeRequest,
                0
            )
        }

        fun createSignUpArgs(
            signUpValidationData: SignUpValidationScreenData,
            validationSid: String,
            codeState: CodeState?
        ): Bundle {
            // canSkip is passed by name, so the optional parameters before it keep their defaults.
            return BaseCheckFragment.createArgs(
                signUpValidationData.phoneMask,
                validationSid,
                CheckPresenterInfo.SignUp(signUpValidationData),
                codeState,
                canSkip = signUpValidationData.canSkip
            )
        }

    }

}
