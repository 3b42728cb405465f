package app.featuremanager

import java.util.concurrent.Executor

/**
 * Hands the feature manager's storage the executor its writes run on.
 */
class ExecutorDispatcher(private val executor: Executor) : () -> Executor {
    override fun invoke(): Executor = executor
}
