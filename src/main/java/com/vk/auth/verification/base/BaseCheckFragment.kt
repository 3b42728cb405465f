/*
 * Base of the code-check screens, driving a presenter of type P. onCreate reads login, sid,
 * presenter info and code state from the arguments that the companion builders write, then creates
 * the presenter. onViewCreated finds the widgets, wires the continue button and calls
 * bindPresenter. The presenter gets the typed code through onCodeEntered and answers through the
 * VerificationCodeView methods, which switch the button, error text, toasts and dialogs.
 * onDestroyView detaches the presenter, and onDestroy ends it.
 */
package com.vk.auth.verification.base

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.auth.errors.ErrorMessageMapper
import app.events.TextChangeData
import com.bellalor.android.R
import auth.funnel.StatTracker
import com.vk.auth.base.AuthView
import com.vk.auth.entername.NameRequiredType
import com.vk.auth.main.VkClientAuthActivity
import com.vk.core.extensions.TextViewExtKt
import com.vk.stat.sak.scheme.StatScreen
import io.reactivex.rxjava3.core.Observable

/**
 * Base of the code-check screens: shows the phone the code went to, takes the code and hands it to
 * the presenter, and shows the presenter's answers.
 */
abstract class BaseCheckFragment<P : CheckContract<*>> : Fragment(), VerificationCodeView {

    /**
     * Set in onCreate after parseArguments; reading it before onCreate throws.
     */
    protected lateinit var presenter: P
        private set

    /**
     * Null until parseArguments runs; parseArguments always sets it, and setCodeState replaces it
     * later.
     */
    private var state: CodeState? = null

    /**
     * The JvmName keeps this getter apart from getCodeState(), which returns an Observable, so the
     * two do not clash on the JVM. The !! throws if it is read before onCreate.
     */
    protected val codeState: CodeState
        @JvmName("initialCodeState") get() = state!!

    protected lateinit var login: String
        private set

    protected lateinit var validationSid: String
        private set

    /**
     * Only set when the arguments hold KEY_INFO; createBundle puts none, so reading it then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var presenterInfo: CheckPresenterInfo
        private set

    /**
     * These are non-null only between onViewCreated and onDestroyView; the safe calls below do
     * nothing outside that span.
     */
    private var codeInput: EditText? = null
    private var errorView: TextView? = null
    private var continueButton: Button? = null

    abstract fun createPresenter(instanceState: Bundle?): P

    /** Attaches this screen to its presenter once the views are there. */
    abstract fun bindPresenter()

    /** The screen that the sign-in funnel shows this screen as. */
    open fun getStatScreen(): StatScreen = StatScreen.VERIFICATION_PHONE_VERIFY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before createPresenter, so login, sid and presenter info are already set when the
        // presenter is made.
        parseArguments()
        presenter = createPresenter(savedInstanceState)
    }

    /** Reads the arguments of createArgs or createBundle (which gives no presenter info). */
    protected open fun parseArguments() {
        val args = requireArguments()
        login = args.getString(KEY_LOGIN).orEmpty()
        validationSid = args.getString(KEY_SID).orEmpty()
        args.getParcelable<CheckPresenterInfo>(KEY_INFO)?.let { presenterInfo = it }
        // Arguments from createBundle, or from createArgs with a null state, start in NotReceive.
        state = args.getParcelable(KEY_STATE) ?: CodeState.NotReceive()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vk_auth_check_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.check_phone).text = login
        codeInput = view.findViewById(R.id.check_code)
        errorView = view.findViewById(R.id.check_error)
        continueButton = view.findViewById<Button>(R.id.check_continue).also {
            it.setOnClickListener { onCodeEntered() }
        }
        // Called after the widgets are found, so the presenter can act on them at once.
        bindPresenter()
        StatTracker.INSTANCE.show(null, getStatScreen(), null, false)
    }

    override fun onDestroyView() {
        // The presenter is detached before the widgets are dropped, so it stops calling into a
        // view whose widgets are gone.
        presenter.detachView()
        codeInput = null
        errorView = null
        continueButton = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes into the same bundle that createPresenter gets back when the screen
        // is recreated.
        presenter.onSaveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onCodeEntered() {
        // Hides the last error before the new attempt; with no field the presenter gets an empty
        // string.
        errorView?.visibility = View.GONE
        presenter.onCodeEntered(codeInput?.text?.toString().orEmpty())
    }

    /**
     * The !! throws if this is called outside the view's lifetime.
     */
    override fun getCodeState(): Observable<TextChangeData> = TextViewExtKt.textChanges(codeInput!!)

    override fun setCodeState(codeState: CodeState) {
        state = codeState
    }

    override fun showCustomError(message: String, full: Boolean) {
        setProgressVisible(false)
        errorView?.text = message
        errorView?.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onRetry() {
        setProgressVisible(false)
        codeInput?.setText("")
    }

    override fun onLoading() = setProgressVisible(true)

    /** Puts a code that came by SMS into the code field. */
    fun showCode(code: String) {
        codeInput?.setText(code)
    }

    /**
     * The code was accepted. In the host of the SDK's sign-up flow the flow goes on to its next data page, the
     * name (the sign-up's data pages follow the phone in SignUpConfig2's order); any other host closes.
     */
    override fun onSuccess() {
        val host = activity
        if (host is VkClientAuthActivity) host.router.onName(NameRequiredType.FIRST_AND_LAST_NAME, true, false)
        else host?.finish()
    }

    /**
     * Progress shown means continue is disabled. onLoading disables it, and showCustomError,
     * onRetry and showErrorMessage enable it again.
     */
    override fun setProgressVisible(visible: Boolean) = setButtonsEnabled(!visible)

    override fun setButtonsEnabled(enabled: Boolean) {
        continueButton?.isEnabled = enabled
    }

    override fun showErrorMessage(message: String) {
        setProgressVisible(false)
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showAuthError(error: ErrorMessageMapper.VkErrorMessage) {
        AuthView.DefaultImpls.showAuthError(this, error)
    }

    override fun showNonFatalError(message: String) = showCustomError(message, false)

    override fun showDialog(
        title: String, message: String, positiveButtonText: String, positiveAction: (() -> Unit)?,
        negativeButtonText: String?, negativeAction: (() -> Unit)?, linkifyMessage: Boolean,
        cancelAction: (() -> Unit)?, dismissAction: (() -> Unit)?
    ) {
        // A negative button is added only when its text is non-null. When the user cancels the
        // dialog, cancelAction runs and then dismissAction, because Android dismisses a cancelled
        // dialog.
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> positiveAction?.invoke() }
            .apply { negativeButtonText?.let { setNegativeButton(it) { _, _ -> negativeAction?.invoke() } } }
            .setOnCancelListener { cancelAction?.invoke() }
            .setOnDismissListener { dismissAction?.invoke() }
            .show()
    }

    companion object {
        private const val KEY_LOGIN = "login"
        private const val KEY_SID = "sid"
        private const val KEY_INFO = "presenterInfo"
        private const val KEY_STATE = "codeState"

        /**
         * The login shown is the primaryValue only when validation is a
         * CheckPresenterInfo.Validation; otherwise it is empty. The bundle also carries authHash.
         */
        fun createArguments(authHash: String, sid: String, validation: CheckPresenterInfo, state: CodeState?): Bundle =
            createArgs((validation as? CheckPresenterInfo.Validation)?.primaryValue.orEmpty(), sid, validation, state)
                .apply { putString("authHash", authHash) }

        /**
         * Puts in no presenter info and no code state, so parseArguments gives NotReceive and
         * leaves presenterInfo unset. extra runs last and can overwrite any key, and ttl and mode
         * default to 0.
         */
        fun createBundle(phoneMask: String, validationSid: String, ttl: Int = 0, mode: Int = 0, extra: Bundle.() -> Unit): Bundle =
            Bundle().apply {
                putString(KEY_LOGIN, phoneMask)
                putString(KEY_SID, validationSid)
                putInt("ttl", ttl)
                putInt("mode", mode)
                extra()
            }

        /**
         * A null codeState is read back as NotReceive, and phoneToChange may be stored as null.
         */
        fun createArgs(
            phoneMask: String,
            validationSid: String,
            presenterInfo: CheckPresenterInfo,
            codeState: CodeState?,
            phoneToChange: String? = null,
            mode: Int = 0,
            canSkip: Boolean = false
        ): Bundle = Bundle().apply {
            putString(KEY_LOGIN, phoneMask)
            putString(KEY_SID, validationSid)
            putParcelable(KEY_INFO, presenterInfo)
            putParcelable(KEY_STATE, codeState)
            putString("phoneToChange", phoneToChange)
            putInt("mode", mode)
            putBoolean("canSkip", canSkip)
        }
    }
}
