/*
 * Holds a latch, a service connection, a state code and an optional result.
 */
package app.binding

import android.content.ServiceConnection
import java.util.concurrent.CountDownLatch

class ServiceBinder<T>(
    var latch: CountDownLatch,
    val connection: ServiceConnection
) {
    var state: Int = 0
    var result: T? = null
    val self = this
}
