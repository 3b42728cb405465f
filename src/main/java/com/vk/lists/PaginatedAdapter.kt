/*
 * Keeps the items of all loaded pages in one list, in arrival order.
 */
package com.vk.lists

import androidx.recyclerview.widget.RecyclerView

/** Adapter over the items of the pages loaded so far. */
abstract class PaginatedAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val items = ArrayList<T>()

    fun getItemAt(position: Int): T = items[position]

    fun appendItems(page: List<T>) {
        val start = items.size
        items.addAll(page)
        // The range starts at the old size: with 20 items, a 20-item page inserts positions 20 to
        // 39.
        notifyItemRangeInserted(start, page.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
