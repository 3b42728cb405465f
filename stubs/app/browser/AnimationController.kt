package app.browser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.webview.WebAuthConfig
import navigation.Outcome

/**
 * Stand-in for the mini-app browser fragment of the maker's web SDK, which is not rebuilt: it
 * shows the page whose url createArgs put in its arguments in a WebView, and holds the config and
 * the close handler its subclass gives. It has no bridge to the page, so no page outcome reaches
 * the close handler.
 */
abstract class AnimationController : Fragment() {

    protected lateinit var config: WebAuthConfig
        private set
    protected lateinit var closeHandler: (Outcome) -> Unit
        private set

    abstract fun createConfig(): WebAuthConfig

    abstract fun createCloseHandler(): (Outcome) -> Unit

    abstract fun setCloseCallback(value: (Outcome) -> Unit)

    /** The context the web page runs in. */
    fun getWebContext(): Context = requireContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = createConfig()
        closeHandler = createCloseHandler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.webViewClient = WebViewClient()
        arguments?.getString(KEY_URL)?.let(webView::loadUrl)
        return webView
    }

    companion object {
        private const val KEY_URL = "url"

        /** The arguments that open url. */
        @JvmStatic
        fun createArgs(url: String): Bundle = Bundle().apply { putString(KEY_URL, url) }
    }
}
