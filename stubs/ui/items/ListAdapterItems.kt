// Stand-in for the maker's bottom-sheet UI (not rebuilt): a list adapter over items that a sheet can show.
package ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ListAdapterItems<Item> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Item>()

    fun setItems(newItems: List<Item>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Item = items[position]

    override fun getItemCount(): Int = items.size

    /** Takes a click on an item's row. */
    interface Handler<Item> {
        fun onItemClick(item: Item)
    }

    /** Builds an adapter whose rows are inflated from one layout, bound by the binder and clicked through the handler. */
    class Builder<Item : Any> {
        private var layoutId = 0
        private lateinit var inflater: LayoutInflater
        private lateinit var binder: ReferrableItemBinder<Item>
        private var handler: Handler<Item>? = null

        fun setLayout(layoutId: Int, inflater: LayoutInflater): Builder<Item> = apply {
            this.layoutId = layoutId
            this.inflater = inflater
        }

        fun addBinder(binder: ReferrableItemBinder<Item>): Builder<Item> = apply { this.binder = binder }

        fun setHandler(handler: Handler<Item>): Builder<Item> = apply { this.handler = handler }

        fun build(): ListAdapterItems<Item> = object : ListAdapterItems<Item>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = inflater.inflate(layoutId, parent, false)
                view.tag = binder.getReferrer(view)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = getItem(position)
                binder.bind(holder.itemView.tag as ItemReferrer, item, position)
                holder.itemView.setOnClickListener { handler?.onItemClick(item) }
            }
        }
    }
}
