/*
 * Shows a horizontal, snapping list of vacancies tied to one source vacancy, paged from either the
 * similar or the related endpoint chosen in setup. If the first response leaves the list empty, it
 * switches for good to a filtered search built from the stored search settings. Both loaders share
 * page, hasMore and isLoading, so only one request runs at a time and paging stops when the server
 * total is reached. For the related endpoint, the loaded items and page are kept in
 * LocalCache.jobSlotsByKey under the source id, so a later instance can restore them before asking
 * for the next page.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.adapter.JobForCandidateAdapter;
import app.dialog.flow.CandidateDialogs;
import app.lists.VacancyApplier;
import resources.ColorRes;
import app.res.LayoutIds2;
import app.res.StringRes;
import app.res.ViewIds;
import app.resources3.LimitConstants;

import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.TextHelper;

import maps.wrapper.LatLng;

import retrofit2.Call;

import java.util.List;

public class SimilarOrRelatedVacanciesView extends LinearLayout {
    JobForCandidateAdapter adapter = new JobForCandidateAdapter();
    RecyclerView recyclerView;
    SnapHelper snapHelper;
    /**
     * True selects getSimilarJobs; false selects getRelatedJobs and turns on the LocalCache slot
     * restore and sync in loadMore.
     */
    boolean useSimilarEndpoint;
    String sourceVacancyId;
    SearchSettingsModel searchSettings;
    VacanciesLoadedListener listener;
    /**
     * Guard shared by loadMore and loadSearchPage against overlapping requests; it is cleared on
     * success, on failure, and when no filter location exists.
     */
    boolean isLoading;
    /**
     * Set once the source endpoint leaves the adapter empty; nothing in this class resets it, so
     * every later loadMore goes to the search.
     */
    boolean fallbackToSearch;
    /**
     * 1-based page sent with the next request; it advances only after a successful non-null page,
     * is reset to 1 on fallback, and is overwritten from a restored slot.
     */
    int page = 1;
    /**
     * Seed from the search response meta, sent back with every following search page request.
     */
    String searchId;
    /**
     * Once false, both loaders return early; it is recomputed after every successful page and on
     * every failure.
     */
    boolean hasMore = true;
    VacancyApplier vacancyActions = new VacancyApplier();

    String analyticsSource;
    VacancyStat.FeedType statContext;

    public SimilarOrRelatedVacanciesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Success callback of callAndApplyAlways: it updates or drops the card that was tapped,
     * advances the carousel, then shows the info dialog for the job.
     */
    private void onApplicationSent(JobForCandidate originalJob, JobForCandidate job, ApplicationForCandidate application) {
        adapter.updateOrRemove(originalJob, false);
        scrollToNextItem();
        CandidateDialogs.showJobInfoDialog((BaseActivity) getContext(), job, false);
    }

    private void applyAfterAuth(JobForCandidate originalJob, JobForCandidate job, VacancyStat vacancyStat) {
        vacancyActions.callAndApplyAlways((BaseActivity) getContext(), originalJob, application -> onApplicationSent(originalJob, job, application), vacancyStat);
    }

    /**
     * The card passed in is the one updated, not the job returned by the quick apply.
     */
    private void onQuickApplyResult(JobForCandidate originalJob, JobForCandidate job) {
        adapter.updateOrRemove(originalJob, false);
        scrollToNextItem();
    }

    /**
     * A slot is created only when the source id has none yet, so it records the page, item list
     * and job as they were at the first opened vacancy. feedPosition is 1-based: the third card
     * gives 3.
     */
    private void openVacancy(View v, JobForCandidate item) {
        LocalCache.JobSlot slot = LocalCache.jobSlotsByKey.get(sourceVacancyId);
        if (slot == null) {
            slot = new LocalCache.JobSlot();
            slot.position = page;
            slot.jobs = adapter.getItems();
            slot.currentJob = item;
            LocalCache.jobSlotsByKey.put(sourceVacancyId, slot);
        }

        VacancyStat vacancyStat = new VacancyStat();
        vacancyStat.feedPosition = adapter.getItems().indexOf(item) + 1;
        vacancyStat.source = analyticsSource;
        vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(item.lat, item.lon));
        VacancyForCandidateActivity.start(getContext(), item.id, item, null, null, sourceVacancyId, false, vacancyStat, VacancyForCandidateActivity.Source.FEED);
    }


    /**
     * Uses the same guards as loadMore and maps every search setting onto the searchJobs query,
     * with page and searchId for paging.
     */
    private void loadSearchPage(SearchSettingsModel searchSettings) {
        if (isLoading || !hasMore) {
            return;
        }
        isLoading = true;

        // The functional area is only sent when no job is selected
        String jobFunctionalAreaId = null;
        if (searchSettings.getCategory() != null && TextUtils.isEmpty(searchSettings.getCategory().getSlug()))
            jobFunctionalAreaId = searchSettings.getCategory().getId();
        // The slug is sent whenever a category exists, even when it is empty.
        String jobId = searchSettings.getCategory() == null ? null : searchSettings.getCategory().getSlug();
        String query = searchSettings.getQuery();
        Integer maxDistance = searchSettings.getDistance();
        String sort = searchSettings.getSort();
        String withPartTimeString = TextHelper.booleanToOneOrNull(searchSettings.isParttime());
        String publicEmployerString = TextHelper.booleanToString(searchSettings.getRemote());
        String includeViewedString = TextHelper.booleanToString(searchSettings.getWatch());
        String isTemporaryJobString = TextHelper.booleanToOneOrNull(searchSettings.isTemporary());
        String doesNotHaveWorkExperienceString = TextHelper.booleanToOneOrNull(searchSettings.isNoExperience());
        String availableForMinorsString = TextHelper.booleanToOneOrNull(searchSettings.isAvailableForMinors());
        String disabilitiesString = TextHelper.booleanToOneOrNull(searchSettings.getDisabilities());
        String salaryType = searchSettings.getSalaryPeriod();
        // A salary of zero or below means no salary filter, so null is sent.
        Integer salary = searchSettings.getSalaryFrom() > 0 ? searchSettings.getSalaryFrom() : null;
        List<String> regionIds = searchSettings.getRegionsIds();
        List<String> companyIds = searchSettings.getCompaniesIds();
        List<String> metroStationsCodes = MetroStation.getTransliteratedNames(searchSettings.getSelectedMetroStations());
        String geoCityId = MetroStation.findFirstCityName(searchSettings.getSelectedMetroStations());
        // Latitude and longitude are either both set or both null, depending on hasLatLng.
        Double lat = !searchSettings.hasLatLng() ? null : searchSettings.getLatLng().latitude;
        Double lng = !searchSettings.hasLatLng() ? null : searchSettings.getLatLng().longitude;
        String technologiesString = TextHelper.booleanToOneOrNull(searchSettings.hasSavedSearchId());
        Call<JobsForCandidateResponse> call = ApiServiceProvider.getService().searchJobs(jobFunctionalAreaId, jobId, query, maxDistance, sort,
                withPartTimeString, publicEmployerString, includeViewedString, isTemporaryJobString, doesNotHaveWorkExperienceString,
                availableForMinorsString, disabilitiesString, salaryType, salary, regionIds, companyIds, metroStationsCodes, geoCityId,
                lat, lng, technologiesString,
                null, null, null, null, null, null,
                null, null,
                searchId, page, LimitConstants.defaultLimit);

        adapter.finishLoading();
        ((BaseActivity) getContext()).executeWithProgress(call, new RequestRunner.ResponseListener<JobsForCandidateResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<JobsForCandidateResponse> response) {
                adapter.removeLoading();
                isLoading = false;
                List<JobForCandidate> jobs = response.body.jobs;
                // The seed is taken even when the job list is null.
                searchId = response.body.meta.seed;
                if (jobs != null) {
                    page++;
                    adapter.appendItems(jobs);
                    int amount = adapter.getDataSize();
                    // Example: total 45, adapter holding 40 after this page, so more remain; an
                    // empty page stops paging whatever the total says.
                    hasMore = !jobs.isEmpty() && response.body.meta.total > amount;
                    if (hasMore)
                        adapter.finishLoading();

                    // An empty list after a successful load shows the loading state instead of
                    // results.
                    if (adapter.getDataSize() == 0)
                        adapter.showLoading();
                }
                if (listener != null) {
                    listener.onVacanciesLoaded(jobs);
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<JobsForCandidateResponse> originalCall) {
                isLoading = false;
                // Paging stays enabled after a failure only when the error reports no HTTP
                // response; the adapter then shows a retry for the error type.
                hasMore = error.hasNoHttpResponse();
                adapter.showRetry(error.errorType);
            }
        });
    }

    /**
     * Treats the view the snap helper currently rests on as the current card and smoothly scrolls
     * to the card after it. This does nothing if the snap helper was never created or no view is
     * snapped.
     */
    private void scrollToNextItem() {
        if (recyclerView == null || snapHelper == null)
            return;

        View scrollItem = snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (scrollItem == null)
            return;

        recyclerView.smoothScrollToPosition(recyclerView.getLayoutManager().getPosition(scrollItem) + 1);
    }

    /**
     * feedPosition is -1 when the adapter has no list and 0 when the job is not in it. statContext
     * must already be set by setup. Call-only jobs that can be contacted go through the recruiter
     * dialog and then callAndApplyAlways; all others go through applyVacancy.
     */
    void applyToVacancy(JobForCandidate job) {
        VacancyStat vacancyStat = new VacancyStat();
        vacancyStat.feedPosition = adapter.getItems() == null ? -1 : adapter.getItems().indexOf(job) + 1;
        vacancyStat.source = analyticsSource;
        vacancyStat.anlSourceToBackendStr = statContext.getSrc();
        vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
        if (job.callOnly && job.canContact()) {
            CandidateDialogs.showRecruiterDialog((BaseActivity) getContext(), job, () -> applyAfterAuth(job, job, vacancyStat));
        } else {
            vacancyActions.applyVacancy((BaseActivity) getContext(), job, vacancyStat, quickApplyJob -> onQuickApplyResult(job, quickApplyJob), null);
        }
    }

    /**
     * Only stores the configuration and does not load anything; loadMore must be called
     * afterwards, either directly or through pagination.
     */
    public void setup(boolean useSimilarEndpoint, String vacancyId, SearchSettingsModel settings,
                      boolean showActionButton,
                      String analyticsSource,
                      VacancyStat.FeedType statContext,
                      VacanciesLoadedListener listener) {
        this.useSimilarEndpoint = useSimilarEndpoint;
        this.sourceVacancyId = vacancyId;
        searchSettings = settings;
        this.analyticsSource = analyticsSource;
        this.statContext = statContext;
        this.listener = listener;
        adapter.setShowActionButton(showActionButton);
    }

    /**
     * Runs from the constructor, so recyclerView exists before setup; its layout manager, adapter
     * and snapping are configured in onAttachedToWindow.
     */
    void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds2.similarOrRelatedVacancies, this);

        TextView titleTextView = findViewById(ViewIds.vacanciesTitle);
        recyclerView = findViewById(ViewIds.vacanciesList);
    }

    public void loadMore() {
        // After the fallback, settings take priority over the source id and all paging goes to the
        // search.
        if (fallbackToSearch && searchSettings != null) {
            loadSearchPage(searchSettings);
            return;
        }
        if (TextUtils.isEmpty(sourceVacancyId))
            return;
        if (isLoading || !hasMore)
            return;
        isLoading = true;
        // Without a filter location the guard is released and hasMore is left unchanged, so a
        // later call can try again.
        LatLng location = LocalCache.getFilterLocation();
        if (location == null) {
            isLoading = false;
            return;
        }
        // Restores the cached related items that the adapter does not yet hold and resumes from
        // the cached page.
        if (!useSimilarEndpoint) {
            LocalCache.JobSlot slot = LocalCache.jobSlotsByKey.get(sourceVacancyId);
            if (slot != null) {
                page = slot.position;
                List<JobForCandidate> oldItems = slot.jobs;
                for (JobForCandidate job : oldItems) {
                    if (adapter.getItems() == null || !adapter.getItems().contains(job))
                        adapter.appendItem(job, true);
                }
                if (adapter.getDataSize() > 0)
                    adapter.notifyDataSetChanged();
            }
        }
        adapter.finishLoading();
        // Both endpoints take the source id, the filter location, the page and the default limit.
        Call<JobsForCandidateResponse> call = useSimilarEndpoint ? ApiServiceProvider.getService().getSimilarJobs(sourceVacancyId, location.latitude, location.longitude, page, LimitConstants.defaultLimit)
                : ApiServiceProvider.getService().getRelatedJobs(sourceVacancyId, location.latitude, location.longitude, page, LimitConstants.defaultLimit);
        ((BaseActivity) getContext()).executeWithProgress(call, new RequestRunner.ResponseListener<JobsForCandidateResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<JobsForCandidateResponse> response) {
                adapter.removeLoading();
                isLoading = false;
                List<JobForCandidate> jobs = response.body.jobs;
                if (jobs != null) {
                    page++;
                    adapter.appendItems(jobs);
                    int amount = adapter.getDataSize();
                    hasMore = !jobs.isEmpty() && response.body.meta.total > amount;
                    if (hasMore)
                        adapter.finishLoading();
                    // Mirrors each new related page into the slot, so a later restore resumes
                    // after it.
                    if (!useSimilarEndpoint) {
                        LocalCache.JobSlot slot = LocalCache.jobSlotsByKey.get(sourceVacancyId);
                        if (slot != null) {
                            slot.position++;
                            slot.jobs.addAll(jobs);
                        }
                    }
                    // An empty adapter after the source load starts the search fallback. page and
                    // hasMore are reset because the source paging has ended; isLoading was already
                    // cleared above, so the guard in loadSearchPage lets the request through.
                    if (adapter.getDataSize() == 0) {
                        fallbackToSearch = true;
                        if (searchSettings != null) {
                            hasMore = true;
                            page = 1;
                            loadSearchPage(searchSettings);
                        }
                        else {
                            adapter.showLoading();
                        }
                    }
                }
                // The listener gets the raw page, which may be null or empty, even when the
                // fallback was just started.
                if (listener != null) {
                    listener.onVacanciesLoaded(jobs);
                }
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult error, Call<JobsForCandidateResponse> originalCall) {
                isLoading = false;
                hasMore = error.hasNoHttpResponse();
                adapter.showRetry(error.errorType);
            }
        });
    }

    /**
     * Runs on every attach, so listeners, the layout manager and snapping are set again each time.
     * In editor preview mode it returns early.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode())
            return;

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.background));

        // The action button applies to the vacancy, while a tap on the card opens it.
        adapter.setCandidateClickListener(job -> applyToVacancy(job));
        adapter.setItemClickListener((view, item) -> openVacancy(view, item));

        adapter.fullScreen = true;
        adapter.setEmptyText(App.getInstance().getString(StringRes.vacanciesEmptyText));

        // RecyclerView
        recyclerView.setItemAnimator(null);
        // With item and layout animations turned off, removing an applied card followed by
        // scrollToNextItem moves at once.
        recyclerView.setLayoutAnimation(null);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        try {
            snapHelper = new LinearSnapHelper();
            // Any existing fling listener is cleared first, because
            // LinearSnapHelper.attachToRecyclerView throws if one is already set, as it is after
            // an earlier attach. A failure is only logged.
            recyclerView.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recyclerView);
        }
        catch (Throwable e) {
            Logger2.logException(e);
        }
        // Both callbacks go to loadMore; its guards drop calls while a request is running or when
        // no pages remain.
        RecyclerViewPaginator.attachPagination(recyclerView, adapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void setLoading(boolean loading) {
                loadMore();
            }
        });
    }

    /**
     * Receives each loaded page's raw list from either endpoint or from the search, possibly null.
     */
    public interface VacanciesLoadedListener {
        void onVacanciesLoaded(List<JobForCandidate> items);
    }
}
