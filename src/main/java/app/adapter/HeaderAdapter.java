/*
 * Lists JobForCandidate cards and adds a load-more footer that shows either an action button or an
 * action label. Card holders receive the second, third and fourth listeners, and the first
 * listener goes to both footer controls. Which control shows depends on the header text copied
 * when the footer holder was created.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import adapters.BaseListAdapter;

import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.databinding.VacancyCardBinding;
import app.res.LayoutIds2;
import app.res.ViewIds;

public class HeaderAdapter extends BaseListAdapter<JobForCandidate, JobFeedAdapter.CandidateViewHolder> {

    private String headerText;
    private final View.OnClickListener listener;
    private final View.OnClickListener secondListener, thirdListener, fourthListener;

    public HeaderAdapter(View.OnClickListener listener, View.OnClickListener secondListener, View.OnClickListener thirdListener, View.OnClickListener fourthListener) {
        this.listener = listener;
        this.secondListener = secondListener;
        this.thirdListener = thirdListener;
        this.fourthListener = fourthListener;
    }

    @Override
    public JobFeedAdapter.CandidateViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final VacancyCardBinding binding = VacancyCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The first three callback slots are null; only the last three listeners reach each card.
        return new JobFeedAdapter.CandidateViewHolder(binding, null, null, null, secondListener, thirdListener, fourthListener);
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    @Override
    public void onBindLoadMore(BaseViewHolder loadMoreVH) {
        super.onBindLoadMore(loadMoreVH);
        ((HeaderViewHolder) loadMoreVH).bind(null, -1);
    }

    @Override
    public BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
        // headerText is copied at creation, so a later setHeaderText call does not change a footer
        // that already exists.
        return new HeaderViewHolder(ViewUtils.inflate(parent, LayoutIds2.loadMoreFooter), listener, headerText);
    }

    static class HeaderViewHolder extends BaseViewHolder {

        TextView actionLabel;
        Button actionButton;
        String headerText;
        HeaderViewHolder(View v, View.OnClickListener listener, String headerText) {
            super(v);
            this.headerText = headerText;
            final TextView title = v.findViewById(ViewIds.loadMoreTitle);
            final TextView description = v.findViewById(ViewIds.loadMoreDescription);
            actionButton = v.findViewById(ViewIds.loadMoreButton);
            actionLabel = v.findViewById(ViewIds.loadMoreLabel);
            // The button and the label share one listener, so both controls start the same action.
            actionButton.setOnClickListener(new DebouncedClickListener(listener));
            actionLabel.setOnClickListener(new DebouncedClickListener(listener));
        }

        @Override
        public void bind(Object item, int position) {
            // The flag is true when TextHelper.isEmpty2 returns false. In that case the label
            // is shown and the button hidden.
            final boolean isEmpty2 = !TextHelper.isEmpty2(headerText);
            actionButton.setVisibility(isEmpty2 ? View.GONE : View.VISIBLE);
            // Recruiters get a disabled button, even when it is visible.
            actionButton.setEnabled(!UserRole.isRecruiter());
            actionLabel.setVisibility(isEmpty2 ? View.VISIBLE : View.GONE);
        }
    }
}
