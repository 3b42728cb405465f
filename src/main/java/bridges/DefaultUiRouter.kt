/*
 * Implements UiRouter with stock Android widgets on one context. Each call builds and shows its
 * own AlertDialog or toast, or fires a system intent, and hands the user's answer straight to the
 * callbacks it was given, so the router keeps no state between calls. SuperappBridges.ui() builds
 * it on the application context, so screens are started with FLAG_ACTIVITY_NEW_TASK. pickContacts
 * needs an activity result and runs only when the context is an Activity. showInviteFriends and
 * shareApp both end in share.
 */
package bridges

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast
import app.superapp.api.DialogRequest
import app.webapp.WebAppBottomSheet
import com.bellalor.android.R
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebLeaderboardData
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.dto.WebDialog
import dialog.ProgressDialogWrapper
import dialog.ProgressHandle
import dto.Article
import io.reactivex.rxjava3.core.Completable
import models.AppLink
import sheets.AppProfileRequest
import sheets.ConfirmationSheet

/**
 * The kit's router on a context: toasts, AlertDialogs and the system's share, contacts, settings and
 * browser screens. Reports, support and adding to the profile go to the maker's server, which is not
 * reached (a network-error toast, or onError).
 */
class DefaultUiRouter(private val context: Context) : UiRouter {

    override fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each button is added only when the data has it, so a dialog may have none. An AlertDialog
     * dismisses itself after a button click, so the listener gets onButtonClick and then
     * onDismiss; back or a tap outside gives onDismiss alone.
     */
    override fun showDialog(data: WebDialog.Data, listener: UiRouter.DialogListener) {
        val builder = AlertDialog.Builder(context).setTitle(data.title).setMessage(data.message)
        data.positive?.let { button -> builder.setPositiveButton(button.text) { _, _ -> listener.onButtonClick(button) } }
        data.negative?.let { button -> builder.setNegativeButton(button.text) { _, _ -> listener.onButtonClick(button) } }
        builder.setOnDismissListener { listener.onDismiss() }.show()
    }

    override fun showConfirmationSheet(sheet: ConfirmationSheet) {
        val builder = AlertDialog.Builder(context).setTitle(sheet.title).setMessage(sheet.subtitle)
        // An iconRes of 0 means the sheet has no icon, so 0 is never passed to setIcon.
        if (sheet.iconRes != 0) {
            builder.setIcon(sheet.iconRes)
        }
        sheet.positive?.let { (text, click) -> builder.setPositiveButton(text) { _, _ -> click.onClick() } }
        sheet.negative?.let { (text, click) -> builder.setNegativeButton(text) { _, _ -> click.onClick() } }
        // Only back or a tap outside counts as cancelling; a button click closes the dialog
        // without calling onCancel.
        sheet.onCancel?.let { cancel -> builder.setOnCancelListener { cancel.onCancel() } }
        builder.show()
    }

    override fun createProgressDialog(cancelable: Boolean): ProgressHandle =
        ProgressDialogWrapper(context, cancelable = cancelable)

    override fun showPermissionPrompt(permission: DialogRequest.Permission, callbacks: WebAppBottomSheet.Callbacks) {
        // Refusing is the negative button and calls onPrimary, and allowing is the positive button
        // and calls onSecondary, as UiRouter requires.
        AlertDialog.Builder(context).setTitle(permission.titleRes)
            .setNegativeButton(R.string.vk_apps_access_disallow) { _, _ -> callbacks.onPrimary() }
            .setPositiveButton(R.string.vk_apps_access_allow) { _, _ -> callbacks.onSecondary() }
            .setOnCancelListener { callbacks.onCancel() }
            .show()
    }

    override fun showRequestBox(message: String, user: WebUserShortInfo, app: WebApiApplication, listener: UiRouter.RequestBoxListener) {
        // The dismiss listener also runs after either button, so the listener sees onConfirm or
        // onCancel and then onDismiss.
        AlertDialog.Builder(context).setTitle(user.name).setMessage(message)
            .setPositiveButton(R.string.vk_apps_access_allow) { _, _ -> listener.onConfirm() }
            .setNegativeButton(R.string.vk_apps_cancel_request) { _, _ -> listener.onCancel() }
            .setOnDismissListener { listener.onDismiss() }
            .show()
    }

    override fun showLeaderboard(data: WebLeaderboardData, onShown: () -> Unit, onInvite: () -> Unit) {
        // Each entry gives one row, with the name and the score joined by a space; an entry
        // without a user starts with the space, e.g. " 120".
        val rows = data.leaderboard.map { "${it.user?.name ?: ""} ${it.score}" }.toTypedArray()
        AlertDialog.Builder(context).setTitle(data.app.title).setItems(rows, null)
            .setPositiveButton(R.string.invite) { _, _ -> onInvite() }
            .setNegativeButton(R.string.cancel, null)
            .show()
        // Called as soon as show() returns, not when the user closes the list.
        onShown()
    }

    override fun showInviteFriends(app: WebApiApplication) {
        // A missing web view URL shares an empty text rather than failing.
        share(app.webViewUrl ?: "", app.title, null)
    }

    override fun showGroupPicker(groups: List<WebGroup>, requestCode: Int) {
        AlertDialog.Builder(context).setItems(groups.map { it.name }.toTypedArray(), null).show()
    }

    /**
     * Without an Activity nothing is started and no result arrives; otherwise the picked contact
     * comes back to that activity's onActivityResult under requestCode.
     */
    override fun pickContacts(multiple: Boolean, requestCode: Int) {
        (context as? Activity)?.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), requestCode)
    }

    override fun share(url: String, title: String, comment: String?) {
        // A null or empty comment sends the URL alone; comment Hi and URL U give the text "Hi", a
        // newline, then "U".
        val text = if (comment.isNullOrEmpty()) url else "$comment\n$url"
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
        // The chooser intent itself gets NEW_TASK, since starting an activity from a non-activity
        // context such as the application one requires it.
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun shareApp(context: Context, app: WebApiApplication, link: AppLink, ref: String) {
        // Shares link.link under the app's title, with no comment.
        share(link.link, app.title, null)
    }

    override fun reportApp(appId: Long) {
        showToast(context.getString(R.string.vk_apps_common_network_error))
    }

    override fun openSupport(context: Context) {
        showToast(context.getString(R.string.vk_apps_common_network_error))
    }

    override fun openSettings(context: Context) {
        // Opens the system's details screen for the package that the given context belongs to.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Nothing starts until the Completable is subscribed. An exception from startActivity, such as
     * no app handling the URL, reaches the subscriber as onError.
     */
    override fun openArticle(article: Article, fromMiniApp: Boolean): Completable = Completable.fromAction {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun addToProfile(context: Context, request: AppProfileRequest, onAdded: (WebApiApplication, Int) -> Unit, onError: () -> Unit) {
        onError()
    }
}
