/*
 * Rebuilds the bottom sheet on each show from the presenter's current app and five flags. The
 * setters only store those flags, which pick each toggle row's label and callback, so a change
 * shows at the next show. Tapping a row closes the sheet before running its callback. The app is
 * paused after the sheet appears and resumed from that sheet's dismiss listener.
 */
package actionmenu

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.bellalor.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import mvp.BrowserView

/** The action menu as a bottom sheet with one row per action; the app is paused while it is open. */
class SheetActionMenu(
    private val presenter: BrowserView.Presenter,
    private val callback: ActionMenuCallback
) : ActionMenu {
    private var dialog: BottomSheetDialog? = null
    private var isFavorite = false
    private var isAddedToProfile = false
    private var isMessagesAllowed = false
    private var isRecommended = false
    private var isNotificationsAllowed = false

    override fun show(context: Context, tag: String, style: Int) {
        // Runs before the app check, so calling show with no app still closes the menu that is
        // open.
        dismiss()
        // With no app nothing is shown and the app is not paused.
        val app = presenter.getApp() ?: return
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.tag = tag
        val title = callback.getMenuTitle()
        if (title != null) {
            list.addView(row(context, title))
        }
        addItem(list, R.string.vk_apps_menu_share) { callback.shareApp(app) }
        // The presenter's current URL wins over the app's web view URL; with neither, the copy row
        // is left out.
        val url = presenter.getUrl() ?: app.getWebViewUrl()
        if (url != null) {
            addItem(list, R.string.vk_apps_menu_copy_link) { callback.copyToClipboard(url) }
        }
        if (isFavorite) {
            addItem(list, R.string.vk_apps_menu_remove_favorite) { callback.onRemoveFromFavoritesClicked() }
        } else {
            addItem(list, R.string.vk_apps_menu_add_favorite) { callback.onAddToFavoritesClicked() }
        }
        if (isNotificationsAllowed) {
            addItem(list, R.string.vk_apps_menu_deny_notifications) { callback.onDenyNotificationsClicked() }
        } else {
            addItem(list, R.string.vk_apps_menu_allow_notifications) { callback.onAllowNotificationsClicked() }
        }
        if (isMessagesAllowed) {
            addItem(list, R.string.vk_apps_menu_deny_messages) { callback.denyMessages() }
        } else {
            addItem(list, R.string.vk_apps_menu_allow_messages) { callback.allowMessages() }
        }
        if (isAddedToProfile) {
            addItem(list, R.string.vk_apps_menu_remove_from_profile) { callback.removeFromProfile() }
        } else {
            addItem(list, R.string.vk_apps_menu_add_to_profile) { callback.addToProfile() }
        }
        val recommendText = if (isRecommended) R.string.vk_apps_menu_not_recommend else R.string.vk_apps_menu_recommend
        // The tap asks for the opposite of the stored flag, e.g. false while the app is marked
        // recommended.
        addItem(list, recommendText) { callback.setRecommended(app.getId(), !isRecommended) }
        addItem(list, R.string.vk_apps_menu_add_shortcut) { callback.addShortcut() }
        addItem(list, R.string.vk_apps_menu_clear_cache) { callback.clearCache() }
        addItem(list, R.string.vk_apps_menu_report) { callback.reportApp() }
        addItem(list, R.string.vk_apps_menu_remove) { callback.removeApp() }
        addItem(list, R.string.vk_apps_menu_settings) { callback.openSettings() }
        addItem(list, R.string.vk_apps_menu_support) { callback.openSupport() }
        val sheet = BottomSheetDialog(context, style)
        sheet.setContentView(list)
        // Only a sheet still held in dialog clears it and resumes the app; a sheet that a later
        // show replaced changes neither.
        sheet.setOnDismissListener {
            if (dialog === sheet) {
                dialog = null
                callback.resumeApp()
            }
        }
        dialog = sheet
        sheet.show()
        // Pausing only after the sheet is stored and shown keeps the pause paired with that
        // sheet's dismiss listener.
        callback.pauseApp()
        callback.onMenuShown()
    }

    private fun row(context: Context, text: CharSequence): TextView {
        val row = TextView(context)
        // 16 dp on every side turned into pixels: at density 2.0 that is 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.text = text
        return row
    }

    private fun addItem(list: LinearLayout, textId: Int, action: () -> Unit) {
        val item = row(list.context, list.context.getString(textId))
        item.setOnClickListener {
            // Every tap closes the sheet, whatever the action then does.
            dismiss()
            action()
        }
        list.addView(item)
    }

    override fun dismiss() {
        // dialog is not cleared here; the dismiss listener clears it. With no sheet this does
        // nothing.
        dialog?.dismiss()
    }

    override fun setFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
    }

    override fun setAddedToProfile(isAdded: Boolean) {
        isAddedToProfile = isAdded
    }

    override fun setMessagesAllowed(isAllowed: Boolean) {
        isMessagesAllowed = isAllowed
    }

    override fun setRecommended(isRecommended: Boolean) {
        this.isRecommended = isRecommended
    }

    override fun setNotificationsAllowed(isAllowed: Boolean) {
        isNotificationsAllowed = isAllowed
    }
}
