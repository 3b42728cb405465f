/*
 * Routes each SignUpRouter2 screen request to authConfig.router, logging a tagged line first.
 * Several handlers copy the request's authMetaInfo into authConfig.holder before they navigate.
 * Some requests branch on their data: phone validation picks the libverify or sign-up validation
 * screen, and validation picks phone input or SMS code. Extend-token picks login/password or
 * sign-up, and updateFlags picks landing or account exchange depending on whether the session has
 * any accounts. Additional sign-up skips the router entirely and hands its data to
 * authConfig.strategy.
 */
package app.signup2

import app.auth.context.AuthSdk
import app.auth2.SignUpConfig
import app.auth2.SignUpHandler
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.VkExtendTokenData
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.validation.VkBanRouterInfo
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.validation.VkValidateRouterInfo
import app.auth.errors.CodeStateMapper
import auth.funnel.AuthFunnel
import app.logging.AppLogger

open class AuthScreenOpenerDelegate(
    private val activity: DefaultAuthActivity,
    private val authConfig: SignUpConfig
) : SignUpRouter2 {
    override fun openScreenByCode(code: Int) {
        AppLogger.info("$logTag open login confirmation")
        authConfig.router.openScreenByCode(code)
    }

    override fun openEmailRequired(emailRequiredData: VkEmailRequiredData) {
        AppLogger.info("$logTag open email required, domains=${emailRequiredData.domains.joinToString()}, domain=${emailRequiredData.domain}, username=${emailRequiredData.username}, ads=${emailRequiredData.ads}")
        // The meta info is stored before the router call, so the holder already has it when the
        // email screen is opened.
        authConfig.holder.setAuthMetaInfo(emailRequiredData.authMetaInfo)
        authConfig.router.openEmailRequired(emailRequiredData)
    }

    override fun openValidatePhone(validatePhoneData: VkValidatePhoneRouterInfo) {
        AppLogger.info("$logTag open validate phone, libverify=${validatePhoneData.libverifyScreenData != null}, meta=${validatePhoneData.authMetaInfo}")
        authConfig.holder.setAuthMetaInfo(validatePhoneData.authMetaInfo)
        with(authConfig.router) {
            val libverifyScreenData = validatePhoneData.libverifyScreenData
            // A non-null libverifyScreenData takes precedence; signUpValidationData is used only
            // when it is null.
            if (libverifyScreenData != null) {
                openLibverifyScreen(libverifyScreenData)
            } else {
                openSignUpValidation(validatePhoneData.signUpValidationData)
            }
        }
    }

    override fun openBanScreen(banData: VkBanRouterInfo) {
        AppLogger.info("$logTag open banned page")
        authConfig.holder.setAuthMetaInfo(banData.authMetaInfo)
        authConfig.router.openBanInfo(banData.banInfo)
    }

    override fun openExternalUrl(url: String?) {
        AppLogger.info("$logTag open validate access")
        authConfig.router.openValidateAccess(url)
    }

    override fun openValidate(validationData: VkValidateRouterInfo) {
        AppLogger.info("$logTag open validation, $validationData")
        with(authConfig.router) {
            // The when covers EnterPhone and EnterSmsCode; the SMS branch passes null as its first
            // argument and turns the validation result into a code state through CodeStateMapper.
            when (validationData) {
                is VkValidateRouterInfo.EnterPhone -> {
                    openPhoneInput(validationData.sid, validationData.canSkip)
                }

                is VkValidateRouterInfo.EnterSmsCode -> {
                    openSmsCode(
                        null,
                        validationData.phoneMask,
                        validationData.sid,
                        validationData.canSkip,
                        CodeStateMapper.toCodeState(validationData.result),
                    )
                }
            }
        }
    }

    override fun updateFlags(
        showLoginPassword: Boolean,
        skipLanding: Boolean
    ) {
        with(authConfig.router) {
            // Inside this block the local authConfig, read from AuthSdk.authMainConfig, shadows
            // the constructor's SignUpConfig. The bare router calls still go to the SignUpConfig
            // router, and showLanding or showExchangeUsers is skipped when authMainConfig is null.
            val authConfig = AuthSdk.authMainConfig
            val sessionAccounts = AuthSdk.session?.getAccounts(activity)

            // A null session or an empty account list counts as having no accounts: the funnel
            // restarts and landing opens with continue enabled. Otherwise proceed-as restarts, and
            // exchange users and recovery are opened.
            if (sessionAccounts.isNullOrEmpty()) {
                AppLogger.info("$logTag open landing")
                AuthFunnel.restartFlow()
                authConfig?.showLanding()
                setContinueEnabled(true)
            } else {
                AppLogger.info("$logTag open exchange users")
                AuthFunnel.restartProceedAs()
                authConfig?.showExchangeUsers()
                openRecovery()
            }

            // Checked after either branch, so the login/password screen is requested whether
            // landing or exchange users was shown.
            if (showLoginPassword) {
                openEnterLoginPassword(true)
            }
        }
    }

    override fun openPassport(passportData: VkPassportRouterInfo) {
        AppLogger.info("$logTag open passport")
        authConfig.holder.setAuthMetaInfo(passportData.authMetaInfo)
        authConfig.router.openCredentials(passportData.login, passportData.credentials)
    }

    override fun openExtendToken(extendTokenData: VkExtendTokenData) {
        AppLogger.info("$logTag open extendToken, $extendTokenData")
        // SignUp marks the holder as being in the extend-token flow before sign-up starts, while
        // EnterByLoginPassword only opens the login/password screen.
        when (extendTokenData) {
            VkExtendTokenData.EnterByLoginPassword -> {
                authConfig.router.openEnterLoginPassword(true)
            }

            VkExtendTokenData.SignUp -> {
                authConfig.holder.setExtendTokenFlow(true)
                authConfig.router.startSignUp()
            }
        }
    }

    override fun openAdditionalSignUp(additionalSignUpData: VkAdditionalSignUpData) {
        AppLogger.info("$logTag open additional sign up, ${additionalSignUpData.login}")
        authConfig.holder.setAuthMetaInfo(additionalSignUpData.authMetaInfo)
        // Bypasses the router: the login, sign-up data and password go to authConfig.strategy
        // together with a new handler from SignUpHandler.create().
        authConfig.strategy.signUp(
            additionalSignUpData.login,
            additionalSignUpData.signUpData,
            additionalSignUpData.password,
            SignUpHandler.create()
        )
    }

    override fun openEmailValidation(validateEmailData: SignUpValidationScreenData.Email) {
        AppLogger.info("$logTag open validate email")
        authConfig.router.openEmailValidation(validateEmailData)
    }

    companion object {
        /**
         * This prefix starts every log line written by this class.
         */
        private const val logTag = "[AuthScreenOpenerDelegate]"
    }
}
