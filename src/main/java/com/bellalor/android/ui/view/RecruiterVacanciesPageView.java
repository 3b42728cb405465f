/*
 * Runs a swipe-to-refresh page with two modes: a recruiter's vacancies split over four status
 * tabs, and, after a vacancy is tapped, that vacancy's applications and candidate views in two sub
 * tabs. The fields screenMode, statusTabIndex and subTabIndex pick the list, and reloadCurrentList
 * sends each request to one of three loaders. Each loader's callback fills the matching adapter
 * and drops results meant for a mode or tab that is no longer shown. The host activity supplies
 * the toolbar, the tabs, the API calls and the result launchers, and updateToolbar rebuilds the
 * toolbar and tabs on every mode or sub-tab switch. Changes made elsewhere come in through
 * launcher results, PublicationSettings listeners and push events, and they pass through
 * applyVacancyUpdate, updateVacancyState and updateApplicationInList into the lists.
 */
package com.bellalor.android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.FilterBtnItem;
import com.bellalor.android.data.local.Identifiable;
import com.bellalor.android.data.local.PayData;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.SearchSettingsModel;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.callback.ApiCallback;
import com.bellalor.android.data.remote.callback.ApiError;
import com.bellalor.android.data.remote.callback.ApiResult;
import com.bellalor.android.data.remote.model.request.CommentRequest;
import com.bellalor.android.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.android.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.android.data.remote.model.response.ApplicationsForRecruiterResponse;
import com.bellalor.android.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.android.data.remote.model.response.CandidateViewsResponse;
import com.bellalor.android.data.remote.model.response.CommentForRecruiterResponse;
import com.bellalor.android.data.remote.model.response.JobForRecruiter;
import com.bellalor.android.data.remote.model.response.JobsForRecruiterResponse;
import com.bellalor.android.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.android.databinding.EmptyStateBinding;
import com.bellalor.android.domain.ApplicationsLoader;
import com.bellalor.android.domain.CandidateActionHelper;
import com.bellalor.android.domain.CandidateViewsLoader;
import com.bellalor.android.domain.VacanciesLoader;
import com.bellalor.android.domain.VacancyActions;
import com.bellalor.android.presentation.adapter.ApplicationsAdapter;
import com.bellalor.android.presentation.adapter.BaseAdapter;
import com.bellalor.android.presentation.adapter.CandidatesAdapter;
import com.bellalor.android.presentation.adapter.VacanciesAdapter;
import com.bellalor.android.presentation.dialog.ErrorDialogs;
import com.bellalor.android.presentation.dialog.VacancyActionsMenu;
import com.bellalor.android.presentation.helper.CandidateAccess;
import com.bellalor.android.receiver.PushEventHub;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.CandidateActivity;
import com.bellalor.android.ui.activity.MainActivity;
import com.bellalor.android.ui.activity.PaymentActivity;
import com.bellalor.android.ui.activity.SearchSettingsActivity;
import com.bellalor.android.ui.activity.VacancyAddActivity;
import com.bellalor.android.ui.activity.VacancyEditActivity;
import com.bellalor.android.ui.activity.VacancyTypeActivity;
import com.bellalor.android.ui.listener.ActivityListener;
import com.bellalor.android.ui.listener.CandidateResponseListener;
import com.bellalor.android.ui.listener.ItemEventListener;
import com.bellalor.android.ui.listener.JobResponseListener;
import com.bellalor.android.ui.listener.MainActivityHost;
import com.bellalor.android.ui.listener.PushModelListener;
import com.bellalor.android.ui.widget.BadgeTextDrawable;
import com.bellalor.android.ui.widget.ImageWithBadgeView;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.TooltipView;
import com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.android.util.DimenUtils;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.ThemeUtils;
import com.bellalor.android.util.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Nearly every method casts getContext() to MainActivityHost or BaseActivity, so the page works
 * only when it is created with an activity that is both.
 */
public class RecruiterVacanciesPageView extends SwipeRefreshLayout implements PushModelListener, ActivityListener, JobResponseListener, CandidateResponseListener, BottomNavigationViewBehavior.ScrollableContentProvider, LifecycleOwner {
    /**
     * Started in onVacancyClick for the opened vacancy and released both in resetToVacancies and
     * on detach, so tracking lasts only while one vacancy is open.
     */
    VacancyMenuHelper vacancyMenu = new VacancyMenuHelper();
    /**
     * Saved layout-manager state keyed by screenMode. onVacancyClick and onDeactivated write it
     * when leaving a mode, and resetToVacancies and onActivated read it back, so returning to the
     * vacancy list restores its scroll position.
     */
    SparseArray<Parcelable> scrollStates = new SparseArray<>();
    // 0: list of vacancies, 1: a single vacancy with its applications and views
    int screenMode;
    // 0: active, 1: expired, 2: rejected, 3: archived
    int statusTabIndex;
    // 0: applications, 1: views
    int subTabIndex;
    /**
     * Status filter sent with every applications request. When empty, updateApplicationInList
     * treats every status as matching. The filter buttons replace its content with a single
     * status, or with "read" plus "unread" for the unsorted button.
     */
    List<String> selectedStatuses = new ArrayList<>();

    /**
     * Non-null only while screenMode is 1, so code that runs only in that mode, such as the views
     * branch of reloadCurrentList, dereferences it without a null check.
     */
    JobForRecruiter selectedJob;
    VacanciesLoader vacanciesLoader = new VacanciesLoader();
    ApplicationsLoader applicationsLoader = new ApplicationsLoader();
    CandidateViewsLoader viewsLoader = new CandidateViewsLoader();
    /**
     * Latest meta from each loader, stored by the loaders' meta callbacks. resetToVacancies clears
     * the applications and views meta, while the vacancies meta is kept across modes for the tab
     * titles.
     */
    ApplicationsForRecruiterResponse.Meta applicationsMeta;
    JobsForRecruiterResponse.Meta vacanciesMeta;
    CandidateViewsResponse.Meta viewsMeta;

    LinearLayout toolbarActions;
    ImageWithBadgeView filterBadgeButton;
    ImageView addVacancyButton;

    /**
     * One adapter is created per list in initialize, and currentAdapter points at whichever one
     * setAdapter installed last; many methods branch on its runtime type.
     */
    ApplicationsAdapter applicationsAdapter;
    VacanciesAdapter vacanciesAdapter;
    CandidatesAdapter candidatesAdapter;
    BaseAdapter currentAdapter;

    RecyclerView recyclerView;
    HorizontalScrollView filterScrollView;
    FilterBtnsView filterButtonsView;
    TooltipView tooltip;
    /**
     * Set true at the end of onActivated and false in onDeactivated, so the list is scrolled to
     * the top only when onActivated comes again without a deactivation in between.
     */
    boolean wasShown;

    PushEventHub.PushPayloadListener pushListener = payload -> {
        final ApplicationForCandidate application = payload.application;
    };

    /**
     * Search filters for the applications list, passed to the applications loader and to
     * SearchSettingsActivity. onSearchSettingsResult replaces the object, and its getFiltersCount
     * drives the empty state, the footer and the toolbar badge.
     */
    SearchSettingsModel searchSettings = new SearchSettingsModel();
    /**
     * Built in initialize and shared by the applications adapter, the candidates adapter and the
     * actions menu; its callback receives results from the candidate screen.
     */
    CandidateActionHelper candidateActions;

    /**
     * All five launchers are registered in initialize through the host's
     * registerActivityResultForView with this view as owner, and each routes its result to one
     * handler.
     */
    ActivityResultLauncher<Intent> candidateLauncher;
    ActivityResultLauncher<Intent> vacancyEditLauncher;
    ActivityResultLauncher<Intent> vacancyTypeLauncher;
    ActivityResultLauncher<Intent> searchSettingsLauncher;
    ActivityResultLauncher<Intent> paymentLauncher;

    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Every onOutsideTouch event dismisses the contacts tooltip; the listener is added on attach
     * and removed on detach.
     */
    BaseActivity.OutsideTouchListener touchListener = new BaseActivity.OutsideTouchListener() {
        @Override
        public void onOutsideTouch(View view, MotionEvent event) {
            dismissTooltip();
        }

        @Override
        public View getTargetView() {
            return null;
        }
    };

    /**
     * Registered in PublicationSettings on attach. Each handler is queued with post on the view's
     * message queue instead of running inline. The boolean only reaches applyCandidateChange, as
     * accessChanged.
     */
    ItemEventListener<JobForRecruiter> vacancyChangeListener = (job, changed) -> post(() -> reloadVacancyState(job));
    ItemEventListener<ApplicationForRecruiter> applicationChangeListener = (application, changed) -> post(() -> updateApplicationEntry(application));
    ItemEventListener<CandidateForRecruiter> candidateChangeListener = (candidate, changed) -> post(() -> applyCandidateChange(candidate, changed));

    /**
     * The whole page is built in initialize, which casts the context to the host types, so the
     * context must be the host activity.
     */
    public RecruiterVacanciesPageView(Context context) {
        super(context);
        initialize();
    }

    /**
     * The source string tells the host where vacancy creation started; the empty-list button
     * passes its own value.
     */
    private void onAddVacancyClick(View v) {
        ((MainActivityHost) getContext()).openVacancyCreation("right_up_corner_button");
    }

    /**
     * The layout manager is set once here, and the scroll-state save and restore in the mode
     * switches depend on this same instance.
     */
    private void bindViews(View view) {
        filterScrollView = view.findViewById(R.id.filter_btns_horizontal_scroll_view);
        filterButtonsView = view.findViewById(R.id.filter_btns_container);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
    }

    /**
     * Switches from the vacancy list to the single-vacancy mode; the host then selects sub tab 0,
     * hides the bottom bar and shows the contacts tooltip after a 600 ms delay.
     */
    private void onVacancyClick(View view, JobForRecruiter jobForRecruiter) {
        // A vacancy closed as spam that has a close comment opens an explanatory dialog instead;
        // the handler is passed only when the activity is a MainActivity.
        if ("closed_spam".equals(jobForRecruiter.closeReason) && jobForRecruiter.closeComment != null) {
            ErrorDialogs.showClosedSpamDialog((BaseActivity) getContext(), jobForRecruiter, getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).closedSpamHandler : null);
            return;
        }
        // The list position is stored under mode 0 before the mode changes, so resetToVacancies
        // can restore it later.
        scrollStates.put(screenMode, recyclerView.getLayoutManager().onSaveInstanceState());
        screenMode = 1;
        selectedJob = jobForRecruiter;
        // Page events from the tracking go to onPageRequested, which refetches the job once
        // processing is reported.
        vacancyMenu.startTracking(jobForRecruiter, updatedJob -> {}, (page, isLastPage, isProcessed) -> onPageRequested(page, isLastPage, isProcessed));
        // updateToolbar reads selectedJob for the title and buttons, so it has to run after the
        // assignment above.
        updateToolbar();
        ((MainActivityHost) getContext()).selectTab(0, true);
        ((MainActivityHost) getContext()).setBottomBarVisible(false);
        ((MainActivityHost) getContext()).getContentView().postDelayed(() -> showContactsTooltip(), 600L);
    }

    /**
     * Gives the vacancy and application lists extra bottom space equal to the navigation bar
     * height plus the bottom navigation height (for example 48 + 56 = 104 px); the candidates
     * adapter gets no padding here.
     */
    private void updateScrollPadding() {
        vacanciesAdapter.setBottomPadding(DimenUtils.getNavigationBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height));
        applicationsAdapter.setBottomPadding(DimenUtils.getNavigationBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height));
    }

    /**
     * Acts only when processing is reported while the applications sub tab of an opened vacancy is
     * shown; the refetched job then goes to onSelectedJobLoaded.
     */
    private void onPageRequested(long page, boolean isLastPage, boolean isProcessed) {
        if (isProcessed && screenMode == 1 && subTabIndex == 0 && selectedJob != null) {
            getActivity().callApiWithRetry(ApiClient.getApi().getRecruiterJob(selectedJob.id), response -> onSelectedJobLoaded(response));
        }
    }

    /**
     * updateVacancyState changes the list only while the vacancies adapter is current, so in this
     * mode the call mostly replaces selectedJob before the empty state and the footer are
     * refreshed.
     */
    private void onSelectedJobLoaded(ApiResult<RecruiterJobResponse> response) {
        selectedJob = response.body.job;
        updateVacancyState(selectedJob, statusTabIndex);
        if (applicationsAdapter.isEmpty()) {
            showEmptyState();
        }
        updateApplicationsState();
    }

    /**
     * An empty response body leaves everything unchanged. Otherwise the new comment is written
     * into the candidate row, into the matching application row if one exists, and into
     * PublicationSettings.
     */
    private void applyCommentResult(CandidateForRecruiter candidate, ApiResult<CommentForRecruiterResponse> response) {
        if (response.body == null) return;

        candidate.comment = response.body.comment;
        candidatesAdapter.updateItem(candidate, false);
        ApplicationForRecruiter application = applicationsAdapter.findByCandidate(candidate);
        if (application != null) {
            application.candidate = candidate;
            updateApplicationInList(application);
        }
        PublicationSettings.updateCandidate(candidate);
        getActivity().showSnackbar(App.getInstance().getString(R.string.your_comment_saved));
        // An empty string is sent as the comment text when the candidate has no comment.
        AnalyticsEvents.commentSaved(candidate.id, null, candidate.comment != null ? candidate.comment.text : "", "applist");
    }

    /**
     * With clearExisting, the loader behind the visible list is reset and the adapter emptied, so
     * loading starts from the first page. Without it, the loader continues from its own state,
     * which is how pagination asks for the next page.
     */
    private void reloadCurrentList(boolean clearExisting) {
        if (clearExisting) {
            if (screenMode == 0) {
                vacanciesLoader.reset();
            } else if (screenMode == 1) {
                if (subTabIndex == 0) applicationsLoader.reset();
                else if (subTabIndex == 1) viewsLoader.reset();
            }
            if (currentAdapter != null) {
                currentAdapter.clear();
            }
        }
        if (screenMode == 0) {
            // The tab index is captured at request time so that onVacanciesLoaded can drop pages
            // that arrive after the user switched tabs.
            final int selectedIndex = statusTabIndex;
            // Maps the status tab to the request value: tab 0 is "actual", 1 "expired", 2
            // "rejected", 3 "archived"; any other index gives null.
            String status = selectedIndex == 3 ? "archived" : selectedIndex == 2 ? "rejected" : selectedIndex == 1 ? "expired" : selectedIndex == 0 ? "actual" : null;
            vacanciesLoader.load(getActivity(), status, (vacancies, append, error) -> onVacanciesLoaded(selectedIndex, vacancies, append, error), vacanciesMeta -> onVacanciesMetaLoaded(vacanciesMeta));
        } else if (screenMode == 1 && subTabIndex == 0) {
            // selectedStatuses and searchSettings are read when the request is made, so the filter
            // setters must change them before calling reloadCurrentList.
            applicationsLoader.load(getActivity(), selectedJob, selectedStatuses, false, searchSettings, (applications, append, error) -> onApplicationsLoaded(applications, append, error), applicationsMeta -> setApplicationsMeta(applicationsMeta));
        } else if (screenMode == 1 && subTabIndex == 1) {
            // Reached only in mode 1, where selectedJob is set.
            viewsLoader.load(getActivity(), selectedJob.id, (candidates, append, error) -> onViewsLoaded(candidates, append, error), viewsMeta -> setViewsMeta(viewsMeta));
        }
    }

    private void setApplicationsMeta(ApplicationsForRecruiterResponse.Meta applicationsMeta) {
        this.applicationsMeta = applicationsMeta;
    }

    /**
     * The filter buttons are rebuilt from the current meta first (zero counts if it is null), then
     * the adapter is swapped, a loading row is shown and the list is reloaded from the first page.
     */
    private void showApplicationsAdapter2() {
        updateApplicationsState2(applicationsMeta);
        setAdapter(applicationsAdapter);
        currentAdapter.showLoading();
        reloadCurrentList(true);
        filterButtonsView.clearSelection();
    }

    /**
     * Switches the list to candidate views and reloads it from the first page behind a loading
     * row.
     */
    private void showCandidatesAdapter2() {
        setAdapter(candidatesAdapter);
        currentAdapter.showLoading();
        reloadCurrentList(true);
    }

    /**
     * setAdapter runs before updateViewsTabs because that method acts only when the vacancies
     * adapter is current.
     */
    private void showVacanciesAdapter2() {
        setAdapter(vacanciesAdapter);
        currentAdapter.showLoading();
        updateViewsTabs();
        reloadCurrentList(true);
    }

    private void setViewsMeta(CandidateViewsResponse.Meta meta) {
        this.viewsMeta = meta;
    }

    /**
     * Result of the comment editor opened through candidateLauncher. The text and the candidate
     * come from the EXTRA_TEXT and EXTRA_OBJECT extras and are posted to the API, and the reply
     * goes to applyCommentResult.
     */
    private void onCommentEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            CommentRequest request = new CommentRequest();
            request.text = result.getData().getStringExtra("EXTRA_TEXT");
            CandidateForRecruiter candidate = (CandidateForRecruiter) result.getData().getParcelableExtra("EXTRA_OBJECT");
            getActivity().callApiWithRetry(ApiClient.getApi().addCandidateComment(candidate.id, request), response -> applyCommentResult(candidate, response));
        }
    }

    /**
     * This handler and the four after it each pass the fetched job to applyVacancyUpdate with
     * suggestType false, so the status tab is not switched.
     */
    private void onJobEdited(ApiResult<RecruiterJobResponse> response) {
        applyVacancyUpdate(response.body.job, false);
    }

    private void onJobDeleted(ApiResult<RecruiterJobResponse> response) {
        applyVacancyUpdate(response.body.job, false);
    }

    private void onJobFetched(ApiResult<RecruiterJobResponse> response) {
        applyVacancyUpdate(response.body.job, false);
    }

    private void onJobReopened(ApiResult<RecruiterJobResponse> response) {
        applyVacancyUpdate(response.body.job, false);
    }

    private void onJobRefreshed(ApiResult<RecruiterJobResponse> response) {
        applyVacancyUpdate(response.body.job, false);
    }

    /**
     * Used for push updates; the job is checked against the status tab shown now.
     */
    private void updateVacancyFromResponse(ApiResult<RecruiterJobResponse> response) {
        updateVacancyState(response.body.job, statusTabIndex);
    }

    /**
     * Shows the "contacts opened" snackbar whatever the purchase status, unlike
     * onContactsPurchased, which checks it.
     */
    private void onCandidateContactsPurchased(CandidateForRecruiter candidate) {
        candidatesAdapter.updateItem(candidate, false);
        ((BaseActivity) getContext()).showSnackbar(App.getInstance().getString(R.string.contacts_opened));
    }

    /**
     * Called by the applications adapter when an application changes status. Counts are adjusted
     * locally instead of being refetched.
     */
    private void onApplicationMoved(ApplicationForRecruiter old, ApplicationForRecruiter application) {
        if (applicationsMeta != null) {
            ApplicationsForRecruiterResponse.Meta.Counts counts = applicationsMeta.counts;
            // The value count gives for the old status is written back one lower, and the value
            // for the new status one higher.
            counts.count(old.status, counts.count(old.status, null) - 1);
            counts = applicationsMeta.counts;
            counts.count(application.status, counts.count(application.status, null) + 1);
            // The unread count is copied into the vacancy's row in the vacancies adapter, which is
            // not on screen, so the row is current when the user goes back.
            int vacanciesIndex = vacanciesAdapter.indexOf(selectedJob);
            JobForRecruiter vacancy = vacanciesIndex != -1 ? (JobForRecruiter) vacanciesAdapter.getItems().get(vacanciesIndex) : null;
            if (vacancy != null) {
                vacancy.applicationCounts.unread = applicationsMeta.counts.unread;
                vacanciesAdapter.replaceItem(vacancy, vacanciesIndex);
            }
        }

        // Rebuilds the filter buttons with the new counts, moves the row in the list and refreshes
        // the badges.
        updateApplicationsState2(applicationsMeta);
        applicationsAdapter.applyStatusChange(application);
        onApplicationsCountChanged();

        // Once the last visible application has moved away, the list is reloaded so the next page
        // or the empty state appears.
        if (applicationsAdapter.isEmpty()) {
            reloadCurrentList(true);
        }
    }

    private void updateApplicationEntry(ApplicationForRecruiter applicationForRecruiter) {
        updateApplicationInList(applicationForRecruiter);
    }

    /**
     * Callback of the vacancies loader, with the tab index captured when the request was made.
     */
    private void onVacanciesLoaded(int selectedIndex, List<JobForRecruiter> vacancies, boolean firstPage, ApiError error) {
        // Drops stale results. For example, if tab 1 was requested and the user switched to tab 2
        // before the reply, then 1 != 2 and the page is ignored; the same applies after opening a
        // vacancy.
        if (screenMode != 0 || selectedIndex != statusTabIndex) return;

        setRefreshing(false);
        // Neither a list nor an error means the loader is still working, so only the loading row
        // is shown.
        if (vacancies == null && error == null) {
            vacanciesAdapter.showLoading();
            return;
        } else {
            vacanciesAdapter.hideLoading();
            if (vacancies != null) {
                for (JobForRecruiter vacancy : vacancies) {
                    vacanciesAdapter.addItem(vacancy);
                }
                // When the loader's boolean is true, the loading row is shown again below the
                // items that were just added.
                if (firstPage) {
                    vacanciesAdapter.showLoading();
                }
                // The empty state depends on this batch being empty, not on the adapter's total.
                if (vacancies.isEmpty()) {
                    showEmptyState();
                }
            } else {
                vacanciesAdapter.showError(error.message);
            }
        }
    }

    /**
     * Stores the meta and refreshes the four status tab titles with their counts.
     */
    private void onVacanciesMetaLoaded(JobsForRecruiterResponse.Meta meta) {
        vacanciesMeta = meta;
        updateViewsTabs();
    }

    /**
     * Lowers the session's new-applications counter by one per call when counters are loaded, then
     * asks the host to redraw its badges.
     */
    private void onApplicationsCountChanged() {
        if (getContext() instanceof MainActivityHost) {
            MainActivityHost host = (MainActivityHost) getContext();
            if (UserSession.getInstance().getCounters() != null) {
                UserSession.getInstance().getCounters().newApplications--;
            }
            host.updateBadges();
        }
        onToolbarUpdated();
    }

    /**
     * The tooltip is anchored to the second tab and created on every call. It is shown only when
     * the opened vacancy has at least one view and the preference flag is unset, and the flag is
     * set at once, so it appears a single time.
     */
    private void showContactsTooltip() {
        TabLayout.Tab tabAt = ((MainActivityHost) getActivity()).getTabLayout().getTabAt(1);
        if (tabAt != null) {
            tooltip = ErrorDialogs.showTooltip(getActivity(), tabAt.e(), getActivity().getString(R.string.tooltip_recruiter_contacts));
            if (selectedJob != null && selectedJob.viewsCount > 0 && !App.getPrefs().getBoolean("SHOWN_TOOLTIP_ABOUT_RECRUITER_CONTACTS", false)) {
                tooltip.show();
                App.getPrefs().putBoolean("SHOWN_TOOLTIP_ABOUT_RECRUITER_CONTACTS", true);
            }
        }
    }

    /**
     * Clears the field after dismissing, so repeated calls do nothing.
     */
    private void dismissTooltip() {
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    /**
     * After confirmation, the job is refetched and the reply goes through onJobDeleted into
     * applyVacancyUpdate.
     */
    private void onVacancyDeleteClick(View view) {
        JobForRecruiter job = (JobForRecruiter) view.getTag();
        ErrorDialogs.confirmJobAction(getActivity(), job.id, () -> fetchVacancyForCheck(job));
    }

    private void fetchVacancyForCheck(JobForRecruiter job) {
        getActivity().callApiWithRetry(ApiClient.getApi().getRecruiterJob(job.id), response -> onJobDeleted(response));
    }

    /**
     * Shows the vacancy actions dialog. Once its check passes, the settings dialog opens for the
     * job stored in the same view's tag.
     */
    private void onVacancyCheckedAction(final String eventSrc, View view) {
        runWithVacancyCheck((JobForRecruiter) view.getTag(), () -> reloadAfterCheck(view, eventSrc), eventSrc);
    }

    private void reloadAfterCheck(View view, String eventSrc) {
        JobForRecruiter job = (JobForRecruiter) view.getTag();
        openJobDialog(job, eventSrc);
    }

    /**
     * Opens vacancy settings with the payment launcher; when the settings report a result, the job
     * is refetched and applied through onJobReopened.
     */
    private void openJobDialog(JobForRecruiter job, final String eventSrc) {
        VacancyActions vacancyActions = new VacancyActions(job, false);
        vacancyActions.openSettings(getActivity(), true, paymentLauncher, result -> reloadJobDetails(job, eventSrc), eventSrc);
    }

    private void reloadJobDetails(JobForRecruiter job, String eventSrc) {
        getActivity().callApiWithRetry(ApiClient.getApi().getRecruiterJob(job.id), response -> onJobReopened(response));
    }

    /**
     * The dialog gets a reload action that refetches the job through onJobEdited, plus the
     * caller's action to run once the check passes.
     */
    private void runWithVacancyCheck(JobForRecruiter job, Runnable onChecked, String eventSrc) {
        ErrorDialogs.showVacancyActions(getActivity(), job, eventSrc, () -> reloadVacancy(job), onChecked, vacancyEditLauncher, false);
    }

    private void reloadVacancy(JobForRecruiter job) {
        getActivity().callApiWithRetry(ApiClient.getApi().getRecruiterJob(job.id), response -> onJobEdited(response));
    }

    /**
     * Callback of the views loader; it ignores results once the views sub tab is no longer shown.
     */
    private void onViewsLoaded(List<CandidateForRecruiter> candidates, boolean firstPage, ApiError error) {
        if (screenMode != 1 || subTabIndex != 1) return;

        setRefreshing(false);
        if (candidates == null && error == null) {
            candidatesAdapter.showLoading();
            return;
        } else {
            // The total from the meta replaces selectedJob.viewsCount before the tab counts are
            // redrawn.
            if (viewsMeta != null && viewsMeta.current != null) {
                selectedJob.viewsCount = viewsMeta.current.count;
                updateTabCounts();
            }
            candidatesAdapter.hideLoading();
            // The meta is handed to the adapter before the rows are added.
            candidatesAdapter.setMeta(viewsMeta, true);
            if (candidates != null) {
                for (CandidateForRecruiter candidate : candidates) {
                    candidatesAdapter.addItem(candidate);
                }
                if (firstPage) {
                    candidatesAdapter.showLoading();
                }
                // Unlike the vacancies callback, the empty state here depends on the adapter's
                // total.
                if (candidatesAdapter.isEmpty()) {
                    showEmptyState();
                }
            } else {
                candidatesAdapter.showError(error.message);
            }
        }
    }

    /**
     * Callback of the applications loader. The filter buttons and tab counts are refreshed from
     * the meta that the loader's meta callback stored.
     */
    private void onApplicationsLoaded(List<ApplicationForRecruiter> applications, boolean firstPage, ApiError error) {
        if (screenMode != 1 || subTabIndex != 0) return;

        setRefreshing(false);
        if (applications == null && error == null) {
            applicationsAdapter.showLoading();
            return;
        } else {
            updateApplicationsState2(applicationsMeta);
            updateTabCounts();
            applicationsAdapter.hideLoading();
            if (applications != null) {
                for (ApplicationForRecruiter application : applications) {
                    // Applications marked hidden are left out of the list; their number is
                    // reported through the meta's hiddenCount.
                    if (!application.hidden) applicationsAdapter.addItem(application);
                }
                if (firstPage) {
                    applicationsAdapter.showLoading();
                }
                if (applicationsAdapter.isEmpty()) {
                    showEmptyState();
                }
                // Recomputes the footer now that the list content is known.
                updateApplicationsState();
            } else {
                applicationsAdapter.showError(error.message);
            }
        }
    }

    /**
     * The chosen promotion comes back as a VacancyActions object and goes straight to the payment
     * flow.
     */
    private void showVacancyOptions(JobForRecruiter job, String eventSrc, View view) {
        vacancyMenu.choosePromotion(getActivity(), job, e -> startPaymentFor(eventSrc, e));
    }

    private void startPaymentFor(String eventSrc, VacancyActions e) {
        startPayment(e, eventSrc);
    }

    /**
     * Same as showVacancyOptions, except that the job is taken from the clicked view's tag.
     */
    private void showJobActionsMenu(String eventSrc, View view) {
        vacancyMenu.choosePromotion(getActivity(), (JobForRecruiter) view.getTag(), e -> startVacancyPayment(eventSrc, e));
    }

    /**
     * Promote and boost differ only in the flag set on the VacancyActions object before payment.
     */
    private void showPromoteDialog(JobForRecruiter job, String eventSrc, View view) {
        VacancyActions vacancyActions = new VacancyActions(job, false);
        vacancyActions.setPromote(true);
        startPayment(vacancyActions, eventSrc);
    }

    private void onVacancyBoostClick(String eventSrc, View view) {
        JobForRecruiter jobForRecruiter = (JobForRecruiter) view.getTag();
        VacancyActions vacancyActions = new VacancyActions(jobForRecruiter, false);
        vacancyActions.setBoost(true);
        startPayment(vacancyActions, eventSrc);
    }

    /**
     * The result of the type screen arrives in onVacancyIdResult.
     */
    private void onVacancyTypeClick(String eventSrc, View view) {
        VacancyTypeActivity.start(getActivity(), (JobForRecruiter) view.getTag(), null, true, false, vacancyTypeLauncher, eventSrc);
    }

    /**
     * Builds the promotion menu for a job with four actions: choose type, promote, boost, and more
     * promotion options.
     */
    private void showVacancyMenu(JobForRecruiter job, String eventSrc) {
        vacancyMenu.showPromoteMenu(getActivity(), job, v -> openVacancyTypeSelect(job, eventSrc, v), v -> showPromoteDialog(job, eventSrc, v),
                v -> promoteVacancy(job, eventSrc, v), v -> showVacancyOptions(job, eventSrc, v), eventSrc);
    }

    /**
     * Picks the placeholder for the list shown. In mode 0 there is one per status tab. In mode 1
     * the applications tab depends on filters and hidden applications, and the views tab shows
     * text only.
     */
    private void showEmptyState() {
        View emptyView = null;

        if (screenMode == 0) {
            View.OnClickListener onClickListener = v -> onEmptyListAddClick(v);
            if (statusTabIndex == 0) {
                emptyView = createEmptyView(R.drawable.empty_vacalist, App.getInstance().getString(R.string.k_of_applicants_are_waiting), App.getInstance().getString(R.string.placeholder_recruiter_responses), App.getInstance().getString(R.string.post_vacancy), onClickListener, null);
            } else if (statusTabIndex == 1) {
                emptyView = createEmptyView(R.drawable.empty_vacalist_expired, App.getInstance().getString(R.string.expired_vacancies2), App.getInstance().getString(R.string.placeholder_recruiter_expired_vacancies), App.getInstance().getString(R.string.post_vacancy), onClickListener, null);
            } else if (statusTabIndex == 2) {
                emptyView = createEmptyView(R.drawable.empty_vacalist_rejected, App.getInstance().getString(R.string.rejected_vacancies2), App.getInstance().getString(R.string.placeholder_recruiter_rejected_vacancies), App.getInstance().getString(R.string.post_vacancy), onClickListener, null);
            } else if (statusTabIndex == 3) {
                emptyView = createEmptyView(R.drawable.empty_vacalist_archive, App.getInstance().getString(R.string.archive_vacancies2), App.getInstance().getString(R.string.placeholder_recruiter_closed_vacancies), App.getInstance().getString(R.string.post_vacancy), onClickListener, null);
            }
        } else if (screenMode == 1) {
            // The footer is turned off in single-vacancy mode so it does not show below the
            // placeholder.
            currentAdapter.showFooter = false;
            if (subTabIndex == 0) {
                // With filters active, the "not found" view with a reset button is used. Without
                // filters, a placeholder is built only when no applications are hidden; otherwise
                // emptyView stays null.
                if (searchSettings.getFiltersCount() == 0) {
                    if (applicationsMeta == null || applicationsMeta.hiddenCount <= 0) {
                        String msg = null;
                        // Awaiting payment wins over moderation, and moderation wins over the
                        // promote message; the image and title below follow the same order.
                        if (selectedJob.isAwaitingPayment()) {
                            msg = App.getInstance().getString(R.string.vac_awaiting_payment);
                        } else if (selectedJob.isOnModeration()) {
                            msg = App.getInstance().getString(R.string.vacancy_on_moderation_appl);
                        } else if (hasFilterStatuses()) {
                            msg = App.getInstance().getString(R.string.placeholder_recruiter_vac_promote);
                        }
                        View.OnClickListener callback = null;
                        // The promote action exists only when hasFilterStatuses is true. It is
                        // passed as the last argument, so it lands on the second button while the
                        // first stays hidden.
                        if (hasFilterStatuses()) callback = v -> onPromoteApplicationsClick("applications_noapps_promote", v);
                        emptyView = createEmptyView(selectedJob.isAwaitingPayment() ? R.drawable.ruble_80 : selectedJob.isOnModeration() ? R.drawable.glasses_80 : R.drawable.aplies_empty,
                                App.getInstance().getString(selectedJob.isAwaitingPayment() ? R.string.awaiting_payment : selectedJob.isOnModeration() ? R.string.vacancy_on_moderation : R.string.no_responses_yet),
                                msg, null, null, callback);
                    }
                } else {
                    emptyView = createEmptyView(R.drawable.aplies_empty, App.getInstance().getString(R.string.not_found), App.getInstance().getString(R.string.filter_applications_not_found), App.getInstance().getString(R.string.filters_reset), v -> onClearFiltersClick(v), null);
                }
            } else if (subTabIndex == 1) {
                emptyView = createEmptyView(0, App.getInstance().getString(R.string.soon_there_will_be_views), App.getInstance().getString(R.string.soon_there_will_be_views_desc), null, null, null);
            }
        }

        // An empty View is used when no case matched, so setEmptyView never receives null.
        currentAdapter.setEmptyView(emptyView != null ? emptyView : new View(getContext()));
    }

    /**
     * The payment step either supplies pay data, which opens PaymentActivity, or a job id, which
     * is refetched and applied through onJobRefreshed.
     */
    private void startPayment(VacancyActions vacancyAction, String eventSrc) {
        vacancyAction.pay(getActivity(), data -> openPayment(eventSrc, data), jobId -> loadJobById(jobId), false, eventSrc);
    }

    private void startVacancyPayment(String eventSrc, VacancyActions e) {
        startPayment(e, eventSrc);
    }

    /**
     * Sets boost, exactly as onVacancyBoostClick does, but takes the job from the argument instead
     * of a view tag.
     */
    private void promoteVacancy(JobForRecruiter job, String eventSrc, View view) {
        VacancyActions vacancyActions = new VacancyActions(job, false);
        vacancyActions.setBoost(true);
        startPayment(vacancyActions, eventSrc);
    }

    /**
     * Both the list-end button and the empty-state button act on selectedJob, not on a view tag.
     */
    private void onVacancyMenuClick(String eventSrc, View view) {
        showVacancyMenu(selectedJob, eventSrc);
    }

    private void onEmptyListAddClick(View view) {
        if (getContext() instanceof MainActivityHost) {
            ((MainActivityHost) getContext()).openVacancyCreation("empty_vacancies_list");
        }
    }

    private void onPromoteApplicationsClick(final String eventSrc, View view) {
        showVacancyMenu(selectedJob, eventSrc);
    }

    private void onVacancyPromoteClick(String eventSrc, View view) {
        JobForRecruiter job = (JobForRecruiter) view.getTag();
        VacancyActions vacancyActions = new VacancyActions(job, false);
        vacancyActions.setPromote(true);
        startPayment(vacancyActions, eventSrc);
    }

    /**
     * Sends the current filter model; the edited model comes back through onSearchSettingsResult.
     */
    private void onFilterClick(View view) {
        searchSettingsLauncher.launch(new Intent(App.getInstance(), SearchSettingsActivity.class).putExtra("EXTRA_FROM_APPLICATIONS", true).putExtra("EXTRA_SEARCH_MODEL", searchSettings));
    }

    /**
     * Each adapter switch attaches pagination again. Both pagination callbacks reload without
     * clearing, so loading continues from the loader's state, and the showLoading flag is not
     * used.
     */
    void setAdapter(BaseAdapter adapter) {
        this.currentAdapter = adapter;
        recyclerView.setAdapter(adapter);
        PaginationHelper.attach(recyclerView, this.currentAdapter, new PaginationHelper.PaginationCallback() {
            @Override
            public void onLoadMore() {
                reloadCurrentList(false);
            }

            @Override
            public void onPageReset(boolean showLoading) {
                reloadCurrentList(false);
            }
        });
    }

    /**
     * filterBadgeButton is null when the vacancy was on moderation as the toolbar was built, hence
     * the check.
     */
    private void setFilterVisibility(boolean applicationsFilter) {
        if (filterBadgeButton != null) {
            filterBadgeButton.setVisibility(applicationsFilter ? View.VISIBLE : View.GONE);
        }
        filterButtonsView.setVisibility(applicationsFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns to the vacancy list. In list mode it does nothing unless forced, which
     * applyVacancyUpdate uses to reload after a tab change.
     */
    private void resetToVacancies(boolean forced) {
        if (screenMode == 0 && !forced) return;

        screenMode = 0;
        // The filter bar is emptied and scrolled back to its start.
        filterButtonsView.removeAllViews();
        filterScrollView.scrollTo(0, 0);
        // Dropping the container makes updateToolbar build a new one for the next vacancy, whose
        // moderation state decides whether a filter button exists.
        if (toolbarActions != null) {
            toolbarActions.removeAllViews();
            toolbarActions = null;
        }
        vacancyMenu.release();
        // Per-vacancy state is cleared so the next opened vacancy starts with no status filter and
        // no search filters.
        selectedJob = null;
        dismissTooltip();
        applicationsMeta = null;
        viewsMeta = null;
        selectedStatuses.clear();
        searchSettings.reset(true);
        // The outgoing adapter is emptied and its loading row turned off before the vacancies
        // adapter takes its place.
        currentAdapter.setLoading(false);
        currentAdapter.clear();
        setAdapter(vacanciesAdapter);
        // Restored after setAdapter so the saved list position applies to the vacancies list.
        recyclerView.getLayoutManager().onRestoreInstanceState(scrollStates.get(screenMode));
        updateFilterBadge(searchSettings);
        updateToolbar();
        ((MainActivityHost) getContext()).selectTab(statusTabIndex, forced);
        // Redraws the status tab titles from the kept vacancies meta.
        updateViewsTabs();
    }

    /**
     * Opens the settings dialog for the open vacancy, with "job_applications" as the event source.
     */
    private void reloadJobApplications() {
        openJobDialog(selectedJob, "job_applications");
    }

    private void reloadVacancyState(JobForRecruiter recruiter) {
        updateVacancyState(recruiter, statusTabIndex);
    }

    /**
     * Updates the candidate's row in the views list and, if an application belongs to the same
     * candidate, that application's row too.
     */
    private void applyCandidateChange(CandidateForRecruiter candidateForRecruiter, final boolean accessChanged) {
        candidatesAdapter.updateItem(candidateForRecruiter, accessChanged);
        ApplicationForRecruiter application = applicationsAdapter.findByCandidate(candidateForRecruiter);
        if (application != null) {
            application.candidate = candidateForRecruiter;
            updateApplicationInList(application);
        }
    }

    /**
     * Only acts while the applications list is shown and not empty.
     */
    private void updateApplicationInList(ApplicationForRecruiter application) {
        if (application == null) return;

        if (!(currentAdapter instanceof ApplicationsAdapter) || currentAdapter.isEmpty()) {
            return;
        }

        // The application matches when no status filter is set or its status is in the filter.
        // Example: with ["read", "unread"] and status "invited" it does not match, so updateItem
        // gets true.
        boolean selectedStatus = selectedStatuses.isEmpty();
        for (String status : selectedStatuses) {
            if (status != null && status.equals(application.status)) {
                selectedStatus = true;
                break;
            }
        }
        // When updateItem reports the application was not found, it is inserted at the top and the
        // list scrolls there.
        if (!currentAdapter.updateItem(application, !selectedStatus)) {
            currentAdapter.insertItem(0, application, true);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Only acts while the vacancies list is shown. selectedIndex is the tab the job is checked
     * against, which applyVacancyUpdate sets to the tab from before its own switch.
     */
    private void updateVacancyState(JobForRecruiter job, final int selectedIndex) {
        if (job == null) return;

        if (currentAdapter instanceof VacanciesAdapter) {
            VacanciesAdapter va = (VacanciesAdapter) currentAdapter;
            int index = va.indexOf(job);
            JobForRecruiter existingJob = null;
            if (index != -1) {
                existingJob = (JobForRecruiter) va.getItems().get(index);
            }
            // Example: on tab 0, an edited job that is now expired gives inList false, so
            // updateItem gets true and the job is not inserted.
            boolean inList = (selectedIndex == 0 && job.isActive())
                    || (selectedIndex == 1 && job.isExpired())
                    || (selectedIndex == 2 && job.isRejected())
                    || (selectedIndex == 3 && job.isInArchive());
            currentAdapter.updateItem(job, !inList);
            // The tab counts move the job from its old status to its new one, but only if an older
            // copy was in the list.
            replaceVacancyInMeta(existingJob, job);
            // A job is added at the top only when it was not listed before, belongs to this tab
            // and is published.
            if (existingJob == null && inList && job.isPublished()) {
                currentAdapter.insertItem(0, job, true);
                recyclerView.smoothScrollToPosition(0);
            }
            // A list that has become empty is reloaded from the first page.
            if (currentAdapter.isEmpty()) {
                reloadCurrentList(true);
            }
        }
    }

    /**
     * Needs both copies of the job, because the meta computes the count change from the old and
     * new state.
     */
    private void replaceVacancyInMeta(JobForRecruiter existingJob, JobForRecruiter job) {
        if (vacanciesMeta != null && existingJob != null && job != null) {
            vacanciesMeta.updateCounts(existingJob, job);
            updateViewsTabs();
        }
    }

    private void scrollListToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Runs only while the vacancies list is shown and its meta has loaded; otherwise the titles
     * keep the count-free text from updateToolbar.
     */
    private void updateViewsTabs() {
        if (currentAdapter instanceof VacanciesAdapter) {
            if (vacanciesMeta != null) {
                ((MainActivityHost) getContext()).setTabTitle(0, buildStatusTabTitle(0, vacanciesMeta.activeCount), 14);
                ((MainActivityHost) getContext()).setTabTitle(1, buildStatusTabTitle(1, vacanciesMeta.expiredCount), 14);
                ((MainActivityHost) getContext()).setTabTitle(2, buildStatusTabTitle(2, vacanciesMeta.rejectedCount), 14);
                ((MainActivityHost) getContext()).setTabTitle(3, buildStatusTabTitle(3, vacanciesMeta.archivedCount), 14);
            }
        }
    }

    /**
     * A negative count leaves out the number: a count of 12 appends " 12", while -1 gives the bare
     * title. Tab 0 is applications, any other index is views.
     */
    private String buildTabTitle(int tabIndex, int count) {
        return getContext().getString(tabIndex == 0 ? R.string.recruiter_responses : R.string.views) + (count >= 0 ? " " + count : "");
    }

    /**
     * Same rule as buildTabTitle for the four status tabs; updateToolbar passes -1 to set titles
     * without counts.
     */
    private String buildStatusTabTitle(int tabIndex, int count) {
        String title = null;
        if (tabIndex == 0) title = getContext().getString(R.string.active_vacancies);
        if (tabIndex == 1) title = getContext().getString(R.string.expired_vacancies);
        if (tabIndex == 2) title = getContext().getString(R.string.rejected_vacancies);
        if (tabIndex == 3) title = getContext().getString(R.string.archive_vacancies);
        return title + (count >= 0 ? " " + count : "");
    }

    /**
     * Rebuilds the toolbar and tabs for the current mode; it runs on every mode switch, every
     * sub-tab switch and activation.
     */
    private void updateToolbar() {
        if (screenMode == 0) {
            ((MainActivityHost) getContext()).getToolbar().setNavigationIcon(null);
            ((MainActivityHost) getContext()).getToolbar().setTitle(R.string.title_vacancies);
            ((MainActivityHost) getContext()).getToolbar().setTitleTextColor(ContextCompat.d(getContext(), R.color.black_text));
            ((MainActivityHost) getContext()).getToolbar().setSubtitle(null);

            // The add button is created once and reused on every return to list mode.
            if (addVacancyButton == null) {
                addVacancyButton = new ImageView(getContext());
                addVacancyButton.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
                addVacancyButton.setImageResource(R.drawable.ic_small_add_vacancy_blue);
                addVacancyButton.setBackgroundResource(ThemeUtils.getSelectableBackground(getContext()));
                addVacancyButton.setPadding(DimenUtils.dp(16), DimenUtils.dp(16), DimenUtils.dp(16), DimenUtils.dp(16));
                addVacancyButton.setOnClickListener(v -> onAddVacancyClick(v));
            }
            // Both toolbar views are removed before one is added, because adding a view that
            // already has a parent throws IllegalStateException.
            removeToolbarButtons();
            ((MainActivityHost) getContext()).getToolbar().addView(addVacancyButton);
            ((MainActivityHost) getContext()).setupTabs(true, false, 0, new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a status tab stores its index and reloads the vacancy list for it.
                    statusTabIndex = tab.getPosition();
                    showVacanciesAdapter2();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting the same tab reloads the list as well.
                    onTabSelected(tab);
                }
            }, buildStatusTabTitle(0, -1), buildStatusTabTitle(1, -1), buildStatusTabTitle(2, -1), buildStatusTabTitle(3, -1));
            // The application filter bar is hidden in list mode.
            filterButtonsView.setVisibility(View.GONE);
        } else if (screenMode == 1) {
            ((MainActivityHost) getContext()).getToolbar().setNavigationIcon(R.drawable.ic_back_vector);
            ((MainActivityHost) getContext()).getToolbar().setNavigationOnClickListener(v -> onBackClick(v));
            ((MainActivityHost) getContext()).getToolbar().setTitle(selectedJob.getTitle());
            ((MainActivityHost) getContext()).getToolbar().setSubtitle(selectedJob.isArchived() ? getActivity().getString(R.string.vacancy_archived) : null);
            ((MainActivityHost) getContext()).getToolbar().setTitleTextColor(ContextCompat.d(getContext(), selectedJob.isArchived() ? R.color.cyan_text8 : R.color.black_text));
            ((MainActivityHost) getContext()).getToolbar().setSubtitleTextColor(ContextCompat.d(getContext(), selectedJob.isArchived() ? R.color.cyan_text8 : R.color.black_text));

            // The action container is built once per opened vacancy, since resetToVacancies sets
            // it back to null.
            if (toolbarActions == null) {
                toolbarActions = new LinearLayout(getContext());
                toolbarActions.setOrientation(LinearLayout.HORIZONTAL);
                toolbarActions.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
                // Vacancies on moderation get no filter button, only the overflow button.
                if (!selectedJob.isOnModeration()) {
                    filterBadgeButton = new ImageWithBadgeView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    filterBadgeButton.setLayoutParams(layoutParams);
                    filterBadgeButton.setBackgroundResource(ThemeUtils.getSelectableBackground(getContext()));
                    filterBadgeButton.setImageResource(R.drawable.ic_filter_vector);
                    filterBadgeButton.setPadding(DimenUtils.dp(8), DimenUtils.dp(8), DimenUtils.dp(8), DimenUtils.dp(8));
                    filterBadgeButton.setOnClickListener(v -> onFilterClick(v));
                    toolbarActions.addView(filterBadgeButton);

                    // A round red badge with white 10 sp text, created with empty text;
                    // updateFilterBadge later sets the filter count.
                    BadgeTextDrawable badgeBuilder = BadgeTextDrawable.builder()
                            .beginConfig()
                            .textColor(ContextCompat.d(getContext(), R.color.white_text))
                            .fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()))
                            .endConfig()
                            .buildRound("", ContextCompat.d(getContext(), R.color.red_accent));
                    // Bounds from 5 dp to 20 dp give the badge a 15 dp square near the icon's
                    // top-left.
                    badgeBuilder.setBounds(DimenUtils.dp(5), DimenUtils.dp(5), DimenUtils.dp(20), DimenUtils.dp(20));
                    filterBadgeButton.setDrawable(badgeBuilder);
                }

                ImageView moreBtn = new ImageView(getContext());
                moreBtn.setBackgroundResource(ThemeUtils.getSelectableBackground(getContext()));
                moreBtn.setImageResource(R.drawable.ic_more_vector);
                moreBtn.setPadding(DimenUtils.dp(16), DimenUtils.dp(16), DimenUtils.dp(16), DimenUtils.dp(16));
                moreBtn.setOnClickListener(v -> onMoreClick(v));
                toolbarActions.addView(moreBtn);
            }
            removeToolbarButtons();
            ((MainActivityHost) getContext()).getToolbar().addView(toolbarActions);
            ((MainActivityHost) getContext()).setupTabs(true, false, 1, new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The sub-tab index picks the list: 0 applications, 1 candidate views.
                    subTabIndex = tab.getPosition();
                    if (subTabIndex == 0) {
                        showApplicationsAdapter2();
                    } else if (subTabIndex == 1) {
                        AnalyticsEvents.candidateViewsOpened();
                        showCandidatesAdapter2();
                    }
                    // The toolbar is rebuilt after the switch so the filter visibility follows the
                    // new sub tab.
                    updateToolbar();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    onTabSelected(tab);
                }
            }, buildTabTitle(0, -1), buildTabTitle(1, -1));
            // Tab counts show only while the applications adapter is current, and the filter
            // controls only on sub tab 0.
            updateTabCounts();
            setFilterVisibility(subTabIndex == 0);
        }

        // Called at the end of both branches.
        onToolbarUpdated();
    }

    /**
     * Titles show the job's total applications and views, and tab 0's badge shows the unread count
     * from the meta, or 0 without one.
     */
    private void updateTabCounts() {
        if (currentAdapter instanceof ApplicationsAdapter && selectedJob != null) {
            ((MainActivityHost) getContext()).setTabTitle(0, buildTabTitle(0, selectedJob.applicationCounts.total), 14);
            ((MainActivityHost) getContext()).setTabBadge(0, applicationsMeta != null && applicationsMeta.counts != null ? applicationsMeta.counts.unread : 0);
            ((MainActivityHost) getContext()).setTabTitle(1, buildTabTitle(1, selectedJob.viewsCount), 14);
        }
    }

    private void removeToolbarButtons() {
        ((MainActivityHost) getContext()).getToolbar().removeView(toolbarActions);
        ((MainActivityHost) getContext()).getToolbar().removeView(addVacancyButton);
    }

    /**
     * Inflated with recyclerView as parent only for layout params, not attached. A zero icon and
     * null texts hide their parts; migrantClick drives the second button.
     */
    private View createEmptyView(int icon, String title, String subtitle, String link, View.OnClickListener callback, View.OnClickListener migrantClick) {
        final EmptyStateBinding binding = EmptyStateBinding.inflate(LayoutInflater.from(getContext()), recyclerView, false);
        binding.image.setVisibility(icon != 0 ? VISIBLE : GONE);
        binding.image.setImageResource(icon);
        binding.title.setVisibility(title != null ? VISIBLE : GONE);
        binding.title.setText(title);
        binding.subtitle.setVisibility(subtitle != null ? VISIBLE : GONE);
        binding.subtitle.setText(subtitle);
        binding.button.setText(link);
        binding.button.setVisibility(link != null ? VISIBLE : GONE);
        binding.button.setOnClickListener(callback);
        binding.secondButton.setVisibility(migrantClick != null ? VISIBLE : GONE);
        binding.secondButton.setOnClickListener(migrantClick);
        return binding.getRoot();
    }

    /**
     * Rebuilds the status filter buttons with counts from meta, using 0 for each count when meta
     * or its counts are null.
     */
    private void updateApplicationsState2(ApplicationsForRecruiterResponse.Meta meta) {
        // Anonymous ArrayList subclass: its initializer adds six buttons, and the private methods
        // below are their click handlers.
        List<FilterBtnItem> filters = new ArrayList<FilterBtnItem>() {
            {
                add(new FilterBtnItem(App.getInstance().getString(R.string.invited_responses),
                        meta != null && meta.counts != null ? meta.counts.invited : 0,
                        view -> showInvited(view)));
                add(new FilterBtnItem(App.getInstance().getString(R.string.accepted_responses),
                        meta != null && meta.counts != null ? meta.counts.selected : 0,
                        view -> showSelected(view)));
                add(new FilterBtnItem(App.getInstance().getString(R.string.reserve_responses),
                        meta != null && meta.counts != null ? meta.counts.reserved : 0,
                        view -> showReserved(view)));
                add(new FilterBtnItem(App.getInstance().getString(R.string.didnt_come),
                        meta != null && meta.counts != null ? meta.counts.missed : 0,
                        view -> showMissed(view)));
                add(new FilterBtnItem(App.getInstance().getString(R.string.improper),
                        meta != null && meta.counts != null ? meta.counts.improper : 0,
                        view -> showImproper(view)));
                add(new FilterBtnItem(App.getInstance().getString(R.string.closed_vacancy),
                        meta != null && meta.counts != null ? meta.counts.closed : 0,
                        view -> showClosed(view)));
            }

            // Each status handler replaces the filter with one status and reloads the list from
            // the first page.
            private void showClosed(View view) {
                selectedStatuses.clear();
                selectedStatuses.add("closed");
                reloadCurrentList(true);
            }

            private void showImproper(View view) {
                selectedStatuses.clear();
                selectedStatuses.add("improper");
                reloadCurrentList(true);
            }

            private void showMissed(View view) {
                selectedStatuses.clear();
                selectedStatuses.add("missed");
                reloadCurrentList(true);
            }

            private void showReserved(View view) {
                selectedStatuses.clear();
                selectedStatuses.add("reserved");
                reloadCurrentList(true);
            }

            private void showSelected(View view) {
                selectedStatuses.clear();
                selectedStatuses.add("selected");
                reloadCurrentList(true);
            }

            private void showInvited(View view) {
                selectedStatuses.clear();
                selectedStatuses.add("invited");
                reloadCurrentList(true);
            }
        };
        // Archived vacancies get no unsorted button. Otherwise it goes first and counts read plus
        // unread, for example 3 + 2 = 5.
        if (selectedJob != null && !selectedJob.isArchived()) {
            filters.add(0, new FilterBtnItem(App.getInstance().getString(R.string.unsorted_responses),
                    meta != null && meta.counts != null ? meta.counts.read + meta.counts.unread : 0,
                    v -> onReadFilterClick(v)));
        }
        // Replaces every button in the filter bar with this list.
        filterButtonsView.setButtons(filters.toArray(new FilterBtnItem[0]));
    }

    /**
     * Does nothing while CandidateAccess reports clicks locked. A missing application passes a
     * null candidate to the comment editor.
     */
    private void onApplicationContactsClick(View view) {
        if (CandidateAccess.isClickLocked()) return;
        ApplicationForRecruiter application = (ApplicationForRecruiter) view.getTag();
        CandidateAccess.openComment(getActivity(), application == null ? null : application.candidate, candidateLauncher);
    }

    /**
     * Items of any other type are ignored.
     */
    private void onCandidateViewClick(View view, Identifiable candidate) {
        if (candidate instanceof CandidateForRecruiter) {
            CandidateActivity.start(getActivity(), ((CandidateForRecruiter) candidate).id, (CandidateForRecruiter) candidate, null, null, true, false, "jobs_candidates_views", null);
        }
    }

    /**
     * When the candidate screen returns an id that is still in the views list, the contacts flow
     * for that candidate starts.
     */
    private void onCandidateViewResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String uid = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
            if (uid != null) {
                CandidateForRecruiter candidateForRecruiter = candidatesAdapter.findById(uid);
                if (candidateForRecruiter != null) {
                    candidateActions.openContactsAfterView(getActivity(), candidateForRecruiter, "jobs_candidates_views", e -> onContactsPurchased(e));
                }
            }
        }
    }

    /**
     * The purchase result goes to onCandidateContactsPurchased.
     */
    private void onCandidateContactsClick(View view) {
        CandidateForRecruiter candidate = (CandidateForRecruiter) view.getTag();
        candidateActions.openContacts((BaseActivity) getContext(), candidate, "jobs_candidates_views", null, e -> onCandidateContactsPurchased(e));
    }

    /**
     * Result of the vacancy type screen; the returned job id is refetched and applied through
     * onJobFetched.
     */
    private void onVacancyIdResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                String jobId = result.getData().getStringExtra("EXTRA_ID_OUTPUT");
                if (jobId == null) return;
                getActivity().callApiWithRetry(ApiClient.getApi().getRecruiterJob(jobId), response -> onJobFetched(response));
            }
        }

    }

    /**
     * With suggestType true and a status tab other than 0, the tab changes to the job's state. For
     * example, from tab 1 an archived job moves to tab 3 and forces a reset.
     */
    private void applyVacancyUpdate(JobForRecruiter job, boolean suggestType) {
        final int previousIndex = statusTabIndex;
        // From tab 0, or without suggestType, the tab stays, so the reset happens only in
        // single-vacancy mode or when suggestType forces it.
        if (previousIndex != 0 && suggestType) {
            if (job.isInArchive()) statusTabIndex = 3;
            else if (job.isExpired()) statusTabIndex = 1;
            else if (job.isRejected()) statusTabIndex = 2;
            else {
                job.isActive();
                statusTabIndex = 0;
            }
        }
        resetToVacancies(suggestType || previousIndex != statusTabIndex);
        // The job is checked against the tab that was shown before any switch.
        updateVacancyState(job, previousIndex);
    }

    /**
     * Shows the actions menu for the open vacancy; its callback lowers the hidden-applications
     * count through onToolbarRefresh.
     */
    private void onDeleteDialog(View view) {
        new VacancyActionsMenu(getActivity(), selectedJob, selectedStatuses, candidateActions, candidateLauncher).show(() -> onToolbarRefresh());
    }

    /**
     * The footer is allowed only without search filters and with rows or hidden applications. For
     * example, 0 rows and hiddenCount 2 allows it, while 0 rows and hiddenCount 0 does not.
     */
    private void updateApplicationsState() {
        boolean canShowFilter = false;
        if (searchSettings.getFiltersCount() == 0) {
            canShowFilter = true;
            if (applicationsAdapter.isEmpty()) {
                if (applicationsMeta == null || applicationsMeta.hiddenCount <= 0) {
                    canShowFilter = false;
                }
            }
        }
        // This sets showFooter to true when allowed and never sets it back to false.
        if (canShowFilter) applicationsAdapter.showFooter = true;
        applicationsAdapter.setFooterState(canShowFilter, hasFilterStatuses(), applicationsAdapter.isEmpty(), applicationsMeta != null ? applicationsMeta.hiddenCount : 0);
    }

    /**
     * True only for a promotable vacancy whose filter includes "read" or "unread", as set by the
     * unsorted button.
     */
    private boolean hasFilterStatuses() {
        if (selectedJob == null) return false;
        return selectedJob.canBePromoted() && (selectedStatuses.contains("read") || selectedStatuses.contains("unread"));
    }

    /**
     * Overflow button: after the vacancy check passes, opens the settings dialog for the open
     * vacancy.
     */
    private void onMoreClick(View view) {
        runWithVacancyCheck(selectedJob, () -> reloadJobApplications(), "job_applications");
    }

    /**
     * Clears the search filters, hides the badge and reloads from the first page.
     */
    private void onClearFiltersClick(View view) {
        searchSettings.reset(true);
        updateFilterBadge(searchSettings);
        reloadCurrentList(true);
    }

    /**
     * Shows the filter count on the badge, for example "2" for two filters, and hides it at zero.
     */
    private void updateFilterBadge(SearchSettingsModel searchSettings) {
        if (searchSettings == null || filterBadgeButton == null) return;
        if (searchSettings.getFiltersCount() > 0) {
            filterBadgeButton.showBadge(true);
            filterBadgeButton.setText(String.valueOf(searchSettings.getFiltersCount()));
        } else {
            filterBadgeButton.showBadge(false);
        }
    }

    /**
     * The unsorted button filters on both "read" and "unread".
     */
    private void onReadFilterClick(View view) {
        selectedStatuses.clear();
        selectedStatuses.add("read");
        selectedStatuses.add("unread");
        reloadCurrentList(true);
    }


    /**
     * In mode 1 the sub tab is selected, otherwise the status tab; the flag is true when there is
     * no adapter or it is empty.
     */
    private void updateTabSelection() {
        int selectedIndex = screenMode == 1 ? subTabIndex : statusTabIndex;
        ((MainActivityHost) getContext()).selectTab(selectedIndex, this.currentAdapter == null || this.currentAdapter.isEmpty());
    }

    /**
     * Lowers hiddenCount by one, never below zero, and recomputes the footer.
     */
    private void onToolbarRefresh() {
        if (applicationsMeta != null && applicationsMeta.hiddenCount > 0) applicationsMeta.hiddenCount--;
        updateApplicationsState();
    }

    /**
     * The edited job is applied with suggestType true, so the page may switch to the tab matching
     * the job's new state.
     */
    private void onVacancyEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                JobForRecruiter job = result.getData().getParcelableExtra("EXTRA_VACANCY_OUTPUT");
                applyVacancyUpdate(job, true);
            }
        }
    }

    private void openVacancyDetails(String eventSrc, View view) {
        openJobDialog((JobForRecruiter) view.getTag(), eventSrc);
    }

    private void loadJobById(String jobId) {
        if (jobId == null) return;
        getActivity().callApiWithRetry(ApiClient.getApi().getRecruiterJob(jobId), response -> onJobRefreshed(response));
    }

    private void openVacancyEdit(String eventSrc, View view) {
        VacancyEditActivity.start(getActivity(), (JobForRecruiter) view.getTag(), eventSrc, vacancyEditLauncher);
    }

    /**
     * Opens the add screen with the tapped job and the reopen flag; the result comes back through
     * vacancyEditLauncher.
     */
    private void openAddVacancy(View view) {
        vacancyEditLauncher.launch(new Intent(App.getInstance(), VacancyAddActivity.class).putExtra("EXTRA_VACANCY_INPUT", (JobForRecruiter) view.getTag()).putExtra("EXTRA_VACANCY_REOPEN", true).putExtra("EXTRA_SRC_ANL", "vacancies_right_up_corner_button"));
    }

    /**
     * The payment result arrives in the paymentLauncher callback in initialize.
     */
    private void openPayment(String eventSrc, PayData vacancyPayData) {
        PaymentActivity.start(getActivity(), vacancyPayData, paymentLauncher, null, eventSrc);
    }

    private void openVacancyTypeSelect(JobForRecruiter job, String eventSrc, View jobForRecruiter) {
        VacancyTypeActivity.start(getActivity(), job, null, true, false, vacancyTypeLauncher, eventSrc);
    }

    private void onSwipeRefresh() {
        reloadCurrentList(true);
    }

    /**
     * Replaces the filter model with the edited one, updates the badge and reloads.
     */
    private void onSearchSettingsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            searchSettings = result.getData().getParcelableExtra("EXTRA_SEARCH_MODEL");
            updateFilterBadge(searchSettings);
            reloadCurrentList(true);
        }
    }

    private void onBackClick(View view) {
        // Returns to the list when a vacancy is open.
        onBackPressed();
    }

    /**
     * Does nothing for an application without a candidate or with a candidate CandidateAccess
     * reports as blocked.
     */
    private void onApplicationClick(View v, ApplicationForRecruiter application) {
        if (application.candidate == null) return;
        if (CandidateAccess.isBlocked(application.candidate)) return;
        CandidateActivity.start(getActivity(), application.candidate.id, application.candidate, application.job, application, false, true, "applications", null);
    }

    /**
     * The snackbar text depends on the purchase status; other statuses show none.
     */
    private void onContactsPurchased(CandidateForRecruiter candidate) {
        candidatesAdapter.updateItem(candidate, false);
        if (candidate.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.BOUGHT) ((BaseActivity) getContext()).showSnackbar(App.getInstance().getString(R.string.contacts_opened));
        else if (candidate.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS) ((BaseActivity) getContext()).showSnackbar(App.getInstance().getString(R.string.contacts_will_opened));
    }

    /**
     * Opens the comment editor for the tapped candidate, unless clicks are locked; the result
     * comes to onCommentEditResult.
     */
    private void onBuyContactsClick(View view) {
        if (CandidateAccess.isClickLocked()) return;
        CandidateForRecruiter candidate = (CandidateForRecruiter) view.getTag();
        CandidateAccess.openComment(getActivity(), candidate, candidateLauncher);
    }

    /**
     * Only pushes that carry a job id, and only while the vacancy list is shown, cause the job to
     * be refetched.
     */
    @Override
    public void onPushReceived(PushModel pushModel) {
        if (!TextUtils.isEmpty(pushModel.jobId) && currentAdapter instanceof VacanciesAdapter) {
            getActivity().callApiWithRetry(ApiClient.getApi().getRecruiterJob(pushModel.jobId), response -> updateVacancyFromResponse(response));
        }
    }

    /**
     * Builds the page: inflates the layout, creates the adapters with their click handlers and
     * registers the result launchers.
     */
    void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.page_recruiter_vacancies, this);
        // In the layout editor preview only the layout is inflated.
        if (isInEditMode()) return;

        bindViews(this);

        candidateActions = new CandidateActionHelper(getActivity(), this, result -> onCandidateViewResult(result));

        // The first status tab comes from the host's selected tab.
        statusTabIndex = ((MainActivityHost) getContext()).getSelectedTab();
        // Applications adapter callbacks: status move, contacts, list-end promote, and the actions
        // menu.
        applicationsAdapter = new ApplicationsAdapter(candidateActions, (old, application) -> onApplicationMoved(old, application),
                v -> onApplicationContactsClick(v), v -> onVacancyMenuClick("applications_listend_promote", v),
                v -> onDeleteDialog(v));
        // Each vacancy row action is wired with the source "vacancies", except add and delete.
        vacanciesAdapter = new VacanciesAdapter(v -> openVacancyDetails("vacancies", v), v -> openAddVacancy(v),
                v -> openVacancyEdit("vacancies", v), v -> onVacancyCheckedAction("vacancies", v), v -> onVacancyPromoteClick("vacancies", v),
                v -> onVacancyBoostClick("vacancies", v), v -> showJobActionsMenu("vacancies", v), v -> onVacancyDeleteClick(v), v -> onVacancyTypeClick("vacancies", v));
        candidatesAdapter = new CandidatesAdapter(false, candidateActions);
        candidatesAdapter.setOnItemClickListener((view, item) -> onCandidateViewClick(view, item));
        candidatesAdapter.setOnContactsClickListener(v -> onCandidateContactsClick(v));
        candidatesAdapter.setOnCommentClickListener(v -> onBuyContactsClick(v));

        // Results from the comment editor, which both the contacts and comment buttons open.
        candidateLauncher = getActivity().registerActivityResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onCommentEditResult(result));

        // After payment, the returned job is polled until it is no longer pending, processing or
        // awaiting payment.
        paymentLauncher = getActivity().registerActivityResultForView(new ActivityResultContracts.StartActivityForResult(), this, new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String jobId = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
                    if (jobId != null) {
                        // remaining attempts and the initial number of attempts
                        int[] tries = new int[] {5, 5};
                        // The call is kept so that each retry can clone it, since a Retrofit Call
                        // can be executed only once.
                        final Call<RecruiterJobResponse> call = ApiClient.getApi().getRecruiterJob(jobId);
                        getActivity().callApiWithRetry(call, new ApiCallback<RecruiterJobResponse>() {
                            @Override
                            public void onResponse(ApiResult<RecruiterJobResponse> response) {
                                // poll the vacancy with growing delays while its payment is still being processed
                                if (response.body.job.isPending() || response.body.job.isProcessing() || response.body.job.isAwaitingPayment()) {
                                    // With tries {5, 5}, the retries wait 1, 2, 3, 4 and 5
                                    // seconds, since (5 - 4) * 1000 = 1000 ms first, about 15 s in
                                    // all.
                                    if (tries[0] > 0) {
                                        tries[0]--;
                                        getActivity().enqueueCallWithId((tries[1] - tries[0]) * 1000, call.clone(), this, true, true, null);
                                    } else {
                                        // After five retries the job is applied even if it is
                                        // still pending.
                                        applyVacancyUpdate(response.body.job, true);
                                    }
                                } else {
                                    // A settled job is applied with suggestType true, which can
                                    // move the page to the tab for its new state.
                                    applyVacancyUpdate(response.body.job, true);
                                }
                            }
                        });
                    }

                }
            }
        });

        // Edit results go to onVacancyEditResult, type results to onVacancyIdResult, and filter
        // results to onSearchSettingsResult.
        vacancyEditLauncher = getActivity().registerActivityResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onVacancyEditResult(result));
        vacancyTypeLauncher = getActivity().registerActivityResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onVacancyIdResult(result));
        searchSettingsLauncher = getActivity().registerActivityResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onSearchSettingsResult(result));

        lifecycleRegistry.o(Lifecycle.State.INITIALIZED);
    }

    /**
     * True when the list's scroll range exceeds the given view's height plus the navigation bar
     * height, minus the tab bar and bottom navigation heights.
     */
    @Override
    public boolean hasScrollableContent(View view) {
        return recyclerView.computeVerticalScrollRange() > view.getHeight() - (-DimenUtils.getNavigationBarHeight(getContext())) - getResources().getDimensionPixelSize(R.dimen.tab_bar_view_height) - getResources().getDimensionPixelSize(R.dimen.bottom_navigation_view_height);
    }

    /**
     * Rebuilds the toolbar, restores the saved position for the current mode and selects the
     * matching tab.
     */
    @Override
    public void onActivated() {
        updateToolbar();
        this.recyclerView.getLayoutManager().onRestoreInstanceState(scrollStates.get(screenMode));
        updateTabSelection();
        // Scrolls to the top after layout, but only when the page was already shown.
        if (recyclerView != null && wasShown) {
            recyclerView.post(() -> scrollListToTop());
        }
        wasShown = true;
    }

    /**
     * Takes this page's views off the shared toolbar and saves the list position for the current
     * mode.
     */
    @Override
    public void onDeactivated() {
        wasShown = false;
        ((MainActivityHost) getContext()).getToolbar().setNavigationIcon(null);
        if (toolbarActions != null) {
            ((MainActivityHost) getContext()).getToolbar().removeView(toolbarActions);
        }
        if (addVacancyButton != null) {
            ((MainActivityHost) getContext()).getToolbar().removeView(addVacancyButton);
        }
        scrollStates.put(screenMode, recyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public void onCreate(Bundle arg0) { }

    @Override
    public void onStart() { }

    /**
     * Rebinds every row so row content is redrawn, then selects the matching tab.
     */
    @Override
    public void onResume() {
        if (currentAdapter != null) {
            currentAdapter.notifyItemRangeChanged(0, currentAdapter.getItemCount());
        }
        updateTabSelection();
    }

    @Override
    public void onPause() { }

    @Override
    public void onStop() { }

    @Override
    public void onLowMemory() { }

    @Override
    public void onDestroy() { }

    @Override
    public void onSaveInstanceState(Bundle outState) { }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Registrations here are undone in onDetachedFromWindow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        lifecycleRegistry.o(Lifecycle.State.STARTED);
        vacanciesAdapter.setOnItemClickListener((view, item) -> onVacancyClick(view, item));
        getActivity().addOutsideTouchListener(touchListener);
        applicationsAdapter.setOnItemClickListener((view, item) -> onApplicationClick(view, item));
        setOnRefreshListener(() -> onSwipeRefresh());
        // Reinstalls the current adapter and its pagination, since detach sets the RecyclerView's
        // adapter to null.
        setAdapter(currentAdapter);
        // Bottom padding is applied on the next turn of the view's message queue.
        recyclerView.post(() -> updateScrollPadding());
        // Push, job, application and candidate listeners are added here and removed in
        // onDetachedFromWindow.
        PushEventHub.getInstance().addListener(pushListener);
        PublicationSettings.jobListeners.add(vacancyChangeListener);
        PublicationSettings.applicationListeners.add(applicationChangeListener);
        PublicationSettings.candidateListeners.add(candidateChangeListener);
    }


    @Override
    public void onToolbarUpdated() { }

    @Override
    public void onPageIdle() { }

    /**
     * Consumes back in single-vacancy mode by returning to the list; in list mode it returns
     * false.
     */
    @Override
    public boolean onBackPressed() {
        if (screenMode == 1) {
            resetToVacancies(false);
            return true;
        }
        return false;
    }

    /**
     * Undoes the registrations of onAttachedToWindow and sets the RecyclerView's adapter to null.
     */
    @Override
    protected void onDetachedFromWindow() {
        lifecycleRegistry.o(Lifecycle.State.CREATED);
        super.onDetachedFromWindow();
        recyclerView.setAdapter(null);
        getActivity().removeOutsideTouchListener(touchListener);
        PushEventHub.getInstance().removeListener(pushListener);
        vacancyMenu.release();
        PublicationSettings.jobListeners.remove(vacancyChangeListener);
        PublicationSettings.applicationListeners.remove(applicationChangeListener);
        PublicationSettings.candidateListeners.remove(candidateChangeListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        lifecycleRegistry.o(hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    /**
     * Casts the context, so it requires a BaseActivity.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }
}
