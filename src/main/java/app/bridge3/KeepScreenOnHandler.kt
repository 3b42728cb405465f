/*
 * Lets a fixed set of web apps keep the device screen on for up to 1800 seconds (30 minutes).
 * handleParams checks the caller's app id and the requested time. keepScreenOn then sets the
 * window flag, answers at once and starts an Rx timer whose end clears the flag again. A new
 * request cancels the running timer first, so only the latest time counts.
 */
package app.bridge3

import androidx.fragment.app.Fragment
import errors.ApiErrors.ApiErrorCode
import app.logging.Logger2
import app.webview.BridgeMethod
import android.view.WindowManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class KeepScreenOnHandler(private val fragment: Fragment) :
    BaseBridgeFeature() {

    companion object {
        private val allowedAppIds = listOf(
            7573939L,
            7475344L,
            7405838L,
            7388073L,
            7942588L,
            7914181L
        )
    }

    /**
     * A null params string is ignored silently, and neither a result nor an error is sent.
     */
    override fun handleParams(params: String?) {
        if (params == null) {
            return
        }

        try {
            val json = JSONObject(params)
            val timeParam = json.getInt("time")

            val appId = bridge?.presenter?.appId
            // A null app id (no bridge or presenter) is not in the list, so it is denied too; the
            // access check runs before the time range check.
            if (allowedAppIds.contains(appId).not()) {
                bridge?.sendError(BridgeMethod.KEEP_SCREEN_ON, ApiErrorCode.ACCESS_DENIED)
            } else if (timeParam < 0 || timeParam > 1800) {
                bridge?.sendError(BridgeMethod.KEEP_SCREEN_ON, ApiErrorCode.INVALID_PARAMS)
            } else {
                keepScreenOn(timeParam)
            }
        } catch (exception: Exception) {
            bridge?.sendError(BridgeMethod.KEEP_SCREEN_ON, ApiErrorCode.INVALID_PARAMS)

            Logger2.logError(exception)
        }
    }

    private var activeTimer: Disposable? = null

    /**
     * A time of 0 passes the check and keeps the flag set only until the zero-second timer fires
     * on the main thread.
     */
    private fun keepScreenOn(timeSeconds: Int) {
        // Disposing the old timer fires its doFinally and clears the flag, which is why the flag
        // is set again only after this step.
        activeTimer?.let {
            compositeDisposable?.remove(it)
            it.dispose()
        }
        fragment.activity?.let {
            it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        bridge?.sendResult(BridgeMethod.KEEP_SCREEN_ON, JSONObject().put("result", true))

        // Switches the flag off again once the timer ends, fails or is disposed
        val timerDisposable = Completable.timer(
            timeSeconds.coerceAtMost(1800).toLong(),
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(::restoreScreenFlag)
            .subscribe(
                ::onTimerFinished,
                ::onTimerError
            )

        compositeDisposable?.add(timerDisposable)
        // The timer is remembered apart from the composite so the next call can remove and dispose
        // just this one.
        activeTimer = timerDisposable
    }

    private fun onTimerError(error: Throwable) {
        fragment.activity?.let {
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        bridge?.reportError(BridgeMethod.KEEP_SCREEN_ON, error)

        Logger2.logError(error)
    }

    private fun onTimerFinished() =
        restoreScreenFlag()

    private fun restoreScreenFlag() {
        fragment.activity?.let {
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

}
