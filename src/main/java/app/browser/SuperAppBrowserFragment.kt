/*
 * Everything is built in onAttach from the arguments that newInstance stores: the presenter, the
 * command controller, the browser, the browser view and the bridge presenter with its feature map.
 * Every later lifecycle callback forwards to browserView, so onAttach must run before any of them.
 * The view's callbacks start intents and URLs through the host activity, except openUrlForResult,
 * which starts from the fragment so that its result comes back here. close and onAppClosed finish
 * the activity. The UI router holds the fragment from onResume until onDestroy.
 */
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
import app.analytics.BridgeFeatures
import app.apps.AppPlaceholderDataProvider
import app.apps.AppPresenter
import app.bridge3.CommunityWidgetPreview
import app.bridge3.GeoDataCommand
import app.bridge3.GetEmailMethod
import app.bridge3.GetStorageKeysMethod
import app.bridge3.JoinGroupHandler
import app.bridge3.PhoneNumberFeature
import app.bridge3.SetStorageMethod
import app.bridge3.StorageGetPlugin
import app.statusbar.FragmentStatusBarStyler
import app.superapp.api.AppServices
import browser.VkBrowser
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import commands.CommandsController
import features.FeatureType
import mvp.BrowserPresenter
import navigation.Navigation
import statusbar.StylerStatusBarController
import superapp.scopes.StatusNavBarConfig

/** The SDK's host screen of a mini app: it creates the browser view and the page bridge's presenter, and hands the view the fragment's lifecycle. */
class SuperAppBrowserFragment : Fragment(), SuperAppBrowserView.BrowserCallback {
    /**
     * Assigned only in onAttach, so reading it before then throws
     * UninitializedPropertyAccessException; the private setter keeps other classes from replacing
     * it.
     */
    lateinit var browserView: SuperAppBrowserView
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle;
        // a missing app id reads as 0 and a missing URL as null.
        val args = requireArguments()
        val appId = args.getLong(KEY_APP_ID)
        val url = args.getString(KEY_URL)
        val presenter = BrowserPresenter(appId, url)
        // When getCommands gives null for this app id, the controller starts with an empty map.
        val commands = CommandsController(getCommands(appId) ?: emptyMap())
        val browser = VkBrowser()
        browserView = SuperAppBrowserView(context, this, browser, presenter,
            StylerStatusBarController(FragmentStatusBarStyler(this)), commands)
        // The view takes the presenter in its constructor, so the presenter can get the view only
        // now, by this setter.
        presenter.setView(browserView)
        // The page bridge's presenter: the app by its id and URL, and the features its calls reach.
        val appPresenter = AppPresenter(browserView, AppPlaceholderDataProvider(Navigation.Page(url, appId, false, false, emptyMap())))
        appPresenter.setAnalytics(BridgeFeatures(mapOf(
            FeatureType.GEO to GeoDataCommand(this, appId, null),
            FeatureType.STORAGE_GET to StorageGetPlugin(),
            FeatureType.STORAGE_GET_KEYS to GetStorageKeysMethod(),
            FeatureType.STORAGE_SET to SetStorageMethod(),
            FeatureType.EMAIL to GetEmailMethod(this),
            FeatureType.PHONE to PhoneNumberFeature(this),
            FeatureType.JOIN_GROUP to JoinGroupHandler(this),
            FeatureType.COMMUNITY_WIDGET_PREVIEW_BOX to CommunityWidgetPreview()
        )))
        // Set before browserView.onAttach below, so the browser already holds the bridge presenter
        // when the view attaches.
        browser.appPresenter = appPresenter
        browserView.onAttach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        browserView.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fourth argument is true when the fragment is restored from saved state; the menu is
        // asked for only when isMenuEnabled holds and the presenter already has an app.
        return browserView.onCreateView(inflater, container, savedInstanceState, savedInstanceState != null,
            isMenuEnabled() && browserView.presenter.getApp() != null)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // onRetry makes the same call to reopen the app.
        browserView.openApp(true)
    }

    override fun onResume() {
        super.onResume()
        // The SDK's sheets and dialogs show over the screen on top.
        AppServices.getUiRouter()?.setFragment(this)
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
        // The view tears down before super.onDestroyView, the reverse of the setup callbacks,
        // which call super first.
        browserView.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        AppServices.getUiRouter()?.setFragment(null)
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
        // The result returns through onActivityResult, which passes it to browserView with the
        // same requestCode.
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
        // Uses the fixed code PERMISSIONS_REQUEST (110); the grant results reach
        // onRequestPermissionsResult, which forwards them to browserView.
        requestPermissions(permissions.toTypedArray(), PERMISSIONS_REQUEST)
    }

    override fun close(reload: Boolean) {
        // reload is not read, so closing finishes the host activity just as onAppClosed does;
        // activity?. does nothing when the fragment is detached.
        activity?.finish()
    }

    override fun onCloseRequested() {
        browserView.closeApp()
    }

    override fun openUrl(url: String) {
        // This startActivity is the override above, so the host activity starts the intent.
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
