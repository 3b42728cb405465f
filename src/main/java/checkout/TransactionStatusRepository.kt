/*
 * Builds a polling stream for one transaction. A single status check is repeated with a delay
 * until a result reports a final status. The private constructor means callers get the stream only
 * through fetchStatus.
 */
package checkout

import app.checkout.result.TransactionResult
import app.provider.ProviderHolder
import checkout.presenter.CheckoutInteractor
import com.vk.superapp.api.dto.checkout.model.CheckoutTokenType
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

internal class TransactionStatusRepository private constructor(
    private val method: CheckoutTokenType,
    private val transactionId: String,
    private val repository: CheckoutInteractor = ProviderHolder.provider
) {
    /**
     * repeatWhen resubscribes to checkTransaction CHECK_INTERVAL seconds after each completion.
     * takeUntil emits the final result and then completes, so pending, pending, done yields three
     * items about 0, 2 and 4 seconds apart, plus request time.
     */
    private fun transactionStatus(): Observable<TransactionResult> {
        // re-request every CHECK_INTERVAL seconds until the status is final
        return repository.checkTransaction(method, transactionId)
            .repeatWhen { it.delay(CHECK_INTERVAL, TimeUnit.SECONDS) }
            .takeUntil { it.transactionStatus.isFinal() }
            .toObservable()
    }

    companion object {
        private const val CHECK_INTERVAL = 2L

        /**
         * Each call builds a new repository and a new cold stream. The first request starts on
         * subscription.
         */
        fun fetchStatus(
            method: CheckoutTokenType, transactionId: String
        ): Observable<TransactionResult> =
            TransactionStatusRepository(method, transactionId).transactionStatus()
    }
}
