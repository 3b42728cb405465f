/*
 * Drives a screen where the user allows or denies a pending restore confirmation for userId. On
 * attach, when superapp features are enabled, it fetches the instant-auth info and turns its code
 * into either a final result or a list of device, place and time rows; otherwise it only shows
 * progress. Allow and deny each send confirmInstantSingle with true or false, hide the content
 * while the request is pending, and map the reply to a ConfirmationResult shown on the view. Every
 * request subscription goes into one CompositeDisposable.
 */
package auth.restore.confirm

import android.content.Context
import app.auth.errors.ErrorMessageMapper
import app.auth.resources.StringIds
import app.logging.AppLogger
import app.logging.TimeFormatter
import app.superapp.api.AppServices
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.base.LifecycleHelper
import com.vk.auth.main.AuthMethod
import com.vk.core.extensions.addTo
import com.vk.core.extensions.capitalizeFirst
import confirm.ConfirmationResult as ApiConfirmationResult
import confirm.InstantAuthByNotifyInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RestoreConfirmPresenter(
    private val context: Context,
    private val userId: Int
) : LifecycleHelper<ConfirmationView>(), ConfirmationPresenter {

    /**
     * Collects every request subscription made here through addTo.
     */
    private val disposables = CompositeDisposable()

    override fun getRouter(): AuthMethod {
        return AuthMethod.UNKNOWN
    }

    override fun attachView(view: ConfirmationView) {
        super.attachView(view)
        if (AppServices.superappFeatures.isEnabled()) {
            loadRestoreStatus()
        } else {
            view.showProgress()
        }
    }

    override fun onRetryClick() {
        loadRestoreStatus()
    }

    /**
     * An error result retries the same action after showing the error. ERROR_ALLOW re-sends the
     * allow request through onCloseClick, and ERROR_DENY re-sends the deny request through
     * onContinueClick. Any other result just shows progress.
     */
    override fun onResultSelected(statusType: ConfirmationResult) {
        when (statusType) {
            ConfirmationResult.ERROR_ALLOW -> {
                view?.showError()
                onCloseClick()
            }
            ConfirmationResult.ERROR_DENY -> {
                view?.showError()
                onContinueClick()
            }
            else -> {
                view?.showProgress()
            }
        }
    }

    /**
     * Sends the request with false, which is the deny path. This method and onCloseClick differ
     * only in that flag and in their callbacks.
     */
    override fun onContinueClick() {
        confirmInstantSingle2(false)
            .doOnSubscribe { onDenyStarted(it) }
            .subscribe(
                { onDenySuccess(it) },
                { onDenyError(it) }
            )
            .addTo(disposables)
    }

    override fun onCloseClick() {
        confirmInstantSingle2(true)
            .doOnSubscribe { onAllowStarted(it) }
            .subscribe(
                { onAllowSuccess(it) },
                { onAllowError(it) }
            )
            .addTo(disposables)
    }

    private fun onDenyStarted(disposable: Disposable) {
        view?.hideContent()
    }

    private fun onDenySuccess(apiResult: ApiConfirmationResult) {
        // Only an identity match with SUCCESS counts as a completed deny; any other reply is shown
        // as ALREADY_CONFIRMED.
        val result = if (apiResult === ApiConfirmationResult.SUCCESS) {
            ConfirmationResult.SUCCESS_DENY
        } else {
            ConfirmationResult.ALREADY_CONFIRMED
        }
        view?.showResult(result)
    }

    private fun onDenyError(e: Throwable) {
        view?.showResult(ConfirmationResult.ERROR_DENY)
        AppLogger.e(e)
    }

    private fun onAllowStarted(disposable: Disposable) {
        view?.hideContent()
    }

    private fun onAllowSuccess(apiResult: ApiConfirmationResult) {
        // Same mapping as the deny path, but SUCCESS becomes SUCCESS_ALLOW.
        val result = if (apiResult === ApiConfirmationResult.SUCCESS) {
            ConfirmationResult.SUCCESS_ALLOW
        } else {
            ConfirmationResult.ALREADY_CONFIRMED
        }
        view?.showResult(result)
    }

    private fun onAllowError(e: Throwable) {
        view?.showResult(ConfirmationResult.ERROR_ALLOW)
        AppLogger.e(e)
    }

    /**
     * Applies the minimum-delay rule for network errors, then doFinally runs hideProgress on
     * success, error or dispose alike, which hides the allow button.
     */
    private fun confirmInstantSingle2(isConfirm: Boolean): Single<ApiConfirmationResult> {
        return AppServices.superappApi.restore.confirmInstantSingle(userId, isConfirm)
            .withMinLoadingDelay()
            .doFinally { hideProgress() }
    }

    private fun hideProgress() {
        view?.hideAllowButton()
    }

    private fun loadRestoreStatus() {
        AppServices.superappApi.restore
            .getInstantAuthByNotifyInfo(userId)
            .doOnSubscribe { onStatusLoading(it) }
            .subscribe(
                { onRestoreStatusLoaded(it) },
                { handleConfirmError(it) }
            )
            .addTo(disposables)
    }

    private fun onStatusLoading(disposable: Disposable) {
        view?.showProgress()
    }

    private fun onRestoreStatusLoaded(info: InstantAuthByNotifyInfo) {
        // Codes other than the three handled here leave the view unchanged.
        when (info.code) {
            InstantAuthByNotifyInfo.Code.ALREADY_ALLOWED -> view?.showResult(ConfirmationResult.ALREADY_ALLOWED)
            InstantAuthByNotifyInfo.Code.ALREADY_DENIED -> view?.showResult(ConfirmationResult.ALREADY_DENIED)
            InstantAuthByNotifyInfo.Code.WAIT_CONFIRMATION -> {
                // listOfNotNull drops absent rows. A null or blank device name or place is
                // skipped, so deviceName "" makes takeIf return null and adds no row. Time is
                // skipped only when null, and it is cut to an Int before formatting.
                val infoItems = listOfNotNull(
                    info.deviceName?.let { deviceName -> InfoItem(context.getString(StringIds.loginConfirmationDevice), deviceName).takeIf { deviceName.isNotBlank() } },
                    info.place?.let { place -> InfoItem(context.getString(StringIds.loginConfirmationPlace), place).takeIf { place.isNotBlank() } },
                    info.time?.let { time -> InfoItem(context.getString(StringIds.loginConfirmationTime), TimeFormatter.format(time.toInt(), context.resources).capitalizeFirst()) }
                )
                view?.showConfirmationInfo(info.title, info.subtitle, info.message)
                view?.showInfoItems(infoItems)
            }
            else -> Unit
        }
    }

    private fun handleConfirmError(e: Throwable) {
        // Only an execution exception whose s() returns 104 maps to UNKNOWN_CONFIRMATION. Any
        // other failure, network errors included, shows the allow button instead.
        if (e is VKApiExecutionException && e.s() == 104) {
            view?.showResult(ConfirmationResult.UNKNOWN_CONFIRMATION)
        } else {
            view?.showAllowButton()
        }
    }

    // Network errors are delivered no earlier than one second after subscription.
    private fun <T> Single<T>.withMinLoadingDelay(): Single<T> {
        // Lives in this call's closure, so every subscription to the returned Single writes the
        // same variable.
        var startLoadingTime = 0L

        return doOnSubscribe {
            startLoadingTime = System.currentTimeMillis()
        }.onErrorResumeNext {
            // Only this error branch gets subscribeOn io and observeOn the main thread; successful
            // values keep the upstream's threads.
            val errorHandler = Single.error<T>(it)
            (if (ErrorMessageMapper.isNetworkError(it)) {
                val minLoadingTotalMs = 1000L
                val loadingTime = System.currentTimeMillis() - startLoadingTime
                // Worked case: a network error arriving 300 ms after subscribe gives 1000 - 300 =
                // 700, so the error is re-emitted 700 ms later. The true flag is what makes delay
                // hold back an error signal at all. Non-network errors pass through at once.
                val toothache = minLoadingTotalMs - loadingTime
                errorHandler.delay(toothache, TimeUnit.MILLISECONDS, true)
            } else {
                errorHandler
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
