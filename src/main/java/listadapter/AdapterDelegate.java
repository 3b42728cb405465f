/*
 * Creates and binds view holders for the items it accepts through isForItem; the default bind
 * ignores payloads and rebinds the whole item.
 */
package listadapter;

import android.view.ViewGroup;

import java.util.List;

public abstract class AdapterDelegate<T extends Item> {

    public void bindViewHolder(ItemViewHolder<T> viewHolder, T item, List<? extends Object> payloads) {
        viewHolder.bind(item);
    }

    public abstract ItemViewHolder<? extends T> createViewHolder(ViewGroup parent);

    public abstract boolean isForItem(Item item);

}
