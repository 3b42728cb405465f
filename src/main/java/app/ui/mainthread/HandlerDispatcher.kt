package app.ui.mainthread

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutine blocks on the handler's thread. The immediate form runs them at once when the
 * caller is already on that thread.
 */
internal class HandlerDispatcher(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false,
) : MainThreadDispatcher() {

    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else HandlerDispatcher(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
