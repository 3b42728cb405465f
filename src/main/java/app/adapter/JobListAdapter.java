/*
 * Shows a mixed list of LocalRecord items: PagedListState entries become ad slots, RbSlotResponse
 * entries become slot cards, and everything else becomes a vacancy card wired to three listeners.
 * An ad holder finds its ad in the AdSlotManager by the item's offset. Before binding the ad view,
 * it writes the adapter position and the source tag into the item. getJobs pulls the plain job
 * list back out of the mixed items.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.BaseListAdapter;

import com.bellalor.android.candidate.ui.view.ad.AdItemView;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;

import app.databinding.RbSlotItemBinding;
import app.databinding.VacancyCardBinding;
import app.popup.AdSlotManager;

import java.util.ArrayList;
import java.util.List;

public class JobListAdapter extends BaseListAdapter<LocalRecord, JobFeedAdapter.FeedViewHolder<LocalRecord>> {

    private final View.OnClickListener firstListener, secondListener, thirdListener;
    private final AdSlotManager listBinding;
    private final String sourceTag;

    public JobListAdapter(AdSlotManager listBinding, String sourceTag, View.OnClickListener firstListener, View.OnClickListener secondListener, View.OnClickListener thirdListener) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.thirdListener = thirdListener;
        this.listBinding = listBinding;
        this.sourceTag = sourceTag;
    }

    /**
     * Returns a new list with only the JobForCandidate items, in list order. It is empty, not
     * null, when the adapter has no items.
     */
    public List<JobForCandidate> getJobs() {
        List<JobForCandidate> jobs = new ArrayList<>();
        List<LocalRecord> items = getItems();
        if (items != null)
            for (LocalRecord it : items) {
                if (it instanceof JobForCandidate)
                    jobs.add((JobForCandidate) it);
            }
        return jobs;
    }

    @Override
    public JobFeedAdapter.FeedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 must match getItemViewType below. Any other type gets a vacancy card whose
        // first three callback slots are null.
        if (viewType == 2) {
            return new AdViewHolder(new AdItemView(parent.getContext()));
        } else if (viewType == 3) {
            return new JobFeedAdapter.RbSlotViewHolder(RbSlotItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new JobFeedAdapter.CandidateViewHolder(VacancyCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), null, null, null, firstListener, secondListener, thirdListener);
    }

    @Override
    public int getItemViewType(int position) {
        LocalRecord item = getItem(position);
        if (item instanceof PagedListState)
            return 2;
        if (item instanceof RbSlotResponse)
            return 3;
        return super.getItemViewType(position);
    }

    /**
     * True only when a header exists at the position and reports itself as sticky.
     */
    public boolean isSelectable(int position) {
        HeaderProvider header = getHeaderAt(position);
        return header != null && header.isStickyHeader();
    }

    public class AdViewHolder extends JobFeedAdapter.FeedViewHolder<PagedListState> {

        AdViewHolder(View v) {
            super(v);
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
            ((AdItemView) itemView).unbind();
        }

        @Override
        public void bind(final PagedListState item, int position) {
            // If there is no slot at this offset, or the slot has no ad, nothing is bound and the
            // item is not changed.
            final AdSlotManager.AdSlotRecord ad = listBinding.getSlot(item.offset);
            if (ad != null && ad.ad != null) {
                // The item gets the position converted by toAdapterPosition with false and the
                // source tag in cursor before the ad view receives it.
                item.total = JobListAdapter.this.toAdapterPosition(position, false);
                item.cursor = sourceTag;
                ((AdItemView) itemView).bind(ad.ad, item);
            }
        }
    }

}
