/*
 * Shows vacancies related to the one given in EXTRA_VACANCY_ID as a horizontal, snapping card
 * list, and loads more pages through JobsPaginator as the list scrolls. Swiping a card applies to
 * that vacancy, either by call-and-apply or by an immediate apply that a snackbar can undo.
 * Tapping a card opens the vacancy screen. Each path builds a VacancyStat with a 1-based feed
 * position, the "related" source and the rounded distance from the device. Any application change
 * redraws every item in the adapter.
 */
package com.bellalor.android.candidate.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.adapter.CandidateListAdapter;
import app.databinding.ListScreenBinding;
import app.dialog.flow.CandidateDialogs;
import app.lists.JobsPaginator;
import app.lists.VacancyApplier;
import app.resources3.AttrIds;
import app.resources3.IconIds;
import app.resources3.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.EmptyStatPayload;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.TextHelper;

import events.CandidateEvents;

import java.util.List;

import androidx.core.util.Pair;

public class RelevantVacanciesActivity extends BaseActivity {

    ListScreenBinding binding;

    /**
     * Created with the activity. The second listener redraws all items and then moves the list to
     * the next snapped card.
     */
    CandidateListAdapter adapter = new CandidateListAdapter(this::onSwipeVacancy, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            scrollAfterUpdate(RelevantVacanciesActivity.this);
        }
    });
    /**
     * Keeps the page counter that onPageLoaded reads for load-more logging.
     */
    JobsPaginator paginator = new JobsPaginator();

    String vacancyId;

    VacancyApplier applicationHelper;

    SnapHelper snapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applicationHelper = new VacancyApplier();

        binding=ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        vacancyId = getIntent().getStringExtra("EXTRA_VACANCY_ID");

        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(IconIds.ic_toolbar_up);
        }
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Set before the adapter is attached to the list.
        adapter.fullScreen = true;
        adapter.setItemClickListener(this::onItemClicked);

        binding.recyclerView.setLayoutManager(new NpaLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);

        // The fling listener is cleared first because attaching a SnapHelper to a RecyclerView
        // that already has one throws. Any failure is only logged, and scrollToNextItem then
        // returns early if snapHelper stayed null.
        try {
            binding.recyclerView.setOnFlingListener(null);
            snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(binding.recyclerView);
        } catch (Throwable t) {
            Logger2.logException(t);
        }

        // The first page is requested before pagination is attached.
        loadVacancies();

        // Both callbacks request the next page.
        RecyclerViewPaginator.attachPagination(binding.recyclerView, adapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadVacancies();
            }

            @Override
            public void setLoading(boolean b) {
                loadVacancies();
            }
        });
    }

    void loadVacancies() {
        // Passes this screen's handlers: handleBackPress, onPageLoaded for a list of jobs, and
        // onItemPairLoaded for a single record with its position.
        paginator.loadNextPage(this, vacancyId, this::handleBackPress, this::onPageLoaded, this::onItemPairLoaded);
    }

    /**
     * The pair carries the record first and its insert position second; an incomplete pair is
     * ignored.
     */
    private void onItemPairLoaded(Pair response) {
        if (response == null || response.first == null || response.second == null) return;
        adapter.insertItem((Integer) response.second, (LocalRecord) response.first, false);
    }

    private void onPageLoaded(List<JobForCandidate> response, boolean refresh, RequestRunner.ErrorResult error) {
        // No data and no error means no more pages, so only the loading footer is finished.
        if (response == null && error == null) {
            adapter.finishLoading();
        } else {
            adapter.removeLoading();
            if (response != null) {
                // Captured before appending, so the insert notification starts at the first new
                // row; for example, 10 rows plus 5 new ones notifies from 10 for 5 rows.
                int insertIndex = adapter.getDataSize();
                boolean wasEmpty = adapter.isDataEmpty();
                for (JobForCandidate item: response) {
                    adapter.appendItem(item, true);
                }

                // Adds the header payload at position 0 only when there is more than one item, the
                // first item is not already a payload (so it is added once), the first-application
                // setting is on, and the cached candidate's nationality id is 1.
                if (adapter.getItems() != null && adapter.getItems().size() > 1 && !(adapter.getItems().get(0) instanceof EmptyStatPayload)
                        && App.getSettings().getBoolean("CANDIDATE_FIRST_APPLICATION")
                        && LocalCache.getCandidate() != null && LocalCache.getCandidate().nationality != null && LocalCache.getCandidate().nationality.id == 1) {
                    binding.titleText.setVisibility(View.GONE);
                    adapter.insertItem(0, new EmptyStatPayload(), false);
                }

                adapter.notifyItemRangeInserted(insertIndex, adapter.getItemCount() - insertIndex);
                // Logs only when page exceeds 2, reporting page - 1; for example, page 3 is logged
                // as 2.
                if (paginator.page > 2) {
                    CandidateEvents.logFeedLoadMore("related", paginator.page - 1, response.size(), null, null);
                }
                if (refresh) {
                    adapter.finishLoading();
                }
                // Animates only when the list was empty before this page, so only the first batch
                // slides in.
                if (wasEmpty) {
                    binding.recyclerView.startAnimation(AnimationUtils.loadAnimation(this, AttrIds.attrSecondary));
                }
            } else {
                adapter.showRetry(error.errorType);
            }
        }
    }

    /**
     * If the first-application dialog is shown, it finishes the screen itself; otherwise the
     * screen finishes here.
     */
    private void handleBackPress() {
        if (!CandidateDialogs.showFirstApplicationDialog(this, this::finish)) {
            finish();
        }
    }

    private void onItemClicked(View view, LocalRecord item) {
        // Skips rows that are not vacancies, such as the header payload.
        if (!(item instanceof JobForCandidate)) {
            return;
        }
        JobForCandidate vacancy = (JobForCandidate) item;

        VacancyStat stat = new VacancyStat();
        // Positions are 1-based and count the header, so the third row gives 3.
        stat.feedPosition = adapter.getItems().indexOf(vacancy) + 1;
        stat.source = "related";
        stat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(vacancy.lat, vacancy.lon));

        VacancyForCandidateActivity.start(this, vacancy.id, vacancy, null, null, null, false, stat, null);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Cancels the pending apply through its handle, removes the application set in onSwipeVacancy,
     * and redraws the cards.
     */
    private void onUndoApply(VacancyApplier.ApplyHandle handle, JobForCandidate job, View view) {
        handle.onCancel.accept(null);
        job.application = null;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    void onSwipeVacancy(JobForCandidate job) {
        VacancyStat stat = new VacancyStat();
        // Falls back to -1 when the adapter has no item list.
        stat.feedPosition = adapter.getItems() != null ? adapter.getItems().indexOf(job) + 1 : -1;
        stat.source = "related";
        stat.anlSourceToBackendStr = VacancyStat.FeedType.TINDER.getSrc();
        stat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));

        // Call-only vacancies that can be contacted go through call-and-apply; all others are
        // applied at once.
        if (job.callOnly && job.canContact()) {
            applicationHelper.callAndApplyAlways(this, job, this::onApplicationUpdated, stat);
        } else {
            // The unread application is set before the request so the card shows as applied
            // immediately; onUndoApply removes it again.
            job.application = ApplicationForCandidate.createUnread(job);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            VacancyApplier.ApplyHandle handle = applicationHelper.applyWithRetries(this, job, stat, this::onJobUpdated);
            // The 3-second undo snackbar appears only when the handle offers a cancel action.
            if (handle != null && handle.onCancel != null) {
                showSnackbar(getString(StringRes.apply_notification_hint))
                        .setDuration(3000)
                        .setAction(StringRes.cancel_button, view -> onUndoApply(handle, job, view))
                        .show();
            }
        }
    }

    private void onJobUpdated(JobForCandidate job) {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void onApplicationUpdated(ApplicationForCandidate application) {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * Finds the card the snap helper has settled on and smooth-scrolls to the position after it.
     * It does nothing when there is no snap helper or no snapped view.
     */
    private void scrollToNextItem() {
        if (snapHelper == null) {
            return;
        }
        View curView = snapHelper.findSnapView(binding.recyclerView.getLayoutManager());
        if (curView == null) {
            return;
        }
        binding.recyclerView.smoothScrollToPosition(binding.recyclerView.getLayoutManager().getPosition(curView) + 1);
    }

    /**
     * The adapter's anonymous listener calls this static entry to reach the private scroll method.
     */
    static void scrollAfterUpdate(RelevantVacanciesActivity activity) {
        activity.scrollToNextItem();
    }
}
