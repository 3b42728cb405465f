/*
 * Bridges a coroutine Job to a Guava ListenableFuture. The job's code supplies the result through
 * setValue. A completion handler registered at construction turns cancellation or failure into the
 * same outcome on the backing SettableFuture. Every Future method delegates to that backing
 * future.
 */
package app.jobs

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A [ListenableFuture] that completes together with the given job.
 */
class JobFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> {

    init {
        // Runs once when the job ends. Normal completion requires setValue to have run first;
        // otherwise require throws inside the handler and the future stays pending.
        job.invokeOnCompletion { throwable: Throwable? ->
            if (throwable == null) {
                // A job that finished normally must have set the value already
                require(underlying.isDone)
            } else if (throwable is CancellationException) {
                underlying.cancel(true)
            } else {
                // Failures are unwrapped one level: get() callers see the throwable's cause inside
                // ExecutionException, or the throwable itself when it has no cause.
                throwable.cause?.let { cause -> underlying.setException(cause) } ?: underlying.setException(throwable)
            }
        }
    }

    fun setValue(value: R) {
        underlying.set(value)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): R {
        return underlying.get()
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): R {
        return underlying.get(timeout, unit)
    }

    override fun addListener(runnable: Runnable, executor: Executor) {
        underlying.addListener(runnable, executor)
    }
}
