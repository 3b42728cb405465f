package ui.items

import android.util.SparseArray
import android.view.View

/** The views of one list row, found by their ids. */
class ItemReferrer {
    private val views = SparseArray<View>()

    fun setViews(vararg list: View) {
        list.forEach { views.put(it.id, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T = views.get(id) as T
}
