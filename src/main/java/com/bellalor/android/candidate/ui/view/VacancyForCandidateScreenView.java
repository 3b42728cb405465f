package com.bellalor.android.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.bellalor.android.ApiConstants;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AdSlotData;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.SearchModel;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.ApplicationsResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobResponse;
import com.bellalor.android.data.remote.model.response.JobsResponse;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.ViewCount;
import com.bellalor.android.helper.ComplainSender;
import com.bellalor.android.helper.JobResponseHelper;
import com.bellalor.android.presentation.adapter.BaseRecyclerAdapter;
import com.bellalor.android.presentation.adapter.HolderFactoryDefaults;
import com.bellalor.android.presentation.adapter.SimilarJobsAdapter;
import com.bellalor.android.presentation.common.ActionGuard;
import com.bellalor.android.presentation.common.LocalDataStore;
import com.bellalor.android.presentation.dialog.AuthActions;
import com.bellalor.android.receiver.EventBus;
import com.bellalor.android.ui.activity.BaseActivity2;
import com.bellalor.android.ui.activity.CompanyInfoActivity;
import com.bellalor.android.ui.activity.MainActivity;
import com.bellalor.android.ui.activity.SimilarVacanciesMapActivity;
import com.bellalor.android.ui.activity.VacancyActivity;
import com.bellalor.android.ui.widget.BackButtonListener;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.StaticMapView;
import com.bellalor.android.ui.widget.span.SpannableBadgeBuilder;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.JsonUtils;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.text.HashtagLinker;

import java.util.List;

/**
 * Vacancy screen for a candidate. The vacancy's own blocks are headers of the similar-jobs
 * adapter, so the vacancy and its similar jobs scroll as one list. A second copy of the
 * respond/chat/call buttons takes the bottom panel stub's place.
 */
public class VacancyForCandidateScreenView extends CoordinatorLayout implements VacancyActivity.VacancyScreen, View.OnClickListener {

    VacancyStat vacancyStat;
    boolean fromNotification;
    boolean fromFavorites;
    boolean fromPush;
    boolean isSwipe;

    Toolbar toolbar;
    JobFavImageView favoriteImageView;
    RecyclerView recyclerView;
    SimilarJobsAdapter similarJobsAdapter;
    TextView viewsCountTextView;
    View scrollUpButton;

    boolean isLoadingSimilar;
    int similarPage = 1;
    boolean hasMoreSimilar = true;
    int similarVacanciesCount;
    private int loadedCount;
    boolean isLoadingJob;
    boolean viewTracked;
    boolean statsSent;
    StaticMapView staticMapView;

    float scrollOffset = 0;
    boolean isBottomPanelVisible = false;
    View bottomPanelViewStub;
    BaseRecyclerAdapter.HeaderViewHolder bottomPanelHolder;

    Job job;
    String jobId;
    Application application;

    AnimatorSet scrollAnimator;

    boolean headersAdded;

    retrofit2.Call<ApplicationsResponse> applicationsCall;

    public VacancyForCandidateScreenView(Context context) {
        super(context);
        inflateLayout();
    }

    public VacancyForCandidateScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vacancy_for_candidate, this);
    }

    /**
     * vacancyStat must be non-null, because its isSwipe and isFiltered are written here.
     * isFiltered is always set to true.
     */
    @Override
    public void setup(Job job, String jobId, Application application, String source, VacancyStat vacancyStat, final boolean isFromNotification, boolean fromFavorites, boolean fromPush, boolean isSwipe) {
        this.job = job;
        this.jobId = jobId;
        this.application = application;
        this.vacancyStat = vacancyStat;
        this.fromNotification = isFromNotification;
        this.fromFavorites = fromFavorites;
        this.fromPush = fromPush;
        this.isSwipe = isSwipe;
        this.vacancyStat.isSwipe = isSwipe;
        this.vacancyStat.isFiltered = true;
    }

    public BaseActivity2 getBaseActivity() {
        // The hosting context must be a BaseActivity2. Otherwise this cast throws.
        return (BaseActivity2) getContext();
    }

    @Override
    public boolean isReady() {
        // The toolbar is bound only in onAttachedToWindow, so this is false until the view is
        // first attached.
        return toolbar != null;
    }

    /**
     * An id from the loaded job overrides jobId. application.job's id is used only when both are
     * empty. The result may be null.
     */
    public String getJobId() {
        String id = jobId;
        if (job != null)
            id = job.id;
        if (TextUtils.isEmpty(id) && application != null && application.job != null)
            id = application.job.id;
        return id;
    }

    /**
     * Views are bound here rather than in the constructor, so the layout is found in the window.
     * The adapter must exist before refreshHeaders or runWhenJobLoaded run below.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode())
            return;

        bindViews();
        setFitsSystemWindows(true);

        getBaseActivity().setToolbar(toolbar);
        getBaseActivity().y().r(true);
        toolbar.setNavigationOnClickListener(v -> getBaseActivity().finish());

        similarJobsAdapter = new SimilarJobsAdapter(LocalDataStore.getInstance(), "similar",
                view -> {
                    final Job job = (Job) view.getTag();
                    final VacancyStat vacancyStat = new VacancyStat();
                    // feedPosition is 1-based. A job that is not in the list gives 0, and no list
                    // at all gives -1.
                    vacancyStat.feedPosition = similarJobsAdapter.getJobs() == null ? -1 : similarJobsAdapter.getJobs().indexOf(job) + 1;
                    vacancyStat.source = "job_favorites_similar";
                    vacancyStat.distance = StringUtils.formatDistance(LocationUtils.distanceTo(job.lat, job.lng));
                    new ComplainSender().toggleFavorite(getBaseActivity(), job, vacancyStat);
                },
                v -> {
                    final Job job = (Job) v.getTag();
                    final VacancyStat vacancyStat = new VacancyStat();
                    vacancyStat.feedPosition = similarJobsAdapter.getJobs() == null ? -1 : similarJobsAdapter.getJobs().indexOf(job) + 1;
                    vacancyStat.source = "similar";
                    vacancyStat.distance = StringUtils.formatDistance(LocationUtils.distanceTo(job.lat, job.lng));
                    if (UserSession.isLoggedIn()) {
                        JobResponseHelper.respond((BaseActivity2) getContext(), job, vacancyStat, v1 -> {
                            similarJobsAdapter.updateJobState(job, false);
                            getBaseActivity().showMessage(getBaseActivity().getString(R.string.you_have_responded_to_vacancy));
                        }, null);
                    } else {
                        UserSession.setPendingJob(job, vacancyStat, false);
                        getBaseActivity().startSearch(false, "similar");
                    }
                },
                v -> {
                    final Job job = (Job) v.getTag();
                    AuthActions.requireAuthThen(getBaseActivity(), job, result -> {
                        final VacancyStat vacancyStat = new VacancyStat();
                        vacancyStat.feedPosition = similarJobsAdapter.getJobs() == null ? -1 : similarJobsAdapter.getJobs().indexOf(job) + 1;
                        vacancyStat.source = "similar";
                        vacancyStat.distance = StringUtils.formatDistance(LocationUtils.distanceTo(job.lat, job.lng));
                        JobResponseHelper.respondAndCall(getBaseActivity(), job, application -> {
                            if (application != null) {
                                similarJobsAdapter.updateJobState(job, false);
                                AuthActions.afterRespond(getBaseActivity(), job, false);
                            }
                        }, vacancyStat);
                    });
                });
        similarJobsAdapter.setEmptyText(App.getAppContext().getString(R.string.search_vacancies_not_found));

        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(similarJobsAdapter);
        similarJobsAdapter.setOnJobClickListener(data -> {
            if (!(data instanceof Job)) return;
            Job job = (Job) data;
            final String parentVacancyId = getJobId();
            final CandidateStore.CachedSearch cachedSearch = CandidateStore.cachedSearches.get(parentVacancyId);
            final List<Job> jobs = similarJobsAdapter.getAllJobs();
            // The cached search is created only on the first opening from this vacancy. Later
            // openings keep the page, job list and openedJob that were stored first. It is keyed
            // by this vacancy's id.
            if (cachedSearch == null) {
                CandidateStore.CachedSearch search = new CandidateStore.CachedSearch();
                search.page = similarPage;
                search.jobs = jobs;
                search.openedJob = job;
                CandidateStore.cachedSearches.put(parentVacancyId, search);
            }

            VacancyStat vacancyStat = new VacancyStat();
            // 1-based position in the full list. For example, the third job is reported as 3.
            vacancyStat.feedPosition = jobs.indexOf(job) + 1;
            vacancyStat.source = "similar";
            vacancyStat.distance = StringUtils.formatDistance(LocationUtils.distanceTo(job.lat, job.lng));

            // Only the id travels in the intent. The Job object itself is handed over through
            // JOB_CACHE under the same id.
            VacancyActivity.JOB_CACHE.put(job.id, job);
            getContext().startActivity(new Intent(App.getAppContext(), VacancyActivity.class)
                    .putExtra("EXTRA_JOB_ID", job.id)
                    .putExtra("EXTRA_VACANCY_STAT", vacancyStat)
                    .putExtra("EXTRA_FROM_FEED", true)
                    .putExtra("EXTRA_PARENT_VACANCY_ID", parentVacancyId));
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager.k2() == RecyclerView.NO_POSITION)
                    return;

                // The threshold is four full display heights from system metrics, not this view's
                // height. For example, a 1920 px display gives 7680 px. scrollOffset is reset to 0
                // on every show and hide, so after showing, the button hides only once the user
                // has scrolled a net 7680 px back up.
                final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                final int limitOffset = screenHeight * 4; // 4 screens height
                // Movement in the opposite direction reduces the accumulated offset, so only net
                // scrolling counts.
                scrollOffset += dy;
                updateBottomPanelVisibility();
                if (dy > 0) { // scrolling down
                    if (!isBottomPanelVisible && scrollOffset >= limitOffset)
                        animateScrollUpButton(true, true);
                } else { // scrolling up
                    if (isBottomPanelVisible && scrollOffset <= -limitOffset)
                        animateScrollUpButton(false, true);
                }
            }
        });

        // Both callbacks ask for the next page. Calls that arrive while loading, or after the last
        // page, return early in loadSimilarVacancies.
        PaginationHelper.attach(recyclerView, similarJobsAdapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onLoadMore() {
                loadSimilarVacancies();
            }

            @Override
            public void onLoadComplete(boolean isLastPage) {
                loadSimilarVacancies();
            }
        });

        // When only an application is given, its job is shown.
        if (application != null && job == null)
            job = application.job;
        // With an id, the job is fetched only if it is not yet present, and setJob then builds the
        // headers. Without an id, headers are built from the given job right away.
        if (jobId != null)
            runWhenJobLoaded(null);
        else
            refreshHeaders();

        // Unsubscribed in onDetachedFromWindow.
        EventBus.getInstance().subscribe(applicationUpdateListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favorite_imageView) {
            runWhenJobLoaded(() -> new ComplainSender().toggleFavorite(getBaseActivity(), job, vacancyStat));
        } else if (v.getId() == R.id.scroll_up_button) {
            recyclerView.smoothScrollToPosition(0);
            animateScrollUpButton(false, false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The adapter is recreated on every attach, so headers must be registered again on the new
        // one.
        headersAdded = false;
        // Pairs with the mapViews.add in mapHeaderFactory.
        if (staticMapView != null)
            getBaseActivity().mapViews.remove(staticMapView);
        EventBus.getInstance().unsubscribe(applicationUpdateListener);
        UserSession.clearPending();
        if (applicationsCall != null) applicationsCall.cancel();
        // Hides the button without animation so no animator outlives the window.
        animateScrollUpButton(false, false);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
        refreshHeaders();
        applyApplication(application);

        if (recyclerView != null) {
            // Posted so the restore runs after layout. It scrolls back to the similar job opened
            // last. Index 0 and a job that is not found (-1) are both left alone.
            recyclerView.post(() -> {
                final String parentVacancyId = getJobId();
                final CandidateStore.CachedSearch cachedSearch = CandidateStore.cachedSearches.get(parentVacancyId);
                if (cachedSearch != null) {
                    final int jobPosition = cachedSearch.jobs.indexOf(cachedSearch.lastOpenedJob);
                    if (jobPosition > 0) {
                        recyclerView.getLayoutManager().F1(jobPosition);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Only viewTracked and statsSent are kept, so recreation does not resend the view event or the
     * stats.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();
        VacancyScreenSavedState ss = new VacancyScreenSavedState(p);
        ss.viewTracked = viewTracked;
        ss.statsSent = statsSent;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Other state types go to super unchanged.
        if (!(state instanceof VacancyScreenSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        VacancyScreenSavedState ss = (VacancyScreenSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.viewTracked = ss.viewTracked;
        this.statsSent = ss.statsSent;
        requestLayout();
    }

    /**
     * View tracking, the view-count request, marking as viewed and the first similar page all
     * happen once per screen and only after the job is loaded. viewTracked survives recreation
     * through saved state.
     */
    @Override
    public void onSelected() {
        final String id = getJobId();
        if (!viewTracked && job != null) {
            ErrorLogger.logEvent("onViewVacancy", id);
            viewTracked = true;

            refresh();

            getBaseActivity().enqueue(ApiClient.getInstance().getViewCount(id), this::onViewCountLoaded);
            UserSession.markVacancyViewed(id);

            loadSimilarVacancies();
            final String jobString = App.getPrefs().getString("VACANCY_FOR_APPLYING_BEFORE_CALL");
            final Job jobForResponse = JsonUtils.fromJson(jobString, Job.class);
            // A job saved for "respond before call" is responded to only when logged in, when it
            // is this same vacancy, and when it is not yet responded. The call is then offered in
            // a dialog.
            if (UserSession.isLoggedIn() && jobForResponse != null && id.equals(jobForResponse.id) && !jobForResponse.responded) {
                setJob(jobForResponse);
                JobResponseHelper.respondBeforeCall(getBaseActivity(), job, false, application -> {
                    if (application == null)
                        return;
                    applyApplication(application);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                    builder.i(String.format(App.getAppContext().getString(R.string.dialog_call_to_vacancy), job.getDisplayTitle()));
                    builder.j(R.string.no, (dialog, which) -> AuthActions.afterRespond(getBaseActivity(), job, true));
                    builder.n(R.string.yes, (dialog, which) -> {
                        AuthActions.afterRespond(getBaseActivity(), job, true);
                        getBaseActivity().startCall(job.getPhone());
                    });
                    builder.a().show();
                }, vacancyStat != null ? vacancyStat.clone() : null);
            }
        }

        // send only if vacancy is loaded and stat is not sent
        if (!statsSent)
            ErrorLogger.runSafely(() -> {
                // Stats also require that no application exists. statsSent makes this one-shot,
                // including across recreation.
                if (application == null && job != null) {
                    AnalyticsTracker2.trackVacancyStats(vacancyStat, job);
                    statsSent = true;
                }
            });
    }

    @Override
    public void refresh() {
        if (!UserSession.isLoggedIn())
            return;
        if (job == null)
            return;

        // Any earlier request is cancelled so an older response cannot overwrite a newer one.
        if (applicationsCall != null) applicationsCall.cancel();
        applicationsCall = ApiClient.getInstance().getApplications(null, getJobId(), 1, 1);
        getBaseActivity().enqueueWithLoader(applicationsCall, this::onApplicationsLoaded, false, true, null);

        // Applies the known application immediately, before the response arrives.
        applyApplication(application);
    }


    public void onApplicationsLoaded(ApiCallbacks.ApiResponse<ApplicationsResponse> response) {
        handleApplicationsResponse(response.body);
    }

    public void onViewCountLoaded(ApiCallbacks.ApiResponse<ViewCount> response) {
        if (response.body == null)
            return;
        // Counters are written into the job and stored so they persist. The text is updated even
        // without a job.
        if (job != null) {
            this.job.todayViewsCount = response.body.todayViewsCount;
            this.job.viewsCount = response.body.viewsCount;
            CandidateStore.storeJob(job);
        }
        updateViewCounts(response.body.viewsCount, response.body.todayViewsCount);
    }

    private void loadSimilarVacancies() {
        final String id = getJobId();
        if (TextUtils.isEmpty(id))
            return;
        // The loading and has-more flags make repeated triggers from scrolling harmless. Only one
        // request is in flight at a time, and none is sent after the last page.
        if (isLoadingSimilar || !hasMoreSimilar) return;
        isLoadingSimilar = true;
        similarJobsAdapter.loadingEnabled = true;

        final LatLng location = CandidateStore.getLocation();
        if (location != null) {
            final CandidateStore.CachedSearch cachedSearch = CandidateStore.cachedSearches.get(id);
            // A cached search for this vacancy restores the page counter and re-adds its jobs,
            // skipping any the adapter already holds.
            if (cachedSearch != null) {
                similarPage = cachedSearch.page;
                for (Job job1 : cachedSearch.jobs) {
                    if (similarJobsAdapter.getJobs() == null || !similarJobsAdapter.getJobs().contains(job1)) {
                        similarJobsAdapter.addCachedJob(job1);
                    }
                }
            }

            similarJobsAdapter.showLoadingFooter();
            getBaseActivity().enqueue(ApiClient.getInstance().getSimilarJobs(id, location.latitude, location.longitude, similarPage, ApiConstants.SOURCE), new ApiCallbacks.ApiCallback<JobsResponse>() {
                @Override
                public void onSuccess(ApiCallbacks.ApiResponse<JobsResponse> response) {
                    similarJobsAdapter.hideLoadingFooter();
                    isLoadingSimilar = false;

                    List<Job> jobs = response.body.jobs;
                    if (jobs != null) {
                        final int lastCount = similarJobsAdapter.getItemCount();
                        loadedCount += jobs.size();
                        for (Job job : jobs) {
                            similarJobsAdapter.addJob(job);
                        }

                        insertAdSlots();

                        // More pages exist only while the last page was non-empty and fewer jobs
                        // than meta.total have been loaded. For example, total 45 with 40 loaded
                        // still allows another page.
                        hasMoreSimilar = !jobs.isEmpty() && response.body.meta.total > loadedCount;
                        if (hasMoreSimilar) {
                            similarJobsAdapter.setHasMore(false);
                        }
                        similarJobsAdapter.notifyItemRangeInserted(lastCount, similarJobsAdapter.getItemCount() - lastCount);

                        // similarPage now points at the next page to request. Tracking starts from
                        // the second page and reports the page just loaded. For example, after
                        // page 2 arrives, similarPage is 3 and page 2 is tracked.
                        similarPage++;
                        if (similarPage > 2)
                            AnalyticsTracker2.trackSimilarPage("similar", similarPage - 1, jobs.size(), null, null);

                        final CandidateStore.CachedSearch cachedSearch = CandidateStore.cachedSearches.get(id);
                        if (cachedSearch != null) {
                            // The cached search advances together with similarPage, so reopening
                            // this vacancy resumes from the same page.
                            cachedSearch.page++; // переводим на следующую страницу
                            cachedSearch.jobs.addAll(jobs);
                        }
                        if (similarJobsAdapter.getJobCount() == 0) {
                            similarJobsAdapter.showEmptyState();
                        }
                    }
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, retrofit2.Call<JobsResponse> call) {
                    isLoadingSimilar = false;
                    // Only retryable errors keep pagination open. Any other error stops further
                    // loads for this screen.
                    hasMoreSimilar = error.isRetryable();
                    similarJobsAdapter.showError(error.message);
                }
            });
        } else {
            similarJobsAdapter.showEmptyState();
        }
    }

    /**
     * Ads are inserted only when there are more than 5 jobs. This runs before similarPage is
     * incremented, so similarPage == 1 means the first page was just added.
     */
    private void insertAdSlots() {
        if (similarJobsAdapter.getJobCount() <= 5)
            return;

        final LocalDataStore dataStore = LocalDataStore.getInstance();
        if (similarPage == 1) {
            final AdSlotData adSlotData = dataStore.getAdSlot();
            if (adSlotData != null) {
                // On the first page there is one slot, 5 from the end. For example, 20 jobs put it
                // at index 15.
                int positionTo = similarJobsAdapter.getJobCount() - 5;
                resolveOffset(0, 0);
                if (positionTo < 0 || positionTo >= similarJobsAdapter.getJobCount()) {
                    positionTo = similarJobsAdapter.getJobCount() - 1;
                }
                adSlotData.position = positionTo;
                similarJobsAdapter.insertAdSlot(adSlotData, positionTo);
            }
        } else {
            final AdSlotData adSlotData = dataStore.getAdSlot();
            if (adSlotData != null) {
                // On later pages there are two slots, 9 and 4 from the end. Any position outside
                // 0..jobCount-1 falls back to the last index. For example, 7 jobs give -2, which
                // becomes 6.
                int positionTo = similarJobsAdapter.getJobCount() - 9;
                resolveOffset(0, 0);
                if (positionTo < 0 || positionTo >= similarJobsAdapter.getJobCount()) {
                    positionTo = similarJobsAdapter.getJobCount() - 1;
                }
                adSlotData.position = positionTo;
                similarJobsAdapter.insertAdSlot(adSlotData, positionTo);
            }

            final AdSlotData adSlotData2 = dataStore.getAdSlot();
            if (adSlotData2 != null) {
                int positionTo = similarJobsAdapter.getJobCount() - 4;
                resolveOffset(0, 0);
                if (positionTo < 0 || positionTo >= similarJobsAdapter.getJobCount()) {
                    positionTo = similarJobsAdapter.getJobCount() - 1;
                }
                adSlotData2.position = positionTo;
                similarJobsAdapter.insertAdSlot(adSlotData2, positionTo);
            }
        }
    }

    private int resolveOffset(int offset, int positionTo) {
        return positionTo;
    }

    private void updateViewCounts(int viewCount, int todayViewCount) {
        if (viewsCountTextView != null) {
            viewsCountTextView.setText(String.format("%s, %s",
                    getResources().getQuantityString(R.plurals.views_count_plurals, viewCount, viewCount),
                    String.format(getContext().getString(R.string.today_views_count), todayViewCount)));
        }
    }

    private void trackVacancyOpen() {
        // Falls back to "vacancy" when there is no stat or it has no source.
        openSearchScreen(vacancyStat != null && !TextUtils.isEmpty(vacancyStat.source) ? vacancyStat.source : "vacancy");
    }

    private void openSearchScreen(String source) {
        // Dereferences vacancyStat. For example, "similar" becomes "similar_radius_increment" when
        // the radius was increased.
        getBaseActivity().startSearch(false, source + (vacancyStat.isRadiusIncrement ? "_radius_increment" : ""));
    }

    private void animateScrollUpButton(boolean show, boolean animate) {
        if (scrollUpButton == null)
            return;

        // Cancel comes first. Cancelling an Animator still fires onAnimationEnd, so a pending hide
        // sets INVISIBLE before a show makes the button VISIBLE again, and not after.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }

        if (show) {
            scrollOffset = 0;
            if (animate) {
                // If the button is resting at 0, it is first pushed 60dp down so the show
                // animation can slide it up into place.
                if (scrollUpButton.getTranslationY() == 0)
                    scrollUpButton.setTranslationY(ViewUtils.dp(60));
                scrollUpButton.setVisibility(VISIBLE);
                scrollAnimator = new AnimatorSet();
                scrollAnimator.playTogether(ObjectAnimator.ofFloat(scrollUpButton, View.TRANSLATION_Y, 0));
                scrollAnimator.setDuration(200);
                scrollAnimator.start();
            } else {
                scrollUpButton.setVisibility(VISIBLE);
            }
            // Despite the name, this flag tracks whether the scroll-up button is shown. It is not
            // the bottom panel's state.
            isBottomPanelVisible = true;
        } else {
            if (animate) {
                scrollAnimator = new AnimatorSet();
                scrollAnimator.playTogether(ObjectAnimator.ofFloat(scrollUpButton, View.TRANSLATION_Y, ViewUtils.dp(60)));
                scrollAnimator.setDuration(200);
                scrollAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // INVISIBLE rather than GONE keeps the button's layout space, so later
                        // translations start from the same place.
                        scrollUpButton.setVisibility(INVISIBLE);
                    }
                });
                scrollAnimator.start();
            } else {
                scrollUpButton.setVisibility(INVISIBLE);
            }
            scrollOffset = 0;
            isBottomPanelVisible = false;
        }
    }

    private void updateBottomPanelVisibility() {
        View visibleView = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(i);
            final RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
            if (similarJobsAdapter.isJobAt(holder.getAdapterPosition())) {
                visibleView = holder.itemView;
                break;
            }
        }
        if (visibleView != null) {
            // Hides the bottom panel once the first visible job row has scrolled up far enough.
            // The threshold is getHeight() - 2 × row height. For example, with a 1000 px screen
            // view and a 300 px row, the panel goes GONE when that row's top is at or above 400
            // px. If no job row is on screen, the panel keeps its current visibility.
            boolean needsHide = visibleView.getTop() <= -(visibleView.getHeight() - getHeight()) - visibleView.getHeight();
            bottomPanelHolder.itemView.setVisibility(needsHide ? GONE : VISIBLE);
        }
    }

    private void setJob(Job job) {
        this.job = job;
        CandidateStore.storeJob(job);
        CandidateStore.cacheJob(job);
        refreshHeaders();
    }

    /**
     * Wraps a single application so it goes through the same selection as a server response.
     */
    private void applyApplication(Application application) {
        ApplicationsResponse response = new ApplicationsResponse();
        response.application = application;
        handleApplicationsResponse(response);
    }

    /**
     * Picks the application to show. An item with the same applicationId as the current one is
     * preferred. If there is no current application, the first item is taken. response.application
     * is used only when the list gave nothing and there is no current application. Whenever an
     * application is kept, the screen's job is replaced by application.job, so that job must be
     * non-null.
     */
    private void handleApplicationsResponse(ApplicationsResponse response) {
        if (response.applications != null && !response.applications.isEmpty()) {
            for (Application apl2 : response.applications) {
                if (application != null && application.applicationId.equals(apl2.applicationId)) {
                    application = apl2;
                    break;
                }
            }
            if (application == null)
                application = response.applications.get(0);
        }
        if (application == null && response.application != null) {
            application = response.application;
        } else if (application != null) {
            job = application.job;
        }
        refreshHeaders();
        // Marks the application seen, links the job back to it and stores it. Then it cancels this
        // vacancy's notification, keyed by the tag and the id derived from getJobId().
        if (application != null) {
            application.candidateNew = false;
            application.job.application = application;
            CandidateStore.storeApplication(application);
            ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel("NOTIFICATION_TAG_VACANCY", StringUtils.toNotificationId(StringUtils.normalize(getJobId())));
        }
    }

    BaseRecyclerAdapter.HeaderFactory applicationButtonsFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @NonNull
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder createViewHolder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.header_application_btns);
            final TextView statusTextView = view.findViewById(R.id.application_status_textView);
            final MaterialButton callButton = view.findViewById(R.id.call_button);
            final MaterialButton respondButton = view.findViewById(R.id.respond_button);
            final MaterialButton chatButton = view.findViewById(R.id.chat_button);
            final MaterialButton callFromApplicationButton = view.findViewById(R.id.call_from_application_button);
            // This factory builds both the sticky list header and the bottom panel, so these
            // listeners and bind read the screen's fields and ignore bind's arguments.
            final View.OnClickListener callClickListener = new BackButtonListener(v -> runWhenJobLoaded(() -> {
                JobResponseHelper.respondAndCall(getBaseActivity(), job, application -> {
                    if (application != null) {
                        applyApplication(application);
                        AuthActions.afterRespond(getBaseActivity(), job, true);
                    }
                }, vacancyStat != null ? vacancyStat.clone() : null);
            }));
            callButton.setOnClickListener(callClickListener);
            callFromApplicationButton.setOnClickListener(callClickListener);
            respondButton.setOnClickListener(new BackButtonListener(v -> runWhenJobLoaded(() -> {
                if (UserSession.isLoggedIn())
                    respondToVacancy();
                else {
                    UserSession.setPendingJob(job, vacancyStat, job.responded);
                    trackVacancyOpen();
                }
            })));
            chatButton.setOnClickListener(new BackButtonListener(v -> ActionGuard.openChat(getBaseActivity(), job.recruiter)));

            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object j, int pos) {
                    super.bind(j, pos);
                    if (job.hasApplication()) {
                        Job j2 = application != null ? application.job : job;
                        bindApplication(j2);
                    } else { // отклик отсутствует - показываем кнопку "откликнуться"
                        bindNoApplication(job);
                    }
                }

                private void bindNoApplication(Job job) {
                    chatButton.setVisibility(GONE);
                    callFromApplicationButton.setVisibility(GONE);
                    statusTextView.setVisibility(GONE);
                    // A closed vacancy shows a non-clickable, dimmed "closed" label in place of
                    // the respond button.
                    if (job.isClosed()) {
                        respondButton.setVisibility(VISIBLE);
                        respondButton.setText(R.string.vacancy_is_closed);
                        respondButton.setClickable(false);
                        respondButton.setAlpha(0.8f);
                        callButton.setVisibility(GONE);
                    } else {
                        if (!UserSession.isLoggedIn()) {
                            // When logged out and already responded, the call button always shows.
                            // Otherwise it needs canRespond().
                            if (job.responded) // если не авторизован и job.responded - кнопка "позвонить" всегда видно
                                callButton.setVisibility(VISIBLE);
                            else
                                callButton.setVisibility(canRespond() ? VISIBLE : GONE);
                        } else {
                            if (!UserSession.isLoggedIn() && job.responded) {
                                callButton.setVisibility(GONE);
                            } else {
                                callButton.setVisibility(canRespond() ? VISIBLE : GONE);
                            }
                        }
                        // The respond button is hidden once the job is responded.
                        respondButton.setVisibility(job.responded ? GONE : VISIBLE);
                    }
                }

                private void bindApplication(Job job) {
                    respondButton.setVisibility(GONE);
                    callButton.setVisibility(GONE);
                    // The application's status wins over the job's own status.
                    final String status = job.application != null ? job.application.status : job.status;
                    statusTextView.setVisibility(VISIBLE);
                    final Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), Application.getStatusIcon(status));
                    if (drawable != null) {
                        drawable.setBounds(0, 0, ViewUtils.dp(32), ViewUtils.dp(32));
                        statusTextView.setCompoundDrawables(drawable, null, null, null);
                    }
                    statusTextView.setText(Application.getStatusHint(status, false));
                    if (!job.isClosed()) {
                        chatButton.setVisibility(Application.isActiveWithoutFlag(status, job.responded) ? VISIBLE : GONE);
                        callFromApplicationButton.setVisibility(job.isCallable() || Application.isActiveWithFlag(status, job.responded) ? VISIBLE : GONE);
                    } else {
                        chatButton.setVisibility(GONE);
                        callFromApplicationButton.setVisibility(GONE);
                    }
                }
            };
        }

        @Override
        public boolean isSticky() {
            return true;
        }
    };


    private BaseRecyclerAdapter.HeaderFactory mapHeaderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @NonNull
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Kept in a field and registered with the activity's mapViews. It is removed from
            // mapViews on detach.
            staticMapView = ViewUtils.inflate(parent, R.layout.header_vacancy_map);
            final TextView distanceTextView = staticMapView.findViewById(R.id.map_distance_beside_textView);
            getBaseActivity().mapViews.add(staticMapView);
            return new BaseRecyclerAdapter.HeaderViewHolder(staticMapView) {
                @Override
                public void bind(Object o, int pos) {
                    super.bind(o, pos);
                    staticMapView.setLocation(job.lat, job.lng, false, false);
                    staticMapView.setOnClickListener(v -> {
                        SimilarVacanciesMapActivity.startForJob(getItemContext(), job, true);
                        AnalyticsTracker2.trackVacancyMapOpen("vacancy");
                    });

                    // distance from user
                    final float distance = LocationUtils.distanceTo(job.lat, job.lng);
                    // The badge is green with a "beside" suffix only when the distance is within
                    // the candidate's search radius.
                    final boolean isSeriesOpen = distance >= 0 && distance <= CandidateStore.getRadius();
                    // A distance of -1 (after int truncation) means the distance is unknown, and
                    // the label is hidden.
                    if ((int) distance != -1) {
                        final Drawable markerIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_map_marker_regular_64);
                        if (markerIcon != null) {
                            markerIcon.setBounds(0, 0, ViewUtils.dp(48), ViewUtils.dp(48));
                        }
                        distanceTextView.setCompoundDrawables(null, markerIcon, null, null);
                        distanceTextView.setCompoundDrawablePadding(ViewUtils.dp(8));

                        SpannableBadgeBuilder ssb = new SpannableBadgeBuilder(new SpannableStringBuilder(), ContextCompat.getColor(getContext(), isSeriesOpen ? R.color.white_text : R.color.black_text), ViewUtils.dp(3), ViewUtils.dp(4), ViewUtils.dp(3), ViewUtils.dp(4), ViewUtils.dp(3));
                        final String distanceStr = StringUtils.formatDistanceLabel(distance).toUpperCase() + (isSeriesOpen ? " \u2022 " + App.getAppContext().getString(R.string.beside).toLowerCase() : "");
                        ssb.append(distanceStr, ContextCompat.getColor(getContext(), isSeriesOpen ? R.color.green : R.color.white));
                        distanceTextView.setVisibility(VISIBLE);
                        distanceTextView.setText(ssb.build());
                    } else {
                        distanceTextView.setVisibility(GONE);
                    }
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    private BaseRecyclerAdapter.HeaderFactory urgentBadgeFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @NonNull
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder createViewHolder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.header_vacplus_and_urgent_badge);
            final TextView urgentTextView = view.findViewById(R.id.urgent_vacancy_text_view);
            final TextView plusTextView = view.findViewById(R.id.vacancy_plus_text_view);
            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object o, int position) {
                    super.bind(o, position);
                    urgentTextView.setVisibility(job.isUrgent ? VISIBLE : GONE);
                    plusTextView.setVisibility(shouldShowVacancyPlus() ? VISIBLE : GONE);
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    private boolean shouldShowVacancyPlus() {
        // The && binds first. A promoted job shows the badge even when opened from favorites.
        // Vacancy-plus alone shows it only outside favorites.
        return !fromFavorites && job.isVacancyPlus || job.isPromoted;
    }

    private BaseRecyclerAdapter.HeaderFactory vacancySimpleFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @NonNull
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder createViewHolder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.view_vacancy_simple);
            final TextView titleTextView = view.findViewById(R.id.title_textView);
            final TextView salaryTextView = view.findViewById(R.id.salary_textView);
            final TextView descriptionTextView = view.findViewById(R.id.description_textView);
            final VacancyAdditionalConditionalsView additionalConditionalsView = view.findViewById(R.id.vacancy_additional_conditionals_view);
            final MetroView metroView =  view.findViewById(R.id.metro_view);
            final TextView locationAddressTextView = view.findViewById(R.id.location_address_text_view);
            final TextView jobPubTimeTextView = view.findViewById(R.id.job_pub_ago_time_textView);
            // Assigned here so updateViewCounts can reach the text view. Until this header is
            // created, view counts are not shown.
            viewsCountTextView = view.findViewById(R.id.all_views_count_textView);
            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object o, int position) {
                    super.bind(o, position);
                    final String title = job.getDisplayTitle();
                    titleTextView.setText(title);
                    if (job.hashtags != null) {
                        // Re-linking is skipped when the text already equals job.hashtags.
                        if (descriptionTextView.getText() == null || !descriptionTextView.getText().toString().equals(job.hashtags)) {
                            new HashtagLinker(ContextCompat.getColor(getContext(), R.color.hashtags), str -> {
                                final SearchModel searchModel = new SearchModel();
                                searchModel.query = str;
                                getItemContext().startActivity(new Intent(getContext(), MainActivity.class)
                                        .putExtra("ARG_CAN_CLOSE_AFTER_SEARCH_MODE", true)
                                        .putExtra("ARG_TITLE", str)
                                        .putExtra("ARG_SEARCH_MODEL", searchModel));
                            }).linkTo(descriptionTextView, job.hashtags);
                        }
                    }
                    salaryTextView.setText(job.getSalaryText());
                    salaryTextView.setTextColor(ContextCompat.getColor(getContext(), job.hasSalary() ? R.color.black_text : R.color.cyan_text3));
                    additionalConditionalsView.setJob(job, true);
                    updateViewCounts(job.viewsCount, job.todayViewsCount);
                    metroView.bindMetros(job, 3, true);
                    locationAddressTextView.setVisibility(StringUtils.isEmpty(job.address) ? GONE : VISIBLE);
                    locationAddressTextView.setText(job.address);
                    jobPubTimeTextView.setText(DateUtils.formatTimeAgo(job.getPublishedAt(), false));
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };


    private BaseRecyclerAdapter.HeaderFactory similarCountFactory = new BaseRecyclerAdapter.HeaderFactory() {

        @NonNull
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder createViewHolder(@NonNull ViewGroup parent) {
            final TextView countTextView = ViewUtils.inflate(parent, R.layout.header_similar_vacancies_count);
            return new BaseRecyclerAdapter.HeaderViewHolder(countTextView) {
                @Override
                public void bind(Object o, int pos) {
                    super.bind(o, pos);
                    // View.setForeground exists on all views only from API 23.
                    if (Build.VERSION.SDK_INT >= 23)
                        countTextView.setForeground(ContextCompat.getDrawable(getContext(), DrawableUtils.getRippleRes(getContext())));
                    countTextView.setOnClickListener(v -> {
                        runWhenJobLoaded(() -> SimilarVacanciesMapActivity.startForJob(getItemContext(), job, false));
                    });
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    private BaseRecyclerAdapter.HeaderFactory favShareFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @NonNull
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder createViewHolder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.header_fav_and_share_btns);
            final TextView shareTextView = view.findViewById(R.id.share_candidate_button);
            final JobFavTextView favTextView = view.findViewById(R.id.fav_button);
            favTextView.setIconSize(R.drawable.favorite_outlined, R.drawable.favorite_filled);
            favTextView.setOnClickListener(v -> {
                runWhenJobLoaded(() -> {
                    favTextView.bind(job, false);
                    new ComplainSender().toggleFavorite(getBaseActivity(), job, vacancyStat);
                });
            });
            shareTextView.setOnClickListener(v -> {
                runWhenJobLoaded(() -> VacancyActivity.shareVacancy(getBaseActivity(), job, vacancyStat));
            });
            if (Build.VERSION.SDK_INT >= 23) {
                favTextView.setForeground(ContextCompat.getDrawable(getContext(), DrawableUtils.getRippleRes(getContext())));
                shareTextView.setForeground(ContextCompat.getDrawable(getContext(), DrawableUtils.getRippleRes(getContext())));
            }
            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object o, int position) {
                    super.bind(o, position);
                    favTextView.bind(job, false);
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };


    private BaseRecyclerAdapter.HeaderFactory companyInfoFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @NonNull
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder createViewHolder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.header_company_info);

            final MyImageView recruiterImageView = view.findViewById(R.id.recruiter_imageView);
            final TextView recruiterDateTextView = view.findViewById(R.id.recruiter_date_textView);
            final TextView recruiterNameTextView = view.findViewById(R.id.recruiter_name_textView);
            final Button companyProfileButton = view.findViewById(R.id.company_profile_button);
            final NetworkImageViewWithProgress companyImageView = view.findViewById(R.id.company_image_view);
            final TextView companyTextView = view.findViewById(R.id.company_text_view);
            final TextView sinceTextView = view.findViewById(R.id.at_worki_since_textView);
            final TextView activeJobsCountTextView = view.findViewById(R.id.active_jobs_count_textView);

            companyImageView.setOnClickListener(v -> runWhenJobLoaded(() -> {
                if (job.getCompany() != null && job.getCompany().largePhotoUrl != null)
                    ImageLoader.loadImages(companyImageView, new String[] { job.getCompany().largePhotoUrl }, 0);
            }));
            companyProfileButton.setOnClickListener(v -> runWhenJobLoaded(() -> {
                if (job.recruiter != null) {
                    getBaseActivity().startActivity(new Intent(App.getAppContext(), CompanyInfoActivity.class)
                            .putExtra("EXTRA_COMPANY_PATH", job.recruiter.companyPath)
                            .putExtra("EXTRA_COMPANY_NAME", job.recruiter.companyName)
                            .putExtra("EXTRA_JOB_ID", job.id)
                            .putExtra("EXTRA_RECRUITER_ID", job.recruiter.id)
                            .putExtra("EXTRA_OPEN_FROM", "vacancy"));
                } else {
                    ViewUtils.showToast(App.getAppContext(), R.string.recruiter_not_found);
                }
            }));

            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind (Object o, int pos){
                    super.bind(o, pos);
                    if (!StringUtils.isEmpty(job.companySince)) {
                        sinceTextView.setVisibility(View.VISIBLE);
                        String time = DateUtils.dateFormat.get().format(DateUtils.parseTimestamp(job.companySince));
                        sinceTextView.setText(String.format(App.getAppContext().getString(R.string.at_worki_since_s), time));
                    } else {
                        sinceTextView.setVisibility(View.GONE);
                    }
                    activeJobsCountTextView.setText(App.getAppContext().getResources().getQuantityString(R.plurals.active_jobs_count_plurals, job.activeJobsCount, job.activeJobsCount));

                    boolean hasPhoto = job.getCompany() != null && !TextUtils.isEmpty(job.getCompany().photoUrl);
                    final String avatarPhoto = job.recruiter != null && job.recruiter.avatar != null ? job.recruiter.avatar.small : null;
                    ImageLoader.loadAvatar(recruiterImageView, avatarPhoto);

                    final Recruiter recruiter = job.recruiter;
                    if (recruiter != null) {
                        recruiterNameTextView.setText(UserSession.getRecruiterName(recruiter));
                        ActionGuard.bindDate(recruiter.registeredAt, recruiterDateTextView);
                        // An anchor of 0 clears the BELOW rule, so the name moves up when there is
                        // no registration date.
                        int nameBelow = StringUtils.isEmpty(recruiterDateTextView.getText()) ? 0 : R.id.recruiter_date_textView;
                        ((RelativeLayout.LayoutParams) recruiterNameTextView.getLayoutParams()).addRule(RelativeLayout.BELOW, nameBelow);
                    }

                    companyImageView.setVisibility(hasPhoto ? VISIBLE : GONE);
                    companyImageView.loadUrlResized(hasPhoto ? job.getCompany().photoUrl : null, hasPhoto ? R.drawable.bottom_shadow2 : R.drawable.ic_vacancy_placeholder, ViewUtils.dp(12), 0);
                    companyTextView.setText(job.name);
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    private BaseRecyclerAdapter.HeaderFactory similarTitleFactory = parent ->
            new BaseRecyclerAdapter.HeaderViewHolder(ViewUtils.inflate(parent, R.layout.header_similar_vacancies));

    /**
     * Runs the action at once when the job is present. Otherwise it starts one fetch, and calls
     * made while that fetch is in flight are dropped together with their runnable. On success the
     * job is stored, application state is refreshed and onSelected runs, in that order, before the
     * runnable. On error the flag is cleared and the runnable is not run.
     */
    public void runWhenJobLoaded(final Runnable runnable) {
        if (job == null) {
            // With no id at all there is nothing to fetch. The intent extras and the four entry
            // flags are logged so such openings can be traced.
            if (getJobId() == null) {
                ErrorLogger.logError(new Exception((getBaseActivity().getIntent() == null ? "" : StringUtils.bundleToString(getBaseActivity().getIntent().getExtras())) + " " + fromNotification + fromFavorites + fromPush + isSwipe));
                return;
            }
            if (isLoadingJob) {
                return;
            }
            isLoadingJob = true;
            getBaseActivity().enqueueRequest(ApiClient.getInstance().getJob(getJobId()), new ApiCallbacks.ApiCallback<JobResponse>() {
                @Override
                public void onSuccess(ApiCallbacks.ApiResponse<JobResponse> response) {
                    if (response.body == null) return;
                    isLoadingJob = false;
                    setJob(response.body.job);
                    refresh();
                    onSelected();

                    if (runnable != null)
                        runnable.run();
                }

                @Override
                public void onError(ApiCallbacks.ApiError error, retrofit2.Call<JobResponse> call) {
                    isLoadingJob = false;
                }
            });
        } else if (runnable != null)
            runnable.run();
    }

    private void refreshHeaders() {
        // Dereferences toolbar, so this requires bindViews from onAttachedToWindow to have run.
        // onResume and setJob both reach this method.
        DrawableUtils.tint(getContext(), toolbar.getNavigationIcon(), R.color.colorAccent);

        if (job != null) {
            // The similar count is taken from the job only while it is still 0, so once set it is
            // not overwritten.
            if (similarVacanciesCount == 0)
                similarVacanciesCount = job.similarCount;
            if (toolbar.getTitle() == null || !toolbar.getTitle().equals(job.name))
                toolbar.setTitle(job.name);
            favoriteImageView.bind(job, false);

            // Headers are added once per adapter. A re-attach creates a new adapter, which is why
            // onDetachedFromWindow clears headersAdded.
            if (!headersAdded) {
                // map header, then: urgent badge (optional), vacancy info, similar count (optional),
                // respond/chat/call buttons, fav & share, company info, similar vacancies title

                similarJobsAdapter.registerMapHeader(mapHeaderFactory);
                // Each optional header advances the insert index, so later headers keep the listed
                // order whichever optional ones are skipped.
                int positionToInsert = 0;
                boolean showVacancyPlus = shouldShowVacancyPlus();
                // The urgent / vacancy-plus badge is shown only when there is no application.
                if (application == null && (job.isUrgent || showVacancyPlus)) {
                    similarJobsAdapter.addHeader(positionToInsert, urgentBadgeFactory);
                    positionToInsert++;
                }
                similarJobsAdapter.addHeader(positionToInsert, vacancySimpleFactory);
                positionToInsert++;
                if (similarVacanciesCount > 0) {
                    similarJobsAdapter.addHeader(positionToInsert, similarCountFactory);
                    positionToInsert++;
                }
                similarJobsAdapter.addHeader(positionToInsert, applicationButtonsFactory);
                positionToInsert++;
                similarJobsAdapter.addHeader(positionToInsert, favShareFactory);
                positionToInsert++;
                similarJobsAdapter.addHeader(positionToInsert, companyInfoFactory);
                positionToInsert++;
                similarJobsAdapter.addHeader(positionToInsert, similarTitleFactory);

                headersAdded = true;
            } else {
                // The range covers all headers plus one item, with an "update" payload.
                similarJobsAdapter.notifyItemRangeChanged(0, similarJobsAdapter.getHeaderCount() + 1, "update");
            }
            refreshBottomPanel();
            updateBottomPanelVisibility();
        }
    }

    /**
     * Both conditions are required: the job must be respondable and callable.
     */
    private boolean canRespond() {
        return job.isRespondable() && job.isCallable();
    }

    /**
     * Replaces the stub with a holder from applicationButtonsFactory, at the stub's index and with
     * its layout params. The holder is created once, and later calls only rebind it.
     */
    private void refreshBottomPanel() {
        if (bottomPanelViewStub != null) {
            final int indexToInsert = indexOfChild(bottomPanelViewStub);
            // After the first call the stub has no parent, so nothing more is removed.
            if (bottomPanelViewStub.getParent() != null)
                removeViewAt(indexToInsert);
            if (bottomPanelHolder == null) {
                bottomPanelHolder = applicationButtonsFactory.createViewHolder(recyclerView);
                addView(bottomPanelHolder.itemView, indexToInsert, bottomPanelViewStub.getLayoutParams());
            }
            bottomPanelHolder.bind(null, RecyclerView.NO_POSITION);
        }
    }

    private void respondToVacancy() {
        JobResponseHelper.respond((BaseActivity2) getContext(), job, vacancyStat, v -> applyApplication(job.application), null);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        favoriteImageView = (JobFavImageView) findViewById(R.id.favorite_imageView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        scrollUpButton = findViewById(R.id.scroll_up_button);
        bottomPanelViewStub = findViewById(R.id.bottom_navigation_panel_view_stub);
        ViewUtils.setupScrollViews(this, favoriteImageView, scrollUpButton);
    }

    /**
     * Applies pushed applications only when their job id matches this screen's vacancy.
     */
    EventBus.PushListener applicationUpdateListener = payload -> {
        if (payload.q != null && payload.q.job != null && getJobId() != null && getJobId().equals(payload.q.job.id)) {
            applyApplication(payload.q);
        }
    };


    static class VacancyScreenSavedState extends BaseSavedState {
        public static final Creator<VacancyScreenSavedState> CREATOR = new Parcelable.Creator<VacancyScreenSavedState>() {
            public VacancyScreenSavedState createFromParcel(Parcel in) {
                return new VacancyScreenSavedState(in);
            }

            public VacancyScreenSavedState[] newArray(int size) {
                return new VacancyScreenSavedState[size];
            }
        };

        boolean viewTracked;
        boolean statsSent;

        VacancyScreenSavedState(Parcelable superState) {
            super(superState);
        }

        VacancyScreenSavedState(Parcel in) {
            super(in);
            viewTracked = in.readInt() == 1;
            statsSent = in.readInt() == 1;
        }

        /**
         * Written as 1/0 ints in this order. The Parcel constructor must read them in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(viewTracked ? 1 : 0);
            out.writeInt(statsSent ? 1 : 0);
        }
    }

}
