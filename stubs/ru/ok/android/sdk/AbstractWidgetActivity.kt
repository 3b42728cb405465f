// Stand-in for the OK SDK's widget screens' base (an outside sign-in service): a WebView that hands the page's answer (the "result" parameter of the address it goes to) to the screen; no OK widget page can be had here, so the page is blank.
package ru.ok.android.sdk

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import oa0.ViewIds

abstract class AbstractWidgetActivity : Activity() {

    /** The widget's name. */
    abstract fun f(): String

    /** The widget's title. */
    abstract fun c(): Int

    /** Takes the widget's answer. */
    abstract fun j(result: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(c())
        setContentView(WebView(this).apply { id = ViewIds.webView })
    }

    /** The widget page's address; there is no OK widget page here. */
    fun g(args: Bundle?): String = "about:blank"

    /** Hands the answer of the page to the screen when the page goes to an address that carries one. */
    class a_2(private val activity: AbstractWidgetActivity) : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            val result = (if (uri.isHierarchical) uri.getQueryParameter("result") else null) ?: return false
            activity.j(result)
            return true
        }
    }
}
