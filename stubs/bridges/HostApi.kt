// Stand-in for the maker's apps API: every request fails as offline, which the browser reports to the page.
package bridges

import app.api.ConfirmOrderResult
import app.api.ConfirmSubscriptionResult
import app.api.OrderState
import app.launch.PurchaseItem
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.dto.app.PaymentType
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.user.WebUserShortInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import requests.SubscriptionResult
import java.io.IOException

interface HostApi {
    fun app(): AppsApi = object : AppsApi {}

    fun notifications(): NotificationsApi = object : NotificationsApi {}

    fun users(): UsersApi = object : UsersApi {}

    fun payloads(): PayloadsApi = object : PayloadsApi {}

    /** No server clock is reached offline, so the device's clock stands in for it. */
    fun serverTimeMillis(): Long = System.currentTimeMillis()
}

interface AppsApi {
    fun getApp(appId: Long): Observable<WebApiApplication> = offline()

    fun addToFavorites(appId: Long): Observable<Boolean> = offline()

    fun removeFromFavorites(appId: Long): Observable<Boolean> = offline()

    fun removeApp(appId: Long): Observable<Boolean> = offline()

    fun removeGame(appId: Long): Observable<Boolean> = offline()

    fun allowMessages(appId: Long, allow: Boolean): Observable<Boolean> = offline()

    fun setRecommended(appId: Long, recommended: Boolean): Single<Boolean> = Single.error(IOException("offline"))

    fun removeFromProfile(menuItemId: Int): Single<Boolean> = Single.error(IOException("offline"))

    fun sendGetEmbeddedUrl(appId: Long, url: String): Observable<EmbeddedUrl> = offline()

    fun getLeaderboard(appId: Long, global: Int, userResult: Int): Observable<List<WebGameLeaderboard>> = offline()

    fun completeOrder(appId: Long, orderId: Int, hash: String, type: PaymentType): Observable<ConfirmOrderResult> = offline()

    fun getSubscription(appId: Long, subscriptionId: Int): Observable<GameSubscription> = offline()

    fun createSubscription(appId: Long, subscriptionId: Int): Observable<SubscriptionResult.Status> = offline()

    fun confirmSubscription(appId: Long, subscriptionId: Int, orderHash: String): Observable<ConfirmSubscriptionResult> = offline()

    fun createOrder(appId: Long, item: String, orderId: Int?): Observable<PurchaseItem> = offline()

    fun createSubscriptionOrder(appId: Long, item: String, orderId: Int?): Observable<OrderState> = offline()

    fun resumeSubscription(appId: Long, subscriptionId: Int, orderId: Int?): Observable<OrderState> = offline()

    /** The app's page address as the server signs it for embedding. */
    class EmbeddedUrl(val viewUrl: String)
}

interface NotificationsApi {
    fun allow(appId: Long): Observable<Boolean> = offline()

    fun deny(appId: Long): Observable<Boolean> = offline()

    fun isAllowed(appId: Long): Observable<Boolean> = offline()
}

interface UsersApi {
    fun getUsers(appId: Long, userIds: List<UserId>): Observable<List<WebUserShortInfo>> = offline()
}

interface PayloadsApi {
    fun send(groupId: Long, userId: Long, payload: String, timestamp: Long): Observable<Boolean> = offline()
}

private fun <T : Any> offline(): Observable<T> = Observable.error(IOException("offline"))
