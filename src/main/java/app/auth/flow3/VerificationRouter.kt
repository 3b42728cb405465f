/*
 * Routes the user to the next verification step from a server auth answer, choosing by the
 * answer's validation type. Most types navigate at once through authRouter or oauthRouter. SMS and
 * CALL_RESET first validate the phone asynchronously, add that subscription to the caller's
 * CompositeDisposable, and then navigate from the result or error handler. The optional
 * beforeAction callback is invoked right before each navigation call. errorListener receives a
 * mapped message when validation fails with an error that is not transient.
 */
package app.auth.flow3

import android.content.Context
import app.auth.context.AuthSdk
import app.auth.errors.CodeStateMapper
import app.auth.errors.ErrorMessageMapper
import app.auth.errors.ApiErrorKt
import app.auth2.AuthLib
import app.auth2.OAuthRouter
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.c_2
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.base.CodeState
import com.vk.core.extensions.RxExtKt
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import signup.AuthAnswer

/**
 * Both listener parameters are nullable and default to null, so each call site uses a safe call
 * and simply skips the callback when none was supplied.
 */
class VerificationRouter(
    private val context: Context,
    private val authMetaInfo: VkAuthMetaInfo,
    private val errorListener: ((ErrorMessageMapper.VkErrorMessage) -> Unit)? = null,
    private val beforeAction: (() -> Unit)? = null
) {

    /**
     * Both routers are read from the AuthLib config once, at construction, so this instance keeps
     * whatever routers were configured at that moment.
     */
    private val authRouter: c_2 = AuthLib.INSTANCE.requireConfig().authRouter
    private val oauthRouter: OAuthRouter = AuthLib.INSTANCE.requireConfig().oauthRouter

    /**
     * Starts phone validation through the main auth router, passing the email flag read from the
     * UI manager. The lambdas handed to y and w touch authMainConfig only when that config is
     * non-null, and the second one receives the throwable.
     */
    private fun validatePhone(phone: String): Observable<VkAuthValidatePhoneResult> {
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
        // Only transient API errors fall back to the base check screen with the fallback code
        // state. Every other throwable, including exceptions that are not API errors, goes to
        // errorListener, and if that listener is null the error is silently dropped.
        if (e is VKApiExecutionException && ApiErrorKt.isTransientApiError(e)) {
            beforeAction?.invoke()
            authRouter.openBaseCheck(authState, phoneMask, validationSid, fallbackCodeState(), isLogin)
        } else {
            errorListener?.invoke(ErrorMessageMapper.instance.toErrorMessage(context, e))
        }
    }

    /**
     * Wraps the error path as an RxJava Consumer so the captured navigation arguments travel with
     * the subscription.
     */
    private fun validationErrorHandler(
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String,
        fallbackCodeState: () -> CodeState,
        isLogin: Boolean
    ) = Consumer<Throwable> { e ->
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
        // The fallback lambda is invoked only here or in the error path, so for SMS and CALL_RESET
        // its timestamp is taken when the response arrives, not when the answer was handled.
        val codeState = CodeStateMapper.instance.toCodeState(result, fallbackCodeState())
        authRouter.V(authState, phoneMask, validationSid, codeState, isLogin, result.a())
    }

    /**
     * Wraps the success path as an RxJava Consumer carrying the same captured arguments as the
     * error handler.
     */
    private fun validationResultHandler(
        authState: VkAuthState,
        phoneMask: String,
        validationSid: String,
        fallbackCodeState: () -> CodeState,
        isLogin: Boolean
    ) = Consumer<VkAuthValidatePhoneResult> { result ->
        applyValidationResult(fallbackCodeState, authState, phoneMask, validationSid, isLogin, result)
    }

    fun handleAnswer(answer: AuthAnswer, authState: VkAuthState, disposable: CompositeDisposable) {
        // Stays null for every type that navigates immediately. Only SMS and CALL_RESET set it,
        // and that is what triggers the asynchronous validation below.
        var codeStateFunc: (() -> CodeState)? = null

        when (answer.type) {
            AuthAnswer.ValidationType.SMS -> codeStateFunc = {
                CodeState.SmsWait(System.currentTimeMillis(), CodeState.b.a())
            }
            AuthAnswer.ValidationType.APP -> {
                beforeAction?.invoke()
                authRouter.openBaseCheck(
                    authState,
                    answer.phoneMask,
                    answer.phone,
                    CodeState.AppWait(System.currentTimeMillis()),
                    answer.isSignUp
                )
            }
            AuthAnswer.ValidationType.CALL_RESET -> codeStateFunc = {
                CodeState.CallResetWait(System.currentTimeMillis(), CodeState.b.a())
            }
            AuthAnswer.ValidationType.PHONE -> {
                beforeAction?.invoke()
                authRouter.I(authState, answer.phone)
            }
            AuthAnswer.ValidationType.URL -> {
                beforeAction?.invoke()
                authRouter.Q(authState, answer.sid)
            }
            AuthAnswer.ValidationType.LIBVERIFY -> {
                // Without a login in the auth state the LIBVERIFY case does nothing at all, and
                // beforeAction is not invoked either.
                val login = authState.i()?.b()
                if (login != null) {
                    val auth = LibverifyScreenData.Auth(
                        login,
                        answer.phone,
                        answer.validationSid,
                        authState,
                        answer.phoneMask
                    )

                    beforeAction?.invoke()
                    authRouter.K(auth)
                }
            }
            AuthAnswer.ValidationType.PHONE_OAUTH -> {
                beforeAction?.invoke()
                oauthRouter.openPhoneOAuth(answer.phone, authMetaInfo)
            }
            else -> {}
        }

        // Both handlers receive the same phone mask, phone and sign-up flag. beforeAction then
        // runs only on success or on a transient API error, never before errorListener is called.
        if (codeStateFunc != null) {
            RxExtKt.addTo(
                validatePhone(answer.phone)
                    .subscribe(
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
