package bridges

import analytics4.NoopAnalyticsTracker
import app.superapp.api.AnalyticsTracker
import app.superapp.api.AppServices
import images.GlideImageController

/** The mini-app browser's service locator; the host may set its UI router and features, the rest are the kit's own. */
object SuperappBridges {
    private val api: HostApi = object : HostApi {}
    private var ui: UiRouter? = null
    private var features: HostFeatures? = null
    private val splashLoader = SplashLoader()
    private val images = ImagesBridge { GlideImageController.Factory() }
    private val icons = IconsBridge()
    private val appearance = Appearance { 0 }

    @JvmStatic
    fun setUi(value: UiRouter) {
        ui = value
    }

    @JvmStatic
    fun setFeatures(value: HostFeatures?) {
        features = value
    }

    fun api(): HostApi = api

    /** Until the host sets one, a router on the application context shows the kit's toasts and dialogs. */
    fun ui(): UiRouter = ui ?: DefaultUiRouter(AppServices.getAppContext()).also { ui = it }

    /** Null while the host has no feature toggles for the browser: every feature counts as off. */
    fun features(): HostFeatures? = features

    fun themes(): AppServices.Theme = AppServices.getTheme()

    fun splashLoader(): SplashLoader = splashLoader

    fun images(): ImagesBridge = images

    fun icons(): IconsBridge = icons

    fun debug(): Boolean = (AppServices.getAppContext()?.applicationInfo?.flags ?: 0) and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun appearance(): Appearance = appearance

    /** The kit's tracker; before the start-up sets one, events are dropped. */
    fun analytics(): AnalyticsTracker = AppServices.getAnalytics() ?: NoopAnalyticsTracker.INSTANCE
}
