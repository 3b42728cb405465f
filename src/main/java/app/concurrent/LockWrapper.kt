/*
 * Implements Lockable by passing lock and unlock to a wrapped Lock, which is a ReentrantLock
 * unless another is given; subclasses reach it through lock0.
 */
package app.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(
    private val lock: Lock = ReentrantLock()
) : Lockable {
    protected val lock0: Lock
        get() = lock

    override fun lock() = lock0.lock()

    override fun unlock() = lock0.unlock()
}
