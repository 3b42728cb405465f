package app.share

import android.content.Intent
import app.superapp.api.AppServices
import com.vk.core.extensions.ContextExtensions
import com.vk.superapp.api.dto.app.WebApiApplication

/** Opens the share screen for a mini app's link: the system share sheet (the host has none of its own). */
class ShareNavigator {
    fun openApp(app: WebApiApplication?, url: String, section: Int) {
        share(url)
    }

    fun openShare(app: WebApiApplication, url: String, section: Int) {
        share(url)
    }

    private fun share(url: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        ContextExtensions.startActivity(AppServices.getAppContext(), Intent.createChooser(intent, null))
    }
}
