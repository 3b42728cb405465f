// Stand-in for the maker's sign-in SDK (its phone page, which the tree lacks): a phone field and a continue button; continue asks the SDK's auth model to validate the phone, shows the model's error on the page, or hands the answer to the flow's libverify step.
package auth.enterphone

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.context.AuthSdk
import app.auth.errors.ErrorMessageMapper
import com.bellalor.android.R
import com.vk.auth.enterphone.EnterPhonePresenterInfo
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.screendata.LibverifyScreenData
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EnterPhoneFragment : Fragment() {

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val info = requireArguments().getParcelable<EnterPhonePresenterInfo>(KEY_INFO)
        val title = TextView(context).apply { setText(R.string.enter_phone_title) }
        val phoneView = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            setText(info?.phone)
        }
        val errorView = TextView(context)
        val continueButton = Button(context).apply { setText(R.string.vk_auth_check_continue) }
        continueButton.setOnClickListener {
            val phone = phoneView.text.toString()
            errorView.text = null
            disposables.add(AuthSdk.instance.authMainRouter.validatePhone(phone, null, true, false, false, false).subscribe(
                { result ->
                    (requireActivity() as VkClientAuthActivity).router.onLibverify(LibverifyScreenData.SignUp.create(context, phone, result))
                },
                { error -> errorView.text = ErrorMessageMapper.instance.toErrorMessage(context, error).text }
            ))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(phoneView)
            addView(continueButton)
            addView(errorView)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_INFO = "presenterInfo"

        fun newInstance(info: EnterPhonePresenterInfo): Bundle = Bundle(1).apply { putParcelable(KEY_INFO, info) }
    }
}
