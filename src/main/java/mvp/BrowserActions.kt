/*
 * Declares what a page running inside the browser can ask of the view hosting it: opening and
 * sharing links, showing boxes for leaderboards, requests, orders and subscriptions, asking for
 * scopes and contacts, driving the flashlight, and prompting for recommendations, favourites,
 * notifications and shortcuts. The interface holds no state. Most calls return nothing;
 * openArticle returns a Completable to track the work, and setSwipeToCloseEnabled returns a
 * Boolean. Several calls take callbacks for their outcomes.
 */
package mvp

import dto.Article
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutPrompt
import io.reactivex.rxjava3.core.Completable
import app.ban.BanCallback
import superapp.bridge.PurchaseBoxBridge

/** What a mini app's page asks the browser view to do. */
interface BrowserActions {
    fun openUrl(url: String)

    fun shareUrl(url: String)

    fun shareUrlInternally(url: String)

    fun shareLink(url: String, title: String, comment: String?)

    fun inviteFriends(app: WebApiApplication)

    fun openArticle(articles: List<Article>): Completable

    fun openIdentityCard(requestTypes: List<String>, identityCard: WebIdentityCardData, app: WebApiApplication)

    fun showLeaderboard(app: WebApiApplication, userResult: Int, global: Int)

    fun showRequestBox(uid: UserId, message: String, requestKey: String)

    fun requestGroupInfo(groupInfo: WebGroupShortInfo)

    fun requestScopes(scopesList: List<String>, groupId: Long?, app: WebApiApplication, callback: BanCallback)

    fun pickContacts(multiple: Boolean, withGroups: Boolean)

    fun sendPayload(groupId: Long, userId: Long, payload: String)

    fun showOrderBox(app: WebApiApplication, orderInfo: PurchaseBoxBridge.OrderInfo)

    fun createItemOrder(app: WebApiApplication, item: String)

    fun createSubscriptionOrder(app: WebApiApplication, subscriptionId: Int)

    fun showGameSubscription(app: WebApiApplication, subscriptionId: Int)

    fun getFlashlightInfo()

    fun setFlashlight(enable: Boolean, force: Boolean, noPermissionsCallback: () -> Unit)

    fun setSwipeToCloseEnabled(enabled: Boolean): Boolean

    fun recommendApp()

    /**
     * Only appId and recommended are required. The callbacks default to null and showToast to
     * true, and Kotlin makes implementations use these defaults rather than declare their own.
     */
    fun updateRecommendation(
        appId: Long,
        recommended: Boolean,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        showToast: Boolean = true
    )

    fun suggestAddToFavorites()

    fun addToCommunity()

    fun allowNotifications()

    fun denyNotifications()

    fun checkNotifications()

    fun showShortcutPrompt(source: ShortcutPrompt.Source)

    fun showShortcutHint()
}
