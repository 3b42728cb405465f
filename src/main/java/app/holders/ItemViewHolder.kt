/*
 * Base view holder for one HolderItem subtype T; subclasses implement bind and can create their
 * item view with inflate.
 */
package app.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T : HolderItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)

    protected companion object {
        @JvmStatic
        protected fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
            // Passing false returns the view unattached, since RecyclerView attaches holder views
            // itself.
            return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        }
    }
}
