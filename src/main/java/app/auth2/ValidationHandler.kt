/*
 * Wraps a ValidationApi and passes every call to it, adding captcha tracking around loadImage.
 * Progress goes out on the shared events subject: Initial before the image loads, then Finished
 * with the result, or with null on error.
 */
package app.auth2

import app.core.ApiManager
import app.core.ValidationApi
import app.events.SharedSubject
import app.logging.TaskDispatcher
import auth.funnel.AuthFunnel
import com.vk.api.sdk.exceptions.VKApiExecutionException

class ValidationHandler(
    private val decorated: ValidationApi
): ValidationApi {

    companion object {
        /**
         * Lives in the companion, so every instance emits to the same subject.
         */
        val events = SharedSubject<LoginState>()
    }

    override fun loadImage(img: String, cb: ValidationApi.Callback<String>) {
        // When the wrapped object is itself a ValidationHandler, the call is passed straight
        // through so events and funnel calls happen once, not once per layer.
        if (decorated is ValidationHandler) {
            decorated.loadImage(img, cb)
            return
        }

        events.emit(LoginState.Initial)

        // The funnel call runs through TaskDispatcher, while events are emitted on the calling
        // thread.
        TaskDispatcher.dispatch {
            AuthFunnel.showCaptchaScreen()
        }

        // The wrapper reuses the caller's handler and calls the caller's callback first, then logs
        // the outcome and emits Finished.
        val wrapperCb = object : ValidationApi.Callback<String>(cb.handler) {
            override fun onError() {
                cb.onError()
                AuthFunnel.showCaptcha(false)
                events.emit(LoginState.Finished(null))
            }

            override fun onSuccess(result: String) {
                cb.onSuccess(result)
                AuthFunnel.showCaptcha(true)
                events.emit(LoginState.Finished(result))
            }
        }
        decorated.loadImage(img, wrapperCb)
    }

    override fun handleException(ex: VKApiExecutionException, apiManager: ApiManager) {
        decorated.handleException(ex, apiManager)
    }

    override fun confirm(confirmationText: String, cb: ValidationApi.Callback<Boolean>) {
        decorated.confirm(confirmationText, cb)
    }

    override fun requestValidation(validationUrl: String, cb: ValidationApi.Callback<ValidationApi.Result>) {
        decorated.requestValidation(validationUrl, cb)
    }
}
