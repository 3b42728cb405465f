/*
 * Passport source that links a ProfileProvider to its profile host and fetches provider data
 * directly.
 */
package com.vk.auth.passport

import auth2.ValidateSuperappTokenResponse
import pairs.Pair2
import io.reactivex.rxjava3.core.Single

open class ProfilePassportDataSource(
    private val profileProvider: ProfileProvider = SatPassportInteractor(),
    dataProvider: PassportProfileHost = DefaultPassportProfileHost()
) : CachedPassportDataSource(dataProvider) {

    /**
     * Runs before any load, so the host has the provider when it is first asked for state.
     */
    init {
        dataProvider.setProvider(profileProvider)
    }

    /**
     * Goes straight to the provider, bypassing the cache in CachedPassportDataSource.
     */
    fun fetchProfile(data: ProfileProviderData): Single<Pair2<ValidateSuperappTokenResponse, ProfileProviderData?>> {
        return profileProvider.loadProviderData(data)
    }
}
