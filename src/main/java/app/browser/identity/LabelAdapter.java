/*
 * Shows identity labels as checkable rows, followed by an optional row for a custom selected label
 * and a final row for adding a label. The set of rows depends on the labels plus two fields:
 * selectedLabel, which is set from outside, and hasCustomLabel, which is recomputed only by
 * updateCustomLabelState. Callers set the selected label, then update the custom state, then
 * refresh the list, because getItemCount and binding read both fields. A tap reports either a
 * stored label or, for any row past them, a new blank label.
 */
package app.browser.identity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.core.extensions.ViewExtensionsKt;
import com.vk.superapp.api.dto.identity.WebIdentityLabel;
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import res.ColorIds;
import res.DrawableIds;
import res.StringIds;
import res.TextColorIds;

import icons.PayIcons;

public final class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<WebIdentityLabel> labels;
    private final Function1<? super WebIdentityLabel, Unit> selectCallback;
    /**
     * True when the selected label is not among the stored labels. It is not updated until
     * updateCustomLabelState runs.
     */
    private boolean hasCustomLabel;
    private WebIdentityLabel selectedLabel;

    public LabelAdapter(
            @NotNull List<WebIdentityLabel> labels,
            @NotNull Function1<? super WebIdentityLabel, Unit> selectCallback) {
        Intrinsics.checkNotNullParameter(labels, "labels");
        Intrinsics.checkNotNullParameter(selectCallback, "selectCallback");

        this.labels = labels;
        this.selectCallback = selectCallback;
    }

    @Override
    public void onBindViewHolder(
            @NotNull RecyclerView.ViewHolder holder,
            int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof LabelHolder) {
            LabelHolder labelHolder = (LabelHolder) holder;
            // With 3 labels and a custom label, positions 0 to 2 bind labels, 3 binds the custom
            // label and 4 is the add row. Without a custom label, position 3 is the add row.
            if (hasSelectedLabelText() && position == labels.size()) {
                WebIdentityLabel label = selectedLabel;
                // This check cannot fail here, because hasSelectedLabelText has already returned
                // false for a null label.
                Intrinsics.checkNotNull(label);
                labelHolder.bind(label);
            } else if (position >= labels.size()) {
                labelHolder.bindAddPlaceholder();
            } else if (labels.size() > position) {
                labelHolder.bind(labels.get(position));
            }
        }
    }

    // the labels, then the custom selected label if there is one, then the add item
    @Override
    public int getItemCount() {
        int itemCount = labels.size() + 1;
        // Must agree with the branches in onBindViewHolder, which use the same check, or some
        // position would have nothing to bind.
        return hasSelectedLabelText() ? itemCount + 1 : itemCount;
    }

    private boolean hasSelectedLabelText() {
        if (hasCustomLabel) {
            WebIdentityLabel label = selectedLabel;
            // A whitespace-only name counts as blank, so such a label gets no row of its own.
            return label != null && !StringsKt.isBlank(label.getName());
        }
        return false;
    }

    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        CheckedTextView checkedTextView = new CheckedTextView(context);
        return new LabelHolder(checkedTextView);
    }

    public final WebIdentityLabel getSelectedLabel() {
        return selectedLabel;
    }

    public final void setSelectedLabel(WebIdentityLabel label) {
        selectedLabel = label;
    }

    public final void updateCustomLabelState() {
        // The lookup uses equals, so a selected label equal to a stored one is not custom.
        hasCustomLabel = CollectionsKt.indexOf(labels, selectedLabel) == -1;
    }

    public final class LabelHolder extends RecyclerView.ViewHolder {
        public LabelHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ViewExtensionsKt.setSafeClickAction(itemView, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    Intrinsics.checkNotNullParameter(view, "it");
                    // Both extra rows, the custom label and the add row, land here and report a
                    // new label with id 0 and an empty name.
                    if (LabelHolder.this.getAdapterPosition() >= LabelAdapter.this.labels.size()) {
                        LabelAdapter.this.selectCallback.invoke(new WebIdentityLabel(0, ""));
                    } else {
                        LabelAdapter.this.selectCallback.invoke(LabelAdapter.this.labels.get(LabelHolder.this.getAdapterPosition()));
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        public void bindAddPlaceholder() {
            CheckedTextView textView = (CheckedTextView) itemView;
            textView.setTextAndChecked(textView.getContext().getString(StringIds.add_label), false);
            // Clears any label background left from an earlier bind, since holders are recycled
            // between label rows and this row.
            textView.setBackgroundColor(0);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), TextColorIds.add_label_text));
        }

        public void bind(@NotNull WebIdentityLabel label) {
            Intrinsics.checkNotNullParameter(label, "label");
            CheckedTextView textView = (CheckedTextView) itemView;
            // The row is checked when its label equals the selected one. Text color and background
            // are set again here to undo placeholder styling on a recycled row.
            textView.setTextAndChecked(label.getName(), Intrinsics.areEqual(label, LabelAdapter.this.getSelectedLabel()));
            textView.setTextColor(PayIcons.resolveColor(textView.getContext(), ColorIds.label_text_tint));
            textView.setBackgroundResource(DrawableIds.label_background);
        }
    }
}
