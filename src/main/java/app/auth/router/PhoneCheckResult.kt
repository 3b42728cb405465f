/*
 * Outcome of a phone check: both cases carry a nullable token, and only Success adds sid and hash.
 */
package app.auth.router

sealed class PhoneCheckResult(val token: String?) {
    class Failure(token: String?) : PhoneCheckResult(token)
    class Success(token: String?, val sid: String, val hash: String) : PhoneCheckResult(token)
}
