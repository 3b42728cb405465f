package app.device

import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Base chrome client of the mini-app browser: remembers the layout that holds its web view. */
open class BaseChromeClient : WebChromeClient() {
    private var container: ViewGroup? = null

    fun containerLayout(): ViewGroup? = container

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        container = webView?.parent as? ViewGroup
        return false
    }
}
