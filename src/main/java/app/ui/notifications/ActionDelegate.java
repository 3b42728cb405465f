/*
 * Renders notification list rows whose item is an Action. The adapter calls isForViewType to pick
 * this delegate, onCreateViewHolder to inflate an ItemNameBinding row, and onBindViewHolder to
 * show the action's title. Tapping a row passes its bound item to the NotificationListener given
 * at construction, which every holder this delegate creates shares.
 */
package app.ui.notifications;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.ItemNameBinding;

import java.util.List;

import listeners.NotificationListener;

import items.NotificationItem;

import org.jetbrains.annotations.NotNull;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class ActionDelegate extends AdapterDelegate<List<? extends NotificationItem>> {

    /**
     * Receives clicks from every holder's row; the inner ActionViewHolder class reaches it through
     * the enclosing instance.
     */
    private final NotificationListener listener;
    public ActionDelegate(@NotNull NotificationListener listener){
        this.listener = listener;
    }

    /**
     * Overwritten each time onCreateViewHolder creates a holder, so it points only to the latest one.
     */
    public ItemNameBinding binding;

    public void setBinding(ItemNameBinding binding) {
        this.binding = binding;
    }
    public ItemNameBinding getBinding(){
        return this.binding;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        ItemNameBinding _binding = ItemNameBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        setBinding(_binding);
        return new ActionViewHolder(_binding);
    }

    @Override
    public boolean isForViewType(@NonNull List<? extends NotificationItem> items, int position) {
        // Claims a row only when its item is an Action. onBindViewHolder relies on this for its cast.
        return items.get(position) instanceof NotificationItem.Action;
    }

    @Override
    public void onBindViewHolder(@NonNull List<? extends NotificationItem> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        final NotificationItem.Action item = (NotificationItem.Action) items.get(position);
        // Holders for this delegate's rows come from its onCreateViewHolder, which always returns
        // an ActionViewHolder.
        ActionViewHolder viewHolder = (ActionViewHolder) holder;
        viewHolder.bind(item);
    }

    public final class ActionViewHolder extends RecyclerView.ViewHolder {

        private final ItemNameBinding binding;
        public ActionViewHolder(@NonNull ItemNameBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public void bind(NotificationItem.Action item)
        {
            binding.mainItemName.setText(item.getTitle());
            // The click listener is replaced on every bind, so a recycled row reports the item it
            // currently shows rather than an earlier one.
            binding.getRootView().setOnClickListener((v) -> {
                listener.onActionClicked(item);
            });
        }
    }
}
