/*
 * Wraps the AndroidX BiometricPrompt in a fluent builder. The setters store an optional title, an
 * optional subtitle and three optional callbacks. show() then builds the prompt and starts
 * authentication on the given activity. Each prompt event is forwarded to its matching stored
 * callback, and an unset callback is simply skipped. The companion check tells callers beforehand
 * whether biometrics are reported as usable.
 */
package app.pay2

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class BiometricAuth {

    /**
     * Setters return the same Builder, so calls chain in any order. show() reads title and
     * subtitle when it runs. The callback fields are read only when an event fires.
     */
    class Builder {
        private var title: String? = null
        private var subtitle: String? = null
        private var successCallback: ((BiometricPrompt.AuthenticationResult) -> Unit)? = null
        private var errorCallback: (() -> Unit)? = null
        private var failCallback: (() -> Unit)? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setSubtitle(subtitle: String): Builder {
            this.subtitle = subtitle
            return this
        }

        fun setSuccessCallback(successCallback: (BiometricPrompt.AuthenticationResult) -> Unit): Builder {
            this.successCallback = successCallback
            return this
        }

        fun setErrorCallback(errorCallback: () -> Unit): Builder {
            this.errorCallback = errorCallback
            return this
        }

        fun setFailCallback(failCallback: () -> Unit): Builder {
            this.failCallback = failCallback
            return this
        }

        fun show(activity: FragmentActivity) {
            val biometricPrompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // The error code and message are dropped. This callback also fires when the
                    // user taps the cancel button, which the library reports as an error.
                    errorCallback?.invoke()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // A rejected biometric leaves the prompt open, so this can fire several times
                    // before success or error.
                    failCallback?.invoke()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    successCallback?.invoke(result)
                }
            })
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title ?: "")
                    .setSubtitle(subtitle)
                    .setNegativeButtonText(activity.getString(R.string.biometric_cancel))
                    .build()
            biometricPrompt.authenticate(promptInfo)
        }
    }

    companion object {
        fun canAuthenticate(ctx: Context): Boolean {
            // Any status other than BIOMETRIC_SUCCESS gives false, for example no hardware or
            // nothing enrolled.
            return BiometricManager.from(ctx).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        }
    }
}
