package app.browser

import app.bridge4.BridgeMethod
import browser.VkBrowser

/** Whether the page may be asked to add the app to favorites (the AddToFavorites event is on). */
class AddToFavoritesCheck : (VkBrowser) -> Boolean {
    override fun invoke(browser: VkBrowser): Boolean = BridgeMethod.AddToFavorites.isEnabled()
}
