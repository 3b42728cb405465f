/*
 * Shows or hides a top and a bottom shadow view as a RecyclerView scrolls, hiding each shadow once
 * the list is within scrollThreshold pixels of that edge.
 */
package com.vk.lists

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShadowScrollListener(
    private val listView: RecyclerView,
    private val topShadowView: View?,
    private val bottomShadowView: View?,
    private val scrollThreshold: Int
) : RecyclerView.OnScrollListener() {

    /**
     * Offset used for the top shadow: reset from the list on every scroll state change and
     * advanced by dy between state changes; it is read at construction, so the shadows keep their
     * visibility until the first callback.
     */
    private var scrollOffset: Int = listView.computeVerticalScrollOffset()

    private fun updateBottomShadow() {
        bottomShadowView ?: return
        // The distance left below the viewport is range minus offset plus extent; e.g. range 1000,
        // offset 700 and extent 300 give 0, which with threshold 0 hides the shadow.
        bottomShadowView.visibility = if ((listView.computeVerticalScrollRange()
                    - (listView.computeVerticalScrollOffset() + listView.computeVerticalScrollExtent())) <= scrollThreshold
        ) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun updateTopShadow() {
        topShadowView ?: return
        topShadowView.visibility = if (scrollOffset <= scrollThreshold) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    fun attach() {
        // Removing first keeps repeated attach calls from registering this listener twice.
        listView.removeOnScrollListener(this)
        listView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollOffset = listView.computeVerticalScrollOffset()
        updateTopShadow()
        updateBottomShadow()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dy
        updateTopShadow()
        updateBottomShadow()
    }

    companion object {
        fun create(
            listView: RecyclerView,
            bottomShadowView: View,
            scrollThreshold: Int = 0
        ): ShadowScrollListener {
            val scrollListener = ShadowScrollListener(
                listView,
                null,
                bottomShadowView,
                scrollThreshold
            )
            scrollListener.attach()
            return scrollListener
        }
    }
}
