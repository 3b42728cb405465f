/*
 * Reads positions through whatever manager the RecyclerView holds. A LinearLayoutManager, and so a
 * GridLayoutManager, which extends it, answers directly. A StaggeredGridLayoutManager gives one
 * position per span, reduced to the smallest or largest. With no manager, or another kind, the
 * result is NO_POSITION.
 */
package com.vk.lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * First and last visible adapter positions of a list, whatever its layout manager;
 * RecyclerView.NO_POSITION when there is none.
 */
object RecyclerViewPositions {

    @JvmStatic
    fun firstVisiblePosition(recyclerView: RecyclerView): Int {
        // With null, the staggered manager makes its own array, one entry per span; an empty array
        // gives NO_POSITION.
        return when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }
    }

    @JvmStatic
    fun lastVisiblePosition(recyclerView: RecyclerView): Int {
        return when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> manager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }
    }
}
