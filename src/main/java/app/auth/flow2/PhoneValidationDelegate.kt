/*
 * Validates the sign-up phone number through the auth model from AuthLibBridge and routes the
 * outcome. validatePhone starts the model call and gives j0 two handlers. On success,
 * onPhoneValidated writes the result into the sign-up data, builds a VkValidatePhoneRouterInfo,
 * registers an adapter around the callback and hands the info to the router. On failure,
 * onPhoneValidationFailed logs, shows a mapped message on the view and forwards the throwable to
 * the callback. showLoading and hideLoading, passed to z and s, switch the view's loading flag on
 * and off.
 */
package app.auth.flow2

import app.auth.errors.ErrorMessageMapper
import app.logging.AppLogger
import app.auth2.AuthLib
import authlib.AuthLibBridge
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import v00.d_2
import validation.ValidationCallback

/**
 * Validates the phone number of the sign-up data through the auth model and
 * passes the resulting sign-up data to the router.
 */
class PhoneValidationDelegate(
    private val view: AuthView,
    private val router: PhoneRouterListener,
) {

    fun validatePhone(
        data: SignUpValidationScreenData,
        authMetaInfo: VkAuthMetaInfo,
        checkExistingAuth: Boolean,
        callback: ValidationCallback = ValidationCallback.empty(),
    ): d_2 {
        val model = AuthLibBridge.authModel()
        val sid = data.f()
        // The setting is only consulted when the sign-up data carries a non-blank value
        val isSettingEnabled = !sid.isNullOrBlank() && model.settings().isEnabled()
        // The phone from data.h() and the sid go in with a fixed false third argument, and the
        // object j0 returns is handed back to the caller.
        return model.validatePhone(data.h(), sid, false, isSettingEnabled)
            .z { showLoading(it) }
            .s { hideLoading() }
            .j0(
                { onPhoneValidated(data, authMetaInfo, checkExistingAuth, callback, it) },
                { onPhoneValidationFailed(callback, it) }
            )
    }

    /**
     * The result's e(), a() and the result itself are stored into the sign-up data before the
     * router info is built, so the router receives the updated data.
     */
    private fun onPhoneValidated(
        signUpData: SignUpValidationScreenData,
        authMetaInfo: VkAuthMetaInfo,
        checkExistingAuth: Boolean,
        callback: ValidationCallback,
        result: VkAuthValidatePhoneResult,
    ) {
        signUpData.l(result.e())
        signUpData.k(result.a())
        signUpData.m(result)

        val sid = signUpData.f()
        // Only a null sid skips the libverify data, so a blank but non-null sid still builds it,
        // unlike the blank check in validatePhone.
        val validationData = if (sid != null) {
            LibverifyScreenData.SignUp.b(
                AuthLibBridge.appContext(),
                sid,
                result,
            )
        } else {
            null
        }

        val routerInfo = VkValidatePhoneRouterInfo(
            checkExistingAuth,
            signUpData,
            signUpData.h(),
            validationData,
            authMetaInfo
        )
        // The adapter is registered with AuthLib before router.onRouterInfo is called.
        AuthLib.INSTANCE.addCallback(AuthCallbackAdapter(callback))
        router.onRouterInfo(routerInfo)
    }

    private fun onPhoneValidationFailed(
        callback: ValidationCallback,
        throwable: Throwable,
    ) {
        AppLogger.error("[$TAG] phone validation failed")
        val message = ErrorMessageMapper.toErrorMessage(AuthLibBridge.appContext(), throwable)
        // Only a VKApiExecutionException whose s() equals 1000 goes to showFailure, and every
        // other throwable, including other API errors, goes to showValidationError. The callback
        // receives the throwable in both cases.
        if (throwable is VKApiExecutionException && throwable.s() == 1000) {
            view.showFailure(message)
        } else {
            view.showValidationError(message)
        }
        callback.onError(throwable)
    }

    private fun showLoading(disposable: d_2) {
        view.setLoading(true)
    }

    private fun hideLoading() {
        view.setLoading(false)
    }

    companion object {
        private const val TAG = "VkValidatePhoneDelegate"
    }
}
