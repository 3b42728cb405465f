/*
 * Shows a recruiter's paged, pull-to-refresh list of candidates that CandidateLoader fetches using
 * the current SearchSettingsModel. Every load goes through loadCandidates, and the loader reports
 * back to onCandidatesLoaded, which fills the adapter and then adds a banner, an empty placeholder
 * or an error row. Adapter clicks open candidate, contact and banner screens, and their results
 * come back through onCandidatePicked, onCommentResult and the contact callbacks. While attached
 * to a window, the view listens to PublicationSettings.listeners, PushEventHub and the host's app
 * bar, and it removes all three on detach. PublicationSettings also holds the cached items and the
 * list state that this view reads and writes.
 */
package com.bellalor.android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.PublicationSettings;
import com.bellalor.android.data.local.PushModel;
import com.bellalor.android.data.local.SearchSettingsModel;
import com.bellalor.android.data.local.VasBanner;
import com.bellalor.android.data.local.Identifiable;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.request.CommentRequest;
import com.bellalor.android.data.remote.model.response.AppliedCandidateObject;
import com.bellalor.android.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.android.data.remote.model.response.CommentForRecruiterResponse;
import com.bellalor.android.manager.CandidateActionHelper;
import com.bellalor.android.manager.CandidateLoader;
import com.bellalor.android.presentation.adapter.CandidatesAdapter;
import com.bellalor.android.presentation.candidate.CandidateAccess;
import com.bellalor.android.receiver.PushEventHub;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.CandidateActivity;
import com.bellalor.android.ui.activity.RecruiterVasConstructorActivity;
import com.bellalor.android.ui.listener.MainActivityHost;
import com.bellalor.android.ui.listener.ActivityListener;
import com.bellalor.android.ui.listener.ItemEventListener;
import com.bellalor.android.ui.listener.PushModelListener;
import com.bellalor.android.ui.listener.PageListener;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.ui.widget.behavior.BottomNavigationViewBehavior;
import com.bellalor.android.util.Analytics;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.WindowUtil;
import com.bellalor.android.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The context must be a BaseActivity that also implements MainActivityHost, because both casts are
 * made without checks. The host drives this view through the ActivityListener and PageListener
 * callbacks, and the view serves as its own LifecycleOwner.
 */
public class WorkersPageView extends SwipeRefreshLayout implements PushModelListener, ActivityListener, PageListener, BottomNavigationViewBehavior.ScrollStateListener, LifecycleOwner {

    RecyclerView recyclerView;
    CandidatesAdapter adapter;
    /**
     * onTabSelected sets this to true after every call, so only a repeated selection scrolls to
     * the top, and resetScrollPending cancels it.
     */
    boolean scrollPending; // Pending scroll to top event

    /**
     * The host can replace this through setSearchSettings; each load reads whichever instance is
     * current at that moment.
     */
    SearchSettingsModel searchSettings = new SearchSettingsModel();
    /**
     * Keeps the paging state, the searchId and the loadType that onCandidatesLoaded reads after
     * each response.
     */
    CandidateLoader candidateLoader = new CandidateLoader();

    CandidateActionHelper candidateActions;

    /**
     * Kept in a field so onDetachedFromWindow removes the same instance that onAttachedToWindow
     * added.
     */
    ItemEventListener<CandidateForRecruiter> candidateListener = this::onCandidateUpdate;

    /**
     * Kept in a field for the same reason: removeListener needs the exact object that was
     * registered.
     */
    PushEventHub.AppliedCandidateListener appliedListener = this::onCandidateApplied;

    ActivityResultLauncher<Intent> contactLauncher;

    /**
     * Tracks whether the app bar is fully collapsed and touches the status bar only when that
     * state flips.
     */
    AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarLayout.OnOffsetChangedListener() {
        boolean collapsed;
        // -1 means the range is not read yet; it is cached on the first call with a real
        // AppBarLayout.
        int totalScrollRange = -1;
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (appBarLayout != null) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // The bar counts as collapsed when the offset cancels the whole range, for example
                // a range of 200 with an offset of -200 gives 0.
                final boolean newCollapsed = totalScrollRange + verticalOffset == 0;
                if (collapsed != newCollapsed) {
                    WindowUtil.setStatusBarColor(getActivity().getWindow(), newCollapsed ? R.color.white : R.color.white);
                }
                collapsed = newCollapsed;
            } else {
                // A null call, sent from onDetachedFromWindow, clears the cache so the next attach
                // reads the range again.
                totalScrollRange = -1;
                collapsed = false;
            }
        }
    };

    /**
     * Handed to registerActivityResultForView in initView, so the contact launcher is tied to this
     * view's own lifecycle.
     */
    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public WorkersPageView(Context context) {
        super(context);
        initView();
    }

    private void addCandidateToAdapter(CandidateForRecruiter candidate) {
        adapter.addCandidate(candidate);
    }

    // Inserts the VAS banner at the given position when banners are enabled
    private void loadMoreIfNeeded(int indexToReplace) {
        // The banner goes in only when the index falls inside the current candidate count, banner
        // settings and a recruiter exist, the recruiter has not hidden banners, and banners are
        // enabled. With 20 candidates, index 19 inserts the banner and index 20 does not.
        if (adapter.getCandidateCount() != 0 && indexToReplace < adapter.getCandidateCount() && PublicationSettings.getBannerSettings() != null && PublicationSettings.getRecruiter() != null && !PublicationSettings.getRecruiter().isBannerHidden() && PublicationSettings.getBannerSettings().enabled) {
            adapter.insertItem(indexToReplace, new VasBanner(), true);
        }
    }

    private void applySearchSettings() {
        // The copy is taken before adjustDistance and setIsDefault, so updateChangesCount compares
        // against the settings as they were before this reset.
        SearchSettingsModel oldSettingsCopy = searchSettings.clone();
        searchSettings.adjustDistance();
        searchSettings.setIsDefault(true);
        loadCandidates(true);
        searchSettings.updateChangesCount(oldSettingsCopy);
        ((MainActivityHost) getContext()).applySearch(searchSettings);
    }

    private void onCandidateContactClick(View contactBtn) {
        // Nothing happens while actions are locked globally or when the candidate is restricted.
        if (CandidateAccess.isActionLocked()) {
            return;
        }
        // The adapter must put the candidate on the button as its tag, or this cast fails.
        CandidateForRecruiter candidate = (CandidateForRecruiter) contactBtn.getTag();
        if (CandidateAccess.isRestricted(candidate)) {
            return;
        }
        CandidateAccess.launchForCandidate(getActivity(), candidate, contactLauncher);
    }

    private void refreshCandidates() {
        loadCandidates(true);
    }

    private void onCommentResult(ActivityResult activityResult) {
        // Needs RESULT_OK and a result Intent; the comment text and the candidate both come from
        // its extras.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            CommentRequest data = new CommentRequest();
            data.text = activityResult.getData().getStringExtra("EXTRA_TEXT");
            final CandidateForRecruiter candidate = activityResult.getData().getParcelableExtra("EXTRA_OBJECT");
            // The request runs with retries, and CommentCallback gets this page and the candidate
            // for when the response arrives.
            getActivity().callApiWithRetry(ApiClient.getInstance().addComment(candidate.candidateId, data), new CommentCallback(this, candidate));
        }
    }

    private void onCandidatePicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // A missing Intent or a missing id both end in no action.
            final String selectedCandidateId = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_ID_OUTPUT");
            if (selectedCandidateId != null) {
                // The candidate is looked up in the current list, so an id that is no longer
                // loaded is ignored.
                final CandidateForRecruiter candidate = adapter.findCandidate(selectedCandidateId);
                if (candidate != null) {
                    // The candidate found here is kept as the old state, so onContactsBought can
                    // compare it with the one returned.
                    candidateActions.openCandidate(getActivity(), candidate, "cv_search", newCandidate -> onContactsBought(candidate, newCandidate));
                }
            }
        }
    }

    private void updateAdapterSizes() {
        // Posted from initView, so it runs on a later pass of the UI thread after the RecyclerView
        // has its adapter.
        adapter.setItemWidth(DimenUtils.getScreenWidth(getContext()) * 3);
        adapter.setItemHeight(DimenUtils.dpToPx(40));
    }

    private void onItemClick(View v, Identifiable item) {
        // Restricted candidates do not open, a banner opens the VAS constructor, and any other
        // item type does nothing.
        if (item instanceof CandidateForRecruiter) {
            CandidateForRecruiter candidate = (CandidateForRecruiter) item;
            if (CandidateAccess.isRestricted(candidate)) {
                return;
            }
            CandidateActivity.openCandidate(getActivity(), candidate.candidateId, candidate, null, null, true, false, "cv_search", candidateLoader.searchId);
        } else if (item instanceof VasBanner) {
            RecruiterVasConstructorActivity.openVasConstructor(getActivity(), 1, null, "cv_search");
        }
    }

    private void onOpenContactsClick(View openContactsBtn) {
        CandidateForRecruiter candidate = (CandidateForRecruiter) openContactsBtn.getTag();
        if (CandidateAccess.isRestricted(candidate)) {
            return;
        }
        // On success, onContactsOpened refreshes the row and shows the snackbar.
        candidateActions.openContacts(getActivity(), candidate, "cv_search", null, newCandidate -> onContactsOpened(newCandidate));
    }

    private void onCandidatesLoaded(List<CandidateForRecruiter> list, boolean restarted, ApiCallbacks.ApiErrorMessage errorMessage) {
        // The searchId is passed on first, so rows and later actions carry the id of the search
        // that produced this response.
        adapter.setSearchId(candidateLoader.searchId);
        candidateActions.setSearchId(candidateLoader.searchId);
        setRefreshing(false);
        // The response has three outcomes: a null list and null error empties the list, a null
        // list with an error shows that error, and a list is appended.
        if (list == null && errorMessage == null) {
            adapter.clearCandidates();
        } else {
            adapter.removeFooter();
            if (list != null) {
                // On a restart the old rows are cleared just before appending, so the previous
                // results stay visible until the new page arrives.
                if (restarted) {
                    adapter.clearCandidates();
                }
                // The count from before appending marks where this page starts, and the banner
                // index is worked out from it.
                int oldCount = adapter.getCandidateCount();
                for (CandidateForRecruiter candidate : list) {
                    adapter.addCandidate(candidate);
                }
                if (PublicationSettings.getBannerSettings() != null) {
                    if (candidateLoader.loadType == 2) {
                        loadMoreIfNeeded(PublicationSettings.getBannerSettings().pager.lastPage - 1);
                    } else {
                        // The banner targets the last row of the page just added, for example 20
                        // old rows with a page size of 10 give index 29. It is inserted only if
                        // more than 29 candidates exist.
                        loadMoreIfNeeded(oldCount + PublicationSettings.getBannerSettings().pager.pageSize - 1);
                    }
                }
                // A banner needs at least one candidate, so an empty adapter here means the search
                // found nothing.
                if (adapter.isEmpty()) {
                    CandidatesAdapter.EmptyPlaceholder placeholder = new CandidatesAdapter.EmptyPlaceholder(
                            DimenUtils.inflate(this, R.layout.item_candidates_empty_placeholder),
                            this::onFilterClick,
                            this::onResetFiltersClick,
                            searchSettings.getFiltersCount() > 0
                    );
                    adapter.addEmptyView(placeholder.itemView);
                }
            } else {
                adapter.showError(errorMessage.message);
            }
        }
    }

    private void onCandidateUpdate(CandidateForRecruiter candidate, boolean added) {
        // post defers the row update to the view's UI-thread queue instead of running it inside
        // the caller's call stack.
        post(() -> refreshCandidate(candidate));
    }

    private BaseActivity getActivity() {
        // The cast throws if the view was built with a context that is not a BaseActivity.
        return (BaseActivity) getContext();
    }

    private void onCandidateApplied(AppliedCandidateObject appliedCandidateObject) {
        post(() -> onContactViewed(appliedCandidateObject));
    }

    private void refreshCandidate(CandidateForRecruiter candidate) {
        adapter.updateCandidate(candidate, false);
    }

    private void onCommentSaved(CandidateForRecruiter candidate, ApiCallbacks.ApiResult<CommentForRecruiterResponse> apiResult) {
        // A response without a body changes nothing and shows no message.
        if (apiResult.body != null) {
            candidate.comment = apiResult.body.comment;
            adapter.updateCandidate(candidate, false);
            getActivity().showSnackbar(App.getInstance().getString(R.string.your_comment_saved));
            // An empty string is logged when the server returned no comment, and the source is
            // always "applist".
            Analytics.AnalyticsEvents.logCommentSaved(candidate.candidateId, candidateLoader.searchId, candidate.comment != null ? candidate.comment.text : "", "applist");
        }
    }

    private void onFilterClick(View view) {
        // The same button works both ways: with active filters it clears them, tells the host and
        // reloads; with none it opens the filter screen, passing the current settings as
        // arguments.
        if (searchSettings.getFiltersCount() > 0) {
            searchSettings.reset(true);
            ((MainActivityHost) getContext()).applySearch(searchSettings);
            loadCandidates(true);
        } else {
            ((MainActivityHost) getContext()).openScreen("feed_popup", SearchSettingsModel.toFilterArgs(searchSettings));
        }
    }

    private void onResetFiltersClick(View v) {
        applySearchSettings();
    }

    private void onContactViewed(AppliedCandidateObject object) {
        // Only the "contact_view" action is handled, and only for candidates that are still in the
        // list.
        if (object != null && object.candidate != null && "contact_view".equals(object.action)) {
            CandidateForRecruiter candidate = adapter.findCandidate(object.candidate.id);
            if (candidate != null) {
                candidate.firstName = object.candidate.firstName;
                candidate.lastName = object.candidate.lastName;
                candidate.avatar = object.candidate.avatar;
                // The copied name, avatar and contacted flag let the row show the opened contact
                // without another request.
                candidate.alreadyContacted = true;
                adapter.updateCandidate(candidate, false);
            }
        }
    }

    private void onContactsBought(CandidateForRecruiter oldCandidate, CandidateForRecruiter newCandidate) {
        // A candidate that was already bought produces no update and no snackbar.
        if (oldCandidate.getPurchaseStatus() != CandidateForRecruiter.PurchaseStatus.BOUGHT) {
            adapter.updateCandidate(newCandidate, false);
            if (newCandidate != null) {
                // The message depends on the new status: BOUGHT and IN_PROGRESS each show a
                // different snackbar, and any other status shows none.
                if (newCandidate.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.BOUGHT) {
                    getActivity().showSnackbar(App.getInstance().getString(R.string.contacts_opened));
                } else if (newCandidate.getPurchaseStatus() == CandidateForRecruiter.PurchaseStatus.IN_PROGRESS){
                    getActivity().showSnackbar(App.getInstance().getString(R.string.contacts_will_opened));
                }
            }
        }
    }

    private void onContactsOpened(CandidateForRecruiter candidate) {
        adapter.updateCandidate(candidate, false);
        getActivity().showSnackbar(App.getInstance().getString(R.string.contacts_opened));
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    private void loadCandidates(boolean restartLoading) {
        if (restartLoading) {
            // A restart clears every item, banners included, before the request goes out;
            // restartLoading also tells the loader to start paging again.
            adapter.clear();
        }
        candidateLoader.load(getActivity(), searchSettings, restartLoading, this::onCandidatesLoaded);
    }


    void initView() {
        // The layout is inflated before the edit-mode check so the layout preview still shows it;
        // the rest of setup needs a real activity.
        LayoutInflater.from(getContext()).inflate(R.layout.page_main_workers, this);
        if (isInEditMode()) {
            return;
        }

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Made before the adapter, because the adapter's constructor takes it; picked candidates
        // come back to onCandidatePicked.
        candidateActions = new CandidateActionHelper(getActivity(), this, this::onCandidatePicked);

        // create adapter
        adapter = new CandidatesAdapter(true, candidateActions);
        // The adapter starts from a copy of the shared cached items, so the list has content
        // before the first response arrives.
        adapter.setItems(new ArrayList<>(PublicationSettings.cachedItems));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
        layoutManager.X2(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // Both pagination callbacks ask for the next page without restarting.
        PaginationHelper.attach(recyclerView, adapter, new PaginationHelper.PaginationCallback() {
            @Override
            public void onLoadMore() {
                loadCandidates(false);
            }

            @Override
            public void onFooterVisibilityChanged(boolean visibility) {
                loadCandidates(false);
            }
        });
        recyclerView.post(this::updateAdapterSizes);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnOpenContactsListener(this::onOpenContactsClick);
        adapter.setOnContactClickListener(this::onCandidateContactClick);

        // Pull-to-refresh restarts the search, which also clears the list.
        setOnRefreshListener(this::refreshCandidates);

        contactLauncher = getActivity().registerActivityResultForView(new ActivityResultContracts.StartActivityForResult(), this, this::onCommentResult);

        lifecycleRegistry.o(Lifecycle.State.INITIALIZED);
    }


    @Override
    public boolean canScroll(View dependentView) {
        // Scrolling is reported only when the content is taller than the dependent view, for
        // example a 1500 px range against an 1800 px view gives false.
        return recyclerView.computeVerticalScrollRange() > dependentView.getHeight();
    }

    @Override
    public void resetScrollPending() {
        scrollPending = false;
    }

    @Override
    public void onFiltersApplied(SearchSettingsModel newSettings) {
        // Reloads with the searchSettings field, which setSearchSettings sets; newSettings itself
        // is not read here.
        loadCandidates(true);
    }

    @Override
    public void setSearchSettings(SearchSettingsModel newSettings) {
        // Replacing the settings does not load anything; a reload needs onFiltersApplied or
        // another call to loadCandidates.
        searchSettings = newSettings;
        adapter.setPlaceholderVisible(true);
        if (searchSettings.getLatLng() != null && searchSettings.getFiltersCount() == 0) {
            adapter.setPlaceholderVisible(false);
        } else if (searchSettings.getFiltersCount() > 0) {
            adapter.setPlaceholderVisible(false);
        } else {
            adapter.setPlaceholderVisible(false);
        }
    }

    @Override
    public void onPushReceived(PushModel push) {

    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.o(Lifecycle.State.STARTED);
        // Listeners are added on attach and removed on detach, so updates reach this view only
        // while it is in a window.
        PublicationSettings.listeners.add(candidateListener);
        PushEventHub.getInstance().addListener(appliedListener);
        ((MainActivityHost) getContext()).getAppBarLayout().addOnOffsetChangedListener(appBarListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        lifecycleRegistry.o(Lifecycle.State.CREATED);
        super.onDetachedFromWindow();
        PublicationSettings.listeners.remove(candidateListener);
        PushEventHub.getInstance().removeListener(appliedListener);
        if (appBarListener != null) {
            // The null call resets the listener's cached range and collapsed flag before it is
            // unregistered.
            appBarListener.onOffsetChanged(null, 0);
            ((MainActivityHost) getContext()).getAppBarLayout().removeOnOffsetChangedListener(appBarListener);
        }
    }

    @Override
    public void onPause() {
        // Stores the layout manager's state in the shared PublicationSettings, so onResume can
        // hand it back.
        PublicationSettings.listState = recyclerView.getLayoutManager().q1();
    }

    @Override
    public void onResume() {
        refreshEmptyState();
        // Runs only when candidates exist; every row is rebound before the saved list state goes
        // back to the layout manager.
        if (adapter.getCandidateCount() > 0 && recyclerView != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            recyclerView.getLayoutManager().p1(PublicationSettings.listState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onDestroy() {

    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        lifecycleRegistry.o(hasWindowFocus ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
    }

    @Override
    public void onTabSelected() {
        refreshEmptyState();
        // The scroll is posted so it runs after any layout work that is pending from the tab
        // switch.
        if (recyclerView != null && scrollPending) {
            recyclerView.post(this::scrollToTop);
        }
        scrollPending = true;
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageHidden() {

    }

    /**
     * Public entry for a saved-comment result; it updates the row and logs the event through
     * onCommentSaved.
     */
    public void onCandidateCommentSaved(CandidateForRecruiter candidate, ApiCallbacks.ApiResult<CommentForRecruiterResponse> apiResult) {
        this.onCommentSaved(candidate, apiResult);
    }

    @Override
    public void onPageRefresh() {
    }

    private void refreshEmptyState() {
        
    }

}
