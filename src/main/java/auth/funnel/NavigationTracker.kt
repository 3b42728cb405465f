/*
 * Logs navigation clicks and sends them as stat events. Each public method picks one event type
 * and hands it, with the provider and session id, to click. That method logs the values, then
 * builds and sends a ConnectNavigationEvent. The class keeps no state between calls.
 */
package auth.funnel

import app.logging.AppLogger
import com.vk.stat.sak.scheme.NavigationPlace
import com.vk.stat.sak.scheme.SchemeStatSak
import stat.ConnectNavigationEvent

class NavigationTracker {

    private fun click(
        actionType: SchemeStatSak.TypeTorvaViaNavigationItem.EventType,
        provider: String?,
        provSessionId: String?
    ) {
        // The place is fixed to NOWHERE for every event. The same value is used both as the
        // event's place and as navigationSourceRef in the payload.
        val navigationSource = NavigationPlace.NOWHERE
        AppLogger.log("<$actionType> $provider $navigationSource $provSessionId")
        ConnectNavigationEvent(
            navigationSource,
            SchemeStatSak.TypeTorvaViaNavigationItem(
                type = actionType,
                provider = provider,
                provSessionId = provSessionId,
                navigationSourceRef = navigationSource
            )
        ).send()
    }

    fun clickEnterLk(provider: String?, provSessionId: String?) {
        click(
            actionType = SchemeStatSak.TypeTorvaViaNavigationItem.EventType.CLICK_ENTER_LK,
            provider = provider,
            provSessionId = provSessionId
        )
    }

    fun showBarLk(provider: String?, provSessionId: String?) {
        click(
            actionType = SchemeStatSak.TypeTorvaViaNavigationItem.EventType.SHOW_BAR_LK,
            provider = provider,
            provSessionId = provSessionId
        )
    }

    /**
     * No provider is passed here, so the event always carries a null provider.
     */
    fun clickVkCombo(provSessionId: String?) {
        click(
            actionType = SchemeStatSak.TypeTorvaViaNavigationItem.EventType.CLICK_VK_COMBO,
            provider = null,
            provSessionId = provSessionId
        )
    }

    /**
     * The method sends the CLICK_VK_PAY event type, also with a null provider.
     */
    fun clickWelleZa(provSessionId: String?) {
        click(
            actionType = SchemeStatSak.TypeTorvaViaNavigationItem.EventType.CLICK_VK_PAY,
            provider = null,
            provSessionId = provSessionId
        )
    }

    companion object
}
