/*
 * Loads a signing profile and validates a superapp token (SAT), recovering from SAT-specific API
 * errors. A token is obtained from the token provider and then used either to fetch a short
 * profile or to call validateSat. The token is paired with the resulting data. When a call fails
 * with a SAT error, that token is passed to onSuperappTokenReceived. The flow is then rebuilt
 * once, with a token requested using updateToken set to true. Any other error is returned as is.
 */
package com.vk.auth.passport

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.FacebookTokenProvider
import host.authHost
import o10.a_2
import signing.SigningProfile
import app.superapp.api.AppServices
import u00.t_2
import app.util.Optional
import auth2.ValidateSuperappTokenResponse

internal class SatPassportInteractor : ProfileProvider {

    /**
     * The source of superapp tokens, and the receiver of any token rejected with a SAT error.
     */
    private val tokenStore: FacebookTokenProvider = authHost.facebookTokenProvider

    override fun loadProviderData(providerData: ProfileProviderData): t_2<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> {
        // A missing token fails at once, before any API call.
        val superappToken = providerData.superappToken ?: return t_2.q(
            IllegalStateException("SAT is null")
        )

        return AppServices
            .api
            .authApi
            .validateSat(superappToken)
            .clearTokenOnError(superappToken)
            .w { result ->
                result to providerData
            }
            .y {
                // A SAT error during validation fetches a fresh token and profile, then validates
                // the new token. The result pairs the response with the new provider data, not the
                // original.
                if (it.isSatError()) {
                    createProfileSingle(true)
                        .s { newProviderData ->
                            refreshPassport(it, newProviderData)
                        }
                } else {
                    t_2.q(it)
                }
            }
    }

    override fun getProfileData(): t_2<ProfileProviderData> {
        return createProfileSingle(false)
            .y {
                retryOnSatError(it)
            }
    }

    /**
     * There is only one retry: a SAT error from the rebuilt chain is not caught again here.
     */
    private fun retryOnSatError(t: Throwable): t_2<ProfileProviderData> {
        return if (t.isSatError()) {
            createProfileSingle(true)
        } else {
            t_2.q(t)
        }
    }

    private fun createProfileSingle(
        updateToken: Boolean
    ): t_2<ProfileProviderData> {
        return createTokenSingle(updateToken)
            .F(a_2.c())
            .s(::fetchProfileForToken)
    }

    /**
     * With no token, the profile comes from authRepository.emptyResult(), and the resulting data
     * carries a null token.
     */
    private fun fetchProfileForToken(token: Optional<String>): t_2<ProfileProviderData> {
        val satValue = token.value
        return if (satValue != null) {
            AppServices.api.account
                .getProfileShortInfo(
                    satToken = satValue
                )
                .clearTokenOnError(satValue)
        } else {
            authHost.authRepository.emptyResult()
        }.w { profile ->
            buildPassportData(
                satToken = satValue,
                profile = profile
            )
        }
    }

    private fun createTokenSingle(updateToken: Boolean): t_2<Optional<String>> {
        return t_2.u {
            fetchSuperappToken(updateToken)
        }
    }

    private fun fetchSuperappToken(updateToken: Boolean): Optional<String> {
        return Optional.of(
            tokenStore.getFacebookToken(updateToken)
        )
    }

    private fun buildPassportData(
        satToken: String?,
        profile: SigningProfile
    ): ProfileProviderData {
        return ProfileProviderData(
            profile,
            satToken
        )
    }

    private fun refreshPassport(
        throwable: Throwable,
        newProviderData: ProfileProviderData
    ): t_2<Pair<ValidateSuperappTokenResponse, ProfileProviderData>> {
        val satToken = newProviderData.superappToken

        // If the refreshed data has no token, the original SAT error is returned instead.
        return if (satToken != null) {
            AppServices.api.authApi
                .validateSat(superappToken = satToken)
                .clearTokenOnError(satToken)
                .w { result ->
                    result to newProviderData
                }
        } else {
            t_2.q(throwable)
        }
    }

    /**
     * Attaches the SAT cleanup to any call, bound to the token that call was made with.
     */
    private fun <T> t_2<T>.clearTokenOnError(superappToken: String): t_2<T> {
        return l { e ->
            clearTokenOnSatError(
                superappToken = superappToken,
                throwable = e,
            )
        }
    }

    private fun clearTokenOnSatError(
        superappToken: String,
        throwable: Throwable,
    ) {
        // Errors other than SAT errors leave the stored token untouched.
        if (throwable.isSatError()) {
            tokenStore.onSuperappTokenReceived(superappToken)
        }
    }

    companion object {

        // API error 100 whose message mentions the SAT
        fun Throwable.isSatError(): Boolean {
            return this is VKApiExecutionException
                    && this.s() == 100
                    && this.v()?.contains("SAT") == true
        }
    }
}
