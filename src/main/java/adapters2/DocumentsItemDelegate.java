/*
 * Shows ListItem.DocumentsItem entries as a block of document flags: medical record, driver
 * licence with its categories, disability, and an extra document that is struck through when
 * absent. The adapter matches the entry type in isForViewType, inflates an ItemTwoTextBinding in
 * onCreateViewHolder and stores it through setBinding, then binds each item in
 * DocumentsViewHolder.bind. bind either hides row2 and returns early, or fills every label and
 * shows row2 again, so a holder reused after an empty item becomes visible. Taps on row2 forward
 * the item to the EditModeListener.
 */
package adapters2;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemTwoTextBinding;
import app.editor.EditModeListener;
import app.model.ListItem;
import app.resources3.ColorRes;
import app.resources3.StringRes;

import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Delegate for ListItem.DocumentsItem rows. The whole block is hidden when the item carries no
 * document data.
 */
public final class DocumentsItemDelegate extends AdapterDelegate<List<? extends ListItem>> {
    public DocumentsItemDelegate(@NonNull EditModeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(@NotNull List<? extends ListItem> items, int position) {
        
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof ListItem.DocumentsItem;
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, @NotNull final RecyclerView.ViewHolder holder, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        ((DocumentsViewHolder) holder).bind((ListItem.DocumentsItem) items.get(position));

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        setBinding(ItemTwoTextBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        ));

        return new DocumentsViewHolder(getBinding());
    }

    public final class DocumentsViewHolder extends RecyclerView.ViewHolder {
        private final ItemTwoTextBinding binding;

        public DocumentsViewHolder(ItemTwoTextBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }

        public final void bind(@NotNull ListItem.DocumentsItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Nothing to show: hide the whole block
            if (!item.getHasDisability() && !item.getHasDriverLicence() && !item.getHasMedicalRecord() && (item.getDriverCategories() == null || item.getDriverCategories().isEmpty()) && !item.isVaccinated()) {
                // The block counts as empty only when all five checks fail: no disability, licence
                // or medical-record flag, null or empty categories, and not vaccinated. Example:
                // an item whose only data is one driver category still shows the block.
                ViewExtensionsKt.hide(binding.row2);
                return;
            }

            binding.label2.setText(item.getHasMedicalRecord() ? StringRes.yes : StringRes.no);
            // "Yes" needs both the licence flag and at least one category, so a licence flag with
            // no categories shows "No".
            binding.label1.setText(item.getHasDriverLicence() && item.getDriverCategories() != null && !item.getDriverCategories().isEmpty() ? StringRes.yes : StringRes.no);
            // Categories are joined with ", ", so [B, C] becomes "B, C". A null list passes null
            // to setSubTitle, while an empty list joins to an empty string.
            binding.info1.setSubTitle(item.getDriverCategories() == null ? null : TextUtils.join(", ", item.getDriverCategories()));
            // row1 visibility is set in both branches because a recycled holder may still carry
            // the state of an earlier item.
            if (item.getHasDisability()) {
                ViewExtensionsKt.show(binding.row1);
            } else {
                ViewExtensionsKt.hide(binding.row1);
            }
            if (item.isVaccinated()) {
                binding.label3.setText(StringRes.extra_document);
                binding.label4.setText(StringRes.available);
            } else {
                binding.label4.setText(StringRes.no);
                // Builds the extra_document text as a struck-through span in the struck_text
                // colour with a normal sans-serif typeface. The other flags and sizes are passed
                // to SpanTextBuilder as they stand.
                SpanTextBuilder textBuilder = SpanTextBuilder.create();
                textBuilder.appendStruckText(binding
                                .getRoot().getContext().getString(StringRes.extra_document),
                        false, 16f, ContextCompat.getColor(binding.getRoot().getContext(), ColorRes.struck_text), false, 0,
                        Typeface.create("sans-serif", Typeface.NORMAL));
                // BufferType.SPANNABLE keeps the styling spans on the text.
                binding.label3.setText(textBuilder.build(), TextView.BufferType.SPANNABLE);
            }
            ViewExtensionsKt.show(binding.row2);
            // The listener is replaced on each bind, so the tap reports the item currently shown.
            binding.row2.setOnClickListener(v -> listener.onItemEdited(item));

        }


    }

    private final EditModeListener listener;
    public ItemTwoTextBinding binding;

    public final ItemTwoTextBinding getBinding() {
        ItemTwoTextBinding itemTwoTextBinding = binding;
        if (itemTwoTextBinding != null) {
            return itemTwoTextBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(@NotNull ItemTwoTextBinding itemTwoTextBinding) {
        Intrinsics.checkNotNullParameter(itemTwoTextBinding, "<set-?>");
        binding = itemTwoTextBinding;
    }
}
