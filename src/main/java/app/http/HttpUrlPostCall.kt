/*
 * Holds settings for a POST request: url, timeout in milliseconds, retries on backend error and a
 * body provider. The secondary constructor wraps a fixed body in a lambda, so body0 invokes the
 * provider on each read.
 */
package app.http

import m60.d0_2

data class HttpUrlPostCall(
    private val url: String,
    private val timeoutMs: Long = 0, //in millis
    private val retryCountOnBackendError: Int = 0,
    private val requestBodyProvider: () -> d0_2
) {

    constructor(
        url: String,
        timeoutMs: Long = 0, //in millis
        retryCountOnBackendError: Int = 0,
        requestBody: d0_2 = d0_2.e(null, "")
    ) : this(url, timeoutMs, retryCountOnBackendError, { requestBody })

    val url0: String
        get() = url

    val timeoutMs0: Long
        get() = timeoutMs

    val retryCount0: Int
        get() = retryCountOnBackendError

    val body0: d0_2
        get() = requestBodyProvider.invoke()
}
