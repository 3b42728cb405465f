/*
 * A swipe-to-refresh page that lists a recruiter's vacancies under five status tabs. Tapping a
 * vacancy opens it in place, with two sub-tabs: its applications and its candidate views. All
 * three lists share one RecyclerView, and the page swaps its adapter when the screen changes. The
 * mainTab, jobStatusTab and subTab fields decide which loader reloadData calls, and each load
 * callback drops results whose tab no longer matches. The toolbar and tab strip are created lazily
 * by getAppBarLayout and rebuilt by updateToolbar on each switch. Result launchers are registered
 * during construction, while cache, push and socket listeners are added on attach and removed on
 * detach.
 */
package com.bellalor.android.recruter.ui.view;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.ApplicationForRecruiterAdapter;
import adapter.CandidateListAdapter;
import adapter.JobForRecruiterAdapter;

import adapters.BaseListAdapter;

import analytics2.RecruiterAnalytics;

import app.ui.binding2.JobPromoBinding;

import app.callback.ActivityLifecycleListener;
import app.callback.ActivityNavHost;
import app.callback.BottomNavigationHost;
import app.callback.Consumer;
import app.callback.FlagCallback;
import app.callback.FlagProvider;
import app.callback.LifecycleDispatcher;
import app.callback.Refreshable;
import app.callback.ScreenCallbacks;

import app.dialog.ApplicationsDialog;
import app.dialog.VacancyDialogs;

import app.experiments.ExperimentManager;

import app.pay.ApplicationsLoader;
import app.pay.CandidateViewsLoader;
import app.pay.ContactsPurchaseFlow;
import app.pay.JobPromoteAction;
import app.pay.JobsLoader;
import app.pay.RecruiterJobLoader;

import app.recruiter.RecruiterActions;

import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.android.recruter.ui.activity.CandidateActivity;
import com.bellalor.android.recruter.ui.activity.PaymentActivity;
import com.bellalor.android.recruter.ui.activity.SearchSettingsActivity;
import com.bellalor.android.recruter.ui.activity.VacancyEditActivity;
import com.bellalor.android.recruter.ui.activity.VacancyForRecruiterActivity;
import com.bellalor.android.recruter.ui.activity.VacancyTypeActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.local.CandidatesSearchSettingsModel;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.LocalRecord;
import com.bellalor.core.data.local.MenuItem2;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.local.PushModel;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CommentRequest;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.ApplicationsForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateViewsResponse;
import com.bellalor.core.data.remote.model.response.CommentForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.JobsForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.FilterBtnsView;
import com.bellalor.core.ui.view.FloatingCreateVacancyButtonView;
import com.bellalor.core.ui.view.MainTabLayout;
import com.bellalor.core.ui.view.TooltipFactory;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.ImageWithBadgeView;
import com.bellalor.core.ui.widget.LetterShapeDrawable;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.ViewTooltip;
import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.valvitix.channels.Payload;

/**
 * Acts as its own LifecycleOwner so that the host activity's registerResultForView calls in
 * initViews can tie each launcher to this view rather than to the activity.
 */
public class RecruiterVacanciesPageView extends SwipeRefreshLayout implements ScreenCallbacks, ActivityLifecycleListener, Refreshable, FlagProvider, BottomNavigationViewBehavior.BottomNavigationScrollListener, LifecycleOwner {

    /**
     * Pairs the launcher whose results go to onPaymentResult with the job id it was last launched
     * for, so that a cancelled result can re-fetch that job. requestId stays null until
     * onRecruiterFound sets it, and onPaymentResult does nothing while it is null.
     */
    private class PendingLaunch {
        ActivityResultLauncher<Intent> launcher;
        String requestId;
    }

    /**
     * Lifecycle reported by getLifecycle. It is set to INITIALIZED at the end of initViews,
     * STARTED on attach, RESUMED or CREATED as window focus comes and goes, and back to CREATED on
     * detach.
     */
    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    ActivityResultLauncher<Intent> contactLauncher;
    ActivityResultLauncher<Intent> vacancyAddLauncher;
    ActivityResultLauncher<Intent> vacancyTypeLauncher;

    ActivityResultLauncher<Intent> paymentLauncher;
    /**
     * Per-status vacancy counts from the last jobs load. updateJobTabCounts reads them, and
     * updateJobMeta shifts them through moveJob when a listed job changes. The field stays null
     * until the first meta arrives, and the tab labels keep no numbers until then.
     */
    JobsForRecruiterResponse.Meta jobsMeta;

    /**
     * Counts for the selected vacancy's applications. onApplicationsMetaLoaded fills them,
     * onApplicationStatusChanged and decrementUnseen edit them locally, and resetToVacancies
     * clears them, so they never carry over to another vacancy.
     */
    ApplicationsForRecruiterResponse.Meta applicationsMeta;
    /**
     * Cache listener for changed applications. Each change is posted to the view's message queue
     * and then reconciled by scrollToApplication. The wasUpdate flag is not passed on.
     */
    FlagCallback<ApplicationForRecruiter> applicationChannelListener = (incoming, wasUpdate) -> postRefreshApplication(incoming, wasUpdate);
    CandidateViewsResponse.Meta candidateViewsMeta;
    /**
     * Cache listener for changed candidates. It is posted to the view's queue, then applied to the
     * candidate views list and to any application of the same candidate.
     */
    FlagCallback<CandidateForRecruiter> candidateChannelListener = (incoming, wasUpdate) -> postCandidateUpdate(incoming, wasUpdate);
    PendingLaunch pendingLaunch = new PendingLaunch();

    AppBarLayout appBarLayout;
    Toolbar toolbar;
    MainTabLayout tabLayout;
    /**
     * Floating create-vacancy button. getBottomFloatingView creates it only while the
     * vacancies-list experiment is enabled. It is added to the host's container rather than to
     * this view, added with the list screen and removed on the detail screen.
     */
    View bottomFloatingView;
    /**
     * Add button for the list screen's toolbar. It is created once and reused on every later
     * return to the list.
     */
    ImageView rightCornerButton;

    /**
     * Row holding the search and job-actions buttons on the detail screen. resetToVacancies
     * empties it and sets it to null, so the next opened vacancy gets a row built for its own
     * moderation state.
     */
    LinearLayout rightActions;
    ViewTooltip tooltip;
    /**
     * Vacancy shown while mainTab is 1, and null on the list. Many detail-screen methods read it
     * without a null check. They rely on onJobClick setting it before mainTab becomes 1.
     */
    JobForRecruiter selectedJob;
    ApplicationForRecruiterAdapter applicationsAdapter;

    JobForRecruiterAdapter vacanciesAdapter;

    CandidateListAdapter candidatesAdapter;
    /**
     * The adapter currently attached to recyclerView, one of the three typed adapters above.
     * Handlers test it with instanceof to learn which screen is showing before they touch a list.
     */
    BaseListAdapter adapter;
    RecyclerView recyclerView;
    HorizontalScrollView horizontalScroll;
    FilterBtnsView filterButtons;

    ImageWithBadgeView searchBadgeButton;

    // 0 - vacancies list, 1 - selected vacancy
    int mainTab;
    // 0 - actual, 1 - rejected, 2 - not paid, 3 - expired, 4 - archived
    int jobStatusTab;

    // 0 - applications, 1 - candidate views
    int subTab;

    /**
     * Contacts purchase flow shared by the applications adapter, the candidates adapter and the
     * status dialog. It is created first in initViews because both adapters take it.
     */
    ContactsPurchaseFlow candidateActions;

    /**
     * Promotion and vacancy-action helper for the selected job. It is reset when leaving the
     * detail screen and on detach.
     */
    JobVasPanel jobActions = new JobVasPanel();

    // To store recycler view's scroll position while switching between the bottom tabs
    SparseArray<Parcelable> scrollPositions = new SparseArray<>();

    /**
     * Application statuses chosen by the active filter button. Each filter click clears it and
     * fills it again. reloadData sends it with the query, scrollToApplication matches changed
     * applications against it, and hasUnread checks it for the read/unread filter.
     */
    List<String> statusFilters = new ArrayList<>();

    /**
     * Paging loaders, one per list. A forced reloadData resets only the loader for the visible
     * list, so paging starts again from the first page.
     */
    JobsLoader jobsLoader = new JobsLoader();

    ApplicationsLoader applicationsLoader = new ApplicationsLoader();

    CandidateViewsLoader candidateViewsLoader = new CandidateViewsLoader();

    ChatSocketManager.PayloadListener payloadListener = (packetModel, isIncoming) -> onPayloadReceived(packetModel, isIncoming);

    ActivityResultLauncher<Intent> recruiterLookupLauncher;

    /**
     * Candidate search settings for the applications list. onSearchResult replaces the whole
     * object. Its filter count drives the badge, the footer and the choice of empty view.
     */
    CandidatesSearchSettingsModel searchSettings = new CandidatesSearchSettingsModel();

    ActivityResultLauncher<Intent> searchSettingsLauncher;

    /**
     * Closes the candidate-views tooltip whenever the host activity reports a touch outside.
     * getView returns null.
     */
    BaseActivity.TouchOutsideListener activityListener = new BaseActivity.TouchOutsideListener() {
        @Override
        public View getView() {
            return null;
        }

        @Override
        public void onTouchOutside(View view, MotionEvent event) {
            dismissTooltipStatic(RecruiterVacanciesPageView.this);
        }
    };

    /**
     * Cache listener for changed vacancies. Each change is posted to the view's queue and placed
     * in the list through updateJobStatus against the current status tab; wasUpdate is not used.
     */
    FlagCallback<JobForRecruiter> jobChannelListener = (incoming, wasUpdate) -> postJobUpdate(incoming, wasUpdate);

    /**
     * Push listener. onPushReceived filters out pushes that carry no job id.
     */
    Consumer<PushModel> pushListener = pushModel -> onPushReceived(pushModel);

    /**
     * All setup happens here through initViews. The context must be a BaseActivity that is also an
     * ActivityNavHost, because initViews and getActivity cast it to both.
     */
    public RecruiterVacanciesPageView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Job callback handed to jobActions.startPromotion in onJobClick. It ignores the job it
     * receives.
     */
    private static void ignoreJob(JobForRecruiter job) {
        // do nothing
    }

    /**
     * The static forwarders from here through onCommentSavedStatic each pass a loaded response to
     * the matching private handler. They take the page as an explicit argument so that code
     * holding a reference to it can reach those handlers.
     */
    public static void onPromotedJobLoadedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onPromotedJobLoaded(response);
    }

    public static void onPaymentCancelledJobLoadedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onPaymentCancelledJobLoaded(response);
    }

    public static void onClosedJobLoadedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onClosedJobLoaded(response);
    }

    public static void onPushedJobLoadedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onPushedJobLoaded(response);
    }

    public static void onPaidJobLoadedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onPaidJobLoaded(response);
    }

    public static void onTypeResultJobLoadedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onTypeResultJobLoaded(response);
    }

    public static void onActionsJobLoadedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onActionsJobLoaded(response);
    }

    public static void onPublishedJobLoadedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onPublishedJobLoaded(response);
    }

    public static void onCommentSavedStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, CandidateForRecruiter candidateForRecruiter, RequestRunner.Response2 response) {
        recruiterVacanciesPageView.onCommentSaved(candidateForRecruiter, response);
    }

    private static void onPayloadReceived(Payload packetModel, boolean isIncoming) {
        ApplicationForCandidate application = packetModel.application;
    }

    /**
     * Static forwarders called by the anonymous tab listeners, the pagination callback and
     * activityListener in this class, with the page passed in explicitly.
     */
    static void showApplicationsStatic(RecruiterVacanciesPageView recruiterVacanciesPageView) {
        recruiterVacanciesPageView.showApplicationsAdapter();
    }

    static void updateToolbarStatic(RecruiterVacanciesPageView recruiterVacanciesPageView) {
        recruiterVacanciesPageView.updateToolbar();
    }

    static void reloadDataStatic(RecruiterVacanciesPageView recruiterVacanciesPageView, boolean reload) {
        recruiterVacanciesPageView.reloadData(reload);
    }

    static void showVacanciesStatic(RecruiterVacanciesPageView recruiterVacanciesPageView) {
        recruiterVacanciesPageView.showVacanciesAdapter();
    }

    static void showCandidatesStatic(RecruiterVacanciesPageView recruiterVacanciesPageView) {
        recruiterVacanciesPageView.showCandidatesAdapter();
    }

    static void dismissTooltipStatic(RecruiterVacanciesPageView recruiterVacanciesPageView) {
        recruiterVacanciesPageView.dismissTooltip();
    }


    /**
     * Closes the current tooltip and forgets it, so repeated calls do nothing until showTooltip
     * creates a new one.
     */
    private void dismissTooltip() {
        if (tooltip != null) {
            tooltip.close();
            tooltip = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are handed to LifecycleDispatcher together with this view, instead of
        // being handled here.
        LifecycleDispatcher.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    private void refreshApplication(ApplicationForRecruiter application) {
        // A changed application from the cache goes straight to reconciliation with the visible
        // list.
        scrollToApplication(application);
    }

    /**
     * Refreshes the two detail tab labels and the unread badge. This happens only while the
     * applications adapter is attached and a vacancy is selected. For example, a total of 12,
     * viewsCount 40 and 3 unread give labels ending in " 12" and " 40" and a badge of 3. Missing
     * meta or counts give a badge of 0.
     */
    private void updateTabCounts() {
        if (adapter instanceof ApplicationForRecruiterAdapter) {
            if (selectedJob != null) {
                tabLayout.setTabText(0, applicationTabTitle(0, selectedJob.applicationsInfo.total), 14.0F);
                tabLayout.setBadgeCount(0, applicationsMeta != null && applicationsMeta.counts != null ? applicationsMeta.counts.unread : 0);
                tabLayout.setTabText(1, applicationTabTitle(1, selectedJob.viewsCount), 14.0F);
            }
        }
    }

    private void postRefreshApplication(ApplicationForRecruiter incomingApplication, boolean wasUpdate) {
        // Runs refreshApplication from the view's message queue instead of inside the cache
        // listener call.
        post(() -> refreshApplication(incomingApplication));
    }

    /**
     * Lowers the shared new-applications badge count by one and asks the host to redraw its
     * navigation. Both steps happen only when the context is an ActivityNavHost; refresh runs
     * either way.
     */
    private void clearNewBadge() {
        if (getContext() instanceof ActivityNavHost) {
            BottomNavigationHost activity = (ActivityNavHost) getContext();
            AppBadges.getInstance().getBadges().newApplications--;
            activity.updateNavigation();
        }

        refresh();
    }

    /**
     * Builds a placeholder from the job promo layout. Each part is hidden when its input is
     * absent: resId 0, a null title, message or button text, or a null second listener. For
     * example, (0, title, message, null, null, null) shows only the title and message. The layout
     * is inflated against recyclerView for its layout parameters but not attached.
     */
    private View createEmptyView(int resId, String title, String message, String buttonText, View.OnClickListener listener, View.OnClickListener listener2) {
        final JobPromoBinding vhb = JobPromoBinding.inflate(LayoutInflater.from(getContext()), recyclerView, false);

        vhb.imageView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        vhb.imageView.setImageResource(resId);

        vhb.titleTextView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        vhb.titleTextView.setText(title);

        vhb.textView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        vhb.textView.setText(message);

        vhb.actionButton.setText(buttonText);
        vhb.actionButton.setVisibility(buttonText == null ? View.GONE : View.VISIBLE);
        vhb.actionButton.setOnClickListener(listener);

        vhb.promoteJobButton.setVisibility(listener2 == null ? View.GONE : View.VISIBLE);
        vhb.promoteJobButton.setOnClickListener(listener2);

        return vhb.getRoot();
    }

    private String applicationTabTitle(int index, int total) {
        // Index 0 picks the applications label and any other index the candidate-views label. A
        // negative total leaves out the count. For example, (1, -1) gives the bare views label and
        // (0, 7) gives the applications label plus " 7".
        return getContext().getString(index == 0 ? StringRes.tab_applications : StringRes.tab_candidate_views) + (total >= 0 ? " " + total : "");
    }


    private void applyCandidateUpdate(final CandidateForRecruiter candidate, boolean wasUpdate) {
        // The candidate is updated in the candidate views list. Any application by the same
        // candidate gets the new candidate object and is reconciled, so both sub-tabs stay in
        // step.
        candidatesAdapter.updateOrRemove(candidate, wasUpdate);
        final ApplicationForRecruiter application = applicationsAdapter.findApplicationByCandidate(candidate);
        if (application != null) {
            application.candidate = candidate;
            scrollToApplication(application);
        }
    }

    /**
     * Shows the number of active filters on the badge; for example, 2 filters show "2" and zero
     * hides the badge. Nothing happens for a null model or before a detail screen has created the
     * search button.
     */
    private void updateSearchBadge(final CandidatesSearchSettingsModel model) {
        if (model == null) {
            return;
        }
        if (searchBadgeButton != null) {
            if (model.getFiltersCount() > 0) {
                searchBadgeButton.setBadgeVisible(true);
                searchBadgeButton.setText(String.valueOf(model.getFiltersCount()));
            } else {
                searchBadgeButton.setBadgeVisible(false);
            }
        }
    }

    /**
     * Maps a status tab index to its label and appends the count when total is not negative. For
     * example, (3, 2) gives the expired label plus " 2". The index order matches the jobStatusTab
     * field comment.
     */
    private String jobTabTitle(int index, int total) {
        String label = null;
        if (index == 0) {
            label = getContext().getString(StringRes.tab_vacancies_actual);
        }
        if (index == 3) {
            label = getContext().getString(StringRes.tab_vacancies_expired);
        }
        if (index == 1) {
            label = getContext().getString(StringRes.tab_vacancies_rejected);
        }
        if (index == 4) {
            label = getContext().getString(StringRes.tab_vacancies_archived);
        }
        if (index == 2) {
            label = getContext().getString(StringRes.tab_vacancies_not_paid);
        }
        return label + (total >= 0 ? " " + total : "");
    }

    private void postCandidateUpdate(final CandidateForRecruiter incomingCandidate, boolean wasUpdate) {
        // Runs applyCandidateUpdate from the view's message queue instead of inside the cache
        // listener call.
        post(() -> applyCandidateUpdate(incomingCandidate, wasUpdate));
    }

    /**
     * Reconciles one changed application with the visible list. It acts only while the
     * applications adapter is attached and holds data. statusFiltered records whether the
     * application's status is among the selected filters. updateOrRemove receives the opposite
     * value, so an "invited" application arriving while the "unread" filter is active is passed
     * true.
     */
    private void scrollToApplication(ApplicationForRecruiter application) {
        if (application == null) {
            return;
        }
        if (!(adapter instanceof ApplicationForRecruiterAdapter) || adapter.isDataEmpty()) {
            return;
        }
        boolean statusFiltered = false;
        for (String s: statusFilters) {
            if (s != null && s.equals(application.status)) {
                statusFiltered = true;
                break;
            }
        }
        boolean updated = adapter.updateOrRemove(application, !statusFiltered);
        // When updateOrRemove returns false and the status matches a filter, the application is
        // put at the top and the list scrolls to it.
        if (!updated && statusFiltered) {
            adapter.insertItem(0, application, true);
            recyclerView.smoothScrollToPosition(0);
        }

    }

    private void onPushedJobLoaded(RequestRunner.Response2 response) {
        // Places the job fetched for a push into the vacancies list under the current status tab.
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        updateJobStatus(jobResponse.job, jobStatusTab);
    }

    /**
     * Writes each status tab's count from jobsMeta. This happens only while the vacancies adapter
     * is attached and meta has arrived. Tab positions follow the 0 to 4 order of jobStatusTab.
     */
    private void updateJobTabCounts() {
        if (adapter instanceof JobForRecruiterAdapter) {
            if (jobsMeta != null) {
                tabLayout.setTabText(0, jobTabTitle(0, jobsMeta.actual), 14.0F);
                tabLayout.setTabText(3, jobTabTitle(3, jobsMeta.expired), 14.0F);
                tabLayout.setTabText(1, jobTabTitle(1, jobsMeta.rejected), 14.0F);
                tabLayout.setTabText(4, jobTabTitle(4, jobsMeta.archived), 14.0F);
                tabLayout.setTabText(2, jobTabTitle(2, jobsMeta.notPaid), 14.0F);
            }
        }
    }

    /**
     * Rebuilds the filter strip from the meta counts, using zero when meta or counts are missing.
     * The combined read/unread button exists only for an open vacancy, so on a closed one the
     * strip starts with out-of-reach. For example, 4 read and 2 unread put 6 on the first button.
     */
    private void rebuildFilterButtons(final ApplicationsForRecruiterResponse.Meta meta) {
        List<MenuItem2> filters = new ArrayList<MenuItem2>() {{
            if (selectedJob != null && !selectedJob.isClosed()) {
                add(0, new MenuItem2(App.getInstance().getString(StringRes.filter_read_unread), meta != null && meta.counts != null ? meta.counts.read + meta.counts.unread : 0, RecruiterVacanciesPageView.this::onUnreadClick));
            }
            add(new MenuItem2(App.getInstance().getString(StringRes.filter_out_of_reach), meta != null && meta.counts != null ? meta.counts.outOfReach : 0, RecruiterVacanciesPageView.this::onOutOfReachClick));
            add(new MenuItem2(App.getInstance().getString(StringRes.filter_invited), meta != null && meta.counts != null ? meta.counts.invited : 0, RecruiterVacanciesPageView.this::onInvitedClick));
            add(new MenuItem2(App.getInstance().getString(StringRes.filter_selected), meta != null && meta.counts != null ? meta.counts.selected : 0, RecruiterVacanciesPageView.this::onSelectedClick));
            add(new MenuItem2(App.getInstance().getString(StringRes.filter_reserved), meta != null && meta.counts != null ? meta.counts.reserved : 0, RecruiterVacanciesPageView.this::onReservedClick));
            add(new MenuItem2(App.getInstance().getString(StringRes.filter_missed), meta != null && meta.counts != null ? meta.counts.missed : 0, RecruiterVacanciesPageView.this::onMissedClick));
            add(new MenuItem2(App.getInstance().getString(StringRes.filter_improper), meta != null && meta.counts != null ? meta.counts.improper : 0, RecruiterVacanciesPageView.this::onImproperClick));
            add(new MenuItem2(App.getInstance().getString(StringRes.filter_closed), meta != null && meta.counts != null ? meta.counts.closed : 0, RecruiterVacanciesPageView.this::onClosedClick));
        }};

        filterButtons.setItems(filters.toArray(new MenuItem2[0]));
    }

    /**
     * Each filter click replaces the whole filter set and forces a reload from the first page.
     * This one alone selects two statuses, read and unread, which is the pair hasUnread looks for.
     */
    private void onUnreadClick(View clickedButton) {
        statusFilters.clear();
        statusFilters.add("read");
        statusFilters.add("unread");
        reloadData(true);
    }

    private void onOutOfReachClick(View clickedButton) {
        statusFilters.clear();
        statusFilters.add("out_of_reach");
        reloadData(true);
    }

    /**
     * Pushes without a job id are ignored. The job is fetched only while the vacancies list is
     * showing, through the activity's executeWithProgress with a pushed-job callback built for
     * this view.
     */
    private void onPushReceived(PushModel pushModel) {
        if (TextUtils.isEmpty(pushModel.jobId)) {
            return;
        }
        if (adapter instanceof JobForRecruiterAdapter) {
           getActivity().executeWithProgress(ApiServiceProvider.getService().getJob(pushModel.jobId), new RecruiterVacanciesPushedJobCallback( this));
        }
    }

    /**
     * Rebuilds the toolbar, tabs and filter strip for the current mainTab. The list screen gets
     * the add button and five status tabs without counts. The detail screen gets a back arrow, the
     * job title, a closed subtitle and colour when the job is closed, the action buttons and two
     * sub-tabs. setupTabs installs a fresh listener each time, so tab clicks always act on the
     * screen just built.
     */
    private void updateToolbar() {
        if (mainTab == 0) {

            addBottomFloatingView();

            toolbar.setNavigationIcon(null);
            toolbar.setTitle(StringRes.title_vacancies);
            toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), ColorRes.toolbar_title));
            toolbar.setSubtitle(null);
            if (rightCornerButton == null) {
                rightCornerButton = new ImageView(getContext());
                rightCornerButton.setLayoutParams(new Toolbar.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
                rightCornerButton.setImageResource(DrawableRes.ic_add);
                rightCornerButton.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));
                rightCornerButton.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
                rightCornerButton.setOnClickListener(v -> onRightCornerButtonClick(v));
                // The add button is disabled when the experiment manager's cutoff check returns
                // true. The value is set only when the button is first created.
                rightCornerButton.setEnabled(!ExperimentManager.getInstance().isAfterApril2022Cutoff());
            }
            // Both custom toolbar views are detached before one is added, because a view can have
            // only one parent and the other screen's view may still be in the toolbar.
            removeToolbarViews();
            toolbar.addView(rightCornerButton);
            setupTabs(0, new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Remembers the chosen status, then swaps in the vacancies adapter, which
                    // forces a reload for that status.
                    jobStatusTab = tab.getPosition();
                    showVacanciesStatic(RecruiterVacanciesPageView.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting the current tab reloads it as though it had just been selected.
                    onTabSelected(tab);
                }
            }, jobTabTitle(0, -1), jobTabTitle(1, -1),
                    jobTabTitle(2, -1), jobTabTitle(3, -1),
                    jobTabTitle(4, -1)
                    );

            filterButtons.setVisibility(View.GONE);
        } else if (mainTab == 1) {

            removeBottomFloatingView();

            toolbar.setNavigationIcon(DrawableRes.ic_back);
            toolbar.setNavigationOnClickListener(this::onBackClick);

            // selectedJob is non-null here, because mainTab becomes 1 only in onJobClick, which
            // sets selectedJob first.
            toolbar.setTitle(selectedJob.getProfessionTitle());
            toolbar.setSubtitle(selectedJob.isClosed() ? getActivity().getString(StringRes.subtitle_job_closed) : null);
            toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), selectedJob.isClosed() ? ColorRes.toolbar_title_closed : ColorRes.toolbar_title));
            toolbar.setSubtitleTextColor(ContextCompat.getColor(getContext(), selectedJob.isClosed() ? ColorRes.toolbar_title_closed : ColorRes.toolbar_title));

            // The action row is built once per visit to the detail screen. The search button is
            // left out for a vacancy on moderation, which is why later code checks
            // searchBadgeButton for null.
            if (rightActions == null) {
                rightActions = new LinearLayout(getContext());
                rightActions.setOrientation(LinearLayout.HORIZONTAL);
                rightActions.setLayoutParams(new Toolbar.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));

                if (!selectedJob.isOnModeration()) {
                    searchBadgeButton = new ImageWithBadgeView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    searchBadgeButton.setLayoutParams(params);
                    searchBadgeButton.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));
                    searchBadgeButton.setImageResource(DrawableRes.ic_filter);
                    searchBadgeButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
                    searchBadgeButton.setOnClickListener(this::onSearchSettingsClick);
                    rightActions.addView(searchBadgeButton);

                    // Badge drawn with 10sp text inside a box from 5 to 20 dp within the button.
                    // It starts with empty text, and updateSearchBadge later fills in the filter
                    // count.
                    LetterShapeDrawable letterShapeDrawable = LetterShapeDrawable.builder().config().textColor(ContextCompat.getColor(getContext(), ColorRes.badge_text)).fontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            10, getContext().getResources().getDisplayMetrics())).toBuildStep().build("", ContextCompat.getColor(getContext(), ColorRes.badge_background));
                    letterShapeDrawable.setBounds(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(20), ViewUtils.dpToPx(20));
                    searchBadgeButton.setDrawable(letterShapeDrawable);
                }

                ImageView jobAppsButton = new ImageView(getContext());
                jobAppsButton.setBackgroundResource(DrawableUtils.getSelectableBorderlessResId(getContext()));
                jobAppsButton.setImageResource(DrawableRes.ic_job_promote);
                jobAppsButton.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
                jobAppsButton.setOnClickListener(this::onJobApplicationsClick);
                rightActions.addView(jobAppsButton);
            }
            removeToolbarViews();
            toolbar.addView(rightActions);
            setupTabs(1, new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Sub-tab 0 swaps in applications; sub-tab 1 records the analytics event and
                    // swaps in candidate views. updateToolbar then runs again so the search button
                    // and filter strip follow the new sub-tab.
                    subTab = tab.getPosition();
                    if (subTab == 0) {
                        showApplicationsStatic(RecruiterVacanciesPageView.this);
                    } else if (subTab == 1) {
                        RecruiterAnalytics.trackCandidatesViewsClick();
                        showCandidatesStatic(RecruiterVacanciesPageView.this);
                    }
                    updateToolbarStatic(RecruiterVacanciesPageView.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    onTabSelected(tab);
                }
            }, applicationTabTitle(0, -1), applicationTabTitle(1, -1)
            );
            // setupTabs just created labels without numbers, so the counts are filled in right
            // away.
            updateTabCounts();

            // The search button and filter strip apply only to applications, so both are hidden on
            // the candidate views sub-tab.
            if (subTab == 0) {
                if (searchBadgeButton != null) {
                    searchBadgeButton.setVisibility(View.VISIBLE);
                }
                filterButtons.setVisibility(View.VISIBLE);
            } else if (subTab == 1) {
                if (searchBadgeButton != null) {
                    searchBadgeButton.setVisibility(View.GONE);
                }
                filterButtons.setVisibility(View.GONE);
            }
        }

        refresh();
    }

    private void onImproperClick(View view) {
        statusFilters.clear();
        statusFilters.add("improper");
        reloadData(true);
    }

    private void onClosedClick(View view) {
        statusFilters.clear();
        statusFilters.add("closed");
        reloadData(true);
    }

    private void onInvitedClick(View clickedButton) {
        statusFilters.clear();
        statusFilters.add("invited");
        reloadData(true);
    }

    private void onSelectedClick(View clickedButton) {
        statusFilters.clear();
        statusFilters.add("selected");
        reloadData(true);
    }

    private void onReservedClick(View clickedButton) {
        statusFilters.clear();
        statusFilters.add("reserved");
        reloadData(true);
    }

    private void onMissedClick(View clickedButton) {
        statusFilters.clear();
        statusFilters.add("missed");
        reloadData(true);
    }

    /**
     * Finds the filter strip and list in the inflated layout and gives the list its linear layout
     * manager. The strip must exist before rebuildFilterButtons or updateToolbar runs.
     */
    private void bindViews(View rootView) {
        horizontalScroll = rootView.findViewById(IdRes.filter_scroll);
        filterButtons = rootView.findViewById(IdRes.filter_buttons);
        recyclerView = rootView.findViewById(IdRes.recycler_view);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
    }

    /**
     * Places a changed job in the vacancies list under a given status tab. isSuitableForCurrentTab
     * repeats the tab mapping. For example, an expired job is suitable for tab 3 but not tab 0, so
     * under tab 0 updateOrRemove gets true. A job not yet listed but suitable is inserted at the
     * top and scrolled to. If the list ends up empty, a forced reload runs. Nothing happens unless
     * the vacancies adapter is attached.
     */
    private void updateJobStatus(final JobForRecruiter recruiter, int tab) {
        if (recruiter == null) {
            return;
        }
        if (adapter instanceof JobForRecruiterAdapter) {
            JobForRecruiterAdapter vacancyAdapter = (JobForRecruiterAdapter) adapter;

            int index = vacancyAdapter.indexOfItem(recruiter);
            JobForRecruiter oldJob = index != -1 ? vacancyAdapter.getItems().get(index) : null;
            boolean isSuitableForCurrentTab = (tab == 0 && recruiter.isActiveOrOnModeration()) ||
                    (tab == 3 && recruiter.isExpiredStatus()) ||
                    (tab == 1 && recruiter.isBlocked()) ||
                    (tab == 2 && recruiter.isAwaitingPayment()) ||
                    (tab == 4 && recruiter.isClosedJob());
            vacancyAdapter.updateOrRemove(recruiter, !isSuitableForCurrentTab);
            // Counts are moved only when the job was already listed, because updateJobMeta needs
            // both the old and new copies; a newly inserted job leaves the tab counts unchanged.
            updateJobMeta(oldJob, recruiter);
            if (oldJob == null && isSuitableForCurrentTab) {
                vacancyAdapter.insertItem(0, recruiter, true);
                recyclerView.smoothScrollToPosition(0);
            }
            if (vacancyAdapter.isDataEmpty()) {
                reloadData(true);
            }
        }
    }

    private void onEmptyListClick(View view) {
        if (getContext() instanceof ActivityNavHost) {
            ((ActivityNavHost) getContext()).setTitle("empty_vacancies_list");
        }
    }

    /**
     * Replaces selectedJob with the fresh copy and places it in the vacancies list. The empty view
     * and footer are then rebuilt, because both depend on the job's payment and moderation state.
     */
    private void onPromotedJobLoaded(RequestRunner.Response2 response) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        selectedJob = jobResponse.job;

        updateJobStatus(selectedJob, jobStatusTab);

        if (applicationsAdapter.isDataEmpty()) {
            updateEmptyView();
        }
        updateApplicationsFooter();
    }

    /**
     * Result of the screen started by the contacts flow. An id from EXTRA_ID_OUTPUT picks a
     * candidate already in the candidate views list and reopens contacts for it. A cancelled
     * result, missing data or an unknown id does nothing.
     */
    private void onCandidateSelected(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String id = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
            if (id != null) {
                CandidateForRecruiter candidate = candidatesAdapter.findCandidateById(id);
                if (candidate != null) {
                    candidateActions.openContactsForCandidate(getActivity(), candidate, "jobs_candidates_views", result1 -> onCandidateStatusError(result1));
                }
            }
        }
    }

    /**
     * Only the promotion flag is used. The job is re-fetched only while the applications sub-tab
     * of a selected vacancy is showing, because that is the screen onPromotedJobLoaded updates.
     */
    private void reloadJob(long retryCount, boolean reload, boolean promotion) {
        if (promotion && mainTab == 1 && subTab == 0 && selectedJob != null) {
            getActivity().executeWithProgress(ApiServiceProvider.getService().getJob(selectedJob.jobId), new RecruiterVacanciesPromotedJobCallback(this));
        }
    }

    /**
     * Each status count is read and written back one lower for the old status and one higher for
     * the new one; for example, unread 3 becomes 2 and invited 1 becomes 2. The new unread count
     * is copied onto the vacancy's entry in the list adapter. Filter buttons are then rebuilt, the
     * application leaves the visible list, and an emptied list triggers a forced reload.
     */
    private void onApplicationStatusChanged(ApplicationForRecruiter previous, ApplicationForRecruiter incoming) {
        JobForRecruiter job;
        if (applicationsMeta != null) {
            applicationsMeta.counts.countByStatus(previous.status, applicationsMeta.counts.countByStatus(previous.status, null) - 1);
            applicationsMeta.counts.countByStatus(incoming.status, applicationsMeta.counts.countByStatus(incoming.status, null) + 1);

            int index = vacanciesAdapter.indexOfItem(selectedJob);
            job = index != -1 ? vacanciesAdapter.getItems().get(index) : null;
            if (job != null) {
                job.applicationsInfo.unread = applicationsMeta.counts.unread;
                vacanciesAdapter.replaceItemAt(job, index);
            }
        }
        rebuildFilterButtons(applicationsMeta);
        applicationsAdapter.removeItem(incoming);
        clearNewBadge();
        if (applicationsAdapter.isDataEmpty()) {
            reloadData(true);
        }
    }

    /**
     * Creates the candidate-views tooltip over the second tab. It is shown at most once: only when
     * the vacancy has views and the settings flag is unset, after which the flag is saved. A
     * tooltip that was created but not shown is still held, so dismissTooltip will close it.
     */
    private void showTooltip() {
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null) {
            tooltip = TooltipFactory.createDescriptionTooltip(getActivity(), tab.getCustomView(), getActivity().getString(StringRes.tooltip_candidate_views));

            if (selectedJob != null && selectedJob.viewsCount > 0 && !App.getSettings().getBoolean("SHOWN_TOOLTIP_ABOUT_RECRUITER_CONTACTS", false)) {
                tooltip.show();
                App.getSettings().putBoolean("SHOWN_TOOLTIP_ABOUT_RECRUITER_CONTACTS", true);
            }
        }
    }

    /**
     * Opens comment editing for the tagged application's candidate. The result comes back through
     * contactLauncher to onCommentResult. Nothing happens when RecruiterActions reports a
     * restriction.
     */
    private void onContactClick(View clickedView) {
        if (RecruiterActions.isRestricted()) {
            return;
        }
        ApplicationForRecruiter application = (ApplicationForRecruiter) clickedView.getTag();
        RecruiterActions.editComment(getActivity(), application == null ? null : application.candidate, contactLauncher);
    }

    /**
     * A job closed as spam that has a rejection reason opens the reason dialog and stays on the
     * list. Any other job saves the list scroll position under key 0, builds the detail screen,
     * selects sub-tab 0 and schedules the tooltip 600 ms later, after the new tabs exist.
     */
    private void onJobClick(View clickedView, JobForRecruiter clickedObject) {
        if ("closed_spam".equals(clickedObject.closeReason) && clickedObject.rejectionReason != null) {
            ActivityResultLauncher<Intent> launcher = getActivity() instanceof ActivityNavHost ? ((ActivityNavHost) getActivity()).getResultLauncher() : null;
            VacancyDialogs.showRejectionReason((BaseActivity) getContext(), clickedObject, launcher, launcher);
            return;
        }

        scrollPositions.put(mainTab, recyclerView.getLayoutManager().onSaveInstanceState());
        mainTab = 1;
        selectedJob = clickedObject;

        // Starts promotion tracking for the job. Its reload callback leads to reloadJob.
        jobActions.startPromotion(clickedObject, job -> ignoreJob(job), (retryCount, reload, promotion) -> reloadJob(retryCount, reload, promotion));

        updateToolbar();

        tabLayout.selectTab(0, true);

        appBarLayout.postDelayed(this::showTooltip, 600);
    }

    private void promoteApplications(String src, View clickedView) {
        showJobActions(selectedJob, src);
    }

    /**
     * Opens the candidate profile from an application. This is skipped when the application has no
     * candidate or when RecruiterActions reports that candidate as blocked.
     */
    private void onApplicationClick(View clickedView, ApplicationForRecruiter clickedObject) {
        if (clickedObject.candidate != null) {
            if (RecruiterActions.isBlocked(clickedObject.candidate)) {
                return;
            }
            CandidateActivity.start(getActivity(), clickedObject.candidate.candidateId, clickedObject.candidate, clickedObject.applicationId,
                    clickedObject, false, true, "applications", null);
        }
    }

    /**
     * Counts one hidden application as handled: filtered 2 becomes 1, and 0 stays 0. The footer is
     * redrawn in every case.
     */
    private void decrementUnseen() {
        if (applicationsMeta != null && applicationsMeta.filtered > 0) {
            applicationsMeta.filtered--;
        }

        updateApplicationsFooter();
    }

    private void reloadJobs() {
        reloadData(true);
    }

    /**
     * Opens the applications dialog for the selected vacancy. Its completion callback lowers the
     * hidden count.
     */
    private void showStatusFilterDialog(View v) {
        new ApplicationsDialog(getActivity(), selectedJob, statusFilters, candidateActions, contactLauncher).show(this::decrementUnseen);
    }

    /**
     * Pads the bottom of both lists by the action bar height plus the bottom navigation height, so
     * the last rows can scroll clear of those bars.
     */
    private void updateListPadding() {
        vacanciesAdapter.setBottomPadding(ViewUtils.getActionBarSize(getContext()) + getResources().getDimensionPixelSize(DimenRes.bottom_navigation_height));
        applicationsAdapter.setBottomPadding(ViewUtils.getActionBarSize(getContext()) + getResources().getDimensionPixelSize(DimenRes.bottom_navigation_height));
    }

    /**
     * The type screen's result goes through recruiterLookupLauncher to onRecruiterLookupResult.
     */
    private void onVacancyTypeClick(String src, View clickedBtn) {
        VacancyTypeActivity.start(getActivity(), (JobForRecruiter) clickedBtn.getTag(), null, false, true, true,
                recruiterLookupLauncher, src);
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    private void onVacancyViewClick(String src, View clickedView) {
        showVacancyActions((JobForRecruiter) clickedView.getTag(), src);
    }

    private void onPublishedJobLoaded(RequestRunner.Response2 response) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        updateJob(jobResponse.job, false);
    }

    /**
     * Opens the editor for the tagged job with the reopen flag set. The saved job returns through
     * vacancyAddLauncher to onVacancyResult.
     */
    private void onCreateVacancyClick(View v) {
        vacancyAddLauncher.launch(new Intent(App.getInstance(), VacancyEditActivity.class)
                .putExtra("EXTRA_VACANCY_INPUT", (JobForRecruiter) v.getTag())
                .putExtra("EXTRA_VACANCY_REOPEN", true)
                .putExtra("EXTRA_SRC_ANL", "vacancies_right_up_corner_button"));
    }

    /**
     * After a publish request finishes, the job is fetched again through a published-job callback
     * built for this view.
     */
    private void onJobActionFinished(JobForRecruiter job, String src) {
        getActivity().executeWithProgress(ApiServiceProvider.getService().getJob(job.jobId), new RecruiterVacanciesPublishedJobCallback(this));
    }

    private void onVacancyEditClick(String src, View v) {
        VacancyEditActivity.loadVacancyThen(getActivity(), (JobForRecruiter) v.getTag(), src, vacancyAddLauncher);
    }

    private void openPayment(String src, PayData data) {
        PaymentActivity.startPaymentActivity(getActivity(), data, paymentLauncher, false, null, src);
    }

    private void openVacancyView(View view, String src) {
        showVacancyActions((JobForRecruiter) view.getTag(), src);
    }

    private void onPaidJobLoaded(RequestRunner.Response2 response) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        updateJob(jobResponse.job, false);
    }

    /**
     * Shows the vacancy actions menu for the tagged job. Its action opens the publish flow of
     * showVacancyActions for the same view and source.
     */
    private void onVacancyDeleteClick(String src, View v) {
        checkPaymentThen((JobForRecruiter) v.getTag(), () -> openVacancyView(v, src), src);
    }

    /**
     * A null job id is ignored. Any other id is fetched through a paid-job callback built for this
     * view.
     */
    private void fetchJobById(String jobId) {
        if (jobId == null) {
            return;
        }
        getActivity().executeWithProgress(ApiServiceProvider.getService().getJob(jobId), new RecruiterVacanciesPaidJobCallback( this));
    }

    /**
     * The promote handlers set the refresh option on a new promote action, and the boost handlers
     * set the highlight option. Both kinds go to the pay-from-balance flow in
     * showCandidateActions.
     */
    private void onVacancyPromoteClick(String src, View v) {
        JobPromoteAction action = new JobPromoteAction((JobForRecruiter) v.getTag(), false);
        action.setRefresh(Boolean.TRUE);
        showCandidateActions(action, src);
    }

    private void onEmptyVacanciesClick(View view) {
        if (getContext() instanceof ActivityNavHost) {
            ((ActivityNavHost) getContext()).setTitle("empty_vacancies_list");
        }
    }

    private void onVacancyBoostClick(String src, View v) {
        JobPromoteAction action = new JobPromoteAction((JobForRecruiter) v.getTag(), false);
        action.setHighlight(Boolean.TRUE);
        showCandidateActions(action, src);
    }

    private void onApplicationsPromoteClick(String src, final View view) {
        showJobActions(selectedJob, src);
    }

    private void promoteWithOptions(String source, JobPromoteAction action) {
        showCandidateActions(action, source);
    }

    /**
     * Reset action of the filtered empty view. It calls clearLocation(true) on the search
     * settings, redraws the badge and forces a reload.
     */
    private void onSearchFilterClick(View v) {
        searchSettings.clearLocation(true);
        updateSearchBadge(searchSettings);
        reloadData(true);
    }

    private void onCandidatesClick(String src, View v) {
        // Lets the user pick a promotion option for the tagged job. The chosen action goes to the
        // balance payment flow.
        jobActions.showOptionsDialog(getActivity(), (JobForRecruiter) v.getTag(), action -> promoteWithOptions(src, action));
    }

    private void openVacancyTypeEdit(JobForRecruiter job, String src, View view) {
        VacancyTypeActivity.start(getActivity(), job, null, true, false, false, vacancyTypeLauncher, src);
    }

    private void onClosedJobLoaded(RequestRunner.Response2 response) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        updateJob(jobResponse.job, false);
    }

    private void onVacancyPromoteOption(JobForRecruiter job, String src, View v) {
        JobPromoteAction action = new JobPromoteAction(job, false);
        action.setRefresh(Boolean.TRUE);
        showCandidateActions(action, src);
    }

    /**
     * Fetches the job again after the close dialog finishes, through a closed-job callback built
     * for this view.
     */
    private void fetchJobAndShow(JobForRecruiter job) {
        getActivity().executeWithProgress(ApiServiceProvider.getService().getJob(job.jobId), new RecruiterVacanciesClosedJobCallback( this));
    }

    private void onVacancyBoostOption(JobForRecruiter job, String src, View v) {
        JobPromoteAction action = new JobPromoteAction(job, false);
        action.setHighlight(Boolean.TRUE);
        showCandidateActions(action, src);
    }

    private void onVacancyMenuClick(View view) {
        // Opens the close-job dialog for the tagged job. Its completion re-fetches that job.
        JobForRecruiter clickedObject = (JobForRecruiter) view.getTag();
        VacancyDialogs.showCloseJobDialog(getActivity(), clickedObject, () -> fetchJobAndShow(clickedObject));
    }

    private void promoteAndNotify(String source, JobPromoteAction jobPromoteAction) {
        showCandidateActions(jobPromoteAction, source);
    }

    private void onVacancyTypeOption(String src, View v) {
        VacancyTypeActivity.start(getActivity(), (JobForRecruiter) v.getTag(), null, true, false, false,
                vacancyTypeLauncher, src);
    }

    private void onVacancyPromoteMenu(JobForRecruiter job, String src, View v) {
        jobActions.showOptionsDialog(getActivity(), job, action -> promoteAndNotify(src, action));
    }

    /**
     * Only candidate records open a profile; any other item type is ignored.
     */
    private void onCandidateClick(View clickedView, LocalRecord clickedObject) {
        if (clickedObject instanceof CandidateForRecruiter) {
            CandidateForRecruiter candidateForRecruiter = (CandidateForRecruiter) clickedObject;
            CandidateActivity.start(getActivity(), candidateForRecruiter.candidateId, candidateForRecruiter,
                    null, null, true, false, "jobs_candidates_views", null);
        }
    }

    private void onActionsJobLoaded(RequestRunner.Response2 response) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        updateJob(jobResponse.job, false);
    }

    /**
     * The returned candidate is refreshed in the candidate views list, then the contacts-bought
     * message is shown.
     */
    private void onCandidateRejected(CandidateForRecruiter candidate) {
        candidatesAdapter.updateOrRemove(candidate, false);

        ((BaseActivity) getContext()).showMessage(App.getInstance().getString(StringRes.contacts_bought));
    }

    private void fetchJobThenRefresh(JobForRecruiter job) {
        getActivity().executeWithProgress(ApiServiceProvider.getService().getJob(job.jobId), new RecruiterVacanciesActionsJobCallback( this));
    }

    private void onCandidateMenuClick(View view) {
        // Opens contacts for the tagged candidate. The callback refreshes the candidate in the
        // list and shows a message.
        CandidateForRecruiter candidateForRecruiter = (CandidateForRecruiter) view.getTag();
        candidateActions.openContacts((BaseActivity) getContext(), candidateForRecruiter, "jobs_candidates_views", null, candidateForRecruiter1 -> onCandidateRejected(candidateForRecruiter1));
    }

    private void onRightCornerButtonClick(View v) {
        ((ActivityNavHost) getContext()).setTitle("right_up_corner_button");
    }

    private void onCandidateContactClick(View v) {
        if (RecruiterActions.isRestricted()) {
            return;
        }
        RecruiterActions.editComment(getActivity(), (CandidateForRecruiter) v.getTag(), contactLauncher);
    }

    /**
     * The back arrow reuses canShowPopup, which returns to the list whenever a vacancy is open.
     */
    private void onBackClick(View view) {
        canShowPopup();
    }

    /**
     * With a response body, the saved comment is copied onto the candidate and the candidate is
     * refreshed in both lists. LocalCache is then notified, a message is shown, and analytics
     * receive an empty string when there is no comment. A null body changes nothing.
     */
    private void onCommentSaved(CandidateForRecruiter candidateForRecruiter, RequestRunner.Response2 response) {
        if (response.body != null) {
            candidateForRecruiter.comment = ((CommentForRecruiterResponse) response.body).comment;
            candidatesAdapter.updateOrRemove(candidateForRecruiter, false);
            final ApplicationForRecruiter application = applicationsAdapter.findApplicationByCandidate(candidateForRecruiter);
            if (application != null) {
                application.candidate = candidateForRecruiter;
                scrollToApplication(application);
            }

            LocalCache.notifyCandidateForRecruiter(candidateForRecruiter);
            getActivity().showMessage(App.getInstance().getString(StringRes.comment_saved));
            RecruiterAnalytics.trackCvComment(candidateForRecruiter.candidateId, null, candidateForRecruiter.comment != null ? candidateForRecruiter.comment.comment : "", "applist");
        }
    }

    /**
     * Opens search settings with the current model. The edited model returns through
     * onSearchResult.
     */
    private void onSearchSettingsClick(View view) {
        searchSettingsLauncher.launch(new Intent(App.getInstance(), SearchSettingsActivity.class)
                .putExtra("EXTRA_FROM_APPLICATIONS", true)
                .putExtra("EXTRA_SEARCH_MODEL", searchSettings));
    }

    /**
     * The comment text and the candidate come from the comment screen's extras. The request is
     * sent to addComment for that candidate, with a callback that holds this view and the same
     * candidate object.
     */
    private void onCommentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            CommentRequest commentRequest = new CommentRequest();
            commentRequest.comment = result.getData().getStringExtra("EXTRA_TEXT");
            CandidateForRecruiter candidateForRecruiter = result.getData().getParcelableExtra("EXTRA_OBJECT");

            getActivity().executeWithProgress(ApiServiceProvider.getService().addComment(candidateForRecruiter.candidateId, commentRequest), new VacancyCandidateCallback(this, candidateForRecruiter));
        }
    }

    private void openJobApplications() {
        showVacancyActions(selectedJob, "job_applications");
    }

    /**
     * A saved vacancy is applied with opened set to true, so the list switches to the status tab
     * that fits it.
     */
    private void onVacancyResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            JobForRecruiter job = result.getData().getParcelableExtra("EXTRA_VACANCY_OUTPUT");
            updateJob(job, true);
        }
    }

    /**
     * Shows the vacancy actions menu for the selected job, with opening the applications flow as
     * its action.
     */
    private void onJobApplicationsClick(View view) {
        checkPaymentThen(selectedJob, this::openJobApplications, "job_applications");
    }

    private void onTypeResultJobLoaded(RequestRunner.Response2 response) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        updateJob(jobResponse.job, false);
    }

    /**
     * A forced call resets the visible list's loader and clears the adapter, so loading restarts
     * at the first page. Without force, the loader continues from where it stopped, as pagination
     * requires. The status string follows jobStatusTab; for example, tab 3 sends "expired".
     */
    private void reloadData(boolean force) {
        if (force) {
            if (mainTab == 0) {
                jobsLoader.reset();
            } else {
                if (mainTab == 1) {
                    if (subTab == 0) {
                        applicationsLoader.reset();
                    } else if (subTab == 1) {
                        candidateViewsLoader.reset();
                    }
                }
            }

            if (adapter != null) {
                adapter.clear();
            }
        }

        if (mainTab == 0) {
            String status = null;
            if (jobStatusTab == 2) {
                status = "not_paid";
            } else if (jobStatusTab == 4) {
                status = "archived";
            } else if (jobStatusTab == 1) {
                status = "rejected";
            } else if (jobStatusTab == 3) {
                status = "expired";
            } else if (jobStatusTab == 0) {
                status = "actual";
            }
            // The tab is captured when the request is made, so onJobsLoaded can drop a result that
            // arrives after the user has switched tabs.
            int jobTab = jobStatusTab;
            jobsLoader.load(getActivity(), status, (jobs, hasMore, error) -> onJobsLoaded(jobTab, jobs, hasMore, error), meta -> onJobsMetaLoaded(meta));
        } else if (mainTab == 1 && subTab == 0) {
            applicationsLoader.load(getActivity(), selectedJob, statusFilters, false, searchSettings, (applications, hasMore, error) -> onApplicationsLoaded(applications, hasMore, error),
                    meta -> onApplicationsMetaLoaded(meta));
        } else if (mainTab == 1 && subTab == 1) {
            // selectedJob is set on the detail screen, which is the only place sub-tab 1 can be
            // active.
            candidateViewsLoader.load(getActivity(), selectedJob.jobId, (candidates, hasMore, error) -> onCandidatesLoaded(candidates, hasMore, error),
                    meta -> onCandidatesMetaLoaded(meta));
        }
    }

    /**
     * A returned vacancy id is fetched through a type-result callback built for this view. A
     * missing id or a cancelled result does nothing.
     */
    private void onVacancyTypeResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String id = result.getData().getStringExtra("EXTRA_ID_OUTPUT");
            if (id != null) {
                getActivity().executeWithProgress(ApiServiceProvider.getService().getJob(id), new RecruiterVacanciesTypeResultJobCallback( this));
            }
        }
    }

    /**
     * Rebuilds the filters from the current meta and attaches the applications adapter. Loading is
     * left to filterButtons.performSelectedClick; no reload is called here, unlike the two other
     * show methods.
     */
    private void showApplicationsAdapter() {
        rebuildFilterButtons(applicationsMeta);

        setAdapter(applicationsAdapter);
        filterButtons.performSelectedClick();
    }

    private void onPaymentCancelledJobLoaded(RequestRunner.Response2 response) {
        RecruiterJobResponse jobResponse = (RecruiterJobResponse) response.body;
        updateJob(jobResponse.job, true);
    }

    /**
     * The loading row is set before the forced reload. Counts from the previous meta stay on the
     * tabs until new meta arrives.
     */
    private void showVacanciesAdapter() {
        setAdapter(vacanciesAdapter);
        adapter.finishLoading();
        updateJobTabCounts();

        reloadData(true);
    }

    /**
     * When the vacancy screen opened by onRecruiterFound is cancelled, the job it was opened for
     * is fetched again.
     */
    private void onPaymentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            if (pendingLaunch.requestId != null) {
                getActivity().executeWithProgress(ApiServiceProvider.getService().getJob(pendingLaunch.requestId), new RecruiterVacanciesPaymentCancelledJobCallback( this));
            }
        }
    }

    private void showCandidatesAdapter() {
        setAdapter(candidatesAdapter);
        adapter.finishLoading();

        reloadData(true);
    }

    /**
     * Applies the job to the list without changing tabs. A job that is not unpaid also has its id
     * recorded and the vacancy screen opened through pendingLaunch, so that a cancel can re-fetch
     * it.
     */
    private void onRecruiterFound(String id, JobForRecruiter job) {
        updateJob(job, false);
        if (!job.isNotPaid()) {
            pendingLaunch.requestId = id;
            pendingLaunch.launcher.launch(VacancyForRecruiterActivity.createIntent(id, job, null, null));
        }
    }

    /**
     * Selects the sub-tab on the detail screen or the status tab on the list. The second argument
     * is true when there is no adapter or it holds no data.
     */
    private void updateTabSelection() {
        tabLayout.selectTab(mainTab == 1 ? subTab : jobStatusTab, adapter == null || adapter.isDataEmpty());
    }

    /**
     * A returned job id is loaded with RecruiterJobLoader and handed to onRecruiterFound together
     * with that id.
     */
    private void onRecruiterLookupResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String jobId = result.getData().getStringExtra("EXTRA_ID_OUTPUT");
            if (jobId != null) {
                new RecruiterJobLoader().loadJob(getActivity(), jobId, job -> onRecruiterFound(jobId, job), null);
            }
        }
    }

    /**
     * Starts the publish request for the job through paymentLauncher. The finish callback
     * re-fetches the job.
     */
    private void showVacancyActions(final JobForRecruiter job, final String src) {
        JobPromoteAction action = new JobPromoteAction(job, false);
        action.requestPublish(getActivity(), true, paymentLauncher, result -> onJobActionFinished(job, result), src);
    }

    /**
     * Replaces the whole search model with the returned one, redraws the badge and reloads from
     * the first page.
     */
    private void onSearchResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            searchSettings = result.getData().getParcelableExtra("EXTRA_SEARCH_MODEL");

            updateSearchBadge(searchSettings);

            reloadData(true);
        }
    }

    /**
     * Starts the pay-from-balance flow. Payment data opens the payment screen, and a returned job
     * id fetches that job.
     */
    private void showCandidateActions(JobPromoteAction action, String src) {
        action.payForBalanceRequest(getActivity(), data -> openPayment(src, data), jobId -> fetchJobById(jobId), false, src);
    }

    /**
     * Refreshes the candidate in the list, then shows a message only for the bought and
     * in-progress purchase states.
     */
    private void onCandidateStatusError(CandidateForRecruiter candidate) {
        candidatesAdapter.updateOrRemove(candidate, false);

        if (candidate.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.BOUGHT) {
            ((BaseActivity) getContext()).showMessage(App.getInstance().getString(StringRes.contacts_bought));
        } else if (candidate.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS) {
            ((BaseActivity) getContext()).showMessage(App.getInstance().getString(StringRes.contacts_in_progress));
        }
    }

    /**
     * Counts move only when jobsMeta exists and both the old and new copies are known, so the
     * status tab labels are redrawn only in that case.
     */
    private void updateJobMeta(final JobForRecruiter oldJob, final JobForRecruiter newJob) {
        if (jobsMeta != null && oldJob != null && newJob != null) {
            jobsMeta.moveJob(oldJob, newJob);
            updateJobTabCounts();
        }
    }

    /**
     * A null list with no error is treated as still loading. Jobs are upserted, and a loading row
     * stays when more pages exist. An empty list hides the floating button and shows the tab's
     * empty view, while an error shows a retry row with its type.
     */
    private void onJobsLoaded(int tab, List<JobForRecruiter> jobs, boolean hasMore, RequestRunner.ErrorResult error) {
        if (mainTab != 0 || tab != jobStatusTab) {
            return;
        }
        setRefreshing(false);
        if (jobs == null && error == null) {
            vacanciesAdapter.finishLoading();
        } else {
            vacanciesAdapter.removeLoading();
            if (jobs != null) {
                for (JobForRecruiter job : jobs) {
                    vacanciesAdapter.upsertItem(job);
                }
                if (hasMore) {
                    vacanciesAdapter.finishLoading();
                }
                if (vacanciesAdapter.isDataEmpty()) {
                    removeBottomFloatingView();
                    updateEmptyView();
                }
            } else {
                vacanciesAdapter.showRetry(error.errorType);
            }
        }
    }

    /**
     * The floating button lives in the host's container, so the host is cast to
     * BottomNavigationHost to remove it.
     */
    private void removeBottomFloatingView() {
        if (getBottomFloatingView() == null) {
            return;
        }

        ((BottomNavigationHost) getContext()).getContainer().removeView(getBottomFloatingView());
    }

    private void onJobsMetaLoaded(JobsForRecruiterResponse.Meta meta) {
        this.jobsMeta = meta;
        updateJobTabCounts();
    }

    private void removeToolbarViews() {
        toolbar.removeView(rightActions);
        toolbar.removeView(rightCornerButton);
    }

    /**
     * Dropped unless the applications sub-tab is still showing. Filter buttons and tab counts are
     * redrawn from the stored meta before rows are added. Applications marked filtered are not
     * added. The footer is redrawn after every page.
     */
    private void onApplicationsLoaded(List<ApplicationForRecruiter> applications, boolean hasMore, RequestRunner.ErrorResult error) {
        if (mainTab != 1 || subTab != 0) {
            return;
        }
        setRefreshing(false);
        if (applications == null && error == null) {
            applicationsAdapter.finishLoading();
        } else {
            rebuildFilterButtons(applicationsMeta);
            updateTabCounts();

            applicationsAdapter.removeLoading();
            if (applications != null) {
                for (ApplicationForRecruiter application : applications) {
                    if (!application.filtered) {
                        applicationsAdapter.upsertItem(application);
                    }
                }
                if (hasMore) {
                    applicationsAdapter.finishLoading();
                }
                if (applicationsAdapter.isDataEmpty()) {
                    updateEmptyView();
                }
                updateApplicationsFooter();
            } else {
                applicationsAdapter.showRetry(error.errorType);
            }
        }
    }

    private void setupTabs(int type, TabLayout.OnTabSelectedListener listener, String... tabNames) {
        tabLayout.setTabs(listener, type, tabNames);
    }

    /**
     * Only stores the meta. The filter buttons and tab counts read it on the next
     * onApplicationsLoaded.
     */
    private void onApplicationsMetaLoaded(ApplicationsForRecruiterResponse.Meta meta) {
        this.applicationsMeta = meta;
    }

    /**
     * With no search filters, a non-empty list always shows the footer. An empty list shows it
     * only when some applications are hidden; for example, filtered 2 shows it and 0 does not. Any
     * active search filter hides it. Showing the footer also sets alwaysPadBottom, which stays set
     * until updateEmptyView clears it.
     */
    private void updateApplicationsFooter() {
        final boolean showFooter;
        if (searchSettings.getFiltersCount() == 0) {
            showFooter = applicationsAdapter.isDataEmpty() ?
                    applicationsMeta != null && applicationsMeta.filtered > 0 : true;
        } else {
            showFooter = false;
        }

        if (showFooter) {
            applicationsAdapter.alwaysPadBottom = true;
        }
        applicationsAdapter.setFooter(showFooter, hasUnread(), applicationsAdapter.isDataEmpty(),
                applicationsMeta != null ? applicationsMeta.filtered : 0);
    }

    /**
     * Dropped unless the candidate views sub-tab is still showing. When meta carries current
     * totals, the vacancy's viewsCount is updated from them and the tab labels are redrawn. The
     * stats header is refreshed before rows are added.
     */
    private void onCandidatesLoaded(List<CandidateForRecruiter> candidates, boolean hasMore, RequestRunner.ErrorResult error) {
        if (mainTab != 1 || subTab != 1) {
            return;
        }
        setRefreshing(false);
        if (candidates == null && error == null) {
            candidatesAdapter.finishLoading();
        } else {
            if (candidateViewsMeta != null) {
                if (candidateViewsMeta.current != null) {
                    selectedJob.viewsCount = candidateViewsMeta.current.totalViews;
                    updateTabCounts();
                }
            }
            candidatesAdapter.removeLoading();
            candidatesAdapter.updateStats(candidateViewsMeta, true);
            if (candidates != null) {
                for (CandidateForRecruiter candidate : candidates) {
                    candidatesAdapter.upsertItem(candidate);
                }
                if (hasMore) {
                    candidatesAdapter.finishLoading();
                }
                if (candidatesAdapter.isDataEmpty()) {
                    updateEmptyView();
                }
            } else {
                candidatesAdapter.showRetry(error.errorType);
            }
        }
    }

    /**
     * Picks the placeholder for the current screen and hands it to the adapter. When nothing fits,
     * a blank View is used. The not-paid status tab reuses the actual tab's image.
     */
    private void updateEmptyView() {
        View emptyView = null;
        if (mainTab == 0) {
            View.OnClickListener onClickListener = v -> onEmptyVacanciesClick(v);
            if (jobStatusTab == 0) {
                emptyView = createEmptyView(DrawableRes.img_empty_actual, App.getInstance().getString(StringRes.empty_actual_title), App.getInstance().getString(StringRes.empty_actual_message),
                        App.getInstance().getString(StringRes.empty_vacancies_create), onClickListener, null);
            } else if (jobStatusTab == 3) {
                emptyView = createEmptyView(DrawableRes.img_empty_expired, App.getInstance().getString(StringRes.empty_expired_title), App.getInstance().getString(StringRes.empty_expired_message),
                        App.getInstance().getString(StringRes.empty_vacancies_create), onClickListener, null);
            } else if (jobStatusTab == 1) {
                emptyView = createEmptyView(DrawableRes.img_empty_rejected, App.getInstance().getString(StringRes.empty_rejected_title), App.getInstance().getString(StringRes.empty_rejected_message),
                        App.getInstance().getString(StringRes.empty_vacancies_create), onClickListener, null);
            } else if (jobStatusTab == 4) {
                emptyView = createEmptyView(DrawableRes.img_empty_archived, App.getInstance().getString(StringRes.empty_archived_title), App.getInstance().getString(StringRes.empty_archived_message),
                        App.getInstance().getString(StringRes.empty_vacancies_create), onClickListener, null);
            } else if (jobStatusTab == 2) {
                emptyView = createEmptyView(DrawableRes.img_empty_actual, App.getInstance().getString(StringRes.empty_not_paid_title), App.getInstance().getString(StringRes.empty_not_paid_message),
                        App.getInstance().getString(StringRes.empty_vacancies_create), onClickListener, null);
            }
        } else if (mainTab == 1) {
            // On the detail screen the empty state is not bottom-padded, which undoes what a shown
            // footer may have set.
            adapter.alwaysPadBottom = false;
            if (subTab == 0) {
                if (searchSettings.getFiltersCount() == 0) {
                    // With no search filters, a placeholder appears only when no applications are
                    // hidden. Its message, image and title are chosen first by payment state and
                    // then by moderation state.
                    if (applicationsMeta == null || applicationsMeta.filtered <= 0) {
                        String jobTitle = !selectedJob.isPaymentProcessing() && !selectedJob.isNotPaid()
                                ? selectedJob.isOnModeration() ? App.getInstance().getString(StringRes.empty_applications_moderation_message) : hasUnread() ? App.getInstance().getString(StringRes.empty_applications_promote_message) : null
                                : App.getInstance().getString(StringRes.empty_not_paid_message);
                        int imgResId = !selectedJob.isPaymentProcessing() && !selectedJob.isNotPaid()
                                ? selectedJob.isOnModeration() ? DrawableRes.img_empty_moderation : DrawableRes.img_empty_applications : DrawableRes.img_empty_not_paid;
                        String title = App.getInstance().getString(!selectedJob.isPaymentProcessing() && !selectedJob.isNotPaid()
                                ? selectedJob.isOnModeration() ? StringRes.empty_applications_moderation_title : StringRes.empty_applications_title : StringRes.empty_applications_not_paid_title);
                        // The promote button appears only when the read/unread filter is active on
                        // a vacancy that accepts applications.
                        View.OnClickListener onClickListener = hasUnread() ? v -> onApplicationsPromoteClick("applications_noapps_promote", v) : null;
                        emptyView = createEmptyView(imgResId, title, jobTitle, null, null, onClickListener);
                    }
                } else {
                    emptyView = createEmptyView(DrawableRes.img_empty_applications, App.getInstance().getString(StringRes.empty_filtered_title), App.getInstance().getString(StringRes.empty_filtered_message),
                            App.getInstance().getString(StringRes.reset_filters), v -> onSearchFilterClick(v), null);
                }
            } else if (subTab == 1) {
                emptyView = createEmptyView(0, App.getInstance().getString(StringRes.empty_views_title), App.getInstance().getString(StringRes.empty_views_message), null, null, null);
            }
        }
        adapter.showLoadingWithView(emptyView == null ? new View(getContext()) : emptyView);
    }

    private void onCandidatesMetaLoaded(CandidateViewsResponse.Meta meta) {
        this.candidateViewsMeta = meta;
    }

    /**
     * Offers the job's type edit, promote, boost and option menu actions, each tagged with the
     * same source.
     */
    private void showJobActions(final JobForRecruiter job, final String src) {
        jobActions.showConfirmation(getActivity(), job,
                view -> openVacancyTypeEdit(job, src, view),
                view -> onVacancyPromoteOption(job, src, view),
                view -> onVacancyBoostOption(job, src, view),
                view -> onVacancyPromoteMenu(job, src, view), src);
    }

    /**
     * Returns to the vacancy list; when already there, it runs only if update forces a rebuild.
     * Everything tied to the selected vacancy is cleared: filters, the action row, promotion
     * state, tooltip, both metas and the search location. The list scroll position saved under key
     * 0 is restored and the status tab is selected, passing update.
     */
    private void resetToVacancies(boolean update) {
        if (mainTab == 0 && !update) {
            return;
        }
        mainTab = 0;

        filterButtons.removeAllViews();
        horizontalScroll.scrollTo(0, 0);

        if (rightActions != null) {
            rightActions.removeAllViews();
            rightActions = null;
        }

        jobActions.reset();
        selectedJob = null;
        dismissTooltip();
        applicationsMeta = null;
        candidateViewsMeta = null;

        searchSettings.clearLocation(true);

        // The outgoing adapter loses its header and rows before the vacancies adapter replaces it,
        // so returning later to a detail sub-tab starts from an empty list.
        adapter.setHasHeader(false);
        adapter.clear();
        setAdapter(vacanciesAdapter);
        recyclerView.getLayoutManager().onRestoreInstanceState(scrollPositions.get(mainTab));
        updateSearchBadge(searchSettings);
        updateToolbar();

        tabLayout.selectTab(jobStatusTab, update);

        updateJobTabCounts();
    }

    /**
     * Nothing is added when the floating button does not exist or already has a parent; adding a
     * view that already has a parent would throw.
     */
    private void addBottomFloatingView() {
        if (getBottomFloatingView() == null || getBottomFloatingView().getParent() != null) {
            return;
        }

        ((BottomNavigationHost) getContext()).getContainer().addView(getBottomFloatingView());
    }

    private void updateJobStatusCallback(JobForRecruiter jobForRecruiter) {
        updateJobStatus(jobForRecruiter, jobStatusTab);
    }

    /**
     * True only when the selected vacancy accepts applications and the read/unread filter is
     * active.
     */
    private boolean hasUnread() {
        return selectedJob != null && selectedJob.isApplyAllowed() && (statusFilters.contains("read") || statusFilters.contains("unread"));
    }

    private void postJobUpdate(JobForRecruiter incomingJob, boolean wasUpdate) {
        // Runs the job placement from the view's message queue instead of inside the cache
        // listener call.
        post(() -> updateJobStatusCallback(incomingJob));
    }

    private void checkPaymentThen(JobForRecruiter job, Runnable action, String src) {
        // Shows the vacancy actions menu for the job. Its refresh callback re-fetches the job
        // through an actions-job callback, and its other action runs the given action.
        VacancyDialogs.showVacancyActionsMenu(getActivity(), job, src, () -> fetchJobThenRefresh(job), action, vacancyAddLauncher, false, null);
    }

    /**
     * When opened is true, jobStatusTab jumps to the job's tab, checked in the order closed,
     * expired, blocked, active, awaiting payment. For example, a job that is both closed and
     * expired goes to 4, and a job matching none goes to 0. The list is rebuilt when opened is
     * true or the tab changed. The job is then placed using the tab that was current before the
     * call.
     */
    public void updateJob(final JobForRecruiter job, boolean opened) {
        int previous = jobStatusTab;
        if (opened) {
            jobStatusTab = job.isClosedJob()
                    ? 4 :
                    job.isExpiredStatus() ? 3 : job.isBlocked()
                            ? 1 : job.isActiveOrOnModeration()
                            ? 0 : job.isAwaitingPayment() ? 2 : 0;
        }
        resetToVacancies(opened || previous != jobStatusTab);
        updateJobStatus(job, previous);
    }

    /**
     * Restores what onShown strips: it adds the floating button, rebuilds the toolbar, restores
     * the scroll position for the current mainTab and reselects the tab.
     */
    @Override
    public void onTimeout() {
        addBottomFloatingView();
        updateToolbar();
        recyclerView.getLayoutManager().onRestoreInstanceState(scrollPositions.get(mainTab));
        updateTabSelection();
    }

    @Override
    public boolean canShowPopup() {
        // Returns true when a vacancy was open and the page went back to the list, and false on
        // the list itself.
        if (mainTab == 1) {
            resetToVacancies(false);
            return true;
        }
        return false;
    }

    /**
     * For example, with a view height of 1000 px, an action bar of 168, tabs of 144 and bottom
     * navigation of 168, the threshold is 1000 + 168 - 144 - 168 = 856. A scroll range of 900 then
     * returns true.
     */
    @Override
    public boolean canScroll(View view) {
        return recyclerView.computeVerticalScrollRange() > view.getHeight() + ViewUtils.getActionBarSize(getContext()) - getResources().getDimensionPixelSize(DimenRes.tab_layout_height)
                - getResources().getDimensionPixelSize(DimenRes.bottom_navigation_height);
    }

    /**
     * Strips the toolbar views and floating button and saves the scroll position under the current
     * mainTab, which onTimeout restores later.
     */
    @Override
    public void onShown() {
        toolbar.setNavigationIcon(null);
        if (rightActions != null) {
            toolbar.removeView(rightActions);
        }
        if (rightCornerButton != null) {
            toolbar.removeView(rightCornerButton);
        }
        scrollPositions.put(mainTab, recyclerView.getLayoutManager().onSaveInstanceState());
        removeBottomFloatingView();
    }

    /**
     * Valid only because the page is always created with a BaseActivity context.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getContext();
    }

    /**
     * Created on first call together with the toolbar and tab strip. Those fields stay null until
     * then, so it must run before updateToolbar or any tab method. Scroll flags 5 combine scroll
     * (1) and enterAlways (4), so both bars hide on scroll and return as soon as the list scrolls
     * back.
     */
    public AppBarLayout getAppBarLayout() {
        if (appBarLayout == null) {
            Context context = getContext();
            appBarLayout = new AppBarLayout(context);

            appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(-1, -2));
            appBarLayout.setExpanded(true, true);
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(-1, ViewUtils.getActionBarSize(context));
            params.setScrollFlags(5);

            appBarLayout.addView(toolbar = new Toolbar(context), params);

            AppBarLayout.LayoutParams p = new AppBarLayout.LayoutParams(-1, context.getResources().getDimensionPixelSize(DimenRes.tab_layout_height));
            p.setScrollFlags(5);
            appBarLayout.addView(tabLayout = new MainTabLayout(context), p);
        }
        return appBarLayout;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * In edit mode only the layout is inflated, because the rest needs the host activity.
     * jobStatusTab starts from the host's selected tab. candidateActions is built before the
     * adapters that take it. The launchers are registered last, and then the lifecycle is set to
     * INITIALIZED.
     */
    void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_recruiter_vacancies_page, this);

        if (isInEditMode()) {
            return;
        }
        bindViews(this);

        candidateActions = new ContactsPurchaseFlow(getActivity(), this, result -> onCandidateSelected(result));

        jobStatusTab = ((ActivityNavHost) getContext()).getSelectedTab();
        applicationsAdapter = new ApplicationForRecruiterAdapter(candidateActions, (prev, curr) -> onApplicationStatusChanged(prev, curr), v -> onContactClick(v),
                v -> promoteApplications("applications_listend_promote", v), v -> showStatusFilterDialog(v));

        vacanciesAdapter = new JobForRecruiterAdapter(v -> onVacancyTypeClick("vacancies", v), v -> onVacancyViewClick("vacancies", v),
                v -> onCreateVacancyClick(v), v -> onVacancyEditClick("vacancies", v),
                v -> onVacancyDeleteClick("vacancies", v), v -> onVacancyPromoteClick("vacancies", v), v -> onVacancyBoostClick("vacancies", v),
                v -> onCandidatesClick("vacancies", v), v -> onVacancyMenuClick(v), v -> onVacancyTypeOption("vacancies", v));

        candidatesAdapter = new CandidateListAdapter(false, candidateActions);
        candidatesAdapter.setItemClickListener((view, item) -> onCandidateClick(view, item));
        candidatesAdapter.setInviteClickListener(v -> onCandidateMenuClick(v));
        candidatesAdapter.setChatClickListener(v -> onCandidateContactClick(v));
        contactLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onCommentResult(result));
        // An OK payment result carrying an id loads that job and applies it with opened set to
        // true, so the list switches to the job's status tab.
        paymentLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String id = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
                    if (id != null) {
                        new RecruiterJobLoader().loadJob(getActivity(), id, job -> onJobPicked(job), null);
                    }
                }
            }

            private void onJobPicked(JobForRecruiter job) {
                updateJob(job, true);
            }

        });
        vacancyAddLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onVacancyResult(result));
        vacancyTypeLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onVacancyTypeResult(result));
        // This launcher belongs to pendingLaunch. onRecruiterFound launches it, and its results go
        // to onPaymentResult.
        pendingLaunch.launcher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onPaymentResult(result));
        recruiterLookupLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onRecruiterLookupResult(result));
        searchSettingsLauncher = getActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> onSearchResult(result));
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Window focus drives the lifecycle between RESUMED and CREATED while the page is
        // attached.
        lifecycleRegistry.setCurrentState(hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    /**
     * Attaches the adapter and a paginator for it. onLoadMore runs a non-forced reload, so the
     * current loader fetches its next page.
     */
    void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        RecyclerViewPaginator.attachPagination(recyclerView, adapter,
                new RecyclerViewPaginator.PaginationCallback() {
                    @Override
                    public void onLoadMore() {
                        reloadDataStatic(RecruiterVacanciesPageView.this, false);
                    }

                    @Override
                    public void setLoading(boolean loading) {
                        reloadDataStatic(RecruiterVacanciesPageView.this, false);
                    }
                });
    }

    @Override
    public void onCancelled() {
        if (recyclerView != null) {
            recyclerView.post(() -> scrollToTop());
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Item clicks, pull-to-refresh and every global listener are set up here, and the global ones
     * are removed again in onDetachedFromWindow, so a detached page receives no updates.
     * setAdapter reattaches the current adapter, because detach clears the RecyclerView's adapter.
     * The floating button is created here so it exists before any later add.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        vacanciesAdapter.setItemClickListener((v, clickedObject) -> onJobClick(v, clickedObject));
        getActivity().addTouchOutsideListener(activityListener);
        applicationsAdapter.setItemClickListener((v, clickedObject) -> onApplicationClick(v, clickedObject));
        setOnRefreshListener(() -> reloadJobs());
        setAdapter(adapter);
        recyclerView.post(() -> updateListPadding());
        ChatSocketManager.getInstance().addPacketListener(payloadListener);
        LocalCache.recruiterJobListeners.add(jobChannelListener);
        LocalCache.recruiterApplicationListeners.add(applicationChannelListener);
        LocalCache.candidateRecruiterListeners.add(candidateChannelListener);
        PushManager.pushListeners.add(pushListener);

        getBottomFloatingView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The lifecycle drops to CREATED before detaching. Each listener registered in
        // onAttachedToWindow is removed below, along with the list adapter and the promotion
        // state.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onDetachedFromWindow();
        recyclerView.setAdapter(null);
        getActivity().removeTouchOutsideListener(activityListener);
        ChatSocketManager.getInstance().removePacketListener(payloadListener);
        jobActions.reset();
        LocalCache.recruiterJobListeners.remove(jobChannelListener);
        LocalCache.recruiterApplicationListeners.remove(applicationChannelListener);
        LocalCache.candidateRecruiterListeners.remove(candidateChannelListener);
        PushManager.pushListeners.remove(pushListener);
    }

    @Override
    public void onResume() {
        // Rebinds every visible row so that data changed elsewhere is redrawn, then reselects the
        // tab for the current screen.
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }

        updateTabSelection();
    }

    /**
     * Created on first call, and only while the vacancies-list experiment is enabled; otherwise it
     * returns null, which the add and remove methods check for. Its click goes to onEmptyListClick
     * through a debounced listener, and it is disabled when the experiment manager's cutoff check
     * returns true.
     */
    View getBottomFloatingView() {
        if (bottomFloatingView == null && ExperimentManager.getInstance().isEnabled(ExperimentManager.Experiment.EXP_RECRUITERS_SEE_VACANCIES_LIST)) {
            bottomFloatingView = new FloatingCreateVacancyButtonView(getContext());
            ((FloatingCreateVacancyButtonView) bottomFloatingView).setButtonClickListener(new DebouncedClickListener(this::onEmptyListClick), this);
            ((FloatingCreateVacancyButtonView) bottomFloatingView).attachScrollListeners(this, recyclerView, vacanciesAdapter);
            ((FloatingCreateVacancyButtonView) bottomFloatingView).setEnabled(!ExperimentManager.getInstance().isAfterApril2022Cutoff());
        }
        return bottomFloatingView;
    }
}
