/*
 * Renders ListItem.ProfileHighlight entries as a button row in a delegate-based RecyclerView
 * adapter. The adapter asks isForViewType to claim a position. onCreateViewHolder inflates a
 * ButtonRowBinding2 and wraps it in an ActionViewHolder, and onBindViewHolder casts the holder and
 * the item before calling bind. The click listener is set once per holder, in its constructor, and
 * reaches the EditModeListener held by the outer delegate, so the button behaves the same
 * whichever item is bound.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonRowBinding2;
import app.editor.EditModeListener;
import app.model.ListItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Delegate for ListItem.ProfileHighlight rows. The button forwards to the EditModeListener.
 */
public final class ActionItemDelegate extends AdapterDelegate<List<? extends ListItem>> {
    public ActionItemDelegate(@NonNull EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NotNull List<? extends ListItem> items, int position) {

        Intrinsics.checkNotNullParameter(items, "items");
        // Claims the position only when the item is a ProfileHighlight, and the casts in
        // onBindViewHolder rely on this match for the same position.
        return items.get(position) instanceof ListItem.ProfileHighlight;
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, @NotNull final RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ActionViewHolder) holder).bind((ListItem.ProfileHighlight) items.get(position));

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ButtonRowBinding2 binding = ButtonRowBinding2.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new ActionViewHolder(binding);
    }

    public final class ActionViewHolder extends RecyclerView.ViewHolder {
        private final ButtonRowBinding2 binding;

        public ActionViewHolder(ButtonRowBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

            // The listener is set in the constructor rather than in bind, so rebinding a recycled
            // holder neither adds nor replaces it. The lambda reads the outer delegate's listener
            // field.
            binding.actionButton.setOnClickListener(v -> listener.onPhotoClicked());
        }

        public final void bind(@NotNull ListItem.ProfileHighlight item) {
            Intrinsics.checkNotNullParameter(item, "item");

        }


    }

    private final EditModeListener listener;
}
