/*
 * A paginated view backed by a RecyclerView that fills it, with the state views layered on top.
 */
package com.vk.lists

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerPaginatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractPaginatedView(context, attrs) {

    val recyclerView = RecyclerView(context)

    override val listView: View
        get() = recyclerView

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the RecyclerView, so the state views draw above it, and listView is set by
        // the time showList runs.
        addStateViews()
    }

    override fun applyLayout(type: LayoutType) {
        // Every LayoutType gets a vertical LinearLayoutManager.
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }
}
