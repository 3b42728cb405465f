package superapp.browser.scopes

import android.app.AlertDialog
import android.content.Context
import app.ban.BanCallback
import com.bellalor.android.R
import com.vk.superapp.api.dto.app.WebApiApplication
import superapp.scopes.ScopeType

/** Asks the user to grant the app the scopes it requests, under the title of whose scopes they are; allowing passes them to the callback. */
class ScopeRequestFlow(context: Context, app: WebApiApplication, private val scopeType: ScopeType) {

    fun getScopeType(): ScopeType = scopeType

    fun start(context: Context, scopesList: List<String>, callback: BanCallback) {
        AlertDialog.Builder(context).setTitle(scopeType.getTitle(context)).setMessage(scopesList.joinToString(", "))
            .setPositiveButton(R.string.vk_apps_access_allow) { _, _ -> callback.onSuccess(scopesList) }
            .setNegativeButton(R.string.vk_apps_access_disallow) { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }
}
