/*
 * Keeps the current item list and, on each replacement, computes a DiffUtil diff against the
 * previous list. It dispatches the resulting insert, remove, move and change events to itself.
 * Items count as the same entry when class and item id match, and as unchanged when equals holds.
 */
package listadapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public class ListItemAdapter extends DelegateAdapter {

    private List<? extends Item> items = CollectionsKt.emptyList();

    public ListItemAdapter() {
        super(false);
    }

    @Override
    public void setItems(List<? extends Item> value) {
        List<? extends Item> oldItems = items;
        // The field is swapped before dispatching, so getItems already returns the new list when
        // the adapter is notified.
        items = value;

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(oldItems, value));
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public List<Item> getItems() {
        return (List<Item>) items;
    }

    private static final class DiffCallback extends DiffUtil.Callback {

        private final List<Item> oldList;
        private final List<Item> newList;
        /**
         * One shared payload object is returned for every change, so changed items receive it in
         * their payloads list; the default AdapterDelegate bind still rebinds the whole item.
         */
        private final Object payload;

        public DiffCallback(List<? extends Item> oldList, List<? extends Item> newList) {
            this.oldList = (List<Item>) oldList;
            this.newList = (List<Item>) newList;
            payload = new Object();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Item oldItem = oldList.get(oldItemPosition);
            Item newItem = newList.get(newItemPosition);
            return Objects.equals(oldItem.getClass(), newItem.getClass()) && oldItem.getItemId() == newItem.getItemId();
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return payload;
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }
    }
}
