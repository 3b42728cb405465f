package actionmenu

import android.content.Context

/** The mini app's action menu; its items follow the app's flags set here. */
interface ActionMenu {
    fun show(context: Context, tag: String, style: Int)

    fun dismiss()

    fun setFavorite(isFavorite: Boolean)

    fun setAddedToProfile(isAdded: Boolean)

    fun setMessagesAllowed(isAllowed: Boolean)

    fun setRecommended(isRecommended: Boolean)

    fun setNotificationsAllowed(isAllowed: Boolean)
}
