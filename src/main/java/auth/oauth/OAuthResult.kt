/*
 * Sealed set of four OAuth outcomes (success, failure, cancellation, pending), each built with the
 * OAuthService it concerns.
 */
package auth.oauth

import com.vk.auth.oauth.OAuthService

sealed class OAuthResult(service: OAuthService) {
    class Success(service: OAuthService) : OAuthResult(service)

    class Failure(service: OAuthService) : OAuthResult(service)

    class Cancelled(service: OAuthService) : OAuthResult(service)

    class Pending(service: OAuthService) : OAuthResult(service)
}
