/*
 * Shows ListItem.CompletionProgressHint entries as a row whose subtitle states how full the
 * profile is, as a percentage. The adapter matches the entry type in isForViewType.
 * onCreateViewHolder inflates a TwoTextViewBinding and passes it straight to a new
 * PercentViewHolder, and onBindViewHolder casts the holder and the item and calls bind. bind sets
 * no click listener, so the row only displays the value.
 */
package adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoTextViewBinding;
import app.model.ListItem;
import app.resources3.StringRes;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Delegate for ListItem.CompletionProgressHint rows. It keeps no binding field, so each holder owns the
 * binding inflated for it in onCreateViewHolder.
 */
public final class PercentItemDelegate extends AdapterDelegate<List<? extends ListItem>> {

    @Override
    public boolean isForViewType(@NotNull List<? extends ListItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Claims the position only for a CompletionProgressHint, which the casts in
        // onBindViewHolder rely on.
        return items.get(position) instanceof ListItem.CompletionProgressHint;
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, @NotNull final RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((PercentViewHolder) holder).bind((ListItem.CompletionProgressHint) items.get(position));

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TwoTextViewBinding binding = TwoTextViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new PercentViewHolder(binding);
    }

    public final class PercentViewHolder extends RecyclerView.ViewHolder {
        private final TwoTextViewBinding binding;

        public PercentViewHolder(TwoTextViewBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }

        public final void bind(@NotNull ListItem.CompletionProgressHint item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The context comes from the inflated root view, so the string is resolved with that
            // view's resources.
            Context context = binding.getRoot().getContext();

            int percent = item.getProfileFullness();
            // fill_fields_with_percent is used as a format pattern with the integer as its
            // argument, so a fullness of 70 is inserted as 70. String.format uses the default
            // locale when formatting the number.
            binding.text.setSubTitle(String.format(context.getString(StringRes.fill_fields_with_percent), percent));
        }
    }
}
