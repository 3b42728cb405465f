/*
 * Runs the ask-password screen to extend a token and reports or returns the outcome. A volatile
 * enabled flag, together with a lock, turns away new requests while one is pending. extendSilent
 * starts the screen and receives the result asynchronously, clearing the busy state in its result
 * or error handler. extendPartial starts the screen and blocks the caller until a result arrives,
 * clearing the busy state in finally. After a successful silent extension, the returned tokens are
 * paired with provider info and saved on a background scheduler.
 */
package app.auth2

import android.content.Context
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData
import com.vk.jalsavel.JalsaVelInfo
import com.vk.jalsavel.SilentTokenProviderInfo
import java.util.concurrent.locks.ReentrantLock
import auth2.SlotStateUtils
import app.logging.AppLogger
import app.auth.askpassword.AskPasswordBase
import app.auth.askpassword.AskPasswordComponent
import app.auth.askpassword.AskPasswordFailure
import app.auth.askpassword.AskPasswordSuccess
import app.auth.askpassword.AskPasswordTokenSuccess
import rq.ProviderToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Asks the user for the password to extend a silent or partial token.
 */
object ExtendTokenManager {
    /**
     * Guards the check-and-set of enabled, so two callers cannot both see it true and both start
     * the screen inside the locked section.
     */
    private val lock = ReentrantLock()
    /**
     * Volatile so the lock-free fast-path reads see resets made on other threads, such as the
     * result handlers.
     */
    @Volatile
    private var enabled: Boolean = true

    /**
     * Pairs token i with hash i. If the two lists differ in length, an empty list is still saved.
     * For example, 2 tokens and 3 hashes give save(emptyList()).
     */
    private fun sendExtendedTokens(extendedSilentToken: SlotStateUtils, providerInfoItems: List<SilentTokenProviderInfo>) {
        val extendedTokens = extendedSilentToken.tokens
        val hashes = extendedSilentToken.providerHashes

        val tokens = if (extendedTokens.size != hashes.size) {
            emptyList()
        } else {
            extendedTokens.mapIndexedNotNull { index, token ->
                val hash = hashes.getOrNull(index)
                // A token is dropped when no provider's hash equals its hash. For example, 3 tokens
                // and hashes with providers known for only 2 of them save 2 ProviderTokens.
                val providerWrapper = hash?.let { providerHash -> providerInfoItems.find { it.hash == providerHash } }
                providerWrapper?.let { wrapper ->
                    ProviderToken(token, wrapper.hash, wrapper.packageName, wrapper.weight)
                }
            }
        }

        // Runs on the computation scheduler when invoked through sendHash.
        AnalyticsEngine.silentTokenStore().save(tokens)
    }

    private fun onSendSuccess() {
        AppLogger.log("[VkExtendTokenManager] sending extended hash completed successfully")
    }

    /**
     * Only AskPasswordSuccess counts as success; any other result calls onError. enabled is reset
     * only after the callback returns, so a new extendSilent call made from inside the callback
     * gets onError.
     */
    private fun onExtendResult(callback: ExtendCallback, extendTokenPasswordData: VkExtendSilentTokenData, result: AskPasswordBase) {
        if (result is AskPasswordSuccess) {
            val slotState = result.extendedToken
            callback.onSuccess(slotState)
            // The callback already has the slot state before its tokens are saved, and a later
            // save failure is only logged.
            sendHash(slotState, extendTokenPasswordData)
        } else {
            callback.onError()
        }
        enabled = true
    }

    private fun onExtendError(callback: ExtendCallback, th: Throwable) {
        callback.onError()
        enabled = true
    }

    private fun sendHash(slotState: SlotStateUtils, data: VkExtendSilentTokenData) {
        val providerInfoItems = data.providerInfoItems
        AppLogger.log("[VkExtendTokenManager] start send extended hash")
        // Saving runs on the computation scheduler, while the success or failure log runs on the
        // main thread. The callback is never told about a failed save.
        Completable.fromAction { sendExtendedTokens(slotState, providerInfoItems) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSendSuccess() }, { this.onSendError(it) })
    }

    private fun onSendError(th: Throwable) {
        AppLogger.logError("[VkExtendTokenManager] sending extended hash failed", th)
    }

    fun extendSilent(context: Context, jalsaVelInfo: JalsaVelInfo, callback: ExtendCallback) {
        // Fast path that rejects a busy request without taking the lock.
        if (!enabled) {
            callback.onError()
            return
        }

        lock.lock()
        try {
            // Re-checks under the lock, catching a caller that passed the first check while
            // another thread was claiming the flag.
            if (!enabled) {
                callback.onError()
                return
            }
            // Stays false after the lock is released, until onExtendResult or onExtendError runs.
            // The lock covers only the start of the request.
            enabled = false
            val extendTokenPasswordData = VkExtendSilentTokenData(
                    jalsaVelInfo.token,
                    jalsaVelInfo.providerInfoItems,
                    jalsaVelInfo.uuid
            )
            VkAskPasswordActivity.start(context, extendTokenPasswordData)
            AskPasswordComponent.get()
                    .provider()
                    .observeResult()
                    .subscribe(
                            { onExtendResult(callback, extendTokenPasswordData, it) },
                            { onExtendError(callback, it) }
                    )
        } finally {
            lock.unlock()
        }
    }

    fun extendPartial(
        context: Context,
        token: String,
        hash: String,
    ): ExtendResult? {
        // A busy manager returns null, the same value as a failed or unrecognised result.
        if (!enabled) {
            return null
        }

        lock.lock()
        try {
            enabled = false
            val extendTokenPasswordData = VkExtendPartialTokenData(token, hash)
            VkAskPasswordActivity.start(context, extendTokenPasswordData)

            // Blocks the calling thread until the provider yields a result. Any Throwable,
            // including a failed cast, becomes null.
            val result = try {
                AskPasswordComponent.get()
                    .provider()
                    .blockingGet() as AskPasswordBase
            } catch (e: Throwable) {
                null
            }

            // AskPasswordTokenSuccess maps to Success, and AskPasswordFailure maps to Failure with
            // its code and token. Any other type, including AskPasswordSuccess, maps to null.
            return when (result) {
                is AskPasswordTokenSuccess -> ExtendResult.Success(result.accessToken)
                is AskPasswordFailure -> ExtendResult.Failure(result.code, result.accessToken)
                else -> null
            }
        } finally {
            // Runs on every exit path, including exceptions from starting the activity, so the
            // manager is always usable again.
            enabled = true
            lock.unlock()
        }
    }

    sealed class ExtendResult(val accessToken: String) {
        class Success(accessToken: String) : ExtendResult(accessToken)
        class Failure(code: Long, accessToken: String) : ExtendResult(accessToken)
    }

    /**
     * onSuccess receives the extended token before its tokens are saved, and onError carries no
     * detail about the cause.
     */
    interface ExtendCallback {
        fun onSuccess(extendedSilentToken: SlotStateUtils)
        fun onError()
    }
}
