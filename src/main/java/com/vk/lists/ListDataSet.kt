/*
 * Keeps two separate lists of RecyclerView adapter data observers, a main list and a "pre" list,
 * and lets a list data source push change events to each list through its own notify methods. Each
 * notify method reaches only one of the two lists, so a caller that wants both informed calls both
 * the pre and the main variant. ShiftedAdapterObserver is the usual observer: it relays each event
 * to a RecyclerView adapter with positions moved by a start offset, so this data can sit after
 * other rows in the same adapter.
 */
package com.vk.lists

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

abstract class ListDataSet<T> : ListDataSource<T> {

    /**
     * Receives events only from the non-pre notify methods; registration skips an observer already
     * present by equals, so each observer appears at most once.
     */
    private val observers = ArrayList<RecyclerView.AdapterDataObserver>()
    /**
     * Receives events only from the Pre notify methods, kept apart from observers so the two
     * groups can be told about a change separately.
     */
    private val preObservers = ArrayList<RecyclerView.AdapterDataObserver>()

    fun notifyDataSetChanged() {
        Log.d("ListDataSet", "notifyDataSetChanged")
        for (i in 0 until observers.size) {
            observers[i].onChanged()
        }
    }

    fun notifyDataSetPreChanged() {
        Log.d("ListDataSet", "notifyDataSetPreChanged")
        for (i in preObservers) {
            i.onChanged()
        }
    }

    /**
     * A single-item insert is reported as a range insert of length 1 at position, so observers
     * only need to handle the range callbacks.
     */
    fun notifyItemInserted2(position: Int) {
        Log.d("ListDataSet", "notifyItemInserted($position)")
        for (i in 0 until observers.size) {
            observers[i].onItemRangeInserted(position, 1)
        }
    }

    fun notifyItemPreInserted2(position: Int) {
        Log.d("ListDataSet", "notifyItemPreInserted($position)")
        for (i in preObservers) {
            i.onItemRangeInserted(position, 1)
        }
    }

    fun notifyItemPreRemoved2(position: Int) {
        Log.d("ListDataSet", "notifyItemPreRemoved($position)")
        for (i in preObservers) {
            i.onItemRangeRemoved(position, 1)
        }
    }

    fun notifyItemRangeInserted2(positionStart: Int, itemCount: Int) {
        Log.d("ListDataSet", "notifyItemRangeInserted($positionStart, $itemCount)")
        for (i in 0 until observers.size) {
            observers[i].onItemRangeInserted(positionStart, itemCount)
        }
    }

    fun notifyItemRangePreInserted2(positionStart: Int, itemCount: Int) {
        Log.d("ListDataSet", "notifyItemRangePreInserted($positionStart, $itemCount)")
        for (i in preObservers) {
            i.onItemRangeInserted(positionStart, itemCount)
        }
    }

    fun notifyItemRemoved2(position: Int) {
        Log.d("ListDataSet", "notifyItemRemoved($position)")
        for (i in 0 until observers.size) {
            observers[i].onItemRangeRemoved(position, 1)
        }
    }

    fun registerObserver(observer: RecyclerView.AdapterDataObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun unregisterObserver(observer: RecyclerView.AdapterDataObserver) {
        observers.remove(observer)
    }

    fun registerPreObserver(observer: RecyclerView.AdapterDataObserver) {
        if (!preObservers.contains(observer)) {
            preObservers.add(observer)
        }
    }

    fun unregisterPreObserver(observer: RecyclerView.AdapterDataObserver) {
        preObservers.remove(observer)
    }

    companion object {
        fun createObserver(adapter: RecyclerView.Adapter<*>): RecyclerView.AdapterDataObserver {
            return createObserverWithProvider(adapter)
        }

        /**
         * The default provider always yields 0, so the returned observer forwards positions
         * unchanged; createObserver relies on this default.
         */
        fun createObserverWithProvider(
            adapter: RecyclerView.Adapter<*>,
            startPositionProvider: StartPositionProvider = object : StartPositionProvider {
                override fun getStartPosition(): Int = 0
            }
        ): RecyclerView.AdapterDataObserver {
            return ShiftedAdapterObserver(adapter, startPositionProvider)
        }
    }

    /**
     * Gives how many adapter rows come before this data set; it is asked again on every forwarded
     * event, so the offset may change between notifications.
     */
    interface StartPositionProvider {
        fun getStartPosition(): Int
    }

    // Forwards data changes to the adapter, offset by the provided start position.
    class ShiftedAdapterObserver(
        private val adapter: RecyclerView.Adapter<*>,
        private val startPositionProvider: StartPositionProvider
    ) :
        RecyclerView.AdapterDataObserver() {

        /**
         * A full refresh carries no positions, so no offset is applied.
         */
        override fun onChanged() {
            adapter.notifyDataSetChanged()
        }

        /**
         * Example: with a start position of 2, a change of three items starting at 3 reaches the
         * adapter as three items starting at 5.
         */
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeChanged(
                positionStart + startPositionProvider.getStartPosition(),
                itemCount
            )
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(
                positionStart + startPositionProvider.getStartPosition(),
                itemCount,
                payload
            )
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeInserted(
                positionStart + startPositionProvider.getStartPosition(),
                itemCount
            )
        }

        /**
         * The adapter's move notification handles one item only, so a multi-item move falls back
         * to a full refresh; for one item both ends get the same offset, e.g. 0 to 4 with offset 2
         * becomes 2 to 6.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (itemCount == 1) {
                adapter.notifyItemMoved(
                    fromPosition + startPositionProvider.getStartPosition(),
                    toPosition + startPositionProvider.getStartPosition()
                )
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeRemoved(
                positionStart + startPositionProvider.getStartPosition(),
                itemCount
            )
        }
    }

}
