/*
 * Renders a ListItem.WishJobBlock row. Each bind rebuilds the tag views from scratch and rewires
 * both click listeners so they capture the item of the current position.
 */
package adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearPairBinding
import app.editor.EditModeListener
import app.model.ListItem
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import com.bellalor.core.util.ViewUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Shows the strings in item.professionsList as tag views inside secondLayout. A tap on either half of the row
 * passes item.preferredProfessionIds to the listener.
 */
class TagsDelegate(private val listener: EditModeListener) : AdapterDelegate<List<ListItem>>() {

    /**
     * Every onCreateViewHolder reassigns this; each holder uses its own binding, so this only
     * points at the last inflated row.
     */
    lateinit var binding: LinearPairBinding

    override fun isForViewType(items: List<ListItem>, position: Int): Boolean {
        return items[position] is ListItem.WishJobBlock
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        binding = LinearPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagsViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        (holder as TagsViewHolder).bindTags(item as ListItem.WishJobBlock)
    }

    inner class TagsViewHolder(val binding: LinearPairBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTags(item: ListItem.WishJobBlock) {
            // Clearing first stops a recycled holder from keeping the previous row's tags, and an
            // empty professionsList leaves secondLayout with no children.
            binding.secondLayout.removeAllViews()
            val items = item.professionsList
            for (it in items) {
                val layout = ViewUtils.inflate<View>(binding.secondLayout, LayoutIds.tagLayout) as ViewGroup
                // Because the tag is not clickable it does not consume the tap, so a touch on a
                // tag can reach secondLayout's click listener.
                layout.isClickable = false
                (layout.findViewById<View>(ResourceIds.tagText) as TextView).text = it
                binding.secondLayout.addView(layout)
            }

            // Set on each bind rather than once per holder, so the lambda sees this row's
            // preferredProfessionIds.
            binding.secondLayout.setOnClickListener(View.OnClickListener {
                listener.onSkillsSelected(item.preferredProfessionIds)
            })

            binding.firstLayout.setOnClickListener {
                listener.onSkillsSelected(item.preferredProfessionIds)
            }
        }

    }
}
