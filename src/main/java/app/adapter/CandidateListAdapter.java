/*
 * Shows a candidate's job list in which each LocalRecord becomes either a job card or, for an
 * EmptyStatPayload, an empty-state view with a message and a button. getItemViewType returns type
 * 2 for the empty payload and otherwise uses the base adapter's type. createItemViewHolder builds
 * the matching holder, so both methods must agree on the number 2. Job cards send the apply
 * button's taps to the JobForCandidateListener, and the empty-state button uses the plain click
 * listener passed to the constructor.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import adapters.BaseListAdapter;

import com.bellalor.core.App;
import com.bellalor.core.data.local.EmptyStatPayload;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ProfessionColors;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.TextFormatter;
import com.bellalor.core.util.ViewUtils;

import app.callback.JobForCandidateListener;
import app.databinding.JobApplicationBinding;
import app.res.ColorIds;
import app.res.LayoutIds2;
import app.res.StringRes;
import app.res.ViewIds;

public class CandidateListAdapter extends BaseListAdapter<LocalRecord, JobFeedAdapter.FeedViewHolder<LocalRecord>> {

    /**
     * Holder for one job card; bind draws a JobForCandidate and stores that job as the apply
     * button's tag, so the listener set once in the constructor knows which job was tapped.
     */
    public static class JobViewHolder extends JobFeedAdapter.FeedViewHolder<JobForCandidate> {

        JobApplicationBinding binding;

        JobViewHolder(JobApplicationBinding binding, JobForCandidateListener listener) {
            super(binding.getRootFrame());
            this.binding = binding;
            // The listener is attached once per holder, not on each bind, so it reads the job from
            // the view tag; with a null listener a tap does nothing.
            this.binding.applyButton.setOnClickListener(new DebouncedClickListener(v -> {
                if (listener != null) {
                    listener.onJobSelected((JobForCandidate) v.getTag());
                }
            }));
        }

        @Override
        public void bind(JobForCandidate item, int position) {
            // Jobs whose id is in the cached set of viewed vacancies are drawn at 70% opacity;
            // otherwise alpha is set back to 1, because a holder may be reused from a dimmed job.
            itemView.setAlpha(LocalCache.getViewedVacancyIds().contains(item.id) ? 0.7f : 1);
            String salaryAndTimeTitle = item.getProfessionLabel();
            binding.logoImage.setBackgroundColor(ProfessionColors.colorForProfession(salaryAndTimeTitle));
            // A null URL is loaded whenever the logo is hidden or there is no cropped background,
            // so a reused holder does not keep the previous job's image.
            if (!item.logoHidden) {
                if (item.getBackground() == null || item.getBackground().cropped == null)
                    binding.logoImage.loadUrl(null);
                else binding.logoImage.loadUrl(item.getBackground().cropped);
            } else {
                binding.logoImage.loadUrl(null);
            }
            binding.companyText.setText(item.getTitle());
            // The profession label goes into salaryText and the salary text into locationText,
            // which is bold only when the job has a salary.
            binding.salaryText.setText(salaryAndTimeTitle);
            binding.locationText.setText(item.getSalaryText());
            binding.locationText.setTypeface(item.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            binding.locationText.setTextColor(ContextCompat.getColor(itemView.getContext(), item.getViewType()));
            // Remote jobs show the remote badge in place of distance and address, and always hide
            // headerText.
            if (item.remote) {
                binding.headerText.setVisibility(View.GONE);
                binding.statusText.setText(itemView.getContext().getString(StringRes.remoteWorkBadge));
            } else {
                // A negative distance hides headerText; otherwise it shows only within the cached
                // near-distance limit, e.g. 3.2 against a limit of 5 shows it. A distance of
                // exactly 0 can still show the header but adds no distance prefix, so the status
                // reads just the address.
                float distance = GpsLocationTracker.distanceFromDevice(item.lat, item.lon);
                if (distance >= 0) {
                    binding.headerText.setVisibility(distance <= LocalCache.getNearDistanceKm() ? View.VISIBLE : View.GONE);
                } else
                    binding.headerText.setVisibility(View.GONE);
                String distanceText = distance > 0 ? TextHelper.formatCount(distance) : null;
                binding.statusText.setText(distanceText != null ? distanceText + "  •  " + item.address : item.address);
            }
            // Set on every bind so the constructor's click listener reports the job now shown, not
            // an earlier one.
            binding.applyButton.setTag(item);
            // A job with an application or status swaps the apply button for the application view;
            // otherwise the button is shown with the work format label.
            if (item.hasApplicationOrStatus()) {
                binding.applyButton.setVisibility(View.GONE);
                binding.applicationView.setVisibility(View.VISIBLE);
                binding.applicationView.bind(item, true);
                binding.applicationView.setStatusTextColor(ContextCompat.getColor(itemView.getContext(), ColorIds.applicationStatusText));
            } else {
                binding.applyButton.setVisibility(View.VISIBLE);
                binding.applyButton.setText(item.getWorkFormatLabel());
                binding.applicationView.setVisibility(View.GONE);
            }

            // Highlighted jobs show the footer and use the highlighted card color; dateText is
            // visible only when the logo is hidden.
            binding.footerBinding.getRootView().setVisibility(item.highlighted ? View.VISIBLE : View.GONE);
            binding.cardLayout.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(),
                    item.highlighted ? ColorIds.highlightedCard : ColorIds.defaultCard));
            binding.dateText.setVisibility(item.logoHidden ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * actionListener is passed to every job holder, and clickListener goes only to the empty-state
     * button.
     */
    private final JobForCandidateListener actionListener;
    private final View.OnClickListener clickListener;

    public CandidateListAdapter(JobForCandidateListener actionListener, View.OnClickListener clickListener) {
        this.actionListener = actionListener;
        this.clickListener = clickListener;
    }

    @Override
    public JobFeedAdapter.FeedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 2 comes from getItemViewType for an EmptyStatPayload. Its text and button are set
        // once here, so the holder's bind is empty.
        if (viewType == 2) {
            final View view = ViewUtils.inflate(parent, LayoutIds2.emptyState);
            TextView emptyText = view.findViewById(ViewIds.emptyStateText);
            emptyText.setText(TextFormatter.format(App.getInstance().getString(StringRes.emptyStateMessage)));
            view.findViewById(ViewIds.emptyStateButton).setOnClickListener(new DebouncedClickListener(clickListener));
            return new JobFeedAdapter.FeedViewHolder(view) {
                @Override
                public void bind(Object item, int position) {
                }
            };
        }
        // Every other view type gets a job card holder.
        return new JobViewHolder(JobApplicationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), actionListener);
    }

    @Override
    public int getItemViewType(int position) {
        LocalRecord item = getItem(position);
        if (item instanceof EmptyStatPayload)
            return 2;
        return super.getItemViewType(position);
    }
}
