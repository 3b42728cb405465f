// Stand-in for the maker's sign-in SDK (its sign-up name page, which the tree lacks): a first and a last name field and a sign-up button; the button asks the sign-in service to make its account for the confirmed phone and shows the SDK's error on the page when the service refuses.
package auth.entername

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.errors.ErrorMessageMapper
import app.superapp.api.AppServices
import com.bellalor.android.R
import com.vk.auth.entername.NameRequiredType
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RefScreen : Fragment() {

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val firstName = EditText(context).apply { setHint(R.string.form_first_name) }
        val lastName = EditText(context).apply { setHint(R.string.form_last_name) }
        val errorView = TextView(context)
        val signUpButton = Button(context).apply { setText(R.string.vk_auth_sign_up) }
        signUpButton.setOnClickListener {
            errorView.text = null
            disposables.add(AppServices.getSuperappApi().auth.signUp(firstName.text.toString(), lastName.text.toString()).subscribe(
                { },
                { error -> errorView.text = ErrorMessageMapper.instance.toErrorMessage(context, error).text }
            ))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(firstName)
            addView(lastName)
            addView(signUpButton)
            addView(errorView)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        fun newArgs(requiredNameType: NameRequiredType, showFirstName: Boolean, isAdd: Boolean): Bundle = Bundle(3).apply {
            putSerializable("requiredNameType", requiredNameType)
            putBoolean("showFirstName", showFirstName)
            putBoolean("isAdd", isAdd)
        }
    }
}
