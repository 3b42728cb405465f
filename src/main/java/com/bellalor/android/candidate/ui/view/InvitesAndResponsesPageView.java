/*
 * Shows a paged list of the user's job applications, split into a responses tab and an invites
 * tab, with a search mode as a third source. loadApplications picks one of three endpoints from
 * filterByContactedInvite and listenerAdded, fetches the page held in page, and appends the result
 * through the adapter. It tracks progress in loading, hasMore and loadingCall, and reload resets
 * all three. Rows are updated in place through updateApplication from four sources: a chat socket
 * listener, LocalCache listeners, the complaint result, and mark-as-read responses. New
 * applications that scroll into view are gathered in posSetForRead and sent as read when the
 * window stops being visible. tabLayout is assigned only in getAppBarLayout, so that call must
 * come before onTimeout, onResume, refresh or a successful load in the host screen.
 */
package com.bellalor.android.candidate.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.core.data.local.AppBadges;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.ApplicationsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.Badges;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.view.MainTabLayout;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.core.util.ViewUtils;
import com.bellalor.core.util.RecyclerViewPaginator;

import app.adapter.ApplicationAdapter;

import app.callback.ActivityLifecycleListener;
import app.callback.FlagCallback;
import app.callback.LifecycleDispatcher;
import app.callback.Refreshable;
import app.callback.ScreenCallbacks;
import app.callback.SearchScreenView;

import databinding.EmptyStateBinding;

import resources.DimensionIds;
import app.resources3.IconIds;
import app.resources3.LayoutIds;
import app.resources3.LimitConstants;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class InvitesAndResponsesPageView extends LinearLayout implements ScreenCallbacks, ActivityLifecycleListener, Refreshable, BottomNavigationViewBehavior.BottomNavigationScrollListener, LifecycleOwner {

    /**
     * Assigned before initViews so getLifecycle already returns it when initViews passes this view
     * as owner; attach, detach and window focus then move it between STARTED, CREATED and RESUMED.
     */
    final LifecycleRegistry lifecycleRegistry;
    MainTabLayout tabLayout;
    SwipeRefreshLayout llRefresh;
    RecyclerView recyclerView;

    ApplicationAdapter adapter;
    /**
     * Number of the next page to request; starts at 1 and grows by one for each response whose
     * list is non-null.
     */
    int page = 1;
    /**
     * True while a page request runs; loadApplications does nothing while it is set.
     */
    boolean loading;
    boolean hasMore = true;
    String searchQuery;
    boolean showConfirmDialog;
    boolean filterByContactedInvite;
    /**
     * Last started request, kept so the next load can compare itself with it and either reuse it
     * or cancel it; cleared when a response or failure arrives.
     */
    Call<ApplicationsForCandidateResponse> loadingCall;
    /**
     * When true and the invites tab is not selected, searchApplications is used instead of
     * getApplications, and the empty state shows the search image and text with no button.
     */
    boolean listenerAdded;
    int selectedTabPos;
    /**
     * Ids of unread applications seen on screen; the LinkedHashSet keeps each id once, in the
     * order first seen.
     */
    Set<String> posSetForRead = new LinkedHashSet<>();

    public InvitesAndResponsesPageView(@NonNull Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
        initViews();
    }

    public InvitesAndResponsesPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lifecycleRegistry = new LifecycleRegistry(this);
        initViews();
    }

    /** Shows the applications of one candidate (the recruiter's view of a worker). */
    public void setCandidateId(String candidateId) {
        // The id becomes the query passed to whichever of the three list endpoints is chosen, and
        // the list restarts from page 1.
        searchQuery = candidateId;
        reload();
    }

    void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.invitesResponsesLayout, this);
        this.setOrientation(VERTICAL);
        // In the layout editor the method stops here, so recyclerView, the adapter and all
        // listeners stay unset.
        if (this.isInEditMode()) return;
        llRefresh = findViewById(ResourceIds.swipeRefresh);
        recyclerView = findViewById(ResourceIds.recyclerView);

        // The result callback runs only for RESULT_OK. It works on the application stored in
        // complaintState when the complaint screen was opened.
        complaintState.resultForApplicationDetails = getBaseActivity().registerResultForView(new ActivityResultContracts.StartActivityForResult(), this, result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Posting defers the change to the view's message queue, so it runs after the
                // result callback returns.
                recyclerView.post(() -> {
                    ApplicationForCandidate application = complaintState.application;
                    if (application != null) {
                        // The job is marked as reported before updateApplication replaces the
                        // matching row, or inserts it at the top if no row matches.
                        application.job.reported = true;
                        updateApplication(application);
                    }
                });
            }
        });
        // The first callback lowers the shared newApplications counter by one and updates the host
        // navigation, but only when the host is a SearchScreenView. It then pushes the counter to
        // the tab badge and reloads from page 1 if the adapter has no data left.
        adapter = new ApplicationAdapter(applicationForCandidate -> {
            if (getContext() instanceof SearchScreenView) {
                AppBadges.getInstance().getBadges().newApplications--;
                ((SearchScreenView) getContext()).updateNavigation();
            }
            refresh();
            if (adapter.isDataEmpty()) {
                reload();
            }
        }, applicationForCandidate -> {
            // Remembered so the result callback registered above knows which application the
            // complaint was about.
            complaintState.application = applicationForCandidate;
            JobForCandidate job = applicationForCandidate.job;
            ComplainActivity.start(getBaseActivity(), job.recruiter.id, "applications", ComplainActivity.ComplainSource.APPLICATION, job.id, applicationForCandidate.applicationId, ComplainActivity.ComplainType.VACANCY_COMPLAINT, complaintState.resultForApplicationDetails);
        });
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll, so any unread row that passes through the screen is queued
                // for marking as read.
                collectVisibleIds();
            }
        });
        // Both pagination callbacks simply call loadApplications. That method ignores calls while
        // a page is loading or when hasMore is false, so repeated triggers are harmless.
        RecyclerViewPaginator.attachPagination(recyclerView, adapter, new RecyclerViewPaginator.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadApplications();
            }

            @Override
            public void setLoading(boolean loading) {
                loadApplications();
            }
        });
        adapter.setItemClickListener((view, applicationForCandidate) -> {
            VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.source = "applications";
            JobForCandidate job = applicationForCandidate.job;
            VacancyForCandidateActivity.start(getContext(), job.id, job, applicationForCandidate, applicationForCandidate.applicationId, null, false, vacancyStat, null);
        });
        llRefresh.setOnRefreshListener(this::reload);
        // Leaves room under the last row equal to two action bar heights; posting delays the call
        // until the view's queue runs it.
        recyclerView.post(() -> adapter.setBottomPadding(ViewUtils.getActionBarSize(getContext()) * 2));
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
    }

    private final ComplaintState complaintState = new ComplaintState();

    /**
     * loading is cleared, so a new request starts even while one is in flight. The older call is
     * then reused if RequestRunner treats it as a duplicate, and cancelled otherwise.
     */
    private void reload() {
        page = 1;
        loading = false;
        hasMore = true;
        adapter.clear();
        loadApplications();
    }

    private void loadApplications() {
        if (!loading && hasMore) {
            Call<ApplicationsForCandidateResponse> previousCall = loadingCall;
            // Source order: the invites tab always wins, then the plain applications list, then
            // search when listenerAdded is set. searchQuery stays null unless setCandidateId has
            // set it.
            if (filterByContactedInvite) {
                loadingCall = ApiServiceProvider.getService().getInvites(searchQuery, page, LimitConstants.defaultLimit);
            } else if (!listenerAdded) {
                loadingCall = ApiServiceProvider.getService().getApplications(searchQuery, page, LimitConstants.defaultLimit);
            } else {
                loadingCall = ApiServiceProvider.getService().searchApplications(searchQuery, null, null, false, page, LimitConstants.defaultLimit);
            }
            // skip if the same request is already running
            if (previousCall != null) {
                // On a duplicate the running call stays in loadingCall and its callbacks will
                // deliver the page. loading is not set here.
                if (RequestRunner.isDuplicateCall(previousCall, loadingCall)) {
                    loadingCall = previousCall;
                    return;
                }
                previousCall.cancel();
            }
            // Set before execution so pagination triggers during the request are ignored.
            loading = true;
            adapter.finishLoading();
            ((BaseActivity) getContext()).executeSilently(loadingCall, new RequestRunner.ResponseListener<ApplicationsForCandidateResponse>() {
                @Override
                public void showProgress(Object type, boolean def) {
                    RequestCallbacks.showProgressDefault(this, type, def);
                }

                @Override
                public void hideProgress(Object type, boolean def) {
                    RequestCallbacks.hideProgressDefault(this, type, def);
                }

                @Override
                public boolean isCanceled() {
                    return RequestCallbacks.shouldIgnore(this);
                }

                @Override
                public void onFailure(RequestRunner.ErrorResult failure, Call<ApplicationsForCandidateResponse> call) {
                    // Clearing loadingCall means the next load has nothing to compare against or
                    // cancel; the adapter shows a retry row for this error type.
                    loadingCall = null;
                    llRefresh.setRefreshing(false);
                    loading = false;
                    adapter.showRetry(failure.errorType);
                }

                @Override
                public void onSuccess(RequestRunner.Response2<ApplicationsForCandidateResponse> response) {
                    loadingCall = null;
                    llRefresh.setRefreshing(false);
                    adapter.removeLoading();
                    loading = false;
                    // Badge counts come only from responses and search results, not from invites.
                    // They are read only when the host is a SearchScreenView and the response
                    // carries meta.
                    if (getContext() instanceof SearchScreenView && !filterByContactedInvite && response.body.meta != null) {
                        Badges badges = AppBadges.getInstance().getBadges();
                        badges.newApplications = response.body.meta.newApplications;
                        tabLayout.setBadgeCount(0, response.body.meta.newApplications);
                    }
                    List<ApplicationForCandidate> applications = response.body.applications;
                    if (applications != null) {
                        // A null list changes neither page nor hasMore, so the next pagination
                        // trigger asks for the same page again.
                        page++;
                        adapter.upsertItems(applications);
                        int count = adapter.getDataSize();
                        // Example with a limit of 20 and a total of 45: after page 1 the count is
                        // 20, which is not 45 and 45 > 20, so more pages follow. After page 3 the
                        // count reaches 45 and loading stops. When total is at most the limit, no
                        // further page is requested.
                        if (!applications.isEmpty() && response.body.meta != null
                                && response.body.meta.total != count
                                && response.body.meta.total > LimitConstants.defaultLimit) {
                            adapter.finishLoading();
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // Any empty page, not only the first, puts the empty-state view into the
                        // adapter in place of the loading row.
                        if (applications.isEmpty()) {
                            EmptyStateBinding binding = EmptyStateBinding.inflate(LayoutInflater.from(getContext()));
                            if (showConfirmDialog) {
                                binding.text.setText(StringRes.emptyListText);
                                binding.image.setImageResource(IconIds.emptyResponsesImage);
                                binding.button.setVisibility(GONE);
                            } else {
                                if (filterByContactedInvite) {
                                    binding.text.setText(StringRes.emptyInvitesText);
                                    binding.image.setImageResource(IconIds.emptyInvitesImage);
                                } else {
                                    binding.image.setImageResource(listenerAdded ? IconIds.emptySearchImage : IconIds.emptyResponsesImage);
                                    binding.text.setText(listenerAdded ? StringRes.emptySearchText : StringRes.emptyResponsesText);
                                }
                                // The button is shown only outside search mode. Its click calls
                                // applySettings(null) on the host when the host is a
                                // SearchScreenView.
                                binding.button.setVisibility(listenerAdded ? GONE : VISIBLE);
                                binding.button.setOnClickListener(view -> {
                                    if (getContext() instanceof SearchScreenView) {
                                        ((SearchScreenView) getContext()).applySettings(null);
                                    }
                                });
                            }
                            adapter.showLoadingWithView(binding.getRoot());
                        } else if (!filterByContactedInvite) {
                            // Gathers unread ids right after a page arrives, without waiting for a
                            // scroll; this is done only outside the invites tab.
                            collectVisibleIds();
                        }
                    }
                }
            });
        }
    }

    /**
     * Matches by ApplicationForCandidate.equals through indexOf. A match is replaced in place;
     * otherwise the item goes to the top and the list scrolls there. Null input or a null item
     * list does nothing.
     */
    private void updateApplication(ApplicationForCandidate application) {
        if (application == null) {
            return;
        }
        List<ApplicationForCandidate> items = adapter.getItems();
        if (items == null) {
            return;
        }
        int changedIndex = items.indexOf(application);
        if (changedIndex != -1) {
            items.set(changedIndex, application);
            adapter.notifyItemChanged(changedIndex);
        } else {
            items.add(0, application);
            adapter.notifyItemInserted(0);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onTimeout() {
        // Selecting a tab stores its position, sets the invites filter for position 1, and reloads
        // from page 1.
        tabLayout.setTabs(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabPos = tab.getPosition();
                filterByContactedInvite = tab.getPosition() == 1;
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        }, 1, getContext().getString(StringRes.tabResponses), getContext().getString(StringRes.tabInvites));
        // Restores the stored tab; false is passed through to MainTabLayout.selectTab.
        tabLayout.selectTab(selectedTabPos, false);

        if (adapter != null && adapter.isDataEmpty()) reload();

        // LocalCache.lastApplication may be null, and updateApplication then returns without
        // change.
        updateApplication(LocalCache.lastApplication);
        refresh();
    }


    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * View.post moves handling onto the UI thread. Payloads without an application are ignored.
     */
    ChatSocketManager.PayloadListener listener = (payload, consumer) -> InvitesAndResponsesPageView.this.post(() -> {
        if (payload != null) {
            ApplicationForCandidate application = payload.application;
            if (application != null) {
                updateApplication(application);
            }
        }
    });

    FlagCallback<ApplicationForCandidate> candidateApplicationUpdateListener = (applicationForCandidate, isRead) ->
            InvitesAndResponsesPageView.this.post(() -> updateApplication(applicationForCandidate));

    /**
     * Both listeners are added here and removed on detach, so updates reach this view only while
     * it is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        final ChatSocketManager manager = ChatSocketManager.getInstance();
        manager.addPacketListener(listener);
        LocalCache.candidateApplicationListeners.add(candidateApplicationUpdateListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onDetachedFromWindow();
        // The in-flight call is not cancelled here. It stays in loadingCall, so the next load
        // skips it as a duplicate or cancels it.
        final ChatSocketManager manager = ChatSocketManager.getInstance();
        manager.removePacketListener(listener);
        LocalCache.candidateApplicationListeners.remove(candidateApplicationUpdateListener);
    }

    @Override
    public void onResume() {
        tabLayout.selectTab(selectedTabPos, false);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Window focus switches the lifecycle between RESUMED and CREATED.
        lifecycleRegistry.setCurrentState(hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != View.VISIBLE) {
            // A copy of the pending ids is sent. Ids leave the set only when the server returns
            // those applications, in onApplicationsRead.
            if (!posSetForRead.isEmpty()) {
                markAsRead(new ArrayList<>(posSetForRead));
            }
        }
    }

    private void collectVisibleIds() {
        int firstPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Both ends are clamped to valid positions. A position of -1, or one not below
        // getItemCount, becomes 0. Example: first 3, last 7 and 20 items visit positions 3 to 7.
        // With no visible rows both ends are -1, so only position 0 is checked.
        for (int i = (firstPos < adapter.getItemCount() ? Math.max(firstPos, 0) : 0); i < (lastPos < adapter.getItemCount() ? Math.max(lastPos, 0) : 0) + 1; i++) {
            final ApplicationForCandidate applicationForCandidate = adapter.getItem(i);
            if (applicationForCandidate != null) {
                // Only rows flagged candidateNew are queued; null items, which getItem can return,
                // are skipped.
                if (applicationForCandidate.candidateNew) {
                    posSetForRead.add(applicationForCandidate.applicationId);
                }
            }
        }
    }

    private void markAsRead(List<String> applicationId) {
        if (applicationId == null || applicationId.isEmpty()) return;

        ((BaseActivity) getContext()).executeWithProgress(ApiServiceProvider.getService().markApplicationsRead(applicationId), response -> onApplicationsRead(response));
    }

    private void onApplicationsRead(RequestRunner.Response2<ApplicationsForCandidateResponse> response) {
        // Each returned application leaves the pending set and replaces its row; the host
        // navigation is then updated through a direct cast to SearchScreenView.
        for (ApplicationForCandidate applicationForCandidate : response.body.applications) {
            if (applicationForCandidate == null) {
                continue;
            }
            posSetForRead.remove(applicationForCandidate.applicationId);
            updateApplication(applicationForCandidate);
        }
        ((SearchScreenView) getContext()).updateNavigation();
    }

    public BaseActivity getBaseActivity() {
        // The host context must be a BaseActivity; the loaders and launchers in this class rely on
        // the same cast.
        return (BaseActivity) getContext();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void refresh() {
        if (getContext() instanceof SearchScreenView) {
            final SearchScreenView searchScreenView = (SearchScreenView) getContext();
            // Tab 0 and the host tab both show the shared newApplications counter.
            tabLayout.setBadgeCount(0, AppBadges.getInstance().getBadges().newApplications );
            searchScreenView.showTab(AppBadges.getInstance().getBadges().newApplications);
        }
    }

    @Override
    public void onCancelled() {
        if (recyclerView != null) {
            recyclerView.post(this::scrollToTop);
        }
    }

    @Override
    public boolean canScroll(View view) {
        // Example in pixels: a 1000 view with a 48 tab bar and a 56 bottom bar gives 896, so
        // bottom-bar scrolling applies only once the list's scroll range exceeds 896.
        final int toolbarHeight = getResources().getDimensionPixelSize(DimensionIds.tabLayoutHeight);
        final int bottomBarHeight = getResources().getDimensionPixelSize(DimensionIds.bottomBarHeight);
        return recyclerView.computeVerticalScrollRange() > view.getHeight() - toolbarHeight - bottomBarHeight;
    }

    /**
     * Each call builds a new AppBarLayout and a new MainTabLayout, and replaces the tabLayout
     * field. The host context must be a SearchScreenView.
     */
    public AppBarLayout getAppBarLayout() {
        final Context context = getContext();
        AppBarLayout appBarLayout = new AppBarLayout(context);

        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        appBarLayout.setExpanded(true, true);

        AppBarLayout.LayoutParams toolbarParams = new AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(DimensionIds.tabLayoutHeight)
        );
        // With these flags the tab bar scrolls away with the list, comes back on any upward
        // scroll, and snaps to fully shown or fully hidden.
        toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        tabLayout = new MainTabLayout(context);
        appBarLayout.addView(tabLayout, toolbarParams);
        ViewUtils.setScrollFlagsEnabled(this, tabLayout, ((SearchScreenView) getContext()).getBottomNavigationView(), true);

        return appBarLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleDispatcher.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Holds only one application at a time, so a later complaint replaces the earlier one before
     * its result arrives.
     */
    private class ComplaintState {
        ActivityResultLauncher<Intent> resultForApplicationDetails;
        ApplicationForCandidate application;
    }
}
