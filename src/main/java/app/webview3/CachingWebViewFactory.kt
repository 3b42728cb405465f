/*
 * Picks the WebView type from two flags. With both false it uses the base factory's configured
 * WebView. Otherwise it creates the imported nested vertical WebView directly, skipping setupView,
 * and logs and returns null on failure. Its cache path is the canonical cache directory under the
 * SDK's external dir.
 */
package app.webview3

import android.content.Context
import android.webkit.WebView
import app.logging.Logger2
import app.selvalix.AuthSdk
import com.vk.superapp.ui.VkNestedVerticalWebView
import java.io.File

internal open class CachingWebViewFactory(
    private val appContext: Context,
    private val allowNested: Boolean,
    private val allowVertical: Boolean
) : BaseWebViewFactory(appContext) {

    override fun getWebView(): WebView? {
        return if (!allowNested && !allowVertical) {
            super.getWebView()
        } else try {
            VkNestedVerticalWebView(appContext)
        } catch (ex: Exception) {
            Logger2.logError(ex)
            null
        }
    }

    override fun getCacheDirPath(): String? {
        return CACHE_DIR.canonicalPath
    }

    companion object {
        private val CACHE_DIR = File(AuthSdk.getExternalDir(), "/cache/vkapps")
    }
}
