/*
 * Adapter delegate for ListItem.ProfileStats rows that renders view counts. Two stat views show
 * the total and weekly counts with their labels. The title text is built as a styled span, with a
 * badge appended when there are new views. Each onCreateViewHolder also stores its StatsBinding in
 * a public field on the adapter before building the holder from it, while each holder keeps its
 * own binding. Taps on the subtitle text go to the edit-mode listener's onAddEducation.
 */
package adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.StatsBinding;

import app.editor.EditModeListener;

import java.util.List;

import app.model.ListItem;

import app.resources3.ColorRes;
import app.resources3.StringRes;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class TextRowAdapter extends AdapterDelegate<List<? extends ListItem>> {
    /**
     * Replaced on each onCreateViewHolder call, so it tracks only the newest row, not any specific
     * holder.
     */
    public StatsBinding binding;
    private final EditModeListener listener;

    public TextRowAdapter(EditModeListener listener2) {
        Intrinsics.checkNotNullParameter(listener2, "listener");
        this.listener = listener2;
    }

    @Override
    public boolean isForViewType(List<? extends ListItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Only ProfileStats positions reach this delegate; the cast in onBindViewHolder depends on
        // it.
        return items.get(position) instanceof ListItem.ProfileStats;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        StatsBinding inflated = StatsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            Lay…          false\n        )");
        // Must come before getBinding on the next line, which throws while the field is unset.
        setBinding(inflated);
        return new TextRowHolder(getBinding());
    }

    // Throws when read before the first view holder was created
    public final StatsBinding getBinding() {
        StatsBinding statsBinding = this.binding;
        if (statsBinding != null) {
            return statsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Not reached, because the call above always throws.
        return null;
    }

    public final void setBinding(StatsBinding statsBinding) {
        Intrinsics.checkNotNullParameter(statsBinding, "<set-?>");
        this.binding = statsBinding;
    }

    @Override
    public void onBindViewHolder(List<? extends ListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The cast relies on isForViewType having matched this position. Payloads are ignored, so
        // every bind redraws the whole row.
        ListItem.ProfileStats item = (ListItem.ProfileStats) items.get(position);
        ((TextRowHolder) holder).bind(item);
    }

    /**
     * Static target of the subtitle click lambda; it forwards to onAddEducation and ignores the
     * view.
     */
    private static final void onClickItem(TextRowAdapter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.listener.onAddEducation();
    }

    public final class TextRowHolder extends RecyclerView.ViewHolder {
        private final StatsBinding binding;

        public TextRowHolder(StatsBinding binding2) {
            super(binding2.getRoot());
            Intrinsics.checkNotNullParameter(TextRowAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(binding2, "binding");
            this.binding = binding2;
        }

        public final void bind(ListItem.ProfileStats item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The root view's context resolves the label strings and colors below.
            Context context = this.binding.getRoot().getContext();
            // Counts become text through String.valueOf, so no grouping or abbreviation is
            // applied; for example, 1520 shows as "1520".
            this.binding.statsView.setTitles(String.valueOf(item.getAllViews()), context.getString(StringRes.stats_first_label));
            this.binding.footerView.setTitles(String.valueOf(item.getWeekViews()), context.getString(StringRes.stats_second_label));
            // The title and any badge are appended to one builder, so they render as a single span
            // in titleText.
            SpanTextBuilder builder = SpanTextBuilder.create().appendStyledText(context.getString(StringRes.stats_title), true, 18.0f, ContextCompat.getColor(context, ColorRes.title_text));
            // A positive badge count is shown as a "+N" badge after the title
            if (item.getNewViews() > 0) {
                // With getNewViews() of 3, the badge text is "+3". Badge padding and radii are
                // given in dp and converted through ViewUtils.dpToPx so they scale with screen
                // density.
                builder.appendStyledText(TextHelper.NBSP, false, 18.0f, 0).appendBoldBadge(context, "+" + item.getNewViews(), 12, ContextCompat.getColor(context, ColorRes.badge_text), ContextCompat.getColor(context, ColorRes.badge_background), true, ViewUtils.dpToPx(4), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3));
            }
            this.binding.titleText.setText(builder.build());
            // Set on every bind, replacing the previous listener, so recycled holders keep exactly
            // one handler.
            this.binding.subtitleText.setOnClickListener(view -> onClickItem(TextRowAdapter.this, view));
        }
    }
}
