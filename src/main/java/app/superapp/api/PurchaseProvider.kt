/*
 * Abstracts in-app purchases: requestPurchase emits one PurchaseResultData pairing one of five
 * outcomes with an order id that defaults to null.
 */
package app.superapp.api

import android.app.Activity
import com.vk.superapp.bridges.dto.PurchaseType
import io.reactivex.rxjava3.core.Single

interface PurchaseProvider {
    fun isAvailable(): Boolean

    /**
     * The default returns an empty list unless an implementation overrides it.
     */
    fun getOrderIds(): List<Long> = emptyList()

    fun requestPurchase(
        productId: String,
        params: PurchaseType,
        activity: Activity,
    ): Single<PurchaseResultData>

    data class PurchaseResultData(
        val result: PurchaseResult,
        val orderId: Long? = null
    )

    enum class PurchaseResult {
        SUCCESS,
        ERROR,
        CANCEL,
        UNAVAILABLE,
        CONNECTION_LOST
    }
}
