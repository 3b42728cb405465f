/*
 * Drives one embedded web page or mini app: it builds the root, loading and error views around the
 * browser's own view and passes host lifecycle calls to the browser, presenter and helper
 * controllers. It also answers page-bridge requests. Most handlers call an API through
 * SuperappBridges, then reply to the page with sendSuccess, sendErrorType, sendError or sendEvent,
 * and update the presenter's app model and the action menu to match. Rx subscriptions are
 * collected in `disposables`, which onDestroy disposes; the event-bus subscription sits in
 * `eventDisposables`, which onDestroyView disposes. Actions queued in onCloseActions run once, in
 * onDestroy.
 */
package app.browser

import actionmenu.ActionMenu
import actionmenu.ActionMenuCallback
import actionmenu.ActionMenuFactory
import actionmenu.EmptyActionMenu
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import dto.Article
import app.auth2.AuthLib
import app.auth2.AuthFlowListener
import avatars.ToolbarPictures
import browser.VkBrowser
import bus.ArticleClosedEvent
import bus.BrowserEvent
import bus.BrowserVisibility
import bus.PayFormClosedEvent
import app.events.SharedSubject
import bus.StoryErrorEvent
import bus.StoryLoadedEvent
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.ui.VkAuthToolbar
import com.vk.core.extensions.addDisposable
import com.vk.core.extensions.addTo
import com.vk.core.extensions.describe
import com.vk.core.extensions.fadeIn
import com.vk.core.extensions.getQueryParam
import com.vk.core.extensions.hasText
import com.vk.core.extensions.hide
import com.vk.core.extensions.hide as makeGone
import com.vk.core.extensions.setSafeClickAction as onClick
import com.vk.core.extensions.getColorFromAttr as resolveColor
import com.vk.core.extensions.resolveDrawable
import com.vk.core.extensions.show
import com.vk.core.extensions.subscribeOnSuccess
import com.vk.core.extensions.subscribeSingle
import com.vk.core.extensions.toArrayList
import com.vk.core.snackbar.Snackbar as VkSnackbar
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.DensityUtils as Screen
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.dto.app.SubscriptionStatus as OrderStatus
import com.vk.superapp.api.dto.app.PaymentType
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebLeaderboardData
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.dto.WebDialog
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.menu.VkBrowserMenuView
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPrompt
import com.vk.superapp.browser.ui.slide.SlideBrowserContentLayout
import com.vk.superapp.browser.utils.PermissionsGrantedEvent
import commands.CommandType
import commands.CommandsController
import app.util.ColorUtils
import app.util.LanguageResolver
import app.core.Hosts

import device.AppIcons
import app.device.AppId
import app.device.FlashlightManager
import dialog.ProgressHandle as ProgressDialog
import app.webview.BridgeErrors
import events.CancelEvent
import events.ErrorEvent
import app.bridge4.BridgeMethod as EventType
import events.SuccessEvent
import app.threading.runOnUiThread
import helpers.ViewUrlBuilder
import app.logging.Logger2 as WebLogger
import images.ImageController
import jscommands.Command
import app.webview.BridgeErrors as EventErrors
import app.webview.BridgeEvent as JsApiEvent
import app.webview.BridgeMethod as JsApiMethod
import app.webview.ActionReporter.BridgeResults as JsApiResults
import modal.ModalDialog
import models.AppLink
import mvp.BrowserActions
import mvp.BrowserView
import auth.oauth.OAuthResult
import org.json.JSONArray
import org.json.JSONObject
import app.ban.BanCallback
import app.superapp.SuperAppView
import app.webapp.WebStoryBoxData
import navigation.Outcome
import superapp.bridge.PurchaseBoxBridge
import popups.OrderConfirmDialog
import app.autobuy.RetryPurchaseDialog as OrderErrorDialog
import app.autobuy.ActionDialog as OrderFeedback
import app.autobuy.GameSubscriptionDialog as SubscriptionConfirmDialog
import app.autobuy.SubscriptionManageDialog as SubscriptionDialog
import app.autobuy.CreateSubscriptionDialog as SubscriptionSheet
import bridges.SuperappBridges
import bridges.UiRouter
import requests.AppsGetGroupsList
import app.api.ConfirmOrderResult as CompleteOrderResult
import app.api.ConfirmSubscriptionResult as OrderResult
import app.api.OrderState
import requests.SubscriptionResult
import resources.R
import activity.results.ActivityResultListener as ActivityResulter
import activity.results.ActivityResultHost as ActivityResulterHost
import superapp.browser.scopes.SuperappScopesLoader as ScopesController
import app.share.ShareController
import sheets.AppProfileRequest
import sheets.ConfirmationSheet
import superapp.shortcut.ActionsData as LaunchInfo
import shortcuts.ShortcutController
import statusbar.StatusBarController
import superapp.scopes.StatusNavBarConfig as StatusBarConfig
import tracking.VisibilityTracker
import uievents.UiEvent
import utils.toActivitySafe
import utils.withProgress
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Implements the browser, action-menu and menu-view callback contracts at once, so the page
 * bridge, the action menu and the menu view all call back into this one object. `presenter` owns
 * the app model and URL state, and `browser` owns the web view and the bridge channel back to the
 * page.
 */
class SuperAppBrowserView(
    val context: Context,
    val callback: BrowserCallback,
    val browser: VkBrowser,
    val presenter: BrowserView.Presenter,
    private val statusBarController: StatusBarController,
    private val commandsController: CommandsController
) : BrowserView, BrowserActions, SuperAppView, ActionMenuCallback, VkBrowserMenuView.Callback {
    /**
     * Set and cleared by setCallbackHolder and removeCallbackHolder; onAppUpdated pushes the app's
     * badge count to it when one is set.
     */
    private var callbackHolder: CallbackHolder? = null
    /**
     * Created in createLoadingView and released and nulled in onDestroy; reload uses it to
     * reconnect instead of reopening the URL when the loaded app needs a connect step.
     */
    private var connectController: ConnectViewController? = null
    private var slideLayout: SlideBrowserContentLayout? = null
    /**
     * Shown by the console buttons on the loading and error views; nothing in this class assigns
     * it, so those calls do nothing while it stays null.
     */
    private var rootContainer: ViewGroup? = null
    /**
     * Set to the whole inflated root frame in onCreateView, not to the inner web container. The
     * code uses it as a UI-thread poster for dialogs and status-bar work, and onDestroy removes
     * the web view from it.
     */
    private var browserContainer: ViewGroup? = null
    private var loadingView: ViewGroup? = null
    private var errorView: View? = null
    private var menuView: View? = null
    private var loadingBottomImage: ImageView? = null
    private var snackbar: VkSnackbar? = null
    /**
     * Set in doOnSubscribe and cleared in doOnTerminate of subscribeFavorites, so addToFavorites
     * and removeFromFavorites ignore taps while a favorites request is running.
     */
    private var isFavoritesRequestRunning = false
    /**
     * Becomes true once a page has loaded or a restored state reports it was shown; onPause drops
     * the browser cache while it is still false.
     */
    private var wasShown = false
    internal var isActionPending = false
    /**
     * Returned by getUiEventListener; it stays the default no-op because nothing here reassigns
     * it.
     */
    private var onUiEvent: (UiEvent) -> Unit = {}
    /**
     * Built lazily because it needs only the context, and only requestScopes uses it.
     */
    private val scopesController by lazy { ScopesController(context) }
    private val shareController by lazy { ShareController(browser, ShareAction(this)) }
    /**
     * A factory supplied by the callback wins. Otherwise a default one is built whose overlay flag
     * comes from the browser state, and that flag later decides in addMenu whether the menu floats
     * over the content or sits above it.
     */
    private val actionMenuFactory by lazy {
        callback.createActionMenuFactory()
            ?: ActionMenuFactory(context, presenter, this, this, isOverlay = browser.getState().isOverlay())
    }
    /**
     * Private and never reassigned here, so onPause always pauses the browser.
     */
    private var pauseOnStop = true
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from `disposables` so the event-bus subscription from onCreate can end with the
     * view in onDestroyView while API requests run on until onDestroy.
     */
    private val eventDisposables = CompositeDisposable()
    /**
     * Holds the delayed console-button reveal started by reload; each reload overwrites it.
     */
    private var consoleDisposable: Disposable? = null
    private var activityResultHandler: BrowserActivityResultHandler? = null
    /**
     * Stays the empty placeholder for anything that is not a mini app, so the many setX and
     * dismiss calls on it are no-ops in that case; onCreate swaps in a real menu.
     */
    private var actionMenu: ActionMenu = EmptyActionMenu
    private var visibilityTracker: VisibilityTracker? = null
    private var shortcutController: ShortcutController? = null
    /**
     * Together with pendingSubscriptionInfo and pendingSubscriptionMethod, this decides whether
     * onSaveInstanceState stores a subscription dialog for onCreateView to reopen.
     * showSubscriptionDialog resets the flag and the info to false and null before showing.
     */
    internal var isSubscriptionDialogShown = false
    internal var pendingSubscriptionInfo: WebSubscriptionInfo? = null
    internal var pendingSubscriptionMethod: JsApiMethod? = null
    /**
     * Deferred work such as dropping the cache after a delete or a cache clear; it runs in
     * onDestroy after the close listeners and is then cleared.
     */
    private val onCloseActions = ArrayList<() -> Unit>()
    /**
     * Read only in the onCreate app-load callback, where it decides whether the loading view's
     * console button is revealed.
     */
    internal var showConsoleOnLoad = false
    /**
     * Registered with AuthLib in onAttach and removed in onDestroyView; it answers the page's
     * OAUTH_ACTIVATE call with a success result on OAuthResult.Success and with a cancel for every
     * other result.
     */
    private val authListener = object : AuthFlowListener {
        override fun onResultReceived(result: OAuthResult) {
            if (result is OAuthResult.Success) {
                browser.getState().getJsHost().getBridge()
                    .sendResult(JsApiMethod.OAUTH_ACTIVATE, JsApiResults.successResult())
            } else {
                browser.getState().getJsHost().getBridge().sendCancelled(JsApiMethod.OAUTH_ACTIVATE)
            }
        }
    }

    /**
     * Fetches the groups this app may be added to. An empty list shows a toast and fails the
     * AddToCommunity event. A non-empty list opens the group picker with request code 106, whose
     * result then reaches onActivityResult. A network error shows a toast and fails the event with
     * an error built from the throwable.
     */
    private fun loadAdminGroups() {
        val disposable = AppsGetGroupsList(presenter.getAppId().toInt()).toObservable()
            .subscribe({ groups ->
                if (groups.isEmpty()) {
                    SuperappBridges.ui().showToast(context.getString(R.string.vk_apps_empty_admin_communities))
                    val event = EventType.AddToCommunity
                    browser.sendEventFailure(event, ErrorEvent(error = EventErrors.create(event, browser)))
                }
                if (!groups.isEmpty()) {
                    SuperappBridges.ui().showGroupPicker(groups, 106)
                }
            }, { e ->
                SuperappBridges.ui().showToast(context.getString(R.string.vk_common_network_error))
                val event = EventType.AddToCommunity
                val error = EventErrors.fromThrowable(event, browser, e)
                browser.sendEventFailure(event, ErrorEvent(error = error))
            })
        // Tied to `disposables`, so the request is dropped if the view is destroyed first.
        disposable.addTo(getDisposables())
    }

    /**
     * Does nothing unless this is a mini app. The toast flag is false when called from deleteApp,
     * so a game removed from the list does not show a second message.
     */
    private fun removeFromFavorites(showToast: Boolean) {
        if (!presenter.isMiniApp()) {
            return
        }
        // Skips the call while another favorites request runs or when the app is not a favorite,
        // so repeated taps cause no duplicate API calls.
        if (!isFavoritesRequestRunning && presenter.isFavorite()) {
            val observable: Observable<Boolean> = SuperappBridges.api().app()
                .removeFromFavorites(presenter.getAppId())
                .doOnNext {
                    // Inside doOnNext, the model, the app-changed callback and the FAVORITE_RESULT
                    // event all update before subscribeFavorites' own success handler closes the
                    // browser.
                    presenter.requireApp().setFavorite(false)
                    callback.onAppChanged()
                    browser.sendEvent(JsApiEvent.FAVORITE_RESULT, JSONObject().apply { put("result", false) })
                    if (showToast) {
                        val messageId = if (presenter.isGame()) {
                            R.string.vk_apps_game_removed_from_menu
                        } else {
                            R.string.vk_apps_app_removed_from_favorites
                        }
                        SuperappBridges.ui().showToast(context.getString(messageId))
                    }
                }
            subscribeFavorites(observable, showToast)
        }
    }

    /**
     * Runs a flashlight request for the current activity and routes the result to callbacks. It
     * returns at once when the context does not unwrap to an activity. SUCCESS calls onSuccess,
     * NO_PERMISSIONS calls onNoPermissions, and any other result is ignored.
     */
    private fun toggleFlashlight(
        enable: Boolean,
        force: Boolean = false,
        onSuccess: (() -> Unit)? = null,
        onNoPermissions: (() -> Unit)? = null
    ) {
        val activity = context.toActivitySafe() ?: return
        val single = if (enable) FlashlightManager.INSTANCE.enableTorch(activity) else FlashlightManager.INSTANCE.enableFlashlight(activity, force)
        val disposables = getDisposables()
        val looper = Looper.myLooper()
        // Results are delivered on the caller's own looper, or on the main looper when the calling
        // thread has none.
        val scheduler = AndroidSchedulers.from(looper ?: Looper.getMainLooper())
        // On an error the permission callback runs first, in doOnError, and the error consumer
        // then only logs it.
        disposables.add(single.observeOn(scheduler)
            .doOnError { onNoPermissions?.invoke() }
            .subscribe({ result ->
                when (result) {
                    FlashlightManager.FlashlightResult.SUCCESS -> onSuccess?.invoke()
                    FlashlightManager.FlashlightResult.NO_PERMISSIONS -> onNoPermissions?.invoke()
                    else -> Unit
                }
            }, { e -> WebLogger.logError(e) }))
    }

    /**
     * Loads the app model and stores it in the presenter before calling onLoaded. Either callback
     * may be null.
     */
    private fun loadApp(onLoaded: ((WebApiApplication) -> Unit)?, onError: (() -> Unit)?) {
        // An unknown app id cannot be fetched, so it fails at once through onError without a
        // request.
        if (presenter.getAppId() == AppId.APP_ID_UNKNOWN.id) {
            onError?.invoke()
            return
        }
        val disposable = SuperappBridges.api().app().getApp(presenter.getAppId())
            .subscribe({ app ->
                presenter.setApp(app)
                onLoaded?.invoke(app)
            }, { e ->
                WebLogger.logError(e)
                onError?.invoke()
            })
        disposable.addTo(getDisposables())
    }

    /**
     * Calls removeGame or removeApp, chosen by the app type. On a true result it queues a cache
     * drop for close time, shows a toast and closes the browser 50 ms later. For games it also
     * removes the favorite, without a second toast; a false result does nothing.
     */
    private fun deleteApp() {
        val observable = if (presenter.isGame()) {
            SuperappBridges.api().app().removeGame(presenter.getAppId())
        } else {
            SuperappBridges.api().app().removeApp(presenter.getAppId())
        }
        getDisposables().add(observable.subscribe({ removed ->
            if (removed) {
                callback.onAppChanged()
                onCloseActions.add {
                    // The cache drop is forced only when the reloadOnClose feature is on;
                    // otherwise dropCache gets false.
                    dropCache(SuperappBridges.features()?.reloadOnClose()?.isEnabled() == true)
                }
                val text = context.getString(
                    if (presenter.isGame()) R.string.vk_apps_game_removed else R.string.vk_apps_app_removed
                )
                SuperappBridges.ui().showToast(text)
                if (presenter.isGame()) {
                    removeFromFavorites(false)
                }
                Handler().postDelayed({ callback.close(true) }, 50L)
            }
        }, { e -> WebLogger.logError(e) }))
    }

    /**
     * Confirms a paid order and replies to SHOW_ORDER_BOX. OK sends success with the order id, and
     * any other result sends UNKNOWN_ERROR. In both cases the positive feedback dialog is shown.
     */
    internal fun completeOrder(type: PaymentType, appId: Long, orderId: Int, hash: String) {
        disposables.add(SuperappBridges.api().app().completeOrder(appId, orderId, hash, type)
            .subscribe({ result ->
                if (result == CompleteOrderResult.OK) {
                    val json = JSONObject().put("success", true)
                    json.put("order_id", orderId)
                    browser.sendSuccess(JsApiMethod.SHOW_ORDER_BOX, json)
                } else {
                    browser.sendErrorType(JsApiMethod.SHOW_ORDER_BOX, BridgeErrors.Type.UNKNOWN_ERROR)
                }
                OrderFeedback(context).show(presenter.requireApp().isGame(), OrderFeedback.ButtonMode.POSITIVE)
            }, { e ->
                if (e is VKApiExecutionException && e.code == 17) {
                    browser.sendErrorType(JsApiMethod.SHOW_ORDER_BOX, BridgeErrors.Type.USER_DENIED)
                } else {
                    browser.sendError(JsApiMethod.SHOW_ORDER_BOX, BridgeErrors.fromThrowable(e))
                    OrderFeedback(context).show(presenter.requireApp().isGame(), OrderFeedback.ButtonMode.NEGATIVE)
                }
            }))
    }

    /**
     * Fills the loading view's icon slot. When the splash feature is on and the app has a splash
     * URL, the loaded splash view replaces the placeholder. Otherwise an image view replaces it
     * and shows a bundled icon, the app's icon URL, or a placeholder resource, in that order.
     */
    private fun setupSplash(app: WebApiApplication, view: View) {
        val screen = app.getSplashScreen()
        val isSplashEnabled = SuperappBridges.features()?.splashScreen()?.isEnabled() == true
        val iconPlaceholder = view.findViewById<VKPlaceholderView>(R.id.icon_placeholder)
        // A blank splash URL falls through to the icon branch, like a missing splash screen.
        if (isSplashEnabled && screen != null && !screen.getUrl().isBlank()) {
            disposables.addDisposable(SuperappBridges.splashLoader().load(context, screen.getUrl()).firstOrError()
                .subscribe({ splash ->
                    iconPlaceholder.replaceWith(splash.getView())
                    val progress = view.findViewById<View>(R.id.progress)
                    // An animated splash plays and hides the progress bar; a static one keeps the
                    // progress bar visible.
                    if (screen.hasAnimation()) {
                        splash.play()
                        progress?.makeGone()
                    } else {
                        progress?.show()
                    }
                }, {
                    Toast.makeText(context, R.string.vk_apps_splash_loading_error, Toast.LENGTH_SHORT).show()
                }))
        } else {
            val imageController = SuperappBridges.images().factory().create(context)
            val imageView = imageController.getView()
            iconPlaceholder.replaceWith(imageView)
            // The icon is requested at 96 dp, and the same size picks the best-fitting icon URL.
            val iconSize = Screen.dp(96)
            val iconName = AppIcons.getIconName(app)
            val drawable = if (iconName != null) {
                SuperappBridges.icons().getIcon(iconName, iconSize, iconSize)
            } else {
                null
            }
            val iconUrl = app.getIcon().pickBySize(iconSize).getUrl()
            val padding = Screen.dp(12)
            // A bundled drawable fills the view with no padding; loaded or placeholder icons get
            // 12 dp padding on every side.
            if (drawable != null) {
                imageView.setPadding(0, 0, 0, 0)
                imageController.setDrawable(drawable)
            } else if (iconUrl.hasText()) {
                imageView.setPadding(padding, padding, padding, padding)
                imageController.load(
                    iconUrl,
                    ImageController.Params(14.0f, placeholderRes = R.drawable.vk_icon_placeholder_bg)
                )
            } else {
                imageView.setPadding(padding, padding, padding, padding)
                imageView.setBackgroundResource(R.drawable.vk_icon_placeholder_bg)
                imageController.loadRes(
                    if (presenter.isGame()) R.drawable.vk_icon_game_placeholder else R.drawable.vk_icon_app_placeholder,
                    ImageController.Params(tintColor = context.resolveColor(R.attr.vk_placeholder_icon_color))
                )
            }
        }
    }

    /**
     * Creates an order, then decides on the main thread what to show. A LOADED order that is
     * already paid is completed at once. A LOADED unpaid order opens the confirmation dialog. Any
     * other status opens the retry dialog. A null order answers USER_DENIED.
     */
    private fun createOrder(progressDialog: ProgressDialog, app: WebApiApplication, orderInfo: PurchaseBoxBridge.OrderInfo) {
        val request = PagedLoader(10, OrderRequest(app, orderInfo)).await()
        disposables.addDisposable(request
            .map { it.order }
            .subscribe({ order ->
                progressDialog.dismiss()
                if (order != null) {
                    // The dialogs are posted to the root container so they are created on the UI
                    // thread after the progress dialog has gone.
                    browserContainer?.post {
                        if (order.getStatus() == OrderStatus.LOADED) {
                            if (order.isAlreadyPaid()) {
                                // A missing confirm hash is sent as an empty string, with
                                // PaymentType.NULL because no payment step is taken.
                                completeOrder(PaymentType.NULL, app.getId(), order.getOrderId(), order.getConfirmHash() ?: "")
                            } else {
                                val confirmCallback = SubscriptionCallback(this, app, order)
                                OrderConfirmDialog(context, confirmCallback).show(
                                    OrderConfirmDialog.Item(
                                        order.getName() ?: "",
                                        order.getPhoto()?.getSize(72)?.getUrl(),
                                        order.getDescription(),
                                        order.getPrice()
                                    ),
                                    OrderConfirmDialog.Price(order.getBalance(), order.getCurrency())
                                )
                            }
                        } else {
                            // Retry shows the same progress dialog again and calls createOrder
                            // again with the same inputs, so each failed attempt can open a new
                            // retry dialog.
                            val retry = {
                                progressDialog.show()
                                createOrder(progressDialog, app, orderInfo)
                            }
                            OrderErrorDialog(context, OrderBoxListener(this, retry)).show()
                        }
                    }
                } else {
                    browser.sendErrorType(JsApiMethod.SHOW_ORDER_BOX, BridgeErrors.Type.USER_DENIED)
                }
            }, { e ->
                progressDialog.dismiss()
                browser.sendError(JsApiMethod.SHOW_ORDER_BOX, BridgeErrors.fromThrowable(e))
            }))
    }

    private fun loadUrl(url: String, force: Boolean) {
        var finalUrl = url
        if (presenter.isWebApp() && presenter.needsThemeParams()) {
            val isDark = SuperappBridges.themes().isDark()
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()
            if (uri.getQueryParam("lang") == null) {
                builder.appendQueryParameter("lang", LanguageResolver.getSupportedLanguage())
            }
            if (uri.getQueryParam("scheme") == null) {
                builder.appendQueryParameter("scheme", if (!isDark) "bright_light" else "space_gray")
            }
            if (uri.getQueryParam("appearance") == null) {
                builder.appendQueryParameter("appearance", if (!isDark) "light" else "dark")
            }
            finalUrl = builder.toString()
        }
        // Missing presenter headers are sent as an empty map.
        browser.loadUrl(finalUrl, force, presenter.getHeaders() ?: emptyMap())
    }

    /**
     * Runs a subscription-style order. The request's result is mapped to an order state. Waiting
     * reports UNKNOWN_ERROR and then drops out through the filter, which leaves an empty result
     * that sends nothing more. Confirmed opens the subscription dialog, whose confirm result
     * reaches subscribeOrderResult.
     */
    private fun startOrder(method: JsApiMethod, app: WebApiApplication, request: PagedSource<CreateSubscriptionItem>) {
        var dialog: ProgressDialog? = null
        // observeOn moves everything after the request onto the main thread, because the dialog
        // callbacks touch views.
        val createOrder: Observable<OrderResult> = request.await().observeOn(AndroidSchedulers.mainThread())
            .map { it.result }
            .doOnSuccess { state ->
                dialog?.dismiss()
                if (state is OrderState.Waiting) {
                    browser.sendErrorType(method, BridgeErrors.Type.UNKNOWN_ERROR)
                }
            }
            .filter { it is OrderState.Confirmed }
            .cast(OrderState.Confirmed::class.java)
            .flatMapObservable { confirmed -> showSubscriptionDialog(method, app, confirmed.getSubscriptionInfo()) }
            .doOnSubscribe {
                // The progress dialog is created in a posted runnable, so `dialog` is filled in
                // later and the dismiss calls use whatever is stored when they run.
                browserContainer?.post {
                    val progress = SuperappBridges.ui().createProgressDialog(false)
                    dialog = progress
                    progress?.show()
                }
            }
        // Errors dismiss the progress dialog. A success does not need to here, because doOnSuccess
        // already dismissed it.
        subscribeOrderResult(method, createOrder) { dialog?.dismiss() }
    }

    /**
     * Turns the outcome of a confirm-subscription call into a bridge reply. SUCCESS sends success
     * and any other result sends UNKNOWN_ERROR. Every error runs onError and passes the error to
     * the page; an API error with code 504 also shows a timeout dialog first.
     */
    private fun subscribeOrderResult(method: JsApiMethod, observable: Observable<OrderResult>, onError: () -> Unit) {
        val disposable = observable.subscribe({ result ->
            if (result == OrderResult.SUCCESS) {
                val json = JSONObject().put("success", true)
                browser.sendSuccess(method, json)
            } else {
                browser.sendErrorType(method, BridgeErrors.Type.UNKNOWN_ERROR)
            }
        }, { e ->
            if (e is VKApiExecutionException && e.code == 504) {
                ModalDialog.Builder(context)
                    .setIcon(R.drawable.vk_icon_error, R.attr.vk_accent)
                    .setTitle(R.string.vk_apps_order_timeout_title)
                    .setMessage(R.string.vk_apps_order_timeout_message)
                    .setNegativeButton(R.string.vk_apps_order_timeout_ok, {})
                    .show()
            }
            onError()
            browser.sendError(method, BridgeErrors.fromThrowable(e))
        })
        disposables.addDisposable(disposable)
    }

    /**
     * Reveals the loading view's console button only when the app model and loading view both
     * exist and either the app is in debug mode or the debugConsole feature is on.
     */
    internal fun showLoadingConsole() {
        val app = presenter.getApp() ?: return
        val loading = loadingView ?: return
        if (!app.isDebug()) {
            if (SuperappBridges.features()?.debugConsole()?.isEnabled() != true) {
                return
            }
        }
        loading.findViewById<View>(R.id.show_console).visibility = View.VISIBLE
    }

    /**
     * The error-view counterpart of showLoadingConsole, with the same conditions.
     */
    private fun showErrorConsole() {
        val app = presenter.getApp() ?: return
        val error = errorView ?: return
        if (!app.isDebug()) {
            if (SuperappBridges.features()?.debugConsole()?.isEnabled() != true) {
                return
            }
        }
        error.findViewById<View>(R.id.show_console).visibility = View.VISIBLE
    }

    /**
     * The same group is returned, now with the close button appended.
     */
    private fun addCloseButton(group: ViewGroup): ViewGroup {
        val closeView = ImageView(context)
        closeView.setImageResource(R.drawable.vk_icon_close)
        closeView.imageTintList = ColorStateList.valueOf(closeView.context.resolveColor(R.attr.vk_accent))
        closeView.onClick { presenter.getView().onCloseClicked() }
        // The close icon is wrapped in its own horizontal row before being added, so it takes its
        // own slot in the group rather than sharing the group's layout params.
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.addView(closeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        group.addView(layout)
        return group
    }

    /**
     * Wraps a content group with the action menu and may return a different root. A missing menu
     * view leaves the group unchanged. A slide layout receives the menu directly. An error view of
     * a web app gets only a close button. An overlay factory adds the menu over the content.
     * Otherwise a vertical layout stacks the menu above the content.
     */
    private fun addMenu(group: ViewGroup, isErrorView: Boolean): ViewGroup {
        var result = group
        // Reads as (not mini app and not error view) or menu disabled. For example, a plain web
        // page's content view returns unchanged, while its error view goes on to get a close
        // button.
        if (!presenter.isMiniApp() && !isErrorView || !callback.isMenuEnabled()) {
            return result
        }
        // A web app whose model has not loaded has no app to build the menu for, so only the close
        // button is added; this check comes before the requireApp call below.
        if (presenter.getApp() == null && presenter.isWebApp() && isErrorView) {
            return addCloseButton(result)
        }
        // menuView is recorded so applyMenuStatusBar and onAppUpdated can tell whether a menu
        // exists.
        val menu = actionMenuFactory.createMenuView() ?: return result
        val params = actionMenuFactory.createLayoutParams(presenter.requireApp())
        menuView = menu
        if (result is SlideBrowserContentLayout) {
            result.setMenuView(menu)
        } else if (presenter.isWebApp() && isErrorView) {
            result = addCloseButton(result)
        } else if (actionMenuFactory.isOverlay()) {
            result.addView(menu, params)
        } else {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.addView(menu)
            layout.addView(result, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            result = layout
        }
        return result
    }

    /**
     * Mini apps share through startShare with request code 105 and require a loaded app.
     * Everything else opens the app through openApp with request code 102 and may pass a null app.
     */
    private fun share(url: String, isInternal: Boolean) {
        if (presenter.isMiniApp()) {
            val app = presenter.requireApp()
            shareController.startShare(app, url, 105, isInternal)
        } else {
            val app = presenter.getApp()
            shareController.openApp(app, url, 102, isInternal)
        }
    }

    /**
     * Returns a Maybe that emits once if the user confirms and completes empty if the dialog is
     * dismissed; on a dismiss it also replies USER_DENIED to SHOW_SUBSCRIPTION_BOX. The dialog is
     * posted, so the caller subscribes before any button can fire.
     */
    private fun showSubscriptionConfirm(subscription: GameSubscription): Maybe<Unit> {
        val subject = PublishSubject.create<Unit>()
        browserContainer?.post {
            SubscriptionConfirmDialog(context, object : SubscriptionConfirmDialog.Callback {
                override fun onDismiss() {
                    browser.sendErrorType(JsApiMethod.SHOW_SUBSCRIPTION_BOX, BridgeErrors.Type.USER_DENIED)
                    subject.onComplete()
                }

                override fun onConfirm() {
                    subject.onNext(Unit)
                }
            }).show(subscription)
        }
        return subject.firstElement()
    }

    /**
     * Asks the API for a view URL built from the given URL and the app id; openApp uses it when
     * the presenter has no URL of its own.
     */
    private fun getEmbeddedUrl(url: String?): Observable<String> {
        val observable = SuperappBridges.api().app()
            .sendGetEmbeddedUrl(presenter.getAppId(), ViewUrlBuilder.build(url, presenter.getAppId(), null))
            .map { it.viewUrl }
        return observable
    }

    /**
     * Shows the subscription dialog and returns an Observable that confirms the subscription once
     * the dialog's subject emits. If no FragmentActivity is found, no dialog is shown, the subject
     * never emits and the Observable never emits.
     */
    private fun showSubscriptionDialog(
        method: JsApiMethod,
        app: WebApiApplication,
        info: WebSubscriptionInfo
    ): Observable<OrderResult> {
        // Cleared before showing, so a saved state does not keep a dialog from an earlier call.
        isSubscriptionDialogShown = false
        pendingSubscriptionInfo = null
        val subject = PublishSubject.create<Unit>()
        // Unwraps the context down to the hosting FragmentActivity, if any
        var baseContext = context
        while (baseContext !is FragmentActivity && baseContext is ContextWrapper) {
            baseContext = baseContext.baseContext
        }
        val activity = baseContext as? FragmentActivity
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            // The newSubscriptionDialog feature chooses the sheet, which has no apply action, over
            // the older dialog, which also gets an apply action that receives the info and method.
            if (SuperappBridges.features()?.newSubscriptionDialog()?.isEnabled() == true) {
                SubscriptionSheet.create(
                    app,
                    info,
                    CompleteAction(subject),
                    ShowSubscriptionBoxAction(this, subject)
                ).show("", fragmentManager)
            } else {
                SubscriptionDialog.create(
                    app,
                    info,
                    CompleteAction2(subject),
                    ShowSubscriptionBoxAction2(this, subject),
                    ApplySubscriptionAction(this, info, method)
                ).show("", fragmentManager)
            }
        }
        // Only the first emission counts. Its info is confirmed on the API with the order id and
        // the confirm hash, or an empty string when the hash is missing.
        val firstElement = subject.firstElement()
        val observable: Observable<OrderResult> = firstElement
            .map { _ -> info }
            .flatMapObservable { subscriptionInfo ->
                SuperappBridges.api().app().confirmSubscription(
                    app.getId(),
                    subscriptionInfo.orderId,
                    subscriptionInfo.confirmHash ?: ""
                )
            }
        return observable
    }

    /**
     * Calls the API and, once it succeeds, updates the app model and the menu toggle together so
     * they stay in step; errors are only logged.
     */
    private fun setMessagesAllowed(allow: Boolean) {
        val observable = SuperappBridges.api().app().allowMessages(presenter.requireApp().getId(), allow)
        disposables.add(observable.subscribe({ _ ->
            presenter.getApp()?.setMessagesAllowed(allow)
            actionMenu.setMessagesAllowed(allow)
        }, { e -> WebLogger.logError(e) }))
    }

    /**
     * When the controller is unlocked and the browser has a saved config, that config is applied
     * and saved again. Otherwise a fullscreen page gets the default color through
     * setStatusBarColor(0). If neither holds, the controller is reset; with no controller nothing
     * happens.
     */
    private fun restoreStatusBar() {
        val controller = presenter.getStatusBarController()
        val config = browser.getState().getStatusBarConfig()
        if (controller != null) {
            if (!controller.isLocked() && config != null || presenter.isFullscreen()) {
                if (!controller.isLocked() && config != null) {
                    controller.apply(config, true)
                } else {
                    setStatusBarColor(0)
                }
            } else {
                controller.reset()
            }
        }
    }

    /**
     * Debug apps, and all apps while the debugConsole feature is on, are reported as shown with a
     * console; a missing app model always gets the plain shown state.
     */
    private fun sendShownEvent() {
        val app = presenter.getApp()
        if (app != null) {
            if (app.isDebug()) {
                browser.sendVisibility(BrowserVisibility.shownWithConsole())
                return
            }
            if (SuperappBridges.features()?.debugConsole()?.isEnabled() == true) {
                browser.sendVisibility(BrowserVisibility.shownWithConsole())
                return
            }
        }
        browser.sendVisibility(BrowserVisibility.shown())
    }

    /**
     * Shared subscriber for the favorites calls: it shows progress, keeps the running flag and
     * closes the browser without reload on success. An API error with code -1 only shows a network
     * toast when toasts are wanted. Other errors tell the callback the app changed, and non-API
     * errors are logged.
     */
    private fun subscribeFavorites(observable: Observable<Boolean>, showToast: Boolean) {
        getDisposables().add(observable.withProgress(context)
            .doOnSubscribe { isFavoritesRequestRunning = true }
            .doOnTerminate { isFavoritesRequestRunning = false }
            .subscribe({ callback.close(false) }, { e ->
                val isApiError = e is VKApiExecutionException
                if (isApiError && (e as VKApiExecutionException).code == -1) {
                    if (showToast) {
                        SuperappBridges.ui().showToast(context.getString(R.string.vk_apps_common_network_error))
                    }
                } else {
                    if (!isApiError) {
                        WebLogger.logError(e)
                    }
                    callback.onAppChanged()
                }
            }))
    }

    /**
     * Does nothing in fullscreen. A color of 0 takes its style from the window background when
     * that is a plain color, and uses "light" otherwise; any other color takes its style from that
     * color. The navigation color always comes from the theme, and the config is applied without
     * being saved.
     */
    private fun setStatusBarColor(color: Int) {
        if (presenter.isFullscreen()) {
            return
        }
        val style = if (color == 0) {
            val drawable = context.resolveDrawable(android.R.attr.windowBackground)
            if (drawable is ColorDrawable) StatusBarController.styleFor(drawable.color) else "light"
        } else {
            StatusBarController.styleFor(color)
        }
        val navigationColor = context.resolveColor(R.attr.vk_navigation_bar_color)
        val config = StatusBarConfig(color, style, navigationColor)
        presenter.getStatusBarController()?.apply(config, false)
    }

    /**
     * Handles only events for this app. An event that names a method must also carry the request
     * id the browser holds for that method, and a matching event releases that request. For
     * example, an event for the same app with no method passes, while one whose request id is
     * stale is dropped.
     */
    private fun onBrowserEvent(event: BrowserEvent) {
        val method = event.getMethod()
        val isOwnEvent = presenter.getAppId() == event.getAppId() &&
            (method == null || event.getRequestId() == browser.getRequestId(method))
        if (!isOwnEvent) {
            return
        }
        if (method != null) {
            browser.releaseRequest(method)
        }
        if (event is StoryLoadedEvent) {
            // Story events with an empty request id are dropped after release and send nothing to
            // the page.
            if (event.getRequestId().length != 0) {
                val json = JSONObject()
                    .put("story_id", event.getStoryId())
                    .put("story_owner_id", event.getStoryOwnerId())
                browser.sendEvent(JsApiEvent.STORY_BOX_LOAD_FINISHED, json)
            }
        } else if (event is StoryErrorEvent) {
            if (event.getRequestId().length != 0) {
                browser.sendThrowable(JsApiMethod.SHOW_STORY_BOX, RuntimeException(event.getMessage()))
            }
        } else if (event is PayFormClosedEvent) {
            browser.sendErrorType(JsApiMethod.OPEN_PAY_FORM, BridgeErrors.Type.USER_DENIED)
        } else if (event is ArticleClosedEvent) {
            val json = JSONObject()
            json.put("payload", event.getPayload())
            browser.sendEvent(JsApiEvent.ARTICLE_CLOSED, json)
        } else if (event is PermissionsGrantedEvent) {
            val permissions = event.getPermissions()
            val json = JSONObject()
            json.put("permissions", JSONArray(permissions))
            browser.sendEvent(JsApiEvent.PERMISSION_GRANTED, json)
        }
    }

    /**
     * The request pages through the subscription-order source with the value 10 passed to
     * PagedLoader, and the reply goes out under SHOW_SUBSCRIPTION_BOX.
     */
    override fun createSubscriptionOrder(app: WebApiApplication, subscriptionId: Int) {
        val request = PagedLoader(10, SubscriptionOrderRequest(app, subscriptionId))
        startOrder(JsApiMethod.SHOW_SUBSCRIPTION_BOX, app, request)
    }

    /**
     * Replies to FLASH_GET_INFO with availability and a level of 1.0 or 0.0. A failed state check
     * counts as off, so a device with a flash but a failing check reports is_available true with
     * level 0.0.
     */
    override fun getFlashlightInfo() {
        val disposables = getDisposables()
        val single = FlashlightManager.INSTANCE.isFlashlightEnabled()
        val looper = Looper.myLooper()
        val scheduler = AndroidSchedulers.from(looper ?: Looper.getMainLooper())
        disposables.add(single.observeOn(scheduler).onErrorReturnItem(false).subscribe { isFlashlightEnabled ->
            val isAvailable = FlashlightManager.INSTANCE.hasFlash()
            val level = if (isAvailable && isFlashlightEnabled) 1.0 else 0.0
            val result = JSONObject().put("is_available", isAvailable).put("level", level)
            browser.sendSuccess(JsApiMethod.FLASH_GET_INFO, result)
        })
    }

    /**
     * Returns true only when the swipeToClose feature is on; then the browser state and the slide
     * layout, if present, both take the new value.
     */
    override fun setSwipeToCloseEnabled(enabled: Boolean): Boolean {
        var handled = false
        if (SuperappBridges.features()?.swipeToClose()?.isEnabled() == true) {
            browser.getState().setSlideEnabled(enabled)
            slideLayout?.setDraggable(enabled)
            handled = true
        }
        return handled
    }

    /**
     * Passes request code 111 in the identity context so the callback can route the result back.
     */
    override fun openIdentityCard(requestTypes: List<String>, identityCard: WebIdentityCardData, app: WebApiApplication) {
        val identityContext = WebIdentityContext(requestTypes, identityCard, app, 111)
        callback.openIdentity(identityContext)
    }

    override fun getActivity(): Activity? = context.toActivitySafe()

    /**
     * Loads the subscription, asks the user to confirm, then creates it. A dismissed dialog ends
     * the chain empty, because showSubscriptionConfirm has already replied USER_DENIED. A SUCCESS
     * status sends success and any other status sends UNKNOWN_ERROR.
     */
    override fun showGameSubscription(app: WebApiApplication, subscriptionId: Int) {
        disposables.addDisposable(SuperappBridges.api().app().getSubscription(app.getId(), subscriptionId)
            .flatMapMaybe { subscription -> showSubscriptionConfirm(subscription) }
            .flatMap { SuperappBridges.api().app().createSubscription(app.getId(), subscriptionId) }
            .subscribe({ status ->
                if (status == SubscriptionResult.Status.SUCCESS) {
                    val json = JSONObject().put("success", true)
                    browser.sendSuccess(JsApiMethod.SHOW_SUBSCRIPTION_BOX, json)
                } else {
                    browser.sendErrorType(JsApiMethod.SHOW_SUBSCRIPTION_BOX, BridgeErrors.Type.UNKNOWN_ERROR)
                }
            }, { e ->
                browser.sendError(JsApiMethod.SHOW_SUBSCRIPTION_BOX, BridgeErrors.fromThrowable(e))
            }))
    }

    override fun getDisposables(): CompositeDisposable = disposables

    override fun shareLink(url: String, title: String, comment: String?) {
        SuperappBridges.ui().share(url, title, comment)
    }

    override fun canLaunch(info: LaunchInfo): Boolean = super<BrowserView>.canLaunch(info)

    /**
     * Registers the listener only when the activity implements the result-host interface;
     * otherwise the call does nothing.
     */
    override fun addActivityResulter(activityResulter: ActivityResulter) {
        val host = getActivity() as? ActivityResulterHost
        host?.addActivityResultListener(activityResulter)
    }

    /**
     * Sets or clears the recommendation. On a true result the menu and model update and an
     * optional toast names the new state. onSuccess runs even when the result is false. Errors run
     * onError and are logged, and a code -1 error with toasts enabled shows a network toast.
     */
    override fun updateRecommendation(
        appId: Long,
        recommended: Boolean,
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)?,
        showToast: Boolean
    ) {
        disposables.add(SuperappBridges.api().app().setRecommended(appId, recommended).subscribe({ result ->
            if (result) {
                actionMenu.setRecommended(recommended)
                presenter.getApp()?.setRecommended(recommended)
                val messageId = if (recommended) R.string.vk_apps_app_recommended else R.string.vk_apps_app_not_recommended
                if (showToast) {
                    SuperappBridges.ui().showToast(context.getString(messageId))
                }
            }
            onSuccess?.invoke()
        }, { e ->
            if (e is VKApiExecutionException && e.code == -1 && showToast) {
                SuperappBridges.ui().showToast(context.getString(R.string.vk_apps_common_network_error))
            }
            onError?.invoke()
            WebLogger.logError(e)
        }))
    }

    /**
     * Replies to FLASH_SET_LEVEL with success only when the flashlight reports SUCCESS; a missing
     * permission goes to the given callback.
     */
    override fun setFlashlight(enable: Boolean, force: Boolean, noPermissionsCallback: () -> Unit) {
        toggleFlashlight(enable, force, {
            val result = JSONObject().put("result", true)
            browser.sendSuccess(JsApiMethod.FLASH_SET_LEVEL, result)
        }, noPermissionsCallback)
    }

    /**
     * Prefers the presenter's URL and falls back to the app model's web-view URL; it may return
     * null.
     */
    fun getAppUrl(): String? {
        var url = presenter.getUrl()
        if (url == null) {
            url = presenter.getApp()?.getWebViewUrl()
        }
        return url
    }

    override fun getUiEventListener(): (UiEvent) -> Unit = onUiEvent

    override fun isSameApp(appId: Long): Boolean = super<BrowserView>.isSameApp(appId)

    fun dismissActionMenu() {
        actionMenu.dismiss()
    }

    override fun shareUrl(url: String) {
        share(url, false)
    }

    /**
     * Tracks the open for every non-game, and for games only while the gamesUrl feature is on. A
     * null or empty app URL is replaced with the URL from getEmbeddedUrl before loading.
     */
    fun openApp(force: Boolean) {
        val shouldTrack = if (presenter.isGame()) {
            SuperappBridges.features()?.gamesUrl()?.isEnabled() ?: false
        } else {
            true
        }
        if (shouldTrack) {
            presenter.trackOpen()
        }
        val url = getAppUrl()
        if (url == null || url.length == 0) {
            // This subscription is not stored in `disposables`, so it is not ended when the view
            // is destroyed.
            getEmbeddedUrl(url).subscribeOnSuccess { loadUrl(it, force) }
        } else {
            loadUrl(url, force)
        }
    }

    override fun inviteFriends(app: WebApiApplication) {
        SuperappBridges.ui().showInviteFriends(app)
    }

    /**
     * Reloads the app model and closes the browser without reload on success; a failed load does
     * nothing.
     */
    override fun reloadApp() {
        loadApp({ callback.close(false) }, null)
    }

    /**
     * The commands controller always sees the result first. After that the browser takes any
     * request code it claims, code 101 goes to the file chooser, and everything else goes to the
     * result handler.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.getCommandsController()?.onActivityResult(requestCode, resultCode, data)
        val isOk = resultCode == Activity.RESULT_OK
        if (browser.canHandleResult(requestCode)) {
            browser.handleResult(requestCode, isOk, data)
        } else if (requestCode == 101) {
            browser.onFileChosen(isOk, data)
        } else {
            activityResultHandler?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The browser always gets the back press first. An expanded, slide-enabled layout then also
     * collapses and counts the press as handled, even when the browser did not.
     */
    fun onBackPressed(): Boolean {
        var handled = browser.onBackPressed()
        val layout = slideLayout
        if (layout != null && layout.isSlideEnabled() && layout.isExpanded()) {
            layout.collapse()
            handled = true
        }
        return handled
    }

    override fun copyToClipboard(text: String) {
        // The text is used as both the clip label and its content.
        val clipboard = context.getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        SuperappBridges.ui().showToast(context.getString(R.string.copy_toast_msg))
        dismissActionMenu()
    }

    /**
     * Asks for the leaderboard with a progress indicator. A non-empty list opens it only while an
     * activity can be found, and replies success from the leaderboard's first callback. The second
     * callback opens the invite screen. An empty list or a missing activity replies
     * INVALID_PARAMS.
     */
    override fun showLeaderboard(app: WebApiApplication, userResult: Int, global: Int) {
        getDisposables().add(SuperappBridges.api().app().getLeaderboard(app.getId(), global, userResult)
            .withProgress(context.toActivitySafe())
            .subscribe({ list ->
                if (!list.isEmpty() && context.toActivitySafe() != null) {
                    val data = WebLeaderboardData(app, list.toArrayList(), userResult)
                    SuperappBridges.ui().showLeaderboard(data, {
                        val result = JSONObject().put("success", true)
                        browser.sendSuccess(JsApiMethod.SHOW_LEADER_BOARD_BOX, result)
                    }, {
                        inviteFriends(app)
                    })
                } else {
                    browser.sendErrorType(JsApiMethod.SHOW_LEADER_BOARD_BOX, BridgeErrors.Type.INVALID_PARAMS)
                }
            }, { e ->
                browser.sendError(JsApiMethod.SHOW_LEADER_BOARD_BOX, BridgeErrors.fromThrowable(e))
            }))
    }

    /**
     * Builds the helpers that later callbacks depend on: the result handler, the event-bus
     * subscription, the real menu for mini apps, the shortcut controller and the visibility
     * tracker. When the menu is enabled it also loads the app and copies its flags into the menu
     * before sending the shown event.
     */
    fun onCreate() {
        activityResultHandler = BrowserActivityResultHandler(
            context, browser, presenter.getAppId(), callback, shareController
        )
        eventDisposables.add(SharedSubject.getInstance().asObservable().ofType(BrowserEvent::class.java).subscribe { onBrowserEvent(it) })
        if (presenter.isMiniApp()) {
            actionMenu = actionMenuFactory.createMenu()
        }
        val host = object : ShortcutController.Host {
            override fun getHostDisposables(): CompositeDisposable = disposables

            override fun getActivity(): Activity? = context.toActivitySafe()
        }
        shortcutController = ShortcutController(host, presenter, browser)
        visibilityTracker = VisibilityTracker(browser, presenter)
        if (callback.isMenuEnabled()) {
            loadApp({ app ->
                actionMenu.setFavorite(app.isFavorite())
                actionMenu.setAddedToProfile(app.isAddedToProfile())
                actionMenu.setMessagesAllowed(app.isMessagesAllowed())
                actionMenu.setRecommended(app.isRecommended())
                sendShownEvent()
                if (showConsoleOnLoad) {
                    showLoadingConsole()
                }
                // Runs on every successful load; it does nothing until createErrorView has set
                // errorView.
                showErrorConsole()
            }, null)
        }
    }

    override fun setRecommended(appId: Long, recommended: Boolean) {
        updateRecommendation(appId, recommended)
    }

    /**
     * Creates and shows the progress dialog on the main thread before starting the order request,
     * which dismisses the dialog itself.
     */
    override fun showOrderBox(app: WebApiApplication, orderInfo: PurchaseBoxBridge.OrderInfo) {
        Single.fromCallable<ProgressDialog> { SuperappBridges.ui().createProgressDialog(false) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dialog ->
                dialog.show()
                createOrder(dialog, app, orderInfo)
            }
    }

    /**
     * Builds the root frame with the browser's view as its first child. When the browser returns
     * no view, an error view without retry takes its place. It reopens a subscription dialog saved
     * in the state bundle, and returns the root, wrapped by addMenu when withMenu is true.
     */
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        isRestored: Boolean = false,
        withMenu: Boolean = true
    ): View {
        val state = browser.getState()
        // A restored state resumes visibility tracking at once and keeps the earlier shown flag,
        // so onPause will not drop the cache for a page already shown.
        if (state.isRestored()) {
            visibilityTracker?.start()
            if (state.wasShown()) {
                wasShown = true
            }
        }
        val rootView = inflater.inflate(R.layout.vk_browser_view, container, false) as FrameLayout
        val root: ViewGroup = rootView
        val webContainer = rootView.findViewById<FrameLayout>(R.id.browser_container)
        val viewListener = BrowserViewListener(webContainer, this)
        var browserView = browser.createView(webContainer, savedInstanceState, viewListener)
        // The fallback error view gets an empty retry action and its retry button hidden, because
        // there is no browser view to retry.
        if (browserView == null) {
            SuperappBridges.debug()
            browserView = createErrorView(inflater, container, {})
            val retryView = browserView.findViewById<View>(R.id.vk_apps_error_retry)
            if (retryView != null) {
                retryView.makeGone()
            }
        }
        // Reads the keys written by onSaveInstanceState. Both the info and a method of the right
        // type must be present, and requireApp assumes the app model is still loaded.
        if (savedInstanceState != null) {
            val info = savedInstanceState.getParcelable<WebSubscriptionInfo>("show_subscription_dialog")
            val method = savedInstanceState.getSerializable("show_subscription_method_type")
            if (info != null && method is JsApiMethod) {
                subscribeOrderResult(method, showSubscriptionDialog(method, presenter.requireApp(), info)) {}
            }
        }
        // A view still attached to an old parent is detached first, because addView would fail
        // otherwise. The case is reported with the parent, app id, lifecycle state and cache flag.
        val parent = browserView.parent as? ViewGroup
        if (parent != null) {
            parent.removeView(browserView)
            val hostContext = context
            val lifecycleState = if (hostContext is LifecycleOwner) {
                hostContext.lifecycle.currentState.toString()
            } else {
                "Unknown"
            }
            val fromCache = browser.getState().isFromCache()
            SuperappBridges.analytics().trackEvent(
                "BrowserViewNotDetached",
                mapOf(
                    "parent" to parent.describe(),
                    "appId" to presenter.getAppId().toString(),
                    "lifecycleState" to lifecycleState,
                    "fromCache" to fromCache.toString()
                )
            )
        }
        // Index 0 puts the browser's view beneath every other child of the root frame.
        rootView.addView(browserView, 0)
        val currentState = browser.getState()
        // Fades in over 150 ms only for a restored page that was never shown and is not
        // fullscreen.
        if (currentState.isRestored() && !currentState.wasShown() && !presenter.isFullscreen()) {
            browserView.fadeIn(150L, interpolator = LinearInterpolator())
        }
        browserContainer = root
        return if (withMenu) addMenu(root, false) else root
    }

    /**
     * On success the model and the menu both mark the app as added; the failure callback does
     * nothing.
     */
    override fun addToProfile() {
        SuperappBridges.ui().addToProfile(context, AppProfileRequest(presenter.requireApp(), 0), { _, _ ->
            presenter.getApp()?.setAddedToProfile(true)
            actionMenu.setAddedToProfile(true)
        }, {})
    }

    override fun sendPayload(groupId: Long, userId: Long, payload: String) {
        // The server time is divided by 1000, which turns milliseconds into whole seconds. A false
        // result is sent with a null throwable, and an error is sent with the error itself.
        val timestamp = SuperappBridges.api().serverTimeMillis() / 1000
        getDisposables().add(SuperappBridges.api().payloads().send(groupId, userId, payload, timestamp)
            .subscribe({ sent ->
                if (sent) {
                    val json = JSONObject()
                    json.put("result", true)
                    browser.sendSuccess(JsApiMethod.SEND_PAYLOAD, json)
                } else {
                    browser.sendThrowable(JsApiMethod.SEND_PAYLOAD, null)
                }
            }, { e ->
                browser.sendThrowable(JsApiMethod.SEND_PAYLOAD, e)
            }))
    }

    override fun openUrl(url: String) {
        callback.openUrl(url)
        actionMenu.dismiss()
    }

    /**
     * Asks for confirmation first. Confirming sets the recommendation with the given success and
     * error actions, and the negative button and cancelling both reply USER_DENIED to
     * RECOMMEND_APP.
     */
    override fun recommendApp() {
        ModalDialog.Builder(context)
            .setIcon(R.drawable.vk_icon_recommend, R.attr.vk_accent)
            .setTitle(R.string.vk_apps_recommend_title)
            .setMessage(R.string.vk_apps_recommend_message)
            .setPositiveButton(R.string.vk_apps_recommend_action) {
                updateRecommendation(
                    presenter.getAppId(),
                    true,
                    RecommendAppAction(this),
                    RecommendErrorAction(this)
                )
            }
            .setNegativeButton(R.string.vk_apps_cancel_request) {
                browser.sendErrorType(JsApiMethod.RECOMMEND_APP, BridgeErrors.Type.USER_DENIED)
            }
            .setOnCancelListener {
                browser.sendErrorType(JsApiMethod.RECOMMEND_APP, BridgeErrors.Type.USER_DENIED)
            }
            .show()
    }

    override fun showShortcutPrompt(source: ShortcutPrompt.Source) {
        shortcutController?.showPrompt(source)
    }

    /**
     * Inflates the error layout, optionally wrapped by addMenu, and wires retry to the given
     * action. It shows the brand logo only for mini apps and shows the console button under the
     * same rule as showErrorConsole. The result is stored as errorView.
     */
    fun createErrorView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        onRetryClickListener: () -> Unit,
        withMenu: Boolean = true
    ): View {
        val isGame = presenter.isGame()
        // A game's container loses its padding only when the menu is added.
        if (isGame && withMenu && container != null) {
            container.setPadding(0, 0, 0, 0)
        }
        var errorGroup: ViewGroup = inflater.inflate(R.layout.vk_apps_error, container, false) as FrameLayout
        if (withMenu) {
            errorGroup = addMenu(errorGroup, true)
        }
        val retryView = errorGroup.findViewById<TextView>(R.id.vk_apps_error_retry)
        val errorBottomImage = errorGroup.findViewById<ImageView>(R.id.error_bottom_image)
        retryView.setOnClickListener { onRetryClickListener() }
        if (presenter.isMiniApp()) {
            errorBottomImage.setImageResource(
                if (presenter.requireApp().isGame()) R.drawable.vk_logo_games else R.drawable.vk_logo_apps
            )
            errorBottomImage.show()
        } else {
            errorBottomImage.makeGone()
        }
        val showConsole = errorGroup.findViewById<View>(R.id.show_console)
        val app = presenter.getApp()
        // Restates the console rule: a debug app always shows the button, and a non-debug app
        // shows it only while the debugConsole feature is on.
        if (!(app != null && app.isDebug())) {
            if (SuperappBridges.features()?.debugConsole()?.isEnabled() == true) {
                showConsole.show()
            }
        } else {
            showConsole.show()
        }
        if (showConsole != null) {
            val errorContainer = errorGroup
            // The console button hides the loading and error views, shows the content and forces a
            // reload.
            showConsole.setOnClickListener {
                loadingView?.hide()
                errorContainer.hide()
                browserContainer?.show()
                rootContainer?.show()
                presenter.reload(true)
            }
        }
        errorView = errorGroup
        return errorGroup
    }

    override fun shareApp(webApp: WebApiApplication) {
        SuperappBridges.ui().shareApp(
            context,
            webApp,
            AppLink(webApp.getWebViewUrl() ?: "", "https://" + Hosts.getHost() + "/app" + webApp.getId()),
            "mini_apps_action_menu"
        )
        actionMenu.dismiss()
    }

    override fun addToCommunity() {
        loadAdminGroups()
    }

    /**
     * A true result replies success with a toast and a false one USER_DENIED, and the menu toggle
     * follows the result. An app that is not installed is reloaded afterwards.
     */
    override fun allowNotifications() {
        getDisposables().add(SuperappBridges.api().notifications().allow(presenter.getAppId())
            .subscribe({ isSuccess ->
                if (isSuccess) {
                    browser.sendSuccess(JsApiMethod.ALLOW_NOTIFICATIONS, JsApiResults.successResult())
                    SuperappBridges.ui().showToast(context.getString(R.string.vk_apps_mini_notifications_allowed))
                } else {
                    browser.sendErrorType(JsApiMethod.ALLOW_NOTIFICATIONS, BridgeErrors.Type.USER_DENIED)
                }
                actionMenu.setNotificationsAllowed(isSuccess)
                if (!presenter.requireApp().isInstalled()) {
                    reloadApp()
                }
            }, { e ->
                browser.sendThrowable(JsApiMethod.ALLOW_NOTIFICATIONS, e)
            }))
    }

    /**
     * Marks the pause as caused by the menu, which resumeApp clears, and tells the page it is
     * hidden.
     */
    override fun pauseApp() {
        browser.getState().setPausedByMenu(true)
        browser.sendVisibility(BrowserVisibility.hidden())
    }

    /**
     * Item orders go through the same startOrder path and reply under SHOW_SUBSCRIPTION_BOX too.
     */
    override fun createItemOrder(app: WebApiApplication, item: String) {
        val request = PagedLoader(10, ItemOrderRequest(app, item))
        startOrder(JsApiMethod.SHOW_SUBSCRIPTION_BOX, app, request)
    }

    /**
     * Opens only the first article, so the list must not be empty; articles[0] throws on an empty
     * list.
     */
    override fun openArticle(articles: List<Article>): Completable {
        return SuperappBridges.ui().openArticle(articles[0], true)
    }

    /**
     * Applies and saves the menu factory's status-bar color only when not fullscreen and a menu
     * view exists; a null factory color leaves the bar unchanged.
     */
    fun applyMenuStatusBar() {
        if (!presenter.isFullscreen() && menuView != null) {
            val color = actionMenuFactory.getStatusBarColor()
            if (color != null) {
                val style = StatusBarController.styleFor(color)
                val navigationColor = context.resolveColor(R.attr.vk_navigation_bar_color)
                val config = StatusBarConfig(color, style, navigationColor)
                presenter.getStatusBarController()?.apply(config, true)
            }
        }
    }

    /**
     * Without an app model it returns a bare 50 dp spinner. Mini apps get the game loading layout
     * with splash, background and tinted logo and progress. Other apps get the plain app loading
     * layout. For both layouts it wires the console button, toolbar picture and connect controller
     * and stores the result as loadingView.
     */
    fun createLoadingView(inflater: LayoutInflater, container: ViewGroup?): View {
        if (presenter.getApp() == null) {
            val progressBar = ProgressBar(context)
            progressBar.isIndeterminate = true
            progressBar.indeterminateTintList = ColorStateList.valueOf(context.resolveColor(R.attr.vk_progress_color))
            progressBar.indeterminateTintMode = PorterDuff.Mode.SRC_IN
            val params = FrameLayout.LayoutParams(Screen.dp(50), Screen.dp(50), Gravity.CENTER)
            val layout = FrameLayout(context)
            layout.addView(progressBar, params)
            return layout
        }
        val loading: ViewGroup
        if (presenter.isMiniApp()) {
            val app = presenter.requireApp()
            loading = inflater.inflate(R.layout.vk_game_loading, container, false) as ViewGroup
            setupSplash(app, loading)
            val backgroundColor = AppIcons.getBackgroundColor(app)
            // A null background color keeps the layout's own background and makes the tint come
            // from the theme attribute.
            if (backgroundColor != null) {
                loading.setBackgroundColor(backgroundColor)
            }
            // Semi-transparent black on light backgrounds, semi-transparent white on dark ones
            val tintColor = if (backgroundColor != null && backgroundColor != -1) {
                if (ColorUtils.isLightColor(backgroundColor)) 1526726656 else 1543503871
            } else {
                context.resolveColor(R.attr.vk_loading_logo_color)
            }
            loadingBottomImage = loading.findViewById(R.id.loading_bottom_image)
            val logoRes = if (app.isGame()) R.drawable.vk_logo_games else R.drawable.vk_logo_apps
            loadingBottomImage?.setImageResource(logoRes)
            loadingBottomImage?.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            val indeterminateDrawable = loading.findViewById<ProgressBar>(R.id.progress).indeterminateDrawable
            indeterminateDrawable.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        } else {
            loading = inflater.inflate(R.layout.vk_app_loading, container, false) as ViewGroup
        }
        // The console button works like the one on the error view: it hides the loading and error
        // views, shows the content and forces a reload.
        val consoleView = loading.findViewById<View>(R.id.show_console)
        if (consoleView != null) {
            val loadingGroup = loading
            consoleView.setOnClickListener {
                loadingGroup.hide()
                errorView?.hide()
                browserContainer?.show()
                rootContainer?.show()
                presenter.reload(true)
            }
        }
        loading.findViewById<VkAuthToolbar>(R.id.toolbar).setPicture(ToolbarPictures.create(context))
        val progressBar = loading.findViewById<ProgressBar>(R.id.progress)
        val torvaViaView = loading.findViewById<View>(R.id.vk_connect_view)
        connectController = ConnectViewController(torvaViaView, presenter, this)
        loadingView = loading
        return loading
    }

    /**
     * The forced cache drop is queued before closing, so it runs in onDestroy after the browser is
     * destroyed.
     */
    override fun clearCache() {
        onCloseActions.add { dropCache(true) }
        callback.close(true)
        SuperappBridges.ui().showToast(context.getString(R.string.vk_apps_cache_has_been_cleared))
    }

    /**
     * Games take their color from the menu; everything else gets the default color through
     * setStatusBarColor(0).
     */
    fun applyStatusBar() {
        if (presenter.isGame()) {
            applyMenuStatusBar()
        } else {
            setStatusBarColor(0)
        }
    }

    /**
     * Releases what is tied to the view: the shortcut controller, the event-bus subscription, the
     * console reveal and the auth listener. API subscriptions in `disposables` live on until
     * onDestroy.
     */
    fun onDestroyView() {
        shortcutController?.release()
        eventDisposables.dispose()
        consoleDisposable?.dispose()
        AuthLib.INSTANCE.removeCallback(authListener)
    }

    override fun openSettings() {
        SuperappBridges.ui().openSettings(context)
        actionMenu.dismiss()
    }

    /**
     * Skipped when the presenter forbids changes. With no app model, or in fullscreen, the default
     * color is used; otherwise the app's background color is used, or 0 when it has none.
     */
    fun applyAppStatusBar() {
        if (!presenter.canChangeStatusBar()) {
            return
        }
        val app = presenter.getApp()
        if (app == null) {
            setStatusBarColor(0)
            return
        }
        val color = AppIcons.getBackgroundColor(app)
        if (presenter.isFullscreen()) {
            setStatusBarColor(0)
        } else {
            setStatusBarColor(color ?: 0)
        }
    }

    /**
     * Teardown order matters: close listeners and queued close actions run while the browser still
     * exists, then the controllers are released and the browser is destroyed. After that
     * `disposables` is disposed, the web view is detached from the root, and view references are
     * cleared.
     */
    fun onDestroy() {
        // Close listeners are told only when the app id is not -1.
        if (presenter.getAppId() != -1L) {
            for (listener in presenter.getCloseListeners()) {
                listener.onClose(presenter.getAppId())
            }
        }
        val actions = onCloseActions
        // onCloseActions is an ArrayList, which is RandomAccess, so the index loop runs the
        // actions in the order they were queued.
        if (actions is RandomAccess) {
            for (index in 0 until actions.size) {
                actions[index]()
            }
        } else {
            for (action in actions) {
                action()
            }
        }
        onCloseActions.clear()
        connectController?.release()
        connectController = null
        visibilityTracker?.stop()
        presenter.getCommandsController()?.release()
        presenter.setCommandsController(null)
        browser.destroy()
        activityResultHandler?.release()
        disposables.dispose()
        toggleFlashlight(false)
        val webView = browser.getState().getView()
        if (webView != null) {
            browserContainer?.removeView(webView)
        }
        loadingView = null
        slideLayout = null
        snackbar?.dismiss()
        snackbar = null
        loadingBottomImage = null
    }

    override fun allowMessages() {
        setMessagesAllowed(true)
    }

    /**
     * Marks the page as shown. Once the presenter reports it is loaded, the state URL is reset to
     * the app URL when a reload was asked for, and the shortcut controller and page are told the
     * page is shown.
     */
    fun onPageLoaded(reloadUrl: Boolean) {
        var shouldReload = reloadUrl
        wasShown = true
        if (presenter.isLoaded()) {
            val isGame = presenter.isGame()
            // The nested checks work out to one rule: a game while the gamesUrl feature is off
            // always resets the URL. For example, a game with the feature off and reloadUrl false
            // still resets it.
            if (!(isGame && SuperappBridges.features()?.gamesUrl()?.isEnabled() == true)) {
                if (presenter.isGame()) {
                    val isEnabled = SuperappBridges.features()?.gamesUrl()?.isEnabled() ?: false
                    if (!isEnabled) {
                        shouldReload = true
                    }
                }
            }
            if (shouldReload) {
                browser.getState().setUrl(getAppUrl())
            }
            shortcutController?.onPageLoaded()
            sendShownEvent()
        }
    }

    override fun openActionMenu() {
        showActionMenu()
    }

    /**
     * Stops tracking for mini apps, closes the menu, pauses the browser and turns the flashlight
     * off. It drops the cache, without forcing it, when the page was never shown or a reload is
     * pending.
     */
    fun onPause() {
        if (presenter.isMiniApp()) {
            visibilityTracker?.stop()
        }
        shortcutController?.onPause()
        actionMenu.dismiss()
        if (pauseOnStop) {
            browser.pause()
        }
        toggleFlashlight(false)
        if (!wasShown || presenter.isReloadRequested()) {
            dropCache(false)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        presenter.getCommandsController()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The shortcut controller may step in before closing. Its continuation collapses an expanded
     * slide layout if there is one and closes the browser with reload otherwise.
     */
    override fun closeApp() {
        shortcutController?.close {
            val layout = slideLayout
            if (layout != null && layout.isSlideEnabled() && layout.isExpanded()) {
                layout.collapse()
            } else {
                callback.close(true)
            }
        }
    }

    override fun onCloseClicked() {
        closeApp()
    }

    /**
     * restoreStatusBar runs once now and once more after the next layout pass, so a value set
     * while the view was attaching is applied again.
     */
    fun onResume() {
        browser.resume()
        visibilityTracker?.start()
        shortcutController?.onResume()
        restoreStatusBar()
        browserContainer?.post { restoreStatusBar() }
    }

    override fun shareUrlInternally(url: String) {
        share(url, true)
    }

    /**
     * Runs only when the context itself is a FragmentActivity, without unwrapping. Already allowed
     * replies success at once. Otherwise, if the browser can still handle ALLOW_NOTIFICATIONS, it
     * shows the permission prompt and tracks that it was shown.
     */
    override fun checkNotifications() {
        if (context !is FragmentActivity) {
            return
        }
        disposables.add(SuperappBridges.api().notifications().isAllowed(presenter.getAppId())
            .subscribe({ isAllowed ->
                if (isAllowed) {
                    browser.sendSuccess(JsApiMethod.ALLOW_NOTIFICATIONS, JsApiResults.successResult())
                } else {
                    if (!browser.canHandleMethod(JsApiMethod.ALLOW_NOTIFICATIONS)) {
                        return@subscribe
                    }
                    SuperappBridges.ui().showPermissionPrompt(
                        app.superapp.api.DialogRequest.Permission.Notifications,
                        NotificationPermissionListener(this)
                    )
                    presenter.getAnalytics()?.track("allow_notifications", "show")
                }
            }, { e ->
                browser.sendThrowable(JsApiMethod.ALLOW_NOTIFICATIONS, e)
            }))
    }

    /**
     * Saves the browser state, and saves the subscription dialog's info and method only while that
     * dialog is flagged as shown; onCreateView reads the same two keys.
     */
    fun onSaveInstanceState(outState: Bundle) {
        browser.saveState(outState)
        if (isSubscriptionDialogShown) {
            val info = pendingSubscriptionInfo
            if (info != null) {
                outState.putParcelable("show_subscription_dialog", info)
            }
            val method = pendingSubscriptionMethod
            if (method != null) {
                outState.putSerializable("show_subscription_method_type", method)
            }
        }
    }

    override fun resumeApp() {
        browser.getState().setPausedByMenu(false)
        browser.sendVisibility(BrowserVisibility.shown())
    }

    /**
     * The mirror of allowNotifications: success replies and shows a toast, and the menu toggle is
     * set to the opposite of the result. There is no app reload.
     */
    override fun denyNotifications() {
        getDisposables().add(SuperappBridges.api().notifications().deny(presenter.getAppId())
            .subscribe({ isSuccess ->
                if (isSuccess) {
                    browser.sendSuccess(JsApiMethod.DENY_NOTIFICATIONS, JsApiResults.successResult())
                    SuperappBridges.ui().showToast(context.getString(R.string.vk_apps_mini_notifications_denied))
                } else {
                    browser.sendErrorType(JsApiMethod.DENY_NOTIFICATIONS, BridgeErrors.Type.USER_DENIED)
                }
                actionMenu.setNotificationsAllowed(!isSuccess)
            }, { e ->
                browser.sendThrowable(JsApiMethod.DENY_NOTIFICATIONS, e)
            }))
    }

    /**
     * Gives the presenter its controllers, then listens to status-bar changes: every change
     * reaches the callback, and only changes flagged to be saved are stored in the browser state.
     * It also registers the auth listener, which onDestroyView removes.
     */
    fun onAttach() {
        presenter.setStatusBarController(statusBarController)
        presenter.setCommandsController(commandsController)
        presenter.getStatusBarController()?.setListener(object : StatusBarController.Listener {
            override fun onChanged(config: StatusBarConfig, save: Boolean) {
                callback.onStatusBarChanged(config)
                if (save) {
                    browser.getState().setStatusBarConfig(config)
                }
            }
        })
        val analytics = presenter.getAnalytics()
        if (analytics != null) {
            // The analytics subscription joins `disposables`, so it ends in onDestroy.
            disposables.add(analytics.disposable())
            presenter.getCommandsController()?.setAnalytics(analytics)
        }
        AuthLib.INSTANCE.addCallback(authListener)
    }

    /**
     * Shows a confirmation dialog with game or app wording and the app title in the message. The
     * delete button carries its own string resource id as its button id, which is how
     * onButtonClick tells it apart from cancel.
     */
    override fun removeApp() {
        val titles = if (presenter.isGame()) {
            R.string.vk_apps_game_remove_title to R.string.vk_apps_game_remove_message
        } else {
            R.string.vk_apps_app_remove_title to R.string.vk_apps_app_remove_message
        }
        val removeTitleId = titles.first
        val removeMessageId = titles.second
        val router = SuperappBridges.ui()
        val title = context.getString(removeTitleId)
        val message = context.getString(removeMessageId, presenter.requireApp().getTitle())
        val type = WebDialog.Type.CONFIRMATION
        val deleteId = R.string.vk_apps_delete
        val deleteText = context.getString(deleteId)
        val deleteButton = WebDialog.Button(deleteText, deleteId)
        val cancelText = context.getString(R.string.cancel)
        val cancelButton = WebDialog.Button(cancelText)
        router.showDialog(
            WebDialog.Data(title, message, type, deleteButton, cancelButton),
            object : UiRouter.DialogListener {
                override fun onButtonClick(button: WebDialog.Button) {
                    if (button.getId() == R.string.vk_apps_delete) {
                        deleteApp()
                    }
                }

                override fun onDismiss() {
                    super.onDismiss()
                }
            }
        )
    }

    /**
     * An empty selection replies USER_DENIED without a request. Otherwise each user becomes a JSON
     * object with id, sex (1 for female, 0 otherwise), names and a photo_200 URL, which is null
     * when no 200-wide image exists. Any error replies UNKNOWN_ERROR.
     */
    fun sendFriends(userIds: List<UserId>) {
        if (userIds.isEmpty()) {
            browser.sendErrorType(JsApiMethod.GET_FRIENDS, BridgeErrors.Type.USER_DENIED)
            return
        }
        val disposable = SuperappBridges.api().users().getUsers(presenter.getAppId(), userIds)
            .subscribe({ users ->
                val items = users.map { user ->
                    val json = JSONObject()
                        .put("id", user.id)
                        .put("sex", if (user.isFemale) 1 else 0)
                        .put("last_name", user.lastName)
                        .put("first_name", user.firstName)
                    val size = user.photo.getImageByWidth(200)
                    json.put("photo_200", size?.getUrl())
                }
                val array = JSONArray()
                for (item in items) {
                    array.put(item)
                }
                val result = JSONObject()
                result.put("users", array)
                browser.sendSuccess(JsApiMethod.GET_FRIENDS, result)
            }, {
                browser.sendErrorType(JsApiMethod.GET_FRIENDS, BridgeErrors.Type.UNKNOWN_ERROR)
            })
        disposable.addTo(getDisposables())
    }

    /**
     * Any open snackbar is dismissed first so it does not cover the menu.
     */
    fun showActionMenu() {
        snackbar?.dismiss()
        snackbar = null
        actionMenu.show(context, "mini_app_options", SuperappBridges.appearance().menuStyle(SuperappBridges.themes()))
    }

    /**
     * Results are shown as plain toasts instead of bridge replies, because the request comes from
     * the action menu.
     */
    override fun removeFromProfile() {
        disposables.add(SuperappBridges.api().app().removeFromProfile(presenter.requireApp().getMenuItemId())
            .subscribe({ _ ->
                presenter.getApp()?.setAddedToProfile(false)
                actionMenu.setAddedToProfile(false)
                Toast.makeText(context, context.getString(R.string.vk_apps_removed_from_profile), Toast.LENGTH_SHORT).show()
            }, {
                Toast.makeText(context, context.getString(R.string.vk_apps_remove_from_profile_error), Toast.LENGTH_SHORT).show()
            }))
    }

    fun setCallbackHolder(callback: CallbackHolder) {
        callbackHolder = callback
    }

    override fun onDenyNotificationsClicked() {
        denyNotifications()
    }

    /**
     * The work is moved to the UI thread because it touches the menu view; the badge count is read
     * from the presenter's app model, not from the given app.
     */
    override fun onAppUpdated(app: WebApiApplication) {
        runOnUiThread {
            callbackHolder?.onBadgeChanged(presenter.requireApp().getBadgeCount())
            shortcutController?.onAppUpdated()
            val menu = menuView
            if (menu != null) {
                actionMenuFactory.update(app, menu)
            }
        }
    }

    /**
     * Clears the holder whatever the argument is.
     */
    fun removeCallbackHolder(callback: CallbackHolder) {
        callbackHolder = null
    }

    override fun onAddToFavoritesClicked() {
        addToFavorites()
    }

    override fun addShortcut() {
        showShortcutPrompt(ShortcutPrompt.Source.ACTION_MENU)
    }

    override fun removeActivityResulter(activityResulter: ActivityResulter) {
        val host = getActivity() as? ActivityResulterHost
        host?.removeActivityResultListener(activityResulter)
    }

    override fun reportApp() {
        SuperappBridges.ui().reportApp(presenter.getAppId())
        actionMenu.dismiss()
    }

    override fun showShortcutHint() {
        shortcutController?.showMenuShortcut()
    }

    fun dropCache(force: Boolean) {
        browser.dropCache(force)
    }

    override fun openSupport() {
        SuperappBridges.ui().openSupport(context)
        actionMenu.dismiss()
    }

    /**
     * An app that is already a favorite replies success at once. Otherwise, if the browser can
     * take the request, a confirmation sheet opens with game or app wording. Adding starts the
     * request and replies success without waiting for it, and declining or cancelling fails the
     * AddToFavorites event.
     */
    override fun suggestAddToFavorites() {
        if (presenter.isFavorite()) {
            browser.sendEventSuccess(EventType.AddToFavorites, SuccessEvent(data = SuccessEvent.Data(true)))
            return
        }
        val check = AddToFavoritesCheck()
        if (!browser.canHandle(check)) {
            return
        }
        val title: String
        val subtitle: String
        if (presenter.isGame()) {
            title = context.getString(R.string.vk_apps_game_add_to_menu_title, presenter.requireApp().getTitle())
            subtitle = context.getString(R.string.vk_apps_game_add_to_menu_subtitle)
        } else {
            title = context.getString(R.string.vk_apps_add_vkapp_to_favorite)
            subtitle = context.getString(R.string.vk_apps_add_vkapp_to_favorite_suggestion)
        }
        val builder = ConfirmationSheet.Builder()
        builder.setTag("VkBrowserView.addToFavorites")
        builder.setIcon(R.drawable.vk_icon_favorite)
        builder.setTitle(title)
        builder.setSubtitle(subtitle)
        val addText = context.getString(R.string.vk_apps_add)
        builder.setPositiveButton(addText, object : ConfirmationSheet.OnClick {
            override fun onClick() {
                addToFavorites()
                browser.sendEventSuccess(EventType.AddToFavorites, SuccessEvent(data = SuccessEvent.Data(true)))
            }
        })
        val cancelText = context.getString(R.string.vk_apps_cancel_request)
        builder.setNegativeButton(cancelText, object : ConfirmationSheet.OnClick {
            override fun onClick() {
                val event = EventType.AddToFavorites
                browser.sendEventFailure(event, CancelEvent(error = EventErrors.create(event, browser)))
            }
        })
        builder.setOnCancelListener(object : ConfirmationSheet.OnCancel {
            override fun onCancel() {
                val event = EventType.AddToFavorites
                browser.sendEventFailure(event, CancelEvent(error = EventErrors.create(event, browser)))
            }
        })
        SuperappBridges.ui().showConfirmationSheet(builder.build())
    }

    /**
     * Asks the user to share group info. Allowing sends the group's JSON with a flag that is true
     * when the negated group id equals the app's owner id; for example, group 42 and owner -42
     * give true. Declining or cancelling replies USER_DENIED.
     */
    override fun requestGroupInfo(groupInfo: WebGroupShortInfo) {
        val builder = ConfirmationSheet.Builder()
        val size = groupInfo.photo.getImageByWidth(200)
        val describedBuilder = builder.setImage(size?.getUrl(), true)
            .setTitle(context.getString(R.string.vk_apps_group_info_title, groupInfo.info.name))
            .setSubtitle(context.getString(R.string.vk_apps_group_info_subtitle))
        val allowText = context.getString(R.string.vk_apps_access_allow)
        val allowBuilder = describedBuilder.setPositiveButton(allowText, object : ConfirmationSheet.OnClick {
            override fun onClick() {
                browser.sendSuccess(
                    JsApiMethod.GET_GROUP_INFO,
                    groupInfo.toJson(-groupInfo.info.id == presenter.requireApp().getOwnerId())
                )
            }
        })
        val disallowText = context.getString(R.string.vk_apps_access_disallow)
        val sheetBuilder = allowBuilder.setNegativeButton(disallowText, object : ConfirmationSheet.OnClick {
            override fun onClick() {
                browser.sendErrorType(JsApiMethod.GET_GROUP_INFO, BridgeErrors.Type.USER_DENIED)
            }
        }).setOnCancelListener(object : ConfirmationSheet.OnCancel {
            override fun onCancel() {
                browser.sendErrorType(JsApiMethod.GET_GROUP_INFO, BridgeErrors.Type.USER_DENIED)
            }
        })
        SuperappBridges.ui().showConfirmationSheet(sheetBuilder.build())
    }

    override fun denyMessages() {
        setMessagesAllowed(false)
    }

    /**
     * Looks up the target user with progress shown and opens the request box for the first user
     * found; no user replies INVALID_PARAMS, and an error passes the error to the page.
     */
    override fun showRequestBox(uid: UserId, message: String, requestKey: String) {
        getDisposables().add(SuperappBridges.api().users().getUsers(presenter.getAppId(), listOf(uid))
            .withProgress(context)
            .subscribe({ users ->
                val user = users.firstOrNull()
                if (user != null) {
                    val app = presenter.requireApp()
                    SuperappBridges.ui().showRequestBox(
                        message,
                        user,
                        app,
                        AppAccessRequest(this, app, user, message, requestKey)
                    )
                } else {
                    browser.sendErrorType(JsApiMethod.SHOW_REQUEST_BOX, BridgeErrors.Type.INVALID_PARAMS)
                }
            }, { e ->
                browser.sendError(JsApiMethod.SHOW_REQUEST_BOX, BridgeErrors.fromThrowable(e))
            }))
    }

    override fun requestScopes(scopesList: List<String>, groupId: Long?, app: WebApiApplication, callback: BanCallback) {
        scopesController.requestScopes(scopesList, groupId, app, callback)
    }

    override fun onAllowNotificationsClicked() {
        allowNotifications()
    }

    /**
     * Adds the app to favorites only for mini apps when it is not already one and no favorites
     * request is running. Success updates the model, sends FAVORITE_RESULT true and shows a toast.
     */
    fun addToFavorites() {
        if (!presenter.isMiniApp()) {
            return
        }
        if (!isFavoritesRequestRunning && !presenter.isFavorite()) {
            val observable: Observable<Boolean> = SuperappBridges.api().app()
                .addToFavorites(presenter.getAppId())
                .doOnNext {
                    presenter.requireApp().setFavorite(true)
                    callback.onAppChanged()
                    val json = JSONObject()
                    json.put("result", true)
                    browser.sendEvent(JsApiEvent.FAVORITE_RESULT, json)
                    val messageId = if (presenter.isGame()) {
                        R.string.vk_apps_game_added_to_menu
                    } else {
                        R.string.vk_apps_app_added_to_favorites
                    }
                    SuperappBridges.ui().showToast(context.getString(messageId))
                }
                .doOnError { e ->
                    if (presenter.isGame() && e is VKApiExecutionException && e.code == 1259) {
                        SuperappBridges.ui().showToast(context.getString(R.string.vk_apps_game_menu_limit_reached))
                    }
                }
            subscribeFavorites(observable, true)
        }
    }

    override fun onRemoveFromFavoritesClicked() {
        removeFromFavorites(true)
    }

    override fun pickContacts(multiple: Boolean, withGroups: Boolean) {
        SuperappBridges.ui().pickContacts(multiple, 108)
    }

    /**
     * Clears the reload request and picks a path. An app that needs reloading is fetched again and
     * then either reconnects or reopens; a loaded app reopens normally; with no app, a pending
     * reload request forces the load. The status bar is then applied, and the loading view's
     * console button is hidden and revealed again 3 seconds later.
     */
    fun reload() {
        val reloadRequested = presenter.isReloadRequested()
        presenter.setReloadRequested(false)
        val app = presenter.getApp()
        if (app != null && app.needsReload()) {
            loadApp({ loadedApp ->
                val controller = connectController
                if (loadedApp.needsConnect() && controller != null) {
                    controller.reload()
                } else {
                    openApp(false)
                }
            }, LoadErrorAction(callback))
        } else if (app != null) {
            openApp(false)
        } else if (reloadRequested) {
            openApp(true)
        } else {
            openApp(false)
        }
        applyAppStatusBar()
        if (presenter.getApp() != null) {
            val loading = loadingView
            if (loading != null) {
                val consoleView = loading.findViewById<View>(R.id.show_console)
                // consoleDisposable keeps the handle so onDestroyView can act on it.
                consoleView.visibility = View.GONE
                // The reveal runs on the main thread after the 3-second delay, through
                // ViewReadyAction.
                val single = Single.just(consoleView).delay(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                consoleDisposable = single.subscribeSingle(ViewReadyAction(this))
            }
        }
    }

    override fun onMenuShown() {}

    override fun getMenuTitle(): String? {
        return null
    }

    // SuperAppView is this view's contract in the SDK's other version, the one the page bridge's
    // presenter (app.apps.AppPresenter) serves: its members are this view's actions of the same names.
    override fun getStateFlow(): (Outcome) -> Unit = { onCloseClicked() }

    /**
     * Both checks use the shared defaults on SuperAppView with this view as the subject.
     */
    override fun canShowStoryBox(webStoryBoxData: WebStoryBoxData): Boolean = SuperAppView.SuperAppViewDefaults.canShowStoryBox(this, webStoryBoxData)

    override fun hasAppAccess(appId: Long): Boolean = SuperAppView.SuperAppViewDefaults.hasAppAccess(this, appId)

    /**
     * Contract the host implements; this class calls it to close, report app and status-bar
     * changes, open URLs or identity screens, and supply an optional menu factory.
     */
    interface BrowserCallback {
        fun isFragmentVisible(): Boolean

        fun onAppLoaded()

        fun onAppChanged()

        fun onFullscreenChanged(isFullscreen: Boolean)

        fun startActivity(intent: Intent)

        fun openUrlForResult(url: String, requestCode: Int)

        fun setResult(resultCode: Int, data: Intent?)

        fun createActionMenuFactory(): ActionMenuFactory?

        fun onAppClosed()

        fun openInternalUrl(url: String): Boolean

        fun onDomContentLoaded()

        fun onRetry()

        fun requestPermissions(permissions: List<String>)

        fun close(reload: Boolean)

        // Defaults to null, so hosts that have no commands need not override it.
        fun getCommands(appId: Long): Map<CommandType, Command>? = null

        // Defaults to true; a false value skips the menu in addMenu and the app load in onCreate.
        fun isMenuEnabled(): Boolean = true

        fun onCloseRequested()

        fun openUrl(url: String)

        fun launchIntent(intent: Intent)

        fun onStatusBarChanged(config: StatusBarConfig)

        fun openIdentity(context: WebIdentityContext)
    }

    interface CallbackHolder {
        fun onBadgeChanged(count: Int)
    }

    interface ClickListener {
        fun onClick()

        fun onLongClick()
    }

    /**
     * The init block evaluates both expressions and discards their results.
     */
    companion object {
        init {
            Screen.dp(40)
            TimeUnit.SECONDS.toMillis(10L)
        }

        /**
         * Returns the same host that shareApp uses when it builds app links.
         */
        fun getHost(): String {
            return Hosts.getHost()
        }
    }
}
