/*
 * Assembles an immutable authentication configuration through a builder. Builder collects settings
 * through chainable setters that each return the builder itself. build() first initialises the
 * shared DeviceIdProvider and resolves the API host. It then fills defaults for optional parts and
 * throws for required ones. Finally it passes everything to the private constructor, so an
 * AuthConfig can only come from Builder.build.
 */
package app.auth2

import com.vk.auth.oauth.OAuthService

import android.content.Context
import app.owner.XOwnerConfig
import com.vk.auth.main.VkClientAuthActivity
import jalsavel.DeviceIdProvider
import app.core.ApiConfig
import rq.DefaultTokenProvider
import rq.ProviderHolder
import rq.ProviderModule
import rq.ProviderWrapper
import rq.TokenProvider
import app.renvinix.AuthMode
import app.renvinix.ProviderComparator
import app.network4.ApiClient
import auth.LegalInfoLink

/**
 * The constructor is private, so every instance is built by Builder.build. forceLegacy has no val,
 * so it is not kept as a property once construction ends. serviceProvider always holds a
 * ProviderWrapper around the builder's TokenProvider, not the raw provider.
 */
class AuthConfig private constructor(
    val context: Context,
    val authModel: SuperAppAuthHandler,
    val authUiManager: JalsaVelConfig,
    val apiConfig: ApiConfig,
    val errorHandler: io.reactivex.rxjava3.functions.Consumer<Throwable>?,
    val authInterceptor: StoredStateHolder,
    val dataProvider: UserAccountStore?,
    val verificationHandler: AuthScreenFactory?,
    val vkUiHost: String?,
    val legalInfoLinks: UserAgreementLinks,
    val serviceProvider: ProviderHolder,
    val authServices: List<AuthNavigator.DataScreen>,
    val oauthConfig: com.vk.auth.oauth.OAuthManager,
    val showSkipButton: Boolean,
    val authMethod: AuthMode,
    val autoLogin: Boolean,
    val authSessionStore: AccountPicker?,
    val silentTokenExchanger: JalsaVelStrategy,
    val okConfig: com.vk.oauth.ok.OkAuthConfig?,
    val identifierBased: Boolean,
    val skipIntro: Boolean,
    forceLegacy: Boolean,
    val uiStyle: com.vk.auth.main.AuthUiStyle
) {

    class ClientSettings @JvmOverloads constructor(
        val clientSecret: String,
        val libverifyInfo: com.vk.auth.main.AuthConfig,
        val allowSkip: Boolean = false,
        val allowSignUp: Boolean = false,
        val allowRecovery: Boolean = false
    )

    class Builder(context: Context) {
        /**
         * Keeps the application context rather than the one passed in, so the built config and
         * everything created from it do not hold a short-lived context such as an Activity.
         */
        private val context: Context = context.applicationContext
        private var authModel: SuperAppAuthHandler? = null
        /**
         * Consulted only when authModel is null, so an explicitly set authModel always takes
         * precedence over these settings.
         */
        private var clientSettings: ClientSettings? = null
        private var uiManager: JalsaVelConfig? = null
        private var apiConfig: ApiConfig? = null
        /**
         * Has an effect only when apiConfig is also set. Without a config, build always creates a
         * fresh one.
         */
        private var useRawApiConfig: Boolean = false
        private var errorHandler: io.reactivex.rxjava3.functions.Consumer<Throwable>? = null
        private var authInterceptor: StoredStateHolder? = null
        private var dataProvider: UserAccountStore? = null
        private var codeVerificationService: AuthScreenFactory? = null
        private var vkUiHost: String? = null
        /**
         * Read only inside the host-provider lambda of a new ApiConfig.Builder, which is used when
         * no ApiConfig was set.
         */
        private var apiHost: String? = null
        private var legalInfoLinks: UserAgreementLinks? = null
        private var serviceProvider: TokenProvider? = null
        private var authServices: List<AuthNavigator.DataScreen>? = null
        /**
         * setOauthServices replaces this whole collection; it does not add to it.
         */
        private var oauthServices: Collection<OAuthService> =
            setOf(OAuthService.GOOGLE, OAuthService.FB)
        private var showSkipButton: Boolean = false
        /**
         * While this stays NONE, build creates the ProviderModule.Builder without a
         * ProviderComparator.
         */
        private var authMethod: AuthMode = AuthMode.NONE
        private var autoLogin: Boolean = false
        private var authSessionStore: AccountPicker? = null
        private var silentTokenExchanger: JalsaVelStrategy? = null
        private var okConfig: com.vk.oauth.ok.OkAuthConfig? = null
        private var identifierBased: Boolean = true
        private var skipIntro: Boolean = false
        /**
         * Passed to the ApiClient that build creates for a rebuilt or new ApiConfig.
         */
        private var forceLegacy: Boolean = true
        private var uiStyle: com.vk.auth.main.AuthUiStyle = com.vk.auth.main.AuthUiStyle.getDefault()
        private var ownerConfig: XOwnerConfig = XOwnerConfig.default

        fun setAutoLogin(value: Boolean): Builder {
            autoLogin = value
            return this
        }

        /**
         * DeviceIdProvider.init runs before the required-field checks below, so a build that throws has
         * already initialised DeviceIdProvider. Missing authModel/clientSettings, ui manager, legal links
         * or silent token exchanger each throw IllegalStateException.
         */
        fun build(): AuthConfig {
            // Must precede getDeviceId, which reads the state set here.
            DeviceIdProvider.INSTANCE.init(DeviceIdStorage(context))
            val deviceId = DeviceIdProvider.INSTANCE.getDeviceId()

            // The second host is used when the first one equals the device id
            var vkHost = apiConfig?.apiHost()?.value
            var vkUiHostValue = apiConfig?.vkHost()?.value
            if (vkHost == deviceId) {
                vkHost = vkUiHostValue
            }

            // The elvis chain prefers authModel, then clientSettings. If both are null, error
            // throws IllegalStateException.
            val authModel = authModel ?: clientSettings?.let { SuperAppAuthHandler(context, it) }
            ?: error("AuthModel wasn't set. Call setAuthModel or setAuthModelData")
            // The caller's ApiConfig is used unchanged only when setUseApiConfig(true) was called
            // and a config was set. Otherwise it is rebuilt, or created from a new builder, with
            // client secret, device id, client options and host overwritten.
            val apiConfig = apiConfig?.takeIf { useRawApiConfig }
                ?: (apiConfig?.newBuilder()
                    ?: ApiConfig.Builder(context)
                        .setApiHostProvider { apiHost ?: ApiConfig.defaultApiHost() })
                    .setClientSecret(authModel.accessToken)
                    .setDeviceId(deviceId)
                    .setApiClient(ApiClient(context, forceLegacy, ownerConfig))
                    .setApiHost(vkHost)
                    .build()
            val uiManager =
                uiManager ?: error("AuthUiManager wasn't set. Call setAuthUiManager or setAuthUiManagerData")
            // Falls back to a TorvaViaPrefs backed by the application context when no interceptor
            // was supplied.
            val authInterceptor = authInterceptor ?: TorvaViaPrefs(context)

            // Any Throwable from constructing LibverifyAuthFactory, including class-loading
            // errors, leaves the handler null instead of failing the build.
            val codeVerificationService: AuthScreenFactory? =
                codeVerificationService ?: try {
                    com.vk.auth.verification.libverify.LibverifyAuthFactory()
                } catch (e: Throwable) {
                    null
                }
            var legalLinks: UserAgreementLinks =
                legalInfoLinks ?: error("Legal info links wasn't set. Call setLegalInfoLinks()")
            // With skipIntro the lambda-backed links are replaced by fixed UserAgreementLinks
            // built from their current values, with extra links copied over.
            if (skipIntro) {
                val links = legalLinks
                val block = UserAgreementLinks(links.userAgreementLink, links.privacyPolicyLink, links.extraLink)
                // The provider lambda is invoked once, here, so the extra links in the built
                // config are frozen at build time.
                val extraLinks = links.linksProvider.invoke()
                block.linksProvider = { extraLinks }
                legalLinks = block
            }
            val serviceProvider = serviceProvider ?: DefaultTokenProvider(context)
            // setModuleBuilder is also called on a provider supplied through setServiceProvider,
            // so the caller's own object is modified by build.
            serviceProvider.setModuleBuilder(
                if (authMethod == AuthMode.NONE) {
                    ProviderModule.Builder(context)
                } else {
                    ProviderModule.Builder(context, providerComparator = ProviderComparator(context))
                }
            )
            // Falls back to SignUpConfig2.defaultScreens when setAuthServices-style input was
            // never given.
            val authServices = authServices ?: SignUpConfig2.defaultScreens
            // Captures the oauthServices collection as it stands when build runs; later setter
            // calls do not reach this manager.
            val oauthConfig = com.vk.auth.oauth.OAuthManager(
                context,
                VkClientAuthActivity.OauthActivity::class.java,
                oauthServices
            )
            // Checked after DeviceIdProvider init and setModuleBuilder have already run, so a
            // missing exchanger throws only after those side effects.
            val silentTokenExchanger = silentTokenExchanger
                ?: error("VkSilentTokenExchanger wasn't set. Call setSilentTokenExchanger")
            return AuthConfig(
                context = context,
                authModel = authModel,
                authUiManager = uiManager,
                apiConfig = apiConfig,
                errorHandler = errorHandler,
                authInterceptor = authInterceptor,
                dataProvider = dataProvider,
                verificationHandler = codeVerificationService,
                vkUiHost = vkUiHost,
                legalInfoLinks = legalLinks,
                serviceProvider = ProviderWrapper(serviceProvider),
                authServices = authServices,
                oauthConfig = oauthConfig,
                showSkipButton = showSkipButton,
                authMethod = authMethod,
                autoLogin = autoLogin,
                authSessionStore = authSessionStore,
                silentTokenExchanger = silentTokenExchanger,
                okConfig = okConfig,
                identifierBased = identifierBased,
                skipIntro = skipIntro,
                forceLegacy = forceLegacy,
                uiStyle = uiStyle,
            )
        }

        /**
         * Passing true keeps a config given to setApiConfig exactly as supplied. It has no effect
         * if setApiConfig is never called.
         */
        fun setUseApiConfig(enable: Boolean): Builder {
            useRawApiConfig = enable
            return this
        }

        fun setOauthServices(oauthServices: Collection<OAuthService>): Builder {
            this.oauthServices = oauthServices
            return this
        }

        fun setApiConfig(apiConfig: ApiConfig): Builder {
            this.apiConfig = apiConfig
            return this
        }

        /**
         * Ignored when setApiConfig was called, because the host-provider lambda reading it is
         * only installed on a new ApiConfig.Builder.
         */
        fun setApiHost(apiHost: String): Builder {
            this.apiHost = apiHost
            return this
        }

        fun setAuthModel(authModel: SuperAppAuthHandler): Builder {
            this.authModel = authModel
            return this
        }

        /**
         * Wraps both arguments in a new JalsaVelConfig, replacing any earlier one. This setter
         * satisfies the required ui-manager check in build.
         */
        fun setAuthUiManager(clientInfo: ClientUiInfo, sslPinningEnabled: Boolean): Builder {
            uiManager = JalsaVelConfig(clientInfo, sslPinningEnabled)
            return this
        }

        fun setAuthMethod(method: AuthMode): Builder {
            authMethod = method
            return this
        }

        /**
         * The lambda is stored, not called. It is evaluated later by UserAgreementLinks, or once
         * during build when skipIntro is set.
         */
        fun setLegalInfoLinks(agreementLinks: () -> List<LegalInfoLink>): Builder {
            legalInfoLinks = UserAgreementLinks(agreementLinks)
            return this
        }

        fun setIdentifierBased(isUsePhone: Boolean): Builder {
            identifierBased = isUsePhone
            return this
        }

        /**
         * At build time this provider receives a module builder and is wrapped in a
         * ProviderWrapper. When nothing is set, a DefaultTokenProvider is used instead.
         */
        fun setServiceProvider(provider: TokenProvider): Builder {
            serviceProvider = provider
            return this
        }

        fun setSilentTokenExchanger(exchanger: JalsaVelStrategy): Builder {
            silentTokenExchanger = exchanger
            return this
        }

        fun setVkUiHost(vkUiHost: String): Builder {
            this.vkUiHost = vkUiHost
            return this
        }
    }
}
