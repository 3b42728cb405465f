/*
 * Renders notification list rows whose item is a Switch as a labelled switch with an optional
 * frequency row. Each bind writes the item's title and description into the switch and sets its
 * checked state. It then wires two callbacks to the NotificationListener: onItemChanged, with a
 * copy built from the item and the new state, when the user flips the switch, and
 * onFrequencyClicked when the frequency row is tapped. The listener is supplied at construction
 * and shared by every holder.
 */
package app.ui.notifications;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ColorRes;
import app.ui.binding2.NotificationSettingsItemBinding;

import com.bellalor.core.data.remote.model.jsonapi.notifications.Frequency;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.ViewExtensionsKt;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

import listeners.NotificationListener;

import items.NotificationItem;

import org.jetbrains.annotations.NotNull;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class SwitchDelegate extends AdapterDelegate<List<? extends NotificationItem>> {

    public SwitchDelegate(@NotNull NotificationListener listener)
    {
        this.listener = listener;
    }

    private final NotificationListener listener;
    /**
     * Overwritten each time onCreateViewHolder creates a holder, so it refers only to the latest. Each holder keeps
     * its own binding.
     */
    public NotificationSettingsItemBinding binding;

    public void setBinding(NotificationSettingsItemBinding binding) {
        this.binding = binding;
    }
    public NotificationSettingsItemBinding getBinding(){
        return this.binding;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        setBinding(NotificationSettingsItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        return new SwitchViewHolder(getBinding());
    }

    @Override
    public boolean isForViewType(@NonNull List<? extends NotificationItem> items, int position) {
        // Claims a row only when its item is a Switch. onBindViewHolder relies on this for its cast.
        return items.get(position) instanceof NotificationItem.Switch;
    }

    @Override
    public void onBindViewHolder(@NonNull List<? extends NotificationItem> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
        final NotificationItem.Switch item = (NotificationItem.Switch) items.get(position);
        SwitchViewHolder viewHolder = (SwitchViewHolder) holder;
        viewHolder.bind(item);
    }

    public final class SwitchViewHolder extends RecyclerView.ViewHolder {

        private final NotificationSettingsItemBinding binding;

        public SwitchViewHolder(@NonNull NotificationSettingsItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public void bind(@NotNull NotificationItem.Switch item)
        {
            // Builds one spanned label from three segments: the title, a line break and the
            // description. The description is drawn in the secondary color and the other two
            // segments in the primary color.
            binding.notificationSwitch.setText(SpanTextBuilder.create()
                    .appendSpannedText(item.getTitle(),true,16, ContextCompat.getColor(binding.getRootView().getContext(), ColorRes.primary), false,-1, Typeface.create("sans-serif", Typeface.NORMAL), ViewUtils.spToPx(22))
                    .appendSpannedText("\n",false,14, ContextCompat.getColor(binding.getRootView().getContext(), ColorRes.primary), false,-1, Typeface.create("sans-serif", Typeface.NORMAL), ViewUtils.spToPx(18))
                    .appendSpannedText(item.getDescription(),false,14, ContextCompat.getColor(binding.getRootView().getContext(), ColorRes.secondary), false,-1, Typeface.create("sans-serif", Typeface.NORMAL), ViewUtils.spToPx(18))
                    .build());
            // The old listener is removed before setChecked; otherwise setting the state of a
            // recycled switch would fire the previous row's callback and report a change the user
            // never made.
            binding.notificationSwitch.setOnCheckedChangeListener(null);
            binding.notificationSwitch.setChecked(item.isChecked());
            binding.notificationSwitch.setOnCheckedChangeListener((compoundButton,isChecked) -> {
                // Reports the result of NotificationItem.Switch.copy, given the bound item and the
                // new checked state, rather than the bound item itself.
                listener.onItemChanged(NotificationItem.Switch.copy(item,null,null,null,isChecked,null,23,null));
            });

            binding.frequencyContainer.setOnClickListener(v -> listener.onFrequencyClicked(item));

            // With a null or empty frequency list the frequency row is hidden. Both branches set
            // visibility because a recycled holder may still carry the state left by an earlier
            // item.
            if(item.getFrequencies() == null || item.getFrequencies().isEmpty())
            {
                ViewExtensionsKt.hide(binding.frequencyContainer);
            }
            else
            {
                // The text becomes the first enabled frequency's title; for frequencies [A
                // disabled, B enabled, C enabled] it shows B's title. If none is enabled,
                // orElse(null) sets null text.
                binding.frequencyContainer.setVisibility(View.VISIBLE);
                // Shows the title of the first enabled frequency
                binding.vaccinateStatusText.setText(item.getFrequencies().stream().filter(Frequency::getEnabled).findFirst().map(Frequency::getTitle).orElse(null));
            }
        }
    }
}
