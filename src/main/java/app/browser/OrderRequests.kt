package app.browser

import app.api.OrderState
import bridges.SuperappBridges
import com.vk.superapp.api.dto.app.WebApiApplication
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import superapp.bridge.PurchaseBoxBridge

/** Pages the source until its item is final or its request limit is used up, then emits that item. */
fun <T : Any> PagedSource<T>.await(): Maybe<T> = PagedFlowKt.delayedNext(this, 200L)

/** Creates the order box's order, then asks again for it by the order id the last answer gave. */
class OrderRequest(
    private val app: WebApiApplication,
    private val orderInfo: PurchaseBoxBridge.OrderInfo
) : (Int?) -> Observable<OrderInfoItem> {
    override fun invoke(orderId: Int?): Observable<OrderInfoItem> =
        SuperappBridges.api().app().createOrder(app.getId(), orderInfo.item, orderId).map { OrderInfoItem(it) }
}

/** Creates a subscription to the app's item, then asks again for it by the order id the last answer gave. */
class ItemOrderRequest(
    private val app: WebApiApplication,
    private val item: String
) : (Int?) -> Observable<CreateSubscriptionItem> {
    override fun invoke(orderId: Int?): Observable<CreateSubscriptionItem> =
        SuperappBridges.api().app().createSubscriptionOrder(app.getId(), item, orderId).map { state: OrderState -> CreateSubscriptionItem(state) }
}

/** Resumes a subscription, then asks again for it by the order id the last answer gave. */
class SubscriptionOrderRequest(
    private val app: WebApiApplication,
    private val subscriptionId: Int
) : (Int?) -> Observable<CreateSubscriptionItem> {
    override fun invoke(orderId: Int?): Observable<CreateSubscriptionItem> =
        SuperappBridges.api().app().resumeSubscription(app.getId(), subscriptionId, orderId).map { state: OrderState -> CreateSubscriptionItem(state) }
}
