package app.auth.flow3

import android.content.Context
import app.auth.context.AuthSdk
import app.auth.errors.CodeStateMapper
import app.auth.errors.ErrorMessageMapper
import app.auth.errors.isTransientApiError
import app.auth2.AuthLib
import app.auth2.OAuthRouter
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.c_2
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CodeState
import com.vk.core.extensions.j_2
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.b_2
import signup.AuthAnswer
import u00.m_2
import w00.g_2

/**
 * Routes an AuthAnswer to the next verification screen. Most branches call beforeAction right
 * before navigating. Failures go only to errorListener, and when that is null they are dropped
 * without any visible effect.
 */
class VerificationRouter(
    private val context: Context,
    private val authMetaInfo: VkAuthMetaInfo,
    private val errorListener: ((ErrorMessageMapper.VkErrorMessage) -> Unit)? = null,
    private val beforeAction: (() -> Unit)? = null
) {

    private val authRouter: c_2 = AuthLib.INSTANCE.requireConfig().authRouter
    private val oauthRouter: OAuthRouter = AuthLib.INSTANCE.requireConfig().oauthRouter

    private fun validatePhone(phone: String): m_2<VkAuthValidatePhoneResult> {
        val superappApi = AuthSdk.instance
        val authSdk = superappApi.authMainRouter
        val authMainConfig = superappApi.authMainConfig
        val phoneMainUiManager = authSdk.u()
        val isEmailEnabled = phoneMainUiManager.e()

        return authSdk.validatePhone(phone, null, false, isEmailEnabled)
            .y { authMainConfig?.i() }
            .w { throwable -> authMainConfig?.a(throwable) }
    }

    private fun handleValidationError(
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String,
        fallbackCodeState: () -> CodeState,
        isLogin: Boolean,
        e: Throwable
    ) {
        // Transient API errors are not shown to the user. The flow still opens the base check with
        // the fallback state. Any other error goes to errorListener and no screen opens.
        if (e is VKApiExecutionException && e.isTransientApiError()) {
            beforeAction?.invoke()
            authRouter.openBaseCheck(authState, phoneMask, validationSid, fallbackCodeState(), isLogin)
        } else {
            errorListener?.invoke(ErrorMessageMapper.instance.toErrorMessage(context, e))
        }
    }

    private fun validationErrorHandler(
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String,
        fallbackCodeState: () -> CodeState,
        isLogin: Boolean
    ) = g_2<Throwable> { e ->
        handleValidationError(authState, phoneMask, validationSid, fallbackCodeState, isLogin, e)
    }

    private fun applyValidationResult(
        fallbackCodeState: () -> CodeState,
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String,
        isLogin: Boolean,
        result: VkAuthValidatePhoneResult
    ) {
        beforeAction?.invoke()
        // The fallback is built here, when the result arrives. Its timestamp therefore starts at
        // response time, not when the answer was handled.
        val codeState = CodeStateMapper.instance.toCodeState(result, fallbackCodeState())
        authRouter.V(authState, phoneMask, validationSid, codeState, isLogin, result.a())
    }

    private fun validationResultHandler(
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String,
        fallbackCodeState: () -> CodeState,
        isLogin: Boolean
    ) = g_2<VkAuthValidatePhoneResult> { result ->
        applyValidationResult(fallbackCodeState, authState, phoneMask, validationSid, isLogin, result)
    }

    fun handleAnswer(answer: AuthAnswer, authState: VkAuthState, disposable: v00.b_2) {
        // Set only for SMS and CALL_RESET, which need a validatePhone round trip before a screen
        // opens. Every other type routes immediately within the when.
        var codeStateFunc: (() -> CodeState)? = null

        when (answer.type) {
            // A lambda rather than a value, so System.currentTimeMillis() is read when the
            // validation result or transient error is handled, not now.
            b_2.SMS -> codeStateFunc = {
                CodeState.SmsWait(System.currentTimeMillis(), CodeState.b.a())
            }
            b_2.APP -> {
                beforeAction?.invoke()
                authRouter.openBaseCheck(
                    authState,
                    answer.phoneMask,
                    answer.phone,
                    CodeState.AppWait(System.currentTimeMillis()),
                    answer.isSignUp
                )
            }
            b_2.CALL_RESET -> codeStateFunc = {
                CodeState.CallResetWait(System.currentTimeMillis(), CodeState.b.a())
            }
            b_2.PHONE -> {
                beforeAction?.invoke()
                authRouter.I(authState, answer.phone)
            }
            b_2.URL -> {
                beforeAction?.invoke()
                authRouter.Q(authState, answer.sid)
            }
            b_2.LIBVERIFY -> {
                // With no login in the auth state, a LIBVERIFY answer is ignored: nothing opens
                // and beforeAction is not called.
                val login = authState.i()?.b()
                if (login != null) {
                    val auth = LibverifyScreenData.Auth(
                        login,
                        answer.phone,
                        answer.validationSid,
                        authState,
                        answer.phoneMask
                    )

                    authRouter.K(auth)
                }
            }
            b_2.PHONE_OAUTH -> {
                beforeAction?.invoke()
                oauthRouter.openPhoneOAuth(answer.phone, authMetaInfo)
            }
            else -> {}
        }

        // Both handlers get the same codeStateFunc, phoneMask, phone and isSignUp. The success
        // path and the transient-error path therefore open with matching arguments.
        if (codeStateFunc != null) {
            j_2.a(
                validatePhone(answer.phone)
                    .j0(
                        validationResultHandler(
                            authState,
                            answer.phoneMask,
                            answer.phone,
                            codeStateFunc,
                            answer.isSignUp
                        ), validationErrorHandler(
                            authState, answer.phoneMask, answer.phone, codeStateFunc, answer.isSignUp
                        )
                    ), disposable
            )
        }
    }
}
