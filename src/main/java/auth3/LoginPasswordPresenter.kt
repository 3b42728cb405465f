/*
 * Drives a login-and-password sign-in screen on top of BaseAuthPresenter, keeping the typed login
 * and password and pushing state to the view. Credentials arrive by typing followed by
 * onLoginClick, from an autologin provider through askUserForCredentials or onActivityResult, or
 * through an OAuth service. Attaching a view refreshes it, asks the provider for stored
 * credentials only the first time, and lists the OAuth services.
 */
package auth3

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthAnalytics
import com.vk.auth.main.LoginSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.OAuthService
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import app.auth.context.AuthSdk
import app.auth2.RestoreData
import app.credentials.AutoLogin
import app.logging.AppLogger

/**
 * With a null autoLoginProvider, no stored credentials are requested or read.
 */
internal open class LoginPasswordPresenter(private val autoLoginProvider: AutoLogin.Provider?) : BaseAuthPresenter<AuthView>() {

    /**
     * Survives view reattachment, so the autologin request is made once per presenter.
     */
    private var oauthLauncherCollected = false

    private var login: String = ""
    private var password: String = ""

    fun askUserForCredentials(credentials: VkAuthCredentials) {
        try {
            // The first callback submits the offered credentials, and the second falls back to the
            // keyboard; errors are logged, not rethrown.
            view?.showCredentialsDialog({ onSingleAnswerReturnedWithoutSignup(credentials) }, ::tryToShowKeyboard)
        } catch (t: Throwable) {
            AppLogger.e(t)
        }
    }

    private fun tryToShowKeyboard() {
        // The keyboard opens only when no OAuth services are on offer.
        if (apiClient.oauthServices.isEmpty()) {
            view?.showKeyboard()
        }
    }

    private fun getAuthState(clearErrors: Boolean) {
        if (clearErrors) {
            view?.showLoginHint(login, password)
        }
        view?.setSubmitEnabled(login.isBlank() || password.isBlank())
    }

    private fun onSingleAnswerReturnedWithoutSignup(creds: VkAuthCredentials) {
        view?.showLoginHint(creds.login, creds.password)
        // A null password is sent as an empty string.
        sendCommand(
            VkAuthState.byLogin(creds.login, creds.password ?: "", null),
            authMetaInfo = VkAuthMetaInfo(authSource = LoginSource.BY_LOGIN)
        )
    }

    override fun afterAnswerHandled() {
        val view = view ?: return
        view.hideProgress()
    }

    override fun attachView(view: AuthView) {
        // super runs first so the view is attached before getAuthState uses it.
        super.attachView(view)
        getAuthState(true)
        if (!oauthLauncherCollected) {
            autoLoginProvider?.requestCredentials(REQUEST_FOR_AUTOLOGIN, ::askUserForCredentials, ::tryToShowKeyboard)
            oauthLauncherCollected = true
        }
        view.showOAuthProviders(apiClient.oauthServices)
        showProgress()
    }

    fun showProgress() {
        view?.setContinueEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = if (requestCode == REQUEST_FOR_AUTOLOGIN) {
        // A cancelled result or missing data opens the keyboard; an OK result whose credentials
        // cannot be read does nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val oauthPayload = autoLoginProvider?.readCredentials(data)
            if (oauthPayload != null) onSingleAnswerReturnedWithoutSignup(oauthPayload)
        } else {
            tryToShowKeyboard()
        }
        // true marks the result as handled; other request codes go to the base presenter.
        true
    } else {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun hideProgress() {
        val view = view ?: return
        view.setContinueEnabled(false)
    }

    fun setLogin(value: String) {
        login = value
        getAuthState(false)
    }

    fun setPassword(value: String) {
        password = value
        getAuthState(false)
    }

    fun onLoginClick() {
        // Sends the stored fields, which stay empty until setLogin and setPassword fill them.
        sendCommand(VkAuthState.byLogin(login, password, null), AnswerHandler())
        analytics.trackEvent(authType, AuthAnalytics.EventType.LOGIN, AuthAnalytics.Element.LOGIN_BUTTON)
    }

    override fun onForgotPassword() {
        router.openRestore(RestoreData.ForgotPassword(login, null))
        analytics.trackEvent(authType, AuthAnalytics.EventType.LOGIN, AuthAnalytics.Element.FORGOT_PASSWORD_BUTTON)
    }

    fun loginWithOAuthService(service: OAuthService) {
        AuthSdk.instance.getOAuthProvider().startAuth(service, activity, null)
    }

    override val authType: AuthAnalytics.AuthMethod
        get() = AuthAnalytics.AuthMethod.LOGIN_PASSWORD

    override fun attachToFragment(fragment: Fragment) {
        super.attachToFragment(fragment)
        analytics.trackEvent(authType, AuthAnalytics.EventType.LOGIN, AuthAnalytics.Element.FACEBOOK_LOGIN_BUTTON)
    }

    companion object {
        private const val REQUEST_FOR_AUTOLOGIN = 16843
    }
}
