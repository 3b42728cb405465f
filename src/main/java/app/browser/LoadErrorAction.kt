package app.browser

/** The app could not be reloaded: the browser is closed. */
class LoadErrorAction(private val callback: SuperAppBrowserView.BrowserCallback) : () -> Unit {
    override fun invoke() {
        callback.close(false)
    }
}
