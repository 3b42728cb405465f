/*
 * Takes the action menu's requests: the sheet menu asks it for a title, pauses the app while shown
 * and resumes it on close, and forwards each tapped row here. setRecommended gets the app's id and
 * the flipped recommended flag.
 */
package actionmenu

import com.vk.superapp.api.dto.app.WebApiApplication

/** What the action menu's items do. */
interface ActionMenuCallback {
    fun onMenuShown()

    fun getMenuTitle(): String?

    fun pauseApp()

    fun resumeApp()

    fun copyToClipboard(text: String)

    fun shareApp(webApp: WebApiApplication)

    fun onAddToFavoritesClicked()

    fun onRemoveFromFavoritesClicked()

    fun onAllowNotificationsClicked()

    fun onDenyNotificationsClicked()

    fun addToProfile()

    fun removeFromProfile()

    fun allowMessages()

    fun denyMessages()

    fun setRecommended(appId: Long, recommended: Boolean)

    fun addShortcut()

    fun reportApp()

    fun clearCache()

    fun removeApp()

    fun openSupport()

    fun openSettings()
}
