package app.drabenor

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries the dispatcher for DrabeNor calls to reuse.
 */
class TransactionElement(
    val dispatcher: ContinuationInterceptor
) : CoroutineContext.Element {

    /**
     * Serves as the key, so coroutineContext[TransactionElement] finds the element.
     */
    companion object Key : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<TransactionElement>
        get() = Key
}
