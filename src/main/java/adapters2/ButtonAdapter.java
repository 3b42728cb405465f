/*
 * Supplies the view holder for list rows whose item is a ProfileSubtitleItem, as one delegate
 * among several that share a List of ListItem. The delegate manager first asks isForViewType for a
 * position. It then calls onCreateViewHolder, which inflates a ButtonRowBinding and wraps it in a
 * ButtonViewHolder. Finally onBindViewHolder casts the holder and the item and calls bind, which
 * attaches the click handler. Each inflation also overwrites the adapter's binding field, so
 * getBinding returns the most recently created row and throws if no row has been created yet.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonRowBinding;
import app.editor.EditModeListener;
import app.model.ListItem;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Row delegate for ListItem.ProfileSubtitleItem items. Every button row calls onPreviewClicked, whatever
 * the item holds.
 */
public final class ButtonAdapter extends AdapterDelegate<List<? extends ListItem>> {
    /**
     * Holds only the binding from the latest onCreateViewHolder call. Each holder keeps its own
     * reference, so bound rows never read this field.
     */
    public ButtonRowBinding binding;
    private final EditModeListener listener;

    public ButtonAdapter(EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ButtonRowBinding inflate = ButtonRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        setBinding(inflate);
        return new ButtonViewHolder(getBinding());
    }

    public final ButtonRowBinding getBinding() {
        ButtonRowBinding buttonRowBinding = this.binding;
        if (buttonRowBinding != null) {
            return buttonRowBinding;
        }
        // Reached only when getBinding runs before the first onCreateViewHolder; it throws, so no
        // null reaches a caller.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> list, int position) {
        Intrinsics.checkNotNullParameter(list, "items");
        // A position outside the list throws IndexOutOfBoundsException. Returning true here is
        // what routes the item to this delegate.
        return list.get(position) instanceof ListItem.ProfileSubtitleItem;
    }

    public final void setBinding(ButtonRowBinding buttonRowBinding) {
        Intrinsics.checkNotNullParameter(buttonRowBinding, "<set-?>");
        this.binding = buttonRowBinding;
    }

    public final class ButtonViewHolder extends RecyclerView.ViewHolder {
        private final ButtonRowBinding binding;

        private static final void onButtonClick(ButtonAdapter buttonAdapter, View view) {
            Intrinsics.checkNotNullParameter(buttonAdapter, "this$0");
            buttonAdapter.listener.onPreviewClicked();
        }

        public final void bind(ListItem.ProfileSubtitleItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            Button button = this.binding.button;
            final ButtonAdapter buttonAdapter = ButtonAdapter.this;
            // The listener is replaced on every bind. The lambda captures the outer adapter so the
            // tap reaches that adapter's listener.
            button.setOnClickListener(view -> onButtonClick(buttonAdapter, view));
        }

        public ButtonViewHolder(ButtonRowBinding buttonRowBinding) {
            super(buttonRowBinding.getRoot());
            // The super call has already dereferenced the binding through getRoot, so a null
            // binding fails there before this check.
            Intrinsics.checkNotNullParameter(buttonRowBinding, "binding");
            this.binding = buttonRowBinding;
        }
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ButtonViewHolder) holder).bind((ListItem.ProfileSubtitleItem) list.get(position));
    }

}
