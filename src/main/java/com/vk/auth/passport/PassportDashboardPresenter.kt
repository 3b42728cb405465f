/*
 * Loads passport data for a dashboard and routes its clicks to the router. load either shows the
 * model's cached data or starts a new request, handing it onDataLoaded and onLoadError, which
 * update currentData, the view and hasError. start runs a first load and passes onStatusRefresh,
 * which reloads without the loading state, to the auth event stream. A network error also sets up
 * a network-status watch that reloads while the error stands. Three handles are kept so that
 * release can call k() on each of them.
 */
package com.vk.auth.passport

import com.vk.core.extensions.isActive
import com.vk.core.utils.newtork.NetworkManager
import com.vk.core.utils.newtork.NetworkStatus
import app.auth.errors.ErrorMessageMapper
import events.AuthEvent
import app.auth2.AuthEventBus
import java.util.concurrent.TimeUnit
import t00.b_2
import u00.t_2
import v00.d_2

open class PassportDashboardPresenter(
        protected open val view: PassportLoadCallback,
        protected open val router: PassportActionsView
) : PassportPresenter {

    /**
     * Holds the handle of the current data request. load calls k() on the old handle before
     * replacing it, and while this handle is reported active, neither a cache miss nor
     * onNetworkAvailable starts another request.
     */
    private var refreshDisposable: d_2? = null

    private var resumeDisposable: d_2? = null
    private var loadDisposable: d_2? = null

    protected var currentData: PassportData? = null
        private set

    /**
     * Set by onLoadError and cleared by onDataLoaded. onNetworkAvailable reloads only while it is
     * true.
     */
    private var hasError: Boolean = false

    protected var refreshCondition: (() -> Boolean)? = null
        private set

    private var welleZaAction: ((refresh: Boolean) -> Boolean)? = null
    private var vkComboAction: ((refresh: Boolean) -> Boolean)? = null

    protected var model: PassportDataSource = CachedPassportDataSource(PassportDataProviderImpl())

    override fun reload() {
        load(true, true)
    }

    override fun setModel(model: PassportDataSource, refresh: Boolean, showLoading: Boolean) {
        this.model = model
        if (refresh) {
            load(showLoading, false)
        }
    }

    override fun setRefreshCheck(action: () -> Boolean) {
        refreshCondition = action
    }

    /**
     * Statuses other than these three leave the router untouched.
     */
    override fun onWelleZaClick(welleZaDashboard: PassportPayStatus) {
        if (welleZaDashboard is PassportPayStatus.BindCard) {
            router.openWelleZaOpen(null)
        } else if (welleZaDashboard is PassportPayStatus.NoWelleZa || welleZaDashboard is PassportPayStatus.Open) {
            // Both routes open the pay app; this one adds the sign-up promo and passes true.
            router.setOnTermsListener(welleZaAction)
        } else if (welleZaDashboard is PassportPayStatus.HasCard) {
            router.setOnHelpListener(welleZaAction)
        }
    }

    override fun release() {
        refreshDisposable?.k()
        resumeDisposable?.k()
        loadDisposable?.k()
    }

    override fun setVkComboAction(action: (refresh: Boolean) -> Boolean) {
        vkComboAction = action
    }

    override fun start() {
        // The loading state shows only if a request starts. With cached data present and refresh
        // false, the cache is shown directly.
        load(false, true)
        resumeDisposable = AuthEventBus.instance().events().i0(this::onStatusRefresh)
    }

    override fun setWelleZaAction(action: (refresh: Boolean) -> Boolean) {
        welleZaAction = action
    }

    override fun onVkComboClick(vkComboDashboard: SubscriptionStatus) {
        if (vkComboDashboard is SubscriptionStatus.HasSubscription) {
            // Both routes open the combo menu; the subscribed one passes true to the action.
            router.setOnBackListener(vkComboAction)
        } else if (vkComboDashboard is SubscriptionStatus.NoSubscription) {
            router.setOnCloseListener(vkComboAction)
        }
    }

    private fun subscribeToNetworkStatus() {
        // Keeps a single network watch. onDataLoaded nulls loadDisposable, so a later network
        // error can set the watch up again.
        if (loadDisposable.isActive()) return
        loadDisposable = NetworkManager.observeStatus()
                .o()
                .G { it is NetworkStatus.Available }
                .U { it as NetworkStatus.Available }
                .l(2L, TimeUnit.SECONDS)
                .W(b_2.e())
                .i0(this::onNetworkAvailable)
    }

    private fun onStatusRefresh(@Suppress("UNUSED_PARAMETER") event: AuthEvent) {
        load(refresh = true, showLoading = false)
    }

    private fun onNetworkAvailable(@Suppress("UNUSED_PARAMETER") status: NetworkStatus.Available) {
        // Skipped when the last load succeeded or a request is already running, so a returning
        // network triggers at most one retry here.
        if (hasError && !refreshDisposable.isActive())
            load(refresh = true, showLoading = true)
    }

    protected fun load(refresh: Boolean, showLoading: Boolean) {
        val fromCache = model.cachedData()
        // With refresh false and a cache present, this is false and the cache is shown. With
        // refresh false, no cache and an active request, it is false and nothing happens, since
        // fromCache is null. With refresh true, a request always starts.
        val shouldLoad = refresh || (fromCache == null && !refreshDisposable.isActive())
        if (shouldLoad) {
            refreshDisposable?.k()

            var demand: t_2<PassportData> = model.loadData(shouldLoad)
            // Only loads that ask for it pass through onLoadStart, which clears currentData and
            // shows the loading state.
            if (showLoading) demand = demand.n(this::onLoadStart)

            refreshDisposable = demand.D(
                    this::onDataLoaded,
                    this::onLoadError
            )
        } else {
            fromCache?.let { onDataLoaded(it) }
        }
    }

    protected fun onDataLoaded(data: PassportData) {
        currentData = data
        view.showData(data)
        hasError = false
        loadDisposable?.k()
        loadDisposable = null
    }

    private fun onLoadStart(@Suppress("UNUSED_PARAMETER") disposable: d_2) {
        currentData = null
        view.showLoading()
    }

    /**
     * currentData stays null after a failure. Only errors that ErrorMessageMapper treats as
     * network errors start the retry watch.
     */
    private fun onLoadError(e: Throwable) {
        currentData = null
        view.showError(e)
        hasError = true
        if (ErrorMessageMapper.isNetworkError(e))
            subscribeToNetworkStatus()
    }
}
