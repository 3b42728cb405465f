/*
 * Phone-auth provider that reads its flags from client settings and answers router queries from
 * AuthCore. After login, fetchUserInfo sets the access token, initializes the SDK and loads the
 * account, which loadUserInfo saves to the user store; a load failure clears the stored token.
 * handleAuthResult instead uploads the avatar, then loads the account, and only logs errors. Ads
 * acceptance is persisted as the enum name under one preferences key.
 */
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
import com.vk.auth.main.AuthRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

open class SuperAppAuthHandler(
    context: Context,
    data: AuthConfig.ClientSettings
) : AbstractPhoneAuthProvider(context) {
    private val config = data.libverifyInfo
    private val adsEnabled = data.allowSignUp
    val accessToken = data.clientSecret
    private val loginSkipped = data.allowSkip
    private val legacyCallbacks = data.allowRecovery
    override fun isSignUpAvailable(): Boolean = adsEnabled
    override fun getCountryListObservable() = AuthCore.authRouter.countryListObservable
    override fun getTermsLink(countryIsoCode: String): String = AuthCore.authRouter.termsUrl
    override fun getPrivacyLink(countryIsoCode: String): String = AuthCore.authRouter.privacyUrl
    override fun getAuthConfig() = config
    override fun isCustomFlow() = AuthCore.isCustomFlowEnabled
    /**
     * Reads the name written by setAcceptance, uppercases it with Locale.US and parses it as the
     * enum. A missing key becomes an empty string, which, like any unknown name, falls back to
     * UNKNOWN.
     */
    override fun getAcceptance(): AuthRouter.AcceptanceState =
        AuthCore.settings.preferences
            .getString("__TorvaVia_AdsAcceptance__")
            .orEmpty()
            .runCatching { enumValueOf<AuthRouter.AcceptanceState>(uppercase(Locale.US)) }
            .getOrElse { AuthRouter.AcceptanceState.UNKNOWN }
    override fun setAcceptance(value: AuthRouter.AcceptanceState) {
            AuthCore.settings.preferences.putString(
                "__TorvaVia_AdsAcceptance__",
                value.name
            )
        }

    override fun fetchUserInfo(authResult: AuthResult): Observable<VkAuthExchangeLoginData> {
        // With login skipped, the token and SDK are left untouched and the empty exchange data is
        // emitted on the main thread.
        if (loginSkipped) {
            return Observable.just(VkAuthExchangeLoginData.empty).observeOn(AndroidSchedulers.mainThread())
        }
        AppConfig.INSTANCE.service.setAccessToken(authResult.accessToken, authResult.secret)
        SdkInitializer.initialize(
            appContext,
            authResult.uid,
            authResult.accessToken,
            authResult.secret,
            true
        )
        // The loaded account is only saved through loadUserInfo, and the emitted exchange data is
        // always the empty value. A load error clears the stored access token and is still passed
        // on downstream.
        return loadUserInfo()
            .toObservable()
            .map { user ->
                emptyExchangeData(
                    user = user
                )
            }
            .doOnError {
                removeAccessToken()
            }
    }
    @SuppressLint("CheckResult")
    override fun handleAuthResult(
        authResult: AuthResult,
        avatarFileUri: Uri,
    ) {
        // The subscription is not kept, so the upload and load cannot be cancelled here.
        // legacyCallbacks only picks which of the two handler pairs receives the result.
        uploadAvatarAndLoad(authResult, avatarFileUri).let { stream ->
            if (legacyCallbacks) stream.subscribe(::ignoreSuccess, ::logAuthError)
            else stream.subscribe(::ignoreSuccessAsync, ::logAuthErrorAsync)
        }
    }
    private fun uploadAvatarAndLoad(
        authResult: AuthResult,
        avatarFileUri: Uri
    ): Observable<AccountInfo> {
        return uploadAvatar(
            AvatarUpload(
                userId = authResult.uid,
                avatarUri = avatarFileUri.toString()
            )
        ).flatMap { loadUserInfo().toObservable() }
    }

    /**
     * Saves the account on a computation thread, then switches to the main thread, so subscribers
     * receive it after it is stored.
     */
    fun loadUserInfo(): Single<AccountInfo> = AppServices.getApi().account.loadAccount()
        .observeOn(Schedulers.computation())
        .doOnSuccess(::storeUser)
        .observeOn(AndroidSchedulers.mainThread())


    fun logout(): Observable<Boolean> = AppServices.getApi()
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
