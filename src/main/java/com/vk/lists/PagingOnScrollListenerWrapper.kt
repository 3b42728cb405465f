/*
 * Adapts a PagingScrollListener to RecyclerView scroll callbacks, turning scroll states into plain
 * integers and each scroll event into an item count plus the first and last visible positions.
 */
package com.vk.lists

import androidx.recyclerview.widget.RecyclerView

class PagingOnScrollListenerWrapper(private val scrollListener: PagingScrollListener) :
    RecyclerView.OnScrollListener() {
    /**
     * Two wrappers are equal when they wrap equal listeners, so a new wrapper around the same
     * listener matches one added earlier in equality-based lookups such as list removal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        } else {
            val that = other as PagingOnScrollListenerWrapper?
            if (scrollListener != that!!.scrollListener) {
                return false
            }
            return true
        }
    }

    override fun hashCode(): Int {
        return scrollListener.hashCode()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // IDLE, DRAGGING and SETTLING map to 0, 1 and 2; any other state is dropped without a
        // call.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> scrollListener.scrollStateChanged(0)
            RecyclerView.SCROLL_STATE_DRAGGING -> scrollListener.scrollStateChanged(1)
            RecyclerView.SCROLL_STATE_SETTLING -> scrollListener.scrollStateChanged(2)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With no adapter attached, the item count is reported as 0.
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        val firstVisible = RecyclerViewPositions.firstVisiblePosition(recyclerView)
        val lastVisible = RecyclerViewPositions.lastVisiblePosition(recyclerView)
        scrollListener.scrolled(itemCount, firstVisible, lastVisible, dx, dy)
    }

}
