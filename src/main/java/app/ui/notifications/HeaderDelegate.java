/*
 * Renders notification list rows whose item is a Header by inflating a PlainViewBinding layout.
 * Nothing from the item is written into the view. The delegate takes no listener and sets no click
 * handler.
 */
package app.ui.notifications;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.PlainViewBinding;

import java.util.List;

import items.NotificationItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class HeaderDelegate extends AdapterDelegate<List<? extends NotificationItem>> {

    /**
     * Overwritten each time onCreateViewHolder creates a holder, so it refers only to the most recent one.
     */
    public PlainViewBinding binding;

    public void setBinding(PlainViewBinding binding) {
        this.binding = binding;
    }
    public PlainViewBinding getBinding(){
        return this.binding;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The new binding replaces the one stored in the field, and the holder is built from that
        // same binding through getBinding.
        setBinding(PlainViewBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        return new HeaderViewHolder(getBinding());
    }

    @Override
    public boolean isForViewType(@NonNull List<? extends NotificationItem> items, int position) {
        // Claims a row only when its item is a Header, which makes the cast in onBindViewHolder
        // hold.
        return items.get(position) instanceof NotificationItem.Header;
    }

    @Override
    public void onBindViewHolder(@NonNull List<? extends NotificationItem> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
    }

    /**
     * Keeps no reference to its binding; it only wraps the inflated root view for the
     * RecyclerView.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(@NonNull PlainViewBinding binding) {
            super(binding.getRoot());
        }
    }
}
