package app.browser

import actionmenu.ActionMenuFactory
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.statusbar.FragmentStatusBarStyler
import browser.VkBrowser
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import commands.CommandsController
import mvp.BrowserPresenter
import statusbar.StylerStatusBarController
import superapp.scopes.StatusNavBarConfig

/** The SDK's host screen of a mini app: it creates the browser view and hands it the fragment's lifecycle. */
class SuperAppBrowserFragment : Fragment(), SuperAppBrowserView.BrowserCallback {
    lateinit var browserView: SuperAppBrowserView
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = requireArguments()
        val appId = args.getLong(KEY_APP_ID)
        val presenter = BrowserPresenter(appId, args.getString(KEY_URL))
        val commands = CommandsController(getCommands(appId) ?: emptyMap())
        browserView = SuperAppBrowserView(context, this, VkBrowser(), presenter,
            StylerStatusBarController(FragmentStatusBarStyler(this)), commands)
        presenter.setView(browserView)
        browserView.onAttach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        browserView.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return browserView.onCreateView(inflater, container, savedInstanceState, savedInstanceState != null,
            isMenuEnabled() && browserView.presenter.getApp() != null)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        browserView.openApp(true)
    }

    override fun onResume() {
        super.onResume()
        browserView.onResume()
    }

    override fun onPause() {
        super.onPause()
        browserView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        browserView.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        browserView.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        browserView.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        browserView.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        browserView.onDestroy()
        super.onDestroy()
    }

    override fun isFragmentVisible(): Boolean = isVisible

    override fun onAppLoaded() {}

    override fun onAppChanged() {}

    override fun onFullscreenChanged(isFullscreen: Boolean) {}

    override fun startActivity(intent: Intent) {
        requireActivity().startActivity(intent)
    }

    @Suppress("DEPRECATION")
    override fun openUrlForResult(url: String, requestCode: Int) {
        startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode)
    }

    override fun setResult(resultCode: Int, data: Intent?) {
        requireActivity().setResult(resultCode, data)
    }

    override fun createActionMenuFactory(): ActionMenuFactory? = null

    override fun onAppClosed() {
        activity?.finish()
    }

    override fun openInternalUrl(url: String): Boolean = false

    override fun onDomContentLoaded() {}

    override fun onRetry() {
        browserView.openApp(true)
    }

    @Suppress("DEPRECATION")
    override fun requestPermissions(permissions: List<String>) {
        requestPermissions(permissions.toTypedArray(), PERMISSIONS_REQUEST)
    }

    override fun close(reload: Boolean) {
        activity?.finish()
    }

    override fun onCloseRequested() {
        browserView.closeApp()
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun onStatusBarChanged(config: StatusNavBarConfig) {}

    override fun openIdentity(context: WebIdentityContext) {}

    companion object {
        private const val KEY_APP_ID = "app_id"
        private const val KEY_URL = "url"
        private const val PERMISSIONS_REQUEST = 110

        @JvmStatic
        fun newInstance(appId: Long, url: String?): SuperAppBrowserFragment {
            val fragment = SuperAppBrowserFragment()
            fragment.arguments = Bundle().apply {
                putLong(KEY_APP_ID, appId)
                putString(KEY_URL, url)
            }
            return fragment
        }
    }
}
