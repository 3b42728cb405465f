/*
 * Caches the PassportData from a PassportProfileHost, storing the data and its load time on each
 * successful load and serving that copy to later callers.
 */
package com.vk.auth.passport

import android.os.SystemClock
import io.reactivex.rxjava3.core.Single

open class CachedPassportDataSource(
    private val dataProvider: PassportProfileHost
) : PassportDataSource {

    @Volatile
    private var cachedData: PassportData? = null
    private var loadTime: Long = -1L

    /**
     * Only a SuperappPassportDataProvider host gets expiry: data loaded at 100_000 ms and read at
     * 130_001 ms yields null; other hosts always get the cached value.
     */
    override val profile: PassportData?
        get() = when {
            dataProvider !is SuperappPassportDataProvider -> cachedData
            loadTime + CACHE_TIME_IN_MILLIS < SystemClock.elapsedRealtime() -> null
            cachedData == null -> null
            else -> cachedData
        }

    /**
     * The cached value is returned regardless of age unless forceReload is set, so expiry affects
     * only profile.
     */
    override fun loadProfile(forceReload: Boolean): Single<out PassportData> = when {
        !forceReload && cachedData != null -> Single.just(cachedData!!)
        else -> dataProvider.state
            .doOnSuccess { storeData(it) }
            .doOnSuccess { recordLoadTime(it) }
    }

    private fun storeData(data: PassportData) {
        cachedData = data
    }

    private fun recordLoadTime(data: PassportData) {
        loadTime = SystemClock.elapsedRealtime()
    }

    companion object {
        private const val CACHE_TIME_IN_MILLIS = 30_000L
    }
}
