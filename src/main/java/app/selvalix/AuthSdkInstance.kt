/*
 * Assembles an immutable bundle of SDK settings, auth component and tracker analytics config
 * through a fluent builder. Each with or set call either forwards its value into one of two inner
 * builders or replaces the analytics config with a modified copy, then returns the builder for
 * chaining. build applies device-specific overrides and installs plugins and an API manager source
 * before it builds the settings, so every configuring call must happen before build.
 */
package app.selvalix

import android.app.Application
import analytics4.MyTrackerAnalyticsConfig
import app.auth2.AuthConfig
import app.auth2.ClientUiInfo
import auth.LegalInfoLink
import app.auth2.JalsaVelStrategy
import app.auth2.SuperAppAuthHandler
import app.core.ApiConfig
import app.core.ApiManager
import app.core.SessionInvalidationListener
import app.factory.ValueSource
import app.renvinix.AuthMode
import sdksettings.ExecutorSupport
import com.vk.auth.oauth.OAuthService
import silentauthinfo.JalsaVelInfoProvider
import app.signup2.SessionInvalidationHandler
import java.io.File

/**
 * Private, so instances come only from AuthSdkBuilder.build.
 */
class AuthSdkInstance private constructor(
    val settings: ExecutorSupport,
    val component: AuthConfig,
    val config: MyTrackerAnalyticsConfig,
) {

    class AuthSdkBuilder(app: Application) {
        private val settingsBuilder = ExecutorSupport.SettingsBuilder(app)
        private val componentBuilder = AuthConfig.Builder(app)
        private val application: Application = app
        /**
         * Immutable value; each change swaps in a copy rather than mutating it.
         */
        private var config = MyTrackerAnalyticsConfig()
        private var sessionProvider: ApiManager? = null
        private var authParams: SessionInvalidationListener? = null


        fun withApiConfig(apiConfig: ApiConfig): AuthSdkBuilder = apply {
            componentBuilder.setApiConfig(apiConfig)
        }

        fun withVersion(version: ExecutorSupport.Version): AuthSdkBuilder = apply {
            settingsBuilder.setVersion(version)
        }

        fun withAuthModel(authModel: SuperAppAuthHandler): AuthSdkBuilder = apply {
            componentBuilder.setAuthModel(authModel)
        }

        fun withClientUiInfo(clientUiInfo: ClientUiInfo, isDebugEnabled: Boolean): AuthSdkBuilder =
            apply {
                componentBuilder.setAuthUiManager(clientUiInfo, isDebugEnabled)
            }

        fun withSilentTokenExchanger(silentTokenExchanger: JalsaVelStrategy): AuthSdkBuilder =
            apply {
                componentBuilder.setSilentTokenExchanger(silentTokenExchanger)
            }

        /**
         * One debug config drives both sides: the settings keep it whole, while the component gets
         * the API host, auto-login, UI host and identifier mode taken from it.
         */
        fun withDebugConfig(debugConfig: ExecutorSupport.DebugConfig): AuthSdkBuilder = apply {
            settingsBuilder.setDebugConfig(debugConfig)
            componentBuilder.setApiHost(debugConfig.apiHost())
            componentBuilder.setAutoLogin(debugConfig.autoLogin)
            componentBuilder.setVkUiHost(debugConfig.vkUiHost())
            componentBuilder.setIdentifierBased(debugConfig.identifierBased)
        }

        fun withExternalDir(externalDir: File): AuthSdkBuilder = apply {
            settingsBuilder.setExternalDir(externalDir)
        }

        fun setDebug(debug: Boolean): AuthSdkBuilder = apply {
            settingsBuilder.setDebug(debug)
        }

        fun setOptions(options: ExecutorSupport.Options): AuthSdkBuilder = apply {
            settingsBuilder.setOptions(options)
        }

        fun withLinksProvider(linksProvider: () -> List<LegalInfoLink>): AuthSdkBuilder = apply {
            componentBuilder.setLegalInfoLinks(linksProvider)
        }

        fun withTrackerId(myTrackerId: String): AuthSdkBuilder = apply {
            config = config.copy(trackerId = myTrackerId)
        }

        fun withServiceGroupMap(serviceGroupMapProvider: ExecutorSupport.ServiceGroupMapProvider): AuthSdkBuilder =
            apply {
                settingsBuilder.setServiceGroupMapProvider(serviceGroupMapProvider)
            }

        fun withJalsaVelInfoProvider(jalsaVelInfoProvider: JalsaVelInfoProvider): AuthSdkBuilder =
            apply {
                componentBuilder.setServiceProvider(jalsaVelInfoProvider)
            }

        /**
         * Sets trackingDisabled to true in the analytics config; build also calls it when the
         * device resource flag is set.
         */
        fun enableLogging(): AuthSdkBuilder = apply {
            config = config.copy(trackingDisabled = true)
        }

        fun build(): AuthSdkInstance {
            // When the boolean resource is true, tracking is turned off and both builders switch
            // to native auth, overriding any auth method set earlier.
            if (application.resources.getBoolean(R.bool.is_huawei_device)) {
                enableLogging()
                componentBuilder.setAuthMethod(AuthMode.NATIVE)
                settingsBuilder.setNativeAuth(true)
            }
            settingsBuilder.setPlugins(ExternalPlugins.INSTANCE.createPlugins())
            // Copied to a local so the null check can smart-cast it, because the mutable property
            // itself cannot be smart-cast.
            val sessionProvider = sessionProvider
            // A given API manager is used as is; otherwise the component supplies one and gets auth params on creation
            val component = if (sessionProvider != null) {
                // The supplied manager's own config replaces any config set through withApiConfig,
                // and the component is told to use it.
                componentBuilder.setApiConfig(sessionProvider.config).setUseApiConfig(true)
                settingsBuilder.setApiManagerSource(ValueSource.DirectSource { sessionProvider })
                componentBuilder.build()
            } else {
                val component = componentBuilder.build()
                // The fallback handler is created from the component's context, so the component
                // has to be built before this source is registered.
                settingsBuilder.setApiManagerSource(
                    ValueSource.BuilderSource(
                        provider = component::apiConfig,
                        options = { apiManager: ApiManager ->
                            apiManager.setAuthParams(
                                authParams ?: SessionInvalidationHandler(
                                    component.context
                                )
                            )
                        }
                    ))
                component
            }

            // Built last so that it includes the plugins and the API manager source set just
            // above.
            val settings = settingsBuilder.build()

            return AuthSdkInstance(settings, component, config)
        }

        fun withOAuthServices(oAuthServices: Collection<OAuthService>): AuthSdkBuilder = apply {
            componentBuilder.setOauthServices(oAuthServices)
        }
    }
}
