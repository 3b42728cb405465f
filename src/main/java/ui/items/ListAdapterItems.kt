// Stand-in for the maker's bottom-sheet UI (not rebuilt): a list adapter over items that a sheet can show.
package ui.items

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
}
