/*
 * Shows a profile-completeness row for ListItem.CompletionProgress items. The delegate matches the
 * item class, inflates a ProgressRowBinding and binds it through the holder. bind reads one
 * integer, getProfileFullness, and derives everything from it: the progress bar value, one of
 * three drawable-and-title bands, and a percent label. The adapter keeps the latest inflated
 * binding in a field that each new row replaces.
 */
package adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProgressRowBinding;
import app.model.ListItem;
import app.resources3.IconIds;
import app.resources3.StringRes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.Arrays;
import java.util.List;

/**
 * Row delegate for ListItem.CompletionProgress items. It shows a progress bar, a band title and a percent
 * label.
 */
public final class ProgressAdapter extends AdapterDelegate<List<? extends ListItem>> {
    public ProgressRowBinding binding;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ProgressRowBinding inflate = ProgressRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        setBinding(inflate);
        return new ProgressViewHolder(getBinding());
    }

    public final ProgressRowBinding getBinding() {
        ProgressRowBinding progressRowBinding = this.binding;
        if (progressRowBinding != null) {
            return progressRowBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> list, int position) {
        Intrinsics.checkNotNullParameter(list, "items");
        return list.get(position) instanceof ListItem.CompletionProgress;
    }

    public final void setBinding(ProgressRowBinding progressRowBinding) {
        Intrinsics.checkNotNullParameter(progressRowBinding, "<set-?>");
        this.binding = progressRowBinding;
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        private final ProgressRowBinding binding;

        public ProgressViewHolder(ProgressRowBinding progressRowBinding) {
            super(progressRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(progressRowBinding, "binding");
            this.binding = progressRowBinding;
        }

        public final void bind(ListItem.CompletionProgress item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The row view's own context, used to resolve the band drawables.
            Context context = this.binding.getRoot().getContext();
            int progress = item.getProfileFullness();
            // The value is passed on unchanged; the bar's own range decides how it is drawn.
            this.binding.progressBar.setProgress(progress);
            // The bands are: 39 or less is low, negatives included; 40 to 64 is medium; anything
            // else is high. For 50, the first test fails and 40 <= 50 <= 64 holds, so the medium
            // drawable and title are used. Values of 65 and above, including values over 100, fall
            // to the high branch.
            if (progress <= 39) {
                // The drawable is set on every bind, so a recycled row never keeps the band of its
                // previous item.
                this.binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, IconIds.progress_low));
                this.binding.titleText.setText(StringRes.progress_low);
            } else if (40 <= progress && progress <= 64) {
                this.binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, IconIds.progress_medium));
                this.binding.titleText.setText(StringRes.progress_medium);
            } else {
                this.binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, IconIds.progress_high));
                this.binding.titleText.setText(StringRes.progress_high);
            }
            TextView textView = this.binding.subtitleText;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // "%d%%" prints the integer followed by a literal percent sign, so 50 becomes "50%".
            // The one-element array copy only builds the varargs argument.
            String format = String.format("%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
        }
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((ProgressViewHolder) holder).bind((ListItem.CompletionProgress) list.get(position));
    }
}
