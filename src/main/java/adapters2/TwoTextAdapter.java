/*
 * Shows ListItem.AddItem rows in a delegate-based list through a TwoTextWithDvView, filling its
 * two titles and badge from the item and sending taps to the EditModeListener. onCreateViewHolder
 * inflates an AddInfoBinding, keeps it on the adapter as the latest binding and wraps it in a
 * holder. onBindViewHolder casts the holder and the item and calls bind. bind does all the
 * per-item work, so a recycled holder is refreshed in full on each bind.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.ui.widget.TwoTextWithDvView;

import app.editor.EditModeListener;
import app.model.ListItem;
import app.ui.binding2.AddInfoBinding;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Row delegate for ListItem.AddItem items. A click passes the whole item to the EditModeListener.
 */
public final class TwoTextAdapter extends AdapterDelegate<List<? extends ListItem>> {
    /**
     * The last binding inflated by onCreateViewHolder; holders use their own.
     */
    public AddInfoBinding binding;
    private final EditModeListener listener;

    public TwoTextAdapter(EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        AddInfoBinding inflate = AddInfoBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        setBinding(inflate);
        return new TwoTextViewHolder(getBinding());
    }

    public final AddInfoBinding getBinding() {
        AddInfoBinding addInfoBinding = this.binding;
        if (addInfoBinding != null) {
            return addInfoBinding;
        }
        // Reached only if getBinding runs before any row has been inflated.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> list, int position) {
        Intrinsics.checkNotNullParameter(list, "items");
        return list.get(position) instanceof ListItem.AddItem;
    }

    public final void setBinding(AddInfoBinding addInfoBinding) {
        Intrinsics.checkNotNullParameter(addInfoBinding, "<set-?>");
        this.binding = addInfoBinding;
    }

    public final class TwoTextViewHolder extends RecyclerView.ViewHolder {
        private final AddInfoBinding binding;

        public TwoTextViewHolder(AddInfoBinding addInfoBinding) {
            super(addInfoBinding.getRoot());
            Intrinsics.checkNotNullParameter(addInfoBinding, "binding");
            this.binding = addInfoBinding;
        }

        private static final void onItemClick(TwoTextAdapter twoTextAdapter, ListItem.AddItem item, View view) {
            Intrinsics.checkNotNullParameter(twoTextAdapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            // The whole AddItem is passed on, so the listener can tell which section was tapped.
            twoTextAdapter.listener.onSectionClicked(item);
        }

        public final void bind(ListItem.AddItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            TwoTextWithDvView twoTextWithDvView = this.binding.addInfoTextView;
            // The title and the hint go into the custom view together, in one call.
            twoTextWithDvView.setTitles(item.getTitle(), item.getHint());
            twoTextWithDvView.setBadgeText(item.getProgressText());
            final TwoTextAdapter twoTextAdapter = TwoTextAdapter.this;
            // The click handler sits on the custom view, not on the binding root. The lambda
            // captures this bind's item, and each bind replaces the previous listener.
            twoTextWithDvView.setOnClickListener(view -> onItemClick(twoTextAdapter, item, view));
        }
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((TwoTextViewHolder) holder).bind((ListItem.AddItem) list.get(position));
    }
}
