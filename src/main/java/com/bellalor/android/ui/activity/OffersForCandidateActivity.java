/*
 * Shows the user's jobs as a paged, searchable list so that one can be picked for a candidate.
 * onCreate reads the candidate id and post-link flag, wires the adapter to PaginationHelper, and
 * starts loadJobs. Each loaded page is appended, and the paging fields decide whether another page
 * is requested. resetSearch restarts paging with a new query and bumps requestId so replies from
 * the old search are dropped. Selection lives on each Job's selected flag, shared by the item
 * click listener, the reset view, the send button and bind. Sending either posts a job link and
 * returns the server data, or returns the chosen Job directly.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.ApiConstants;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.JobAndCandidateIdRequest;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobsResponse;
import com.bellalor.android.list.adapter.BaseRecyclerAdapter;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.ViewUtils;

import java.util.List;

public class OffersForCandidateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys read from the launching intent in onCreate; the post-link flag picks between sending a
     * link to the server and returning the job as the result.
     */
    private static final String EXTRA_POST_LINK = "EXTRA_POST_LINK";
    private static final String EXTRA_CANDIDATE_ID = "EXTRA_CANDIDATE_ID";

    LinearLayout searchLayout;
    EditText searchEditText;
    TextView resetTextView;
    ImageView leftSearchIcon;
    CoordinatorLayout rootLayout;
    RecyclerView recyclerView;
    AppBarLayout appBarLayout;
    OffersAdapter adapter;

    /**
     * page is the next page to request, starting at 1; isLoading and hasMore gate loadJobs so that
     * one request runs at a time and none follows the last page.
     */
    int page = 1;
    boolean isLoading;
    boolean hasMore = true;
    String candidateId;
    Button sendButton;
    boolean isPostLink;
    /**
     * Search text captured by resetSearch; until the first search, every page is requested with an
     * empty query.
     */
    String query = "";
    /**
     * Search generation number: each search increments it, and each callback compares it with the
     * value captured at request time to ignore replies from an older search.
     */
    int requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_for_candidate);
        candidateId = getIntent().getStringExtra(OffersForCandidateActivity.EXTRA_CANDIDATE_ID);
        isPostLink = getIntent().getBooleanExtra(OffersForCandidateActivity.EXTRA_POST_LINK, false);
        initViews();
        adapter = new OffersAdapter();
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Both load-more and retry call loadJobs; the ignoreCache flag is not used, and retry only
        // proceeds because onError has already cleared isLoading.
        PaginationHelper.attach(recyclerView, adapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onLoadMore() {
                loadJobs();
            }

            @Override
            public void onRetry(boolean ignoreCache) {
                loadJobs();
            }
        });
        // Selection is shown by the row's check container, which bind sets from Job.selected.
        adapter.highlightOnClick = false;
        // Only one job can be selected at a time
        adapter.setOnItemClickListener(item -> {
            // The old state is kept before clearing all rows so the click toggles: tapping the
            // selected job deselects it and hides the button, while tapping another job moves the
            // single selection there.
            boolean wasSelected = item.selected;
            for (Job job : adapter.getItems()) {
                job.selected = false;
            }
            item.selected = !wasSelected;
            sendButton.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            // A full refresh is used because the previously selected row can be anywhere in the
            // list.
            adapter.notifyDataSetChanged();
        });
        loadJobs();
    }

    private void initViews() {
        leftSearchIcon = findViewById(R.id.left_search_icon);
        searchEditText = findViewById(R.id.search_editText);
        searchLayout = findViewById(R.id.search_layout);
        appBarLayout = findViewById(R.id.appbar_layout);
        recyclerView = findViewById(R.id.recycler_view);
        rootLayout = findViewById(R.id.root_layout);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        sendButton.setVisibility(View.GONE);
        sendButton.setText(isPostLink ? R.string.send : R.string.save);
        resetTextView = findViewById(R.id.reset);
        resetTextView.setOnClickListener(this);
        leftSearchIcon.setOnClickListener(v -> finish());
        // On focus, the close icon becomes a back arrow whose click clears the text, drops focus,
        // hides the keyboard and restores the close icon that finishes the screen; clearing the
        // text does not reload, so the last search results stay.
        searchEditText.setOnFocusChangeListener((v, isFocused) -> {
            searchEditText.setHint(isFocused ? R.string.hint_vacancy_search : R.string.hint_search_vacancy);
            if (isFocused) {
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                leftSearchIcon.setImageResource(R.drawable.ic_arrow_back_p);
                leftSearchIcon.setOnClickListener(v2 -> {
                    searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_2, 0, 0, 0);
                    searchEditText.setText(null);
                    searchEditText.clearFocus();
                    ViewUtils.hideKeyboard(OffersForCandidateActivity.this);
                    leftSearchIcon.setImageResource(R.drawable.toolbar_close_black);
                    DrawableUtils.tint(OffersForCandidateActivity.this, leftSearchIcon.getDrawable(), R.color.colorAccent);
                    leftSearchIcon.setOnClickListener((View v3) -> finish());
                });
            }
        });
        // Only the keyboard's search action starts a new search; typing alone never reloads, and
        // returning true consumes the action.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                resetSearch();
                return true;
            }
            return false;
        });
    }

    private void loadJobs() {
        if (isLoading || !hasMore) return;
        isLoading = true;
        // The footer marks the pending page until a reply arrives.
        adapter.showLoadingFooter();
        // The query is taken when a search starts, so later pages keep using the same query.
        final int id = requestId;
        request(ApiClient.getApi().getJobs(CandidateStore.getUserId(), query, page, ApiConstants.PER_PAGE), new ApiCallbacks.ApiCallback<JobsResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResponse<JobsResponse> response) {
                // Stale reply: nothing is touched, since resetSearch has already reset paging for
                // the new search.
                if (id != requestId) return;
                adapter.hideLoadingFooter();
                isLoading = false;
                List<Job> jobs = response.data.jobs;
                // With a null list, page is not advanced, so a later loadJobs asks for the same
                // page again.
                if (jobs == null) return;
                page++;
                adapter.addItems(jobs);
                int count = adapter.getDataItemCount();
                // count covers all pages loaded so far: with a total of 45, two pages of 20 give
                // 40 < 45, so the footer stays and hasMore is true, and a third page bringing 45
                // ends paging; an empty page ends it regardless of total.
                if (!jobs.isEmpty() && response.data.meta.total > count) {
                    adapter.showLoadingFooter();
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // An empty page shows the empty view; on the first page this means no job matched.
                if (jobs.isEmpty()) adapter.showEmptyView(null);
            }

            @Override
            public void onError(ApiCallbacks.ApiError apiError, retrofit2.b call) {
                // Clearing isLoading while keeping page and hasMore lets a retry request the same
                // page.
                if (id != requestId) return;
                isLoading = false;
                adapter.showError(apiError.message);
            }
        });
    }

    /**
     * requestId is bumped before the list is cleared so any in-flight reply for the old query is
     * ignored, and isLoading is cleared so the new first page can start even while that reply is
     * pending.
     */
    private void resetSearch() {
        query = searchEditText.getText().toString();
        requestId++;
        page = 1;
        isLoading = false;
        hasMore = true;
        adapter.clearItems();
        loadJobs();
    }

    public void setResultAndFinish(ApiCallbacks.ApiResponse response) {
        // The server's response data is cast to Parcelable and handed back under this extra key.
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_LINK_MESSAGE_OUTPUT", (Parcelable) response.data));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_button) {
            Job job = null;
            // The click listener keeps at most one job selected; if several were, the last one
            // found would win.
            for (Job iJob : adapter.getItems()) {
                if (iJob.selected) {
                    job = iJob;
                }
            }
            // Without a selection, the user is told to choose and the screen stays open.
            if (job == null) {
                showMessage(getString(R.string.message_choose_job));
                return;
            }
            if (isPostLink) {
                JobAndCandidateIdRequest request = new JobAndCandidateIdRequest();
                request.jobId = job.id;
                request.candidateId = candidateId;
                // The link request runs with progress, and only its success path sets the result
                // and closes the screen.
                requestWithProgress(ApiClient.getApi().sendJobLink(request), this::setResultAndFinish);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_VACANCY_OUTPUT", job));
                finish();
            }
        } else if (v.getId() == R.id.reset) {
            // Reset clears every selection and hides the button; the null check covers a list with
            // no items yet.
            if (adapter.getItems() != null) {
                for (Job job : adapter.getItems()) {
                    job.selected = false;
                }
            }
            adapter.notifyDataSetChanged();
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each Job to one row layout; paging, footer, empty and error views come from
     * BaseRecyclerAdapter.
     */
    static class OffersAdapter extends BaseRecyclerAdapter<Job, OffersAdapter.OfferViewHolder> {

        @Override
        public OfferViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new OfferViewHolder(ViewUtils.inflate(parent, R.layout.item_offer_for_candidate));
        }

        static class OfferViewHolder extends BaseViewHolder<Job> {
            TextView companyNameTextView;
            TextView titleTextView;
            TextView salaryTextView;
            TextView descriptionTextView;
            TextView locationTextView;
            FrameLayout checkContainer;

            OfferViewHolder(View itemView) {
                super(itemView);
                companyNameTextView = itemView.findViewById(R.id.company_name_textView);
                titleTextView = itemView.findViewById(R.id.title_textView);
                salaryTextView = itemView.findViewById(R.id.salary_textView);
                descriptionTextView = itemView.findViewById(R.id.description_text);
                locationTextView = itemView.findViewById(R.id.location_textView);
                checkContainer = itemView.findViewById(R.id.check_container);

            }

            @Override
            public void bind(Job item, int position) {
                // The check container mirrors the selection set by the activity's click listener.
                checkContainer.setVisibility(item.selected ? View.VISIBLE : View.GONE);
                // Rows are recycled, so an info icon set for an earlier spam row is removed first.
                companyNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                companyNameTextView.setText(item.companyName);
                titleTextView.setText(item.getTitle());
                salaryTextView.setText(item.getSalaryText());
                salaryTextView.setTypeface(item.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                salaryTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), item.getSalaryColorRes()));
                descriptionTextView.setText(item.description);
                locationTextView.setText(item.locationText);

                // Active or on-moderation jobs use black text and all others cyan_text8; the
                // moderation block below then overrides the company name.
                boolean isViewed = item.isActive();
                boolean isNew = item.isOnModeration();
                boolean isSpam = "closed_spam".equals(item.status);
                int defTextColor = R.color.black_text;
                if (isViewed || isNew) {
                    companyNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_text));
                    titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_text));
                    descriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_text));
                } else {
                    companyNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.cyan_text8));
                    titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.cyan_text8));
                    descriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.cyan_text8));
                }
                // The company name becomes a status label in capitals, a blank line and the name,
                // on an orange4 background under moderation or pink_light when rejected as spam;
                // the label follows isNew when both flags hold.
                if (isSpam || isNew) {
                    companyNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.cyan_text3));
                    companyNameTextView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), isNew ? R.color.orange4 : R.color.pink_light));
                    String status = (isNew ? App.getAppContext().getString(R.string.on_moderate) : App.getAppContext().getString(R.string.rejected_by_moderator)).toUpperCase();
                    SpannableBuilder builder = SpannableBuilder.create();
                    builder.append(status, true, 10, 0);
                    builder.append("\n\n", false, 8, 0);
                    builder.append(item.companyName, false, 14, ContextCompat.getColor(itemView.getContext(), isSpam ? R.color.cyan_text3 : defTextColor));
                    companyNameTextView.setText(builder.build());
                } else {
                    // Clears a moderation background left on a recycled row.
                    companyNameTextView.setBackground(null);
                }
                // The info icon appears only for spam jobs that carry a moderation reason; every
                // other row is made non-clickable.
                if (isSpam && item.moderationReason != null) {
                    companyNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info_24, 0);
                } else {
                    companyNameTextView.setClickable(false);
                }
            }
        }
    }
}
