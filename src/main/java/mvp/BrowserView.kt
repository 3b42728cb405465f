package mvp

import activity.results.ActivityResultListener
import android.app.Activity
import app.analytics.AppAnalytics
import com.vk.superapp.api.dto.app.WebApiApplication
import commands.CommandsController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import superapp.shortcut.ActionsData
import statusbar.StatusBarController
import uievents.UiEvent

/** The mini app browser's view as its presenter and the page bridge see it. */
interface BrowserView {
    fun getActivity(): Activity?

    fun getDisposables(): CompositeDisposable

    fun getUiEventListener(): (UiEvent) -> Unit

    /** Any app may be launched from the browser unless the view says otherwise. */
    fun canLaunch(info: ActionsData): Boolean = true

    /** The view shows no app but its own unless it says otherwise. */
    fun isSameApp(appId: Long): Boolean = false

    fun addActivityResulter(activityResulter: ActivityResultListener)

    fun removeActivityResulter(activityResulter: ActivityResultListener)

    fun onAppUpdated(app: WebApiApplication)

    fun onCloseClicked()

    fun closeApp()

    fun reloadApp()

    /** The open app and how the browser shows it. */
    interface Presenter {
        fun getView(): BrowserView

        fun getAppId(): Long

        fun getApp(): WebApiApplication?

        fun setApp(app: WebApiApplication)

        /** The app, which must be loaded by now. */
        fun requireApp(): WebApiApplication = getApp() ?: throw IllegalStateException("No app loaded")

        fun getUrl(): String?

        fun getHeaders(): Map<String, String>?

        fun isMiniApp(): Boolean

        fun isWebApp(): Boolean

        fun isGame(): Boolean

        fun isFavorite(): Boolean

        fun isFullscreen(): Boolean

        fun isLoaded(): Boolean

        fun needsThemeParams(): Boolean

        fun canChangeStatusBar(): Boolean

        fun isReloadRequested(): Boolean

        fun setReloadRequested(requested: Boolean)

        fun reload(force: Boolean)

        fun trackOpen()

        fun getAnalytics(): AppAnalytics?

        /** Where the app's user actions are logged; null when they are not. */
        fun getActionsData(): ActionsData?

        fun getCloseListeners(): List<CloseListener>

        fun getStatusBarController(): StatusBarController?

        fun setStatusBarController(controller: StatusBarController?)

        fun getCommandsController(): CommandsController?

        fun setCommandsController(controller: CommandsController?)
    }

    /** Told the app id when the browser closes. */
    fun interface CloseListener {
        fun onClose(appId: Long)
    }
}
