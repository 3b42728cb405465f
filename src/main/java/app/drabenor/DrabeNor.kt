/*
 * Provides two suspend entry points that run a Callable against a Room database. Each picks its
 * dispatcher from a TransactionElement in the coroutine context first and from i_2 otherwise.
 * execute links a launched job to the caller and forwards cancellation to a CancellationSignal;
 * executeInTransaction just switches context.
 */
package app.drabenor

import android.os.Build
import android.os.CancellationSignal
import androidx.room.i_2
import androidx.room.j0_2
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Runs Room database work from coroutines on the transaction or query dispatcher.
 * Work already inside an open transaction runs directly on the calling thread.
 */
class DrabeNor {

    companion object {

        @JvmStatic
        suspend fun <R> execute(
            db: j0_2,
            inTransaction: Boolean,
            cancellationSignal: CancellationSignal,
            executeTask: Callable<R>
        ): R {
            // When both db.w() and db.q() hold, no dispatcher switch or cancellation hook is set
            // up, and the task runs on the caller's thread.
            if (db.w() && db.q()) {
                return executeTask.call()
            }
            val dispatcher = coroutineContext[TransactionElement]
                ?.dispatcher
                ?: if (inTransaction) i_2.b(db)
                else i_2.a(db)
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    // runCatching turns a thrown exception into a failed Result, so the caller
                    // resumes with that exception instead of the launched job failing.
                    continuation.resumeWith(
                        runCatching {
                            executeTask.call()
                        }
                    )
                }
                // Cancelling the caller cancels the query and its job
                continuation.invokeOnCancellation {
                    // CancellationSignal.cancel needs API 16, so on older devices only the job is
                    // cancelled.
                    if (Build.VERSION.SDK_INT >= 16) {
                        cancellationSignal.cancel()
                    }
                    job.cancel()
                }
            }
        }

        @JvmStatic
        suspend fun <R> executeInTransaction(
            db: j0_2,
            inTransaction: Boolean,
            executeTask: Callable<R>
        ): R {
            if (db.w() && db.q()) {
                return executeTask.call()
            }
            val dispatcher = coroutineContext[TransactionElement]
                ?.dispatcher
                ?: if (inTransaction) i_2.b(db)
                else i_2.a(db)
            // No cancellation signal is used here, so cancelling the caller does not interrupt a
            // blocking call that is already running.
            return withContext(dispatcher) {
                executeTask.call()
            }
        }
    }
}
