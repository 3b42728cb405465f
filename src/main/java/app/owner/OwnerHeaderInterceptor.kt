/*
 * OkHttp interceptor that adds an "X-Owner" header to requests whose API method is in
 * allowedMethods, or to every request when the set contains "*".
 */
package app.owner

import okhttp3.Interceptor
import okhttp3.Response

class OwnerHeaderInterceptor(private val allowedMethods: Set<String>): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val paths = request.url.pathSegments
        // The method is the second path segment, so /method/users.get gives users.get; with zero
        // or one segment, the segments are joined with "_".
        val method = if (paths.lastIndex >= 1) {
            paths[1]
        } else paths.joinToString("_")
        if (allowedMethods.contains(method) || allowedMethods.contains("*")) {
            request = request.newBuilder().addHeader("X-Owner", "shift").build()
        }
        return chain.proceed(request)
    }
}
