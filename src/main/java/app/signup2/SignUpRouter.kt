/*
 * Routes sign-up and auth callbacks to screens. Each final AuthRouter callback first reports a
 * funnel event, usually with stat fields built from the current fragment or activity. It then
 * delegates to a protected open method that either builds a Screen and shows it or falls back to
 * the base router. Subclasses can change how a step opens, or which fragment, tag and arguments it
 * gets, but not the reporting. Four validation screens share the tag VALIDATE.
 */
package app.signup2

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.errors.CodeStateMapper
import app.auth.errors.PhoneFormatter
import app.auth.ui.AuthPhoneFragment
import app.auth.existing.ExistingPasswordFragment
import app.auth.existing.ExistingPhoneFragment
import app.auth.existing.BaseExistingProfileFragment
import app.auth2.RestoreReason
import app.auth2.SupportReason
import app.signup.EnterPasswordFragment
import app.superapp.api.AppServices
import app.verification.email.EmailVerifyFragment
import auth.enterbirthday.EnterBirthdayFragment
import auth.entername.RefScreen
import auth.enterphone.EnterPhoneFragment
import auth.funnel.AuthDelegate
import auth.funnel.AuthFunnel.INSTANCE as AuthFunnel
import auth.funnel.FunnelFields
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.entername.NameRequiredType
import com.vk.auth.enterphone.EnterPhonePresenterInfo
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.AuthRouter
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.verification.libverify.LibverifyCheckFragment
import com.vk.stat.sak.scheme.StatFieldItem
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.SignUpIncompleteBirthday
import verification.CheckCodeFragment
import verification.sms.SmsCheckFragment

open class SignUpRouter(
    activity: FragmentActivity, fragmentManager: FragmentManager, containerId: Int
) : BaseSignUpRouter(activity, fragmentManager, containerId), AuthRouter {
    /**
     * The funnel event depends on whether the existing account has a password, and
     * createExistingProfileScreen makes the same split for the fragment.
     */
    final override fun onExistingProfile(data: VkExistingProfileScreenData) {
        if (data.hasPassword) {
            AuthFunnel.showRegistrationExistentAccount(buildStatSchemes())
        } else {
            AuthFunnel.showRegistrationExistentAccountNoPassword(buildStatSchemes())
        }
        openExistingProfileScreen(data)
    }

    /**
     * vkidData in the meta info marks an OAuth registration and selects its own phone event. A
     * null metaInfo counts as the plain case.
     */
    final override fun onPhone(phone: String?, country: Country?, sid: String?, metaInfo: VkAuthMetaInfo?) {
        if (metaInfo?.vkidData != null) {
            AuthFunnel.showOauthRegistrationPhone()
        } else {
            AuthFunnel.showRegistrationPhone()
        }
        openPhoneScreen(phone, country, sid, metaInfo)
    }

    /**
     * Reports a passport-restore event, then hands the login and credentials to the base router
     * through continueWithCredentials.
     */
    final override fun onCredentials(login: String?, credentials: VkAuthCredentials?) {
        AuthFunnel.showPassportRestore(buildStatSchemes())
        continueWithCredentials(login, credentials)
    }

    final override fun onRestore(restoreReason: RestoreReason) {
        AuthFunnel.showRestoreAccount(buildStatSchemes())
        openRestoreScreen(restoreReason)
    }

    final override fun onBanned(banInfo: BanInfo) {
        AuthFunnel.showBannedAccount(buildStatSchemes())
        showBanScreen(banInfo)
    }

    final override fun onCodeValidation(signUpValidationData: SignUpValidationScreenData) {
        AuthFunnel.showRegistrationPhoneVerify(buildStatSchemes())
        openCodeValidation(signUpValidationData)
    }

    /**
     * The funnel event is reported only when openLibverifyScreen returns true. On false a toast is
     * shown and no event is sent.
     */
    final override fun onLibverify(data: LibverifyScreenData.SignUp) {
        if (!openLibverifyScreen(data))
            Toast.makeText(currentActivity, "LibVerify validation is not supported", Toast.LENGTH_LONG).show()
        else
            AuthFunnel.showRegistrationPhoneVerifyLib(buildStatSchemes())
    }

    /**
     * isAdd picks the add variant of the funnel event and is also passed on to the name screen
     * arguments.
     */
    final override fun onName(requiredNameType: NameRequiredType, showFirstName: Boolean, isAdd: Boolean) {
        if (isAdd) {
            AuthFunnel.showRegistrationNameAdd(buildStatSchemes())
        } else {
            AuthFunnel.showRegistrationName(buildStatSchemes())
        }
        openNameScreen(requiredNameType, showFirstName, isAdd)
    }

    /**
     * True reports the password-add event, and false the plain password event. The flag is then
     * passed to the screen.
     */
    final override fun onPassword(hasPassword: Boolean) {
        if (hasPassword) {
            AuthFunnel.showRegistrationPasswordAdd(buildStatSchemes())
        } else {
            AuthFunnel.showRegistrationPassword(buildStatSchemes())
        }
        openPasswordScreen(hasPassword)
    }

    /**
     * As with the name step, isAdd chooses the add event, and a null birthday is passed through to
     * the screen unchanged.
     */
    final override fun onBirthday(birthday: SignUpIncompleteBirthday?, isAdd: Boolean) {
        if (isAdd) {
            AuthFunnel.showRegistrationBdayAdd(buildStatSchemes())
        } else {
            AuthFunnel.showRegistrationBday(buildStatSchemes())
        }
        openBirthdayScreen(birthday, isAdd)
    }

    /**
     * Unlike the other callbacks, the code step reports no funnel event.
     */
    final override fun onCode(sid: String?) {
        openCodeScreen(sid)
    }

    /**
     * Sign-up validation here opens email verification, reported as the registration email-verify
     * event.
     */
    final override fun onSignUp(signUpValidationData: SignUpValidationScreenData) {
        AuthFunnel.showRegistrationEmailVerify(buildStatSchemes())
        openSignUpScreen(signUpValidationData)
    }

    protected open fun openBirthdayScreen(birthday: SignUpIncompleteBirthday?, isAdd: Boolean) {
        showScreen(createBirthdayScreen(birthday, isAdd))
    }

    protected open fun openSignUpScreen(signUpValidationData: SignUpValidationScreenData) {
        showScreen(createSignUpScreenConfig(signUpValidationData))
    }

    protected open fun openNameScreen(requiredNameType: NameRequiredType, showFirstName: Boolean, isAdd: Boolean) {
        showScreen(createNameScreen(requiredNameType, showFirstName, isAdd))
    }

    protected open fun openPasswordScreen(hasPassword: Boolean) {
        showScreen(createPasswordScreen(hasPassword))
    }

    protected open fun openExistingProfileScreen(data: VkExistingProfileScreenData) {
        showScreen(createExistingProfileScreen(data))
    }

    protected open fun openPhoneScreen(phone: String?, country: Country?, sid: String?, meta: VkAuthMetaInfo?) {
        showScreen(createPhoneScreen(phone, country, sid, meta))
    }

    /**
     * The restore, credentials, ban and support hooks reuse BaseSignUpRouter's own handling.
     * Overriding one replaces that handling while the funnel reporting stays in the final
     * callback.
     */
    protected open fun openRestoreScreen(restoreReason: RestoreReason) {
        super.onRestore(restoreReason)
    }

    protected open fun continueWithCredentials(login: String?, credentials: VkAuthCredentials?) {
        super.onCredentials(login, credentials)
    }

    /**
     * Returns showScreen's result, which onLibverify uses to choose between the funnel event and
     * the toast.
     */
    protected open fun openLibverifyScreen(data: LibverifyScreenData.SignUp) = showScreen(createLibverifyScreen(data))

    protected open fun openCodeScreen(sid: String?) {
        showScreen(createCodeScreen(sid))
    }

    protected open fun openCodeValidation(signUpValidationData: SignUpValidationScreenData) {
        showScreen(createCodeVerificationScreen(signUpValidationData))
    }

    protected open fun showBanScreen(banInfo: BanInfo) {
        super.onBanned(banInfo)
    }

    protected open fun showSupportScreen(supportReason: SupportReason) {
        super.onSupport(supportReason)
    }

    /**
     * The support event is always reported. A contact-support reason goes to the app-wide router
     * with the default reason instead of the given one. Any other reason goes through
     * showSupportScreen.
     */
    final override fun onSupport(supportReason: SupportReason) {
        AuthFunnel.showContactingSupport()
        if (supportReason.isContactSupport())
            AppServices.router().openSupport(currentActivity, SupportReason.defaultReason())
        else
            showSupportScreen(supportReason)
    }

    /**
     * Libverify data takes priority when present. Otherwise the SMS code validation path runs, so
     * exactly one of the two callbacks and its funnel event fires.
     */
    final override fun onValidatePhone(validatePhoneData: VkValidatePhoneRouterInfo) {
        validatePhoneData.libverifyScreenData?.let {
            onLibverify(it)
        } ?: onCodeValidation(validatePhoneData.signUpValidationData)
    }

    /**
     * This callback is not final, so a subclass can change both the reporting and the screen for
     * this step.
     */
    override fun onUnavailableAccount(authProfileInfo: VkAuthProfileInfo, phone: String, restrictedSubject: String) {
        AuthFunnel.showHaveAccountSupport()
        showScreen(createUnavailableAccountScreen(authProfileInfo, phone, restrictedSubject))
    }

    /**
     * Fragment requests are not routed; the user only sees a toast.
     */
    override fun onFragment(fragment: Fragment, requestCode: Int, action: Boolean) {
        Toast.makeText(currentActivity, "Not supported", Toast.LENGTH_LONG).show()
    }

    override fun onUnsupported() {
        Toast.makeText(currentActivity, "Not supported", Toast.LENGTH_LONG).show()
    }

    override fun isSidValid(force: Boolean, sid: String): Boolean {
        return false
    }

    /**
     * Each create method pairs a new fragment instance with a tag and an argument bundle built by
     * that fragment's own factory. Phone, country and sid go into the sign-up variant of the
     * presenter info.
     */
    protected open fun createPhoneScreen(
        phone: String?, country: Country?, sid: String?, metaInfo: VkAuthMetaInfo?
    ): Screen = Screen(
        config = EnterPhoneFragment(), tag = "ENTER_PHONE", args = EnterPhoneFragment.newInstance(
            EnterPhonePresenterInfo.SignUp(phone, country, sid)
        )
    )

    /**
     * ExistingPasswordFragment is used when the profile has a password and ExistingPhoneFragment
     * otherwise. Both share one tag and one argument builder.
     */
    protected open fun createExistingProfileScreen(data: VkExistingProfileScreenData) = Screen(
        config = if (data.hasPassword) ExistingPasswordFragment() else ExistingPhoneFragment(),
        tag = "EXISTING_PROFILE",
        args = BaseExistingProfileFragment.newArgs(data)
    )

    protected open fun createPasswordScreen(hasPassword: Boolean) = Screen(
        config = EnterPasswordFragment(),
        tag = "ENTER_PASSWORD",
        args = EnterPasswordFragment.newInstance(hasPassword)
    )

    protected open fun createNameScreen(
        requiredNameType: NameRequiredType,
        showFirstName: Boolean,
        isAdd: Boolean
    ) = Screen(
        config = RefScreen(), tag = "ENTER_NAME", args = RefScreen.newArgs(
            requiredNameType, showFirstName, isAdd
        )
    )

    protected open fun createLibverifyScreen(data: LibverifyScreenData.SignUp) = Screen(
        config = LibverifyCheckFragment(),
        tag = "VALIDATE",
        args = LibverifyCheckFragment.createArguments(currentActivity, data)
    )

    /**
     * The code state is mapped from the validation result. If the result or its sid is null, the
     * validationSid argument becomes an empty string through orEmpty.
     */
    protected open fun createCodeVerificationScreen(signUpValidationData: SignUpValidationScreenData): Screen {
        val codeState = CodeStateMapper.toCodeState(signUpValidationData.validationResult)
        return Screen(
            config = SmsCheckFragment(), tag = "VALIDATE", args = SmsCheckFragment.createSignUpArgs(
                signUpValidationData = signUpValidationData,
                validationSid = signUpValidationData.validationResult?.sid.orEmpty(),
                codeState = codeState
            )
        )
    }

    protected open fun createCodeScreen(sid: String?): Screen = Screen(
        config = CheckCodeFragment(),
        tag = "VALIDATE",
        args = CheckCodeFragment.newInstance(sid)
    )

    /**
     * Email verification takes its sid the same way: a missing result or sid gives an empty
     * confirmationSid.
     */
    protected open fun createSignUpScreenConfig(signUpValidationData: SignUpValidationScreenData): Screen {
        return Screen(
            config = EmailVerifyFragment(), tag = "VALIDATE", args = EmailVerifyFragment.createArgs(
                signUpValidationData = signUpValidationData,
                confirmationSid = signUpValidationData.validationResult?.sid.orEmpty(),
            )
        )
    }

    protected open fun createBirthdayScreen(birthday: SignUpIncompleteBirthday?, isAdd: Boolean): Screen {
        return Screen(
            config = EnterBirthdayFragment(), tag = "ENTER_BIRTHDAY", args = EnterBirthdayFragment.newInstance(
                signUpBirthday = birthday, isAdd = isAdd
            )
        )
    }

    protected open fun createUnavailableAccountScreen(
        authProfileInfo: VkAuthProfileInfo,
        phone: String,
        restrictedSubject: String
    ): Screen {
        // The phone is formatted using the current activity before being passed as the screen's
        // reason argument.
        val reason = PhoneFormatter.instance.formatPhone(currentActivity, phone)
        return Screen(
            config = AuthPhoneFragment(),
            tag = "UNAVAILABLE_ACCOUNT",
            args = AuthPhoneFragment.newInstance(authProfileInfo, reason, restrictedSubject)
        )
    }

    /**
     * Funnel pairs come from the current fragment if it is an AuthDelegate, otherwise from the
     * current activity if it is a DefaultAuthActivity. If neither matches, null is passed to
     * FunnelFields.build.
     */
    protected fun buildStatSchemes(): ArrayList<StatFieldItem> {
        val pairs = (currentFragment as? AuthDelegate)?.funnelPairs
            ?: (currentActivity as? DefaultAuthActivity)?.funnelPairs
        return FunnelFields.build(pairs)
    }
}
