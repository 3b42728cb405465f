// Stand-in for the maker's sign-in SDK (its sign-up birthday page, which the tree lacks): a blank page; the flow opens it only after a validated phone, which the offline SDK never gives.
package auth.enterbirthday

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vk.superapp.core.api.models.SignUpIncompleteBirthday

class EnterBirthdayFragment : Fragment() {
    companion object {
        fun newInstance(signUpBirthday: SignUpIncompleteBirthday?, isAdd: Boolean): Bundle = Bundle(2).apply {
            putSerializable("birthday", signUpBirthday)
            putBoolean("isAdd", isAdd)
        }
    }
}
