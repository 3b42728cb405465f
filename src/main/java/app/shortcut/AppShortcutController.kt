/*
 * Drives the in-app recommendation and home-screen shortcut flow for the current mini app. A
 * recommendation is fetched at most once through the apps API and stored. It is then acted on at
 * start (at once when resumed, otherwise deferred to onResume) or at close once enough time has
 * passed, with handleEvent showing the matching UI and reporting the event. The shortcut path
 * loads the app icon, builds a padded shortcut via ShortcutHelper and asks the launcher to pin it
 * under a fresh request id. On the next onResume it checks whether that id was pinned and sends
 * success or an error to the browser bridge.
 */
package app.shortcut

import android.app.Activity
import android.widget.TextView
import app.api.AppActionInfo
import app.api.AppActionInfo.ActionType
import app.bridge4.AddToHomeScreenFailed
import app.bridge4.AddToHomeScreenResult
import app.bridge4.BridgeMethod
import app.bridge4.RecommendationResponse
import app.browser.WebBrowser
import app.launcher.ShortcutCompatibility
import app.layout2.Stopwatch
import app.logging.Logger
import app.logging.TaskDispatcher
import app.res.LayoutIds
import app.res.ResIds
import app.res.StringIds
import app.superapp.SuperAppContract.SuperAppPresenter
import app.superapp.api.AppServices
import app.superapp.api.WebAppUi
import app.webapp.WebAppBottomSheet
import app.webview.BridgeErrors
import com.vk.core.snackbar.Snackbar
import com.vk.core.util.DensityUtils
import com.vk.superapp.api.dto.app.AppEventType
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutRequest
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutRequest.Source
import java.util.UUID
import java.util.concurrent.TimeUnit
import u00.t_2
import u00.x_2
import v00.d_2

/**
 * Every view access goes through ShortcutView, whose activity may be null, so the methods that
 * need an activity check it before use.
 */
class AppShortcutController(private val view: ShortcutView, private val presenter: SuperAppPresenter, private val browser: WebBrowser) {
    /**
     * Started in onResume, paused in onPause and read by onClose to compare elapsed milliseconds
     * with the recommendation's close threshold; resetTimer clears it.
     */
    private val timer = Stopwatch()
    /**
     * Set by onRecommendationLoaded; requestRecommendation returns early while it is non-null, so
     * a later request never replaces it.
     */
    private var recommendation: AppActionInfo? = null
    private var isResumed: Boolean = false
    /**
     * Holds the in-flight recommendation request from onSubscribed until clearDisposable; while
     * non-null it blocks a second concurrent request.
     */
    private var disposable: d_2? = null
    /**
     * Last notification snackbar shown by handleEvent, kept so onPause can dismiss it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Set when a show-on-start recommendation arrives while paused, so onResume can fire the
     * ON_START event later.
     */
    private var pendingShowOnStart: Boolean = false
    /**
     * Becomes true when handleEvent reports an event and nothing here clears it, so after the
     * first handled event later calls only invoke onDone.
     */
    private var isHandling: Boolean = false

    /**
     * Id and origin of the last pin request; onResume checks it once against the pinned shortcuts
     * and then clears it.
     */
    private var shortcutSource: ShortcutRequest? = null

    //==============================================================================================
    // Load the app icon and request a pinned home screen shortcut
    //==============================================================================================
    fun showDialog(source: ShortcutRequest.Source) {
        // The chain starts from loadIconBitmap; its success handler records the request and pins
        // the shortcut, while failures are only logged.
        val activity = view.getActivity() ?: return
        val app = presenter.getApp()
        val disposables = view.getDisposables()
        disposables.b(t_2.e { loadIconBitmap(app, activity) }
            .F(o10.a_2.c())
            .x(t00.b_2.e())
            .D({ shortcut -> addShortcutFromSource(source, activity, shortcut) }, { Logger.error(it) }))
    }

    //==============================================================================================
    // On pause
    //==============================================================================================
    fun onPause() {
        // Marking the controller paused makes onRecommendationLoaded defer ON_START instead of
        // showing UI.
        isResumed = false
        timer.pause()
        snackbar?.dismiss()
    }

    //==============================================================================================
    // On resume
    //==============================================================================================
    fun onResume() {
        isResumed = true
        timer.start()

        // Replays a show-on-start recommendation that arrived while paused and re-checks that it
        // is still allowed, so for example an ADD_TO_MAIN_SCREEN action is dropped if the app got
        // pinned meanwhile.
        if (pendingShowOnStart) {
            pendingShowOnStart = false
            val action = recommendation
            if (action != null && action.isShowOnStart() && shouldShowRecommendation()) {
                handleEvent(AppEventType.ON_START, null)
            }
        }

        // Runs on every resume: for RECOMMEND the app's current recommended flag is re-sent to the
        // bridge, and for ADD_TO_MAIN_SCREEN a pending pin request is resolved. With no
        // recommendation nothing is sent, even if a pin request is pending.
        when (recommendation?.type()) {
            ActionType.RECOMMEND -> browser.send(BridgeMethod.Recommend, RecommendationResponse(data = RecommendationResponse.ResponseData(presenter.getApp().isRecommended)))
            ActionType.ADD_TO_MAIN_SCREEN -> {
                // Only a request made by addShortcutFromSource has an id; the result is inferred
                // from whether a shortcut carrying this id is now pinned.
                if (shortcutSource?.id != null) {
                    val shortcut = view.getActivity()?.applicationContext?.let {
                        ShortcutHelper.isShortcutPinned(it, presenter.getAppId(), shortcutSource!!.id)
                    }
                    // A null result, when there is no activity, counts as not pinned and reports
                    // an error.
                    if (true == shortcut) {

                        // Analytics gets true for BRIDGE and false for REQUEST, and other sources
                        // send nothing; any analytics failure is swallowed so the bridge result is
                        // still sent.
                        if (shortcutSource?.source == ShortcutRequest.Source.BRIDGE || shortcutSource?.source == ShortcutRequest.Source.REQUEST) {
                            try {
                                presenter.getAnalytics()?.sendAddToHomeScreen(shortcutSource?.source == ShortcutRequest.Source.BRIDGE)
                            } catch (ignored: Throwable) {
                                // do nothing
                            }
                        }
                        browser.send(BridgeMethod.AddToHomeScreen, AddToHomeScreenResult(data = AddToHomeScreenResult.Data(true)))
                    } else {
                        browser.sendError(BridgeMethod.AddToHomeScreen, AddToHomeScreenFailed(error = BridgeErrors.errorFor(BridgeMethod.AddToHomeScreen, browser)))
                    }
                    // Cleared so the same request is reported only once.
                    shortcutSource = null
                }
            }
            else -> {
            }
        }
    }

    //==============================================================================================
    // Show home screen shortcut dialog
    //==============================================================================================
    fun onBridgeShow() {
        // Runs through TaskDispatcher and does nothing when no activity is attached.
        TaskDispatcher.execute {
            view.getActivity()?.run {
                showAddToHomeScreenDialog(this, Source.BRIDGE)
            }
        }
    }

    //==============================================================================================
    // On close
    //==============================================================================================
    fun onClose(onDone: (() -> Unit)?) {
        val bridgeMethod = recommendation
        // Nothing is shown on close when there is no recommendation or when the shortcut cannot be
        // offered, for example because it is already pinned; onDone then runs at once.
        if ((bridgeMethod == null) || ((bridgeMethod.type() == ActionType.ADD_TO_MAIN_SCREEN) && !canShowAddToHomeScreen())) {
            onDone?.invoke()
            return
        }

        val duration = timer.getElapsedMillis()
        // Example: with closeTimeMs 30000, 45000 ms elapsed fires ON_CLOSE, while 10000 ms elapsed
        // just finishes through onDone.
        if (bridgeMethod.isOnClose() && (bridgeMethod.closeTimeMs() <= duration)) {
            handleEvent(AppEventType.ON_CLOSE, onDone)
        } else {
            onDone?.invoke()
        }
    }

    //==============================================================================================
    // Reset the time spent in the app
    //==============================================================================================
    fun resetTimer() {
        timer.reset()
    }

    //==============================================================================================
    // Is a shortcut allowed
    //==============================================================================================
    private fun canShowAddToHomeScreen(): Boolean {
        // Passing no shortcut id matches any pinned shortcut of this app, so one earlier pin is
        // enough to stop offering another.
        val activity = view.getActivity() ?: return false
        return ShortcutCompatibility.isAbleToShortcut(activity) && !ShortcutHelper.isShortcutPinned(activity, presenter.getAppId())
    }

    //==============================================================================================
    // Request an app recommendation (from the API)
    //==============================================================================================
    private fun requestRecommendation() {
        // Skipped when a result is already stored or a request is in flight.
        if (recommendation != null || disposable != null) return

        // onSubscribed and clearDisposable bracket the request, and a result goes to
        // onRecommendationLoaded; errors are only logged and leave recommendation null.
        AppServices.appsRepository().api().getAppBadge(presenter.getAppId(), presenter.getDescription())
            .z { d -> onSubscribed(d) }
            .s    { clearDisposable() }
            .j0 ({ action -> onRecommendationLoaded(action) },   { Logger.error(it) })
    }

    //==============================================================================================
    // App bridge event handling (home screen or app-side event)
    //==============================================================================================
    private fun handleEvent(event: AppEventType, onDone: (() -> Unit)?) {
        val activity = view.getActivity()
        val action = recommendation
        // onDone is invoked only on the early-return paths; once UI is shown this method does not
        // call it, and onDismissed ignores the report's result.
        if ((activity == null) || isHandling || action == null) {
            onDone?.invoke()
            return
        }

        // Show ui
        when (action.type()) {
            // REQUEST tags the pin as recommendation-driven, which onResume later reports to
            // analytics as false.
            ActionType.ADD_TO_MAIN_SCREEN -> showAddToHomeScreenDialog(activity, Source.REQUEST)
            ActionType.NONE -> {
                onDone?.invoke()
                return
            }
            ActionType.RECOMMEND -> {

                val recommendationName = activity.getString(StringIds.confirm_recommendation)
                val appName = activity.getString(StringIds.recommend_app_title, presenter.getCurrentApp()?.title)

                AppServices.webAppBridge().handleAction(WebAppUi.WebAppEvent.Recommendation(recommendationName, appName), RecommendAppListener(this))
            }
            ActionType.RECOMMENDATION_FROM_NOTIFICATION -> {
                // Without notification text no snackbar is shown, but the event is still reported
                // below.
                val text = action.notificationText()
                if (text != null) {
                    val view = activity.layoutInflater.inflate(LayoutIds.recommendation_snackbar, null)
                    view?.findViewById<TextView>(ResIds.recommendation_text)?.text = text
                    val snackbar = Snackbar.Builder(activity).apply {
                        setView(view)
                        setDuration(TIMEOUT_MS)
                        setOffset(DensityUtils.dp(8))
                    }.build()
                    // The shown instance is kept so onPause can dismiss it.
                    this.snackbar = snackbar.show(activity.window)
                }
            }
            else -> {
            }
        }

        // Report the event
        isHandling = true
        // isHandling is set just before this, so a second event is refused even while this report
        // is pending. Every type except NONE is reported, including types with no UI, and the
        // type's value is sent with the event.
        this.view.getDisposables().b(AppServices.appsRepository().api().sendAppEvent(presenter.getAppId(), event, action.type().value).j0(this::onDismissed,   { Logger.error(it) }))
    }

    //==============================================================================================
    // Show the add to home screen dialog (which prompts the user to create a shortcut)
    //==============================================================================================
    private fun showAddToHomeScreenDialog(activity: Activity, source: Source) {
        // Current app
        val app = presenter.getCurrentApp()

        // Ui components
        val primaryText: String = if (presenter.isValid()) activity.getString(StringIds.game_shortcut_title, app?.title) else
            activity.getString(StringIds.app_shortcut_title, app?.title)
        // presenter.isValid() selects the game wording over the app wording for both texts.
        val secondaryText: String = if (presenter.isValid()) activity.getString(StringIds.game_shortcut_subtitle) else
            activity.getString(StringIds.app_shortcut_subtitle)
        // The icon url is sized to 72 dp and falls back to an empty string when the app or its
        // icon is missing.
        val url = app?.icon?.getSize(DensityUtils.dp(72))?.url ?: ""

        // Only onSecondary goes on to load the icon and pin the shortcut with the same source;
        // onPrimary and onCancel both report an AddToHomeScreen error to the bridge.
        AppServices.webAppBridge().handleAction(WebAppUi.WebAppEvent.HomeScreenShortcut(url, primaryText, secondaryText),
            object : WebAppBottomSheet.Callbacks{
                override fun onPrimary() {
                    browser.sendError(BridgeMethod.AddToHomeScreen, AddToHomeScreenFailed(error = BridgeErrors.errorFor(BridgeMethod.AddToHomeScreen, browser)))
                }

                override fun onSecondary() {
                    showDialog(source)
                }

                override fun onCancel() {
                    browser.sendError(BridgeMethod.AddToHomeScreen, AddToHomeScreenFailed(error = BridgeErrors.errorFor(BridgeMethod.AddToHomeScreen, browser)))
                }
            })
    }

    //==============================================================================================
    // Whether the current app allows loading the recommendation
    //==============================================================================================
    private val isOptionalAppAllowed: Boolean get() = presenter.getCurrentApp()?.isInstalled ?: false

    //==============================================================================================
    // Should we show the recommendation
    //==============================================================================================
    private fun shouldShowRecommendation(): Boolean {
        val action = this.recommendation
        val type = action?.type()

        // Returns false for a missing recommendation, for NONE and for any other type;
        // ADD_TO_MAIN_SCREEN also needs canShowAddToHomeScreen.
        val recommendation = type == ActionType.RECOMMEND
        val addToHomeScreen = type == ActionType.ADD_TO_MAIN_SCREEN && canShowAddToHomeScreen()
        val notification = type == ActionType.RECOMMENDATION_FROM_NOTIFICATION
        return recommendation || addToHomeScreen || notification
    }

    //==============================================================================================
    // On subscribed
    //==============================================================================================
    private fun onSubscribed(d: d_2) {
        // Kept locally to block duplicate requests, and also added to the view's container.
        disposable = d
        view.getDisposables().b(d)
    }

    //==============================================================================================
    // Clear any disposable request
    //==============================================================================================
    private fun clearDisposable() {
        disposable = null
    }

    //==============================================================================================
    // Request the recommendation
    //==============================================================================================
    fun loadRecommendationAsync() {
        // Unlike loadRecommendationIfAllowed, this does not check isOptionalAppAllowed.
        TaskDispatcher.execute {
            requestRecommendation()
        }
    }

    //==============================================================================================
    // Request the recommendation if allowed
    //==============================================================================================
    fun loadRecommendationIfAllowed() {
        TaskDispatcher.execute {
            // Also false when there is no current app.
            if (isOptionalAppAllowed) {
                requestRecommendation()
            }
        }
    }

    //==============================================================================================
    // When we got the recommendation response
    //==============================================================================================
    private fun onRecommendationLoaded(badge: AppActionInfo) {
        recommendation = badge
        // Show ui if required
        if (badge.isShowOnStart() && shouldShowRecommendation()) {
            // When paused, the UI waits for onResume, which rechecks the conditions before showing
            // it.
            if (isResumed) {
                pendingShowOnStart = false
                handleEvent(AppEventType.ON_START, null)
            } else pendingShowOnStart = true
        }
    }

    //==============================================================================================
    // Remember the shortcut request and ask the launcher to pin the shortcut
    //==============================================================================================
    private fun addShortcutFromSource(source: Source, activity: Activity, shortcut: ShortcutInfo2) {
        // A fresh UUID for each request lets onResume tell this pin from earlier shortcuts of the
        // same app; it becomes the last part of the shortcut id.
        this.shortcutSource = ShortcutRequest(UUID.randomUUID().toString(), source)
        ShortcutHelper.addShortcut(activity, shortcut, shortcutSource?.id)
    }

    //==============================================================================================
    // Load and transform an application's icon -> shortcut
    //==============================================================================================
    private fun loadIconBitmap(app: WebApiApplication, activity: Activity): x_2<ShortcutInfo2> {
        // The icon is requested at the launcher's icon size, and the loaded bitmap is turned into
        // a ShortcutInfo2 by createWebAppShortcut.
        val iconSize = app.icon
            .getSize(ShortcutHelper.getLauncherIconSize(activity))
            .url
        return AppServices.imageLoader()
            .builder()
            .load(iconSize)
            .w {
                bitmap -> ShortcutHelper.createWebAppShortcut(bitmap, app)
            }
    }

    //==============================================================================================
    // The result of the event report is not used
    //==============================================================================================
    private fun onDismissed(b: Boolean) = Unit

    //==============================================================================================
    interface ShortcutView {
        fun getDisposables(): v00.b_2

        fun getActivity(): Activity?
    }

    //==============================================================================================
    companion object {
        /**
         * Ten seconds, that is 10000 ms, used as the notification snackbar duration.
         */
        private val TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10)
    }
}
