package app.owner

import m60.e0_2
import m60.x_2

class OwnerHeaderInterceptor(private val allowedMethods: Set<String>): x_2 {
    override fun intercept(chain: x_2.a_2): e0_2 {
        var request = chain.k()
        val paths = request.k().n()
        // Uses the element at index 1 when there are at least two; otherwise all elements joined
        // with underscores, e.g. ["x"] gives "x".
        val method = if (paths.lastIndex >= 1) {
            paths[1]
        } else paths.joinToString("_")
        // A "*" entry matches every method.
        if (allowedMethods.contains(method) || allowedMethods.contains("*")) {
            request = request.i().a("X-Owner", "shift").b()
        }
        return chain.a(request)
    }
}
