/*
 * Lets the user pick one job from a list fetched for the cached user id, filtered by the search
 * text and loaded page by page, and then either returns that job to the caller or posts a job link
 * for a candidate. onCreate reads the candidate id and post-link flag from the intent, wires the
 * search bar and loads the first page. The paginator, the search action and the clear control all
 * lead into loadJobs or reloadJobs, which share page, hasMore, isLoading, query and call. Each
 * item's ignored flag holds the selection, and the submit handler in onClick reads it back.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import adapters.BaseListAdapter;

import androidx.core.content.ContextCompat;

import app.resources3.LimitConstants;
import app.ui.binding.SearchListBinding;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.JobAndCandidateIdRequest;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.JobsForRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

import retrofit2.Call;

public class OffersForCandidateActivity extends BaseActivity implements View.OnClickListener {

    SearchListBinding binding;

    JobsAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a successful response with a
     * non-null jobs list, so after a failure the same page is requested again.
     */
    int page = 1;
    /**
     * Cleared once a page comes back empty or the adapter holds at least meta.total items. While
     * it is false, loadJobs does nothing.
     */
    boolean hasMore = true;
    /**
     * True while a request is in flight, which stops the paginator from starting overlapping
     * loads.
     */
    boolean isLoading;
    /**
     * Starts empty, so the first load lists jobs with an empty query.
     */
    String query = "";
    /**
     * Latest request, kept so the next loadJobs call can compare against it or cancel it.
     */
    Call<JobsForRecruiterResponse> call;
    String candidateId;
    boolean isPostLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // Both extras must be read before setupListeners, because it picks the submit label from
        // isPostLink.
        candidateId = getIntent().getStringExtra("EXTRA_CANDIDATE_ID");
        isPostLink = getIntent().getBooleanExtra("EXTRA_POST_LINK", false);

        setupListeners();

        adapter = new JobsAdapter();
        binding.listView.setLayoutManager(new NpaLinearLayoutManager(this));
        binding.listView.setAdapter(adapter);
        binding.listView.setHasFixedSize(true);
        // Both paginator callbacks lead to loadJobs, where the isLoading and hasMore guards stop
        // repeated callbacks from sending extra requests.
        RecyclerViewPaginator.attachPagination(binding.listView, adapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadJobs();
            }

            @Override
            public void setLoading(boolean loading) {
                loadJobs();
            }
        });
        adapter.throttleClicks = false;
        adapter.setItemClickListener(this::onJobSelected);


        // Loads page 1 with the empty query.
        loadJobs();
    }

    private void setupListeners() {
        binding.submitButton.setOnClickListener(this);
        // Stays hidden until onJobSelected marks a job.
        binding.submitButton.setVisibility(View.GONE);
        binding.submitButton.setText(isPostLink ? StringRes.post_link_action : StringRes.attach_to_link_action);
        binding.emptyText.setOnClickListener(this);
        // emptyText acts as the clear control for the search box and is shown only while the box
        // holds text. updateClearButton keeps this in step as the text changes.
        binding.emptyText.setVisibility(TextHelper.isEmpty2(TextHelper.nullToEmpty(binding.searchInput.getText())) ? View.GONE : View.VISIBLE);

        //toolbar
        binding.headerImage.setOnClickListener(this::onBackClick);

        //search
        binding.searchInput.setOnFocusChangeListener(this::onSearchFocusChanged);
        ViewUtils.setOnTextChangedAction(binding.searchInput, this::updateClearButton);
        binding.searchInput.setOnEditorActionListener(this::onSearchEditorAction);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Leaves search mode: restores the search icon, empties and unfocuses the box, hides the
     * keyboard, and turns the header back into a close button that finishes the activity. The list
     * is not reloaded here.
     */
    private void resetSearch(View v) {
        binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_search, 0, 0, 0);
        binding.searchInput.setText(null);
        binding.searchInput.clearFocus();
        ViewUtils.hideKeyboard(this);

        //header
        binding.headerImage.setImageResource(DrawableRes.ic_close_24dp);
        DrawableUtils.tintDrawableWithContext(OffersForCandidateActivity.this, binding.headerImage.getDrawable(), ColorRes.gray_dark);
        binding.headerImage.setOnClickListener(this::onCloseClick);
    }

    /**
     * Gaining focus turns the header into a back arrow wired to resetSearch. Losing focus only
     * swaps the hint, so the arrow stays until resetSearch runs.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        binding.searchInput.setHint(hasFocus ? StringRes.search_selected_hint : StringRes.search_hint);

        if (hasFocus) {
            binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            binding.headerImage.setImageResource(DrawableRes.ic_back_24dp);
            binding.headerImage.setOnClickListener(this::resetSearch);
        }
    }

    private void updateClearButton() {
        binding.emptyText.setVisibility(TextHelper.isEmpty2(TextHelper.nullToEmpty(binding.searchInput.getText())) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the keyboard search action reloads, and returning true consumes it. Any other action
     * falls through to default handling.
     */
    private boolean onSearchEditorAction(TextView job_title, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            reloadJobs();
            return true;
        }
        return false;
    }


    /**
     * Hands the post-link response body back to the caller as a Parcelable extra and closes.
     */
    private void returnLinkResult(RequestRunner.Response2 response) {
        setResult(RESULT_OK, new Intent()
                .putExtra("EXTRA_LINK_MESSAGE_OUTPUT", (Parcelable) response.body));
        finish();
    }

    /**
     * The ignored flag marks the selected job. Every job is cleared first, so at most one is
     * marked. Tapping the selected job again deselects it.
     */
    private void onJobSelected(View view, JobForRecruiter job) {
        // Read before the loop because the loop clears this job too. For example, tapping the
        // already marked job gives wasSelected true, the loop clears every job, and it ends
        // unmarked with submit hidden.
        boolean wasSelected = job.ignored;
        for (JobForRecruiter job1 : adapter.getItems()) {
            job1.ignored = false;
        }

        job.ignored = !wasSelected;
        binding.submitButton.setVisibility(job.ignored ? View.VISIBLE : View.GONE);
        // Refreshes the whole list because any row may have lost its mark.
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the query taken when the search started, so later pages keep the same query.
     */
    private void loadJobs() {
        // Skips while a page is in flight or after the last page.
        if (isLoading || !hasMore) {
            return;
        }
        final Call<JobsForRecruiterResponse> prevCall = call;
        call = ApiServiceProvider.getService().getRecruiterJobs(LocalCache.getUserId(), query, page, LimitConstants.defaultLimit);
        // An identical pending request makes the new one unnecessary
        if (prevCall != null) {
            if (RequestRunner.isDuplicateCall(prevCall, call)) {
                // Keeps the pending call as the current one and returns without setting isLoading,
                // leaving that call's callbacks to finish the load.
                call = prevCall;
                return;
            } else {
                // A different pending request, such as one for the old query after reloadJobs, is
                // cancelled before the new one starts.
                prevCall.cancel();
            }
        }

        isLoading = true;
        adapter.finishLoading();
        executeWithProgress(call, new RequestRunner.ResponseListener<JobsForRecruiterResponse>() {
            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<JobsForRecruiterResponse> call) {
                // page is left unchanged, so a retry asks for the same page.
                isLoading = false;
                adapter.showRetry(error.errorType);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<JobsForRecruiterResponse> response) {
                adapter.removeLoading();
                isLoading = false;
                List<JobForRecruiter> loaded = response.body.jobs;
                // A null jobs list leaves page and hasMore unchanged.
                if (loaded != null) {
                    page++;
                    adapter.appendItems(loaded);

                    // For example, with meta.total 45 and 20 items held after appending, more
                    // remain. With 45 held, or after an empty page, hasMore turns false and the
                    // paginator stops.
                    int count = adapter.getDataSize();
                    if (!loaded.isEmpty() && response.body.meta.total > count) {
                        adapter.finishLoading();
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    if (loaded.isEmpty()) {
                        adapter.showLoadingWithView(null);
                    }
                }
            }

            @Override
            public void showProgress(Object relatedRequest, boolean cancelable) {
                RequestCallbacks.showProgressDefault(this, relatedRequest, cancelable);
            }

            @Override
            public void hideProgress(Object relatedRequest, boolean success) {
                RequestCallbacks.hideProgressDefault(this, relatedRequest, success);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }
        });
    }

    /**
     * Starts a fresh search from page 1 with the box's current text. isLoading is forced false so
     * a page still in flight for the old query does not block the new request; loadJobs then
     * cancels that call unless it matches the new one.
     */
    private void reloadJobs() {
        query = binding.searchInput.getText().toString();
        page = 1;
        isLoading = false;
        hasMore = true;
        adapter.clear();

        loadJobs();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.submitButton.getId()) {
            JobForRecruiter jobForSend = null;
            // onJobSelected keeps at most one item marked, so this finds that one or none.
            for (JobForRecruiter job : adapter.getItems())
                if (job.ignored)
                    jobForSend = job;

            // Reached when submit is pressed with nothing marked.
            if (jobForSend == null) {
                showAlert(getString(StringRes.choose_job_action));
                return;
            }

            // In post-link mode the job and candidate ids are sent and the response goes to
            // returnLinkResult. Otherwise the chosen job itself is returned under the vacancy
            // extra.
            if (isPostLink) {
                JobAndCandidateIdRequest request = new JobAndCandidateIdRequest();
                request.jobId = jobForSend.jobId;
                request.candidateId = candidateId;
                executeWithProgress(ApiServiceProvider.getService().postJobLink(request), this::returnLinkResult);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_VACANCY_OUTPUT", jobForSend));
                finish();
            }
        } else if (v.getId() == IdRes.emptyText) {
            // Clearing also drops every selection and hides submit before reloadJobs reads the now
            // empty box, so the unfiltered list loads again.
            binding.searchInput.setText(null);
            if (adapter.getItems() != null) {
                for (JobForRecruiter job1 : adapter.getItems()) {
                    job1.ignored = false;
                }
            }
            adapter.notifyDataSetChanged();
            binding.submitButton.setVisibility(View.GONE);
            reloadJobs();
        }
    }


    /**
     * Binds each job row from the adapter's items. The ignored flag set by onJobSelected controls
     * each row's selection overlay.
     */
    static class JobsAdapter extends BaseListAdapter<JobForRecruiter, JobsAdapter.JobViewHolder> {

        @Override
        public JobViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new JobViewHolder(ViewUtils.inflate(parent, LayoutRes.item_promo_code));
        }

        static class JobViewHolder extends BaseViewHolder<JobForRecruiter> {
            TextView titleText;
            TextView subtitleText;
            TextView salaryText;
            TextView dateText;
            TextView statusText;
            FrameLayout selectionOverlay;

            JobViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(IdRes.titleText);
                subtitleText = itemView.findViewById(IdRes.subtitleText);
                salaryText = itemView.findViewById(IdRes.salaryText);
                dateText = itemView.findViewById(IdRes.dateText);
                statusText = itemView.findViewById(IdRes.statusText);
                selectionOverlay = itemView.findViewById(IdRes.selectionOverlay);
            }

            @Override
            public void bind(JobForRecruiter item, int pos) {
                // Every view property is set on each bind, in both branches, because a recycled
                // holder keeps whatever the previous row left on it.
                selectionOverlay.setVisibility(item.ignored ? View.VISIBLE : View.GONE);

                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                titleText.setText(item.title);
                subtitleText.setText(item.getProfessionTitle());
                salaryText.setText(item.getSalaryText());
                salaryText.setTypeface(item.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                salaryText.setTextColor(ContextCompat.getColor(itemView.getContext(), item.getSalaryTextRes()));
                dateText.setText(item.description);

                statusText.setText(item.address);
                // Active jobs show title, subtitle and date in the primary dark color, and all
                // others show them in the darkest gray.
                if (item.isActive()) {
                    titleText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.primary_dark));
                    subtitleText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.primary_dark));
                    dateText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.primary_dark));
                } else {
                    titleText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.gray_darkest));
                    subtitleText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.gray_darkest));
                    dateText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.gray_darkest));
                }
            }
        }
    }

    /**
     * Static entry point for OffersForCandidateCallback.
     */
    public static void handleLinkResult(OffersForCandidateActivity activity, RequestRunner.Response2 response) {
        activity.returnLinkResult(response);
    }
}
