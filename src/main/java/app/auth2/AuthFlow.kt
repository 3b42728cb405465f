/*
 * Routes the auth and sign-up flow by turning each navigation request into a ScreenSpec.Screen for
 * the inherited showScreen, with web, browser, phone and password fragments. Before the
 * existing-profile screen and in handleExternalAuth, tryOpenOAuth may start VK OAuth in the
 * browser instead and register a listener for its result. Password requests log a funnel event for
 * their data subtype before the screen is shown. When finishWhenNoInfo is set, the phone screen
 * closes the activity if the meta info lacks the f() value.
 */
package app.auth2

import com.vk.auth.oauth.OAuthService

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.auth.actions.AuthWebFragment
import app.auth.askpassword.AskPasswordFragment
import app.auth.context.AuthSdk
import app.auth.extendtoken.ExtendTokenPasswordDialog
import app.auth.support.HaveAccountSupportAction
import app.auth.ui.AuthPhoneFragment
import app.browser.BrowserFragment
import app.signup2.ScreenSpec
import app.signup2.SignUpRouter
import app.renvinix.AuthMode
import auth.funnel.AuthFunnel
import com.vk.auth.avatarpicker.AuthAvatarPickerActivity
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordEmailLoginData
import com.vk.auth.ui.password.askpassword.VkAskPasswordSATLoginData
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData
import com.vk.auth.ui.password.askpassword.VkcMigrationPasswordForLoginData
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.core.api.models.BanInfo
import migration.ui.MigrationScreenBottomSheetFragment

/**
 * The constructor arguments go to SignUpRouter; only finishWhenNoInfo is kept here, and it is read
 * only by openPhoneScreen.
 */
internal open class AuthFlow(
    activity: VkClientAuthActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
    private val finishWhenNoInfo: Boolean
) : SignUpRouter(activity, fragmentManager, containerId),
    PasswordScreenView {

    /**
     * Returns false when OAuth is not requested or authMode is NONE, so the caller shows its usual
     * screen. Otherwise it starts VK OAuth with OpenWeb(sid), adds an AuthFlowListenerImpl to
     * AuthLib so the result reaches this flow, and returns true, meaning the caller must not open
     * its own screen.
     */
    private fun tryOpenOAuth(needsOAuth: Boolean, sid: String): Boolean {
        if (!needsOAuth) return false
        if (AuthSDKLib.authMode == AuthMode.NONE) return false
        val authArgs = OAuthService.createStartArgs(VkExternalAuthStartArgument.OpenWeb(sid))
        AuthSdk.oAuthProvider.startOAuth(OAuthService.VK, activity, authArgs)
        AuthLib.INSTANCE.addCallback(AuthFlowListenerImpl(this))
        return true
    }

    override fun showDefaultScreen() {
        a()
    }

    override fun clearPassword() {
        // Dismisses the dialog that Q2() returns for each DialogFragment in the manager; fragments
        // that are not DialogFragments, and null results, are skipped.
        for (fragment in fragmentManager.fragments) {
            val dialog = (fragment as? DialogFragment)?.Q2()
            dialog?.dismiss()
        }
    }

    override fun showAskPassword(askPasswordData: VkAskPasswordData) {
        // This branch only records funnel analytics; a subtype not listed logs nothing but is
        // still shown below.
        when (askPasswordData) {
            is VkExtendPartialTokenData -> AuthFunnel.showPartialExpandEnterPassword()

            is VkExtendSilentTokenData -> AuthFunnel.showPartialSilentPasswordScreen()

            is VkAskPasswordEmailLoginData -> AuthFunnel.showRegistrationEmailPasswordAdd(buildStatSchemes())

            is VkAskPasswordSATLoginData -> AuthFunnel.showLkPasswordWithAccounts(buildStatSchemes())

            is VkcMigrationPasswordForLoginData -> AuthFunnel.showVkcAccountLinkPassword()

        }
        // Which fragment is used depends on the subtype, as chosen in createAskPasswordScreen.
        showScreen(createAskPasswordScreen(askPasswordData))
    }

    override fun showUnavailableMigration() {
        // The error is tracked before the screen is shown.
        AuthFunnel.trackErrorNumberLinked()
        showScreen(createUnavailableMigrationScreen())
    }

    override fun pickAvatar(fragment: Fragment, requestCode: Int, needAllowCreate: Boolean) {
        AuthAvatarPickerActivity.b.a(fragment, requestCode, needAllowCreate)
    }

    override fun showHaveAccountSupport(
        authProfileInfo: VkAuthProfileInfo,
        phone: String,
        restrictedSubject: String
    ) {
        val statsTracker = com.vk.auth.base.y_2(StatScreen.HAVE_ACCOUNT_SUPPORT, true)
        HaveAccountSupportAction(phone, statsTracker).show(activity)
    }

    /**
     * OAuth takes priority; because || short-circuits, super runs only when tryOpenOAuth returned
     * false.
     */
    override fun handleExternalAuth(needsOAuth: Boolean, sid: String): Boolean =
        tryOpenOAuth(needsOAuth, sid) || super.handleExternalAuth(needsOAuth, sid)

    override fun openPhoneScreen(sid: String?, country: Country?, phone: String?, authMetaInfo: VkAuthMetaInfo?) {
        // With finishWhenNoInfo set, both a null authMetaInfo and a null f() close the activity
        // instead of opening the phone screen.
        if (finishWhenNoInfo && authMetaInfo?.f() == null) {
            activity.finish()
        } else {
            super.openPhoneScreen(sid, country, phone, authMetaInfo)
        }
    }

    override fun openExistingProfileScreen(data: VkExistingProfileScreenData) {
        // a() is passed as needsOAuth and d() as sid; the profile screen opens only if OAuth was
        // not started.
        if (!tryOpenOAuth(data.a(), data.d())) {
            super.openExistingProfileScreen(data)
        }
    }

    protected open fun createAskPasswordScreen(askPasswordData: VkAskPasswordData): ScreenSpec.Screen {
        // Migration password data gets ExtendTokenPasswordDialog and every other subtype gets
        // AskPasswordFragment; both are named "ASK_PASSWORD" with statusBarDark false.
        val (fragment, args) = if (askPasswordData is VkcMigrationPasswordForLoginData) {
            val fragment = ExtendTokenPasswordDialog()
            val args = ExtendTokenPasswordDialog.createArgs(askPasswordData)
            fragment to args
        } else {
            val fragment = AskPasswordFragment()
            val args = AskPasswordFragment.createArgs(askPasswordData)
            fragment to args
        }
        return ScreenSpec.Screen(
            fragment = fragment,
            name = "ASK_PASSWORD",
            args = args,
            statusBarDark = false
        )
    }

    override fun createPhoneScreen(
        sid: String?,
        country: Country?,
        phone: String?,
        authMetaInfo: VkAuthMetaInfo?
    ): ScreenSpec.Screen {
        val spec = super.createPhoneScreen(sid, country, phone, authMetaInfo)
        // For WIDGET_OAUTH meta info, the base screen's fragment is swapped for a collapsed,
        // skippable migration bottom sheet that carries the same sid, country, phone and meta
        // info.
        if (authMetaInfo != null && authMetaInfo.e() == com.vk.auth.oauth.b_2.WIDGET_OAUTH) {
            val fragment = MigrationScreenBottomSheetFragment.Builder()
                .setCanSkip(true)
                .setShowTitle(true)
                .setCollapsed(true)
                .setSid(sid)
                .setMetaInfo(authMetaInfo)
                .setCountryAndPhone(country, phone)
                .build()
            spec.fragment = fragment
            // The bottom sheet is not put on the back stack, and overrideArguments carries the
            // arguments the Builder set on the fragment.
            spec.addToBackStack = false
            spec.overrideArguments = fragment.arguments
        } else {
            // Every other phone screen clears the back stack.
            spec.clearBackStack = true
        }
        return spec
    }

    /**
     * Passport opens AuthWebFragment with the login and credentials passed through unchanged.
     */
    override fun createPassportScreen(login: String?, credentials: VkAuthCredentials?): ScreenSpec.Screen =
        ScreenSpec.Screen(
            AuthWebFragment(),
            "PASSPORT",
            AuthWebFragment.createAuthArgs(login, credentials, true)
        )

    override fun createRestoreScreen(restoreReason: RestoreReason): ScreenSpec.Screen {
        // The URL is built by the reason against vkUiHost and passed, with the reason's data, into
        // the restore arguments.
        val url = restoreReason.getUri(AuthSDKLib.vkUiHost).toString()
        val launchScreenArgs = AuthWebFragment.createRestoreArgs(null, url, restoreReason.getData())
        return ScreenSpec.Screen(AuthWebFragment(), "RESTORE", launchScreenArgs)
    }

    override fun createSupportScreen(supportReason: SupportReason): ScreenSpec.Screen {
        // Support pages open in BrowserFragment at the URL the reason builds against vkUiHost.
        val supportUrl = supportReason.getUri(AuthSDKLib.vkUiHost).toString()
        val browserArgs = BrowserFragment.createArgs(supportUrl)
        return ScreenSpec.Screen(BrowserFragment(), "SUPPORT", browserArgs)
    }

    /**
     * The screen is a plain AuthPhoneFragment with no arguments; subclasses may override it.
     */
    protected open fun createUnavailableMigrationScreen(): ScreenSpec.Screen =
        ScreenSpec.Screen(AuthPhoneFragment(), "UNAVAILABLE_MIGRATION")

    /**
     * Ban details reach AuthWebFragment only through createBanArgs.
     */
    override fun createBannedScreen(banInfo: BanInfo): ScreenSpec.Screen =
        ScreenSpec.Screen(AuthWebFragment(), "BANNED", AuthWebFragment.createBanArgs(banInfo))
}
