package auth.oauth

import com.vk.auth.oauth.d_2

/**
 * The outcome of one OAuth attempt with the given service.
 */
sealed class OAuthResult(service: d_2) {
    class Success(service: d_2) : OAuthResult(service)

    class Failure(service: d_2) : OAuthResult(service)

    class Cancelled(service: d_2) : OAuthResult(service)

    class Pending(service: d_2) : OAuthResult(service)
}
