/*
 * Drives the password step of sign-up. It keeps the typed password and its confirmation and shows
 * both in the attached SignUpView. On submit it either saves them through credentialsStore and
 * finishes auth, or reports a length or mismatch error to authRouter. When the strong-password
 * feature flag is on, attachView subscribes to the view's password change events and runs each
 * text through validatePassword. The submit button then stays disabled until a validation result
 * enables it, and submit skips the local checks. setPassword and setConfirmPassword only store
 * values, so they must run before submit for it to see them.
 */
package com.vk.auth.enterpassword

import com.vk.auth.base.LifecycleHelper
import com.vk.auth.main.AuthTypes.AuthMethod
import com.vk.core.extensions.addTo
import com.vk.core.extensions.isNotDisposed
import app.auth.errors.ErrorMessageMapper
import app.profile.config.FeatureFlags
import auth.funnel.AuthFunnel
import app.logging.AppLogger
import passwordcheck.State
import app.signup.SignUpRequest
import app.signup.SignUpView
import t00.b_2
import v00.d_2
import java.util.concurrent.TimeUnit

open class EnterPasswordPresenter : LifecycleHelper<SignUpView>() {

    private var password = authParams.initialPassword ?: ""
    private var confirmPassword = password
    private val passwordValidator = SignUpRequest(authParams)
    val minLength = authParams.passwordMinLength

    /**
     * The current validator subscription, replaced on each new non-empty input; it is not added to
     * disposables, so onDestroy handles it separately.
     */
    private var subscription: d_2? = null
    /**
     * Set after a validation failure so that repeated failures show only one error message;
     * cleared whenever a state arrives.
     */
    private var errorShown = false

    private fun validatePassword(pass: String) {
        // Skips the work when the text equals the stored password and its validation subscription
        // is still live.
        if (password == pass && isNotDisposed(subscription)) return

        // Empty input keeps the button disabled without running the validator.
        if (pass.isEmpty()) {
            subscription?.k()
            view?.setButtonEnabled(false)
            return
        }
        subscription?.k()
        subscription = passwordValidator.signUp(pass)
            .D(
                { state ->
                    errorShown = false
                    // ERROR and INVALID return before the button is enabled, so only NORMAL, OK
                    // and unlisted statuses enable it.
                    when (state.status) {
                        State.Status.ERROR -> {
                            view?.showTitle(state.message ?: "")
                            return@D
                        }
                        State.Status.INVALID -> {
                            view?.showMessage(state.message ?: "")
                            return@D
                        }
                        State.Status.NORMAL -> {
                            view?.showPhone(state.message ?: "")
                        }
                        State.Status.OK -> {
                            view?.showLoading()
                        }
                        else -> Unit
                    }
                    view?.setButtonEnabled(true)
                },
                { e ->
                    AppLogger.e(e)
                    if (!errorShown) {
                        view?.showName(ErrorMessageMapper.toErrorMessage(context, e).message)
                    }
                    errorShown = true
                }
            )
    }

    fun setPassword(pass: String) {
        if (password != pass) {
            // A changed password disables the button until validatePassword reports a state that
            // enables it again.
            if (isStrongPasswordEnabled()) view?.setButtonEnabled(false)
        }
        password = pass
    }

    fun setConfirmPassword(pass: String) {
        confirmPassword = pass
    }

    private fun renderPasswords(force: Boolean) {
        if (force) {
            view?.showDialog(password, confirmPassword)
        }
    }

    override fun attachView(view: SignUpView) {
        super.attachView(view)
        renderPasswords(true)
        // The second argument tells the router whether an sid is present.
        authParams.login?.let { authRouter.prefillLogin(it, authParams.sid != null) }
        if (isStrongPasswordEnabled()) {
            val viewDisposable = view.passwordChangeEvent.l(300, TimeUnit.MILLISECONDS)
                .W(b_2.e())
                .i0 {
                    validatePassword(it.text().toString())
                }
            viewDisposable.addTo(disposables)
            view.setButtonEnabled(false)
        }
    }

    fun submit() {
        // Validation already ran on each change, so the strong path saves without the length and
        // match checks.
        if (isStrongPasswordEnabled()) {
            credentialsStore.save(password, additionalData)
            authRouter.finishAuth(authType)
            return
        }

        // Checks length first, then equality: with a minimum of 6, "abc" fails as too short even
        // if the confirmation matches.
        if (password.length < passwordRules.minLength) {
            view?.setStep(passwordRules.minLength)
            AuthFunnel.trackIncorrectPassword()
            authRouter.onAuthError(authType, PasswordIsTooShortException(passwordRules.minLength))
        } else if (password != confirmPassword) {
            view?.hideLoading()
            AuthFunnel.trackIncorrectPassword()
            authRouter.onAuthError(authType, PasswordEqualityException())
        } else {
            credentialsStore.save(password, additionalData)
            authRouter.finishAuth(authType)
        }
    }

    override val authType = AuthMethod.PASSWORD

    override fun onDestroy() {
        super.onDestroy()
        subscription?.k()
    }

    class PasswordEqualityException : IllegalStateException()

    class PasswordIsTooShortException(minPasswordLength: Int) : IllegalStateException()

    fun isStrongPasswordEnabled(): Boolean {
        return FeatureFlags.Feature.FEATURE_STRONG_PASSWORD.isEnabled()
    }
}
