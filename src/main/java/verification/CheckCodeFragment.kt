package verification

import android.os.Bundle
import app.auth2.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState

internal class CheckCodeFragment : BaseCheckFragment<VerificationContract>(), VerificationView {

    override fun createPresenter(instanceState: Bundle?): VerificationContract =
        CodeCheckPresenter(codeState, instanceState, login, presenterInfo)

    override fun bindPresenter() {
        presenter.attachView(this)
    }

    override fun onSuccess() {
        // Set before finishing so that onDestroyView does not report this teardown as an abort.
        isSuccessfulDismiss = true
        activity?.finish()
    }

    companion object {

        /**
         * The code check of a validation session: its sid; no login shown and no resend.
         */
        fun newInstance(sid: String?): Bundle = BaseCheckFragment.createArguments(
                authHash = "",
                sid = sid.orEmpty(),
                validation = CheckPresenterInfo.Validation(
                        primaryValue = null,
                        enabled = false
                ),
                state = CodeState.CheckAccess()
        )

        /**
         * Auth hash and sid are empty. Resend is disabled, and only the given phone is shown.
         */
        fun createArguments(phone: String): Bundle = BaseCheckFragment.createArguments(
                authHash = "",
                sid = "",
                validation = CheckPresenterInfo.Validation(
                        primaryValue = phone,
                        enabled = false
                ),
                state = CodeState.CheckAccess()
        )
    }

    private var isSuccessfulDismiss = false

    /**
     * Any teardown without onSuccess, such as back navigation, notifies every registered callback
     * that the flow was aborted, unless the view is only recreated for a configuration change.
     */
    override fun onDestroyView() {
        if (!isSuccessfulDismiss && activity?.isChangingConfigurations != true) {
            AuthLib.INSTANCE.forEachCallback { callback ->
                callback.onFlowAborted()
            }
        }
        super.onDestroyView()
    }
}
