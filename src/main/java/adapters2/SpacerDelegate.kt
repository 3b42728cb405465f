/*
 * Draws a ListItem.SpacerItem as a plain coloured view whose margins and height come from the
 * item.
 */
package adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewRootBinding
import app.model.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class SpacerDelegate : AdapterDelegate<List<ListItem>>() {
    /**
     * Every onCreateViewHolder overwrites this, so it only refers to the last inflated view; each
     * holder keeps its own binding.
     */
    lateinit var binding: ViewRootBinding

    override fun isForViewType(items: List<ListItem>, position: Int): Boolean {
        return items[position] is ListItem.SpacerItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        binding = ViewRootBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpacerViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        (holder as SpacerViewHolder).bind(item as ListItem.SpacerItem)
    }

    inner class SpacerViewHolder(private val binding: ViewRootBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ListItem.SpacerItem) {
            // The casts to MarginLayoutParams hold because inflating with the RecyclerView as
            // parent gives the root RecyclerView.LayoutParams, a MarginLayoutParams subclass. The
            // existing params object is changed in place rather than replaced.
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, item.colorRes))
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = item.bottomMargin
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = item.bottomMargin
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = item.topMargin
            binding.root.layoutParams.height = item.height
        }
    }

}
