/*
 * Creates and configures WebViews for WebViewProvider. getWebView builds a WebView and applies
 * setupView, which sets an id, disables over-scroll and makes the background transparent. If
 * construction throws, it logs and returns null. setWebView is a separate step that enables
 * third-party cookies. When settings exist, it also turns on file access, DOM storage, default
 * caching, JavaScript and autoplay, plus an app cache when getCacheDirPath yields a path.
 * Subclasses can override setupView and getCacheDirPath.
 */
package app.webview3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.logging.Logger2
import app.selvalix.AuthSdk
import res.ResIds
import ui.webview.WebViewProvider
import java.io.File

internal open class BaseWebViewFactory(
    private val context: Context
) : WebViewProvider {

    override fun getWebView(): WebView? {
        return try {
            WebView(context).also {
                setupView(
                    view = it
                )
            }
        } catch (ex: Exception) {
            // Failures are reported as null, so callers must handle having no WebView.
            Logger2.logError(ex)
            null
        }
    }

        @SuppressLint("SetJavaScriptEnabled")
    override fun setWebView(view: WebView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(
            view,
            true
        )
        if (view.settings != null) {
            val cacheDirPath = getCacheDirPath()
            // The app cache is enabled only together with a directory to store it in.
            if (cacheDirPath != null) {
                with(
                    receiver = view.settings
                ) {
                    setAppCacheEnabled(
                        true
                    )
                    setAppCachePath(
                        cacheDirPath
                    )
                }
            }
            view.settings.allowFileAccess = true
            view.settings.domStorageEnabled = true
            view.settings.cacheMode = WebSettings.LOAD_DEFAULT
            view.settings.javaScriptEnabled = true
            // Lets media start playing without a user gesture.
            view.settings.mediaPlaybackRequiresUserGesture = false
        }
    }

    protected open fun setupView(view: WebView) {
        view.id = ResIds.webView
        view.overScrollMode = View.OVER_SCROLL_NEVER
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    protected open fun getCacheDirPath(): String? {
        throw NullPointerException()
    }

    companion object {
        private val CACHE_DIR = File(AuthSdk.getExternalDir(), "/cache/vkapps")
    }
}
