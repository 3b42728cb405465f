package app.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Tells the browser view when its page has loaded, and puts the error view with a retry over a page that failed. */
class BrowserViewListener(private val container: ViewGroup, private val view: SuperAppBrowserView) {
    fun onPageLoaded() {
        view.onPageLoaded(false)
    }

    fun onPageError() {
        var errorView: View? = null
        errorView = view.createErrorView(LayoutInflater.from(container.context), container, {
            container.removeView(errorView)
            view.reload()
        }, false)
        container.addView(errorView)
    }
}
