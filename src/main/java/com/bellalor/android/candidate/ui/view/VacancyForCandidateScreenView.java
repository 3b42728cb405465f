/*
 * Shows one vacancy to a job seeker as a single RecyclerView: the vacancy's blocks are adapter
 * headers, and the similar vacancies, with ad slots mixed in, are the list items below them. bind
 * stores the job, application and stat. onAttachedToWindow finds the views, builds the adapter
 * with its favorite, apply and call callbacks, and adds scroll and pagination listeners; it then
 * either fetches the job by id or builds the headers. refreshHeaders inserts the header providers
 * once and later only rebinds them, and it keeps a second copy of the application buttons in a
 * bottom panel. onPause runs once the job is present: it counts the view, loads the first similar
 * page and replays a saved call-and-apply. Application state comes from the server, from bind and
 * from LocalCache listeners, and all of it is merged in handleApplicationsResponse.
 */
package com.bellalor.android.candidate.ui.view;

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

import maps.wrapper.LatLng;
import com.google.android.material.button.MaterialButton;
import app.resources3.LimitConstants;
import com.bellalor.core.App;
import com.bellalor.android.R;
import com.bellalor.core.data.local.PagedListState;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.JobResponse;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.RecruiterForCandidate;
import com.bellalor.core.data.remote.model.response.ViewCount;
import app.lists.VacancyActions;
import app.lists.VacancyApplier;
import app.adapter.JobListAdapter;
import adapters.BaseListAdapter;
import adapters.HeaderUtils;
import app.callback.FlagCallback;
import app.popup.AdSlotManager;
import app.popup.ChatNavigation;
import app.dialog.flow.CandidateDialogs;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.SimilarVacanciesMapActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.StaticMapView;
import com.bellalor.core.ui.view.VacancyAdditionalConditionalsView;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import events.CandidateEvents;

import java.util.Date;
import java.util.List;

public class VacancyForCandidateScreenView extends CoordinatorLayout implements VacancyForCandidateActivity.VacancyScreen, View.OnClickListener {

    /**
     * Analytics context given by bind. Call flows receive a clone of it, and its source and
     * distanceIncreased values form the source string passed to authorization.
     */
    VacancyStat vacancyStat;
    /**
     * fromNotification and fromPush are both set from the PUSH source. Together with isSwipe they
     * are read only by the log line written when no job id is known. fromFavorites also hides the
     * vacancy-plus badge.
     */
    boolean fromNotification;
    boolean fromFavorites;
    boolean fromPush;
    boolean isSwipe;

    Toolbar toolbar;
    JobFavImageView favoriteImageView;
    RecyclerView recyclerView;
    /**
     * Created on each attach. It holds the header providers first, then the similar jobs and ad
     * slots. Most methods below use it and assume an attach has already happened.
     */
    JobListAdapter similarJobsAdapter;
    /**
     * Assigned when the vacancy info header is created, so it stays null until that header exists.
     * updateViewCounts checks for this.
     */
    TextView viewsCountTextView;
    View scrollUpButton;

    /**
     * isLoadingSimilar stops overlapping page requests. similarPage is the 1-based page to request
     * next; it advances after each successful page and can be replaced by a cached slot's
     * position. hasMoreSimilar turns false after an empty page, once loadedCount reaches the
     * server total, or after a failure that is not retryable.
     */
    boolean isLoadingSimilar;
    int similarPage = 1;
    boolean hasMoreSimilar = true;
    int similarVacanciesCount;
    /**
     * Counts only the jobs that came from server responses. Ad slots and jobs restored from the
     * cache are not counted, so this value is compared against meta.total.
     */
    private int loadedCount;
    /**
     * True while the single job fetch started by runWhenJobLoaded is in flight.
     */
    boolean isLoadingJob;
    /**
     * One-shot flags for view tracking and the job-view event. Both are kept across recreation by
     * VacancyScreenSavedState.
     */
    boolean viewTracked;
    boolean statsSent;
    /**
     * Set by the map header when it is created. On detach it is removed from the activity's result
     * listeners.
     */
    StaticMapView staticMapView;

    /**
     * Signed sum of the scroll dy since the scroll-up button was last shown or hidden.
     * animateScrollUpButton resets it to 0.
     */
    float scrollOffset = 0;
    /**
     * Despite its name, this tracks whether the scroll-up button is shown. Only
     * animateScrollUpButton writes it.
     */
    boolean isBottomPanelVisible = false;
    /**
     * Layout placeholder whose index and layout params are taken by the application buttons panel.
     * refreshBottomPanel removes it from this layout the first time it runs.
     */
    View bottomPanelViewStub;
    BaseListAdapter.PlaceholderViewHolder bottomPanelHolder;

    /**
     * job can be null until runWhenJobLoaded fetches it. jobId is the id given by bind, and
     * application is merged by handleApplicationsResponse.
     */
    JobForCandidate job;
    String jobId;
    ApplicationForCandidate application;
    VacancyApplier applier;

    /**
     * The running show or hide animation of the scroll-up button. It is cancelled before another
     * one starts.
     */
    AnimatorSet scrollAnimator;

    /**
     * Set once the headers are inserted into the current adapter. It is cleared on detach because
     * the next attach builds a new adapter.
     */
    boolean headersAdded;

    /**
     * The latest applications request. It is cancelled before a new one is sent and on detach.
     */
    retrofit2.Call<ApplicationsForCandidateResponse> applicationsCall;

    public VacancyForCandidateScreenView(Context context) {
        super(context);
        inflateLayout();
    }

    public VacancyForCandidateScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Inflates the layout into this view as its parent. The children are looked up only later, in
     * bindViews during attach.
     */
    void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vacancy_for_candidate, this);
    }

    /**
     * vacancyStat must be non-null, because its fromSwiping and fromVacancyScreen are written
     * here. fromVacancyScreen is always set to true: an application sent from this screen opens
     * the relevant vacancies. A page that another page has already been shown before was reached
     * by swiping.
     */
    @Override
    public void bind(JobForCandidate job, String jobId, ApplicationForCandidate application, String applicationId, VacancyStat vacancyStat, VacancyForCandidateActivity.Source source, VacancyApplier screenSettings, boolean isSwipe) {
        this.job = job;
        this.jobId = jobId;
        this.application = application;
        this.vacancyStat = vacancyStat;
        this.applier = screenSettings;
        // PUSH sets both fromNotification and fromPush, and FAVORITE_FEED sets fromFavorites. Any
        // other source leaves all three false.
        this.fromNotification = source == VacancyForCandidateActivity.Source.PUSH;
        this.fromFavorites = source == VacancyForCandidateActivity.Source.FAVORITE_FEED;
        this.fromPush = source == VacancyForCandidateActivity.Source.PUSH;
        this.isSwipe = isSwipe;
        this.vacancyStat.fromSwiping = isSwipe;
        this.vacancyStat.fromVacancyScreen = true;
    }

    public BaseActivity getBaseActivity() {
        // The hosting context must be a BaseActivity. Otherwise this cast throws.
        return (BaseActivity) getContext();
    }

    @Override
    public boolean isActive() {
        // The toolbar is found only in bindViews during attach and is never cleared. This reports
        // whether the view has been attached at least once.
        return toolbar != null;
    }

    /**
     * Uses the loaded job's id when a job is present, otherwise the id from bind. It falls back to
     * the application's job id only when that result is null or empty. For example, job null,
     * jobId null and application.job.id "42" gives "42".
     */
    public String getJobId() {
        String id = jobId;
        if (job != null)
            id = job.id;
        if (TextUtils.isEmpty(id) && application != null && application.job != null)
            id = application.job.id;
        return id;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor there is no hosting activity, so the activity, toolbar and adapter
        // setup is skipped.
        if (isInEditMode())
            return;

        // Must run first, because everything below reads toolbar, recyclerView and the other views
        // it finds.
        bindViews();
        setFitsSystemWindows(true);

        // The toolbar becomes the activity's action bar, and its up arrow closes the activity.
        getBaseActivity().setSupportActionBar(toolbar);
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> getBaseActivity().finish());

        // The three callbacks are favorite toggle, apply and call-and-apply. Each one reads the
        // job from the clicked view's tag and builds a fresh VacancyStat. Its 1-based feed
        // position is indexOf in getJobs plus one, or -1 when getJobs is null; for example, the
        // job at index 2 gets position 3.
        similarJobsAdapter = new JobListAdapter(AdSlotManager.getInstance(), "similar",
                view -> {
                    final JobForCandidate job = (JobForCandidate) view.getTag();
                    final VacancyStat vacancyStat = new VacancyStat();
                    vacancyStat.feedPosition = similarJobsAdapter.getJobs() == null ? -1 : similarJobsAdapter.getJobs().indexOf(job) + 1;
                    // The favorite path reports source "job_favorites_similar", while the apply
                    // and call paths report "similar".
                    vacancyStat.source = "job_favorites_similar";
                    vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
                    new VacancyActions().toggleFavorite(getBaseActivity(), job, vacancyStat);
                },
                v -> {
                    final JobForCandidate job = (JobForCandidate) v.getTag();
                    final VacancyStat vacancyStat = new VacancyStat();
                    vacancyStat.feedPosition = similarJobsAdapter.getJobs() == null ? -1 : similarJobsAdapter.getJobs().indexOf(job) + 1;
                    vacancyStat.source = "similar";
                    vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
                    // A signed-in user applies directly; on success the row is updated or removed
                    // and a confirmation is shown. A guest has the job saved with false as the
                    // last flag and is sent to authorization. The call path below passes true
                    // instead.
                    if (UserSession.isLoggedIn()) {
                        applier.applyVacancy(getBaseActivity(), job, vacancyStat, v1 -> {
                            similarJobsAdapter.updateOrRemove(job, false);
                            getBaseActivity().showMessage(getBaseActivity().getString(R.string.you_have_responded_to_vacancy));
                        }, null);
                    } else {
                        UserSession.saveVacancyForApplying(job, vacancyStat, false);
                        App.getInstance().getNavigator().openAuthorization(getBaseActivity(), VacancyActionContext.BEFORE_APPLICATION, false, false, null, "similar");
                    }
                },
                v -> {
                    final JobForCandidate job = (JobForCandidate) v.getTag();
                        final VacancyStat vacancyStat = new VacancyStat();
                        vacancyStat.feedPosition = similarJobsAdapter.getJobs() == null ? -1 : similarJobsAdapter.getJobs().indexOf(job) + 1;
                        vacancyStat.source = "similar";
                        vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
                    // A guest is sent to sign in with the job kept for after it.
                    if (!UserSession.isLoggedIn()) {
                        UserSession.saveVacancyForApplying(job, vacancyStat, true);
                        App.getInstance().getNavigator().openAuthorization(getBaseActivity(), VacancyActionContext.BEFORE_APPLICATION, false, false, null, "similar");
                        return;
                    }
                        // The callback gets the created application, or null. On null the list and
                        // dialogs stay untouched.
                        applier.callAndApplyAlways(getBaseActivity(), job, application -> {
                            if (application != null) {
                                similarJobsAdapter.updateOrRemove(job, false);
                                CandidateDialogs.showJobInfoDialog(getBaseActivity(), job, false);
                            }
                        }, vacancyStat);
                });
        similarJobsAdapter.setEmptyText(App.getInstance().getString(R.string.search_vacancies_not_found));

        // The scroll listener below casts the layout manager to LinearLayoutManager, so any
        // replacement manager must stay one.
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(similarJobsAdapter);
        // Only JobForCandidate items open a page; headers and ad slots are ignored. The first
        // click stores a JobSlot keyed by this screen's job id, holding the current page, the
        // adapter's job list and the clicked job. loadSimilarVacancies later restores pages from
        // that slot, and onResume scrolls by it.
        similarJobsAdapter.setItemClickListener((clicked, data) -> {
            if (!(data instanceof JobForCandidate)) return;
            JobForCandidate job = (JobForCandidate) data;
            final String parentVacancyId = getJobId();
            final LocalCache.JobSlot cachedSearch = LocalCache.jobSlotsByKey.get(parentVacancyId);
            final List<JobForCandidate> jobs = similarJobsAdapter.getJobs();
            // An existing slot is kept unchanged, so a second click does not reset the stored page
            // or list.
            if (cachedSearch == null) {
                LocalCache.JobSlot search = new LocalCache.JobSlot();
                search.position = similarPage;
                search.jobs = jobs;
                search.currentJob = job;
                LocalCache.jobSlotsByKey.put(parentVacancyId, search);
            }

            VacancyStat vacancyStat = new VacancyStat();
            // Same 1-based numbering as in the adapter callbacks. Here jobs is used without a null
            // guard, as it is just above.
            vacancyStat.feedPosition = jobs.indexOf(job) + 1;
            vacancyStat.source = "similar";
            vacancyStat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));

            // Only the id travels in the intent. The job itself is handed over through the
            // screen's job cache under the same id.
            VacancyForCandidateActivity.start(getContext(), job.id, job, null, null, parentVacancyId, false, vacancyStat, VacancyForCandidateActivity.Source.FEED);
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
                if (layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION)
                    return;

                // The threshold is four physical screen heights in pixels. With a 2000 px display,
                // 8000 px of net downward scroll shows the button. Scrolling up 8000 px while it
                // is shown hides it. Because dy is summed with its sign, down and up movements
                // cancel out.
                final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                final int limitOffset = screenHeight * 4; // 4 screens height
                scrollOffset += dy;
                // Runs on every scroll event, so the bottom panel follows the first similar job
                // row as it moves.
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

        // Both callbacks call loadSimilarVacancies, which returns at once while a page is loading
        // or when no pages remain.
        RecyclerViewPaginator.attachPagination(recyclerView, similarJobsAdapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadSimilarVacancies();
            }

            @Override
            public void setLoading(boolean isLastPage) {
                loadSimilarVacancies();
            }
        });

        // A screen opened from an application takes the application's job when no job was given.
        if (application != null && job == null)
            job = application.job;
        // With an id this fetches the job when it is missing; the fetch's success path builds the
        // headers and runs onPause. When a job is already present, this call does nothing, so the
        // headers wait for the next refreshHeaders call.
        if (jobId != null)
            runWhenJobLoaded(null);
        else
            refreshHeaders();

        // Registered on every attach and removed on every detach, so the listener is added only
        // once at a time.
        LocalCache.candidateApplicationListeners.add(applicationUpdateListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.favorite_imageView) {
            // Favorite taps made before the job arrives start a fetch. A tap made while that fetch
            // is in flight is dropped.
            runWhenJobLoaded(() -> new VacancyActions().toggleFavorite(getBaseActivity(), job, vacancyStat));
        } else if (v.getId() == R.id.scroll_up_button) {
            // Scrolls to the top and hides the button at once, which also resets the scroll
            // offset.
            recyclerView.smoothScrollToPosition(0);
            animateScrollUpButton(false, false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the next attach insert the headers into the new adapter it creates.
        headersAdded = false;
        // Pairs with the activityResultListeners.add in mapHeaderFactory.
        if (staticMapView != null)
            getBaseActivity().activityResultListeners.remove(staticMapView);
        LocalCache.candidateApplicationListeners.remove(applicationUpdateListener);
        // Scroll and pagination listeners are added again on the next attach.
        if (recyclerView != null) recyclerView.clearOnScrollListeners();
        // Cancels the pending applications request so that its answer is not handled for this
        // detached view.
        if (applicationsCall != null) applicationsCall.cancel();
        // Without animation: this cancels any running animator, makes the button invisible and
        // resets scrollOffset and the shown flag.
        animateScrollUpButton(false, false);
    }

    @Override
    public void onResume() {
        // Rebinds or builds the headers, then runs the current application through the merge path
        // again. With no application this only triggers another refreshHeaders.
        refreshHeaders();
        applyApplication(application);

        if (recyclerView != null) {
            // Posted so that it runs after the pending layout pass. It scrolls to the cached
            // slot's nextJob index. An index of 0, or -1 when the job is not in the list, leaves
            // the scroll as it is.
            recyclerView.post(() -> {
                final String parentVacancyId = getJobId();
                final LocalCache.JobSlot cachedSearch = LocalCache.jobSlotsByKey.get(parentVacancyId);
                if (cachedSearch != null) {
                    final int jobPosition = cachedSearch.jobs.indexOf(cachedSearch.nextJob);
                    if (jobPosition > 0) {
                        recyclerView.getLayoutManager().scrollToPosition(jobPosition);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the two one-shot flags are saved, so a restored view neither tracks the view nor
        // logs the job-view event a second time.
        Parcelable p = super.onSaveInstanceState();
        VacancyScreenSavedState ss = new VacancyScreenSavedState(p);
        ss.viewTracked = viewTracked;
        ss.statsSent = statsSent;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State of another type, such as a plain BaseSavedState, is handed to the superclass
        // unchanged.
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
     * The page has become the shown one. View tracking, the view-count request, marking as viewed
     * and the first similar page all happen once per screen and only after the job is loaded.
     * viewTracked survives recreation through saved state.
     */
    @Override
    public void onPause() {
        final String id = getJobId();
        // Needs both the flag and a loaded job. When the job is still missing, the fetch in
        // runWhenJobLoaded calls this method again after storing the job.
        if (!viewTracked && job != null) {
            Logger2.logToCrashlytics("onViewVacancy", id);
            viewTracked = true;

            refresh();

            // The answer updates the job's counters and the views text through onViewCountLoaded.
            getBaseActivity().executeSilently(ApiServiceProvider.getService().countJobView(id), this::onViewCountLoaded);
            LocalCache.addViewedVacancyId(id);

            loadSimilarVacancies();
            // A job saved under this settings key as JSON is replayed only when the user is signed
            // in, its id matches this page, and it has neither an application nor a status.
            final String jobString = App.getSettings().getString("VACANCY_FOR_APPLYING_BEFORE_CALL");
            final JobForCandidate jobForResponse = JsonUtils.parseObject(jobString, JobForCandidate.class);
            if (UserSession.isLoggedIn() && jobForResponse != null && id.equals(jobForResponse.id) && !jobForResponse.hasApplicationOrStatus()) {
                // Replaces the screen's job with the saved copy and rebuilds the headers before
                // applying.
                setJob(jobForResponse);
                // When an application is created, it is merged and a dialog offers to call. Both
                // answers open the job info dialog, and "yes" also dials the contact phone.
                applier.callAndApplyVacancy(getBaseActivity(), job, false, application -> {
                    if (application == null)
                        return;
                    applyApplication(application);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                    builder.setMessage(String.format(App.getInstance().getString(R.string.dialog_call_to_vacancy), job.getTitle()));
                    builder.setNegativeButton(R.string.no, (dialog, which) -> CandidateDialogs.showJobInfoDialog(getBaseActivity(), job, true));
                    builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                        CandidateDialogs.showJobInfoDialog(getBaseActivity(), job, true);
                        getBaseActivity().callPhone(job.getContactPhone());
                    });
                    builder.create().show();
                }, vacancyStat != null ? vacancyStat.clone() : null);
            }
        }

        // send only if vacancy is loaded and stat is not sent
        if (!statsSent)
            Logger2.runSafely(() -> {
                if (application == null && job != null) {
                    CandidateEvents.logJobView(vacancyStat, job);
                    statsSent = true;
                }
            });
    }

    public void refresh() {
        // Needs a signed-in user and a loaded job; otherwise nothing is requested or merged.
        if (!UserSession.isLoggedIn())
            return;
        if (job == null)
            return;

        // Cancels the previous request first, so that only the latest request is still pending.
        if (applicationsCall != null) applicationsCall.cancel();
        applicationsCall = ApiServiceProvider.getService().getApplicationsForCandidate(null, getJobId(), 1, 1);
        getBaseActivity().executeCallWithFlags(applicationsCall, new VacancyScreenCallback(this), false, true, null);

        // Merges the already known application at once, so the headers show the local state before
        // the server answers.
        applyApplication(application);
    }


    /**
     * Static entry point for a callback that holds this view. The body must be an
     * ApplicationsForCandidateResponse, or the cast throws.
     */
    public static void dispatchApplicationsLoaded(VacancyForCandidateScreenView view, RequestRunner.Response2 response) {
        view.handleApplicationsResponse((ApplicationsForCandidateResponse) response.body);
    }

    /**
     * An empty body is ignored. The counters are copied into the job and announced through
     * LocalCache; the text is updated even when no job is loaded.
     */
    public void onViewCountLoaded(RequestRunner.Response2<ViewCount> response) {
        if (response.body == null)
            return;
        if (job != null) {
            this.job.todayViewsCount = response.body.todayViewsCount;
            this.job.viewsCount = response.body.viewsCount;
            LocalCache.notifyJobForCandidate(job);
        }
        updateViewCounts(response.body.viewsCount, response.body.todayViewsCount);
    }

    /**
     * Returns without loading when there is no id, a page is already loading, or no pages remain.
     */
    private void loadSimilarVacancies() {
        final String id = getJobId();
        if (TextUtils.isEmpty(id))
            return;
        if (isLoadingSimilar || !hasMoreSimilar) return;
        isLoadingSimilar = true;
        similarJobsAdapter.setCanShowProgressBar(true);

        // A filter location is required for the request. Without one, only the loading state is
        // shown.
        final LatLng location = LocalCache.getFilterLocation();
        if (location != null) {
            // A cached slot for this vacancy restores the stored page and appends cached jobs that
            // are not yet in the adapter, which skips duplicates when this runs again.
            final LocalCache.JobSlot cachedSearch = LocalCache.jobSlotsByKey.get(id);
            if (cachedSearch != null) {
                similarPage = cachedSearch.position;
                for (JobForCandidate job1 : cachedSearch.jobs) {
                    if (similarJobsAdapter.getJobs() == null || !similarJobsAdapter.getJobs().contains(job1)) {
                        similarJobsAdapter.appendItem(job1, false);
                    }
                }
            }

            similarJobsAdapter.finishLoading();
            // Requests the current page around the filter location, using the default page size.
            getBaseActivity().executeSilently(ApiServiceProvider.getService().getSimilarJobs(id, location.latitude, location.longitude, similarPage, LimitConstants.defaultLimit), new RequestRunner.ResponseListener<JobsForCandidateResponse>() {
                @Override
                public void onSuccess(RequestRunner.Response2<JobsForCandidateResponse> response) {
                    similarJobsAdapter.removeLoading();
                    isLoadingSimilar = false;

                    List<JobForCandidate> jobs = response.body.jobs;
                    if (jobs != null) {
                        // The item count before appending marks where the inserted range starts.
                        // The range then covers the jobs and any ad slots added below.
                        final int lastCount = similarJobsAdapter.getItemCount();
                        loadedCount += jobs.size();
                        for (JobForCandidate job : jobs) {
                            similarJobsAdapter.appendItem(job, false);
                        }

                        insertAdSlots();

                        // For example, with a total of 45 and pages of 20, loadedCount goes 20, 40
                        // and then 45. The third check is 45 > 45, which is false, so paging
                        // stops.
                        hasMoreSimilar = !jobs.isEmpty() && response.body.meta.total > loadedCount;
                        similarJobsAdapter.notifyItemRangeInserted(lastCount, similarJobsAdapter.getItemCount() - lastCount);

                        // Logging happens only for page 2 and later. After page 2 arrives,
                        // similarPage becomes 3 and page 2 is reported.
                        similarPage++;
                        if (similarPage > 2)
                            CandidateEvents.logFeedLoadMore("similar", similarPage - 1, jobs.size(), null, null);

                        // Keeps the cached slot in step with the adapter: the next page number and
                        // the newly loaded jobs, so a returning screen resumes from here.
                        final LocalCache.JobSlot cachedSearch = LocalCache.jobSlotsByKey.get(id);
                        if (cachedSearch != null) {
                            cachedSearch.position++; // переводим на следующую страницу
                            cachedSearch.jobs.addAll(jobs);
                        }
                        // If the adapter still has no jobs after appending, the loading state is
                        // shown again.
                        if (similarJobsAdapter.getJobs().size() == 0) {
                            similarJobsAdapter.showLoading();
                        }
                    }
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult error, retrofit2.Call<JobsForCandidateResponse> call) {
                    // Clears the loading flag. Further pages stay allowed only when the error is
                    // retryable, and a retry view is shown with the error type.
                    isLoadingSimilar = false;
                    hasMoreSimilar = error.retryable;
                    similarJobsAdapter.showRetry(error.errorType);
                }
            });
        } else {
            similarJobsAdapter.showLoading();
        }
    }

    /**
     * Ads are placed only when getJobs holds more than 5 entries. This runs before similarPage
     * advances, so similarPage 1 means the first page has just arrived.
     */
    private void insertAdSlots() {
        if (similarJobsAdapter.getJobs().size() <= 5)
            return;

        final AdSlotManager dataStore = AdSlotManager.getInstance();
        if (similarPage == 1) {
            // The first page gets one ad, 5 places from the end. With 20 entries it goes at index
            // 15. A null record means no ad is inserted.
            final PagedListState adSlotData = dataStore.createRecord(0);
            if (adSlotData != null) {
                int positionTo = similarJobsAdapter.getJobs().size() - 5;
                resolveOffset(0, 0);
                if (positionTo < 0 || positionTo >= similarJobsAdapter.getJobs().size()) {
                    positionTo = similarJobsAdapter.getJobs().size() - 1;
                }
                similarJobsAdapter.insertItem(positionTo, adSlotData, false);
            }
        } else {
            final PagedListState adSlotData = dataStore.createRecord(0);
            if (adSlotData != null) {
                // Later pages get two ads, 9 and 4 places from the end. When a position falls
                // outside the list, the ad goes at the last index; for example, 7 entries give -2,
                // which becomes 6.
                int positionTo = similarJobsAdapter.getJobs().size() - 9;
                resolveOffset(0, 0);
                if (positionTo < 0 || positionTo >= similarJobsAdapter.getJobs().size()) {
                    positionTo = similarJobsAdapter.getJobs().size() - 1;
                }
                similarJobsAdapter.insertItem(positionTo, adSlotData, false);
            }

            final PagedListState adSlotData2 = dataStore.createRecord(0);
            if (adSlotData2 != null) {
                // This position is computed after the first ad has been inserted, from the size
                // getJobs reports at that point.
                int positionTo = similarJobsAdapter.getJobs().size() - 4;
                resolveOffset(0, 0);
                if (positionTo < 0 || positionTo >= similarJobsAdapter.getJobs().size()) {
                    positionTo = similarJobsAdapter.getJobs().size() - 1;
                }
                similarJobsAdapter.insertItem(positionTo, adSlotData2, false);
            }
        }
    }

    private int resolveOffset(int offset, int positionTo) {
        return positionTo;
    }

    private void updateViewCounts(int viewCount, int todayViewCount) {
        if (viewsCountTextView != null) {
            // Joins the plural "views" text for the total and the "today" text for today's count
            // with a comma.
            viewsCountTextView.setText(String.format("%s, %s",
                    getResources().getQuantityString(R.plurals.views_count_plurals, viewCount, viewCount),
                    String.format(getContext().getString(R.string.today_views_count), todayViewCount)));
        }
    }

    private void trackVacancyOpen() {
        // Uses the stat's source when it has one, otherwise "vacancy".
        openSearchScreen(vacancyStat != null && !TextUtils.isEmpty(vacancyStat.source) ? vacancyStat.source : "vacancy");
    }

    private void openSearchScreen(String source) {
        // Reads vacancyStat.distanceIncreased directly, so vacancyStat must not be null here. The
        // "_radius_increment" suffix is added when the stat marks an increased distance.
        App.getInstance().getNavigator().openAuthorization(getBaseActivity(), VacancyActionContext.BEFORE_APPLICATION, false, false, null, source + (vacancyStat.distanceIncreased ? "_radius_increment" : ""));
    }

    private void animateScrollUpButton(boolean show, boolean animate) {
        if (scrollUpButton == null)
            return;

        // cancel() also delivers onAnimationEnd, so a hide cut short here still sets INVISIBLE
        // before a show makes the button VISIBLE again.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }

        if (show) {
            scrollOffset = 0;
            if (animate) {
                // A button at rest is first pushed 60 dp down so it slides up. A button left
                // mid-way by a cancelled hide slides up from where it stopped.
                if (scrollUpButton.getTranslationY() == 0)
                    scrollUpButton.setTranslationY(ViewUtils.dpToPx(60));
                scrollUpButton.setVisibility(VISIBLE);
                scrollAnimator = new AnimatorSet();
                // Both directions animate translationY over 200 ms, between 0 and 60 dp.
                scrollAnimator.playTogether(ObjectAnimator.ofFloat(scrollUpButton, View.TRANSLATION_Y, 0));
                scrollAnimator.setDuration(200);
                scrollAnimator.start();
            } else {
                scrollUpButton.setVisibility(VISIBLE);
            }
            isBottomPanelVisible = true;
        } else {
            if (animate) {
                scrollAnimator = new AnimatorSet();
                scrollAnimator.playTogether(ObjectAnimator.ofFloat(scrollUpButton, View.TRANSLATION_Y, ViewUtils.dpToPx(60)));
                scrollAnimator.setDuration(200);
                // The button becomes invisible only after it has slid out. Until then it stays
                // visible while it moves.
                scrollAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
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

    /**
     * Finds the first on-screen child whose adapter item is a similar job. The bottom panel's
     * visibility changes only when such a row is visible, and bottomPanelHolder must already exist
     * in that case.
     */
    private void updateBottomPanelVisibility() {
        View visibleView = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(i);
            final RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
            if (similarJobsAdapter.getItem(holder.getAdapterPosition()) instanceof JobForCandidate) {
                visibleView = holder.itemView;
                break;
            }
        }
        if (visibleView != null) {
            // The condition reduces to top <= H - 2h, where H is this view's height and h is the
            // row's height. With H 2000 and h 300 the panel hides once the row's top reaches 1400
            // px or above.
            boolean needsHide = visibleView.getTop() <= -(visibleView.getHeight() - getHeight()) - visibleView.getHeight();
            bottomPanelHolder.itemView.setVisibility(needsHide ? GONE : VISIBLE);
        }
    }

    /**
     * Announces the new job through LocalCache and then rebuilds or rebinds the headers.
     */
    private void setJob(JobForCandidate job) {
        this.job = job;
        LocalCache.notifyJobForCandidate(job);
        refreshHeaders();
    }

    /**
     * Wraps one application in a response so that local and server applications go through the
     * same merge path.
     */
    private void applyApplication(ApplicationForCandidate application) {
        ApplicationsForCandidateResponse response = new ApplicationsForCandidateResponse();
        response.application = application;
        handleApplicationsResponse(response);
    }

    private void handleApplicationsResponse(ApplicationsForCandidateResponse response) {
        // When the server list is not empty, the held application is replaced by the entry with
        // the same applicationId. When nothing is held, the first entry is taken. A held
        // application whose id is missing from the list is kept.
        if (response.applications != null && !response.applications.isEmpty()) {
            for (ApplicationForCandidate apl2 : response.applications) {
                if (application != null && application.applicationId.equals(apl2.applicationId)) {
                    application = apl2;
                    break;
                }
            }
            if (application == null)
                application = response.applications.get(0);
        }
        // A single application is used only when none is held yet. Otherwise the job is replaced
        // by the held application's job, so its data wins.
        if (application == null && response.application != null) {
            application = response.application;
        } else if (application != null) {
            job = application.job;
        }
        refreshHeaders();
        // application.job must be non-null here. The application is marked as not new, linked back
        // from its job and announced.
        if (application != null) {
            application.candidateNew = false;
            application.job.application = application;
            LocalCache.notifyApplicationForCandidate(application);
            ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel("NOTIFICATION_TAG_VACANCY", TextHelper.javaHashCode(TextHelper.emptyIfNull(getJobId())));
        }
    }

    /**
     * Used both as a sticky list header and, through refreshBottomPanel, as the bottom panel. Each
     * createPlaceholder call builds its own view, and both copies read the screen's current job
     * and application when they are bound.
     */
    BaseListAdapter.HeaderProvider applicationButtonsFactory = new BaseListAdapter.HeaderProvider() {
        @NonNull
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.header_application_btns);
            final TextView statusTextView = view.findViewById(R.id.application_status_textView);
            final MaterialButton callButton = view.findViewById(R.id.call_button);
            final MaterialButton respondButton = view.findViewById(R.id.respond_button);
            final MaterialButton chatButton = view.findViewById(R.id.chat_button);
            final MaterialButton callFromApplicationButton = view.findViewById(R.id.call_from_application_button);
            // One debounced listener serves both call buttons. It waits for the job, then calls
            // and applies. A returned application is merged and followed by the job info dialog.
            final View.OnClickListener callClickListener = new DebouncedClickListener(v -> runWhenJobLoaded(() -> {
                applier.callAndApplyAlways(getBaseActivity(), job, application -> {
                    if (application != null) {
                        applyApplication(application);
                        CandidateDialogs.showJobInfoDialog(getBaseActivity(), job, true);
                    }
                }, vacancyStat != null ? vacancyStat.clone() : null);
            }));
            callButton.setOnClickListener(callClickListener);
            callFromApplicationButton.setOnClickListener(callClickListener);
            // A signed-in user responds directly. A guest has the job saved, flagged with whether
            // it already has an application or status, and is sent to authorization.
            respondButton.setOnClickListener(new DebouncedClickListener(v -> runWhenJobLoaded(() -> {
                if (UserSession.isLoggedIn())
                    respondToVacancy();
                else {
                    UserSession.saveVacancyForApplying(job, vacancyStat, job.hasApplicationOrStatus());
                    trackVacancyOpen();
                }
            })));
            // Not routed through runWhenJobLoaded, so job is read directly. The chat button is
            // made visible only in bindApplication.
            chatButton.setOnClickListener(new DebouncedClickListener(v -> ChatNavigation.openChat(getBaseActivity(), job.recruiter)));

            return new BaseListAdapter.PlaceholderViewHolder(view) {
                @Override
                public void bind(Object j, int pos) {
                    super.bind(j, pos);
                    // With an application or status, the application's job is bound when one is
                    // held, so that its status is the one shown.
                    if (job.hasApplicationOrStatus()) {
                        JobForCandidate j2 = application != null ? application.job : job;
                        bindApplication(j2);
                    } else { // отклик отсутствует - показываем кнопку "откликнуться"
                        bindNoApplication(job);
                    }
                }

                private void bindNoApplication(JobForCandidate job) {
                    chatButton.setVisibility(GONE);
                    callFromApplicationButton.setVisibility(GONE);
                    statusTextView.setVisibility(GONE);
                    // A closed job shows the respond button as a disabled, dimmed "closed" label
                    // and hides the call button.
                    if (job.isClosed()) {
                        respondButton.setVisibility(VISIBLE);
                        respondButton.setText(R.string.vacancy_is_closed);
                        respondButton.setClickable(false);
                        respondButton.setAlpha(0.8f);
                        callButton.setVisibility(GONE);
                    } else {
                        if (!UserSession.isLoggedIn()) {
                            // A guest whose job already has an application or status always sees
                            // the call button. Other users see it only when canRespond holds.
                            if (job.hasApplicationOrStatus()) // если не авторизован и job.responded - кнопка "позвонить" всегда видно
                                callButton.setVisibility(VISIBLE);
                            else
                                callButton.setVisibility(canRespond() ? VISIBLE : GONE);
                        } else {
                            if (!UserSession.isLoggedIn() && job.hasApplicationOrStatus()) {
                                callButton.setVisibility(GONE);
                            } else {
                                callButton.setVisibility(canRespond() ? VISIBLE : GONE);
                            }
                        }
                        // Respond is offered only when the job has neither an application nor a
                        // status.
                        respondButton.setVisibility(job.hasApplicationOrStatus() ? GONE : VISIBLE);
                    }
                }

                private void bindApplication(JobForCandidate job) {
                    respondButton.setVisibility(GONE);
                    callButton.setVisibility(GONE);
                    // The application's status takes precedence over the job's own status.
                    final String status = job.application != null ? job.application.status : job.status;
                    statusTextView.setVisibility(VISIBLE);
                    // The status group gives a drawable resource, which is shown at 32 dp to the
                    // left of the status text.
                    final Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), ApplicationForCandidate.getStatusGroup(status));
                    if (drawable != null) {
                        drawable.setBounds(0, 0, ViewUtils.dpToPx(32), ViewUtils.dpToPx(32));
                        statusTextView.setCompoundDrawables(drawable, null, null, null);
                    }
                    statusTextView.setText(ApplicationForCandidate.getStatusText(status, false));
                    // An open job shows chat when isClosedStatus holds, and call when the job can
                    // be contacted or isOpenStatus holds. A closed job hides both buttons.
                    if (!job.isClosed()) {
                        chatButton.setVisibility(ApplicationForCandidate.isClosedStatus(job, status) ? VISIBLE : GONE);
                        callFromApplicationButton.setVisibility(job.canContact() || ApplicationForCandidate.isOpenStatus(job, status) ? VISIBLE : GONE);
                    } else {
                        chatButton.setVisibility(GONE);
                        callFromApplicationButton.setVisibility(GONE);
                    }
                }
            };
        }

        @Override
        public boolean isStickyHeader() {
            return true;
        }
    };


    private BaseListAdapter.HeaderProvider mapHeaderFactory = new BaseListAdapter.HeaderProvider() {
        @NonNull
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(@NonNull ViewGroup parent) {
            // Kept in a field and registered with the activity's lifecycle listeners. It is removed
            // from them on detach.
            staticMapView = ViewUtils.inflate(parent, R.layout.header_vacancy_map);
            final TextView distanceTextView = staticMapView.findViewById(R.id.map_distance_beside_textView);
            // Registers the map view with the activity's result listeners. It is removed from them
            // in onDetachedFromWindow.
            getBaseActivity().activityResultListeners.add(staticMapView);
            return new BaseListAdapter.PlaceholderViewHolder(staticMapView) {
                @Override
                public void bind(Object o, int pos) {
                    super.bind(o, pos);
                    // Each bind repositions the static map to the job's coordinates and replaces
                    // the tap listener.
                    staticMapView.setLocation(job.lat, job.lon, false, false);
                    // Opens the vacancies map with true as the flag. The similar-count header
                    // opens it with false.
                    staticMapView.setOnClickListener(v -> {
                        SimilarVacanciesMapActivity.start(getBaseActivity(), job, true);
                        CandidateEvents.logVacanciesMapTap("vacancy");
                    });

                    // distance from user
                    final float distance = GpsLocationTracker.distanceFromDevice(job.lat, job.lon);
                    // The badge is green with a "beside" suffix only when the distance is within
                    // the near distance.
                    final boolean isSeriesOpen = distance >= 0 && distance <= LocalCache.getNearDistanceKm();
                    // A distance that truncates to -1 hides the badge. The green "beside" form
                    // also requires the distance to be at least 0.
                    if ((int) distance != -1) {
                        final Drawable markerIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_map_marker_regular_64);
                        if (markerIcon != null) {
                            markerIcon.setBounds(0, 0, ViewUtils.dpToPx(48), ViewUtils.dpToPx(48));
                        }
                        distanceTextView.setCompoundDrawables(null, markerIcon, null, null);
                        distanceTextView.setCompoundDrawablePadding(ViewUtils.dpToPx(8));

                        SpanTextBuilder ssb = SpanTextBuilder.create();
                        // For example, a near job gets the uppercased formatted distance, then " •
                        // ", then the lowercased "beside" text.
                        final String distanceStr = TextHelper.formatCount(distance).toUpperCase() + (isSeriesOpen ? " \u2022 " + App.getInstance().getString(R.string.beside).toLowerCase() : "");
                        // The badge uses 12 as its text size. Its background is green with white
                        // text when near, and white with black text otherwise.
                        ssb.appendBadge(getContext(), distanceStr, 12, ContextCompat.getColor(getContext(), isSeriesOpen ? R.color.green : R.color.white), ContextCompat.getColor(getContext(), isSeriesOpen ? R.color.white_text : R.color.black_text), ViewUtils.dpToPx(3), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3), ViewUtils.dpToPx(4), ViewUtils.dpToPx(3));
                        distanceTextView.setVisibility(VISIBLE);
                        distanceTextView.setText(ssb.build());
                    } else {
                        distanceTextView.setVisibility(GONE);
                    }
                }
            };
        }

        @Override
        public boolean isStickyHeader() {
            return HeaderUtils.isStickyHeader(this);
        }
    };

    private BaseListAdapter.HeaderProvider urgentBadgeFactory = new BaseListAdapter.HeaderProvider() {
        @NonNull
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.header_vacplus_and_urgent_badge);
            final TextView urgentTextView = view.findViewById(R.id.urgent_vacancy_text_view);
            final TextView plusTextView = view.findViewById(R.id.vacancy_plus_text_view);
            return new BaseListAdapter.PlaceholderViewHolder(view) {
                @Override
                public void bind(Object o, int position) {
                    super.bind(o, position);
                    // Each of the two labels shows separately. refreshHeaders adds this header
                    // only when there is no application and at least one label applies.
                    urgentTextView.setVisibility(job.highlighted ? VISIBLE : GONE);
                    plusTextView.setVisibility(shouldShowVacancyPlus() ? VISIBLE : GONE);
                }
            };
        }

        @Override
        public boolean isStickyHeader() {
            return HeaderUtils.isStickyHeader(this);
        }
    };

    private boolean shouldShowVacancyPlus() {
        // Vacancy-plus shows it only outside favorites.
        return !fromFavorites && job.elevationPlus;
    }

    private BaseListAdapter.HeaderProvider vacancySimpleFactory = new BaseListAdapter.HeaderProvider() {
        @NonNull
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.view_vacancy_simple);
            final TextView titleTextView = view.findViewById(R.id.title_textView);
            final TextView salaryTextView = view.findViewById(R.id.salary_textView);
            final TextView descriptionTextView = view.findViewById(R.id.description_textView);
            final VacancyAdditionalConditionalsView additionalConditionalsView = view.findViewById(R.id.vacancy_additional_conditionals_view);
            final MetroView metroView =  view.findViewById(R.id.metro_view);
            final TextView locationAddressTextView = view.findViewById(R.id.location_address_text_view);
            final TextView jobPubTimeTextView = view.findViewById(R.id.job_pub_ago_time_textView);
            // Kept in a field so that onViewCountLoaded can update the views text after the header
            // exists.
            viewsCountTextView = view.findViewById(R.id.all_views_count_textView);
            return new BaseListAdapter.PlaceholderViewHolder(view) {
                @Override
                public void bind(Object o, int position) {
                    super.bind(o, position);
                    final String title = job.getTitle();
                    titleTextView.setText(title);
                    descriptionTextView.setText(job.description);
                    salaryTextView.setText(job.getSalaryText());
                    // The salary text is black when the job has a salary, and a cyan shade when it
                    // does not.
                    salaryTextView.setTextColor(ContextCompat.getColor(getContext(), job.hasSalary() ? R.color.black_text : R.color.cyan_text3));
                    additionalConditionalsView.bindConditions(new VacancyAdditionalConditionalsView.Conditions(job.noExperience, job.watch, job.parttime, job.availableForMinors, job.sideJob, job.remote, job.disabilities), true);
                    // Shows the counters stored on the job. onViewCountLoaded later overwrites
                    // them with fresh numbers.
                    updateViewCounts(job.viewsCount, job.todayViewsCount);
                    metroView.bindMetros(job, 3, true);
                    // The address row is hidden when the job has no address.
                    locationAddressTextView.setVisibility(TextUtils.isEmpty(job.address) ? GONE : VISIBLE);
                    locationAddressTextView.setText(job.address);
                    // Shows how long ago the job was refreshed, or created when it was never
                    // refreshed.
                    jobPubTimeTextView.setText(DateTimeUtils.formatRecentTime(job.getRefreshedOrCreatedAt()));
                }
            };
        }

        @Override
        public boolean isStickyHeader() {
            return HeaderUtils.isStickyHeader(this);
        }
    };


    private BaseListAdapter.HeaderProvider similarCountFactory = new BaseListAdapter.HeaderProvider() {

        @NonNull
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(@NonNull ViewGroup parent) {
            final TextView countTextView = ViewUtils.inflate(parent, R.layout.header_similar_vacancies_count);
            return new BaseListAdapter.PlaceholderViewHolder(countTextView) {
                @Override
                public void bind(Object o, int pos) {
                    super.bind(o, pos);
                    // View.setForeground on views other than FrameLayout exists only from API 23,
                    // so older devices get no ripple.
                    if (Build.VERSION.SDK_INT >= 23)
                        countTextView.setForeground(ContextCompat.getDrawable(getContext(), DrawableUtils.getSelectableItemResId(getContext())));
                    countTextView.setOnClickListener(v -> {
                        // The count header opens the vacancies map once the job is loaded.
                        runWhenJobLoaded(() -> SimilarVacanciesMapActivity.start(getBaseActivity(), job, false));
                    });
                }
            };
        }

        @Override
        public boolean isStickyHeader() {
            return HeaderUtils.isStickyHeader(this);
        }
    };

    private BaseListAdapter.HeaderProvider favShareFactory = new BaseListAdapter.HeaderProvider() {
        @NonNull
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.header_fav_and_share_btns);
            final TextView shareTextView = view.findViewById(R.id.share_candidate_button);
            final JobFavTextView favTextView = view.findViewById(R.id.fav_button);
            favTextView.setIconSize(R.drawable.favorite_outlined, R.drawable.favorite_filled);
            favTextView.setOnClickListener(v -> {
                runWhenJobLoaded(() -> {
                    // Rebinds the icon with the job before the toggle. Both actions wait for the
                    // job to load.
                    favTextView.setCandidate(job, false);
                    new VacancyActions().toggleFavorite(getBaseActivity(), job, vacancyStat);
                });
            });
            shareTextView.setOnClickListener(v -> {
                // Sharing also waits for the job and passes the screen's stat.
                runWhenJobLoaded(() -> VacancyForCandidateActivity.shareJob(getBaseActivity(), job, vacancyStat));
            });
            if (Build.VERSION.SDK_INT >= 23) {
                favTextView.setForeground(ContextCompat.getDrawable(getContext(), DrawableUtils.getSelectableItemResId(getContext())));
                shareTextView.setForeground(ContextCompat.getDrawable(getContext(), DrawableUtils.getSelectableItemResId(getContext())));
            }
            return new BaseListAdapter.PlaceholderViewHolder(view) {
                @Override
                public void bind(Object o, int position) {
                    super.bind(o, position);
                    favTextView.setCandidate(job, false);
                }
            };
        }

        @Override
        public boolean isStickyHeader() {
            return HeaderUtils.isStickyHeader(this);
        }
    };


    private BaseListAdapter.HeaderProvider companyInfoFactory = new BaseListAdapter.HeaderProvider() {
        @NonNull
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(@NonNull ViewGroup parent) {
            final View view = ViewUtils.inflate(parent, R.layout.header_company_info);

            final MyImageView recruiterImageView = view.findViewById(R.id.recruiter_imageView);
            final TextView recruiterDateTextView = view.findViewById(R.id.recruiter_date_textView);
            final TextView recruiterNameTextView = view.findViewById(R.id.recruiter_name_textView);
            final Button companyProfileButton = view.findViewById(R.id.company_profile_button);
            final NetworkImageViewWithProgress companyImageView = view.findViewById(R.id.company_image_view);
            final TextView companyTextView = view.findViewById(R.id.company_text_view);
            final TextView sinceTextView = view.findViewById(R.id.at_worki_since_textView);
            final TextView activeJobsCountTextView = view.findViewById(R.id.active_jobs_count_textView);

            // Opens a full-size preview only when the job's background has an original image.
            companyImageView.setOnClickListener(v -> runWhenJobLoaded(() -> {
                if (job.getBackground() != null && job.getBackground().original != null)
                    ImageLoader.openImagePreview(companyImageView, new String[] { job.getBackground().original }, 0);
            }));
            // Opens the company screen with the recruiter's company path, name and id, the job id,
            // and "vacancy" as the origin. Without a recruiter it shows a toast.
            companyProfileButton.setOnClickListener(v -> runWhenJobLoaded(() -> {
                if (job.recruiter != null) {
                    getBaseActivity().startActivity(new Intent(App.getInstance(), CompanyInfoActivity.class)
                            .putExtra("EXTRA_COMPANY_PATH", job.recruiter.companyPath)
                            .putExtra("EXTRA_COMPANY_NAME", job.recruiter.companyName)
                            .putExtra("EXTRA_JOB_ID", job.id)
                            .putExtra("EXTRA_RECRUITER_ID", job.recruiter.id)
                            .putExtra("EXTRA_OPEN_FROM", "vacancy"));
                } else {
                    ViewUtils.showToastResId(App.getInstance(), R.string.recruiter_not_found);
                }
            }));

            return new BaseListAdapter.PlaceholderViewHolder(view) {
                @Override
                public void bind (Object o, int pos){
                    super.bind(o, pos);
                    if (!TextUtils.isEmpty(job.companyStartDate)) {
                        sinceTextView.setVisibility(View.VISIBLE);
                        // Parses the company start date to milliseconds and formats it as a full
                        // date for the "since" line.
                        String time = DateTimeUtils.fullDateFormat.get().format(new Date(DateTimeUtils.parseTimeMillis(job.companyStartDate)));
                        sinceTextView.setText(String.format(App.getInstance().getString(R.string.at_worki_since_s), time));
                    } else {
                        sinceTextView.setVisibility(View.GONE);
                    }
                    activeJobsCountTextView.setText(App.getInstance().getResources().getQuantityString(R.plurals.active_jobs_count_plurals, job.activeVacanciesQty, job.activeVacanciesQty));

                    // The company image shows only when the background has a cropped version.
                    // Otherwise it is hidden and given the placeholder.
                    boolean hasPhoto = job.getBackground() != null && !TextUtils.isEmpty(job.getBackground().cropped);
                    final String avatarPhoto = job.recruiter != null && job.recruiter.avatar != null ? job.recruiter.avatar.small : null;
                    ImageLoader.loadAvatar(recruiterImageView, avatarPhoto, false);

                    final RecruiterForCandidate recruiter = job.recruiter;
                    if (recruiter != null) {
                        recruiterNameTextView.setText(UserSession.getRecruiterName(recruiter));
                        // Places the name below the date view only when that view has text. Anchor
                        // 0 clears the BELOW rule in RelativeLayout.
                        int nameBelow = TextUtils.isEmpty(recruiterDateTextView.getText()) ? 0 : R.id.recruiter_date_textView;
                        ((RelativeLayout.LayoutParams) recruiterNameTextView.getLayoutParams()).addRule(RelativeLayout.BELOW, nameBelow);
                    }

                    companyImageView.setVisibility(hasPhoto ? VISIBLE : GONE);
                    // Loads the cropped background with 12 dp rounded corners, with a shadow
                    // drawable when a photo exists.
                    companyImageView.loadRoundedImage(hasPhoto ? job.getBackground().cropped : null, hasPhoto ? R.drawable.bottom_shadow2 : R.drawable.ic_vacancy_placeholder, ViewUtils.dpToPx(12), 0);
                    companyTextView.setText(job.recruiter == null ? null : job.recruiter.companyName);
                }
            };
        }

        @Override
        public boolean isStickyHeader() {
            return HeaderUtils.isStickyHeader(this);
        }
    };

    /**
     * The last header, inserted after company info by refreshHeaders.
     */
    private BaseListAdapter.HeaderProvider similarTitleFactory = VacancyScreenViewFactory.instance;

    /**
     * The title above the similar vacancies.
     */
    public static BaseListAdapter.PlaceholderViewHolder createPlaceholderHolder(ViewGroup parent) {
        return new BaseListAdapter.PlaceholderViewHolder(ViewUtils.inflate(parent, R.layout.header_similar_vacancies));
    }

    /**
     * Runs the action at once when the job is present. Otherwise it starts one fetch, and calls
     * made while that fetch is in flight are dropped together with their runnable. On success the
     * job is stored, application state is refreshed and onPause (the page being shown) runs, in that order, before the
     * runnable. On error the flag is cleared and the runnable is not run.
     */
    public void runWhenJobLoaded(final Runnable runnable) {
        if (job == null) {
            // With no id at all, the intent extras and source flags are logged as an exception and
            // the action is dropped.
            if (getJobId() == null) {
                Logger2.logException(new Exception((getBaseActivity().getIntent() == null ? "" : String.valueOf(getBaseActivity().getIntent().getExtras())) + " " + fromNotification + fromFavorites + fromPush + isSwipe));
                return;
            }
            if (isLoadingJob) {
                return;
            }
            isLoadingJob = true;
            getBaseActivity().executeSilently(ApiServiceProvider.getService().getJob(getJobId()), new RequestRunner.ResponseListener<JobResponse>() {
                @Override
                public void onSuccess(RequestRunner.Response2<JobResponse> response) {
                    isLoadingJob = false;
                    // An empty body only clears the flag. The job stays null and the runnable is
                    // skipped.
                    if (response.body == null) return;
                    setJob(response.body.job);
                    refresh();
                    onPause();

                    if (runnable != null)
                        runnable.run();
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult error, retrofit2.Call<JobResponse> call) {
                    isLoadingJob = false;
                }
            });
        } else if (runnable != null)
            runnable.run();
    }

    private void refreshHeaders() {
        // toolbar must already be found by bindViews, so this method needs an earlier attach. The
        // navigation icon is tinted again on every call.
        DrawableUtils.tintDrawableWithContext(getContext(), toolbar.getNavigationIcon(), R.color.colorAccent);

        if (job != null) {
            final String companyName = job.recruiter == null ? null : job.recruiter.companyName;
            // Sets the title to the company name only when it differs from the current title.
            if (toolbar.getTitle() == null || !toolbar.getTitle().equals(companyName))
                toolbar.setTitle(companyName);
            favoriteImageView.bind(job, false);

            if (!headersAdded) {
                // map header, then: urgent badge (optional), vacancy info, similar count (optional),
                // respond/chat/call buttons, fav & share, company info, similar vacancies title

                similarJobsAdapter.setHeaderProvider(mapHeaderFactory);
                // For example, with no badge and no count header, the positions used go 0 vacancy
                // info, 1 buttons, 2 fav and share, 3 company, and 4 similar title.
                int positionToInsert = 0;
                boolean showVacancyPlus = shouldShowVacancyPlus();
                // Decided once, when the headers are inserted. An application that arrives later
                // does not remove the badge header.
                if (application == null && (job.highlighted || showVacancyPlus)) {
                    similarJobsAdapter.addHeaderAt(urgentBadgeFactory, positionToInsert);
                    positionToInsert++;
                }
                similarJobsAdapter.addHeaderAt(vacancySimpleFactory, positionToInsert);
                positionToInsert++;
                if (similarVacanciesCount > 0) {
                    similarJobsAdapter.addHeaderAt(similarCountFactory, positionToInsert);
                    positionToInsert++;
                }
                similarJobsAdapter.addHeaderAt(applicationButtonsFactory, positionToInsert);
                positionToInsert++;
                similarJobsAdapter.addHeaderAt(favShareFactory, positionToInsert);
                positionToInsert++;
                similarJobsAdapter.addHeaderAt(companyInfoFactory, positionToInsert);
                positionToInsert++;
                similarJobsAdapter.addHeaderAt(similarTitleFactory, positionToInsert);

                headersAdded = true;
            } else {
                // Later calls rebind the header items plus one more with an "update" payload,
                // without inserting anything.
                similarJobsAdapter.notifyItemRangeChanged(0, similarJobsAdapter.getHeaderCount() + 1, "update");
            }
            // Refreshes the bottom panel on every call, then places it against the current scroll
            // position.
            refreshBottomPanel();
            updateBottomPanelVisibility();
        }
    }

    private boolean canRespond() {
        // Call and respond need a job that is both active and contactable.
        return job.isActive() && job.canContact();
    }

    private void refreshBottomPanel() {
        if (bottomPanelViewStub != null) {
            // The first call removes the stub and puts the buttons view at its index with its
            // layout params. On later calls the stub is no longer a child, and the -1 index goes
            // unused because the holder already exists.
            final int indexToInsert = indexOfChild(bottomPanelViewStub);
            if (bottomPanelViewStub.getParent() != null)
                removeViewAt(indexToInsert);
            if (bottomPanelHolder == null) {
                // The RecyclerView is passed only as the parent used for inflating.
                bottomPanelHolder = applicationButtonsFactory.createPlaceholder(recyclerView);
                addView(bottomPanelHolder.itemView, indexToInsert, bottomPanelViewStub.getLayoutParams());
            }
            // Not part of the adapter, so it is bound with no item and NO_POSITION.
            bottomPanelHolder.bind(null, RecyclerView.NO_POSITION);
        }
    }

    private void respondToVacancy() {
        // After applying, merges whatever job.application holds when the callback fires.
        applier.applyVacancy(getBaseActivity(), job, vacancyStat, v -> applyApplication(job.application), null);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        favoriteImageView = (JobFavImageView) findViewById(R.id.favorite_imageView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        scrollUpButton = findViewById(R.id.scroll_up_button);
        bottomPanelViewStub = findViewById(R.id.bottom_navigation_panel_view_stub);
        // The favorite icon and the scroll-up button both route to this view's onClick.
        ViewUtils.setClickListeners(this, favoriteImageView, scrollUpButton);
    }

    /**
     * Takes updated applications only when their job id matches this screen's vacancy, into this
     * screen's own state: the update is not passed on again.
     */
    FlagCallback<ApplicationForCandidate> applicationUpdateListener = (updated, enabled) -> {
        // The check compares by identity, so an equal but distinct application object is still
        // taken and the headers refresh.
        if (updated != null && updated.job != null && getJobId() != null && getJobId().equals(updated.job.id) && updated != application) {
            application = updated;
            job = updated.job;
            refreshHeaders();
        }
    };


    static class VacancyScreenSavedState extends BaseSavedState {
        /**
         * The parcel creator is required so that the framework can rebuild this state from a
         * Parcel.
         */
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
            // Read in the same order writeToParcel writes them, each boolean stored as 1 or 0.
            viewTracked = in.readInt() == 1;
            statsSent = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(viewTracked ? 1 : 0);
            out.writeInt(statsSent ? 1 : 0);
        }
    }

}
