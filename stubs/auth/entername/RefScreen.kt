// Stand-in for the maker's sign-in SDK (its sign-up name page, which the tree lacks): a blank page; the flow opens it only after a validated phone, which the offline SDK never gives.
package auth.entername

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vk.auth.entername.NameRequiredType

class RefScreen : Fragment() {
    companion object {
        fun newArgs(requiredNameType: NameRequiredType, showFirstName: Boolean, isAdd: Boolean): Bundle = Bundle(3).apply {
            putSerializable("requiredNameType", requiredNameType)
            putBoolean("showFirstName", showFirstName)
            putBoolean("isAdd", isAdd)
        }
    }
}
