/*
 * Lists professions with sticky headers. Which positions pin is decided by the HeaderProvider the
 * base adapter returns for that position, not by view type. Every row uses the same title holder,
 * whose end icon reflects the two profession flags. The load-more slot is a plain view whose whole
 * area forwards clicks to the constructor's listener.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.StickyHeadersLinearLayoutManager;

import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.util.ViewUtils;

import adapters.BaseListAdapter;

import app.res.DrawableRes;
import app.res.LayoutIds2;
import app.res.ViewIds;

public class StickyProfessionAdapter extends BaseListAdapter<Profession, StickyProfessionAdapter.ProfessionTitleHolder> implements StickyHeadersLinearLayoutManager.StickyHeaders, StickyHeadersLinearLayoutManager.StickyHeaders.ViewSetup {

    /**
     * Attached to the whole load-more view in EmptyHolder, not to item rows.
     */
    private final View.OnClickListener clickListener;

    public StickyProfessionAdapter(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public ProfessionTitleHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ProfessionTitleHolder(ViewUtils.inflate(parent, LayoutIds2.layoutProfessionTitle));
    }

    @Override
    public void setupStickyHeaderView(View headerView) {
        // Same pair as CandidateAdapter: 6 dp when a view becomes the header, 0 in teardownStickyHeaderView.
        ViewCompat.setElevation(headerView, ViewUtils.dpToPx(6));
    }

    @Override
    public void teardownStickyHeaderView(View header) {
        ViewCompat.setElevation(header, 0);
    }

    /**
     * Binds the load-more holder with a null item and position -1, since it has no record.
     */
    @Override
    public void onBindLoadMore(BaseViewHolder holder) {
        super.onBindLoadMore(holder);
        holder.bind(null, -1);
    }

    @Override
    public BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        return new EmptyHolder(ViewUtils.inflate(parent, LayoutIds2.layoutEmptyHolder), clickListener);
    }

    /**
     * A position pins only when getHeaderAt finds a provider for it and that provider reports its
     * header visible; a null provider means the row is not sticky.
     */
    @Override
    public boolean isStickyHeader(int pos) {
        HeaderProvider professionTitle = getHeaderAt(pos);
        return professionTitle != null && professionTitle.isHeaderVisible();
    }

    static class ProfessionTitleHolder extends BaseViewHolder<Profession> {
        TextView titleView;

        ProfessionTitleHolder(final View view) {
            super(view);
            titleView = (TextView) view.findViewById(ViewIds.titleText);
        }

        @Override
        public void bind(Profession item, int position) {
            titleView.setText(item.getDisplayTitle());
            // Icon priority: jsonIgnoredFlagTwo wins, then jsonIgnoredFlag, then the default icon;
            // with both flags true the row shows flagTwoIcon.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.jsonIgnoredFlagTwo ? DrawableRes.flagTwoIcon : item.jsonIgnoredFlag ? DrawableRes.checkIcon : DrawableRes.defaultIcon, 0);
        }
    }

    private static class EmptyHolder extends BaseViewHolder<Object> {
        EmptyHolder(final View view, final View.OnClickListener clickListener) {
            super(view);
            view.setOnClickListener(clickListener);
        }

        @Override
        public void bind(Object item, int position) {
        }
    }
}
