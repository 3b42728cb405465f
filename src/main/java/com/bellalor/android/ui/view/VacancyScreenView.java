/*
 * Shows one vacancy (job) as a full screen: header, description, salary, location, recruiter, view
 * counts, the candidate's application and a horizontal list of similar vacancies, plus the actions
 * on them. The host calls setData before the view is attached; onAttachedToWindow then looks up
 * the child views, fetches the job by id when only an id was given, and binds everything through
 * bindVacancy. Network replies, activity results and clicks all change the shared fields job,
 * application and isOwnVacancy and then rebind. Several static AppCache fields (job feeds,
 * favorites, applications, vacancyForApplying) are read and written here, so other screens see the
 * same state. Only viewCountLoaded is carried through saved instance state.
 */
package com.bellalor.android.ui.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.a_2;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ah;
import android.support.v7.widget.au;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.maps.model.LatLng;
import com.bellalor.android.App;
import com.bellalor.android.AppConstants;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.request.ApplicationRequest;
import com.bellalor.android.data.remote.model.request.CloseJobRequest;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.ApplicationResponse;
import com.bellalor.android.data.remote.model.response.ApplicationsResponse;
import com.bellalor.android.data.remote.model.response.FavoriteJobIdsResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobResponse;
import com.bellalor.android.data.remote.model.response.JobsResponse;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.data.remote.model.response.ViewCount;
import com.bellalor.android.ui.activity.ApplicationActions;
import com.bellalor.android.ui.activity.AddVacancyActivity;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.ChatActivity;
import com.bellalor.android.ui.activity.ComplainActivity;
import com.bellalor.android.ui.activity.CreateOrEditVacancyActivity;
import com.bellalor.android.ui.activity.MapActivity;
import com.bellalor.android.ui.activity.RecruiterActivity;
import com.bellalor.android.ui.activity.RelevantVacanciesActivity;
import com.bellalor.android.ui.activity.VacancyActivity;
import com.bellalor.android.ui.adapter.LoadingListAdapter;
import com.bellalor.android.ui.adapter.SimilarVacancyAdapter;
import com.bellalor.android.ui.widget.BottomSheetDialog;
import com.bellalor.android.ui.widget.HeaderView;
import com.bellalor.android.ui.widget.MyImageView;
import com.bellalor.android.ui.widget.NestedScrollView;
import com.bellalor.android.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.StaticMapView;
import com.bellalor.android.util.ColorUtils;
import com.bellalor.android.util.GpsTracker;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.ScrollPagination;
import com.bellalor.android.util.ShareHelper;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.TimeUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AmplitudeTracker;

import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class VacancyScreenView extends CoordinatorLayout implements View.OnClickListener {
    // Header
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    HeaderView toolbarHeaderView;
    HeaderView floatHeaderView;
    NetworkImageViewWithProgress headerImage;
    ImageView favoriteImageView;
    /**
     * Starts false; the app bar offset listener sets it true when it shows the floating header for
     * a partial scroll and false when it shows the toolbar header at full collapse, so each
     * visibility switch runs once per crossing rather than on every offset event.
     */
    boolean isHeaderCollapsed;
    AppBarLayout appBarLayout;
    // All body
    NestedScrollView scrollView;
    // Attention
    LinearLayout attentionLayout;
    TextView attentionTitleTextView;
    TextView attentionDescTextView;
    // respond
    CardView jobApplicationViewContainer;
    JobApplicationView jobApplicationView;
    Space space;
    // similar
    TextView similarVacanciesTextView;
    RecyclerView similarVacanciesList;
    /**
     * Created with the view rather than on attach, so items already loaded survive a detach and
     * reattach.
     */
    SimilarVacancyAdapter similarAdapter = new SimilarVacancyAdapter();
    /**
     * Next page of similar vacancies to request; starts at 1, is replaced by a cached JobFeed page
     * when one exists, and goes up by one after each page that returns a non-null list.
     */
    int page = 1;
    /**
     * Set false once a page comes back empty or the adapter holds at least meta.total items; an
     * error sets it back to true so a later scroll can retry.
     */
    boolean hasMore = true;
    // Complain
    TextView complainButton;
    // Buttons
    Button respondButton;
    Button callButton;
    Button writeButton;
    // Description
    TextView titleTextView;
    TextView descriptionTextView;
    VacancyAdditionalConditionalsView additionalConditionalsView;
    // Salary
    TextView salaryTextView;
    // Footer
    TextView viewsCountTextView;
    TextView todayViewsCountTextView;
    RelativeLayout recruiterContainer;
    MyImageView recruiterImageView;
    TextView recruiterNameTextView;
    TextView recruiterDateTextView;
    // Map stuff
    TextView timestampTextView;
    TextView distanceTextView;
    TextView locationTextView;
    TextView besideTextView;
    StaticMapView mapView;
    // Share
    View facebookShare;
    View vkShare;
    LinearLayout shareLayout;

    /**
     * May be null until loadJob fetches it when only jobId was given; replaced by edit results, by
     * the job inside a matched application, and by the favorite and close flows.
     */
    Job job;
    String jobId;
    Application application;
    /**
     * Recomputed on every bindVacancy by comparing the signed-in user id with the recruiter id; it
     * switches the respond button to the edit bottom sheet and keeps applications from loading.
     */
    boolean isOwnVacancy;
    /**
     * Holds the last applications call so loadApplications can call c() on it before making a new
     * one.
     */
    retrofit2.b<ApplicationsResponse> applicationsCall;
    boolean isRecruiter;
    /**
     * Guards the view-count request and the job-view analytics event so they are sent once per
     * view; saved and restored through SavedState.
     */
    boolean viewCountLoaded;
    /**
     * Set while a similar-vacancies request is in flight so pagination callbacks and the initial
     * load cannot overlap.
     */
    boolean loadingSimilar;
    /**
     * Stats passed in by setData; bindVacancy, saveVacancyForApplying and applyToVacancy write
     * fromSwipe (and source for pushes) into it before it is logged or stored.
     */
    VacancyStat vacancyStat;
    boolean fromPush;
    boolean fromFeed;
    /**
     * Copied into vacancyStat.fromSwipe each time the stats are logged or saved.
     */
    public boolean fromSearch;

    /**
     * Only inflates the layout; child views are looked up later in findViews, when the view is
     * attached.
     */
    public VacancyScreenView(Context context) {
        super(context);
        inflateLayout();
    }

    public VacancyScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    /**
     * Inflates view_vacancy with this view as the parent, so its children become children of this
     * CoordinatorLayout.
     */
    void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vacancy, this);
    }
    
    /**
     * Only stores the values; it must run before the view is attached, because onAttachedToWindow
     * reads them to choose between fetching and binding.
     */
    public void setData(Job job, String jobId, Application application, VacancyStat vacancyStat, boolean fromPush, boolean fromFeed) {
        this.job = job;
        this.jobId = jobId;
        this.application = application;
        this.vacancyStat = vacancyStat;
        this.fromPush = fromPush;
        this.fromFeed = fromFeed;
    }

    @Override
    public void onAttachedToWindow() {
        // Skipped in the layout editor, where there is no BaseActivity context to cast to.
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        final BaseActivity activity = getBaseActivity();
        // Must run first: the action bar setup needs the toolbar, and bindVacancy returns early
        // while collapsingToolbarLayout is still null.
        findViews();

        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().b(true);
        // The toolbar's navigation icon finishes the host activity.
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        isRecruiter = UserSession.isRecruiter();
        // When the screen was opened from an application, that application's job is used as the
        // vacancy.
        if (application != null && this.job == null) {
            this.job = application.job;
        }

        // With an id, loadJob fetches only when job is still null; if both id and job are set it
        // does nothing here, so the first bind comes from the favorite-ids callback below or from
        // onScreenShown.
        if (this.jobId != null) {
            loadJob(null);
        } else {
            bindVacancy();
        }

        // The job-view event is tracked for candidates only.
        if (!isRecruiter) {
            App.getTrackingManager().trackNamedEvent(App.getInstance().getString(R.string.track_event_Job_view_Candidate));
        }

        // Load similar vacancies
        if (isRecruiter || AppCache.registrationLatLng == null) {
            // Recruiters, and users with no registration location, never see similar vacancies,
            // because the request needs those coordinates.
            similarVacanciesTextView.setVisibility(View.GONE);
            similarVacanciesList.setVisibility(View.GONE);
        } else {
            similarAdapter.setOnItemClickListener(new LoadingListAdapter.OnItemClickListener<Job>() {
                @Override
                public void onItemClick(Job job) {
                    // The feed cache is keyed by this screen's job id and seeded once, from the
                    // first click, with the current page and the adapter's list;
                    // loadSimilarVacancies and onScreenShown read it back for this job.
                    AppCache.JobFeed jobFeed = AppCache.jobFeeds.get(getJobId());
                    if (jobFeed == null) {
                        jobFeed = new AppCache.JobFeed();
                        jobFeed.page = page;
                        jobFeed.jobs = similarAdapter.getItems();
                        jobFeed.firstJob = job;
                        AppCache.jobFeeds.put(getJobId(), jobFeed);
                    }
                    VacancyStat vacancyStat = new VacancyStat();
                    // One-based position in the similar list: the first item gives 1; a job not in
                    // the list gives indexOf -1, so 0.
                    vacancyStat.feedPosition = (similarAdapter.getItems().indexOf(job) + 1);
                    vacancyStat.source = "similar";
                    // Distance from the user in kilometres, rounded to an integer for the stats.
                    vacancyStat.distance = StringUtils.roundToInt(GpsTracker.distanceKm(job.latitude, job.longitude));
                    // The parent id goes along with the job so the opened screen can be tied back
                    // to this one.
                    activity.startActivity(new Intent(App.getInstance(), VacancyActivity.class)
                            .putExtra("EXTRA_JOB", job)
                            .putExtra("EXTRA_VACANCY_STAT", vacancyStat)
                            .putExtra("EXTRA_FROM_FEED", true)
                            .putExtra("EXTRA_PARENT_VACANCY_ID", getJobId()));
                }
            });
            similarAdapter.fillParent = true;
            // Horizontal list; NpaLinearLayoutManager is used in place of the stock manager.
            similarVacanciesList.setLayoutManager(new NpaLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            similarVacanciesList.setAdapter(similarAdapter);
            try {
                au snapHelper = new ah();
                // The fling listener is cleared before the helper built from ah is attached, and
                // any Throwable from the attach is printed instead of stopping the rest of the
                // setup.
                similarVacanciesList.setOnFlingListener(null);
                snapHelper.a(similarVacanciesList);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            loadSimilarVacancies();

            // Both refresh and load-more go to loadSimilarVacancies, which itself ignores calls
            // while a request runs or when no pages remain.
            ScrollPagination.setupPagination(similarVacanciesList, similarAdapter, new ScrollPagination.PaginationCallback() {
                @Override
                public void onRefresh() {
                    loadSimilarVacancies();
                }

                @Override
                public void onLoadMore() {
                    loadSimilarVacancies();
                }
            });
        }

        // The favorite ids request is queued on every attach; its success rebinds, which also
        // refreshes the star through updateFavoriteIcon.
        activity.enqueueRequest(App.getComponent().favoriteJobIdsCall, new RequestExecutor.Callback<FavoriteJobIdsResponse>() {
            @Override
            public void onSuccess(RequestExecutor.Result<FavoriteJobIdsResponse> result) {
                bindVacancy();
            }
        });
    }

    /**
     * Runs the callback at once when the job is known; otherwise fetches it by getJobId, binds it,
     * loads applications and only then runs the callback. On error nothing happens and the
     * callback never runs, so click actions that depend on the job do nothing.
     */
    private void loadJob(final Runnable callback) {
        if (job == null) {
            getBaseActivity().enqueueRequest(ApiClient.getApiService().getJob(getJobId()), new RequestExecutor.Callback<JobResponse>() {
                @Override
                public void onSuccess(RequestExecutor.Result<JobResponse> result) {
                    job = result.data.job;
                    bindVacancy();
                    loadApplications();
                    if (callback != null) {
                        callback.run();
                    }
                }

                @Override
                public void onError(RequestExecutor.ErrorResult error, retrofit2.b call) {
                }
            });
        } else {
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * Loads the next page of vacancies similar to this one, near the user's registration location.
     * It first merges any cached JobFeed for this job into the adapter, then requests the page
     * number held in page and appends the result to both the adapter and the cache.
     */
    void loadSimilarVacancies() {
        if (loadingSimilar || !hasMore) {
            return;
        }
        loadingSimilar = true;
        // The whole section, including the background line, stays hidden until the first page with
        // items arrives.
        if (similarAdapter.getDataCount() == 0) {
            similarVacanciesTextView.setVisibility(View.GONE);
            similarVacanciesList.setVisibility(View.GONE);
            findViewById(R.id.bottom_line_to_fix_background).setVisibility(View.GONE);
        }
        if (AppCache.registrationLatLng != null) {
            AppCache.JobFeed jobFeed = AppCache.jobFeeds.get(getJobId());
            if (jobFeed != null) {
                // Restores the page and items from the cache; jobs already in the adapter are
                // skipped, so repeated calls do not add duplicates.
                this.page = jobFeed.page;
                for (Job job : jobFeed.jobs) {
                    if (similarAdapter.getItems() != null && similarAdapter.getItems().contains(job)) {
                    } else {
                        similarAdapter.addItem(job);
                    }
                }
                if (similarAdapter.getDataCount() > 0) {
                    similarAdapter.notifyDataSetChanged();
                }
            }

            // Sent silently with the job id, the registration coordinates, the current page and
            // AppConstants.maxRetries as the last argument.
            getBaseActivity().enqueueRequestSilently(
                    ApiClient.getApiService().getJobs(
                            getJobId(),
                            AppCache.registrationLatLng.latitude,
                            AppCache.registrationLatLng.longitude,
                            page,
                            AppConstants.maxRetries),
                    new RequestExecutor.Callback<JobsResponse>() {
                        @Override
                        public void onSuccess(RequestExecutor.Result<JobsResponse> result) {
                            // The footer is hidden first and shown again below only when more
                            // pages remain.
                            similarAdapter.hideFooterLoading();
                            loadingSimilar = false;
                            List<Job> jobs = result.data.jobs;
                            if (jobs != null) {
                                // A non-null list advances the page even when it is empty.
                                page++;
                                similarAdapter.addItems(jobs);
                                int dataCount = similarAdapter.getDataCount();
                                // Example: meta.total 25; after two pages of 10 the adapter holds
                                // 20 items, so hasMore stays true; a third page of 5 makes 25,
                                // which is not above 25, so loading stops. An empty page also
                                // stops it.
                                hasMore = !jobs.isEmpty() && result.data.meta.total > dataCount;
                                if (hasMore) {
                                    similarAdapter.showFooterLoading();
                                }
                                // Keeps the cached feed in step with the adapter so reopening this
                                // job resumes from the same page.
                                AppCache.JobFeed jobFeed = AppCache.jobFeeds.get(getJobId());
                                if (jobFeed != null) {
                                    jobFeed.page++;
                                    jobFeed.jobs.addAll(jobs);
                                }
                            }
                            similarVacanciesTextView.setVisibility(jobs != null && !jobs.isEmpty() ? View.VISIBLE : View.GONE);
                            similarVacanciesList.setVisibility(jobs != null && !jobs.isEmpty() ? View.VISIBLE : View.GONE);
                            findViewById(R.id.bottom_line_to_fix_background).setVisibility(jobs != null && !jobs.isEmpty() ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onError(RequestExecutor.ErrorResult error, retrofit2.b call) {
                            // Clearing the flag and keeping hasMore true lets the next scroll or
                            // refresh try again; the adapter shows the server's error message.
                            loadingSimilar = false;
                            hasMore = true;
                            similarAdapter.showError(error.message);
                        }
                    });
        }
    }

    /**
     * Rebuilds the whole screen from job, application and the session. It returns early before
     * findViews has run, so calls made before attach are ignored. It resets the action area first,
     * decides ownership and attention banners, then fills in job details, and on the first bind
     * also fetches the view count and logs the view event.
     */
    private void bindVacancy() {
        if (this.collapsingToolbarLayout == null) {
            return;
        }

        // A single-space title leaves the visible title to the two header views.
        this.collapsingToolbarLayout.setTitle(" ");
        if (job != null) {
            String[] dateStrings = TimeUtils.formatDateParts(job.getDate());
            if (dateStrings != null) {
                // The date parts fill the hostedby and in strings; only the floating header gets
                // this upper-cased subtitle, while the toolbar header shows the title alone.
                String dateString = App.getInstance().getString(R.string.hostedby) + " " + dateStrings[0] + " " + App.getInstance().getString(R.string.in) + dateStrings[1];
                toolbarHeaderView.setTexts(null, job.title);
                floatHeaderView.setTexts(dateString.toUpperCase(), job.title);
            } else {
                toolbarHeaderView.setTexts(null, job.title);
                floatHeaderView.setTexts(null, job.title);
            }
        }
        updateFavoriteIcon();

        // The star is shown only to signed-in candidates.
        favoriteImageView.setVisibility(UserSession.isLoggedIn() && !isRecruiter ? View.VISIBLE : View.GONE);

        // Resetting hides respond, write and the application card and re-enables sharing; the
        // steps below turn back on what applies to this job.
        resetState();
        shareLayout.setVisibility(View.GONE);
        // Ownership needs a signed-in user and a recruiter id: user id "42" and recruiter id 42
        // match through String.valueOf, so the vacancy is treated as the user's own.
        isOwnVacancy = !TextUtils.isEmpty(AppCache.getUserId()) &&
                job != null && job.recruiter != null &&
                job.recruiter.id != null && AppCache.getUserId().equals(String.valueOf(job.recruiter.id));

        if (!UserSession.isLoggedIn()) {
            // Signed-out users always get the respond button; its click saves the vacancy and
            // opens login.
            respondButton.setVisibility(VISIBLE);
        }

        if (isOwnVacancy) {
            showEditState();
            recruiterContainer.setVisibility(View.GONE);
            findViewById(R.id.dv).setVisibility(View.GONE);
            complainButton.setVisibility(View.GONE);
            space.setVisibility(View.GONE);

            // job is non-null here because isOwnVacancy requires it.
            boolean isModerationPending = job.isModerationPending();
            // Sharing is offered on the owner's vacancy unless it is awaiting moderation or has
            // closedReason 10; exactly those two cases show the attention banner instead.
            shareLayout.setVisibility(isModerationPending || job.closedReason == 10 ? View.GONE : View.VISIBLE);

            // Show attention
            attentionLayout.setVisibility(isModerationPending || job.closedReason == 10 ? View.VISIBLE : View.GONE);
            // Pending moderation uses orange4 and the on-moderation texts; closedReason 10 without
            // pending moderation uses pink3 and the rejected_by_moderator texts.
            attentionLayout.setBackgroundColor(a_2.c(getContext(), isModerationPending ? R.color.orange4 : R.color.pink3));
            attentionTitleTextView.setText(isModerationPending ? R.string.vacancy_on_moderation : R.string.rejected_by_moderator);
            attentionDescTextView.setText(isModerationPending ? R.string.vacancy_on_moderation_desc : R.string.rejected_by_moderator_desc);
        } else {
            attentionLayout.setVisibility(View.GONE);
        }

        // Runs after the ownership block so a closed status replaces the edit state.
        updateButtons();

        if (job != null) {
            callButton.setVisibility(!isOwnVacancy && job.recruiter != null && job.recruiter.isPhoneContactable() ? View.VISIBLE : View.GONE);
            String title = job.getDisplayTitle();
            // The header gets a color derived from the title, then the background preview image
            // when there is one, or null otherwise.
            headerImage.setBackgroundColor(ColorUtils.colorForString(title));
            headerImage.loadImageWithDefault(job.getEffectiveBackground() != null ? job.getEffectiveBackground().previewUrl : null, 0);
            Recruiter recruiter = job.recruiter;
            titleTextView.setText(title);
            descriptionTextView.setText(job.description);
            ImageLoader.loadAvatar(recruiterImageView, recruiter != null && recruiter.avatar != null ? recruiter.avatar.url : null);
            if (recruiter != null) {
                recruiterNameTextView.setText(UserSession.formatRecruiterName(recruiter));
                if (recruiter.online) {
                    recruiterDateTextView.setText(R.string.online);
                } else {
                    recruiterDateTextView.setText(TimeUtils.formatLastOnline(recruiter.lastOnlineTime));
                }
            }
            salaryTextView.setText(job.getSalaryText());
            additionalConditionalsView.setData(job);
            // Distances at or below zero hide the distance label and the beside label.
            float distance = GpsTracker.distanceKm(job.latitude, job.longitude);
            if (!TextUtils.isEmpty(job.address)) {
                locationTextView.setVisibility(View.VISIBLE);
                locationTextView.setText(job.address);
            } else {
                locationTextView.setVisibility(View.GONE);
            }
            if (distance > 0) {
                distanceTextView.setVisibility(View.VISIBLE);
                // The distance is formatted by StringUtils.formatDouble and inserted into the
                // km_from_you string.
                distanceTextView.setText(String.format(App.getInstance().getString(R.string.km_from_you), StringUtils.formatDouble(distance)));
            } else {
                distanceTextView.setVisibility(View.GONE);
            }
            if (AppCache.listVersion > 0 && distance > 0) {
                // The limit is AppCache.listVersion divided by 1000: with 5000 the limit is 5, so
                // a distance of 3.2 shows the label and 7.5 hides it.
                besideTextView.setVisibility(distance <= (AppCache.listVersion / 1000) ? View.VISIBLE : View.GONE);
            } else {
                besideTextView.setVisibility(View.GONE);
            }
            // The static map appears only for coordinates GpsTracker accepts as valid.
            if (GpsTracker.isValidCoordinate(job.latitude, job.longitude)) {
                mapView.setVisibility(View.VISIBLE);
                mapView.setLocation(job.latitude, job.longitude, false, true);
            } else {
                mapView.setVisibility(View.GONE);
            }
            mapView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map click goes through loadJob so it works while the job is still being
                    // fetched; it opens MapActivity at the job's coordinates.
                    loadJob(new Runnable() {
                        @Override
                        public void run() {
                            if (job != null) {
                                getBaseActivity().startActivity(new Intent(App.getInstance(), MapActivity.class).putExtra("EXTRA_LOCATION", new LatLng(job.latitude, job.longitude)));
                            }
                        }
                    });
                }
            });

            if (!viewCountLoaded) {
                viewCountLoaded = true;
                // Counts stay invisible, still taking their space, until the view request answers;
                // on error they stay invisible.
                viewsCountTextView.setVisibility(INVISIBLE);
                todayViewsCountTextView.setVisibility(INVISIBLE);

                // The view is posted with a fresh ApiClient.randomUuid value and the job id; the
                // reply carries the totals shown below.
                getBaseActivity().enqueueRequestSilently(ApiClient.getApiService().viewJob(ApiClient.randomUuid(), getJobId()), new RequestExecutor.Callback<ViewCount>() {
                    @Override
                    public void onSuccess(RequestExecutor.Result<ViewCount> result) {
                        viewsCountTextView.setVisibility(VISIBLE);
                        viewsCountTextView.setText(getResources().getQuantityString(R.plurals.views_count_plurals, result.data.viewsCount, result.data.viewsCount));
                        // A negative today count hides the today label; zero and above are shown.
                        if (result.data.todayViewsCount >= 0) {
                            todayViewsCountTextView.setVisibility(VISIBLE);
                            todayViewsCountTextView.setText(String.format(App.getInstance().getString(R.string.today_views_count), result.data.todayViewsCount));
                        } else {
                            todayViewsCountTextView.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onError(RequestExecutor.ErrorResult error, retrofit2.b call) {
                    }
                });

                try {
                    // Logged only for candidates who have not applied; any exception while
                    // building the event is caught and printed, so binding carries on.
                    if (!UserSession.isRecruiter() && application == null) {
                        vacancyStat.fromSwipe = fromSearch;
                        // Opening from a push overrides the stats source with "push".
                        if (fromPush) {
                            vacancyStat.source = "push";
                        }
                        // The event carries the job id, the first profession (or null when there
                        // is none) and the recruiter id, then VacancyStat.toJson adds the stats
                        // fields.
                        JSONObject jsonObject = new JSONObject()
                                .put("job_id", job.jobId)
                                .put("profession", (job.professions != null && !job.professions.isEmpty()) ? job.professions.get(0) : null)
                                .put("company_id", job.recruiter.id);
                        VacancyStat.toJson(vacancyStat, jsonObject);
                        AmplitudeTracker.getInstance().logEventWithProperties("C: Job View", jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            requestLayout();
            invalidate();
        }
    }

    public void updateFavoriteIcon() {
        // Chosen from AppCache favorites; the app bar listener may later swap the gray and white
        // stars while the job is not a favorite.
        favoriteImageView.setImageResource(AppCache.isFavorite(job) ? R.drawable.star_selected : R.drawable.star_gray);
    }

    /**
     * View has no activity-result callback of its own, so this runs only when the host activity
     * forwards its results. Request 1 is the complaint screen, 3 and 4 are the two edit screens
     * opened from the bottom sheet, and 6 only shows a snackbar.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getBaseActivity().showSnackbarMessage(App.getInstance().getString(R.string.thank_you_complaint_was_sent));
        }

        if ((requestCode == 3 || requestCode == 4) && resultCode == Activity.RESULT_OK) {
            // An edited vacancy comes back in EXTRA_VACANCY_OUTPUT; it replaces the job, is stored
            // as AppCache.vacancyForApplying and is rebound.
            job = data.getParcelableExtra("EXTRA_VACANCY_OUTPUT");
            AppCache.vacancyForApplying = job;
            bindVacancy();
        }

        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            getBaseActivity().showSnackbarMessage(App.getInstance().getString(R.string.letter_sent_check_mail));
        }
    }

    /**
     * Dispatches every click on the views that findViews registered with this listener, by view
     * id. Most actions go through loadJob so they wait for the job when only an id was known.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.respond_button) {
            // On the owner's vacancy the respond button, showing the edit text, opens a bottom
            // sheet with edit title (result 3), edit job (result 4) and close.
            if (isOwnVacancy) {
                View bottomSheet = LayoutInflater.from(getContext()).inflate(R.layout.edit_vacancy_modal_bottomsheet, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                dialog.setContentView(bottomSheet);
                dialog.show();

                bottomSheet.findViewById(R.id.edit_title).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getBaseActivity().startActivityForResult(new Intent(App.getInstance(), CreateOrEditVacancyActivity.class)
                                .putExtra("EXTRA_VACANCY_INPUT", job)
                                .putExtra("EXTRA_EDIT_TITLE", true), 3);
                    }
                });
                bottomSheet.findViewById(R.id.edit_job).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getBaseActivity().startActivityForResult(new Intent(App.getInstance(), AddVacancyActivity.class)
                                .putExtra("EXTRA_VACANCY_INPUT", job)
                                .putExtra("EXTRA_FROM_REGISTRATION", false), 4);
                    }
                });
                bottomSheet.findViewById(R.id.close_vacancy).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The close dialog lists three reasons; the picked index 0, 1 or 2 selects
                        // both the log label and the reason code sent with closeJob.
                        new android.support.v7.app.c.a_2(getContext())
                                .a(R.string.dialog_what_about_vacancy)
                                .b(ViewUtils.inflateViewNoParent(getContext(), R.layout.dialog_close_vacancy_attention))
                                .a(new String[]{App.getInstance().getString(R.string.dialog_found_worker_at_app),
                                                App.getInstance().getString(R.string.dialog_found_an_employee_elsewhere),
                                                App.getInstance().getString(R.string.dialog_vacancy_became_not_relevant)},
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                String reasonForLog = "";
                                                CloseJobRequest closeJobRequest = new CloseJobRequest();
                                                if (which == 0) {
                                                    reasonForLog = "Employed_Radar";
                                                    closeJobRequest.reason = "closed_found";
                                                }
                                                if (which == 1) {
                                                    reasonForLog = "Employed_Other";
                                                    closeJobRequest.reason = "closed_found_other";
                                                }
                                                if (which == 2) {
                                                    reasonForLog = "Job_Closed";
                                                    closeJobRequest.reason = "closed_irrelevant";
                                                }
                                                final String finalReasonForLog = reasonForLog;
                                                getBaseActivity().enqueueRequest(ApiClient.getApiService().closeJob(getJobId(), closeJobRequest), new RequestExecutor.Callback<Void>() {
                                                    @Override
                                                    public void onSuccess(RequestExecutor.Result<Void> result) {
                                                        try {
                                                            AmplitudeTracker.getInstance().logEventWithProperties("Job Closed",
                                                                    new JSONObject().put("reason", finalReasonForLog));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        // After a successful close the local job is marked
                                                        // "closed", cached for other screens, and the button
                                                        // switches to the closed state; on error nothing
                                                        // changes.
                                                        if (job != null) {
                                                            job.status = "closed";
                                                            AppCache.vacancyForApplying = job;
                                                        }
                                                        showClosedState();
                                                    }

                                                    @Override
                                                    public void onError(RequestExecutor.ErrorResult error, retrofit2.b call) {
                                                    }
                                                });
                                            }
                                        })
                                .b().show();
                    }
                });
            } else {
                // Signed-in candidates apply once the job is known; signed-out users have the
                // vacancy and stats saved before login opens.
                if (UserSession.isLoggedIn()) {
                    loadJob(new Runnable() {
                        @Override
                        public void run() {
                            applyToVacancy();
                        }
                    });
                } else {
                    saveVacancyForApplying(false);
                    openAuthScreen();
                }
            }
        } else if (v.getId() == R.id.recruiter_container) {
            loadJob(new Runnable() {
                @Override
                public void run() {
                    if (job != null && job.recruiter != null) {
                        getBaseActivity().startActivity(new Intent(App.getInstance(), RecruiterActivity.class)
                                .putExtra("EXTRA_RECRUITER", job.recruiter)
                                .putExtra("EXTRA_CAN_WRITE", application != null &&
                                        (application.status != null && application.status.equals("unread") ||
                                                application.status != null && application.status.equals("read"))));
                    } else {
                        ViewUtils.showToastRes(App.getInstance(), R.string.recruiter_not_found);
                    }
                }
            });
        } else if (v.getId() == R.id.image) {
            loadJob(new Runnable() {
                @Override
                public void run() {
                    // The viewer opens only when the background has a full-size url.
                    if (job != null && job.getEffectiveBackground() != null && job.getEffectiveBackground().url != null) {
                        ImageLoader.showImageViewer(getContext(), new String[]{job.getEffectiveBackground().url});
                    }
                }
            });
        } else if (v.getId() == R.id.write_button) {
            // Signed-out users go straight to login, without saving the vacancy as the respond and
            // call flows do.
            if (!UserSession.isLoggedIn()) {
                openAuthScreen();
            } else {
                loadJob(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().startActivity(new Intent(App.getInstance(), ChatActivity.class)
                                .putExtra("EXTRA_USER_ID", String.valueOf(job.recruiter.id))
                                .putExtra("EXTRA_TITLE", UserSession.formatRecruiterName(job.recruiter)));
                    }
                });
            }
        } else if (v.getId() == R.id.call_button) {
            if (!UserSession.isLoggedIn()) {
                // The call flow saves under the before-call keys, separate from the respond flow.
                saveVacancyForApplying(true);
                openAuthScreen();
            } else {
                loadJob(new Runnable() {
                    @Override
                    public void run() {
                        // ApplicationActions handles the call; the application it reports is shown
                        // through showApplication.
                        ApplicationActions.applyByPhoneCall(getBaseActivity(), job, false, new ApplicationActions.ApplicationCallback() {
                            @Override
                            public void onApplicationUpdated(Application application) {
                                showApplication(application);
                            }
                        }, vacancyStat);
                    }
                });
            }
        } else if (v.getId() == R.id.facebook_share) {
            loadJob(new Runnable() {
                @Override
                public void run() {
                    // Both share buttons use the same title, site, background url and share_text
                    // filled with the description; only the last argument (0 here, 1 for the other
                    // button) and the tracked action differ.
                    ShareHelper.shareImage(getBaseActivity(), job.title, App.getInstance().getString(R.string.site),
                            job.getEffectiveBackground() == null ? null : job.getEffectiveBackground().url,
                            String.format(App.getInstance().getString(R.string.share_text), job.description),
                            0);
                    App.getTrackingManager().trackEvent(R.string.track_event_category_recruiter, R.string.track_event_action_recruiter_vac_fb_share, -1);
                }
            });
        } else if (v.getId() == R.id.vk_share) {
            loadJob(new Runnable() {
                @Override
                public void run() {
                    ShareHelper.shareImage(getBaseActivity(), job.title, App.getInstance().getString(R.string.site),
                            job.getEffectiveBackground() == null ? null : job.getEffectiveBackground().url,
                            String.format(App.getInstance().getString(R.string.share_text), job.description),
                            1);
                    App.getTrackingManager().trackEvent(R.string.track_event_category_recruiter, R.string.track_event_action_recruiter_vac_vk_share, -1);
                }
            });
        } else if (v.getId() == R.id.complain_button) {
            // Started with request 1, which onActivityResult answers with a thank-you snackbar.
            getBaseActivity().startActivityForResult(new Intent(App.getInstance(), ComplainActivity.class)
                    .putExtra("EXTRA_IS_VACANCY", true).putExtra("EXTRA_ID", getJobId()), 1);
        } else if (v.getId() == R.id.favorite_imageView) {
            loadJob(new Runnable() {
                @Override
                public void run() {
                    // The cache and the star change first; then the server is told, marking with
                    // enqueueRequest and removing with enqueueRequestSilently, both with no
                    // callback.
                    AppCache.toggleFavorite(job);
                    updateFavoriteIcon();
                    if (AppCache.isFavorite(job)) {
                        ((BaseActivity) getContext()).enqueueRequest(ApiClient.getApiService().markFavoriteJob(job.jobId), null);
                    } else {
                        ((BaseActivity) getContext()).enqueueRequestSilently(ApiClient.getApiService().removeFavoriteJob(job.jobId), null);
                    }
                }
            });
        }
    }

    private void openAuthScreen() {
        // Opens login with false and the "vacancies" tag.
        getBaseActivity().openLogin(false, "vacancies");
    }

    /**
     * Stores the job and its stats as LoganSquare JSON in preferences, under keys that differ for
     * the call flow and the respond flow. Each write has its own try, so a failed job write still
     * lets the stats be written.
     */
    private void saveVacancyForApplying(boolean isCall) {
        try {
            App.getPrefs().putString(isCall ? "VACANCY_FOR_APPLYING_BEFORE_CALL" : "VACANCY_FOR_APPLYING", LoganSquare.serialize(job));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            vacancyStat.fromSwipe = fromSearch;
            App.getPrefs().putString(isCall ? "VACANCY_STATISTIC_BEFORE_CALL_FOR_APPLYING" : "VACANCY_STATISTIC_FOR_APPLYING", LoganSquare.serialize(vacancyStat));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyToVacancy() {
        // The job is copied to a final local so the success callback reports on the job that was
        // applied to even if the field changes meanwhile.
        final Job job = this.job;
        ApplicationRequest applicationRequest = new ApplicationRequest();
        applicationRequest.application = new ApplicationRequest.Application();
        applicationRequest.application.jobId = job.jobId;
        getBaseActivity().enqueueRequest(ApiClient.getApiService().applyToJob(applicationRequest), new RequestExecutor.Callback<ApplicationResponse>() {
            @Override
            public void onSuccess(RequestExecutor.Result<ApplicationResponse> result) {
                // The new application is added to AppCache.applications and shown on this screen.
                AppCache.applications.add(result.data.application);
                showApplication(result.data.application);
                StringBuilder professionIds = new StringBuilder();
                List<Profession> professions = job.professions;
                if (professions != null) {
                    // Profession titles are joined with commas and no trailing comma: "Cook" and
                    // "Waiter" give "Cook,Waiter"; a null list gives an empty label.
                    for (int i = 0; i < professions.size(); i++) {
                        professionIds.append(professions.get(i).getTitle());
                        if (i != professions.size() - 1) {
                            professionIds.append(",");
                        }
                    }
                }
                App.getTrackingManager().trackEventWithLabel(R.string.track_event_category_candidate, R.string.track_event_action_candidate_apply, professionIds.toString());
                App.getTrackingManager().trackNamedEvent(App.getInstance().getString(R.string.track_event_Job_applied_Candidate));

                // Similar vacancies
                getBaseActivity().startActivity(new Intent(App.getInstance(), RelevantVacanciesActivity.class)
                        .putExtra("EXTRA_VACANCY_ID", getJobId()));

                try {
                    vacancyStat.fromSwipe = fromSearch;
                    JSONObject jsonObject = new JSONObject()
                            .put("job_id", job.jobId)
                            .put("profession", (job.professions != null && !job.professions.isEmpty()) ? job.professions.get(0) : null)
                            .put("company_id", job.recruiter.id);
                    VacancyStat.toJson(vacancyStat, jsonObject);
                    AmplitudeTracker.getInstance().logEventWithProperties("C: Job Applied", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Prefers the loaded job's id over the stored jobId, and falls back to the application's job
     * id when the result is empty. Example: job null and jobId "7" give "7"; a job with id "9"
     * gives "9"; a job with an empty id and an application job id "5" give "5".
     */
    private String getJobId() {
        String jobId = this.jobId;
        if (this.job != null) {
            jobId = this.job.jobId;
        }
        return TextUtils.isEmpty(jobId) && application != null && application.job != null ? application.job.jobId : jobId;
    }

    /**
     * Called by the host when the screen becomes visible. Non-owned vacancies are rebound and
     * their applications reloaded; the similar list is then scrolled, after its next layout pass,
     * to the last job stored in the cached feed.
     */
    public void onScreenShown() {
        if (!isOwnVacancy) {
            bindVacancy();
            loadApplications();
        }
        if (similarVacanciesList != null) {
            similarVacanciesList.post(new Runnable() {
                @Override
                public void run() {
                    AppCache.JobFeed jobFeed = AppCache.jobFeeds.get(getJobId());
                    if (jobFeed != null) {
                        int position = jobFeed.jobs.indexOf(jobFeed.lastJob);
                        // Position 0 is already in view and -1 means the job is missing, so only
                        // later positions are passed to e().
                        if (position > 0) {
                            similarVacanciesList.getLayoutManager().e(position);
                        }
                    }
                }
            });
        }
        App.getTrackingManager().trackScreen(R.string.track_screen_vacancy);
    }

    public void loadApplications() {
        // Only signed-in users looking at someone else's known job load applications.
        if (!UserSession.isLoggedIn() || isOwnVacancy || job == null) {
            return;
        }
        if (applicationsCall != null) {
            applicationsCall.c();
        }
        // Requests the first page of applications filtered by this job id.
        applicationsCall = ApiClient.getApiService().getApplications(null, getJobId(), 1, AppConstants.maxRetries);
        getBaseActivity().enqueueRequestWithLoading(applicationsCall, new RequestExecutor.Callback<ApplicationsResponse>() {
            @Override
            public void onSuccess(RequestExecutor.Result<ApplicationsResponse> result) {
                handleApplications(result.data);
            }
        }, false);
        // The current application is shown at once, before the request answers, so a known
        // application appears without waiting.
        showApplication(application);
    }

    /**
     * Wraps a single application in a response so it goes through the same handling as a fetched
     * list.
     */
    private void showApplication(Application application) {
        ApplicationsResponse applicationsResponse = new ApplicationsResponse();
        applicationsResponse.application = application;
        handleApplications(applicationsResponse);
    }

    /**
     * Picks the application to show and binds it. From a list, the entry whose id matches the
     * current application replaces it; with no current application the first entry is taken. A
     * single application is used only when none is set yet. Example: current id "a2" and list [a1,
     * a2] keep the fresh a2; no current and [a1, a2] take a1.
     */
    private void handleApplications(ApplicationsResponse applicationsResponse) {
        // if has applications
        if (applicationsResponse.applications != null && !applicationsResponse.applications.isEmpty()) {
            outer:
            for (Application answer : applicationsResponse.applications) {
                if (application != null && application.applicationId.equals(answer.applicationId)) {
                    application = answer;
                    break outer;
                }
            }
            if (application == null) {
                application = applicationsResponse.applications.get(0);
            }
        }
        if (application == null) {
            if (applicationsResponse.application != null) {
                application = applicationsResponse.application;
            }
        } else {
            // Update vacancy
            this.job = application.job;
        }

        // Bind vacancy
        bindVacancy();
        // Clears the action area again after binding so the application card can be shown below.
        resetState();
        if (this.application != null) {
            AppCache.applicationForApplying = this.application;
            // The card is shown only when the application's job has a status; the spacer is hidden
            // in that case.
            if (this.application.job.status != null) {
                space.setVisibility(View.GONE);
                jobApplicationViewContainer.setVisibility(View.VISIBLE);
            }
            // Set job app view
            jobApplicationView.bind(this.application, new ApplicationActions.ApplicationCallback() {
                @Override
                public void onApplicationUpdated(Application application) {
                    // Each update stores the new application and rebinds the card with this same
                    // callback, so later updates keep arriving here.
                    VacancyScreenView.this.application = application;
                    jobApplicationView.bind(VacancyScreenView.this.application, this, false);
                }
            }, false);

            // Remove notification about application changes
            NotificationManager notificationManager = (NotificationManager) getBaseActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification tagged for vacancies whose id is the hash of job id plus
            // candidate id: job "12" and candidate 34 hash "1234"; a null candidate id adds
            // nothing.
            notificationManager.cancel("NOTIFICATION_TAG_VACANCY",
                    StringUtils.hashString(StringUtils.nullToEmpty(getJobId()) + (this.application.candidate.id == null ? "" : StringUtils.nullToEmpty(String.valueOf(this.application.candidate.id)))));

        } else {
            respondButton.setVisibility(VISIBLE);
        }

        // Runs last so a closed vacancy still ends in the closed state after the card is set up.
        updateButtons();
    }

    /**
     * A closed status wins over the owner's edit state; otherwise buttons stay as the caller left
     * them.
     */
    private void updateButtons() {
        // Buttons
        if (job != null && "closed".equals(job.status)) {
            showClosedState();
        } else if (isOwnVacancy) {
            showEditState();
        }
    }

    /**
     * Turns the respond button into a non-clickable closed label, adds a white gradient over the
     * header image, turns sharing off and hides the call button.
     */
    private void showClosedState() {
        respondButton.setVisibility(VISIBLE);
        respondButton.setText(R.string.vacancy_is_closed);
        respondButton.setTextColor(a_2.c(getContext(), R.color.black_text));
        respondButton.setClickable(false);
        respondButton.setBackgroundColor(a_2.c(getContext(), R.color.beige));
        headerImage.setForeground(a_2.a(getContext(), R.drawable.image_top_white_gradient));
        setShareEnabled(true);
        callButton.setVisibility(View.GONE);
    }

    /**
     * Only changes text and visibility; clicks reach the bottom sheet because onClick checks
     * isOwnVacancy.
     */
    private void showEditState() {
        respondButton.setVisibility(VISIBLE);
        respondButton.setText(R.string.edit);
    }

    /**
     * Brings the action area back to the base state that bindVacancy and handleApplications then
     * build on: sharing on, spacer shown, respond, card and write button hidden.
     */
    private void resetState() {
        setShareEnabled(false);
        space.setVisibility(View.VISIBLE);
        respondButton.setVisibility(View.GONE);
        jobApplicationViewContainer.setVisibility(View.GONE);
        setWriteButtonVisible(false);
    }

    void setWriteButtonVisible(boolean writeButtonVisible) {
        writeButton.setVisibility(writeButtonVisible ? VISIBLE : GONE);
    }

    // Despite the name, true disables and dims the share buttons
    void setShareEnabled(boolean b) {
        // true gives both buttons disabled at alpha 0.5; false gives them enabled at alpha 1.
        facebookShare.setEnabled(!b);
        facebookShare.setAlpha(b ? 0.5f : 1);
        vkShare.setEnabled(!b);
        vkShare.setAlpha(b ? 0.5f : 1);
    }

    /**
     * Looks up every child view and sets click listeners each time the view is attached; setting
     * the same listener again has no extra effect. Header text settings are also reapplied each
     * time.
     */
    private void findViews() {
        // Listeners that stay registered across detach are added only on the first lookup.
        boolean firstLookup = this.toolbarHeaderView == null;
        // Header
        this.toolbarHeaderView = (HeaderView) findViewById(R.id.toolbar_header_view);
        this.floatHeaderView = (HeaderView) findViewById(R.id.float_header_view);
        this.headerImage = (NetworkImageViewWithProgress) findViewById(R.id.image);
        headerImage.setOnClickListener(this);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // All body
        this.scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // Attention
        attentionTitleTextView = (TextView) findViewById(R.id.attention_for_recruiter_textView1);
        attentionDescTextView = (TextView) findViewById(R.id.attention_for_recruiter_textView2);
        attentionLayout = (LinearLayout) findViewById(R.id.attention_for_recruiter_layout);
        // respond
        this.space = (Space) findViewById(R.id.space);
        favoriteImageView = (ImageView) findViewById(R.id.favorite_imageView);
        favoriteImageView.setOnClickListener(this);
        jobApplicationView = (JobApplicationView) findViewById(R.id.job_application_view);
        jobApplicationViewContainer = (CardView) findViewById(R.id.job_application_view_container);
        // similar
        similarVacanciesTextView = (TextView) findViewById(R.id.similar_vacancies_textView);
        similarVacanciesList = (RecyclerView) findViewById(R.id.similar_vacancies_list);
        // Buttons
        respondButton = (Button) findViewById(R.id.respond_button);
        respondButton.setOnClickListener(this);
        writeButton = (Button) findViewById(R.id.write_button);
        writeButton.setOnClickListener(this);
        callButton = (Button) findViewById(R.id.call_button);
        callButton.setOnClickListener(this);
        complainButton = (TextView) findViewById(R.id.complain_button);
        complainButton.setOnClickListener(this);
        // Description
        titleTextView = (TextView) findViewById(R.id.title_textView);
        // Salary
        salaryTextView = (TextView) findViewById(R.id.salary_textView);
        // Conditionals
        descriptionTextView = (TextView) findViewById(R.id.description_textView);
        additionalConditionalsView = (VacancyAdditionalConditionalsView) findViewById(R.id.vacancy_additional_conditionals_view);
        // Footer
        viewsCountTextView = (TextView) findViewById(R.id.views_count_textView);
        todayViewsCountTextView = (TextView) findViewById(R.id.today_views_count_textView);
        recruiterImageView = (MyImageView) findViewById(R.id.recruiter_imageView);
        recruiterDateTextView = (TextView) findViewById(R.id.recruiter_date_textView);
        recruiterNameTextView = (TextView) findViewById(R.id.recruiter_name_textView);
        recruiterContainer = (RelativeLayout) findViewById(R.id.recruiter_container);
        recruiterContainer.setOnClickListener(this);
        // Map stuff
        timestampTextView = (TextView) findViewById(R.id.timestamp_text_view);
        distanceTextView = (TextView) findViewById(R.id.distance_textView);
        locationTextView = (TextView) findViewById(R.id.location_textView);
        besideTextView = (TextView) findViewById(R.id.beside_textView);
        mapView = (StaticMapView) findViewById(R.id.mapView);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        // Share
        facebookShare = findViewById(R.id.facebook_share);
        facebookShare.setOnClickListener(this);
        vkShare = findViewById(R.id.vk_share);
        vkShare.setOnClickListener(this);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);

        if (firstLookup)
        appBarLayout.a(new AppBarLayout.b() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Compares the first child's remaining height (its height plus the negative
                // offset) with twice what v.l returns for that child: height 600 and offset -450
                // leave 150, and a value of 100 makes 150 less than 200, so the icons turn
                // accent-colored.
                boolean isHalfVisible = appBarLayout.getChildAt(0).getHeight() + verticalOffset < android.support.v4.g.v.l(appBarLayout.getChildAt(0)) * 2;
                if (toolbar != null) {
                    ViewUtils.tintDrawable(appBarLayout.getContext(), toolbar.getNavigationIcon(), isHalfVisible ? R.color.colorAccent : R.color.white);
                    ViewUtils.tintDrawable(appBarLayout.getContext(), toolbar.getOverflowIcon(), isHalfVisible ? R.color.colorAccent : R.color.white);
                    // A favorite keeps its selected star; other jobs switch between gray and white
                    // stars.
                    if (!AppCache.isFavorite(job)) {
                        favoriteImageView.setImageResource(isHalfVisible ? R.drawable.star_gray : R.drawable.star_white);
                    }
                }
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                float currentScrollRange = Math.abs(verticalOffset);
                // Example: total range 400 and offset -400 give 1, showing the toolbar header;
                // offset -200 gives 0.5, showing the floating header. A zero range gives NaN at
                // offset 0, so neither branch runs.
                float range = currentScrollRange / totalScrollRange;
                if (range == 1 && isHeaderCollapsed) {
                    toolbarHeaderView.setVisibility(View.VISIBLE);
                    floatHeaderView.setVisibility(View.GONE);
                    isHeaderCollapsed = !isHeaderCollapsed;
                } else if (range < 1 && !isHeaderCollapsed) {
                    toolbarHeaderView.setVisibility(View.GONE);
                    floatHeaderView.setVisibility(View.VISIBLE);
                    isHeaderCollapsed = !isHeaderCollapsed;
                }
            }
        });
        this.floatHeaderView.setMaxLines(1, 3);
        this.toolbarHeaderView.setMaxLines(1, 1);
        this.toolbarHeaderView.setGravities(Gravity.LEFT, Gravity.LEFT);
        this.toolbarHeaderView.setTextColors(a_2.c(getContext(), R.color.black_text), a_2.c(getContext(), R.color.black_text));

        // On KitKat and older, when the toolbar sits away from the status bar's y position and has
        // no top padding, it gets the status bar height as padding and that much extra height;
        // when it sits at that position and is padded, both are undone. Example: status bar 24 and
        // toolbar 56 give padding 24 and height 80.
        if (firstLookup && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            final int statusBarHeight = ViewUtils.statusBarHeight;
            // The original toolbar height is read once, before any padding is added, so both
            // branches can restore or extend from it.
            final int toolbarHeight = toolbar.getLayoutParams().height;

            toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    toolbar.getLocationOnScreen(location);
                    int y = location[1];
                    int top = toolbar.getPaddingTop();
                    if (y != statusBarHeight && top == 0) {
                        toolbar.setPadding(0, statusBarHeight, 0, 0);
                        //Including Status bar height in ActionBar height
                        toolbar.getLayoutParams().height = toolbarHeight + statusBarHeight;
                    } else if (y == statusBarHeight && top == statusBarHeight) {
                        toolbar.setPadding(0, 0, 0, 0);
                        toolbar.getLayoutParams().height = toolbarHeight;
                    }
                }
            });
        }
    }

    /**
     * Becomes true after the first attach has run findViews.
     */
    public boolean isScrollViewReady() {
        return scrollView != null;
    }

    /**
     * Only viewCountLoaded is saved, so a restored view does not post the view count or the view
     * event again.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.viewCountLoaded = viewCountLoaded;

        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other state type is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        viewCountLoaded = savedState.viewCountLoaded;

        requestLayout();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Parcelable state holding the superclass state plus the view-count flag.
     */
    static class SavedState extends BaseSavedState {
        public boolean viewCountLoaded;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Reads the flag as an int, 1 for true, in the same order writeToParcel wrote it after
            // the superclass state.
            this.viewCountLoaded = in.readInt() == 1 ? true : false;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(viewCountLoaded ? 1 : 0);
        }

        @Override
        public String toString() {
            // Prints the identity hash in hex and the flag value.
            return "VacancyScreenView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " scrollPosition=" + viewCountLoaded + "}";
        }

        /**
         * Required by Parcelable so the platform can rebuild SavedState from a parcel through the
         * Parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
