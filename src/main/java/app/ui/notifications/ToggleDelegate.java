/*
 * Renders notification list rows whose item is a Toggle as a switch labelled with the item's title
 * and description. Each bind sets the checked state from the item and connects the switch to the
 * NotificationListener. The listener receives onItemChanged with a copy built from the item and
 * the new state whenever the user flips the switch. Unlike Switch rows, Toggle rows have no
 * frequency row.
 */
package app.ui.notifications;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ColorRes;
import app.ui.binding2.SwitchItemBinding;

import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

import listeners.NotificationListener;

import items.NotificationItem;

import org.jetbrains.annotations.NotNull;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class ToggleDelegate extends AdapterDelegate<List<? extends NotificationItem>> {

    public ToggleDelegate(@NotNull NotificationListener listener)
    {
        this.listener = listener;
    }

    /**
     * Shared by every holder this delegate creates; the inner ToggleViewHolder reaches it through
     * the enclosing instance.
     */
    private final NotificationListener listener;
    /**
     * Overwritten each time onCreateViewHolder creates a holder, so it refers only to the latest. Each holder keeps
     * its own binding.
     */
    public SwitchItemBinding binding;

    public void setBinding(SwitchItemBinding binding) {
        this.binding = binding;
    }
    public SwitchItemBinding getBinding(){
        return this.binding;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        setBinding(SwitchItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        return new ToggleViewHolder(getBinding());
    }

    @Override
    public boolean isForViewType(@NonNull List<? extends NotificationItem> items, int position) {
        // Claims a row only when its item is a Toggle. onBindViewHolder relies on this for its cast.
        return items.get(position) instanceof NotificationItem.Toggle;
    }

    @Override
    public void onBindViewHolder(@NonNull List<? extends NotificationItem> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        final NotificationItem.Toggle item = (NotificationItem.Toggle) items.get(position);
        // The cast relies on this delegate's onCreateViewHolder, which builds each holder it is
        // later asked to bind as a ToggleViewHolder.
        ToggleViewHolder viewHolder = (ToggleViewHolder) holder;
        viewHolder.bind(item);
    }

    public final class ToggleViewHolder extends RecyclerView.ViewHolder {

        private final SwitchItemBinding binding;

        public ToggleViewHolder(@NonNull SwitchItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(@NotNull NotificationItem.Toggle item)
        {
            // The label has three segments: the title, a line break and the description. The
            // description uses the secondary color and the other segments the primary color.
            binding.notificationSwitch.setText(SpanTextBuilder.create()
                            .appendSpannedText(item.getTitle(),true,16, ContextCompat.getColor(binding.getRootView().getContext(), ColorRes.primary), false,-1, Typeface.create("sans-serif", Typeface.NORMAL), ViewUtils.spToPx(22))
                            .appendSpannedText("\n",false,14, ContextCompat.getColor(binding.getRootView().getContext(), ColorRes.primary), false,-1, Typeface.create("sans-serif", Typeface.NORMAL), ViewUtils.spToPx(18))
                            .appendSpannedText(item.getDescription(),false,14, ContextCompat.getColor(binding.getRootView().getContext(), ColorRes.secondary), false,-1, Typeface.create("sans-serif", Typeface.NORMAL), ViewUtils.spToPx(18))
                            .build());
            // Clearing the listener first keeps setChecked on a recycled switch from firing the
            // callback left by a previous bind, which would report a change for the wrong item.
            binding.notificationSwitch.setOnCheckedChangeListener(null);
            binding.notificationSwitch.setChecked(item.isChecked());
            // A new listener is attached on every bind, so it captures the item currently shown.
            binding.notificationSwitch.setOnCheckedChangeListener((compoundButton,isChecked) -> {
                // Reports the result of NotificationItem.Toggle.copy, given the bound item and the
                // new checked state, rather than the bound item itself.
                listener.onItemChanged(NotificationItem.Toggle.copy(item,null,null,null,isChecked,7,null));
            });
        }
    }
}
