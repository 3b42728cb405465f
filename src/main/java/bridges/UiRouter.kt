/*
 * Lets the browser show its UI without knowing who draws it. SuperappBridges.ui() returns the
 * host's router or a DefaultUiRouter, and every call goes through that one instance. Calls that
 * ask the user report back through the listener or callbacks passed in, which may fire long after
 * the call returns; pickContacts carries a requestCode so that the caller can match the result.
 */
package bridges

import android.content.Context
import app.superapp.api.DialogRequest
import app.webapp.WebAppBottomSheet
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebLeaderboardData
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.dto.WebDialog
import dialog.ProgressHandle
import dto.Article
import io.reactivex.rxjava3.core.Completable
import models.AppLink
import sheets.AppProfileRequest
import sheets.ConfirmationSheet

/** Shows the browser's toasts, dialogs and sheets, and starts the host's screens. */
interface UiRouter {
    fun showToast(text: String)

    fun showDialog(data: WebDialog.Data, listener: DialogListener)

    fun showConfirmationSheet(sheet: ConfirmationSheet)

    fun createProgressDialog(cancelable: Boolean): ProgressHandle

    /** The permission's question: the primary callback refuses, the secondary allows. */
    fun showPermissionPrompt(permission: DialogRequest.Permission, callbacks: WebAppBottomSheet.Callbacks)

    fun showRequestBox(message: String, user: WebUserShortInfo, app: WebApiApplication, listener: RequestBoxListener)

    fun showLeaderboard(data: WebLeaderboardData, onShown: () -> Unit, onInvite: () -> Unit)

    fun showInviteFriends(app: WebApiApplication)

    fun showGroupPicker(groups: List<WebGroup>, requestCode: Int)

    fun pickContacts(multiple: Boolean, requestCode: Int)

    fun share(url: String, title: String, comment: String?)

    fun shareApp(context: Context, app: WebApiApplication, link: AppLink, ref: String)

    fun reportApp(appId: Long)

    fun openSupport(context: Context)

    fun openSettings(context: Context)

    /**
     * The returned Completable reports whether the article was opened or why opening it failed.
     */
    fun openArticle(article: Article, fromMiniApp: Boolean): Completable

    fun addToProfile(context: Context, request: AppProfileRequest, onAdded: (WebApiApplication, Int) -> Unit, onError: () -> Unit)

    interface DialogListener {
        fun onButtonClick(button: WebDialog.Button)

        // Empty by default, so a listener may ignore dismissal; this call may also follow a button
        // click.
        fun onDismiss() {}
    }

    /**
     * Unlike DialogListener, this listener must implement all three callbacks.
     */
    interface RequestBoxListener {
        fun onConfirm()

        fun onCancel()

        fun onDismiss()
    }
}
