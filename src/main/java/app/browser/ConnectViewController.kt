package app.browser

import android.view.View
import mvp.BrowserView

/** The loading screen's connect view: shown for an app that needs connecting; a tap opens the app. */
class ConnectViewController(
    private val view: View?,
    presenter: BrowserView.Presenter,
    private val browserView: SuperAppBrowserView
) {
    fun reload() {
        val connectView = view ?: return
        connectView.visibility = View.VISIBLE
        connectView.setOnClickListener {
            connectView.visibility = View.GONE
            browserView.openApp(false)
        }
    }

    fun release() {
        view?.setOnClickListener(null)
        view?.visibility = View.GONE
    }
}
