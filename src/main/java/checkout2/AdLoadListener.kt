package checkout2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Told by the pay methods list when new items are set: brings the list back to its top while the screen is shown. */
class AdLoadListener(private val fragment: Fragment, private val list: RecyclerView) {
    fun onItemsLoaded() {
        if (fragment.isAdded) list.scrollToPosition(0)
    }
}
