/*
 * Implements the browser presenter contract for one mini app and gives fixed answers to most
 * queries. It sends no extra headers, is never fullscreen or a web app, tracks no opens, and gives
 * no analytics or actions data. Its mutable state is the view, the loaded app, a reload flag and
 * two optional controllers, and each of these is only stored and returned.
 */
package mvp

import app.analytics.AppAnalytics
import app.browser.SuperAppBrowserView
import com.vk.superapp.api.dto.app.WebApiApplication
import commands.CommandsController
import statusbar.StatusBarController
import superapp.shortcut.ActionsData

/** The mini app the browser shows: its id and url, and the app once loaded. */
class BrowserPresenter(private val appId: Long, private val url: String?) : BrowserView.Presenter {
    /**
     * Because it is lateinit, calling getView or reload before setView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: BrowserView
    /**
     * Null until setApp is called. isLoaded, isGame and isFavorite all read it, and the latter two
     * answer false while it is null.
     */
    private var app: WebApiApplication? = null
    private var reloadRequested = false
    private var statusBarController: StatusBarController? = null
    private var commandsController: CommandsController? = null
    /**
     * getCloseListeners returns this list itself, not a copy, under the read-only List type.
     */
    private val closeListeners = ArrayList<BrowserView.CloseListener>()

    override fun getView(): BrowserView = view

    fun setView(view: BrowserView) {
        this.view = view
    }

    override fun getAppId(): Long = appId

    override fun getApp(): WebApiApplication? = app

    override fun setApp(app: WebApiApplication) {
        this.app = app
    }

    override fun getUrl(): String? = url

    override fun getHeaders(): Map<String, String>? = null

    override fun isMiniApp(): Boolean = true

    override fun isWebApp(): Boolean = false

    override fun isGame(): Boolean = app?.isGame() ?: false

    override fun isFavorite(): Boolean = app?.isFavorite() ?: false

    override fun isFullscreen(): Boolean = false

    override fun isLoaded(): Boolean = app != null

    override fun needsThemeParams(): Boolean = false

    override fun canChangeStatusBar(): Boolean = false

    override fun isReloadRequested(): Boolean = reloadRequested

    override fun setReloadRequested(requested: Boolean) {
        reloadRequested = requested
    }

    /**
     * Only a SuperAppBrowserView can reopen the app. For any other view the as? cast gives null
     * and the call does nothing; force is passed through unchanged.
     */
    override fun reload(force: Boolean) {
        (view as? SuperAppBrowserView)?.openApp(force)
    }

    override fun trackOpen() {}

    override fun getAnalytics(): AppAnalytics? = null

    override fun getActionsData(): ActionsData? = null

    override fun getCloseListeners(): List<BrowserView.CloseListener> = closeListeners

    override fun getStatusBarController(): StatusBarController? = statusBarController

    override fun setStatusBarController(controller: StatusBarController?) {
        statusBarController = controller
    }

    override fun getCommandsController(): CommandsController? = commandsController

    override fun setCommandsController(controller: CommandsController?) {
        commandsController = controller
    }
}
