/*
 * Drives the retry button, info text, continue button and login-by-password button of a code
 * verification screen from one immutable state value. Each public method copies the current
 * ButtonContainerState with one field changed and passes the copy to applyState. applyState
 * updates texts, click listeners and visibility, and rewires the ConstraintLayout anchors when
 * login-by-password visibility flips. It compares against the previous state before storing the
 * new one, so it must remain the only writer of buttonState.
 */
package app.auth.ui2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.auth.resources.StringIds
import app.auth.resources.ViewIds
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.verification.base.CodeState
import com.vk.core.extensions.hide
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.show
import com.vk.core.util.DensityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

/**
 * validationSid is only checked for being null or empty, to pick which listener the retry button
 * gets in the AppWait state.
 */
class VerificationButtons(
    private val container: ConstraintLayout,
    private val restoreClickListener: View.OnClickListener,
    private val resendClickListener: View.OnClickListener,
    loginByPasswordClickListener: View.OnClickListener,
    private val validationSid: String?
) {

    /**
     * Views are looked up once by id and then used without null checks, so the container must hold
     * every one of these ids.
     */
    private val retryButton = container.findViewById<TextView>(ViewIds.retry_button)
    private val infoText = container.findViewById<TextView>(ViewIds.info_text)
    private val continueButton = container.findViewById<VkLoadingButton>(ViewIds.continue_btn)
    private val loginByPasswordButton = container.findViewById<View>(ViewIds.login_by_password)
    private val resources = container.resources

    /**
     * Replaced wholesale by applyState on every update and never mutated in place.
     */
    private var buttonState = ButtonContainerState()

    init {
        // Applying the default state here disables continue and shows the info text instead of the
        // retry button. Because buttonState already equals this state, the constraint rewiring is
        // skipped.
        applyState(buttonState)

        loginByPasswordButton.setOnClickListener(loginByPasswordClickListener)
    }

    private fun applyState(newState: ButtonContainerState) {
        continueButton.isEnabled = newState.isContinueEnable
        // Text, click listener and timer are touched only when a code state is set. A null code
        // state leaves the retry text and info text as they were.
        newState.codeState?.let { codeState ->
            when (codeState) {
                is CodeState.AppWait -> {
                    retryButton.setText(StringIds.app_wait_retry)

                    // In AppWait, a non-empty validationSid sends taps to restoreClickListener. A
                    // null or empty one sends them to resendClickListener, as in the other wait
                    // states.
                    if (!validationSid.isNullOrEmpty()) {
                        retryButton.setOnClickListener(restoreClickListener)
                    } else {
                        retryButton.setOnClickListener(resendClickListener)
                    }
                }
                is CodeState.SmsWait,
                is CodeState.VoiceCallWait,
                is CodeState.CheckAccess,
                is CodeState.EmailWait -> {
                    retryButton.setText(StringIds.resend_code)

                    retryButton.setOnClickListener(resendClickListener)
                }
                is CodeState.CallResetWait -> {
                    retryButton.setText(StringIds.vk_auth_confirm_via_sms)

                    retryButton.setOnClickListener(resendClickListener)
                }
                else -> {}
            }

            // Remaining time is the start time plus the timeout minus now, clamped at zero so an expired timer shows
            // 0:00 rather than a negative value. For example, 75000 ms left formats as 1:15.
            if (codeState is CodeState.WithTime) {
                val currentTime = System.currentTimeMillis()
                val finishMs = codeState.startTime + codeState.timeoutMillis
                val time = finishMs - currentTime
                // Formatting in UTC makes the Date read as a plain duration, so no local time-zone
                // offset is added to the minutes.
                val formattedTime = SimpleDateFormat("m:ss", Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date(max(0L, time)))
                // SmsWait gets its own timer string. Every other timed state uses the other-way
                // timer, with the confirm-via-SMS label inserted as the alternative.
                val text = when (codeState) {
                    is CodeState.SmsWait -> {
                        resources.getString(StringIds.sms_resend_timer, formattedTime)
                    }
                    else -> {
                        val waysList = resources.getString(StringIds.vk_auth_confirm_via_sms)

                        resources.getString(StringIds.other_way_timer, waysList, formattedTime)
                    }
                }
                infoText.text = text
            }
        }

        loginByPasswordButton.setVisible(newState.isLoginByPasswordVisible)

        // The retry button and the info text are mutually exclusive, so exactly one of them is
        // visible after every update.
        if (newState.isRetryVisible) {
            retryButton.show()
            infoText.hide()
        } else {
            retryButton.hide()
            infoText.show()
        }

        // Re-anchor the buttons vertically when the login-by-password button appears or disappears
        if (buttonState.isLoginByPasswordVisible != newState.isLoginByPasswordVisible) {
            // Starts from the current layout so only these three views' vertical constraints
            // change. Clearing TOP and BOTTOM first removes the old anchors before the new ones
            // are connected with a 12 dp margin converted to pixels.
            val constraintSet = ConstraintSet()
            constraintSet.clone(container)

            val topMarginPx = DensityUtils.dp(12)
            listOf(ViewIds.continue_btn, ViewIds.info_text, ViewIds.retry_button).forEach {
                constraintSet.clear(it, ConstraintSet.TOP)
                constraintSet.clear(it, ConstraintSet.BOTTOM)
            }
            // With login by password visible, continue sits between the retry/info barrier and
            // that button, while the info text and retry hang below the code container. Otherwise
            // continue sits below the code container above bottom_space, and the info text and
            // retry are pinned above the login button.
            if (newState.isLoginByPasswordVisible) {
                constraintSet.connect(ViewIds.continue_btn, ConstraintSet.TOP, ViewIds.retry_info_barrier, ConstraintSet.BOTTOM, topMarginPx)
                constraintSet.connect(ViewIds.continue_btn, ConstraintSet.BOTTOM, ViewIds.login_by_password, ConstraintSet.TOP, topMarginPx)
                constraintSet.connect(ViewIds.info_text, ConstraintSet.TOP, ViewIds.code_container, ConstraintSet.BOTTOM, topMarginPx)
                constraintSet.connect(ViewIds.retry_button, ConstraintSet.TOP, ViewIds.code_container, ConstraintSet.BOTTOM, topMarginPx)
            } else {
                constraintSet.connect(ViewIds.continue_btn, ConstraintSet.TOP, ViewIds.code_container, ConstraintSet.BOTTOM, topMarginPx)
                constraintSet.connect(ViewIds.continue_btn, ConstraintSet.BOTTOM, ViewIds.bottom_space, ConstraintSet.TOP, topMarginPx)
                constraintSet.connect(ViewIds.info_text, ConstraintSet.BOTTOM, ViewIds.login_by_password, ConstraintSet.TOP, topMarginPx)
                constraintSet.connect(ViewIds.retry_button, ConstraintSet.BOTTOM, ViewIds.login_by_password, ConstraintSet.TOP, topMarginPx)
            }

            constraintSet.applyTo(container)
        }

        // Stored last so that the visibility comparison above sees the previous state rather than
        // the new one.
        buttonState = newState
    }

    fun disableContinue() {
        applyState(buttonState.copy(isContinueEnable = false))
    }

    fun showLoginByPassword() {
        applyState(buttonState.copy(isLoginByPasswordVisible = true))
    }

    fun enableContinue() {
        applyState(buttonState.copy(isContinueEnable = true))
    }

    fun showCodeState(codeState: CodeState) {
        // The retry button is shown only for NotReceive. Any other code state hides it and shows
        // the info text instead.
        applyState(buttonState.copy(codeState = codeState, isRetryVisible = codeState is CodeState.NotReceive))
    }

    /**
     * The defaults match the initial screen: no code state, retry hidden, continue disabled and
     * login by password hidden.
     */
    private data class ButtonContainerState(
        val codeState: CodeState? = null,
        val isRetryVisible: Boolean = false,
        val isContinueEnable: Boolean = false,
        val isLoginByPasswordVisible: Boolean = false
    )

}
