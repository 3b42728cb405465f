package com.vk.lists

/**
 * Scroll events of a paged list, as PagingOnScrollListenerWrapper reports them.
 */
interface PagingScrollListener {
    /**
     * 0 idle, 1 dragging, 2 settling.
     */
    fun scrollStateChanged(state: Int)

    fun scrolled(itemCount: Int, firstVisiblePosition: Int, lastVisiblePosition: Int, dx: Int, dy: Int)
}
