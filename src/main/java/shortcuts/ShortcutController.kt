/*
 * Drives the add-to-home-screen prompt for the open mini app from the browser's lifecycle.
 * onResume and onPause switch isResumed, which decides whether showPrompt shows the dialog now or
 * parks its source for the next resume. onPageLoaded enables the menu hint, and release and close
 * drop both the parked source and any open dialog.
 */
package shortcuts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.core.Hosts
import browser.VkBrowser
import com.bellalor.android.R
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPrompt
import io.reactivex.rxjava3.disposables.CompositeDisposable
import mvp.BrowserView

/** Offers the mini app as a home-screen shortcut and asks the launcher to pin it; a prompt asked for while paused waits for resume. */
class ShortcutController(private val host: Host, private val presenter: BrowserView.Presenter, browser: VkBrowser) {
    private var prompt: AlertDialog? = null
    private var pendingSource: ShortcutPrompt.Source? = null
    private var isResumed = false
    private var isPageLoaded = false

    fun showPrompt(source: ShortcutPrompt.Source) {
        // With no activity or no app the request is dropped, not parked.
        val activity = host.getActivity() ?: return
        val app = presenter.getApp() ?: return
        if (!isResumed) {
            // While paused, only the latest source is kept.
            pendingSource = source
            return
        }
        // Dismisses a prompt still on screen, so at most one is open.
        prompt?.dismiss()
        prompt = ShortcutPrompt(activity, app).show { pin(activity, app) }
    }

    private fun pin(activity: Activity, app: WebApiApplication) {
        // For app id 42 the link ends in "/app42" and the shortcut id is "web_app_42", so asking
        // again for the same app reuses the id; the icon is this app's own launcher icon.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + Hosts.getHost() + "/app" + app.getId()))
        val shortcut = ShortcutInfoCompat.Builder(activity, "web_app_" + app.getId())
            .setShortLabel(app.getTitle())
            .setIcon(IconCompat.createWithResource(activity, activity.applicationInfo.icon))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
    }

    fun showMenuShortcut() {
        val activity = host.getActivity() ?: return
        if (isPageLoaded) {
            Toast.makeText(activity, R.string.vk_apps_menu_shortcut_hint, Toast.LENGTH_SHORT).show()
        }
    }

    fun onPageLoaded() {
        isPageLoaded = true
    }

    fun onAppUpdated() {
        if (presenter.getApp() == null) {
            release()
        }
    }

    fun onResume() {
        isResumed = true
        // pendingSource is cleared before showPrompt, and since isResumed is already true the
        // prompt shows at once.
        val source = pendingSource ?: return
        pendingSource = null
        showPrompt(source)
    }

    fun onPause() {
        isResumed = false
    }

    fun close(onClosed: () -> Unit) {
        release()
        onClosed()
    }

    fun release() {
        pendingSource = null
        prompt?.dismiss()
        prompt = null
    }

    interface Host {
        fun getHostDisposables(): CompositeDisposable

        fun getActivity(): Activity?
    }
}
