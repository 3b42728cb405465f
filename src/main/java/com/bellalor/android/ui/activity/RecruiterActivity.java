/*
 * Shows a recruiter's profile: a header image, the name in a collapsing toolbar, and a paged list
 * of that recruiter's jobs. onCreate reads the recruiter and a write flag from the intent. If the
 * recruiter is missing or banned, it shows a snackbar whose action closes the screen, and builds
 * no list. Otherwise scroll pagination callbacks drive loadJobs, which uses the loading, page and
 * hasMore fields to keep at most one request in flight and to stop once the server's total is
 * reached. Tapping a job opens VacancyActivity; tapping the image opens the full-size avatar.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.g.v;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bellalor.android.App;
import com.bellalor.android.AppConstants;
import com.bellalor.android.R;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.JobsResponse;
import com.bellalor.android.data.remote.model.response.Recruiter;
import com.bellalor.android.ui.adapter.LoadingListAdapter;
import com.bellalor.android.ui.adapter.RecruiterJobAdapter;
import com.bellalor.android.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.ColorUtils;
import com.bellalor.android.util.GpsTracker;
import com.bellalor.android.util.ImageLoader;
import com.bellalor.android.util.ScrollPagination;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.List;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class RecruiterActivity extends BaseActivity implements View.OnClickListener {

    NetworkImageViewWithProgress imageView;
    Toolbar toolbar;
    RecyclerView recyclerView;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    RecruiterJobAdapter jobsAdapter;
    Recruiter recruiter;
    /**
     * Passed to the job adapter's constructor; false when the intent has no such extra.
     */
    boolean canWrite;

    /**
     * Set while a jobs request is pending so that scroll callbacks cannot start a second one.
     */
    boolean loading;
    /**
     * The next page to request; it advances only after a successful response with a non-null job
     * list.
     */
    int page = 1;
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_recruiter);

        findViews();

        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recruiter = getIntent().getParcelableExtra("EXTRA_RECRUITER");
        canWrite = getIntent().getBooleanExtra("EXTRA_CAN_WRITE", false);
        if (recruiter != null) {
            // The colour comes from the first and last names, so the header is tinted even when no
            // avatar loads.
            imageView.setBackgroundColor(ColorUtils.colorForName(recruiter.firstName + recruiter.lastName));
            if (recruiter.avatar != null && recruiter.avatar.thumbnailUrl != null) {
                imageView.loadImage(recruiter.avatar.thumbnailUrl);
            } else {
                imageView.loadImageWithDefault(null, 0);
            }
            collapsingToolbarLayout.setTitle(recruiter.name);
            // On the banned and not-found paths jobsAdapter stays null, so loadJobs must only be
            // reached from inside this branch.
            if (!recruiter.banned) {
                jobsAdapter = new RecruiterJobAdapter(canWrite);
                jobsAdapter.setRecruiter(recruiter);
                recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
                recyclerView.setAdapter(jobsAdapter);
                recyclerView.setHasFixedSize(true);
                // Refresh and load-more both call loadJobs, whose guard drops the call while a
                // request is pending or after the last page.
                ScrollPagination.setupPagination(recyclerView, jobsAdapter, new ScrollPagination.PaginationCallback() {
                    @Override
                    public void onRefresh() {
                        loadJobs();
                    }

                    @Override
                    public void onLoadMore() {
                        loadJobs();
                    }
                });
                jobsAdapter.setOnItemClickListener(new LoadingListAdapter.OnItemClickListener<Job>() {
                    @Override
                    public void onItemClick(Job itemValue) {
                        VacancyStat vacancyStat = new VacancyStat();
                        vacancyStat.source = "recProfile";
                        // Marks the opened vacancy as coming from this profile, with the distance
                        // in whole kilometres as computed by GpsTracker.
                        vacancyStat.distance = StringUtils.roundToInt(GpsTracker.distanceKm(itemValue.latitude, itemValue.longitude));
                        startActivity(new Intent(App.getInstance(), VacancyActivity.class).putExtra("EXTRA_JOB", itemValue).putExtra("EXTRA_VACANCY_STAT", vacancyStat));
                    }
                });
                // Requests the first page right away instead of waiting for a scroll event.
                loadJobs();
            } else {
                showSnackbarWithAction(App.getInstance().getString(R.string.user_banned), App.getInstance().getString(R.string.close), new RequestExecutor.Retryable() {
                    @Override
                    public void run2() {
                        finish();
                    }
                });
            }
        } else {
            showSnackbarWithAction(App.getInstance().getString(R.string.user_not_found), App.getInstance().getString(R.string.close), new RequestExecutor.Retryable() {
                @Override
                public void run2() {
                    finish();
                }
            });
        }
    }

    /**
     * Fetches the current page of this recruiter's jobs and appends it to the adapter, showing a
     * footer spinner while the request runs.
     */
    private void loadJobs() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        jobsAdapter.hideFooterLoading();
        jobsAdapter.showFooterLoading();
        // Logged-in users call the overload without the extra argument, and guests pass null in
        // that slot. Both send the recruiter id as a string, the current page and the retry limit.
        enqueueRequestSilently(UserSession.isLoggedIn() ? ApiClient.getApiService().getRecruiterJobs(String.valueOf(recruiter.id), page, AppConstants.maxRetries.intValue()) : ApiClient.getApiService().getRecruiterJobs(String.valueOf(recruiter.id), null, page, AppConstants.maxRetries.intValue()), new RequestExecutor.Callback<JobsResponse>() {
            @Override
            public void onSuccess(final RequestExecutor.Result<JobsResponse> result) {
                jobsAdapter.hideFooterLoading();
                loading = false;
                List<Job> jobs = result.data.jobs;
                // A null list leaves page and hasMore unchanged, so the next scroll asks for the
                // same page again.
                if (jobs != null) {
                    page++;

                    jobsAdapter.setFooterEnabled(result.data.meta.footerEnabled);
                    jobsAdapter.addItems(jobs);
                    final int counts = jobsAdapter.getDataCount();
                    // Example: with a total of 25, after two pages of 10 counts is 20 and 25 > 20,
                    // so more are expected. A third page of 5 makes counts 25 and loading stops.
                    // An empty page stops loading whatever the total says.
                    if ((!jobs.isEmpty()) && (result.data.meta.total > counts)) {
                        jobsAdapter.showFooterLoading();
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    // An empty list with no jobs loaded so far shows the not-found view.
                    if (counts == 0) {
                        jobsAdapter.setNotFoundText(App.getInstance().getString(R.string.search_vacancies_not_found));
                        jobsAdapter.showEmptyView(null);
                    }
                }
            }

            @Override
            public void onError(RequestExecutor.ErrorResult errorResult, retrofit2.b call) {
                // Only the loading flag is cleared, so a later scroll retries the same page.
                loading = false;
                jobsAdapter.showError(errorResult.message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking runs on every resume, not only on first creation.
        App.getTrackingManager().trackScreen(R.string.track_screen_recruiter_info);
    }

    private void findViews() {
        imageView = (NetworkImageViewWithProgress) findViewById(R.id.image);
        imageView.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        appBarLayout.a(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                // The offset is zero when the bar is fully expanded and grows more negative as it
                // collapses. Once the first child's visible height falls below twice the value
                // returned by v.l, the navigation icon switches from white to the accent colour.
                boolean areColored = appBarLayout.getChildAt(0).getHeight() + offset < v.l(appBarLayout.getChildAt(0)) * 2;
                ViewUtils.tintDrawable(layout.getContext(), toolbar.getNavigationIcon(), areColored ? R.color.colorAccent : R.color.white);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            // The viewer opens only when a full-size URL exists; without one, the tap does
            // nothing.
            if (recruiter == null || recruiter.avatar == null || recruiter.avatar.fullUrl == null) {
                return;
            }
            ImageLoader.showImageViewer(this, new String[] {recruiter.avatar.fullUrl});
        }
    }
}
