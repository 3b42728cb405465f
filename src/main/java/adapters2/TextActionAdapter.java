/*
 * Binds ListItem.EmailItem rows in a delegate-based list, showing the address and a status label
 * and turning taps into EditModeListener calls. The holder's bind sets the label's text, color and
 * enabled state from isEmailConfirmed. It then attaches two listeners each time, one for the whole
 * row and one for the label, so the label's listener always carries the item currently bound.
 * onCreateViewHolder also stores the newest binding on the adapter.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LabeledRowBinding;
import app.editor.EditModeListener;
import app.model.ListItem;
import app.resources3.ColorRes;
import app.resources3.StringRes;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Row delegate for ListItem.EmailItem items. Clicks on the row and on its label go to the
 * EditModeListener.
 */
public final class TextActionAdapter extends AdapterDelegate<List<? extends ListItem>> {
    /**
     * Replaced by every onCreateViewHolder call; only the latest inflated row is reachable through
     * it.
     */
    public LabeledRowBinding binding;
    private final EditModeListener listener;

    public TextActionAdapter(EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LabeledRowBinding inflate = LabeledRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        setBinding(inflate);
        return new TextActionViewHolder(getBinding());
    }

    public final LabeledRowBinding getBinding() {
        LabeledRowBinding labeledRowBinding = this.binding;
        if (labeledRowBinding != null) {
            return labeledRowBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> list, int position) {
        Intrinsics.checkNotNullParameter(list, "items");
        return list.get(position) instanceof ListItem.EmailItem;
    }

    public final void setBinding(LabeledRowBinding labeledRowBinding) {
        Intrinsics.checkNotNullParameter(labeledRowBinding, "<set-?>");
        this.binding = labeledRowBinding;
    }

    public final class TextActionViewHolder extends RecyclerView.ViewHolder {
        private final LabeledRowBinding binding;

        private static final void onRowClick(TextActionAdapter textActionAdapter, View view) {
            Intrinsics.checkNotNullParameter(textActionAdapter, "this$0");
            // A row tap reports onAudioClicked, with no item data.
            textActionAdapter.listener.onAudioClicked();
        }

        private static final void onLabelClick(TextActionAdapter textActionAdapter, ListItem.EmailItem item, View view) {
            Intrinsics.checkNotNullParameter(textActionAdapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            // A label tap passes the bound item's email address to onDescriptionChanged.
            textActionAdapter.listener.onDescriptionChanged(item.getEmail());
        }

        public final void bind(ListItem.EmailItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.valueText.setText(item.getEmail());
            // Confirmed addresses get the done label and color; unconfirmed ones get the action
            // label and color.
            this.binding.labelText.setText(item.isEmailConfirmed() ? StringRes.label_done : StringRes.label_action);
            TextView textView = this.binding.labelText;
            LabeledRowBinding labeledRowBinding = this.binding;
            // The color resource id is turned into a color value through the row's context.
            textView.setTextColor(ContextCompat.getColor(labeledRowBinding.getRoot().getContext(), item.isEmailConfirmed() ? ColorRes.label_done : ColorRes.label_action));
            // The label is disabled once the address is confirmed. A disabled Android view does
            // not invoke its click listener, so label taps only fire for unconfirmed addresses.
            this.binding.labelText.setEnabled(!item.isEmailConfirmed());
            LinearLayout linearLayout = this.binding.rowLayout;
            final TextActionAdapter textActionAdapter = TextActionAdapter.this;
            linearLayout.setOnClickListener(view -> onRowClick(textActionAdapter, view));
            TextView textView2 = this.binding.labelText;
            final TextActionAdapter textActionAdapter2 = TextActionAdapter.this;
            // The lambda captures item, so it is replaced on each bind; a recycled row then
            // reports the email of the item now shown.
            textView2.setOnClickListener(view -> onLabelClick(textActionAdapter2, item, view));
        }

        public TextActionViewHolder(LabeledRowBinding labeledRowBinding) {
            super(labeledRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(labeledRowBinding, "binding");
            this.binding = labeledRowBinding;
        }
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((TextActionViewHolder) holder).bind((ListItem.EmailItem) list.get(position));
    }
}
