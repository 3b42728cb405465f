/*
 * Matches items to holder factories by class. Each registered factory becomes a delegate, and its
 * index in registration order is the view type. onCreateViewHolder picks the delegate by that
 * index, and payload binding finds it again through the holder's view type.
 */
package listadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Shows a list of items, each through the holder factory registered for its class.
 */
public class DelegateAdapter extends RecyclerView.Adapter<ItemViewHolder<Item>> {

    private final List<AdapterDelegate<Item>> delegates = new ArrayList<>();
    private final boolean notifyOnSet;
    private List<? extends Item> items = new ArrayList<>();

    public DelegateAdapter(boolean notifyOnSet) {
        this.notifyOnSet = notifyOnSet;
    }

    public final void addFactory(Class<?> clazz, Function1 factory) {
        delegates.add(new ClassDelegate<Item>(clazz, factory));
    }

    /**
     * Like addFactory, this appends. If a class is registered again after an earlier delegate
     * already accepts it, the later one is never chosen.
     */
    public final void register(Class<?> clazz, Function1 factory) {
        addFactory(clazz, factory);
    }

    public void setItems(List<? extends Item> value) {
        // The list is kept as given, not copied. With notifyOnSet false, the caller must notify
        // the adapter itself.
        items = value;
        if (notifyOnSet) notifyDataSetChanged();
    }

    public List<Item> getItems() {
        return (List<Item>) items;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates are scanned in order: with delegates for A then B, a B item gets view type 1.
        // An item that no delegate accepts throws.
        Item item = getItems().get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForItem(item)) return i;
        }
        throw new IllegalStateException("No holder factory for " + item.getClass());
    }

    @Override
    public ItemViewHolder<Item> onCreateViewHolder(ViewGroup parent, int viewType) {
        return (ItemViewHolder<Item>) delegates.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<Item> holder, int position) {
        holder.bind(getItems().get(position));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<Item> holder, int position, List<Object> payloads) {
        // The holder's view type is the delegate index from getItemViewType, so the delegate that
        // made the holder also binds it, with the payloads.
        delegates.get(holder.getItemViewType()).bindViewHolder(holder, getItems().get(position), payloads);
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder<Item> holder) {
        // Attach and recycle events go to the holder itself, not to its delegate.
        holder.onAttached();
    }

    @Override
    public void onViewRecycled(ItemViewHolder<Item> holder) {
        holder.onRecycled();
    }
}
