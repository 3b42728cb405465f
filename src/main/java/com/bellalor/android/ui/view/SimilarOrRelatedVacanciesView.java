/*
 * Shows a horizontal, snapping carousel of vacancies fetched for one parent vacancy, paging in
 * more items as the user scrolls. setData supplies the vacancy id, its search parameters, the
 * stats source and a listener, and onAttachedToWindow wires the adapter, layout and pagination,
 * whose load-more and refresh events both call loadVacancies. loadVacancies queries the similar or
 * related endpoint by vacancy id. If the list is still empty after the first answer, it switches
 * for good to loadSimilarVacancies, which searches by the vacancy's own parameters. The fields
 * page, hasMore, loading and searchId hold the paging state for both paths.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.n_2;

import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.ApiConstants;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.CandidateStore.CachedSearch;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks.ApiCallback;
import com.bellalor.android.data.remote.ApiCallbacks.ApiError;
import com.bellalor.android.data.remote.ApiCallbacks.ApiResponse;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ApiService;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobsResponse;
import com.bellalor.android.l.JobResponseHelper;
import com.bellalor.android.o.a.JobsAdapter;
import com.bellalor.android.o.b.AuthActions;
import com.bellalor.android.ui.activity.BaseActivity2;
import com.bellalor.android.ui.activity.VacancyActivity;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.StringUtils;

import java.util.List;

import retrofit2.Call;

public class SimilarOrRelatedVacanciesView extends LinearLayout {

    RecyclerView recyclerView;
    JobsAdapter adapter = new JobsAdapter();
    SnapHelper snapHelper;
    TextView textView;
    /**
     * Page number sent with the next request, starting at 1; each successful response with a
     * non-null job list raises it by one.
     */
    int page = 1;
    /**
     * When false, both load methods return at once; it is recomputed from the response total and,
     * after an error, from whether the error is retryable.
     */
    boolean hasMore = true;
    /**
     * Set before a request and cleared in both callbacks, so a scroll event during a request
     * cannot start a second one.
     */
    boolean loading;
    boolean useSimilarEndpoint;
    /**
     * Once true, every later loadVacancies call goes to the parameter search and skips the
     * id-based endpoints; the code here never resets it.
     */
    boolean showingLocal;
    /**
     * Returned by each search response and sent back with the next page request so the server can
     * continue the same search.
     */
    String searchId;
    String vacancyId;
    SearchModel vacancy;
    String source;
    JobsListener listener;

    public SimilarOrRelatedVacanciesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs a paginated vacancy search built from the fields of the given search model, sharing the
     * page, hasMore and loading state with loadVacancies.
     */
    private void loadSimilarVacancies(SearchModel vacancy) {
        if (loading || !hasMore) {
            return;
        }

        loading = true;

        ApiService apiService = ApiClient.getService();
        // the category id is sent only when the category has no slug
        String categoryId = vacancy.category == null || !TextUtils.isEmpty(vacancy.category.getSlug()) ? null : vacancy.category.getId();
        String categorySlug = vacancy.category == null ? null : vacancy.category.getSlug();
        String query = vacancy.searchText;
        Integer employmentType = vacancy.employmentType;
        String sort = vacancy.sortOrder;
        String address = StringUtils.nullIfEmpty(vacancy.address);
        String address2 = StringUtils.trimOrNull(vacancy.locationName);
        String minExperience = StringUtils.nullIfEmpty(vacancy.experience);
        String minEducation = StringUtils.nullIfEmpty(vacancy.education);
        String schedule = StringUtils.nullIfEmpty(vacancy.schedule);
        String employment = StringUtils.nullIfEmpty(vacancy.employment);
        String benefits = StringUtils.nullIfEmpty(vacancy.benefits);
        String admAreaId = vacancy.region;
        // A radius of zero or less is left out of the query, so 0 is sent as null and 5 is sent as
        // 5.
        Integer radius = vacancy.radius <= 0 ? null : Integer.valueOf(vacancy.radius);
        List<String> tags = vacancy.tags;
        List<String> excludedTags = vacancy.excludedTags;
        // Latitude and longitude are sent together or not at all, depending on hasLocation.
        Double latitude = vacancy.hasLocation() ? Double.valueOf(vacancy.location.latitude) : null;
        Double longitude = vacancy.hasLocation() ? Double.valueOf(vacancy.location.longitude) : null;
        String locationName = StringUtils.nullIfEmpty(vacancy.getLocationLabel());
        Call<JobsResponse> call = apiService.searchVacancies(categoryId, categorySlug, query, employmentType, sort, address, address2,
                minExperience, minEducation, schedule, employment, benefits, admAreaId, radius, tags, excludedTags, latitude, longitude,
                locationName, null, null, null, null, null, null, null, null, searchId, page, ApiConstants.PAGE_SIZE);

        adapter.showLoadingFooter();

        ((BaseActivity2) getContext()).request(call, new ApiCallback<JobsResponse>() {
            @Override
            public void onSuccess(ApiResponse<JobsResponse> response) {
                adapter.hideLoadingFooter();
                loading = false;
                List<Job> jobs = response.body.jobs;
                // searchId is replaced even when the job list is null.
                searchId = response.body.meta.searchId;
                if (jobs != null) {
                    page++;
                    adapter.addJobs(jobs);
                    // Paging stops on an empty page or once the adapter holds the full total; with
                    // a total of 45 and 40 items held after this page, hasMore stays true.
                    hasMore = !jobs.isEmpty() && response.body.meta.total > adapter.getDataItemCount();
                    if (hasMore) {
                        adapter.showLoadingFooter();
                    }
                    if (adapter.getDataItemCount() == 0) {
                        adapter.showEmptyState();
                    }
                }
                if (listener != null) {
                    // The listener is told even when the job list is null.
                    listener.onJobsLoaded(jobs);
                }
            }

            @Override
            public void onError(ApiError error, Call call) {
                loading = false;
                // After a retryable error hasMore stays true, so the next load-more or refresh
                // event repeats the same page.
                hasMore = error.isRetryable();
                adapter.showError(error.message);
            }
        });
    }

    /**
     * Moves the carousel on by one item after an apply or dialog action; nothing happens if the
     * snap helper was never created or no view is currently snapped.
     */
    private void scrollToNextItem() {
        if (recyclerView != null && snapHelper != null) {
            final View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
            if (view == null) {
                return;
            }
            recyclerView.smoothScrollToPosition(recyclerView.getLayoutManager().l0(view) + 1);
        }
    }

    void onJobClicked(Job job) {
        VacancyStat vacancyStat = new VacancyStat();
        // The position is 1-based: a job at index 2 gives 3, a job not found gives 0, and it is -1
        // when the adapter has no list.
        vacancyStat.feedPosition = adapter.getJobs() == null ? -1 : (adapter.getJobs().indexOf(job) + 1);
        vacancyStat.source = source;
        vacancyStat.distance = StringUtils.formatDistance(LocationUtils.calculateDistance(job.latitude, job.longitude));

        // Applying needs both flags. requireAuth runs the apply step, and after a successful
        // application the list is redrawn, the carousel advances and runAfterAuth is called with
        // false.
        if (job.applyEnabled && job.isApplyAllowed()) {
            AuthActions.requireAuth((BaseActivity2) getContext(), job, v -> {
                JobResponseHelper.applyToJob((BaseActivity2) getContext(), job, application -> {
                    adapter.notifyDataSetChanged();
                    scrollToNextItem();
                    AuthActions.runAfterAuth((BaseActivity2) getContext(), job, false);
                }, vacancyStat);
            });
        } else {
            // Jobs that cannot be applied to open a dialog instead; its callback also redraws the
            // list and advances the carousel.
            JobResponseHelper.showJobDialog((BaseActivity2) getContext(), job, vacancyStat, view -> {
                adapter.notifyDataSetChanged();
                scrollToNextItem();
            }, null);
        }
    }

    /**
     * Call this before the view is attached, because pagination calls loadVacancies as soon as it
     * is wired. It does not reset page, hasMore or the adapter.
     */
    public void setData(boolean useSimilarEndpoint, String vacancyId, SearchModel vacancy, boolean isSearch, String source, JobsListener listener) {
        this.useSimilarEndpoint = useSimilarEndpoint;
        this.vacancyId = vacancyId;
        this.vacancy = vacancy;
        this.source = source;
        this.listener = listener;
        adapter.setSearchMode(isSearch);
    }

    /**
     * Called from the constructor, so the list and title views exist before onAttachedToWindow
     * configures them.
     */
    void initViews() {
        inflate(getContext(), R.layout.view_similar_or_related_vacancies, this);

        textView = findViewById(R.id.similar_vacancies_textView);
        recyclerView = findViewById(R.id.similar_vacancies_list);
    }

    public void loadVacancies() {
        // In fallback mode, loading delegates to the parameter search and skips the vacancy id and
        // location checks below.
        if (showingLocal && vacancy != null) {
            loadSimilarVacancies(vacancy);
            return;
        }

        if (TextUtils.isEmpty(vacancyId)) {
            return;
        }

        if (loading || !hasMore) {
            return;
        }

        loading = true;

        // Without a current location nothing is requested and loading is cleared, so a later
        // pagination event can try again.
        LatLng location = CandidateStore.currentLocation();
        if (location == null) {
            loading = false;
            return;
        }

        // For related vacancies, a saved search for this vacancy restores its page and jobs, and
        // the contains check skips jobs the adapter already holds.
        if (!useSimilarEndpoint) {
            final CachedSearch cachedSearch = CandidateStore.searchCache.get(vacancyId);
            if (cachedSearch != null) {
                page = cachedSearch.page;
                for (Job job : cachedSearch.jobs) {
                    if (adapter.getJobs() == null || !adapter.getJobs().contains(job)) {
                        adapter.addJob(job);
                    }
                }
                if (adapter.getDataItemCount() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        adapter.showLoadingFooter();

        // The endpoint is chosen by setData's flag; both endpoints take the same id, coordinates
        // and page.
        Call<JobsResponse> call = useSimilarEndpoint ? ApiClient.getService().getSimilarVacancies(
                vacancyId, location.latitude, location.longitude, page, ApiConstants.PAGE_SIZE)
                : ApiClient.getService().getRelatedVacancies(vacancyId, location.latitude, location.longitude, page, ApiConstants.PAGE_SIZE);

        ((BaseActivity2) getContext()).request(call, new ApiCallback<JobsResponse>() {
            @Override
            public void onSuccess(ApiResponse<JobsResponse> response) {
                adapter.hideLoadingFooter();
                loading = false;
                List<Job> jobs = response.body.jobs;
                if (jobs != null) {
                    page++;
                    adapter.addJobs(jobs);
                    hasMore = !jobs.isEmpty() && response.body.meta.total > adapter.getDataItemCount();
                    if (hasMore) {
                        adapter.showLoadingFooter();
                    }

                    // In related mode the saved search for this vacancy gets the new page and
                    // jobs, so returning to this view resumes after them.
                    if (!useSimilarEndpoint) {
                        CachedSearch cachedSearch = CandidateStore.searchCache.get(vacancyId);
                        if (cachedSearch != null) {
                            cachedSearch.page++;
                            cachedSearch.jobs.addAll(jobs);
                        }
                    }

                    // nothing found: fall back to a search by the vacancy's parameters
                    if (adapter.getDataItemCount() == 0) {
                        showingLocal = true;
                        final SearchModel vacancy = SimilarOrRelatedVacanciesView.this.vacancy;
                        if (vacancy != null) {
                            // Paging restarts at page 1 for the search. loading was already
                            // cleared above, so loadSimilarVacancies passes its guard.
                            hasMore = true;
                            page = 1;
                            loadSimilarVacancies(vacancy);
                        } else {
                            adapter.showEmptyState();
                        }
                    }
                }
                if (listener != null) {
                    listener.onJobsLoaded(jobs);
                }
            }

            @Override
            public void onError(ApiError error, Call call) {
                loading = false;
                hasMore = error.isRetryable();
                adapter.showError(error.message);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In a layout preview, no listeners, adapter or pagination are set up.
        if (isInEditMode()) {
            return;
        }

        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cyan_background));

        adapter.setOnJobClickListener(this::onJobClicked);
        // Opening a job saves the current page, list and chosen job under the parent vacancy id,
        // but only the first time, so an existing saved search is not overwritten.
        adapter.setOnJobOpenListener(job -> {
            if (CandidateStore.searchCache.get(vacancyId) == null) {
                CachedSearch cachedSearch = new CachedSearch();
                cachedSearch.page = page;
                cachedSearch.jobs = adapter.getJobs();
                cachedSearch.selectedJob = job;
                CandidateStore.searchCache.put(vacancyId, cachedSearch);
            }

            VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.feedPosition = adapter.getJobs().indexOf(job) + 1;
            vacancyStat.source = source;
            vacancyStat.distance = StringUtils.formatDistance(LocationUtils.calculateDistance(job.latitude, job.longitude));

            // The job object is put in the activity's cache under its id, and only the id is
            // passed in the intent.
            VacancyActivity.JOB_CACHE.put(job.id, job);
            getContext().startActivity(new Intent(App.getInstance(), VacancyActivity.class)
                    .putExtra("EXTRA_JOB_ID", job.id)
                    .putExtra("EXTRA_VACANCY_STAT", vacancyStat)
                    .putExtra("EXTRA_FROM_FEED", true)
                    .putExtra("EXTRA_PARENT_VACANCY_ID", vacancyId));
        });
        adapter.emptyStateEnabled = true;
        adapter.setEmptyMessage(App.getInstance().getString(R.string.search_vacancies_not_found));
        // Item and layout animations are turned off for this list.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutAnimation(null);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // SnapHelper.attachToRecyclerView throws if the list already has a fling listener, so it
        // is cleared first. Any failure is only logged, and scrollToNextItem then does nothing
        // while snapHelper is null.
        try {
            snapHelper = new n_2();
            recyclerView.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recyclerView);
        } catch (Throwable ex) {
            ErrorLogger.log(ex);
        }

        // Load-more and refresh both just call loadVacancies; a refresh does not reset the page or
        // clear the adapter.
        PaginationHelper.attach(recyclerView, adapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onLoadMore() {
                loadVacancies();
            }

            @Override
            public void onRefresh(boolean byUser) {
                loadVacancies();
            }
        });
    }

    /**
     * Called after each successful page from either load path, with the job list as received,
     * which may be null.
     */
    public interface JobsListener {
        void onJobsLoaded(List<Job> jobs);
    }
}
