/*
 * A do-nothing ActionMenu: every call is ignored, so callers can show, dismiss and set flags
 * without checking for a real menu.
 */
package actionmenu

import android.content.Context

/** The menu of pages that have none: shows nothing. */
object EmptyActionMenu : ActionMenu {
    override fun show(context: Context, tag: String, style: Int) {}

    override fun dismiss() {}

    override fun setFavorite(isFavorite: Boolean) {}

    override fun setAddedToProfile(isAdded: Boolean) {}

    override fun setMessagesAllowed(isAllowed: Boolean) {}

    override fun setRecommended(isRecommended: Boolean) {}

    override fun setNotificationsAllowed(isAllowed: Boolean) {}
}
