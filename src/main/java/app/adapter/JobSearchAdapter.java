/*
 * Shows saved job searches as swipeable cards, each with a title carrying a found-items badge, a
 * filter summary, a notification switch and a badge area. Each bind tags the card, switch and
 * badge with the JobSearch, and the listeners installed in createItemViewHolder read it back. The
 * switch sends a notification toggle request with a JobSearchSubscribeCallback.
 * dispatchFavoriteResponse upserts the jobSearch from a JobSearchResponse. A badge tap saves the
 * search through SearchSettingsSaver and, on completion, removes the row and its local state.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;
import androidx.core.content.ContextCompat;

import adapters.BaseListAdapter;
import app.R;
import app.callback.VoidCallback;
import app.lists.SearchSettingsSaver;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.JobSearch;
import com.bellalor.core.data.remote.model.response.JobSearchResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.ViewUtils;
import swipe.SelectionState;
import swipe.SwipeableHolder;

public class JobSearchAdapter extends BaseListAdapter<JobSearch, JobSearchAdapter.JobSearchViewHolder> {

    public static class JobSearchViewHolder extends BaseListAdapter.BaseViewHolder<JobSearch> implements SwipeableHolder {
        public CardRelativeLayout cardView;
        public FrameLayout badgeContainer;
        MySwitch alertSwitch;
        TextView title;
        TextView subtitle;

        protected JobSearchViewHolder(View view) {
            super(view);
            TextView receiptDatePat = view.findViewById(R.id.receipt_date_pat);
            badgeContainer = view.findViewById(R.id.badgeContainer);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            alertSwitch = view.findViewById(R.id.alertSwitch);
            cardView = view.findViewById(R.id.card_view);
        }

        @Override
        public void bind(final JobSearch searchHistory, int position) {
            // All three tags are needed because each adapter listener reads its JobSearch from its
            // own view.
            ViewUtils.setTagOnViews(searchHistory, cardView, alertSwitch, badgeContainer);

            // The settings model is built only to produce the filter summary for the subtitle.
            SearchSettingsModel m = SearchSettingsModel.fromJobSearch(searchHistory);

            // The end badge is a round shape of 30 by 24 dp with a 12 dp radius, holding 14 dp
            // light green text on dark grey; for example, itemsCount 7 shows 7, and 0 shows no
            // badge.
            title.setText(searchHistory.name);
            // Badge with the number of found items, shown only when there are any
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, searchHistory.itemsCount > 0 ? LetterShapeDrawable.builder().config().textColor(ContextCompat.getColor(itemView.getContext(), R.color.colorLightGreen)).
                            fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    14f, itemView.getContext().getResources().getDisplayMetrics())).font(FontUtils.getTypeface()).width(ViewUtils.dpToPx(30)).height(ViewUtils.dpToPx(24)).toBuildStep()
                            .buildRound(searchHistory.itemsCount > 0 ? "" + searchHistory.itemsCount : "", ContextCompat.getColor(itemView.getContext(), R.color.colorDarkGrey),
                                    ViewUtils.dpToPx(12))
                    : null, null);

            // Separators in the summary are rewritten, so "A| B" becomes "A, B".
            subtitle.setText(m.buildFilterSummary().replace("| ", ", "));

            alertSwitch.setCheckedSilently(searchHistory.notificationsEnabled, false);
        }

        @Override
        public float getSwipeWidth() {
            // The swipe distance is the badge width less 4 dp, which is 0 or less before layout.
            return badgeContainer.getWidth() - ViewUtils.dpToPx(4);
        }
    }

    /**
     * Used without a null check by card taps and badge removal, so setActionGuard must be called
     * first.
     */
    private SelectionState actionGuard;
    private ItemClickListener<JobSearch> clickListener;
    private VoidCallback removeListener;

    @Override
    public void setItemClickListener(ItemClickListener<JobSearch> listener) {
        this.clickListener = listener;
    }

    @Override
    public JobSearchAdapter.JobSearchViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        JobSearchAdapter.JobSearchViewHolder holder = new JobSearchAdapter.JobSearchViewHolder(ViewUtils.inflate(parent, R.layout.card_favorite_search_history));
        holder.cardView.setClickable(true);
        // A tap that only closes an open swiped row is consumed and does not open the search.
        holder.cardView.setOnClickListener(v -> {
            if (actionGuard.closeSwipedItem())
                return;
            if (clickListener != null)
                clickListener.onItemClick(v, (JobSearch) v.getTag());
        });

        // The search is read from the switch tag, and the parent's context must be a BaseActivity
        // to run the request with progress.
        holder.alertSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            JobSearch item = (JobSearch) buttonView.getTag();
            ((BaseActivity) parent.getContext()).executeWithProgress(ApiServiceProvider.getService().toggleJobSearchNotifications(item.id), new JobSearchSubscribeCallback(JobSearchAdapter.this));
        });

        // The item is captured when the badge is tapped, so the completion removes that search
        // even if the view is rebound meanwhile.
        holder.badgeContainer.setOnClickListener(v -> {
            final JobSearch item = (JobSearch) v.getTag();
            new SearchSettingsSaver().updateSearch((BaseActivity) parent.getContext(), SearchSettingsModel.fromJobSearch(item),
                    () -> {
                        // Row removal, swipe closing and removeListener run only if the item was
                        // still in the list. The local job search state is cleared by id in every
                        // case.
                        if (JobSearchAdapter.this.removeItem(item)) {
                            actionGuard.closeSwipedItem();

                            if (removeListener != null)
                                removeListener.onDone();
                        }
                        LocalCache.jobSearchState.removeJobSearch(item.id);
                    }, "favorites");

        });

        return holder;
    }

    public void setActionGuard(SelectionState actionGuard) {
        this.actionGuard = actionGuard;
    }

    public void setRemoveListener(VoidCallback removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * The body is cast to JobSearchResponse, and its jobSearch replaces the matching row or is
     * inserted.
     */
    private void onFavoriteResponse(RequestRunner.Response2 response) {
        upsertItem(((JobSearchResponse) response.body).jobSearch);
    }

    // Entry point for the notification toggle callback
    public static void dispatchFavoriteResponse(JobSearchAdapter inst, RequestRunner.Response2 resp) {
        inst.onFavoriteResponse(resp);
    }
}
