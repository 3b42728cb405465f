/*
 * Adapter delegate for ListItem.ProfileTitleItem rows. Each new holder gets a freshly inflated
 * ImageItemBinding, and every bind routes taps on the icon view to the edit-mode listener's
 * onDeleteClicked. The adapter also keeps the most recently inflated binding in a public field,
 * while each holder keeps its own binding. onCreateViewHolder must run before getBinding is read.
 * Binding ignores the item, position and payloads.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ImageItemBinding;

import app.editor.EditModeListener;

import java.util.List;

import app.model.ListItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class ButtonRowAdapter extends AdapterDelegate<List<? extends ListItem>> {
    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the latest inflated row,
     * not to any particular holder.
     */
    public ImageItemBinding binding;
    private final EditModeListener listener;

    public ButtonRowAdapter(EditModeListener listener2) {
        Intrinsics.checkNotNullParameter(listener2, "listener");
        this.listener = listener2;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Only ProfileTitleItem positions are routed here, and position must be a valid index into
        // items.
        return items.get(position) instanceof ListItem.ProfileTitleItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageItemBinding inflated = ImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            Lay…          false\n        )");
        // Stored before the holder is built because the holder receives it back through
        // getBinding, which throws while the field is unset.
        setBinding(inflated);
        return new ButtonRowHolder(getBinding());
    }

    // Throws when read before the first view holder was created
    public final ImageItemBinding getBinding() {
        ImageItemBinding imageItemBinding = this.binding;
        if (imageItemBinding != null) {
            return imageItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Not reached, because the call above always throws; the return only satisfies the
        // compiler.
        return null;
    }

    public final void setBinding(ImageItemBinding imageItemBinding) {
        Intrinsics.checkNotNullParameter(imageItemBinding, "<set-?>");
        this.binding = imageItemBinding;
    }

    /**
     * The row shows nothing item-specific, so binding only re-attaches the click listener.
     */
    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ButtonRowHolder) holder).bind();
    }

    /**
     * Static target of each holder's click lambda; it forwards the tap to listener.onDeleteClicked
     * and ignores the clicked view.
     */
    private static final void onClickButton(ButtonRowAdapter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.listener.onDeleteClicked();
    }

    public final class ButtonRowHolder extends RecyclerView.ViewHolder {
        private final ImageItemBinding binding;

        public ButtonRowHolder(ImageItemBinding binding2) {
            super(binding2.getRoot());
            Intrinsics.checkNotNullParameter(ButtonRowAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(binding2, "binding");
            this.binding = binding2;
        }

        public final void bind() {
            // A new listener replaces the previous one, so rebinding a recycled holder never
            // stacks handlers.
            this.binding.iconView.setOnClickListener(view -> onClickButton(ButtonRowAdapter.this, view));
        }
    }
}
