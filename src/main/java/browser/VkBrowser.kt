package browser

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.analytics.BridgeFeatures
import app.browser.BrowserViewListener
import app.layout2.WebViewExtensionsKt
import app.superapp.SuperAppView
import app.webbridge.JsInterfaceBinding
import app.webbridge.WebAppJsBridge
import app.webview.BridgeErrors
import app.webview.BridgeEvent
import app.webview.BridgeMethod
import app.bridge4.BridgeResponse
import bridge.Browser
import bus.BrowserVisibility
import errors.ApiErrors
import errors.BridgeError
import events.ErrorEvent
import events.SuccessEvent
import org.json.JSONObject
import superapp.scopes.StatusNavBarConfig
import webbridge.WebBridge

/**
 * The mini app's web engine: it owns the WebView and the page's bridge (app.webbridge.WebAppJsBridge,
 * exposed to the page as AndroidBridge), and answers the page with VKWebAppEvent events.
 */
class VkBrowser(
    var appPresenter: SuperAppView.SuperAppPresenter? = null,
    private val overlay: Boolean = false
) : Browser, WebBridge {
    private val state = State()
    private var bridge: WebAppJsBridge? = null
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var viewListener: BrowserViewListener? = null
    private var dropKept = false

    fun getState(): State = state

    /** Builds the WebView (or gives back the one kept from before), registers the page bridge and restores a saved page. */
    fun createView(container: ViewGroup, savedInstanceState: Bundle?, listener: BrowserViewListener): View? {
        viewListener = listener
        val kept = state.getView()
        if (kept != null && !dropKept) {
            state.fromCache = true
            return kept
        }
        kept?.destroy()
        dropKept = false
        val webView = WebView(container.context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                state.loaded = false
            }

            override fun onPageFinished(view: WebView, url: String) {
                state.loaded = true
                viewListener?.onPageLoaded()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                viewListener?.onPageError()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                val activity = view.context as? Activity ?: return false
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST)
                return true
            }
        }
        val pageBridge = WebAppJsBridge(webView, appPresenter)
        (appPresenter?.getAnalytics() as? BridgeFeatures)?.attach(pageBridge)
        WebViewExtensionsKt.addJsInterface(webView, JsInterfaceBinding(BRIDGE_NAME, pageBridge))
        bridge = pageBridge
        if (savedInstanceState != null && webView.restoreState(savedInstanceState) != null) {
            state.restored = true
        }
        state.view = webView
        return webView
    }

    /** A forced load always goes; otherwise the URL already shown is not loaded again. */
    fun loadUrl(url: String, force: Boolean, headers: Map<String, String>) {
        val webView = state.getView() ?: return
        if (!force && url == state.url && state.loaded) {
            return
        }
        state.url = url
        webView.loadUrl(url, headers)
    }

    fun saveState(outState: Bundle) {
        state.getView()?.saveState(outState)
    }

    fun pause() {
        state.getView()?.onPause()
    }

    fun resume() {
        if (!state.pausedByMenu) {
            state.getView()?.onResume()
        }
    }

    fun destroy() {
        fileCallback?.onReceiveValue(null)
        fileCallback = null
        state.getView()?.destroy()
        state.view = null
        bridge = null
    }

    /** The page is not kept for the next open; a forced drop also clears the WebView's cache. */
    fun dropCache(force: Boolean) {
        state.fromCache = false
        dropKept = true
        if (force) {
            state.getView()?.clearCache(true)
        }
    }

    fun onBackPressed(): Boolean {
        val webView = state.getView() ?: return false
        if (!webView.canGoBack()) {
            return false
        }
        webView.goBack()
        return true
    }

    fun canHandleResult(requestCode: Int): Boolean = requestCode == FILE_CHOOSER_REQUEST && fileCallback != null

    fun handleResult(requestCode: Int, isOk: Boolean, data: Intent?) {
        if (requestCode == FILE_CHOOSER_REQUEST) {
            onFileChosen(isOk, data)
        }
    }

    /** Hands the picked files to the page's file input; a cancelled pick gives it none. */
    fun onFileChosen(isOk: Boolean, data: Intent?) {
        fileCallback?.onReceiveValue(if (isOk) WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, data) else null)
        fileCallback = null
    }

    /** True while a call of the method still waits for its answer. */
    fun canHandleMethod(method: BridgeMethod): Boolean = bridge?.isInProgress(method) == true

    fun canHandle(check: (VkBrowser) -> Boolean): Boolean = check(this)

    /** The page bridge answers without request ids, so a call has none to match. */
    fun getRequestId(method: BridgeMethod): String = ""

    override fun getRequestId(method: app.bridge4.BridgeMethod): String? = null

    /** Nothing is held per request: the page bridge drops a call from its pending set when it is answered. */
    fun releaseRequest(method: BridgeMethod) {
    }

    override fun sendSuccess(method: BridgeMethod, data: JSONObject) {
        bridge?.sendResult(method, data)
    }

    override fun sendError(method: BridgeMethod, code: ApiErrors.ApiErrorCode, message: String?) {
        bridge?.sendError(method, code, message, null)
    }

    override fun sendFailure(method: BridgeMethod, error: JSONObject) {
        bridge?.reportResult(method, error)
    }

    fun sendError(method: BridgeMethod, error: BridgeError) = sendFailure(method, error.toJson())

    fun sendErrorType(method: BridgeMethod, type: ApiErrors.ApiErrorCode) = sendError(method, type)

    fun sendThrowable(method: BridgeMethod, error: Throwable?) = sendError(method, BridgeErrors.fromThrowable(error))

    fun sendEvent(event: BridgeEvent, data: JSONObject) {
        bridge?.sendEvent(event, data)
    }

    fun sendEventSuccess(event: app.bridge4.BridgeMethod, success: SuccessEvent) {
        bridge?.sendResponse(event, BridgeResponse(JSONObject().put("result", success.data.result), false))
    }

    fun sendEventFailure(event: app.bridge4.BridgeMethod, failure: ErrorEvent) {
        bridge?.sendResponse(event, BridgeResponse(failure.error.toJson(), true))
    }

    /** Tells the page it was shown again (VKWebAppViewRestore) or hidden (VKWebAppViewHide). */
    fun sendVisibility(visibility: BrowserVisibility) {
        val event = if (visibility.isVisible()) app.bridge4.BridgeMethod.ViewRestore else app.bridge4.BridgeMethod.ViewHide
        bridge?.sendEvent(JSONObject().put("type", "VKWebApp" + event.name).put("data", JSONObject()))
    }

    /** What the browser keeps between views of the same app. */
    inner class State {
        internal var view: WebView? = null
        internal var url: String? = null
        internal var loaded = false
        internal var restored = false
        internal var fromCache = false
        internal var pausedByMenu = false
        private var statusBarConfig: StatusNavBarConfig? = null
        private var slideEnabled = true
        private val jsHost = JsHost()

        fun getView(): WebView? = view

        fun getJsHost(): JsHost = jsHost

        fun setUrl(url: String?) {
            this.url = url
        }

        fun setPausedByMenu(paused: Boolean) {
            pausedByMenu = paused
        }

        fun getStatusBarConfig(): StatusNavBarConfig? = statusBarConfig

        fun setStatusBarConfig(config: StatusNavBarConfig) {
            statusBarConfig = config
        }

        fun isSlideEnabled(): Boolean = slideEnabled

        fun setSlideEnabled(enabled: Boolean) {
            slideEnabled = enabled
        }

        fun isOverlay(): Boolean = overlay

        fun isFromCache(): Boolean = fromCache

        fun isRestored(): Boolean = restored

        fun wasShown(): Boolean = loaded
    }

    /** The page's side of the browser: its answers go through getBridge(). */
    inner class JsHost {
        fun getBridge(): Browser = this@VkBrowser
    }

    companion object {
        const val BRIDGE_NAME = "AndroidBridge"
        const val FILE_CHOOSER_REQUEST = 101
    }
}
