package app.auth.router

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.auth.context.AuthSdk
import app.auth.resources.ColorResources
import app.auth.resources.IconResources
import app.auth.resources.StringIds
import app.auth.validation.PhoneValidationViewImpl
import tn.ValidationActions
import tn.ValidationPresenter
import app.auth2.AuthFlowListener
import app.auth2.AuthLib
import app.logging.AppLogger
import app.superapp.api.AppServices
import com.vk.auth.validation.LogoutReason
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.core.extensions.ContextExtensions
import com.vk.core.snackbar.Snackbar
import dialog2.BottomSheetFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import ui.ContextThemeKt

/**
 * Обеспечивает верификацию телефона ВК-аккаунта из переданной [FragmentActivity].
 *
 * Сессия верификации завершается, когда слушатели [AuthFlowListener] получают
 * [AuthFlowListener.onValidationResult] или [AuthFlowListener.onValidationFailed].
 *
 * @see AuthFlowListener
 */
class PhoneValidationManager {

    private fun startVerification(
        activity: FragmentActivity,
        message: CharSequence,
        errorSnackbarEnabled: Boolean,
        startValidation: (ValidationActions) -> Unit
    ): Disposable {
        val session = PhoneValidationSession(WeakReference(activity), errorSnackbarEnabled)
        // This throws ClassCastException if the factory returns something other than a
        // ValidationRouter.
        val router = AuthSdk.instance.activityLauncher.invoke(activity) as ValidationRouter

        // Sharing session.disposables means disposing the session also cancels the presenter's
        // subscriptions.
        val presenter = ValidationPresenter(router, session.disposables) { reason ->
            session.dispose()
            AuthLib.INSTANCE.forEachCallback { it.onValidationFailed(reason) }
        }
        presenter.attachView(PhoneValidationViewImpl(activity, presenter, message, session.dialogBuilderAction))
        startValidation(presenter)

        // The caller owns this handle and must dispose it if the flow is abandoned, which also
        // unregisters the listener.
        return session
    }

    /**
     * Верифициирует телефон по данным [info], вызывает [startVerification]
     * @param activity [Activity], из которой происходит верификация.
     * @param info данные для верификации из [VkValidatePhoneInfo]
     * @param skippable передаётся в [ValidationActions.handleValidateResult]
     * @param errorSnackbarEnabled позволяет отобразить Snackbar после получения результата верификации
     * @param verifyMessage текст, передаваемый экрану верификации
     * @return [Disposable] с методом dispose для освобождения ресурсов.
     */
    fun verifyUserPhone(
        activity: FragmentActivity,
        info: VkValidatePhoneInfo,
        skippable: Boolean,
        errorSnackbarEnabled: Boolean = skippable,
        verifyMessage: CharSequence = activity.getString(StringIds.confirmationSubtitle)
    ): Disposable {
        AppLogger.log("[PhoneValidationManager] verifyUserPhone, info=$info")
        return startVerification(activity, verifyMessage, errorSnackbarEnabled) {
            it.handleValidateResult(info, skippable)
        }
    }

    /**
     * Верифициирует телефон через [ValidationActions.checkPhone], вызывает [startVerification]
     * @param activity [Activity], из которой происходит верификация.
     * @param isAuth передаётся в [ValidationActions.checkPhone]
     * @param isSkippable передаётся в [ValidationActions.checkPhone]
     * @param errorSnackbarEnabled позволяет отобразить Snackbar после получения результата верификации
     * @param verifyMessage текст, передаваемый экрану верификации
     * @param sid поле sid, передаваемое в [ValidationActions.checkPhone]
     * @return [Disposable] с методом dispose для освобождения ресурсов.
     */
    fun verifyAuthPhone(
        activity: FragmentActivity,
        isAuth: Boolean,
        isSkippable: Boolean,
        errorSnackbarEnabled: Boolean = isSkippable,
        verifyMessage: CharSequence = activity.getString(StringIds.confirmationSubtitle),
        sid: Long? = null
    ): Disposable {
        AppLogger.log("[PhoneValidationManager] verifyUserPhone, isAuth=$isAuth")
        return startVerification(activity, verifyMessage, errorSnackbarEnabled) {
            it.checkPhone(isAuth, sid, isSkippable)
        }
    }

    companion object {}

    private enum class SessionState {
        ALIVE, DISPOSING, DISPOSED
    }

    private class PhoneValidationSession(
        private val activity: WeakReference<Activity>,
        private val errorSnackbarEnabled: Boolean
    ) : Disposable {

        val disposables = CompositeDisposable()
        val dialogBuilderAction: (BottomSheetFragment.DefaultBuilder, String) -> Unit = { dialogBuilder, tag ->
            showDialog(dialogBuilder, tag)
        }

        /**
         * This must be declared above init, because property initializers run in order and init
         * would otherwise register a null listener.
         */
        private val authEventListener = object : AuthFlowListener {
            override fun onValidationResult(result: PhoneCheckResult) {
                // The snackbar appears for every result when enabled, without checking whether the
                // result is Success or Failure.
                if (errorSnackbarEnabled) {
                    showErrorSnackbar()
                }
                dispose()
            }

            override fun onValidationFailed(reason: LogoutReason) {
                dispose()
            }
        }

        init {
            AuthLib.INSTANCE.addCallback(authEventListener)
        }

        private var state = SessionState.ALIVE
        /**
         * Weak keys let dismissed and collected dialogs drop out without this set keeping them
         * alive.
         */
        private val dialogs =
            Collections.newSetFromMap(WeakHashMap<BottomSheetFragment, Boolean>(2))

        private fun showDialog(dialogBuilder: BottomSheetFragment.DefaultBuilder, tag: String) {
            var modalBottomSheet: BottomSheetFragment? = null
            // while disposing, the set is being iterated and cleared by dispose()
            dialogBuilder.setOnDismissListener {
                // The null check ignores a dismissal that fires before show() has returned the
                // fragment.
                if (modalBottomSheet != null && state != SessionState.DISPOSING) {
                    dialogs.remove(modalBottomSheet)
                }
            }
            modalBottomSheet = dialogBuilder.show(tag)
            dialogs.add(modalBottomSheet)
        }

        private fun showErrorSnackbar() {
            // The activity is held weakly, so the snackbar is skipped if it is already gone.
            val context = activity.get()?.let { ContextThemeKt.withAppTheme(it) } ?: return
            Snackbar.Builder(context, AppServices.getCore().handler)
                .setText(StringIds.validationSnackbarText)
                .setIcon(IconResources.validationSnackbarIcon)
                .setIconTint(ContextExtensions.resolveColor(context, ColorResources.accent))
                .show()
        }

        @Synchronized
        override fun dispose() {
            // Repeat and concurrent calls do nothing once disposal has begun, so teardown runs
            // only once.
            if (state != SessionState.ALIVE) return
            // DISPOSING makes the dismiss listeners skip removal while the loop below iterates the
            // set, so dismissing cannot modify it mid-iteration.
            state = SessionState.DISPOSING
            try {
                disposables.dispose()
                for (dialog in dialogs) {
                    dialog.dismissAllowingStateLoss()
                }
                dialogs.clear()
                AuthLib.INSTANCE.removeCallback(authEventListener)
            } finally {
                state = SessionState.DISPOSED
            }
        }

        @Synchronized
        override fun isDisposed(): Boolean {
            return state == SessionState.DISPOSED
        }

        companion object
    }
}
