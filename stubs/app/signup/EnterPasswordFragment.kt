// Stand-in for the maker's sign-in SDK (its sign-up password page, which the tree lacks): a blank page; the flow opens it only after a validated phone, which the offline SDK never gives.
package app.signup

import android.os.Bundle
import androidx.fragment.app.Fragment

class EnterPasswordFragment : Fragment() {
    companion object {
        fun newInstance(hasPassword: Boolean): Bundle = Bundle(1).apply { putBoolean("hasPassword", hasPassword) }
    }
}
