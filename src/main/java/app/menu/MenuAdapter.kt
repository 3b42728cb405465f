/*
 * Feeds a RecyclerView from a list of MenuItem2 values plus one trailing show-more row that is not
 * in that list. Each row's view type comes from the item's own viewType, and onCreateViewHolder
 * maps it to a holder class, handing the shared listener and the onboarding objects to the holders
 * that take them. setItems swaps in a new list and dispatches a DiffUtil diff, so the list must
 * change only through it for the notifications to match.
 */
package app.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

internal class MenuAdapter(
    private val listener: ItemListener,
    private val onboarding: Onboarding,
    private val horizontalActionsOnboarding: ActionsOnboarding
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_RECOMMENDATION = 1
        private const val VIEW_TYPE_HORIZONTAL_ACTIONS = 2
        private const val VIEW_TYPE_OTHER_ACTION = 3
        /**
         * 10 lies outside 0 to 3, the values MenuItem2 subclasses pass as viewType, so the footer
         * can't match any item's type.
         */
        private const val VIEW_TYPE_SHOW_MORE = 10
    }

    private var items: List<MenuItem2> = emptyList()

    // One extra position for the trailing show-more item.
    override fun getItemCount(): Int = items.size + 1

    /**
     * Any position at or past items.size is the footer; with an empty list, position 0 is
     * show-more.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= items.size) {
            VIEW_TYPE_SHOW_MORE
        } else {
            items[position].viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than these five throws, so a new MenuItem2 subclass needs a branch
        // here.
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderHolder(listener, inflater, parent)
            VIEW_TYPE_RECOMMENDATION -> RecommendationsHolder(listener, inflater, parent)
            VIEW_TYPE_HORIZONTAL_ACTIONS -> HorizontalActionsHolder(
                listener,
                inflater,
                parent,
                horizontalActionsOnboarding
            )
            VIEW_TYPE_OTHER_ACTION -> ProfileActionHolder(listener, onboarding, inflater, parent)
            VIEW_TYPE_SHOW_MORE -> ShowMoreHolder(inflater, parent)
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer row has no data to bind.
        if (position >= items.size) return
        val data = items[position]
        // The as? casts leave a holder of an unexpected class unbound rather than throwing.
        when {
            data is MenuItem2.Header2 ->
                (holder as? HeaderHolder)?.bind(data)
            data is MenuItem2.Recommendations ->
                (holder as? RecommendationsHolder)?.bind(data)
            data is MenuItem2.HorizontalActions ->
                (holder as? HorizontalActionsHolder)?.setItem(data)
            data is MenuItem2.OtherActions ->
                (holder as? ProfileActionHolder)?.bind(data)
        }
    }

    fun setItems(value: List<MenuItem2>) {
        val old = items
        items = value
        // calculateDiff runs on the calling thread and compares item positions only; the footer
        // just shifts to stay last.
        val result = DiffUtil.calculateDiff(DiffCallback(old, value))
        result.dispatchUpdatesTo(this)
    }
}
