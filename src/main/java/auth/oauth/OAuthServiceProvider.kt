/*
 * Decides which OAuth services to offer: Facebook when a listed Facebook package is installed and
 * the OAuth feature toggle names it, and ESIA when the toggle names it and the availability
 * checker reports it available. The service list and the installed-app check are each computed
 * lazily once per instance, so later toggle changes are not reflected.
 */
package auth.oauth

import android.content.Context
import app.auth.context.AuthSdk
import app.profile.config.FeatureFlags
import com.vk.auth.oauth.OAuthService
import vl.ScreenMetrics

class OAuthServiceProvider(context: Context) {
    private val appContext: Context = context.applicationContext

    private val fbEnabled: Boolean by lazy {
        facebookPackages.any { ScreenMetrics.isAppInstalled(appContext, it) }
    }

    val services: List<OAuthService> by lazy {
        // Facebook, when present, always comes before ESIA; the list is empty if neither
        // qualifies.
        buildList(2) {
            if (isFbEnabled()) {
                add(OAuthService.FB)
            }
            if (isEsiaEnabled() && ServiceAvailabilityChecker.INSTANCE.isAvailable(OAuthService.ESIA)) {
                add(OAuthService.ESIA)
            }
        }
    }

    val settings: com.vk.auth.main.AuthRouter.ActivityResultListener by lazy {
        AuthSdk.instance.getAuthMainRouter().getActivityResultListener()
    }

    // True when the OAuth toggle is enabled and its comma-separated value lists the given service.
    private fun isInFeatureList(service: String): Boolean {
        val featureFlag = FeatureFlags.managerSak.getToggle(FeatureFlags.Feature2.FEATURE_OAUTH_TOGGLE)
        // A value of "esia,facebook" yields both keys; entries are matched exactly, without
        // trimming.
        val services: Set<String>? = featureFlag?.value?.split(',')?.toSet()
        return featureFlag != null && featureFlag.enabled && services != null && services.contains(service)
    }

    private fun isEsiaEnabled(): Boolean = isInFeatureList(service = ESIA_FEATURE_KEY)

    /**
     * The installed-app check runs first, so the toggle is read only when a Facebook package is
     * present.
     */
    private fun isFbEnabled(): Boolean = fbEnabled && isInFeatureList(service = FB_FEATURE_KEY)

    companion object Util {
        private const val ESIA_FEATURE_KEY: String = "esia"
        private const val FB_FEATURE_KEY: String = "facebook"

        private val facebookPackages: Array<String> = arrayOf(
            "com.facebook.orca",
            "com.facebook.katana",
            "com.example.facebook",
            "com.facebook.android"
        )
    }
}
