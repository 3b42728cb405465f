/*
 * Shows a candidate's profile views as a list: date rows that pin as sticky headers, view rows
 * with a company title, view times and an optional badge, a stats header filled from the local
 * cache, and a footer button. The row kind is picked by runtime type. DateRecord items get view
 * type 2 in getItemViewType, and createItemViewHolder and isStickyHeader use the same test, so all
 * three must change together. updateMeta stores the response meta and rebinds every position so
 * the header sees it.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.StickyHeadersLinearLayoutManager;

import com.bellalor.core.App;
import com.bellalor.core.data.local.DateRecord;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.remote.model.response.CandidateView;
import com.bellalor.core.data.remote.model.response.CandidateViewsResponse;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.databinding.ButtonRowBinding4;
import app.databinding.TextBinding;
import app.databinding.TwoTextItemBinding;

import adapters.BaseListAdapter;

import app.resources3.ColorRes;
import app.resources3.StringRes;

import app.ui.binding2.ViewsCountBinding;

public class CandidateAdapter extends BaseListAdapter<LocalRecord, CandidateAdapter.BaseCandidateHolder<LocalRecord>> implements StickyHeadersLinearLayoutManager.StickyHeaders, StickyHeadersLinearLayoutManager.StickyHeaders.ViewSetup {

    /**
     * Passed to the footer's button wrapped in a DebouncedClickListener; it is the only click
     * handling the adapter sets up.
     */
    private final View.OnClickListener clickListener;

    /**
     * Last meta given to updateMeta; it is null until then and is handed to the header holder's
     * bindMeta each time the header binds.
     */
    private CandidateViewsResponse.Meta meta;

    public CandidateAdapter(View.OnClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    @Override
    public BaseCandidateHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // view type 2 marks date rows
        if (viewType == 2) {
            return new CandidateStatusHolder(TextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // Every other view type, including the base type returned for ordinary rows, gets the
        // two-text detail holder, whose bind expects a CandidateView.
        return new CandidateDetailHolder(TwoTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Stores the meta and the header flag first, then marks every current position changed so the
     * header rebinds and reads the new meta through onBindHeaderDefault.
     */
    public void updateMeta(final CandidateViewsResponse.Meta meta, final boolean hasHeader) {
        this.meta = meta;
        setHasHeader(hasHeader);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Lifts whichever row the sticky layout manager pins to 6 dp so it casts a shadow over rows
     * scrolling beneath it; teardown drops it back to 0 so the recycled view shows no shadow as an
     * ordinary row.
     */
    @Override
    public void setupStickyHeaderView(View headerView) {
        ViewCompat.setElevation(headerView, ViewUtils.dpToPx(6));
    }

    /**
     * Counterpart of setupStickyHeaderView: makes the same call with 0 instead of 6 dp.
     */
    @Override
    public void teardownStickyHeaderView(View header) {
        ViewCompat.setElevation(header, 0);
    }

    /**
     * Returns 2 for DateRecord items; other items fall back to the base type, so a new record
     * subclass renders with the detail holder unless it is also handled here and in
     * createItemViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof DateRecord) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    /**
     * The footer has no record, so bind receives a null item and position -1 after the base class
     * has done its own load-more binding.
     */
    @Override
    public void onBindLoadMore(BaseListAdapter.BaseViewHolder holder) {
        super.onBindLoadMore(holder);
        holder.bind(null, -1);
    }

    /**
     * The cast holds only because createHeaderViewHolder returns a CandidateStatsHolder. Meta is
     * bound before bind on the same header view, and the item is null because the header's figures
     * come from LocalCache rather than from the list.
     */
    @Override
    public void onBindHeaderDefault(BaseViewHolder holder) {
        final CandidateStatsHolder statsHolder = (CandidateStatsHolder) holder;
        statsHolder.bindMeta(meta);
        statsHolder.bind(null, holder.getAdapterPosition());
    }

    @Override
    public BaseListAdapter.BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        return new FooterHolder(ButtonRowBinding4.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
    }

    @Override
    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new CandidateStatsHolder(ViewsCountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Same instanceof test as getItemViewType, so exactly the date rows pin to the top while
     * scrolling.
     */
    @Override
    public boolean isStickyHeader(int pos) {
        return getItem(pos) instanceof DateRecord;
    }

    /**
     * Footer holder built by createLoadMoreViewHolder; its click wiring happens once in the
     * constructor, so bind has nothing to update.
     */
    static class FooterHolder extends BaseListAdapter.BaseViewHolder {

        public FooterHolder(final ButtonRowBinding4 binding, final View.OnClickListener clickListener) {
            super(binding.getRoot());
            binding.button.setOnClickListener(new DebouncedClickListener(clickListener));
        }

        @Override
        public void bind(Object item, int position) {
        }
    }

    /**
     * Header holder built by createHeaderViewHolder; it shows the total and last-week view counts
     * of the cached candidate with their labels.
     */
    private static class CandidateStatsHolder extends BaseCandidateHolder {
        ViewsCountBinding binding;

        CandidateStatsHolder(final ViewsCountBinding viewsCountBinding) {
            super(viewsCountBinding.getRoot());
            binding = viewsCountBinding;
        }

        @Override
        public void bind(Object item, int position) {
            MyCandidate myCandidate = LocalCache.getCandidate();
            // Reads the cached candidate on every bind; when none is cached, nothing is written
            // and both views keep their previous text.
            if (myCandidate != null) {
                binding.viewsCountText.setTitles(String.valueOf(myCandidate.viewsCount), App.getInstance().getString(StringRes.viewsCountLabel));
                binding.viewsFor7dCountText.setTitles(String.valueOf(myCandidate.lastWeekViewsCount), App.getInstance().getString(StringRes.lastWeekViewsLabel));
            }
        }

        void bindMeta(CandidateViewsResponse.Meta meta) {

        }
    }

    private static class CandidateStatusHolder extends BaseCandidateHolder<DateRecord> {
        TextBinding binding;

        CandidateStatusHolder(final TextBinding textBinding) {
            super(textBinding.getRoot());
            binding = textBinding;
        }

        @Override
        public void bind(DateRecord item, int position) {
            // A null item clears the text.
            binding.text.setText(item == null ? null : item.getDate());
        }
    }

    static class CandidateDetailHolder extends BaseCandidateHolder<CandidateView> {
        TwoTextItemBinding binding;

        CandidateDetailHolder(final TwoTextItemBinding twoTextItemBinding) {
            super(twoTextItemBinding.getRoot());
            binding = twoTextItemBinding;
        }

        @Override
        public void bind(CandidateView item, int position) {
            // Builds one spanned string: the company title in the accent color (empty when the
            // item has no company), a newline, then the formatted view times in the secondary
            // color. Unseen items also get a non-breaking space and a bold badge with the
            // new-badge colors and dp paddings. The item must be non-null, since its fields are
            // read directly.
            SpanTextBuilder builder = SpanTextBuilder.create();
            builder
                    .appendSpannedText(item.company != null ? item.company.title : "", false, 16, androidx.core.content.ContextCompat.getColor(itemView.getContext(),
                            ColorRes.accentColor), false, 0, Typeface.create("sans-serif", 0), ViewUtils.spToPx(19));
            builder
                    .appendStyledText("\n", false, 18.0f, 0);
            builder
                    .appendSpannedText(item.formatViewTimes(), false, 12, androidx.core.content.ContextCompat.getColor(itemView.getContext(),
                            ColorRes.secondaryColor), false, 0, Typeface.create("sans-serif", 0), ViewUtils.spToPx(18));

            if (!item.seen) {
                builder.appendStyledText(TextHelper.NBSP, false, 16.0f, 0);
                builder.appendBoldBadge(itemView.getContext(),
                        itemView.getContext().getString(StringRes.newBadgeText),
                        10,
                        androidx.core.content.ContextCompat.getColor(itemView.getContext(), ColorRes.newBadgeBackground),
                        androidx.core.content.ContextCompat.getColor(itemView.getContext(), ColorRes.newBadgeText),
                        false,
                        ViewUtils.dpToPx(4),
                        ViewUtils.dpToPx(4),
                        ViewUtils.dpToPx(1),
                        ViewUtils.dpToPx(4),
                        ViewUtils.dpToPx(1));
            }
            // The SPANNABLE buffer type keeps the spans from the builder attached to the displayed
            // text.
            binding.contentView.setText(builder.build(), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Common base that narrows item types to LocalRecord subclasses, so date rows and view rows
     * share one holder type in the adapter.
     */
    public static abstract class BaseCandidateHolder<T extends LocalRecord> extends BaseListAdapter.BaseViewHolder<T> {

        protected BaseCandidateHolder(View view) {
            super(view);
        }
    }
}
