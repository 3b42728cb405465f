package app.auth2

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import account.signing.AccountInfo
import app.config.AppConfig
import app.core.SdkInitializer
import app.signup2.AbstractPhoneAuthProvider
import app.superapp.api.AppServices
import app.upload.AvatarUpload
import auth2.VkAuthExchangeLoginData
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.a_2
import java.util.Locale
import u00.m_2
import u00.t_2

open class SuperAppAuthHandler(
    context: Context,
    data: AuthConfig.ClientSettings
) : AbstractPhoneAuthProvider(context) {
    private val config = data.libverifyInfo
    /**
     * adsEnabled comes from isAllowSignUp and only gates isSignUpAvailable.
     */
    private val adsEnabled = data.isAllowSignUp
    val accessToken = data.clientSecret
    private val loginSkipped = data.isAllowSkip
    /**
     * legacyCallbacks comes from isAllowRecovery and only selects the subscribe call in
     * handleAuthResult.
     */
    private val legacyCallbacks = data.isAllowRecovery
    override fun isSignUpAvailable(): Boolean = adsEnabled
    override val countryListObservable get() = AuthCore.authRouter.countryListObservable
    override fun getTermsLink(countryIsoCode: String): String = AuthCore.authRouter.termsUrl
    override fun getPrivacyLink(countryIsoCode: String): String = AuthCore.authRouter.privacyUrl
    override val authConfig get() = config
    override fun isCustomFlow() = AuthCore.isCustomFlowEnabled
    override var adsAcceptance: a_2.b_2
        get() = AuthCore.settings.preferences
            .getString("__TorvaVia_AdsAcceptance__")
            .orEmpty()
            .runCatching { enumValueOf<a_2.b_2>(uppercase(Locale.US)) }
            .getOrElse { a_2.b_2.UNKNOWN }
        set(value) {
            AuthCore.settings.preferences.putString(
                "__TorvaVia_AdsAcceptance__",
                value.name
            )
        }

    override fun fetchUserInfo(authResult: AuthResult): m_2<VkAuthExchangeLoginData> {
        // When login is skipped, nothing is saved, the SDK is not initialized and no account is
        // loaded.
        if (loginSkipped) {
            return m_2.T(VkAuthExchangeLoginData.empty).W(t00.b_2.e())
        }
        // The session is saved and the SDK initialized before the account is loaded.
        AppConfig.service.saveAuth(authResult.accessToken, authResult.secret)
        SdkInitializer.initialize(
            appContext = appContext,
            uid = authResult.uid,
            accessToken = authResult.accessToken,
            secret = authResult.secret,
            anonymous = true
        )
        return loadUserInfo()
            .J()
            .U { user ->
                emptyExchangeData(
                    user = user
                )
            }
            .t {
                removeAccessToken()
            }
    }
    @SuppressLint("CheckResult")
    override fun handleAuthResult(
        authResult: AuthResult,
        avatarFileUri: Uri,
    ) {
        // Both branches ignore success and only log errors. The subscription is discarded, hence
        // the CheckResult suppression.
        uploadAvatarAndLoad(authResult, avatarFileUri).let { stream ->
            if (legacyCallbacks) stream.f(::ignoreSuccess, ::logAuthError)
            else stream.j0(::ignoreSuccessAsync, ::logAuthErrorAsync)
        }
    }
    private fun uploadAvatarAndLoad(
        authResult: AuthResult,
        avatarFileUri: Uri
    ): m_2<AccountInfo> {
        // Uploads the avatar for the user in authResult, then the J callback loads and stores the
        // account.
        return uploadAvatar(
            AvatarUpload(
                userId = authResult.uid,
                avatarUri = avatarFileUri.toString()
            )
        ).J { loadUserInfo().J() }
    }

    /**
     * Every load also saves the account to AuthCore.userStore.
     */
    fun loadUserInfo(): t_2<AccountInfo> = AppServices.api.account.loadAccount()
        .x(o10.a_2.a())
        .o(::storeUser)
        .x(t00.b_2.e())


    fun logout(): m_2<Boolean> = AppServices.api
        .authApi
        .logout()
    private fun storeUser(user: AccountInfo) {
        AuthCore.userStore.save(user = user)
    }
    private fun removeAccessToken() = AuthCore.clearAccessToken(context = appContext)
    private fun emptyExchangeData(user: AccountInfo): VkAuthExchangeLoginData = VkAuthExchangeLoginData.empty
    private fun ignoreSuccess(user: AccountInfo) {}
    private fun ignoreSuccessAsync(user: AccountInfo) {}
    private fun logAuthError(t: Throwable) = Log.e("AuthLib", "", t)
    private fun logAuthErrorAsync(t: Throwable) = Log.e("AuthLib", "", t)

    companion object
}
