/*
 * Shows vacancies related to the one whose id comes in the intent, as a horizontal list that snaps
 * to one card at a time and loads more pages through JobsLoader and PaginationHelper.
 * loadVacancies appends each page to the shared adapter and may put an apply hint at the top. It
 * marks the list fully loaded when the loader reports no more results. Tapping a card opens
 * AuthActions with onJobClicked as its action. onJobClicked either applies through a dialog or
 * applies at once and offers a snackbar to undo. The adapter's second listener redraws the list
 * and moves on to the next card.
 */
package com.bellalor.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.n_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.ApplyHintItem;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.ListItem;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.remote.model.response.Application;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.logic.JobResponseHelper;
import com.bellalor.android.logic.JobsLoader;
import com.bellalor.android.presentation.adapter.BaseRecyclerAdapter;
import com.bellalor.android.presentation.adapter.JobListAdapter;
import com.bellalor.android.presentation.dialog.AuthActions;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker;
import com.bellalor.android.util.analytics.AnalyticsTracker2;

import org.json.JSONObject;

public class RelevantVacanciesActivity extends BaseActivity2 {

    String vacancyId;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    RecyclerView vacanciesList;
    TextView hintTextView;
    ViewGroup rootLayout;
    SnapHelper snapHelper;

    /**
     * The second listener redraws every card and then scrolls one card forward; it reads the
     * adapter field when clicked, so it sees the object created on this line.
     */
    JobListAdapter adapter = new JobListAdapter(this::onJobClicked, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            adapter.notifyDataSetChanged();
            scrollToNextItem();
        }
    });
    JobsLoader jobsLoader = new JobsLoader();

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        hintTextView = findViewById(R.id.relevant_vacancies_hint_text_view);
        vacanciesList = findViewById(R.id.vacancies_list);
        rootLayout = findViewById(R.id.root_layout);
    }

    /**
     * Both guards are needed because snapHelper stays null if attaching it failed in onCreate, and
     * findSnapView gives null when no child is snapped, as in an empty list; the target is the
     * position after the snapped card.
     */
    private void scrollToNextItem() {
        if (vacanciesList == null || snapHelper == null) return;
        final View v = snapHelper.findSnapView(vacanciesList.getLayoutManager());
        if (v == null) return;
        vacanciesList.smoothScrollToPosition(vacanciesList.getLayoutManager().l0(v) + 1);
    }

    void onJobClicked(final Job job) {
        final VacancyStat vacancyStat = new VacancyStat();
        // feedPosition is 1-based: a job at index 2 gives 3, a job not found gives 0, and a null
        // item list gives -1; a hint item at index 0 is counted too.
        vacancyStat.feedPosition = adapter.getItems() != null ? adapter.getItems().indexOf(job) + 1 : -1;
        vacancyStat.source = "related";
        vacancyStat.distance = StringUtils.formatDistance(LocationUtils.distanceTo(job.latitude, job.longitude));
        // Flashed jobs that need the apply dialog go through applyWithDialog, which redraws the
        // list when its application callback fires.
        if (job.flashed && job.needsApplyDialog()) {
            JobResponseHelper.applyWithDialog(this, job, application -> adapter.notifyDataSetChanged(), vacancyStat);
        } else {
            // The card is marked as applied with an unread application before apply runs, so the
            // list shows the response at once.
            job.application = Application.createUnread(job);
            adapter.notifyDataSetChanged();
            final JobResponseHelper.ApplyResult result = JobResponseHelper.apply(this, job, vacancyStat, v -> adapter.notifyDataSetChanged());
            // Without a result or a cancel callback there is nothing to undo, so no snackbar is
            // shown.
            if (result == null || result.cancelCallback == null) {
                return;
            }
            final BaseTransientBottomBar bar = makeSnackbar(getString(R.string.you_have_responded_to_vacancy));
            bar.M(3000);

            ((Snackbar)bar).setAction(R.string.cancel2, view -> {
                // Undo runs the cancel callback, removes the application marked above and redraws,
                // then logs the cancel with the same feed position; the call is wrapped because
                // JSONObject.put declares JSONException.
                result.cancelCallback.call(null);
                job.application = null;
                adapter.notifyDataSetChanged();
                ErrorLogger.runSafely(() -> AnalyticsTracker.getInstance().trackEvent("C: Application Tinder Cancel",
                        new JSONObject().put("feed_position", vacancyStat.feedPosition)));
            });
            ((Snackbar)bar).Q();
        }
    }

    void loadVacancies() {
        // The loader gets the vacancy id, finish as a callback, a result callback and an insertion
        // callback; when the result brings neither jobs nor an error, the list is marked fully
        // loaded.
        jobsLoader.load(this, vacancyId, this::finish, (jobs, clear, error) -> {
            if (jobs != null || error != null) {
                adapter.hideLoader();
                if (jobs != null) {
                    // Both values are taken before the new jobs are added: the count marks where
                    // the inserted range starts, and needAnimate is true only when the list was
                    // empty, so just the first page bounces.
                    int previousCount = adapter.getDataCount();
                    boolean needAnimate = adapter.isDataEmpty();
                    for (Job j : jobs) {
                        adapter.addItem(j);
                    }
                    // The hint goes to the top only when the list has more than one item, no hint
                    // is there yet, the first-application preference is set and the candidate has
                    // exactly one application; the static hint text is hidden in its place.
                    if (adapter.getItems() != null && adapter.getItems().size() > 1 && !(adapter.getItems().get(0) instanceof ApplyHintItem)
                            && App.getPrefs().isSet("CANDIDATE_FIRST_APPLICATION")) {
                        if (CandidateStore.getCandidate() != null && CandidateStore.getCandidate().stats.applicationsCount == 1) {
                            hintTextView.setVisibility(View.GONE);
                            adapter.insertItem(new ApplyHintItem(), 0);
                        }
                    }
                    // The range starts at the old data count and spans everything getItemCount has
                    // gained since, including an inserted hint.
                    adapter.notifyItemRangeInserted(previousCount, adapter.getItemCount() - previousCount);

                    // Reports jobsLoader.page - 1, so a page value of 3 is sent as 2; values of 2
                    // or less send nothing.
                    if (jobsLoader.page > 2)
                        AnalyticsTracker2.trackRelatedPageLoaded("related", jobsLoader.page - 1, jobs.size(), null, null);
                    // The clear flag ends pagination after this page's jobs have been added.
                    if (clear) adapter.setLoadedAll();

                    if (needAnimate) vacanciesList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce_for_hor_list));

                } else {
                    adapter.showError(error.message);
                }
            } else {
                adapter.setLoadedAll();
            }
        }, (pair) -> {
            // Inserts pair.a at the index held in pair.b; a null pair or a null part is ignored.
            if (pair != null && pair.a != null && pair.b != null) adapter.insertItem(pair.a, (Integer) pair.b);
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevant_vacancies);
        vacancyId = getIntent().getStringExtra("EXTRA_VACANCY_ID");

        initViews();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.s(R.drawable.toolbar_close_black);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }
        toolbar.setNavigationOnClickListener(view -> {
            AnalyticsTracker2.trackRelatedVacanciesClosed(false);
            finish();
        });

        // horizontalMode is set before the adapter is attached to the list.
        adapter.horizontalMode = true;
        // Only Job items react; their stat is built as in onJobClicked, but here getItems() is
        // read without a null check.
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<ListItem>) item -> {
            if (item instanceof Job) {
                final Job job = (Job) item;
                final VacancyStat vacancyStat = new VacancyStat();
                vacancyStat.feedPosition = adapter.getItems().indexOf(job) + 1;
                vacancyStat.source = "related";
                vacancyStat.distance = StringUtils.formatDistance(LocationUtils.distanceTo(job.latitude, job.longitude));
                AuthActions.show(this, job, vacancyStat, false, this::onJobClicked, di -> adapter.notifyDataSetChanged());
            }
        });
        vacanciesList.setLayoutManager(new NpaLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        vacanciesList.setAdapter(adapter);
        try {
            // The fling listener is cleared first because a SnapHelper cannot attach to a
            // RecyclerView that already has one; any failure is logged and the list then scrolls
            // without snapping.
            vacanciesList.setOnFlingListener(null);
            snapHelper = new n_2();
            snapHelper.attachToRecyclerView(vacanciesList);
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable);
        }

        // The first page loads before pagination is attached; load-more and retry both call the
        // same method, and jobsLoader keeps track of the page.
        loadVacancies();

        PaginationHelper.attach(vacanciesList, adapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onLoadMore() {
                loadVacancies();
            }

            @Override
            public void onRetry(boolean horizontal) {
                loadVacancies();
            }
        });
    }
}
